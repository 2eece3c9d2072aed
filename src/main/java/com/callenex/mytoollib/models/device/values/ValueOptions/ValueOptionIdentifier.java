/*
 * Wraps the string that identifies a value option; equals and hashCode both use that string.
 * getDisplayName translates it through the app's translation manager, but for the twelve
 * measurement-channel ids it first asks the connected device which measurement type the matching
 * channel is set to, and translates the id for that type instead. When no app instance exists, the
 * raw id is returned untranslated.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions;

import app.measurement.channel.ExternalChannel;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.localization.LanguageCode;

public class ValueOptionIdentifier
{
    private String idString;

    public ValueOptionIdentifier(String idString)
    {
        this.idString = idString;
    }

    /**
     * Runs only from getDisplayName, which saves idString beforehand and restores it afterwards.
     */
    private void measurementChannelValueOptionIdentifierManglerHelper(ExternalChannel channel)
    {
        CallenexDeviceDescription currentDeviceDescription;

        try
        {
            currentDeviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        }
        catch ( NotAssociatedWithDeviceException e )
        {
            // With no connected device the id is left unchanged, so the original measurement id is
            // the one that gets translated.
            return;
        }

        // Builds the key of the channel's WTR value type setting, so the device's value store can
        // report which measurement the channel holds.
        ValueUniqueIdentifier channelIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WTR_VALUE_TYPE, channel.getChannelNumber()));
        DeviceValue value = currentDeviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(channelIdentifier);

        int integerValue = value.getRawDeviceValue().getIntegerData();
        WtrMeasurementValueType measValueType = WtrMeasurementValueType.parseDeviceIntegerValue(integerValue);

        // NONE leaves the id unchanged; any other type gives COV_SELECTION_MEAS_ plus that type's
        // postfix, including for the DISP_SCROLL_ and DISP_STATIC_ ids.
        if ( ! measValueType.equals(WtrMeasurementValueType.NONE) )
        {
            // This overwrites idString itself. getDisplayName reads the new id for translation and
            // then restores the original id, so equals, hashCode and getIDString keep the original.
            this.idString = "COV_SELECTION_MEAS_" +  measValueType.getIdStringPostfix();
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if ( o != null && o instanceof ValueOptionIdentifier )
        {
            ValueOptionIdentifier otherIdentifier = (ValueOptionIdentifier) o;
            // Only the id strings are compared, so two identifiers built from the same string are
            // equal.
            return this.idString.equals(otherIdentifier.getIDString());
        }
        return false;
    }

    /**
     * Measurement channel identifiers are first replaced by the identifier of the channel's configured measurement type.
     * @return display name for the {@link ValueOptionIdentifier}
     */
    public String getDisplayName(LanguageCode languageCode)
    {
        // Without an app instance there is no translation manager or device connection to use, so
        // the untranslated id is returned.
        if (App.getInstance() == null){
            return idString;
        }
        String originalIdString = idString;
        // A switch on a String throws if idString is null. The id number is one higher than the
        // channel, so MEAS_1 maps to CHANNEL_0 and MEAS_4 to CHANNEL_3; any other id goes straight
        // to translation.
        switch (idString) {
            case "COV_SELECTION_MEAS_1":
            case "DISP_SCROLL_MEAS_1":
            case "DISP_STATIC_MEAS_1":
                measurementChannelValueOptionIdentifierManglerHelper(ExternalChannel.CHANNEL_0);
                break;
            case "COV_SELECTION_MEAS_2":
            case "DISP_SCROLL_MEAS_2":
            case "DISP_STATIC_MEAS_2":
                measurementChannelValueOptionIdentifierManglerHelper(ExternalChannel.CHANNEL_1);
                break;
            case "COV_SELECTION_MEAS_3":
            case "DISP_SCROLL_MEAS_3":
            case "DISP_STATIC_MEAS_3":
                measurementChannelValueOptionIdentifierManglerHelper(ExternalChannel.CHANNEL_2);
                break;
            case "COV_SELECTION_MEAS_4":
            case "DISP_SCROLL_MEAS_4":
            case "DISP_STATIC_MEAS_4":
                measurementChannelValueOptionIdentifierManglerHelper(ExternalChannel.CHANNEL_3);
                break;
        }

        // The id has to be captured here, before the restore on the next line overwrites it.
        String translationId = idString;
        this.idString = originalIdString;
        return App.getInstance().getTranslationManager().translate(translationId, languageCode);
    }

    public String getIDString()
    {
        return this.idString;
    }

    @Override
    public int hashCode()
    {
        // Uses the same string as equals, so identifiers that are equal also share a hash code.
        return this.idString.hashCode();
    }
}
