/*
 * Abstract base for fixed-width integer wrappers. Each subclass holds a range-checked value and
 * implements copy, add, subtract, divide and roundTo, and they share roundToStep to snap a double
 * to a multiple of a step under FLOOR or CEIL.
 */
package app.util.bits;

import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

public abstract class FixedNumber extends Number {
    /**
     * Divides by the step, floors or ceils the quotient, then multiplies back. With value 37 and
     * step 10 this gives 30 under FLOOR and 40 under CEIL; -37 under FLOOR gives -40.
     */
    protected double roundToStep(double value, int step, RoundingStrategy strategy) {
        double stepNumber;
        switch(strategy){
            case FLOOR:
                stepNumber = (double) step * Math.floor(value / (double)step);
                break;
            case CEIL:
                stepNumber = (double) step * Math.ceil(value / (double)step);
                break;
            default:
                throw new RuntimeException("Unknown rounding strategy!");
        }
        return stepNumber;
    }
    public abstract FixedNumber copy();
    public abstract FixedNumber add(FixedNumber summandA) throws NumberOverflowException;
    public abstract FixedNumber subtract(FixedNumber summandB) throws NumberUnderflowException;
    public abstract FixedNumber divide(double factor, RoundingStrategy strategy);
    public abstract FixedNumber roundTo(int modulo, RoundingStrategy strategy) throws NumberOverflowException, NumberUnderflowException;
    
    public enum RoundingStrategy {
        FLOOR, CEIL
    }
    
    
}
