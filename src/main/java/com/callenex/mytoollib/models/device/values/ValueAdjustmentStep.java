package com.callenex.mytoollib.models.device.values;

/**
 * Holds how much a value changes per adjustment. The default instance steps by 1 and is marked
 * DEFAULT_PER_SCALING. The unit-specific instance keeps whatever step size it is given, with no
 * range check, and is marked SPECIAL_FOR_UNIT.
 */
public class ValueAdjustmentStep {
    public enum Type {
        DEFAULT_PER_SCALING, SPECIAL_FOR_UNIT
    }

    private Type type;
    private int stepSize;

    /**
     * Private constructors mean the two static factories are the only way to build an instance, so
     * each type is always paired with the right kind of step.
     */
    private ValueAdjustmentStep() {
        type = Type.DEFAULT_PER_SCALING;

        // Change the value by 1 per adjustment step
        stepSize = 1;
    }

    private ValueAdjustmentStep(int stepSize) {
        type = Type.SPECIAL_FOR_UNIT;
        this.stepSize = stepSize;
    }

    public static ValueAdjustmentStep instantiateDefault() {
        return new ValueAdjustmentStep();
    }

    public static ValueAdjustmentStep instantiateForUnit(int stepSize) {
        return new ValueAdjustmentStep(stepSize);
    }

    public int getStep() {
        return stepSize;
    }

    public Type getType() {
        return type;
    }

}
