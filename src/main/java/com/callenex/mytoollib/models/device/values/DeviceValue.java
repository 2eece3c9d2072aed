/*
 * DeviceValue models one device parameter that keeps two copies of its data: a physical instance
 * holding what was read from or written to the device, and a pending instance holding the edited
 * value. Pending edits are clamped by the current value type, then passed to this value's logic
 * rules and to its related values (min/max linkages and visibility dependants). Visibility is
 * computed from registered sub-rules and the visibility of enforcing values. Each Modbus register
 * linkage is attached to both instances, and a physical-side listener runs logic rules once all
 * linked registers have been updated.
 */
package com.callenex.mytoollib.models.device.values;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callenex.mytoollib.misc.exceptions.NotIncrementDecrementableValueException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.misc.exceptions.OffRangeInsideAllowedRangesException;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataInstance;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPhysicalInstance;
import com.callenex.mytoollib.models.device.values.ValueInstance.ModbusUpdateListener;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.logicrules.ValueLogicRule;
import com.callenex.mytoollib.models.device.values.logicrules.ValueLogicRuleInterface;
import com.callenex.mytoollib.models.device.visibilityDefinitions.VisibilityRuleImplementation;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;
import com.callenex.mytoollib.models.localization.LanguageCode;

import app.device.util.DeviceDataUtils;

import bits.BitFields;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;

public class DeviceValue extends ParameterScreenItem
{
    /**
     * Final, and combined with the type identifier in getUniqueIdentifier and toString.
     */
    private final @NonNull ValueIOSpecifier specifier;
    /**
     * Set once from the initial value type; switchDeviceValueType does not change it, so
     * setDefaultValue and setOffValue keep checking against this original data type.
     */
    private final @NonNull ValueDataType dataTypeReference;
    /**
     * Can be replaced by switchDeviceValueType; drives bounding, filtering, scaling and string
     * presentation.
     */
    private  @NonNull DeviceValueType valueType;
    /**
     * Starts as the data type's default; setDefaultValue only accepts values of the same data type
     * that bounding leaves unchanged.
     */
    private  @NonNull ValueRawData defaultValue;
    /**
     * Returned first by getSpecificDefaultValue whenever non-null, ahead of the off-value midpoint
     * fallback.
     */
    private  @Nullable ValueRawData defaultSpecificValue= null; // For situations where default value != default value that is to be set
    /**
     * Both linkages are used here only through getRelatedValues, so a pending change on this value
     * triggers their logic rules and a pending-data refresh.
     */
    private  @Nullable DeviceValue minValueLinkage= null;
    private  @Nullable DeviceValue maxValueLinkage= null;
    private  @NonNull PolymorphismType polymorphismType;
    private  @NonNull ValueResetType valueResetType;
    private  boolean requiresDeviceRestart;
    /**
     * Exposed through isValueValidityCheckIgnored; setIgnoreInValueValidityCheck only ever sets it
     * to true.
     */
    private  boolean ignoreValueInReadback;
    /**
     * Values whose visibility depends on this one; filled through the enforcer role and included
     * in getRelatedValues, so they get refreshed when this pending value changes.
     */
    private final @NonNull List<DeviceValue> visibilityDependantValues = new ArrayList<>();
    /**
     * Unless the handling type is BOOLEAN_EXPRESSION, every value here must be visible for this
     * value to be visible.
     */
    private final @NonNull List<DeviceValue> visibilityEnforcingValues = new ArrayList<>();
    /**
     * Only ParameterVisibilitySubRuleInstance rules are stored; they are the only input to the
     * match evaluation in isVisibilityRulesMatched.
     */
    private final @NonNull List<ParameterVisibilitySubRuleInstance> parameterVisibilityRules = new ArrayList<>();
    /**
     * ANY_MATCH unless changed: one fulfilled rule is enough for visibility.
     */
    private @NonNull MultipleVisibilityRuleHandlingType multipleVisibilityRuleHandlingType= MultipleVisibilityRuleHandlingType.ANY_MATCH;
    private final @NonNull List<ValueLogicRule> parameterLogicRules = new ArrayList<>();
    /**
     * A set, so adding an equal notification again has no effect; getNotificationList copies it
     * into a list in no guaranteed order.
     */
    private final @NonNull Set<ValueNotification> notificationSet = new HashSet<>();
    /**
     * Read only under BOOLEAN_EXPRESSION handling, where it is evaluated against the rule match
     * statuses in registration order.
     */
    private @Nullable String complexBooleanExpression= null;
    /**
     * The listener is an inner class instance so its callback can reach this value's methods.
     */
    private final @NonNull DeviceDataPhysicalInstance physicalDataInstance= new DeviceDataPhysicalInstance(this, new PhysicalValueModbusUpdateListener());
    /**
     * The pending listener is a no-op, so completing pending register updates triggers nothing
     * here.
     */
    private final @NonNull DeviceDataPendingInstance pendingDataInstance= new DeviceDataPendingInstance(this, new PendingValueModbusUpdateListener());


    /**
     * Starts non-polymorphic, with a NORMAL reset type, no restart flag and no readback exemption;
     * the default is taken from the data type of the given value type.
     */
    public DeviceValue(@NonNull ValueIOSpecifier specifier, @NonNull DeviceValueType type)
    {
        super(Type.PARAMETER_VALUE);
        this.specifier = specifier;
        this.valueType= type;
        this.dataTypeReference= type.getDataType();
        this.defaultValue= dataTypeReference.getCorrespondingDefaultValue();
        this.polymorphismType= PolymorphismType.NONE;
        this.valueResetType= ValueResetType.NORMAL;
        this.requiresDeviceRestart= false;
        this.ignoreValueInReadback=false;
    }

    /**
     * Throws if this is not the rule's dependant; records the enforcing value when present and
     * keeps the rule for visibility evaluation only if it is a ParameterVisibilitySubRuleInstance.
     */
    private void addVisibilityDependantRole(@NonNull VisibilityRuleImplementation implementation)
    {
        if(!implementation.getDependantValue().equals(this)) throw new RuntimeException("Dependant value mismatch when assigning VisibilityRuleInstance to a value. This value is not the dependant value.");

        if(implementation.getEnforcingValue()!= null)
        {
            visibilityEnforcingValues.add(implementation.getEnforcingValue());
        }

        if(implementation instanceof ParameterVisibilitySubRuleInstance)
        {
            parameterVisibilityRules.add((ParameterVisibilitySubRuleInstance)implementation);
        }
    }

    private void addVisibilityDependantValue(@NonNull DeviceValue value)
    {
        visibilityDependantValues.add(value);
    }

    /**
     * Throws if this is not the rule's enforcing value; otherwise records the rule's dependant so
     * it becomes a related value.
     */
    private void addVisibilityEnforcerRole(@NonNull VisibilityRuleImplementation implementation)
    {
        if(!implementation.getEnforcingValue().equals(this)) throw new RuntimeException("Enforcing value mismatch when assigning VisibilityRuleInstance to a value. This value is not the enforcing value.");

        visibilityDependantValues.add(implementation.getDependantValue());
    }

    /**
     * Delegates to the current value type, passing this value, the current data and the operation
     * kind so the type can clamp the candidate.
     */
    private @NonNull ValueRawData boundRawValueToRange(@NonNull ValueRawData currentValue, @NonNull ValueRawData candidateValue, @NonNull ValueAssignmentOperation operation)
    {
        return valueType.boundValueToRangeFor(this, currentValue, candidateValue, operation);
    }

    /**
     * Decorated or plain text for the given raw data, both taken from the current value type.
     */
    private @NonNull String getStringPresentation(ValueRawData data, LanguageCode langCode, boolean getDecoratedPresentation)
    {
        if(getDecoratedPresentation)
        {
            return valueType.getDecoratedStringPresentation(data, langCode);
        }
        else
        {
            return valueType.getStringPresentation(data, langCode);
        }

    }

    private @NonNull String getStringPresentationWithUnit(ValueRawData data, LanguageCode langCode, boolean getDecoratedPresentation)
    {
        if(getDecoratedPresentation)
        {
            return valueType.getDecoratedStringPresentationWithUnit(data, langCode);
        }
        else
        {
            return valueType.getStringPresentationWithUnit(data, langCode);
        }
    }

    /**
     * Order matters: this value's rules see the new pending data first, then each related value
     * runs its own rules with RELATED_VALUE_CHANGED, and only then are visible related values
     * re-filtered.
     */
    private void pendingValueUpdateSubsequentOperations()
    {
        performPendingValueLogicRuleUpdate(ValueLogicRuleInterface.ValueChangeType.GENERIC_CHANGE);

        for(final DeviceValue relatedValue: this.getRelatedValues())
        {
            relatedValue.performPendingValueLogicRuleUpdate(ValueLogicRuleInterface.ValueChangeType.RELATED_VALUE_CHANGED);
        }

        this.refreshVisibleRelatedPendingValueData();
    }

    /**
     * Rules receive the unfiltered pending data, not the type-filtered value from
     * getRawPendingValue.
     */
    private void performPendingValueLogicRuleUpdate(@NonNull final ValueLogicRuleInterface.ValueChangeType changeType)
    {
        for(ValueLogicRule rule: parameterLogicRules)
        {
            rule.onPendingValueChanged(this.pendingDataInstance.getCurrentData(), changeType);
        }
    }

    private void performPhysicalValueLogicRuleUpdate(@NonNull final ValueLogicRuleInterface.ValueChangeType changeType)
    {
        for(ValueLogicRule rule: parameterLogicRules)
        {
            rule.onPhysicalValueChanged(this.physicalDataInstance.getCurrentData(), changeType);
        }
    }

    /**
     * Rewrites each visible related value's pending data with its own type-filtered raw value,
     * reapplying its current filtering; hidden ones are skipped and no further rule cascade is
     * started.
     */
    private void refreshVisibleRelatedPendingValueData()
    {
        for(final DeviceValue relatedValue: this.getRelatedValues())
        {
            if(!relatedValue.isVisible()) continue;

            relatedValue.getPendingDataInstance().setData(relatedValue.getRawPendingValue());
        }
    }

    /**
     * Replaces any previous expression.
     */
    public void addComplexBooleanExpression(@NonNull String booleanExpression)
    {
        this.complexBooleanExpression= booleanExpression;
    }

    public void addLogicRule(@NonNull ValueLogicRule rule)
    {
        parameterLogicRules.add(rule);
    }

    /**
     * The same register is linked to both instances, so reads and pending edits map onto the same
     * Modbus registers.
     */
    public void addModbusRegisterLinkage(@NonNull ModbusRegister modbusRegister){
        physicalDataInstance.addModbusRegisterLinkage(modbusRegister);
        pendingDataInstance.addModbusRegisterLinkage(modbusRegister);
    }

    public void addNotification(@NonNull ValueNotification notification)
    {
        notificationSet.add(notification);
    }

    /**
     * Both ends are null-checked; if this is the enforcer it takes the enforcer role even when it
     * is also the dependant, and a rule that names neither end as this is ignored.
     */
    public void addVisibilityRuleReference(@NonNull VisibilityRuleImplementation implementation)
    {
        final DeviceValue dependantValue= implementation.getDependantValue();
        final DeviceValue enforcingValue= implementation.getEnforcingValue();

        if((enforcingValue!= null)&&(enforcingValue.equals(this)))
        {
            this.addVisibilityEnforcerRole(implementation);
        }
        else if((dependantValue!= null)&&(dependantValue.equals(this)))
        {
            this.addVisibilityDependantRole(implementation);
        }
    }

    public void confirmPendingChangesAtMenuLevel()
    {
        this.pendingDataInstance.setChangesConfirmedAtMenuLevel();
    }

    /**
     * Skipped when already confirmed at parameter level or higher, so an existing confirmation of
     * that rank is left as it is.
     */
    public void confirmPendingChangesAtParameterLevel()
    {
        if(!this.pendingDataInstance.isConfirmedAtLeastTo(DeviceDataPendingInstance.ConfirmLevel.PARAMETER_CONFIGURE_LEVEL))
        {
            this.pendingDataInstance.setChangesConfirmedAtParameterLevel();
        }
    }

    /**
     * Uses the scale's increment unless the unit's preferred step has a type other than
     * DEFAULT_PER_SCALING; e.g. scale step 1 and a unit step of 5 of another type gives 5.
     */
    public int getAdjustmentStepSize()
    {
        int step= valueType.getScale().getIncrementStep();
        if(valueType.getUnit().getPreferredModifyStep().getType()!= ValueAdjustmentStep.Type.DEFAULT_PER_SCALING) step= valueType.getUnit().getPreferredModifyStep().getStep();

        return step;
    }

    public @NonNull ValueDataType getDataType()
    {
        return dataTypeReference;
    }

    public @NonNull ValueRawData getDefaultValue()
    {
        return defaultValue;
    }

    /**
     * Any type constant other than PHYSICAL or PENDING falls through to the exception.
     */
    public @NonNull DeviceDataInstance getDeviceDataInstanceForType(@NonNull DeviceDataInstance.Type type)
    {
        switch (type)
        {
            case PHYSICAL:
                return this.getPhysicalDataInstance();
            case PENDING:
                return this.getPendingDataInstance();
        }

        throw new RuntimeException("Invalid type!");
    }

    public @NonNull String getDeviceValueStringPresentation(LanguageCode langCode, boolean getDecoratedPresentation)
    {
        return getStringPresentation(this.getRawDeviceValue(), langCode, getDecoratedPresentation);
    }

    public @NonNull String getDeviceValueStringPresentationWithUnit(LanguageCode langCode, boolean getDecoratedPresentation)
    {
        return getStringPresentationWithUnit(this.getRawDeviceValue(), langCode, getDecoratedPresentation);
    }

    @Override
    public @NonNull ValueIOSpecifier getIOSpecifier() {
        return specifier;
    }

    public @Nullable DeviceValue getMaxValueLinkage() {
        return maxValueLinkage;
    }

    public @Nullable DeviceValue getMinValueLinkage() {
        return minValueLinkage;
    }

    public @NonNull ModbusType getModbusRegisterType()
    {
        return physicalDataInstance.getModbusTypeUsed();
    }

    /**
     * A fresh list on each call, so callers may modify it without touching the set.
     */
    public @NonNull List<ValueNotification> getNotificationList()
    {
        return new ArrayList<>(notificationSet);
    }

    /**
     * Throws when the value type defines no off value; check isValueWithOffSetting first.
     */
    public @NonNull ValueRawData getOffValue()
    {
        if(!this.getValueType().hasOffValue()) throw new RuntimeException("Getting off value, but no Off value exists!");

        return this.getValueType().getOffValue();
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public @NonNull List<ParameterVisibilitySubRuleInstance> getParameterVisibilityRules()
    {
        return parameterVisibilityRules;
    }

    public @NonNull DeviceDataPendingInstance getPendingDataInstance() {
        return pendingDataInstance;
    }

    public @NonNull String getPendingValueStringPresentation(LanguageCode langCode, boolean getDecoratedPresentation)
    {
        return getStringPresentation(this.getRawPendingValue(), langCode, getDecoratedPresentation);
    }

    public @NonNull String getPendingValueStringPresentationWithUnit(LanguageCode langCode, boolean getDecoratedPresentation)
    {
        return getStringPresentationWithUnit(this.getRawPendingValue(), langCode, getDecoratedPresentation);
    }

    public @NonNull DeviceDataPhysicalInstance getPhysicalDataInstance() {
        return physicalDataInstance;
    }

    public @NonNull PolymorphismType getPolymorphismType()
    {
        return polymorphismType;
    }

    public @NonNull ValuePresentationType getPresentationType()
    {
        return this.valueType.getPresentationType();
    }

    /**
     * Filtered through the value type, unlike the instance's current data that logic rules and
     * isNotDefaultValue use.
     */
    public @NonNull ValueRawData getRawDeviceValue()
    {
        return valueType.getValueTypeFilteredRawValue(physicalDataInstance.getCurrentData());
    }

    public @NonNull ValueRawData getRawPendingValue()
    {
        return valueType.getValueTypeFilteredRawValue(pendingDataInstance.getCurrentData());
    }

    public DeviceDataPhysicalInstance.ReadStatus getReadStatus()
    {
        return physicalDataInstance.getReadStatus();
    }

    /**
     * A new list each call, ordered min linkage, max linkage, then visibility dependants;
     * duplicates are not removed.
     */
    public List<DeviceValue> getRelatedValues()
    {
        List<DeviceValue> relatedValues= new ArrayList<>();

        DeviceValue minValue= this.getMinValueLinkage();
        if(minValue!= null) relatedValues.add(minValue);

        DeviceValue maxValue= this.getMaxValueLinkage();
        if(maxValue!= null) relatedValues.add(maxValue);

        relatedValues.addAll(this.visibilityDependantValues);

        return relatedValues;
    }

    /**
     * Scaled from the filtered raw device value using the current type's scale.
     */
    public double getScaledDeviceValue() {
        return valueType.getScale().getScaledValue(this.getRawDeviceValue());
    }

    public double getScaledPendingValue() {
        return valueType.getScale().getScaledValue(this.getRawPendingValue());
    }

    /**
     * Throws unless presented as an option list; the option is looked up by the filtered pending
     * value, and the cast relies on option-list presentation meaning an OptionListValueType.
     */
    public @NonNull ValueOption getSelectedValueOption() throws NotOptionValueException
    {
        ValuePresentationType presentationType= valueType.getPresentationType();
        if((presentationType!= ValuePresentationType.OPTION_LIST)&&(presentationType!= ValuePresentationType.OPTION_LIST_WITH_ARROW_KEYS)) throw new NotOptionValueException("Value is not set to contain option values!");

        return ((OptionListValueType)valueType).findValueOptionWithValue(this.getRawPendingValue());
    }

    /**
     * Throws for non-basic types. Example: no specific default set, an off value exists and the
     * default equals it, so the midpoint of the first non-off range is returned instead; otherwise
     * the plain default.
     */
    public @NonNull ValueRawData getSpecificDefaultValue()
    {
        if(!(this.getValueType() instanceof BasicDeviceValueType)) throw new RuntimeException("Only supported for basic(numeric) value types!");

        if(this.defaultSpecificValue!= null)
        {
            return this.defaultSpecificValue;
        }
        else
        {
            if(this.isValueWithOffSetting()&&(this.getDefaultValue().equals(this.getOffValue())))
            {
                return ((BasicDeviceValueType)(this.getValueType())).getMiddlePointOfFirstNonOffRange();
            }
            else
            {
                return this.getDefaultValue();
            }
        }
    }

    @Override
    public @NonNull ValueTypeIdentifier getTypeIdentifier()
    {
        return valueType.getIdentifier();
    }

    /**
     * Builds a new identifier on every call from the type identifier and the IO specifier.
     */
    public @NonNull ValueUniqueIdentifier getUniqueIdentifier()
    {
        return new ValueUniqueIdentifier(this.getTypeIdentifier(), this.getIOSpecifier());
    }

    public ValueResetType getValueResetType()
    {
        return this.valueResetType;
    }

    public @NonNull DeviceValueType getValueType() {
        return valueType;
    }

    public boolean hasNotification(@NonNull ValueNotification notification)
    {
        return notificationSet.contains(notification);
    }

    /**
     * Same copy as setPendingValueToMatchDeviceValue, but rules are told ON_DEVICE_INITIALIZATION
     * instead of GENERIC_CHANGE.
     */
    public void initializePendingValueToMatchDeviceValue()
    {
        this.pendingDataInstance.setData(physicalDataInstance.getCurrentData());
        this.performPendingValueLogicRuleUpdate(ValueLogicRuleInterface.ValueChangeType.ON_DEVICE_INITIALIZATION);
    }

    /**
     * True once the physical read status has left UNINITIALIZED; resetInitializedStatus returns it
     * there.
     */
    public boolean isInitialized()
    {
        return this.getReadStatus()!= DeviceDataPhysicalInstance.ReadStatus.UNINITIALIZED;
    }

    /**
     * Compares the unfiltered pending data with the stored default, not with the specific default.
     */
    public boolean isNotDefaultValue()
    {
        return !this.getPendingDataInstance().getCurrentData().equals(this.getDefaultValue());
    }

    public boolean isPendingValue()
    {
        return !this.isSavedToDevice();
    }

    public boolean isPolymorphicValue()
    {
        return this.polymorphismType!= PolymorphismType.NONE;
    }

    /**
     * Read-only-ness comes from the Modbus type used by the physical instance.
     */
    public boolean isReadOnlyValue()
    {
        return (ModbusType.isReadOnly(this.physicalDataInstance.getModbusTypeUsed()));
    }

    public boolean isRestartRequired()
    {
        return this.requiresDeviceRestart;
    }

    /**
     * The comparison of pending against physical is delegated to the value type's strategy.
     */
    public boolean isSavedToDevice()
    {
        return (this.getValueType().getIsSavedToDeviceResolveStrategy().isSavedToDevice(this.getPendingDataInstance(), this.getPhysicalDataInstance()));
    }

    /**
     * False when saved to the device; otherwise true unless the pending instance is already
     * confirmed at desiredMinimumLevel or higher.
     */
    public boolean isUnconfirmedPendingValue(DeviceDataPendingInstance.ConfirmLevel desiredMinimumLevel)
    {
        if(this.isSavedToDevice()) return false;

        if(this.isPendingValue())
        {
            return !pendingDataInstance.isConfirmedAtLeastTo(desiredMinimumLevel);
        }
        else
        {
            return true;
        }
    }

    public boolean isValueResetTypeNormal()
    {
       return this.valueResetType== ValueResetType.NORMAL;
    }

    public boolean isValueValidityCheckIgnored()
    {
        return ignoreValueInReadback;
    }

    public boolean isValueWithOffSetting()
    {
        return this.getValueType().hasOffValue();
    }

    @Override
    public boolean isVisibilityRulesMatched()
    {
        // A hidden value is never visible, and a value with no sub-rules is always visible (once
        // not hidden).
        if(this.isHiddenValue()) { return false; }
        else if(this.parameterVisibilityRules.size()== 0) { return true; }

        // Check if visibility enforcer values are visible:
        if((this.multipleVisibilityRuleHandlingType!= MultipleVisibilityRuleHandlingType.BOOLEAN_EXPRESSION))
        {
            for(DeviceValue enforcingValue: this.visibilityEnforcingValues)
            {
                if(!enforcingValue.isVisible()) return false;

            }
        }

        // Only rules whose dependant is this value are counted. Example with statuses [true,
        // false]: ANY_MATCH shows the value, ALL_MUST_MATCH hides it, and BOOLEAN_EXPRESSION
        // evaluates the expression against [true, false].
        List<ParameterVisibilitySubRuleInstance> fulfilledRulesToDisplay= new ArrayList<>();
        List<ParameterVisibilitySubRuleInstance> hiddenValueRules= new ArrayList<>();
        List<Boolean> visibilityRuleMatchStatuses= new ArrayList<>();
        for(ParameterVisibilitySubRuleInstance rule: parameterVisibilityRules)
        {
            if(!rule.getDependantValue().equals(this)) continue;

            if(rule.isFulfilled())
            {
                fulfilledRulesToDisplay.add(rule);
            }
            else
            {
                hiddenValueRules.add(rule);
            }

            visibilityRuleMatchStatuses.add(rule.isFulfilled());
        }

        switch (multipleVisibilityRuleHandlingType)
        {
            case ANY_MATCH:
                return (fulfilledRulesToDisplay.size() > 0);
            case ALL_MUST_MATCH:
                // With no counted rules this yields true, while ANY_MATCH would yield false.
                return (hiddenValueRules.size() <= 0);
            case BOOLEAN_EXPRESSION:
                return (DeviceDataUtils.evaluateBooleanExpression(this.complexBooleanExpression, visibilityRuleMatchStatuses));
        }

        throw new RuntimeException("Unknown MultipleVisibilityRuleHandlingType!");
    }

    /**
     * If the strategy proposes something above the current value it is replaced by the current
     * value, so a decrement never raises it; e.g. current 10, proposed 12 gives 10 before
     * DECREMENT bounding. Nothing is stored.
     */
    public @NonNull ValueRawData peekDecrementPendingValue(@NonNull ValueAdjustmentStrategy strategy) throws NotIncrementDecrementableValueException
    {
        final @NonNull ValueRawData currentRawValue= pendingDataInstance.getCurrentData();
        final @NonNull ValueRawData alteredRawData= strategy.peekDecrementedPendingValue(this);

        ValueRawData modifiedValue= alteredRawData;
        if(alteredRawData.isGreaterThan(currentRawValue))
        {
            modifiedValue= currentRawValue;
        }

        return this.boundRawValueToRange(currentRawValue, modifiedValue, ValueAssignmentOperation.DECREMENT);
    }

    /**
     * Mirror of the decrement peek: a proposal below the current value is replaced by the current
     * value, then bounded with the increment operation.
     */
    public @NonNull ValueRawData peekIncrementedPendingValue(@NonNull ValueAdjustmentStrategy strategy) throws NotIncrementDecrementableValueException
    {
        final @NonNull ValueRawData currentRawValue= pendingDataInstance.getCurrentData();
        final @NonNull ValueRawData alteredRawData= strategy.peekIncrementPendingValue(this);

        ValueRawData modifiedValue= alteredRawData;
        if(alteredRawData.isLessThan(currentRawValue))
        {
            modifiedValue= currentRawValue;
        }

        return this.boundRawValueToRange(currentRawValue, modifiedValue, ValueAssignmentOperation.INCEREMENT);
    }

    /**
     * Bounds a candidate against the current pending data without storing it.
     */
    public @NonNull ValueRawData peekUpdatedPendingValue(@NonNull ValueRawData alteredRawData)
    {
        return this.boundRawValueToRange(pendingDataInstance.getCurrentData(), alteredRawData, ValueAssignmentOperation.UPDATE);
    }

    /**
     * Sets both copies to the default without running logic rules or touching confirmations.
     */
    public void populateWithDefaultValue()
    {
        this.pendingDataInstance.setData(this.getDefaultValue());
        this.physicalDataInstance.setData(this.getDefaultValue());
    }

    public void resetInitializedStatus()
    {
        this.physicalDataInstance.resetReadStatus();
    }

    /**
     * Unlike resetPendingToDevice, confirmations are kept and no logic rules run.
     */
    public void resetPendingToDefault()
    {
        this.pendingDataInstance.setData(this.defaultValue);
    }

    /**
     * Clears confirmations so the restored device value counts as unconfirmed.
     */
    public void resetPendingToDevice()
    {
        this.pendingDataInstance.setData(this.getPhysicalDataInstance().getCurrentData());
        this.pendingDataInstance.resetConfirmedChanges();
    }

    /**
     * Walks confirm levels in rank order; the first level with a previously confirmed value
     * restores that value and its confirmation. With none, it falls back to the device value with
     * confirmations cleared.
     */
    public void resetPendingToLastAssignedValue()
    {
        for(DeviceDataPendingInstance.ConfirmLevel confirmLevel: DeviceDataPendingInstance.ConfirmLevel.getRankOrderedLevelList())
        {
            ValueRawData previousReference= pendingDataInstance.getPreviouslyConfirmedValue(confirmLevel);
            if(previousReference!= null)
            {
                this.pendingDataInstance.setData(previousReference);
                this.pendingDataInstance.setChangesConfirmed(confirmLevel);
                return;
            }
        }

        resetPendingToDevice();
    }

    public void setDefaultValue(@NonNull ValueRawData defaultRawValue)
    {
        // Bounding the value against itself must return it unchanged, so a default that would be
        // clamped (for example above the type's range) is rejected.
        if(!defaultRawValue.getDataType().equals(dataTypeReference)) throw new RuntimeException("Data type mismatch for default value!");
        if(!valueType.boundValueToRangeFor(this, defaultRawValue, defaultRawValue, ValueAssignmentOperation.UPDATE).equals(defaultRawValue)) throw new RuntimeException("Given default value not inside bounds!");

        this.defaultValue= defaultRawValue;
    }

    /**
     * Copies pending into physical locally and runs physical-side rules.
     */
    public void setDeviceValueToMatchPendingValue()
    {
        physicalDataInstance.setData(pendingDataInstance.getCurrentData());
        this.performPhysicalValueLogicRuleUpdate(ValueLogicRuleInterface.ValueChangeType.GENERIC_CHANGE);
    }

    public void setIgnoreInValueValidityCheck()
    {
        this.ignoreValueInReadback= true;
    }

    public void setMaximumValueLinkage(@Nullable DeviceValue deviceValue)
    {
        this.maxValueLinkage= deviceValue;
    }

    public void setMinimumValueLinkage(@Nullable DeviceValue deviceValue)
    {
        this.minValueLinkage= deviceValue;
    }

    public void setMultipleVisibilityRuleHandlingType(@NonNull MultipleVisibilityRuleHandlingType type)
    {
        multipleVisibilityRuleHandlingType= type;
    }

    public void setOffValue(@NonNull ValueRawData offRawValue)
    {
        // Only basic types can hold an off value; it is added as a disabled range, and a clash
        // with an allowed range is rethrown with the type's identifier.
        if(!(this.getValueType() instanceof BasicDeviceValueType)) throw new RuntimeException("Only supported for basic(numeric) value types!");
        if(!offRawValue.getDataType().equals(dataTypeReference)) throw new RuntimeException("Data type mismatch for off value!");

        try
        {
            ((BasicDeviceValueType)(this.getValueType())).addDisabledRange(offRawValue);
        }
        catch(OffRangeInsideAllowedRangesException except)
        {
            throw new RuntimeException("Given off value inside existing ranges! ("+valueType.getIdentifier().getIDString()+")");
        }
    }

    public void setPendingValueToMatchDeviceValue()
    {
        this.pendingDataInstance.setData(this.physicalDataInstance.getCurrentData());
        this.performPendingValueLogicRuleUpdate(ValueLogicRuleInterface.ValueChangeType.GENERIC_CHANGE);
    }

    public void setPolymorphic(@NonNull PolymorphismType polymorphismType)
    {
        this.polymorphismType= polymorphismType;
    }

    public void setRequiresReboot()
    {
        this.requiresDeviceRestart= true;
    }

    /**
     * Throws unless an option list; the option found by identifier is applied through
     * updatePendingValue, so bounding and the rule cascade both run before the option is returned.
     */
    public @NonNull ValueOption setSelectedValueOption(ValueOptionIdentifier identifier) throws NotOptionValueException
    {
        ValuePresentationType presentationType= valueType.getPresentationType();
        if((presentationType!= ValuePresentationType.OPTION_LIST)&&(presentationType!= ValuePresentationType.OPTION_LIST_WITH_ARROW_KEYS)) throw new NotOptionValueException("Value is not set to contain option values!");

        ValueOption option= ((OptionListValueType)valueType).getOptionSet().findOptionWithIdentifier(identifier.getIDString());
        this.updatePendingValue(option.getValue());
        return option;
    }

    public void setSpecificDefaultValue(@Nullable ValueRawData defaultSpecificRawValue)
    {
        this.defaultSpecificValue= defaultSpecificRawValue;
    }

    public void setValueResetType(@NonNull ValueResetType type)
    {
        this.valueResetType= type;
    }

    /**
     * Only the type changes; dataTypeReference and the stored default stay as they were.
     */
    public void switchDeviceValueType(@NonNull DeviceValueType newValueType)
    {
        this.valueType= newValueType;
    }

    @Override
    @NonNull
    public String toString()
    {
        // The register range shown is the pending instance's.
        String modbusAssignmentFrame= getPendingDataInstance().getRegisterRangeString();

        return (valueType.getIdentifier().getIDString() +" "+ this.getIOSpecifier().toString()+" MB: "+modbusAssignmentFrame);
    }

    /**
     * When pending registers are initialized, the pending data is refreshed from them first, so
     * bounding compares against the register contents.
     */
    public void updatePendingValue(@NonNull ValueRawData rawValueData)
    {
        // Initialize values from registers
        if(pendingDataInstance.isModbusRegistersInitialized())
        {
            pendingDataInstance.updateRawValueFromRegisters();
        }

        // The candidate is clamped with UPDATE relative to the refreshed current data before
        // storing.
        ValueRawData alteredRawData= ValueRawData.createCopy(boundRawValueToRange(pendingDataInstance.getCurrentData(), rawValueData, ValueAssignmentOperation.UPDATE));

        this.pendingDataInstance.setData(alteredRawData);
        this.pendingValueUpdateSubsequentOperations();
    }

    /**
     * Writes raw register bits only; no bounding or rule cascade happens here.
     */
    public void updatePendingValueWithModbusData(ModbusAddress modbusAddress, BitFields data)
    {
        this.pendingDataInstance.updateWithModbusData(modbusAddress, data);
    }

    /**
     * Parsing is delegated to the strategy; the result then goes through the normal bounded
     * update.
     */
    public void updatePendingValueWithStringData(@NonNull ValueAdjustmentStrategy strategy, String value)
    {
        ValueRawData rawData= strategy.parseStringValue(this, value);
        updatePendingValue(rawData);
    }

    /**
     * Skips bounding but still runs the rule cascade and related refresh.
     */
    public void updatePendingValueWithoutBoundaryCheck(@NonNull ValueRawData data)
    {
        this.pendingDataInstance.setData(ValueRawData.createCopy(data));
        this.pendingValueUpdateSubsequentOperations();
    }

    /**
     * Follow-up work happens in PhysicalValueModbusUpdateListener when the instance reports all
     * registers updated.
     */
    public void updatePhysicalValueWithModbusData(ModbusAddress modbusAddress, BitFields data)
    {
        this.physicalDataInstance.updateWithModbusData(modbusAddress, data);
    }

    @Override
    public boolean isScreenItemContainer() {
        return false;
    }

    /**
     * No-op, since a single value holds no child items.
     */
    @Override
    protected void sortToUiOrder() {
        return;
    }

    /**
     * Any constant other than NONE makes isPolymorphicValue return true.
     */
    public enum PolymorphismType
    {
        NONE,
        MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER,
        MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER
    }

    public enum ValueResetType
    {
        NORMAL,
        SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED
    }

    /**
     * A read-only value cannot be edited, so its pending copy is mirrored from the device first
     * (running pending rules), then physical rules run with ON_DEVICE_INITIALIZATION.
     */
    class PhysicalValueModbusUpdateListener implements ModbusUpdateListener
    {
        @Override
        public void onAllModbusRegistersUpdated()
        {
            if(isReadOnlyValue())
            {
                setPendingValueToMatchDeviceValue();
            }

            performPhysicalValueLogicRuleUpdate(ValueLogicRuleInterface.ValueChangeType.ON_DEVICE_INITIALIZATION);
        }
    }

    /**
     * Static and empty, as it needs nothing from the outer value.
     */
    static class PendingValueModbusUpdateListener implements ModbusUpdateListener
    {
        @Override
        public void onAllModbusRegistersUpdated()
        {
            return;
        }
    }
}
