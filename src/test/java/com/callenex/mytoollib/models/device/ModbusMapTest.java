/*
 * Builds device descriptions offline from the static version factory and checks the values their
 * maps put in the value store. build runs the setup steps in order and returns a description with
 * default pending values. holdingRegister and find look values up by Modbus address, or by type
 * and IO specifier. The checks cover scaling and range limits on text and raw input, option lists
 * that snap a value to an option, and a visibility rule. A last check covers a gateway connected
 * through App's connection manager, whose ranges are set by choosing a measurement type.
 */
package com.callenex.mytoollib.models.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.BluetoothCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionImplementation;
import com.callenex.mytoollib.models.device.values.Adjustments.NormalValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import callbacks.NfcCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A virtual device built for a chosen version from the version factory's maps, as an offline
 * device is built: its parameters, option sets and visibility rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ModbusMapTest {

    /**
     * The connectivity type picks the NFC or the Bluetooth description. Components come first,
     * then the maps of the version, then the default values, so each value has a pending value
     * when a test reads it; the setpoint test reads its default of 22.0 straight after building.
     */
    private static CallenexDeviceDescription build(StaticCallenexDeviceVersion which) {
        CallenexDeviceVersion version = StaticCallenexDeviceVersionFactory.createDevice(which);
        DeviceVirtualizationSetup setup = DeviceVirtualizationSetup.initializeVirtualDevice(version);
        CallenexDeviceDescription device = version.getTypeVariant().getType().getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC
                ? new NfcCallenexDeviceDescription(setup) : new BluetoothCallenexDeviceDescription(setup);
        device.initComponents();
        device.initModbusMapsFor(version);
        device.getDeviceValueHandler().populateDefaultValues();
        return device;
    }

    /**
     * Takes the first value stored at the holding register address; an address without values
     * makes get(0) throw.
     */
    private static DeviceValue holdingRegister(CallenexDeviceDescription device, int address) {
        return (DeviceValue) device.getDeviceValueHandler().getValueStore()
                .getValuesAtAddress(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(address))).get(0);
    }

    /**
     * A value is known by its type identifier string together with its IO specifier, so the same
     * type on another channel is another value.
     */
    private static DeviceValue find(CallenexDeviceDescription device, String type, ValueIOSpecifier specifier) {
        return device.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier(type), specifier));
    }

    @Test
    public void everyVersionOfTheFactoryBuildsItsMaps() {
        for (StaticCallenexDeviceVersion which : StaticCallenexDeviceVersion.values()) {
            CallenexDeviceDescription device = build(which);
            // The version name is the failure message, so a failure names its version.
            assertFalse(which.toString(), device.getAllDeviceValues().isEmpty());
            assertEquals(which, ((StaticCallenexDeviceVersionImplementation) device.getDeviceType()).getVersionEnum());
        }
    }

    @Test
    public void laterFirmwareOfAVariantAddsTheMapsOfItsVersion() {
        CallenexDeviceDescription april = build(StaticCallenexDeviceVersion.PROXIMA_CU_APR_2018);
        CallenexDeviceDescription july = build(StaticCallenexDeviceVersion.PROXIMA_CU_JUL_2018);
        // The later build of the same variant has BN_DEVICE_INSTANCE values and the earlier one
        // has none.
        assertTrue(april.getDeviceValueHandler().getValueStore().getValuesByType(new ValueTypeIdentifier("BN_DEVICE_INSTANCE")).isEmpty());
        assertFalse(july.getDeviceValueHandler().getValueStore().getValuesByType(new ValueTypeIdentifier("BN_DEVICE_INSTANCE")).isEmpty());
    }

    @Test
    public void scaledParametersTakeTextInTheirUnitAndStayInTheirRange() {
        CallenexDeviceDescription device = build(StaticCallenexDeviceVersion.PROXIMA_CU_APR_2018);
        DeviceValue setpointMin = holdingRegister(device, 2306);
        assertEquals("CCTRLR_SETPOINT_AT_MIN", setpointMin.getTypeIdentifier().getIDString());
        // The scaled value is the raw value divided by 10, so the default of 22.0 is raw 220.
        assertEquals(22.0, setpointMin.getScaledPendingValue(), 1e-9);

        setpointMin.updatePendingValueWithStringData(new NormalValueAdjustmentStrategy(), "25.5");
        // "25.5" in the unit becomes raw 255, ten times the scaled value.
        assertEquals(255, setpointMin.getRawPendingValue().getIntegerData());
        // The pending register bytes are big-endian: 0x00 followed by 0xFF gives 255.
        assertEquals(255, ((setpointMin.getPendingDataInstance().getRawRegisterByteData()[0] & 0xFF) << 8)
                | (setpointMin.getPendingDataInstance().getRawRegisterByteData()[1] & 0xFF));

        setpointMin.updatePendingValue(ValueRawData.instantiateSigned16(900));
        // Raw 900, which is 90.0, lies above the range and is set to 320, the top of the range,
        // which is 32.0.
        assertEquals(320, setpointMin.getRawPendingValue().getIntegerData());

        // A relay setpoint of the 7000 Pa sensor takes its full scale in mmWC.
        DeviceValue relaySetpoint = find(build(StaticCallenexDeviceVersion.HK_INSTRUMENTS_DPI_SEP_2022), "DPI_RELAY_1_SETPOINT_PRESSURE_MMWC_7000",
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER));
        relaySetpoint.updatePendingValueWithStringData(new NormalValueAdjustmentStrategy(), "713.8");
        // The same factor of 10 holds here: 713.8 becomes raw 7138.
        assertEquals(7138, relaySetpoint.getRawPendingValue().getIntegerData());
    }

    @Test
    public void optionListsAreRegisteredAndTakeOnlyTheirOptions() throws Exception {
        CallenexDeviceDescription device = build(StaticCallenexDeviceVersion.PROXIMA_CU_APR_2018);
        boolean registered = false;
        // Walks every option set in the store; the flag turns true if any of them has this
        // identifier.
        for (Object set : device.getDeviceValueHandler().getValueStore().getOptionSets()) {
            registered |= ((ValueOptionSet) set).getIdentifier().equals("OUTPUT_FORCING_INPUT_TYPE_SET");
        }
        assertTrue(registered);

        DeviceValue forcingInput = holdingRegister(device, 1107);
        ValueOptionSet options = ((OptionListValueType) forcingInput.getValueType()).getOptionSet();
        // The option's own value is raw 7.
        forcingInput.updatePendingValue(options.findOptionWithIdentifier("FORCING_INPUT_ROOM_UNIT_1").getValue());
        assertEquals(7, forcingInput.getRawPendingValue().getIntegerData());
        forcingInput.updatePendingValue(ValueRawData.instantiateSigned16(42));
        // 42 is no option's value, so the pending value becomes 8, whose option is
        // FORCING_INPUT_ROOM_UNIT_2.
        assertEquals(8, forcingInput.getRawPendingValue().getIntegerData());
        assertEquals("FORCING_INPUT_ROOM_UNIT_2", forcingInput.getSelectedValueOption().getIdentifier().getIDString());
    }

    @Test
    public void choosingAnOptionByItsIdentifierSetsThePendingValue() throws Exception {
        DeviceValue forcingInput = holdingRegister(build(StaticCallenexDeviceVersion.PROXIMA_CU_APR_2018), 1107);
        // Choosing by identifier gives the same raw value as setting the option's value directly,
        // as in the test above.
        forcingInput.setSelectedValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"));
        assertEquals(7, forcingInput.getRawPendingValue().getIntegerData());
    }

    @Test
    public void aValueBetweenTwoOptionsTakesTheLowerOne() {
        // the CO2 step sizes are 5, 10, 25 and 50
        DeviceValue stepSize = holdingRegister(build(StaticCallenexDeviceVersion.PROXIMA_WTR20_FEB_2021), 105);
        assertEquals("ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE", stepSize.getTypeIdentifier().getIDString());
        stepSize.updatePendingValue(ValueRawData.instantiateUnsigned16(20));
        // 20 lies between the options 10 and 25, so it becomes 10.
        assertEquals(10, stepSize.getRawPendingValue().getIntegerData());
    }

    @Test
    public void visibilityRulesFollowTheValueTheyDependOn() {
        CallenexDeviceDescription device = build(StaticCallenexDeviceVersion.PROXIMA_CU_APR_2018);
        ValueIOSpecifier output1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, 1);
        // Both values are looked up on output channel 1.
        DeviceValue forcingInput = find(device, "OUT_FORCING_INPUT", output1);
        DeviceValue forceValue = find(device, "OUT_FORCE_VALUE", output1);
        assertNotNull(forceValue);

        // With the default forcing input, the force value's rules don't match.
        assertFalse(forceValue.isVisibilityRulesMatched());
        forcingInput.updatePendingValue(ValueRawData.instantiateSigned16(7));
        // 7 is the value of FORCING_INPUT_ROOM_UNIT_1 seen above, and with it the rules match.
        assertTrue(forceValue.isVisibilityRulesMatched());
    }

    @Test
    public void choosingTemperatureForAGatewaysWirelessInputScalesItFromMinusFiftyDegrees() throws Exception {
        // Connects through App's connection manager so that the gateway becomes the connected
        // description; an NFC event fails the test with its reason.
        App.getInstance().getDeviceConnectionManager().connectToVersion(
                StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_GW_JUN_2019), new NfcCallback() {
                    @Override
                    public void onNfcReady() {
                    }

                    @Override
                    public void onNfcEvent(app.failure.FailureReason reason) {
                        throw new AssertionError(reason.toString());
                    }
                });
        CallenexDeviceDescription gateway = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        ValueIOSpecifier input1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, 1);
        // The measurement type is chosen through a type-selection specifier on channel 1, while
        // the limits sit under the configuration specifier of the same channel.
        DeviceValue measurement = find(gateway, ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT.getIDString(),
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, 1));
        ValueOptionSet options = ((OptionListValueType) measurement.getValueType()).getOptionSet();

        measurement.updatePendingValue(options.findOptionWithIdentifier("WIN_MEASUREMENT_TEMPERATURE").getValue());
        // With temperature chosen, the limits become raw -500 and 1000; since the minimum is minus
        // fifty degrees, one raw step is a tenth of a degree, making the maximum 100.0.
        assertEquals(-500, find(gateway, "WIN_VALUE_MIN_TEMP", input1).getRawPendingValue().getIntegerData());
        assertEquals(1000, find(gateway, "WIN_VALUE_MAX_TEMP", input1).getRawPendingValue().getIntegerData());
    }
}
