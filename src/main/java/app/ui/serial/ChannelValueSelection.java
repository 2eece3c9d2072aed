/*
 * Models one channel choice on a value screen: its I/O kind, a display channel number, the channel
 * array used for specifiers and first-channel lookups, and enabled, visible and pending-change
 * flags. The presenter passes the IoType to filters through the two mappings in the nested enum,
 * one for type-selection values and one for configuration parameters. Equality and hashing cover
 * the kind, both channel fields and the pending flag.
 */
package app.ui.serial;

import app.res.ids.StringIds2;
import app.strings.AppUtils;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.Arrays;
import java.util.Objects;

public class ChannelValueSelection {

    private IoType ioType;
    /**
     * Read by describe and by equality; setChannel changes only this field, so it can differ from
     * channels[0].
     */
    private Integer channel;
    /**
     * Passed whole to IntegerChannelSpecifier; getFirstChannel reads index 0, so an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] channels;

    private boolean enabled;

    private boolean visible;

    /**
     * Part of equals and hashCode, so changing it on an instance held in a hash-based collection
     * leaves that instance under its old hash.
     */
    private boolean pendingChange=false;

    public ChannelValueSelection(IoType ioType, Integer channel, Integer[] channels) {
        this.ioType = ioType;
        this.channel = channel;
        this.channels = channels;

        // A new selection starts disabled and hidden until setEnabled or setVisible is called.
        enabled=false;
        visible=false;
    }

    /**
     * Covers every entry of channels, unlike getFirstChannel; the presenter uses it for
     * multi-value rows.
     */
    public IntegerChannelSpecifier createChannelSpecifier(){
        return new IntegerChannelSpecifier(channels);
    }

    public IoType getIoType() {
        return ioType;
    }

    public Integer[] getChannels() {
        return channels;
    }

    /**
     * CASCADE goes through the format string resource; every other kind gives the bare number,
     * e.g. channel 3 gives "3", and a null channel gives "null" by string concatenation.
     */
    public String describe(){
        switch (ioType){
            case CASCADE:
                return AppUtils.getFormattedString(StringIds2.cascadeChannelFormat,channel);
            default:
                return channel+"";
        }
    }

    /**
     * Unboxes the first element, so a null entry throws NullPointerException.
     */
    public int getFirstChannel(){
        return channels[0];
    }

    /**
     * enabled and visible are left out, so two selections that differ only in those flags are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelValueSelection that = (ChannelValueSelection) o;
        return pendingChange == that.pendingChange &&
                ioType == that.ioType &&
                Arrays.equals(channels,that.channels) &&
                Objects.equals(channel, that.channel);
    }

    public boolean isPendingChange() {
        return pendingChange;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with the array hashed by content, so equal selections
        // hash alike.
        int result= (Objects.hash(ioType, channel, pendingChange));
        return 31 * result + Arrays.hashCode(channels);
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPendingChange(boolean b) {
        pendingChange=b;
    }

    public void setEnabled(boolean b) {
        this.enabled=b;
    }

    public void setVisible(boolean b) {
        this.visible=b;
    }

    public enum IoType {

        INPUT, OUTPUT, CONTROLLER, CASCADE, ROOM_UNIT, AVERAGE_GROUP,VOB_CHANNEL,WIRELESS_INPUT_OUTPUT,MLM_TRANSMIT_SETTINGS_GROUP,MLM_PAYLOAD_GROUP,MLM_PAYLOAD_REGISTER_NUMBER;

        /**
         * Every current constant has a case, so the trailing throw is reached only by a constant
         * without one; both MLM payload kinds share one type.
         */
        public ValueIOSpecifierType getTypeSelectionType() {
            switch (this){
                case INPUT:
                    return ValueIOSpecifierType.INPUT_TYPE_SELECTION;
                case OUTPUT:
                    return ValueIOSpecifierType.OUTPUT_TYPE_SELECTION;
                case CONTROLLER:
                    return ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION;
                case CASCADE:
                    return ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
                case ROOM_UNIT:
                    return ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION;
                case AVERAGE_GROUP:
                    return ValueIOSpecifierType.MEASUREMENT_GROUP_TYPE_SELECTION;
                case VOB_CHANNEL:
                    return ValueIOSpecifierType.WBU_VOB_TYPE_SELECTION;
                case WIRELESS_INPUT_OUTPUT:
                    return ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION;
                case MLM_TRANSMIT_SETTINGS_GROUP:
                    return ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION;
                case MLM_PAYLOAD_GROUP:
                case MLM_PAYLOAD_REGISTER_NUMBER:
                    return ValueIOSpecifierType.MLM_PAYLOAD_SETTING_TYPE_SELECTION;
            }

            throw new RuntimeException("No mapping found!");
        }

        /**
         * Parallel to getTypeSelectionType, for configuration parameters; getAllValues in the
         * presenter combines values of both types.
         */
        public ValueIOSpecifierType getConfParameterType() {
            switch (this){
                case INPUT:
                    return ValueIOSpecifierType.INPUT_CONF_PARAMETER;

                case OUTPUT:
                    return ValueIOSpecifierType.OUTPUT_CONF_PARAMETER;

                case CASCADE:
                    return ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;

                case ROOM_UNIT:
                    return ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER;
                case CONTROLLER:
                    return ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER;
                case AVERAGE_GROUP:
                    return ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER;
                case VOB_CHANNEL:
                    return ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER;
                case WIRELESS_INPUT_OUTPUT:
                    return ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER;
                case MLM_TRANSMIT_SETTINGS_GROUP:
                    return ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER;
                case MLM_PAYLOAD_REGISTER_NUMBER:
                case MLM_PAYLOAD_GROUP:
                    return ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER;
            }

            throw new RuntimeException("No mapping found!");
        }
    }
}
