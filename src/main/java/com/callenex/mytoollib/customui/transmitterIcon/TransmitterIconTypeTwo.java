/*
 * Supplies the type-two layout resource to BaseTransmitterIcon, which inflates it and styles it by
 * icon state.
 */
package com.callenex.mytoollib.customui.transmitterIcon;

import app.res.ids.LayoutIds;

import android.content.Context;

public class TransmitterIconTypeTwo extends BaseTransmitterIcon {
    public TransmitterIconTypeTwo(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutType() {
        return LayoutIds.transmitterIconTypeTwo;
    }
}
