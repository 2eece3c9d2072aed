/*
 * Supplies the type-one layout resource to BaseTransmitterIcon, which inflates it and styles it by
 * icon state.
 */
package com.callenex.mytoollib.customui.transmitterIcon;

import app.res.ids.LayoutIds;

import android.content.Context;

public class TransmitterIconTypeOne extends BaseTransmitterIcon {
    public TransmitterIconTypeOne(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutType() {
        return LayoutIds.transmitterIconTypeOne;
    }
}
