/*
 * Wraps a signed 16-bit integer, and construction rejects anything outside -32768..32767 with
 * NumberFormatException. Arithmetic and rounding build new instances through the public
 * constructor, catch that exception and rethrow it as the overflow or underflow exception that
 * FixedNumber declares; clamped saturates instead. fromBytes reads two little-endian bytes and
 * sign-extends them.
 */
package app.util.bits;

import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

public class Int16 extends FixedNumber {
    private int value;

    public Int16(int value) {
        this.value = value;
        checkRange();
    }

    /**
     * Reads bytes[0] as the low byte and bytes[1] as the high byte. Masking each with 0xFF keeps a
     * negative byte from spreading its sign bits into the int.
     */
    private Int16(byte[] bytes) {
        if (bytes==null)
            throw new NullPointerException("Byte array not defined!");

        if (bytes.length != 2)
            throw new IllegalArgumentException("Invalid byte array length for conversion");

        
        int a = bytes[0] & 0xFF;
        int b = bytes[1] & 0xFF;

        this.value = a | (b << 8);
        
        // sign-extend negative 16-bit values
        if((this.value & 0x8000) == 0x8000){
            // Bit 15 set means negative. For example {0xFE, 0xFF} gives 0xFFFE, and filling the
            // upper 16 bits yields -2, which then passes the range check.
            this.value = this.value | 0xFFFF0000;    
        }
        
        checkRange();
    }
    
    public static Int16 fromBytes(byte[] bytes){
        return new Int16(bytes);
    }
    
    /**
     * Saturates instead of throwing: clamped(40000) gives 32767 and clamped(-40000) gives -32768.
     */
    public static Int16 clamped(int value){
        try{
            return new Int16(value);
        } catch(NumberFormatException exception){
            if(value > 32767)
                return new Int16(32767);
            return new Int16(-32768);
        }
    }
    
    private void checkRange(){
        if(value < -32768 || value > 32767)
            throw new NumberFormatException("Value is out of range : "+value);
    }
    private Int16 roundScaled(double factor, int modulo, RoundingStrategy strategy) {
        return new Int16((int) this.roundToStep(factor, modulo, strategy));    
    }
    
    /**
     * Casts the argument to Int16, so passing another FixedNumber subclass throws
     * ClassCastException.
     */
    @Override
    public FixedNumber add(FixedNumber summandA) throws NumberOverflowException {
        return plus((Int16) summandA);
    }

    @Override
    public double doubleValue() {
        return value;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Int16 that = (Int16) other;
        return value == that.value;
    }

    @Override
    public FixedNumber subtract(FixedNumber summandB) throws NumberUnderflowException {
        return minus((Int16) summandB);
    }

    @Override
    public float floatValue() {
        return value;
    }
    /**
     * Any out-of-range sum is reported as NumberOverflowException, including one below -32768. For
     * example, 30000 + 5000 = 35000 fails the constructor's check.
     */
    public Int16 plus(Int16 summandB) throws NumberOverflowException {
        try{
            return new Int16(this.value + summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberOverflowException("Overflow detected!");
        }
    }

    @Override
    public Int16 copy() {
        return new Int16(this.value);
    }
    @Override
    public int hashCode() {
        return value;
    }
    
    @Override
    public Int16 divide(double factor, RoundingStrategy strategy) {
        // Passes the quotient with step 1, so roundToStep just floors or ceils it. For example -7
        // / 2 = -3.5 gives -4 under FLOOR and -3 under CEIL.
        return roundScaled(this.value/factor, 1, strategy);
    }
    @Override
    public int intValue() {
        return value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public Int16 roundTo(int modulo, RoundingStrategy strategy) throws NumberOverflowException, NumberUnderflowException {
        // A failure under CEIL becomes overflow and a failure under FLOOR becomes underflow. For
        // example, 32767 rounded to 10 under CEIL gives 32770, which throws
        // NumberOverflowException.
        try{
            return roundScaled(this.value, modulo, strategy);
        } catch(NumberFormatException exception){
            switch(strategy){
                case CEIL:
                    throw new NumberOverflowException("Rounding resutled in overflow!");
                case FLOOR:
                    throw new NumberUnderflowException("Rounding resulted in underflow!");
                default:
                    throw new RuntimeException("Invalid rounding strategy!");
            }
        }
    }

    public Int16 minus(Int16 summandB) throws NumberUnderflowException{
        try{
            return new Int16(this.value - summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberUnderflowException("Underflow detected!");
        }
    }
    @Override
    public String toString() {
        return ""+this.intValue();
    }
}
