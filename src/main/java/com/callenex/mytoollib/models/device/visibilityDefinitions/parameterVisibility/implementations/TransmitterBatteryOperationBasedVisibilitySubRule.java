/*
 * Decides whether a parameter is shown depending on whether the wireless transmitter runs on
 * battery or external power. isFulFilled resolves the WtrModel for the device, and an invalid
 * model makes the rule hold outright. For the PROXIMA_WIRELESS_TRANSMITTER_IM variant the power
 * mode is read from the externally-powered selection value in the value store; for any other valid
 * model it is inferred from whether the model's net rate matches the fast scan speed. isRuleMatch
 * then compares that status with the configured rule type, and an undetermined status counts as a
 * match.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import app.wtr.ScanSpeed;
import app.wtr.WtrModelResolver;

import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

import org.apache.commons.lang3.NotImplementedException;

public class TransmitterBatteryOperationBasedVisibilitySubRule extends ParameterVisibilitySubRuleDefinition {

    public static enum RuleType {
        BATTERY_OPERATED,
        EXTERNALLY_POWERED
    }
    private RuleType ruleType;

    /**
     * UNDETERMINED arises only when the register value is missing from the store.
     */
    private static enum BatteryOperationStatus{ UNDETERMINED, BATTERY_OPERATED, NOT_BATTERY_OPERATED }

    public TransmitterBatteryOperationBasedVisibilitySubRule(RuleType ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * A fast net rate is taken as external power and any other rate as battery operation. Example:
     * a model whose net rate matches ScanSpeed.FAST yields NOT_BATTERY_OPERATED, so an
     * EXTERNALLY_POWERED rule holds and a BATTERY_OPERATED rule does not.
     */
    private BatteryOperationStatus determineBatteryOperationFromMiraNetRate(WtrModel wtrModel) {
        if(wtrModel.isNetRateMatch(ScanSpeed.FAST)) {
            return BatteryOperationStatus.NOT_BATTERY_OPERATED;
        } else {
            return BatteryOperationStatus.BATTERY_OPERATED;
        }
    }

    /**
     * Any positive integer in the pending data means externally powered; zero or a negative number
     * means battery operated. Example: a pending value of 1 yields NOT_BATTERY_OPERATED.
     */
    private BatteryOperationStatus determineBatteryOperationFromRegisterSetting(CallenexDeviceDescription productDeviceDescription) {
        ValueUniqueIdentifier poweredValueIdentifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.EXTERNALLY_POWERED_SELECTION,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER)
        );
        DeviceValue deviceValue = productDeviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(poweredValueIdentifier);
        if(deviceValue == null) {
            return BatteryOperationStatus.UNDETERMINED;
        } else {
            if(deviceValue.getPendingDataInstance().getCurrentData().getIntegerValue() > 0) {
                return BatteryOperationStatus.NOT_BATTERY_OPERATED;
            } else {
                return BatteryOperationStatus.BATTERY_OPERATED;
            }
        }
    }

    private boolean isRuleMatch(BatteryOperationStatus batteryOperationStatus) {
        // An undetermined status fulfils both rule types, so the rule holds whenever the power
        // mode cannot be read.
        if(batteryOperationStatus.equals(BatteryOperationStatus.UNDETERMINED)) { return true; }

        switch (ruleType) {
            case BATTERY_OPERATED: {
                return batteryOperationStatus.equals(BatteryOperationStatus.BATTERY_OPERATED);
            }
            case EXTERNALLY_POWERED: {
                return batteryOperationStatus.equals(BatteryOperationStatus.NOT_BATTERY_OPERATED);
            }
            // Thrown only for a RuleType with no case here, unlike the sibling rules, which log
            // and return false.
            default: throw new NotImplementedException("Not implemented!");
        }
    }


    @Override
    public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
        return true;
    }

    @Override
    public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
        CallenexDeviceDescription productDeviceDescription = instance.getDeviceValueCollectionContext().getDeviceDescription();
        WtrModelResolver wtrModelResolver = new WtrModelResolver(productDeviceDescription);
        WtrModel wtrModel = wtrModelResolver.resolveModel();

        // An invalid model also fulfils both rule types.
        if(!wtrModel.isValidModel()) { return true; }

        if(wtrModel.getVariant().equals(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM)) {
            return isRuleMatch(determineBatteryOperationFromRegisterSetting(productDeviceDescription));
        } else {
            return isRuleMatch(determineBatteryOperationFromMiraNetRate(wtrModel));
        }
    }

    @Override
    public boolean isEnforcingValueRequired() { return false; }
}
