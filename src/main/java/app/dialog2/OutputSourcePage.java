/*
 * Builds one selector value per output channel of the connected device and hands the list to a
 * WbuOutputPresenter. getParameter drives this by calling loadOutputSourceValues. That method
 * reads each channel's OUT_TYPE and OUT_SOURCE_TYPE_GW values from the device's value registry and
 * translates their current and pending numbers into one of three options. configure shows the same
 * two-button confirmation dialog as the confirm pages.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import logging.Logger;
import payload.DialogPayload;
import app.config.save.DeviceValueRegistry;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.parameters.ParameterEdit;
import app.res.ids.ColorIds;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.ui.serial.ValueScreenPresenter;
import app.ui3.IconDialogBuilder;
import app.wbu.output.WbuOutputPresenter;
import bits.BitFields;

import java.util.ArrayList;
import java.util.List;

public class OutputSourcePage implements ParameterEdit
{
    /**
     * The positive button calls onDone, the negative one on the next line calls
     * applyConfirmedValues, and both then cancel the dialog.
     */
    private static void onPositiveClick(ValueScreenPresenter v, DialogInterface d, int i){v.onDone(); d.cancel();}
    private static void onNegativeClick(ValueScreenPresenter v, DialogInterface d, int i){v.applyConfirmedValues(); d.cancel();}

    @Override
    public DialogPayload getFragment()
    {
        return null;
    }

    @Override
    public String getName() {return AppUtils.getResString(StringIds2.outputSourceNameId);}

    /**
     * Raw list of DeviceValue objects, passed as-is to the presenter. It starts empty so
     * getParameter has a list even if loading stops early.
     */
    private List outputValues = new ArrayList();

    private void loadOutputSourceValues()
    {
        // A new list replaces the old one, so a list already handed to an earlier presenter is
        // left untouched. An early return below leaves this one empty.
        outputValues = new ArrayList();
        CallenexDeviceDescription device;
        try {device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();}
        catch(NotAssociatedWithDeviceException e)
        {
            // With no connected device the method logs and returns, so the presenter gets an empty
            // list.
            Logger.error(e, "No current device reference?");
            return;
        }

        //Make an option set for the different options:
        ValueOptionSet optionSet = new ValueOptionSet("OUTPUT_SOURCE_SET");
        optionSet.setDataType(ValueDataType.UINT_16);
        optionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_SOURCE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        optionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_SOURCE_BMS"), ValueRawData.instantiateSigned16(1), 10));
        optionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_SOURCE_TRANSMITTERID"), ValueRawData.instantiateSigned16(2), 20));

        //Determine all the 'output source' values:
        int outputCount = device.getModbusHandler().getOutputChannelCount();

        DeviceValueRegistry registry = device.getDeviceValueHandler().getValueStore();
        // Channels run from 1 through outputCount inclusive. A count of zero or less yields no
        // values.
        for(int i = 1; i <= outputCount; i++)
        {
            // Each channel gets its own virtual UI address, spaced 100 apart: channel 1 uses 1100,
            // channel 3 uses 1300.
            int address = 1000 + (i * 100);
            ModbusAddress uiAddress = new ModbusAddress(ModbusType.VIRTUAL_UI, new ProtocolAddress(address));

            //Instantiate a UI value
            OptionListValueType type = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("WBU_OUT_SOURCE_SELECTION"), ValueDataType.SINT_16);
            type.setOptionSet(optionSet);
            DeviceValue value = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, i),
                type);

            value.setDefaultValue(ValueRawData.instantiateSigned16(0));

            // The value is listed before its data is filled in. The later updates act on the same
            // object, so the list sees them.
            outputValues.add(value);

            //Link up to the associated Modbus register:
            value.addModbusRegisterLinkage(new ModbusRegister(new ModbusAddress(ModbusType.VIRTUAL_UI, new ProtocolAddress(address))));

            //Pre-set the current & pending value of this UI value:
            DeviceValue outputSubType = registry.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("OUT_SOURCE_TYPE_GW"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, i)));
            DeviceValue outputType = registry.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("OUT_TYPE"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, i)));

            // Current data comes from the physical data instance, pending data from the raw
            // pending value. Each is mapped separately, so a pending choice that differs from the
            // current one is kept as the UI value's own pending value.
            int currentValue = outputType.getPhysicalDataInstance().getCurrentData().getIntegerValue();
            int pendingValue = outputType.getRawPendingValue().getIntegerValue();

            int currentSubType = outputSubType.getPhysicalDataInstance().getCurrentData().getIntegerValue();
            int pendingSubType = outputSubType.getRawPendingValue().getIntegerValue();

            //Set the current value of the UI value according to OUT_TYPE:
            switch(currentValue)
            {
                case 0:
                {
                    //Maps to OUTPUT_SOURCE_NOT_USED
                    value.updatePhysicalValueWithModbusData(uiAddress, BitFields.bit(0));
                    break;
                }
                case 1:
                {
                    //-> OUTPUT_SOURCE_BMS (or OUTPUT_SOURCE_TRANSMITTERID)
                    value.updatePhysicalValueWithModbusData(uiAddress, BitFields.bit(1));
                    // For OUT_TYPE 1 the BMS data is written first, and a second update follows
                    // when the subtype exceeds 6. Subtype 7 ends on bit(2), while subtype 6 stays
                    // on bit(1).
                    if(currentSubType > 6)
                    {
                        //Sub types above 6 select OUTPUT_SOURCE_TRANSMITTERID
                        value.updatePhysicalValueWithModbusData(uiAddress, BitFields.bit(2));
                    }
                    break;
                }
                case 4:
                {
                    //-> OUTPUT_SOURCE_BMS
                    value.updatePhysicalValueWithModbusData(uiAddress, BitFields.bit(1));
                    break;
                }
                default:
                {
                    Logger.warn("Unsupported pseudo DeviceValue output source value (%s)!", currentValue);
                    break;
                }
            }

            //Set the pending value
            switch(pendingValue)
            {
                case 0:
                {
                    //Maps to OUTPUT_SOURCE_NOT_USED
                    value.updatePendingValue(ValueRawData.instantiateSigned16(0));
                    break;
                }
                case 1:
                {
                    //-> OUTPUT_SOURCE_BMS (or OUTPUT_SOURCE_TRANSMITTERID)
                    value.updatePendingValue(ValueRawData.instantiateSigned16(1));
                    if(pendingSubType > 6)
                    {
                        //Sub types above 6 select OUTPUT_SOURCE_TRANSMITTERID
                        value.updatePendingValue(ValueRawData.instantiateSigned16(2));
                    }
                    break;
                }
                case 4:
                {
                    //-> OUTPUT_SOURCE_BMS
                    value.updatePendingValue(ValueRawData.instantiateSigned16(1));
                    break;
                }
                default:
                {
                    // Logs the pending value's string form, whereas the current-value warning
                    // above logs the integer.
                    Logger.warn("Unsupported pseudo DeviceValue output source value (%s)!", outputType.getRawPendingValue().getStringData());
                    break;
                }
            }
        }
    }

    @Override
    public ValueScreenPresenter getParameter()
    {
        // Loading runs on every call, so each presenter is built from values freshly derived from
        // the registry and receives the field's list itself.
        loadOutputSourceValues();

        return new WbuOutputPresenter(outputValues);
    }

    @Override
    public void configure(Context context, ValueScreenPresenter v)
    {
        String title = AppUtils.getResString(StringIds2.titleId);
        String positive = AppUtils.getResString(StringIds2.positiveId);
        String negative = AppUtils.getResString(StringIds2.negativeId);

        String message = AppUtils.getResString(StringIds2.sharedMessageId);

        //Build the confirmation dialog
        IconDialogBuilder builder = new IconDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, (d, i) -> onPositiveClick(v, d, i));
        builder.setNegativeButton(negative, (d, i) -> onNegativeClick(v, d, i));

        //Show the dialog and tint its title divider
        Dialog dialog = builder.create();
        dialog.show();
        // The divider is found by its resolved platform id after show() has created the views,
        // then tinted with the divider colour.
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null))
            .setBackgroundColor(App.getInstance().getResources().getColor(ColorIds.dialogDivider));
    }
}
