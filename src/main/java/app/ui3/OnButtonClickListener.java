package app.ui3;

import app.ui.serial.ChannelValueSelection;

/**
 * Callback through which ButtonView reports a tap released inside its bounds. The argument is its
 * bound ChannelValueSelection, which is null if none was set.
 */
public interface OnButtonClickListener {

    public void onButtonClicked(ChannelValueSelection channelValueSelection);
}
