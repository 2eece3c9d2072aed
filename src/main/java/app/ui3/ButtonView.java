/*
 * A tappable value tile bound to a ChannelValueSelection. Its own touch handling works like this:
 * ACTION_DOWN paints the pressed color and records the view's bounds. ACTION_UP inside those
 * bounds reports the definition to the listener, then falls through with ACTION_CANCEL to restore
 * colors from the selected and greyed flags. A definition with a pending change gets smaller text
 * and a wider dip width.
 */
package app.ui3;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.serial.ChannelValueSelection;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ButtonView extends RelativeLayout {

    /**
     * Optional; while it is null, taps still animate but are reported to no one.
     */
    private OnButtonClickListener callbackListener;

    private TextView valueText;
    private TextView pendingChangesText;
    private ImageView warningIcon;
    private ChannelValueSelection buttonDefinition;
    private View rootView;
    /**
     * While false, handleTouch consumes every event and ignores it, so there is no pressed color
     * and no callback.
     */
    private boolean enabled = true;
    /**
     * The view's bounds in parent coordinates, captured on ACTION_DOWN and used on ACTION_UP to
     * decide whether the finger was released inside.
     */
    private Rect pressedBounds;
    private boolean selected;
    private boolean greyed;

    /**
     * Field initializers run after super(context) and before the constructor body, so getContext()
     * already returns the context here.
     */
    final int selectedTextColor = ContextCompat.getColor(getContext(), ColorIds.selected_text);
    final int defaultBackgroundColor = ContextCompat.getColor(getContext(), ColorIds.button_background);
    final int selectedBackgroundColor = ContextCompat.getColor(getContext(), ColorIds.primary);
    final int greyedTextColor = ContextCompat.getColor(getContext(), ColorIds.greyed_text);
    final int pressedBackgroundColor = ContextCompat.getColor(getContext(), ColorIds.pressed_background);

    public ButtonView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // With this as root, inflate attaches the layout and returns this view, so rootView is the
        // ButtonView itself.
        rootView = inflate(context, LayoutIds.button_view, this);

        valueText = findViewById(ViewIds.button_value);
        pendingChangesText = findViewById(ViewIds.pending_changes);
        pendingChangesText.setVisibility(GONE);
        warningIcon = findViewById(ViewIds.pending_warnings);
        warningIcon.setVisibility(GONE);

        selected = false;
        greyed = false;

        updateColors();

        // The listener returns true, so this view keeps receiving the whole gesture after
        // ACTION_DOWN.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
    }

    private boolean handleTouch(View v, MotionEvent event) {
        int action = event.getAction();

        // Returning true while disabled still consumes the gesture, so parents do not get it.
        if (!enabled) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_UP:
                // getX/getY are relative to v, so adding v's left and top gives parent coordinates
                // like pressedBounds. For example, left 100 plus x 20 gives 120, which is inside a
                // bounds range of 100 to 148.
                if (pressedBounds != null && pressedBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    if (callbackListener != null) {
                        callbackListener.onButtonClicked(buttonDefinition);
                    }
                }
                // falls through to restore the colors
            case MotionEvent.ACTION_CANCEL:
                // Replaces the pressed color with the one from the flags. Without this, the button
                // would stay in the pressed color.
                updateColors();
                break;
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(pressedBackgroundColor);
                pressedBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                break;
        }

        return true;
    }

    private void updateTextSize() {
        if (buttonDefinition != null && buttonDefinition.isPendingChange()) {
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    private void updateColors() {
        // selected takes priority over greyed. The plain state draws the text in the primary
        // color, which is the same color as the selected background.
        if (selected) {
            setBackgroundColor(selectedBackgroundColor);
            valueText.setTextColor(selectedTextColor);
        } else if (greyed) {
            setBackgroundColor(defaultBackgroundColor);
            valueText.setTextColor(greyedTextColor);
        } else {
            setBackgroundColor(defaultBackgroundColor);
            valueText.setTextColor(selectedBackgroundColor);
        }
    }

    public ChannelValueSelection getButtonDefinition() {
        return buttonDefinition;
    }

    /**
     * Returns 96 when the definition has a pending change and 48 otherwise, matching the 14sp and
     * 18sp text sizes.
     */
    public float getDipWidth() {
        if (buttonDefinition != null && buttonDefinition.isPendingChange()) {
            return 96;
        } else {
            return 48;
        }
    }

    /**
     * Updates the text size only. Colors and the pending indicators keep their current state.
     */
    public void setButtonDefinition(ChannelValueSelection channelValueSelection) {
        this.buttonDefinition = channelValueSelection;
        updateTextSize();
    }

    public void setCallbackListener(OnButtonClickListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setGreyedState(boolean greyedState) {
        this.greyed = greyedState;

        updateColors();
    }

    /**
     * The parameter only toggles the pending-changes label. It does not touch the enabled field.
     */
    public void setHasPendingChanges(boolean enabled) {
        if (enabled) {
            pendingChangesText.setVisibility(VISIBLE);
        } else {
            pendingChangesText.setVisibility(GONE);
        }
    }

    public void setHasPendingWarnings(boolean enabled) {
        if (enabled) {
            warningIcon.setVisibility(VISIBLE);
        } else {
            warningIcon.setVisibility(GONE);
        }
    }

    public void setSelectedState(boolean selectedState) {
        this.selected = selectedState;

        updateColors();
    }

    public void setValueText(String value) {
        valueText.setText(value);
    }
}
