/*
 * A map variant with no option sets, registers or screen combinations; its only effect is to hide
 * the eleven COV-limit parameters by giving each one a never-visible sub-rule.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.NeverVisibleVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

public class CuLhWithoutBACnetModbusMap_May2020 extends ModbusMapDescription {

    @Override
    protected void defineOptionSets() {
    }

    @Override
    protected void defineScreenCombinations() {
    }

    /**
     * With no registers, addParameterDefinition is never called and no parameter group is created.
     */
    @Override
    protected void defineRegisters() {
    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineBACnetParameterVisibilityRules();
    }

    private void defineBACnetParameterVisibilityRules() {
        //COV limits are never shown without BACnet
        List<ValueTypeIdentifier> types = new ArrayList<>();
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        types.add(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        types.add(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        types.add(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        types.add(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        types.add(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        types.add(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        for (ValueTypeIdentifier t : types) {
            ParameterVisibilityRule rule = new ParameterVisibilityRule(t);
            // The BACnet map shows these parameters when BMS_COMM_MODE is above 0, but this
            // sub-rule hides them whatever any parameter holds.
            rule.addVisibilitySubRule(new NeverVisibleVisibilitySubRule());
            getDeviceValueCollection().addVisibilityRule(rule);
        }
    }

    /**
     * No measurement visibility rules are defined for this variant either.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

    }
}
