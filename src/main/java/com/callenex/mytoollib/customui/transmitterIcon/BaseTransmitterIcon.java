/*
 * Base for transmitter icons: each subclass supplies only the layout resource, and this class
 * inflates it into itself, finds the label and loads a Roboto-Medium font from the assets. An icon
 * state picks the background drawable and the label color. The background is applied during
 * construction, but the text color is applied only once setState is called.
 */
package com.callenex.mytoollib.customui.transmitterIcon;

import app.res.ids.DimenIds2;
import app.res.ids.ColorIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseTransmitterIcon extends RelativeLayout {

    private Context context;
    private TextView labelView;
    /**
     * Starts as AVAILABLE, so the constructor applies the available background.
     */
    private IconState state = IconState.AVAILABLE;

    public enum IconState {
        AVAILABLE,
        SELECTED,
        NOT_INSTALLED
    }

    public BaseTransmitterIcon(Context context) {
        super(context);
        this.context = context;
        inflateLayout(context);
    }

    /**
     * getLayoutType is called from the superclass constructor, before any subclass fields are set.
     * Overrides must therefore return a value that does not depend on subclass state.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutType(), this, true);
        labelView = findViewById(ViewIds.transmitterIconLabel);

        applyBackground();

        // Lets child views draw outside this view's bounds.
        setClipChildren(false);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
        labelView.setTypeface(font);
    }

    private void applyBackground() {
        switch (state) {
            case AVAILABLE:
                setBackground(getResources().getDrawable(DimenIds2.transmitterIconAvailableBackground));
                break;
            case SELECTED:
                setBackground(getResources().getDrawable(DimenIds2.transmitterIconSelectedBackground));
                break;
            case NOT_INSTALLED:
                setBackground(getResources().getDrawable(DimenIds2.transmitterIconNotInstalledBackground));
                break;
        }
    }

    /**
     * AVAILABLE and SELECTED share one text color, and only NOT_INSTALLED uses a different one.
     */
    private void applyTextColor() {
        switch (state) {
            case AVAILABLE:
                labelView.setTextColor(AppUtils.getColor(ColorIds.transmitterIconText));
                break;
            case SELECTED:
                labelView.setTextColor(AppUtils.getColor(ColorIds.transmitterIconText));
                break;
            case NOT_INSTALLED:
                labelView.setTextColor(AppUtils.getColor(ColorIds.transmitterIconTextNotInstalled));
                break;
        }
    }

    /**
     * Storing the state first is needed, because both apply methods switch on the field rather
     * than on the argument.
     */
    public void setState(IconState state) {
        this.state = state;
        applyBackground();
        applyTextColor();
    }

    public void setText(String text) {
        labelView.setText(text);
        labelView.setGravity(Gravity.CENTER);
    }

    protected abstract int getLayoutType();
}
