/*
 * Builds a composite button from an inflated layout: an inner FontFitButton that holds the text,
 * click listener and enabled state, plus a notification badge drawn above it. The current
 * ButtonColor is the shared state. updateBackground picks the inner button's drawable from it, and
 * updateTextColor combines it with the inner button's enabled flag to pick the text color.
 * setCallenexColor and the buttonColor attribute rerun both helpers, while setEnabled reruns only
 * the text color. Both constructors style the views before applying any XML attributes, because
 * applying them writes to those views.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.AnimatorIds;
import app.res.ids.ColorIds;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CallenexButton extends RelativeLayout {
    /**
     * Each constant carries the integer stored by the buttonColor XML attribute, so fromCode can
     * map layout values back to constants.
     */
    public enum ButtonColor {
        GREEN(0),
        BLUE(1),
        CONFIGURE(2),
        FUNCTIONAL(3),
        FUNCTIONAL_CONNECT(4),
        FUNCTIONAL_DISCONNECT(5);

        int code;

        ButtonColor(int code) {
            this.code = code;
        }

        /**
         * Walks all constants and returns the one whose code matches, e.g. 3 gives FUNCTIONAL. A
         * code with no constant, such as 6, throws IllegalArgumentException, and that exception
         * propagates out of the constructor.
         */
        static ButtonColor fromCode(int code) {
            for (ButtonColor item : values())
                if (item.code == code)
                    return item;
            throw new IllegalArgumentException();
        }
    }

    private FontFitButton button;
    /**
     * Starts as GREEN, so a button without a buttonColor attribute gets the green background and
     * the plain button text color.
     */
    private ButtonColor color = ButtonColor.GREEN;
    private TextView notificationBadge;
    /**
     * Each constructor sets this before initView runs, because initView reads it to load the state
     * list animator.
     */
    private Context context;

    public CallenexButton(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CallenexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        // Runs after initView because applying color or text writes to the inner button, which
        // exists only once the layout is inflated.
        readAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated views as children of this layout, so the findViewById calls below
        // can find them.
        inflater.inflate(LayoutIds.buttonLayout, this, true);

        button = findViewById(ViewIds.button);
        notificationBadge = findViewById(ViewIds.notificationBadge);
        setupNotificationBadge();

        updateBackground();
        // Lets children such as the elevated badge draw outside this layout's bounds.
        setClipChildren(false);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
        button.setTypeface(myFont);
        updateTextColor();
        // The animator is set on the inner button, so it reacts to that button's states and not to
        // this wrapper's.
        StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(this.context, AnimatorIds.buttonStateAnimator);
        button.setStateListAnimator(stateListAnimator);
    }
    /**
     * Lifts the badge to an elevation of 30 px so it sits above the inner button. Removing its
     * outline means it casts no shadow. It stays hidden until a count or an exclamation is set.
     */
    private void setupNotificationBadge(){
        notificationBadge.setElevation(30);
        notificationBadge.setVisibility(View.GONE);
        notificationBadge.setOutlineProvider(null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.buttonAttrs);
        // getIndexCount counts only the attributes actually set, so the loop visits just those and
        // unset ones keep the defaults from initView.
        int N = typedArray.getIndexCount();

        try {
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == StyleableIds.buttonColor) {
                    // Both helpers rerun because the color has changed.
                    color = ButtonColor.fromCode(typedArray.getInt(attr, 0));
                    updateBackground();
                    updateTextColor();
                }

                if (attr == StyleableIds.buttonText) {
                    // Concatenating with an empty string turns the attribute's CharSequence into
                    // the String that setText takes.
                    setText("" + typedArray.getText(attr));
                }

            }
        } finally {
            // In a finally block, so the TypedArray is recycled even when fromCode throws.
            typedArray.recycle();
        }
    }

    private void updateBackground() {
        switch (color) {
            case GREEN:
                button.setBackground(getResources().getDrawable(DrawableIds.buttonGreen));
                break;
            case BLUE:
                button.setBackground(getResources().getDrawable(DrawableIds.buttonBlue));
                break;
            case CONFIGURE:
                button.setBackground(getResources().getDrawable(DrawableIds.buttonConfigure));
                break;
            // The three FUNCTIONAL variants share one background and differ only in text color.
            case FUNCTIONAL_CONNECT:
                button.setBackground(getResources().getDrawable(DrawableIds.buttonFunctional));
                break;
            case FUNCTIONAL_DISCONNECT:
                button.setBackground(getResources().getDrawable(DrawableIds.buttonFunctional));
                break;
            case FUNCTIONAL:
                button.setBackground(getResources().getDrawable(DrawableIds.buttonFunctional));
                break;
        }
    }

    private void updateTextColor() {
        // Reads the inner button's enabled flag, so setEnabled must change that flag before
        // calling this.
        if (button.isEnabled())
            setEnabledTextColor();
        else
            setDisabledTextColor();
    }
    private void setDisabledTextColor(){
        switch (color) {
            case GREEN:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.buttonDisabledText));
                break;
            case BLUE:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.buttonDisabledText));
                break;
            case CONFIGURE:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.buttonDisabledText));
                break;
            case FUNCTIONAL:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.functionalDisabledText));
                break;
            case FUNCTIONAL_CONNECT:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.functionalDisabledText));
                break;
            // Disconnect uses the alert disabled color, while FUNCTIONAL and FUNCTIONAL_CONNECT
            // share the functional disabled color.
            case FUNCTIONAL_DISCONNECT:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.alertDisabledText));
                break;
        }
    }
    private void setEnabledTextColor() {
        switch (color) {
            case GREEN:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.buttonText));
                break;
            case BLUE:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.buttonText));
                break;
            case CONFIGURE:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.buttonText));
                break;
            case FUNCTIONAL:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.functionalText));
                break;
            // Connect and disconnect each get their own enabled color, although FUNCTIONAL_CONNECT
            // shares its disabled color with FUNCTIONAL.
            case FUNCTIONAL_CONNECT:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.connectText));
                break;
            case FUNCTIONAL_DISCONNECT:
                button.setTextColor(AppUtils.getContextColor(getContext(), ColorIds.alertText));
                break;
        }
    }

    public CharSequence getText(){ return button.getText();}
    /**
     * Upper-cases the current text once, using the default locale. Text set later through setText
     * is not upper-cased.
     */
    public void toUpperCaseText() {
        String buttonText = button.getText().toString();
        button.setText(buttonText.toUpperCase());
    }

    @Override
    public void setEnabled(boolean enabled){
        // Only the inner button's enabled state changes, and this wrapper's own enabled flag is
        // left as it was. The text color is then refreshed from the new state.
        button.setEnabled(enabled);
        updateTextColor();
    }
    // The badge shows at most "99".
    public void setNotificationCount(int count) {
        // A count of zero or less hides the badge, while a count of 7, for example, shows "7".
        if (count <= 0)
            this.notificationBadge.setVisibility(View.GONE);
        else {
            this.notificationBadge.setVisibility(View.VISIBLE);
            if (count < 100) {
                this.notificationBadge.setText("" + count);
            } else {
                this.notificationBadge.setText("99");
            }
        }
    }

    /**
     * Uses the same badge as setNotificationCount, so whichever is called last decides the text
     * and visibility. Hiding it here also hides a count.
     */
    public void setNotificationExclamation(boolean visible) {
        if (visible) {
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge.setText("!");
        } else {
            notificationBadge.setVisibility(View.GONE);
        }
    }

    public void setNotificationWarning(boolean red) {
        if (red)
            notificationBadge.setBackground(getResources().getDrawable(DrawableIds.badgeWarning));
        else
            notificationBadge.setBackground(getResources().getDrawable(DrawableIds.badgeNormal));
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // The listener is set on the inner button, so its onClick receives the inner button as the
        // View argument.
        button.setOnClickListener(listener);
    }

    public void setCallenexColor(ButtonColor color) {
        this.color = color;
        updateBackground();
        updateTextColor();
    }

    public void setText(String text) {
        button.setText(text);
    }
}
