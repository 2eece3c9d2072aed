/*
 * Drives the screen for editing LoRa payload settings, which cover four payload groups with eight
 * registers each. On creation it loads the payload parameters from the device's value store into a
 * row store, caches each register's slave ID, and matches every register against the slave's
 * device profile to choose a register source, which is either manual or a named profile register.
 * The view shows three lists: the rows for the selected group, the slave row for the selected
 * register, and that register's fields. Every user event edits pending values, updates the shared
 * selection state and then refreshes those lists and the button states. Pending values are
 * confirmed or rolled back only when the user saves, finishes or cancels.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure;

import app.config.save.ParameterScreenFilters;

import app.util.bits.UInt8;

import app.parameter.list.ParameterRowStore;

import app.res.ids.StringIds2;

import app.nfc.DeviceValueHandler;

import app.mvp.DeviceFirmwarePair;

import app.mvp.MvpPresenter;

import app.ui.serial.ChannelValueSelection;

import app.parameter.list.ParameterItem;

import app.profile2.RegisterSource;

import app.mlb.MlbSlotManager;

import app.mlb.MlbProfileResolver;

import app.strings.AppUtils;

import app.strings.PressDuration;

import app.ui3.ButtonView;

import app.modbus2.ModbusType;

import app.modbus2.ProtocolAddress;

import parameters.ParameterSetBuilder;

import parameters.ValueDialogHelper;

import device.types.DeviceIdentity;

import device.types.DevicePool;

import logging.Logger;

import profile.ProfileValue;

import profile.ProfileValueFactory;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbValueTypeIdentifierHelper;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterScreenSortable;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbRegister;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.Range;

/**
 * Nearly every helper reads the current group from groupSelection and the current register from
 * registerSelection, so both must be set before any refresh runs.
 */
class LoraPayloadConfigurePresenter extends MvpPresenter<LoraPayloadConfigureActivity> {

    /**
     * Set once in onCreate from the connected device. When it is null, refreshSelections does
     * nothing.
     */
    private CallenexDeviceDescription deviceDescription;

    /**
     * Holds the payload-setting rows that the three lists are filtered from. Filtered stores from
     * it return the same DeviceValue objects, so changes made through a filtered view reach the
     * device values.
     */
    private ParameterRowStore rowStore = new ParameterRowStore();

    /**
     * Maps every (group, register) pair, 32 in all, to its register source. loadRegisterSources
     * fills every pair, so a null lookup means a pair outside 1–4 by 1–8.
     */
    private Map<DeviceFirmwarePair, RegisterSource> registerSources = new HashMap<>();

    /**
     * Holds the last slave ID seen for each pair. onSlaveIdChanged compares a new device value
     * against this cache to decide whether the profile match must be redone.
     */
    private Map<DeviceFirmwarePair, Integer> slaveIds = new HashMap<>();

    /**
     * Holds the selected group button, with the group number as its first channel.
     */
    private ChannelValueSelection groupSelection;

    /**
     * Holds the selected register button. Its channels array holds {group, register}, and
     * getRegisterNumber reads index 1.
     */
    private ChannelValueSelection registerSelection;

    /**
     * Creates the parameter rows data structure on creation.
     */
    private void loadParameterRows() {

        // Reads from the description stored in onCreate, so this must run after deviceDescription
        // is set.
        DeviceValueHandler deviceValueHandler = deviceDescription.getDeviceValueHandler();

        // Only values that pass the payload-setting filter become rows. Every later lookup by
        // identifier searches only within this set.
        ParameterScreenItemFilter filter = ParameterScreenFilters.payloadSettingFilter();

        List<DeviceValue> values = deviceValueHandler.getValueStore().findScreenItems(filter);

        // Sorts before adding so that rows appear in the order defined by
        // ParameterScreenSortable.comparator rather than the store's order.
        Collections.sort(values, ParameterScreenSortable.comparator);

        ParameterRowStore sourceParameterRows = new ParameterRowStore();
        for (DeviceValue value : values)
            sourceParameterRows.addParameter(new ParameterItem(value));

        // Replaces the field with a fresh store instead of appending, so calling this twice does
        // not create duplicate rows.
        rowStore = new ParameterRowStore();
        rowStore.addAll(sourceParameterRows.getAllRows());

    }

    /**
     * Stores the initial slave IDs for all registers.
     */
    private void loadSlaveIds() {

        // Walks all 4 × 8 pairs so that every later slaveIds.get for a pair in range finds an
        // entry.
        slaveIds = new HashMap<>();
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 8; j++) {

                DeviceFirmwarePair pair = new DeviceFirmwarePair(i, j);

                DeviceValue value = getSlaveIdValueFromDevice(i, j);
                // Reads the pending value rather than a confirmed one, so the cache matches what
                // the screen shows when it first opens.
                slaveIds.put(pair, value.getRawPendingValue().getIntegerData());

            }
        }

    }

    /**
     * Initializes the group selection to the first group.
     */
    private void initGroupSelection() {

        // The group buttons are built before groupSelection is assigned, then the first group
        // button is highlighted.
        refreshGroupList();

        // Starts on group 1. The single-element channel array means channelOf returns 1.
        groupSelection = new ChannelValueSelection(ChannelValueSelection.IoType.MLM_PAYLOAD_GROUP, 1, new Integer[]{1});
        selectGroupButton();

    }

    /**
     * Loads info on which source each register uses (manual vs device profile).
     */
    private void loadRegisterSources() {

        // Initialize all register sources to manual first
        registerSources = new HashMap<>();
        // The first pass gives every one of the 32 pairs the manual source, so the second pass
        // only needs to overwrite pairs that match a profile.
        for (int i = 1; i <= 4; i++)
            for (int j = 1; j <= 8; j++)
                registerSources.put(new DeviceFirmwarePair(i, j), RegisterSource.manualRegister);


        // Then, if necessary, set them to the appropriate device profile
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 8; j++) {

                // Looks up the cached slave ID for this pair, which means loadSlaveIds must have
                // run before this method.
                DeviceFirmwarePair key = new DeviceFirmwarePair(i, j);
                Integer slaveId = slaveIds.get(key);
                // A slave with no resolvable profile keeps the manual source set by the first
                // pass.
                RealmMlbProfile profile = getProfileForSlaveId(slaveId);

                if (profile == null)
                    continue;

                // A match needs the register's modbus type, address, data type and bit count to
                // agree with a profile register, as checked in findMatchingRegister.
                RealmMlbRegister foundRegister = findMatchingRegister(key, profile);

                // If found, then set source values, and value identifiers
                if (foundRegister != null) {

                    RegisterSource source = RegisterSource.ofProfile(foundRegister.getUuid(), foundRegister.getName(App.getDefaultLanguage()));
                    registerSources.put(key, source);

                    // Registers matched to a profile have their identifier rows un-highlighted.
                    // Manual ones keep whatever highlight they already had.
                    updateRegisterParameters(i, j, false);

                }

            }
        }

    }

    /**
     * Inits the register selection to show the first register.
     */
    private void initRegisterSelection() {

        // Depends on groupSelection, because the register buttons are built for the current group
        // only.
        refreshRegisterList();

        // Starts on register 1 of group 1. The array {1, 1} is read as {group, register}.
        registerSelection = new ChannelValueSelection(ChannelValueSelection.IoType.MLM_PAYLOAD_REGISTER_NUMBER, 1, new Integer[]{1, 1});
        selectRegisterButton();

    }

    private void refreshSelections() {

        // Guards against refreshing before onCreate has loaded a device. After onCreate returns
        // early, every list stays empty.
        if (deviceDescription == null)
            return;

        refreshGroupRows();
        updateRegisterPanel();
        refreshRegisterFields();

    }

    private void refreshGroupRows() {

        // The group row is identified by a single-channel specifier on the group number, unlike
        // register rows, which use a (group, register) specifier.
        ValueTypeIdentifier identifier = ValueTypeIdentifier.MLM_PAYLOAD_MSG_GROUP_NUMBER;
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, channelOf(groupSelection));
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        // The result is passed to the view as the first list, which normally holds just the
        // message-group-number row.
        ParameterRowStore groupRows = rowStore.filterByIdentifier(uniqueIdentifier);

        getView().refreshFirstList(groupRows);

    }

    private void updateRegisterPanel() {

        // When the register before the current one holds data type 2 or 3, the slave list and the
        // selector are not refreshed, and showPanel receives true instead of false.
        if (isPreviousRegisterValid()) {

            showPanelAndUpdate(true);

        } else {

            refreshSlaveRows();
            updateRegisterSelector();

            showPanelAndUpdate(false);

        }

    }

    private void refreshSlaveRows() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        // The slave ID row for a register is found through a pair-specific identifier together
        // with a multi-channel specifier. Both parts must match for filterByIdentifier to find it.
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadSlaveIdIdentifier(group, register);
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        ParameterRowStore slaveRows = rowStore.filterByIdentifier(uniqueIdentifier);
        // Sets the row's subtitle before the view draws the list, so the label showing the slave's
        // name is current.
        handleSlaveSelection(slaveRows);

        getView().refreshSecondList(slaveRows);

    }

    private void refreshRegisterFields() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        // Collects the six field rows (type, address, data type, bit count, bit inversion, COV
        // limit) for the current pair.
        ParameterRowStore registers = getCurrentRegisterRows();

        // Update data type based on profile or manual
        RegisterSource source = getSelectedRegisterSource();
        // Profile registers take their scale and unit from the profile. Manual registers get a
        // plain unitless 1:1 type. In both cases the range stays 0–65535.
        if (source != RegisterSource.manualRegister) {
            switchToRegisterType(source);
        } else {
            switchCovLimitType();
        }

        // Change visibility of value for update limit
        DeviceValue covLimitValue = getCovLimitValue();
        // Forces the COV limit and bit inversion rows visible each time, so a hidden flag set
        // elsewhere cannot hide them on this screen.
        registers.findParameter(covLimitValue).getDeviceValue().setHidden(false);

        DeviceValue bitInverionValue = getBitInversionValue(group, register);
        registers.findParameter(bitInverionValue).getDeviceValue().setHidden(false);

        // Hide register panel when slave id is empty
        DeviceValue slaveIdValue = getSlaveIdValue(group, register);
        // A slave ID of 0 means no slave is set. The fields list is then emptied and the third
        // list is shown empty.
        if (slaveIdValue.getRawPendingValue().getIntegerValue() == 0) {
            // Clearing empties only the filtered store, not rowStore, so the underlying values are
            // kept. The same applies to the clear for a payload-type previous register below.
            registers.clear();
        }

        // Hide register panel when the previous register is a payload type
        if (isPreviousRegisterValid())
            registers.clear();

        // Remove hidden rows
        for (DeviceValue value : registers.getValues())
            if (!value.isVisible())
                registers.removeParameter(value);

        // Show third list based on this
        getView().refreshThirdList(registers);

    }

    /**
     * Changes the type of the COV limit type to the correct one, depending on the type of the currently selected register. This method is only called when
     * currently no register type is selected, i.e. manual register is the currently selected register.
     */
    private void switchCovLimitType() {

        // Rebuilds the type for the current pair, because the COV limit identifier carries the
        // group and register.
        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceValueType type = createCovLimitType(group, register);

        // Replaces the type of the existing COV limit value in place, so rows holding that value
        // show the new scale and unit.
        getCovLimitValue().switchDeviceValueType(type);

    }

    private DeviceValueType createCovLimitType(int group, int register) {

        // Builds a fixed unsigned 16-bit type: 1:1 scale, no unit and a range of 0 to 65535. For
        // example, a raw 500 is shown as 500.
        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadCovLimitIdentifier(group, register);
        ValueDataType dataType = ValueDataType.UINT_16;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Both bounds are unsigned 16-bit raw data, so the range covers the full UINT_16 span.
        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535));

        return BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);

    }

    /**
     * Changes the type of the COV limit type to the correct one, depending on the type of the currently selected register. This method is only called when
     * a register type is currently selected, i.e. not manual register.
     */
    private void switchToRegisterType(RegisterSource source) {

        // The profile is resolved again from the cached slave ID, not stored, so it follows any
        // change made by onSlaveIdChanged.
        RealmMlbProfile profile = getCurrentProfile();
        if (profile == null) {
            Logger.warn("Current MLB profile is null, even though we should have one at this point?");
            return;
        }

        // The source's UUID names the profile register. If the UUID is not in this profile, a
        // warning is logged and the COV type is left unchanged.
        RealmMlbRegister register = profile.getRegistersDictionary().getRegister(source.getUuid());
        if (register == null) {
            Logger.warn("Current MLB register is null, even though we should have one at this point?");
            return;
        }

        int group = channelOf(groupSelection);
        int reg = getRegisterNumber(registerSelection);
        DeviceValueType type = createCovLimitTypeForRegister(register, group, reg);

        getCovLimitValue().switchDeviceValueType(type);

    }

    private DeviceValueType createCovLimitTypeForRegister(RealmMlbRegister register, int group, int reg) {

        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadCovLimitIdentifier(group, reg);
        ValueDataType dataType = ValueDataType.UINT_16;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        // Only scale and unit come from the profile register. The data type stays UINT_16 and the
        // range stays 0–65535, as in the manual case.
        ValueScale scale = register.getValueScale();
        ValueUnit unit = register.getValueUnit();
        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535));

        return BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);

    }

    /**
     * Gets the register parameters for the given register.
     *
     * @param groupNum The group number [1-4]
     * @param regNum   The register number [1-8]
     * @return The register parameters.
     */
    private ParameterRowStore getRegisterParameterRows(int groupNum, int regNum) {

        // Get list of identifiers for one specific group and register
        List<ValueTypeIdentifier> identifiers = new ArrayList<>();
        // The six identifiers cover every editable field of one register slot. The slave ID is not
        // included here and is fetched separately where needed.
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(groupNum, regNum));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(groupNum, regNum));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(groupNum, regNum));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(groupNum, regNum));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(groupNum, regNum));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadCovLimitIdentifier(groupNum, regNum));

        // Create the specifier and unique identifiers for the identifiers from above
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, groupNum, regNum);
        // Every identifier is paired with the same (group, register) specifier, because a type
        // identifier alone does not select a row.
        List<ValueUniqueIdentifier> uniqueIds = new ArrayList<>();
        for (ValueTypeIdentifier identifier : identifiers)
            uniqueIds.add(new ValueUniqueIdentifier(identifier, specifier));

        // Search and return the parameter rows
        return rowStore.filterByIdentifiers(uniqueIds);

    }

    /**
     * Gets the register identifiers (modbus type, address, ...) for the given register.
     *
     * @return The register identifier parameters.
     */
    private ParameterRowStore getRegisterIdentifierRows() {

        // Works like getRegisterParameterRows for the current selection, but leaves out the COV
        // limit. These five rows are the ones a profile match compares and highlights.
        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        // Get list of identifiers for one specific group and register
        List<ValueTypeIdentifier> identifiers = new ArrayList<>();
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(group, register));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(group, register));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(group, register));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(group, register));
        identifiers.add(MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(group, register));

        // Create the specifier and unique identifiers for the identifiers from above
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);
        List<ValueUniqueIdentifier> uniqueIds = new ArrayList<>();
        for (ValueTypeIdentifier identifier : identifiers)
            uniqueIds.add(new ValueUniqueIdentifier(identifier, specifier));

        // Search and return the parameter rows
        return rowStore.filterByIdentifiers(uniqueIds);

    }

    /**
     * Gets the value for the given value identifier.
     *
     * @param pair       A combination of group and register numbers
     * @param identifier The identifier of the value.
     * @return The device value.
     */
    private DeviceValue getValueFor(DeviceFirmwarePair pair, ValueTypeIdentifier identifier) {

        // The pair's elements are read as Integer through casts, so a pair must be built from
        // group and register numbers in that order.
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, (Integer) pair.first, (Integer) pair.second);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(uniqueIdentifier);

    }

    /**
     * Reads from the connected device fetched fresh through getCurrentDevice, not from the
     * description cached in onCreate.
     */
    private DeviceValue getSlaveIdValueFromDevice(int group, int register) {

        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadSlaveIdIdentifier(group, register);
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        // Throws a NullPointerException if no device is connected, because getCurrentDevice then
        // returns null.
        return getCurrentDevice().getDeviceValueHandler().getValueStore().getValueByIdentifier(uniqueIdentifier);

    }

    /**
     * Same lookup as getSlaveIdValueFromDevice, but through the description cached in onCreate.
     */
    private DeviceValue getSlaveIdValue(int group, int register) {

        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadSlaveIdIdentifier(group, register);
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(uniqueIdentifier);

    }

    /**
     * Returns the COV limit value of the current pair. refreshRegisterFields and the switch*
     * methods change its type and visibility through this value.
     */
    private DeviceValue getCovLimitValue() {

        int group = channelOf(groupSelection);
        int regNum = getRegisterNumber(registerSelection);

        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, regNum);

        return getValueFor(pair, MlbValueTypeIdentifierHelper.createPayloadCovLimitIdentifier(group, regNum));

    }

    private DeviceValue getDataTypeValue(int group, int register) {

        ValueTypeIdentifier dataTypeIdentifier = MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(group, register);
        ValueIOSpecifier dataTypeSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);
        ValueUniqueIdentifier dataTypeUniqueIdentifier = new ValueUniqueIdentifier(dataTypeIdentifier, dataTypeSpecifier);

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(dataTypeUniqueIdentifier);

    }

    private DeviceValue getBitInversionValue(int group, int register) {

        ValueTypeIdentifier bitInversionIdentifier = MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(group, register);
        ValueIOSpecifier bitInversionSpecfier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);
        ValueUniqueIdentifier bitInversionUniqueIdentifier = new ValueUniqueIdentifier(bitInversionIdentifier, bitInversionSpecfier);

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(bitInversionUniqueIdentifier);

    }

    /**
     * Updates the current register selector.
     */
    private void updateRegisterSelector() {

        // Updates the source selector for the current pair: its chosen source and checked state,
        // whether it is enabled, and whether it is visible.
        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        // A null source means no entry for this pair. A warning is logged and the view is left as
        // it was.
        RegisterSource source = registerSources.get(pair);
        if (source == null) {
            Logger.warn("No register mode selection found for key %s. All register selection should be covered, though?", pair);
            return;
        }

        CallenexSelectionIndicator.IndicatorStatus status = getSelectorIndicatorStatus();

        getView().setSelectorState(source, status);

        // The selector is enabled only when the slave ID resolves to a profile, because only then
        // are there profile registers to offer.
        DeviceValue slaveIdValue = getSlaveIdValueFromDevice(group, register);
        if (slaveIdValue != null) {
            RealmMlbProfile profile = getProfileForValue(slaveIdValue);
            if (profile != null)
                getView().setSelectorEnabled(true);
            else
                getView().setSelectorEnabled(false);
        }

        if (slaveIdValue == null) return;

        // The selector is hidden when the slave ID is 0. For example, slave 0 hides it and slave 5
        // shows it.
        boolean visible = slaveIdValue.getRawPendingValue().getIntegerData() != 0;
        getView().setSelectorVisible(visible);

    }

    private void updateButtonStates() {

        int groupNum = channelOf(groupSelection);
        int regNum = getRegisterNumber(registerSelection);

        // Register 8 always disables the button. Otherwise the button is disabled after a
        // payload-type register, or on registers 6 and 7 when the register itself is payload-type.
        // For example, register 6 with data type 3 is disabled, while register 5 with data type 3
        // is enabled.
        if (regNum == 8) {
            getView().disableSaveButton();
        } else if (isPreviousRegisterValid()) {
            getView().disableSaveButton();
        } else if (isCurrentRegisterValid() && regNum > 5) {
            getView().disableSaveButton();
        } else {
            getView().enableSaveButton();
        }

    }

    private CallenexSelectionIndicator.IndicatorStatus getSelectorIndicatorStatus() {

        // The selector is shown as checked only when all five identifier rows are saved to the
        // device. An empty row set also gives the checked status.
        CallenexSelectionIndicator.IndicatorStatus statusUnchecked = CallenexSelectionIndicator.IndicatorStatus.AVAILABLE;
        CallenexSelectionIndicator.IndicatorStatus statusChecked = CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED;

        // Returns as soon as one unsaved row is found, so a single unsaved field is enough to show
        // the unchecked status.
        for (ParameterItem parameterItem : (List<ParameterItem>) getRegisterIdentifierRows().getParameterRows())
            if (!parameterItem.getValue().isSavedToDevice())
                return statusUnchecked;

        return statusChecked;

    }

    /**
     * Finds a matching register from the given device profile, from the given device pair.
     *
     * @param pair    The payload/register pair for which to return the register.
     * @param profile The device profile to search.
     * @return The matching register. Returns null if no register was found.
     */
    private RealmMlbRegister findMatchingRegister(DeviceFirmwarePair pair, RealmMlbProfile profile) {

        // The raw RealmList is cast per element in the loop below, which assumes it contains only
        // RealmMlbRegister objects.
        RealmList registers = profile.getRegistersDictionary().getAllRegisters();

        /* Get values for required keys */

        int groupNum = (Integer) pair.first;
        int regNum = (Integer) pair.second;

        ModbusType primaryType;
        {
            ValueTypeIdentifier primaryTypeIdentifier = MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(groupNum, regNum);
            DeviceValue primaryTypeValue = getValueFor(pair, primaryTypeIdentifier);
            // The raw integer code is turned into a ModbusType by ModbusCodeMapper, so the
            // comparison is made on typed values rather than raw codes.
            primaryType = ModbusCodeMapper.registerTypeFromCode(primaryTypeValue.getRawPendingValue().getIntegerData());
        }

        int primaryAddress;
        {
            ValueTypeIdentifier primaryAddressIdentifier = MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(groupNum, regNum);
            DeviceValue primaryAddressValue = getValueFor(pair, primaryAddressIdentifier);
            primaryAddress = primaryAddressValue.getRawPendingValue().getIntegerData();
        }

        ValueDataType dataType;
        {
            ValueTypeIdentifier dataTypeIdentifier = MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(groupNum, regNum);
            DeviceValue dataTypeValue = getValueFor(pair, dataTypeIdentifier);
            dataType = ModbusCodeMapper.dataTypeFromCode(dataTypeValue.getRawPendingValue().getIntegerData());
        }

        UInt8 bitCount;
        {
            ValueTypeIdentifier bitCountIdentifier = MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(groupNum, regNum);
            DeviceValue bitCountValue = getValueFor(pair, bitCountIdentifier);
            // The bit count is passed through UInt8.clamped before being compared against the
            // profile register's UInt8.
            bitCount = UInt8.clamped(bitCountValue.getRawPendingValue().getIntegerData());
        }

        /* Search matching register */

        for (RealmMlbRegister register : (Iterable<RealmMlbRegister>) registers)
            if (register.isSignatureMatch(primaryType, primaryAddress, dataType, bitCount))
                return register;

        // Reached when no profile register matches all four values. Callers then leave the pair
        // on, or switch it to, the manual source.
        return null;

    }

    private void setRegisterSource(RegisterSource source) {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        registerSources.put(pair, source);

    }

    /**
     * Restores one register slot to its defaults: its six field rows together with its slave ID.
     */
    private void resetRowsToDefault(DeviceFirmwarePair pair) {

        int group = (Integer) pair.first;
        int register = (Integer) pair.second;

        // Looks up the pair given as an argument, not the current selection, so the slot after a
        // payload-type register can be reset.
        List<DeviceValue> registerRows = getRegisterParameterRows(group, register).getValues();
        DeviceValue slaveId = getValueFor(pair, MlbValueTypeIdentifierHelper.createPayloadSlaveIdIdentifier(group, register));

        // Reset values
        List<DeviceValue> allRows = new ArrayList<>();
        allRows.addAll(registerRows);
        allRows.add(slaveId);

        for (DeviceValue value : allRows)
            value.resetPendingToDefault();

    }

    private RegisterSource getCurrentRegisterSource() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        return registerSources.get(pair);

    }

    /**
     * Returns null when the cached slave ID has no matching device or profile.
     */
    private RealmMlbProfile getCurrentProfile() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        // Looks up the cached ID, which may lag behind the device value until onSlaveIdChanged
        // updates the cache.
        Integer slaveId = slaveIds.get(pair);

        return getProfileForSlaveId(slaveId);

    }

    private RegisterSource getSelectedRegisterSource() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        return registerSources.get(pair);

    }

    private ParameterRowStore getCurrentRegisterRows() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        return getRegisterParameterRows(group, register);

    }

    /**
     * Finds which device occupies the slave slot through MlbSlotManager, then resolves that
     * device's profile.
     */
    private RealmMlbProfile getProfileForSlaveId(int slaveId) {

        CallenexDeviceDescription currentDevice = getCurrentDevice();
        MlbSlotManager slotManager = new MlbSlotManager(currentDevice);
        DeviceIdentity slaveIdentity = slotManager.findDevice(slaveId);
        // No device at that slave ID gives null. Callers treat this the same as a slave without a
        // profile.
        if (slaveIdentity == null)
            return null;

        // A profile resolver is created on each call. Nothing from it is kept between calls.
        MlbProfileResolver profileResolver = MlbProfileResolver.create(App.getInstance());
        return profileResolver.resolveProfile(slaveIdentity);

    }

    /**
     * Reads the slave ID from the value's pending data.
     */
    private RealmMlbProfile getProfileForValue(DeviceValue value) {

        int slaveId = value.getRawPendingValue().getIntegerData();

        return getProfileForSlaveId(slaveId);

    }

    /**
     * Checks if the current register selection is a payload type.
     */
    private boolean isCurrentRegisterValid() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        return isPayloadTypeValid(group, register);

    }

    /**
     * Checks if the previous register selection is a payload type.
     */
    private boolean isPreviousRegisterValid() {

        // Reports whether the register before the current one has data type 2 or 3. This is the
        // condition under which the current slot is left without its own fields.
        int group = channelOf(groupSelection);
        int currentRegNum = getRegisterNumber(registerSelection);
        int previousRegNum = currentRegNum - 1;

        // Register 1 has no previous register, so it returns false instead of letting
        // isPayloadTypeValid reject register 0.
        if (currentRegNum == 1)
            return false;

        return isPayloadTypeValid(group, previousRegNum);

    }

    private boolean isPayloadTypeValid(int groupNum, int regNum) {

        // Out-of-range numbers throw rather than returning false. For example, group 0 or register
        // 9 throws a RuntimeException.
        if (groupNum < 1 || groupNum > 4)
            throw new RuntimeException("Invalid payload group index " + groupNum);

        if (regNum < 1 || regNum > 8)
            throw new RuntimeException("Invalid register index " + regNum);

        DeviceFirmwarePair pair = new DeviceFirmwarePair(groupNum, regNum);

        ValueTypeIdentifier identifier = MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(groupNum, regNum);
        DeviceValue value = getValueFor(pair, identifier);

        int code = value.getRawPendingValue().getIntegerData();

        // Only data-type codes 2 and 3 count as payload-type. Every other code, including 0, gives
        // false.
        return code == 3 || code == 2;

    }

    /**
     * Sets the highlight state of all register identifier parameters.
     */
    private void updateRegisterParameters(int groupNum, int regNum, boolean highlight) {

        // Sets the highlight on the five identifier rows of any pair, not only the current one.
        // loadRegisterSources relies on this while it loops over all 32 pairs.
        updateParameterState(new DeviceFirmwarePair(groupNum, regNum), MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(groupNum, regNum), highlight);
        updateParameterState(new DeviceFirmwarePair(groupNum, regNum), MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(groupNum, regNum), highlight);
        updateParameterState(new DeviceFirmwarePair(groupNum, regNum), MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(groupNum, regNum), highlight);
        updateParameterState(new DeviceFirmwarePair(groupNum, regNum), MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(groupNum, regNum), highlight);
        updateParameterState(new DeviceFirmwarePair(groupNum, regNum), MlbValueTypeIdentifierHelper.createPayloadBitInversionIdentifier(groupNum, regNum), highlight);

    }

    /**
     * Sets only the highlight and leaves the value as it is.
     */
    private void updateParameterState(DeviceFirmwarePair pair, ValueTypeIdentifier identifier, boolean highlight) {

        int groupNum = (Integer) pair.first;
        int regNum = (Integer) pair.second;

        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, groupNum, regNum);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        ParameterScreenItemFilter filterByProperties = new ParameterScreenItemStrictFilter();
        filterByProperties.addUniqueIdentifierFilter(uniqueIdentifier);

        // The strict filter matches on the full unique identifier, so a correctly built store
        // returns exactly one row.
        ParameterRowStore rows = rowStore.filterByItem(filterByProperties);
        // Zero or several matches log a warning and skip the update, so a missing row does not
        // throw.
        if (rows.getParameterRows().size() != 1) {
            Logger.warn("Should have exactly one matching parameter to update in changeCurrentRegisterParameterValue()");
            return;
        }

        ParameterItem item = (ParameterItem) rows.getParameterRows().get(0);
        item.setHighlighted(highlight);

    }

    /**
     * Change the value and highlight state of a parameter inside the current register subset.
     *
     * @param identifier The identifier of the parameter.
     * @param rawData    The new value of the parameter.
     * @param highlight  The new highlight state of the parameter.
     */
    private void changeRegisterParameterValue(ValueTypeIdentifier identifier, ValueRawData rawData, boolean highlight) {

        // Always targets the current pair. applyRegisterToValues therefore writes into the slot
        // the user is viewing.
        int groupNum = channelOf(groupSelection);
        int regNum = getRegisterNumber(registerSelection);

        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, groupNum, regNum);
        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(identifier, specifier);

        ParameterScreenItemFilter filterByProperties = new ParameterScreenItemStrictFilter();
        filterByProperties.addUniqueIdentifierFilter(uniqueIdentifier);

        // The same single-row lookup as updateParameterState. On a mismatch, neither the value nor
        // the highlight changes.
        ParameterRowStore rows = rowStore.filterByItem(filterByProperties);
        if (rows.getParameterRows().size() != 1) {
            Logger.warn("Should have exactly one matching parameter to update in changeCurrentRegisterParameterValue()");
            return;
        }

        ParameterItem item = (ParameterItem) rows.getParameterRows().get(0);
        item.setHighlighted(highlight);
        // Changes only the pending value. It becomes permanent only when confirmPendingChanges
        // runs on Save or Done.
        item.getValue().updatePendingValue(rawData);

    }

    /**
     * Save pending changes to actual values.
     */
    private void confirmPendingChanges() {

        // Confirms every payload-setting value with pending changes, across all groups, not only
        // the current one.
        List<DeviceValue> values = getPendingValues();

        for (DeviceValue value : values)
            value.confirmPendingChangesAtParameterLevel();

    }

    /**
     * Checks if any payload setting parameter has pending changes.
     */
    private boolean hasPendingChanges() {

        // True when at least one payload-setting value has a pending change. handleBack uses this
        // to choose between the dialog and closing.
        return getPendingValues().size() > 0;

    }

    /**
     * Resets all pending values to their last assigned value.
     */
    private void resetPendingToLastAssigned() {

        // Rolls back every pending payload value to its last assigned value, discarding all edits
        // made on this screen.
        List<DeviceValue> pendingValues = getPendingValues();

        for (DeviceValue value : pendingValues)
            value.resetPendingToLastAssignedValue();

    }

    private List<DeviceValue> getPendingValues() {

        // Searches the device's value store rather than rowStore, so the result does not depend on
        // the row lists having been filtered.
        DeviceValueHandler deviceValueHandler = deviceDescription.getDeviceValueHandler();

        ParameterScreenItemFilter initialFilter = ParameterScreenFilters.payloadSettingFilter();
        List<DeviceValue> properValues = deviceValueHandler.getValueStore().findScreenItems(initialFilter);

        // The strict filter keeps only values whose pending-values state is true.
        ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();
        filter.addPendingValuesStateFilter(true);

        return filter.filterParameterScreenItems(properValues);

    }

    private List<DeviceValue> getRowsForGroup(int group) {

        // Matches rows whose main channel is the group, which covers the group row and every
        // register row in that group.
        ParameterScreenItemFilter filter = new ParameterScreenItemStrictFilter();
        filter.addMainChannelFilter(new IntegerChannelSpecifier(new Integer[]{group}));

        return rowStore.filterByItem(filter).getValues();

    }

    /**
     * Gets the pending parameters for the given group and register. These are returns as a list for further use.
     */
    private List<DeviceValue> getPendingRows(int group, int register) {

        // Combines the specifier with the pending-state filter. A row is returned only if it
        // belongs to this pair and has unsaved edits.
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, group, register);

        ParameterScreenItemFilter filter = new ParameterScreenItemStrictFilter();
        filter.addIOSpecifierFilter(specifier);
        filter.addPendingValuesStateFilter(true);

        return rowStore.filterByItem(filter).getValues();

    }

    /**
     * Refresh the register list, based on the current group.
     */
    private void refreshRegisterList() {

        // The group range has a single value, so the builder produces buttons for the current
        // group's eight registers only.
        int group = channelOf(groupSelection);
        Range<Integer> groupRange = Range.between(group, group);
        Range<Integer> registerRange = Range.between(1, 8);

        // Receives the pending values so the builder can mark register buttons that have edits.
        List<ChannelValueSelection> selections = ParameterSetBuilder.createItemsForRangePair(ChannelValueSelection.IoType.MLM_PAYLOAD_REGISTER_NUMBER, groupRange, registerRange, getPendingValues());
        int firstRegister = registerRange.getMinimum();

        // Sets the channels to 1, 2, … in list order. For example, the third selection gets
        // channel 3.
        for (ChannelValueSelection selection : selections) {
            selection.setChannel(firstRegister);
            firstRegister++;
        }

        getView().showBottomButtons(selections);
        selectRegisterButton();

    }

    /**
     * Refresh the group list.
     */
    private void refreshGroupList() {

        // Builds a button for each of the four groups, with pending values passed in so they can
        // be marked.
        Range<Integer> instrumentRange = Range.between(1, 4);
        List<ChannelValueSelection> instruments = ParameterSetBuilder.createItemsForRange(ChannelValueSelection.IoType.MLM_PAYLOAD_GROUP, instrumentRange, getPendingValues());

        // Enables extra group buttons before the view receives the list.
        markGroupsWithItems(instruments);

        getView().showTopButtons(instruments);
        selectGroupButton();

    }

    /**
     * Marks the group buttons whose registers have parameters with pending changes.
     */
    private void markGroupsWithItems(List<ChannelValueSelection> selections) {

        // This method only ever enables a button. It never disables one, so the enabled state
        // otherwise comes from createItemsForRange.
        for (ChannelValueSelection selection : selections) {

            int groupNumber = channelOf(selection);

            // Checks registers 1 to 8 and stops at the first one with pending rows. For example,
            // edits in register 2 enable the button without checking registers 3 to 8.
            for (int i = 1; i <= 8; i++) {

                List<DeviceValue> parameterItems = getPendingRows(groupNumber, i);

                if (parameterItems.size() > 0) {

                    selection.setEnabled(true);
                    break;

                }

            }

        }

    }

    /**
     * Reads the first channel, which is the group number for both group selections and register
     * selections.
     */
    private int channelOf(ChannelValueSelection selection) {

        return selection.getFirstChannel();

    }

    /**
     * Reads index 1 of the channels array. It needs a two-element {group, register} array, so a
     * group selection would throw here.
     */
    private Integer getRegisterNumber(ChannelValueSelection selection) {

        return selection.getChannels()[1];

    }

    private void selectGroupButton() {

        getView().selectTopButton(groupSelection);

    }

    private void selectRegisterButton() {

        getView().selectBottomButton(registerSelection);

    }

    /**
     * The group and register buttons are rebuilt first, so their pending markers reflect the value
     * that just changed.
     */
    private void onValueChanged(DeviceValue value) {

        // Rebuilding the buttons does not change groupSelection or registerSelection. The checks
        // below still refer to the same pair.
        refreshGroupList();
        refreshRegisterList();

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        // Compares against the current pair's slave ID value. A change there starts the cache
        // update and the profile re-match.
        if (value.equals(getSlaveIdValue(group, register)))
            onSlaveIdChanged();

        // A data-type change may leave the next slot without its own fields, so that slot is reset
        // to defaults.
        if (value.equals(getDataTypeValue(group, register)))
            advanceRegister();     // Data type is manually changed

        // Runs last so the lists show the source, types and rows as changed by the steps above.
        refreshSelections();

    }

    private void advanceRegister() {

        // Called only after the data type of the current register changes. The selection itself
        // does not move.
        int groupNumber = channelOf(groupSelection);
        int registerNumber = getRegisterNumber(registerSelection);

        DeviceValue deviceValue = getDataTypeValue(groupNumber, registerNumber);
        int dataType = deviceValue.getRawPendingValue().getIntegerData();
        // Types 2 and 3 reset the slot after the current one. For example, changing register 4 to
        // type 3 resets register 5 to its defaults.
        if (dataType == 2 || dataType == 3) {

            registerNumber++;
            // On register 8 there is no next slot. Returning here also skips updateButtonStates.
            if (registerNumber > 8)
                return;

            DeviceFirmwarePair pair = new DeviceFirmwarePair(groupNumber, registerNumber);
            resetRowsToDefault(pair);

        }

        // Recomputes the save button state, because the current register's payload type may have
        // changed.
        updateButtonStates();

    }

    /**
     * Sets the subtitle of the single slave row to the name of whatever occupies that slave ID.
     */
    private void handleSlaveSelection(ParameterRowStore slaveRows) {

        // Anything other than exactly one row logs a warning and leaves the subtitle unchanged.
        if (slaveRows.getParameterRows().size() != 1) {
            Logger.warn("Expecting 1 row in MLB source parameter edit list, but got %d", slaveRows.getParameterRows().size());
            return;
        }

        ParameterItem slaveParameter = (ParameterItem) slaveRows.getParameterRows().get(0);

        // Uses the pending value, so an ID the user has just typed is looked up before it is
        // saved.
        int slaveId = slaveParameter.getValue().getRawPendingValue().getIntegerData();

        CallenexDeviceDescription device = getCurrentDevice();
        MlbSlotManager slotManager = new MlbSlotManager(device);

        DeviceIdentity identity = slotManager.findDevice(slaveId);

        // An ID with no device in a slot gets the empty or unknown text. Otherwise the profile
        // name, or the generic-device text, is used.
        if (identity == null)
            setEmptyRowText(slaveParameter, slaveId);
        else
            setSlaveRowText(slaveParameter, slaveId, identity);

    }

    /**
     * With a profile, the subtitle is "name / secondary name". Without one, generic Modbus devices
     * show a fixed string and other devices fall back to the unknown-slave text.
     */
    private void setSlaveRowText(ParameterItem sourceParameter, int slaveId, DeviceIdentity identity) {

        MlbProfileResolver profileResolver = MlbProfileResolver.create(App.getInstance());
        RealmMlbProfile profile = profileResolver.resolveProfile(identity);

        // The profile is resolved again here instead of reusing the slaveIds cache, so the label
        // follows the typed ID.
        if (profile != null) {
            ProfileValue profileValue = ProfileValueFactory.fromProfile(profile);
            sourceParameter.setSubtitle(profileValue.getName() + " / " + profileValue.getSecondaryName());
        } else {

            // For generic device, a different string is shown
            if (identity.getPool() == DevicePool.GENERIC_MB_DEVICE)
                sourceParameter.setSubtitle(AppUtils.getResString(StringIds2.genericModbusDevice));
            else
                setEmptyRowText(sourceParameter, slaveId);

        }

    }

    private void setEmptyRowText(ParameterItem sourceParameter, int slaveId) {

        // Slave 0 clears the subtitle. Any other ID without a device shows the unknown-slave
        // string, for example slave 17 with an empty slot.
        if (slaveId == 0)
            sourceParameter.setSubtitle(null);
        else
            sourceParameter.setSubtitle(AppUtils.getResString(StringIds2.unknownSlaveDevice));

    }

    /**
     * Writes the cache for the current pair only.
     */
    private void setCachedSlaveId(int slaveId) {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        slaveIds.put(pair, slaveId);

    }

    private void onSlaveIdChanged() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);
        DeviceFirmwarePair pair = new DeviceFirmwarePair(group, register);

        // Read before the cache is overwritten so the old ID can still be compared and resolved.
        Integer cachedSlaveId = slaveIds.get(pair);
        int slaveIdFromDevice = getSlaveIdValueFromDevice(group, register).getRawPendingValue().getIntegerValue();

        // The cache is updated even when nothing else changes, so the next comparison starts from
        // this ID.
        setCachedSlaveId(slaveIdFromDevice);

        // The Integer from the cache is unboxed for the comparison, so equal IDs return early
        // without re-matching.
        if (cachedSlaveId == slaveIdFromDevice)
            return;

        RealmMlbProfile currentProfile = getProfileForSlaveId(slaveIdFromDevice);
        RealmMlbProfile previousProfile = getProfileForSlaveId(cachedSlaveId);

        // A new slave with no profile always falls back to the manual source, with highlighted
        // identifier rows.
        if (currentProfile == null) {

            clearRegisterSource();

            return;

        }

        // Re-matching happens only when the new ID resolves to a different profile object than the
        // old one. The same object keeps the current source.
        if (currentProfile != previousProfile) {

            RealmMlbRegister foundRegister = findMatchingRegister(pair, currentProfile);

            // If found, then set source values, and value identifiers
            if (foundRegister != null) {

                RegisterSource source = RegisterSource.ofProfile(foundRegister.getUuid(), foundRegister.getName(App.getDefaultLanguage()));
                registerSources.put(pair, source);

                updateRegisterParameters(group, register, false);

            } else {

                clearRegisterSource();

            }

        }

    }

    /**
     * Sets the current pair to the manual source and highlights its five identifier rows, marking
     * them as manual entries.
     */
    private void clearRegisterSource() {

        int group = channelOf(groupSelection);
        int register = getRegisterNumber(registerSelection);

        setRegisterSource(RegisterSource.manualRegister);
        updateRegisterParameters(group, register, true);

    }

    /**
     * Applies a profile register chosen by UUID to the current pair. Any missing slave, profile or
     * register logs a warning and changes nothing.
     */
    private void applyKnownRegister(UUID registerSource) {

        DeviceValue slaveIdValue = getSlaveIdValueFromDevice(channelOf(groupSelection), getRegisterNumber(registerSelection));
        if (slaveIdValue == null) {
            Logger.warn("Cannot update register data with known register, as no slave ID is defined!");
            return;
        }

        // The profile comes from the connected device's pending slave ID, not from the slaveIds
        // cache.
        RealmMlbProfile profile = getProfileForValue(slaveIdValue);
        if (profile == null) {
            Logger.warn("Cannot update register data with known register, as no device profile is found!");
            return;
        }

        RealmMlbRegister register = profile.getRegistersDictionary().getRegister(registerSource);
        if (register == null) {
            Logger.warn("Cannot update register data with known register, as no register data is found!");
            return;
        }

        // The source is recorded before the values are written, so a later refresh selects the
        // type matching the profile register.
        setRegisterSource(RegisterSource.ofProfile(registerSource, register.getName(App.getDefaultLanguage())));

        // Writes the type, address, data type and bit count. Bit inversion and the COV limit keep
        // their current values.
        applyRegisterToValues(register);
    }

    private void applyRegisterToValues(RealmMlbRegister register) {

        // Set values according to register data

        ModbusType functionCode = register.getModbusFunctionCode();
        // The address is written as an unsigned 16-bit raw value, taken from
        // ProtocolAddress.getAddress.
        ProtocolAddress address = register.getModbusAddress();
        ValueDataType dataType = register.getDataType();
        UInt8 bitCount = register.getBitCount();

        int group = channelOf(groupSelection);
        int registerIndex = getRegisterNumber(registerSelection);

        // Each write also clears that row's highlight, marking the values as taken from a profile.
        changeRegisterParameterValue(MlbValueTypeIdentifierHelper.createPayloadRegisterModbusTypeIdentifier(group, registerIndex), ModbusCodeMapper.rawDataForRegisterType(functionCode), false);

        changeRegisterParameterValue(MlbValueTypeIdentifierHelper.createPayloadRegisterAddressIdentifier(group, registerIndex),
                ValueRawData.instantiateUnsigned16(address.getAddress()), false);

        changeRegisterParameterValue(MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(group, registerIndex), ModbusCodeMapper.rawDataForDataType(dataType), false);

        changeRegisterParameterValue(MlbValueTypeIdentifierHelper.createPayloadBitCountIdentifier(group, registerIndex),
                ValueRawData.instantiateUnsigned16(bitCount.intValue()), false);

    }

    /**
     * Returns null instead of throwing when no device is associated. Callers check for null before
     * using the result.
     */
    private CallenexDeviceDescription getCurrentDevice() {

        CallenexDeviceDescription currentDevice = null;

        // The exception is swallowed, so a missing association shows up only as a null return.
        try {

            currentDevice = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

        } catch (NotAssociatedWithDeviceException e) {

        }

        return currentDevice;

    }

    /**
     * Selecting the group that is already selected does nothing.
     */
    private void selectGroup(ChannelValueSelection definition) {

        // Relies on ChannelValueSelection.equals, so a rebuilt button equal to the current
        // selection is ignored.
        if (this.groupSelection.equals(definition))
            return;

        this.groupSelection = definition;

        // Runs with the new group but the previous register number, before the register is reset
        // below.
        refreshSelections();
        selectGroupButton();

        refreshRegisterList();

        int groupNum = channelOf(groupSelection);
        // Always moves to register 1 of the new group. Because the new group differs, the
        // selection is not equal to the old one and the panel is refreshed.
        selectRegister(new ChannelValueSelection(ChannelValueSelection.IoType.MLM_PAYLOAD_REGISTER_NUMBER, 1, new Integer[]{groupNum, 1}));

    }

    /**
     * Selecting the register that is already selected does nothing.
     */
    private void selectRegister(ChannelValueSelection definition) {

        if (this.registerSelection.equals(definition))
            return;

        // The field is set first because every refresh below reads the pair from
        // registerSelection.
        this.registerSelection = definition;

        selectRegisterButton();

        // The group row list is not refreshed here, because switching registers within a group
        // does not change it.
        updateRegisterPanel();
        refreshRegisterFields();

        updateButtonStates();

    }

    //#################################
    //#  MVP interface implementation #
    //#################################

    @Override
    public void onCreate() {

        // getCurrentDevice returns null when the navigator has no associated device;
        // the screen is then closed without loading anything.
        deviceDescription = getCurrentDevice();
        if (deviceDescription == null) {
            Logger.warn("No associated device, closing payload configuration screen");
            getAppNavigator().finishCurrentActivity();
            return;
        }

        // The order matters. Rows must exist before sources are matched, because matching updates
        // row highlights. Slave IDs must be cached before matching. groupSelection must be set
        // before the register buttons are built.
        loadParameterRows();
        loadSlaveIds();
        loadRegisterSources();

        initGroupSelection();
        initRegisterSelection();
        refreshSelections();
    }

    /**
     * The remaining lifecycle callbacks are empty. All setup happens in onCreate, and nothing is
     * released on pause, stop or destroy.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * With unsaved payload edits, leaving is routed through the editor dialog instead of closing
     * directly.
     */
    public void handleBack() {

        if (hasPendingChanges()) {

            getView().showEditorDialog();

        } else {

            getAppNavigator().finishCurrentActivity();

        }

    }

    /**
     * Reports whether the button's previous register, not the button's own, has payload data type
     * 2 or 3.
     */
    public boolean isButtonPayloadValid(ButtonView buttonView) {

        int groupNum = channelOf(buttonView.getButtonDefinition());
        int regNum = getRegisterNumber(buttonView.getButtonDefinition());

        // Register 1 has no previous register, so it always returns false.
        if (regNum < 2)
            return false;

        regNum--;

        // Checks the register one below the button's. For example, the button for register 4
        // checks register 3.
        return isPayloadTypeValid(groupNum, regNum);

    }

    //#################################
    //#      Event implementation     #
    //#################################

    /**
     * Handles the select event of group or register buttons.
     *
     * @param definition The definition of the selected group or register button.
     */
    public void onChannelSelected(ChannelValueSelection definition) {

        // Group and register buttons share this handler and are told apart by IoType.
        switch (definition.getIoType()) {
            case MLM_PAYLOAD_GROUP:
                selectGroup(definition);
                break;
            case MLM_PAYLOAD_REGISTER_NUMBER:
                selectRegister(definition);
                break;
            default:
                // Any other IoType is treated as a programming error and throws.
                throw new RuntimeException("Unhandled button channel type '" + definition.getIoType().toString() + "'!");
        }

    }

    /**
     * Confirms pending values across all groups and closes the screen. The same steps run for
     * onSaveClicked.
     */
    public void onDoneClicked() {

        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();

    }

    /**
     * Moves to the next register that can hold its own fields. A payload-type register makes the
     * move skip one slot.
     */
    public void onNextClicked() {

        int groupNum = channelOf(groupSelection);
        int regNum = getRegisterNumber(registerSelection);

        // Register 8 has no next slot, so nothing changes.
        if (regNum >= 8)
            return;

        boolean afterTypeUint8 = false;
        boolean afterTypeUint16 = false;

        MlbPayloadConfig payloadConfig = MlbPayloadConfig.create(getCurrentDevice(), groupNum, regNum);

        // Checks the current register's own type. Only a payload-type register below 7 skips the
        // following slot.
        boolean validRegNext = isPayloadTypeValid(groupNum, regNum);
        if (validRegNext && regNum < 7) {
            if (regNum + 3 <= 8) {
                afterTypeUint16 = true;
            }
            afterTypeUint8 = true;
        }

        // The slot three ahead is reset only when it exists. For example, register 5 with type 2
        // resets register 8, while register 6 resets nothing because 9 > 8.
        if (afterTypeUint16)
            resetRowsToDefault(new DeviceFirmwarePair(groupNum, regNum + 3));

        // The default step is 1. With a payload type the step is 2, so register 5 moves to 7 and
        // register 6 moves to 8, while register 7 always moves to 8.
        int advance = 1;
        if (afterTypeUint8)
            advance = 2;

        // Applies the config's pending values to the register being moved to, before that register
        // is selected.
        payloadConfig.applyPendingValues(getCurrentDevice(), groupNum, regNum + advance);

        // The new selection carries {group, register}, matching what getRegisterNumber expects.
        ChannelValueSelection newSelection = new ChannelValueSelection(ChannelValueSelection.IoType.MLM_PAYLOAD_REGISTER_NUMBER, regNum + advance, new Integer[]{groupNum, regNum + advance});
        selectRegister(newSelection);

        // The buttons are rebuilt after the move, so their pending markers include the values
        // applied above.
        refreshGroupList();
        refreshRegisterList();

    }

    /**
     * Applies the raw data first, so onValueChanged sees the new pending value.
     */
    public void onRawDataChanged(DeviceValue deviceValue, ValueRawData rawData) {

        ValueDialogHelper.ValueAdjuster.applyRawData(deviceValue, rawData);

        onValueChanged(deviceValue);

    }

    /**
     * Applies typed text without the full onValueChanged refresh. Only the slave row subtitle is
     * updated here.
     */
    public void onValueEntered(DeviceValue deviceValue, String rawData, ValueAdjustmentStrategy adjustmentStrategy) {

        ValueDialogHelper.ValueAdjuster.applyStringData(deviceValue, rawData, adjustmentStrategy);

        int groupNum = channelOf(groupSelection);
        int regNum = getRegisterNumber(registerSelection);

        ValueTypeIdentifier slaveIdIdentifier = MlbValueTypeIdentifierHelper.createPayloadSlaveIdIdentifier(groupNum, regNum);
        ValueIOSpecifier slaveIdSpecifier = ValueIOSpecifier.instantiateMultiChannelSpecifier(ValueIOSpecifierType.MLM_PAYLOAD_SETTING_CONF_PARAMETER, groupNum, regNum);
        ValueUniqueIdentifier slaveIdUniqueIdentifier = new ValueUniqueIdentifier(slaveIdIdentifier, slaveIdSpecifier);

        // Compares full unique identifiers, so only the current pair's slave ID triggers the
        // subtitle lookup.
        if (deviceValue.getUniqueIdentifier().equals(slaveIdUniqueIdentifier)) {
            ParameterRowStore slaveRows = rowStore.filterByIdentifier(slaveIdUniqueIdentifier);
            handleSlaveSelection(slaveRows);
        }

    }

    /**
     * Lowers the value by the step for the press duration, then runs the same refresh as any other
     * value change.
     */
    public void onAdjustmentPreview(DeviceValue deviceValue, PressDuration interval, ValueAdjustmentStrategy adjustmentStrategy) {

        ValueDialogHelper.ValueAdjuster.decrementValue(deviceValue, interval, adjustmentStrategy);

        onValueChanged(deviceValue);

    }

    /**
     * Raises the value by the step for the press duration, then runs the same refresh as any other
     * value change.
     */
    public void onAdjustmentApplied(DeviceValue deviceValue, PressDuration interval, ValueAdjustmentStrategy adjustmentStrategy) {

        ValueDialogHelper.ValueAdjuster.incrementValue(deviceValue, interval, adjustmentStrategy);

        onValueChanged(deviceValue);

    }

    /**
     * Discards every pending payload edit on this screen before closing.
     */
    public void onCancelClicked() {

        resetPendingToLastAssigned();

        getAppNavigator().finishCurrentActivity();

    }

    /**
     * Confirms pending values across all groups, then closes the screen.
     */
    public void onSaveClicked() {

        confirmPendingChanges();

        getAppNavigator().finishCurrentActivity();

    }

    public void onRegisterSelected(UUID registerSource) {

        // Clear data when user manually selects manual register
        if (registerSource.equals(RegisterSource.manualRegister.getUuid())) {

            // Choosing the manual source also highlights the identifier rows, through
            // clearRegisterSource, and leaves their values as they are.
            setRegisterSource(RegisterSource.manualRegister);

            clearRegisterSource();

        } else {

            // Any other UUID must name a register in the current slave's profile, otherwise
            // applyKnownRegister changes nothing.
            applyKnownRegister(registerSource);

        }

        refreshSelections();

    }

    /**
     * Opens the register picker for the current slot, passing the profile, the current source and
     * whether the slot can be removed.
     */
    public void onEditRegisterClicked() {

        int groupNum = channelOf(groupSelection);
        int registerNum = getRegisterNumber(registerSelection);

        // Register 8 is passed as not removable. Registers 1 to 7 are passed as removable.
        boolean isDeletable = true;
        if (registerNum == 8)
            isDeletable = false;

        DeviceValue slaveIdValue = getSlaveIdValueFromDevice(groupNum, registerNum);
        if (slaveIdValue == null)
            return;

        RealmMlbProfile profile = getProfileForValue(slaveIdValue);
        RegisterSource selectedSource = getCurrentRegisterSource();

        // Needs a resolvable profile and a source entry for the pair, because both are
        // dereferenced here.
        getAppNavigator().openLoraPayloadRegisterSelect(profile.getDatabaseId(), selectedSource.getUuid(), isDeletable);

    }

    /**
     * Resets every row in the current group to its defaults, including the group row and all eight
     * register slots.
     */
    public void onResetClicked() {

        int groupNumber = channelOf(groupSelection);

        // Uses a main-channel filter over rowStore, so rows in other groups are untouched.
        List<DeviceValue> groupValues = getRowsForGroup(groupNumber);

        for (DeviceValue value : groupValues)
            value.resetPendingToDefault();

        refreshSelections();
        refreshGroupList();
        refreshRegisterList();

    }

    public void onConfirmRequested() {

        getView().showConfirmDialog();

    }

    /**
     * The panel's visibility and the save button state are updated together here.
     */
    private void showPanelAndUpdate(boolean show) {

        getView().showPanel(show);
        updateButtonStates();

    }

}
