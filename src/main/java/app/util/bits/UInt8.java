/*
 * Wraps an unsigned byte value in 0..255 and rejects anything outside that range with
 * NumberFormatException. It converts to and from a one-byte array. Like its sibling types, it
 * builds a new instance for every add, subtract, divide and round, turning a failed range check
 * into the declared overflow or underflow exception; clamped saturates instead of throwing.
 */
package app.util.bits;

import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

import org.apache.commons.lang3.ArrayUtils;

public class UInt8 extends FixedNumber {
   private int value;

    public UInt8(int value) {
        this.value = value;
        checkRange();
        this.value = value & 0xFF;
    }

    /**
     * Masking with 0xFF reads the byte as unsigned, so (byte) 0xFF becomes 255 rather than -1 and
     * the range check always passes.
     */
    private UInt8(byte[] bytes) {
        if (bytes==null)
            throw new NullPointerException("Byte array not defined!");

        if (bytes.length != 1)
            throw new IllegalArgumentException("Invalid byte array length for conversion");

        
        int a = bytes[0] & 0xFF;

        this.value = a;
        checkRange();
    }
    
    /**
     * Reversing a one-byte clone leaves its content as is, so this gives the same value as
     * fromBytes while the caller's array stays untouched.
     */
    public static UInt8 fromBytesBigEndian(byte[] bytes){
        byte[] dataCopy = ArrayUtils.clone(bytes);
        ArrayUtils.reverse(dataCopy);
        return new UInt8(dataCopy);
    }
    public static UInt8 fromBytes(byte[] bytes){
        return new UInt8(bytes);
    }
    
    /**
     * clamped(300) gives 255 and clamped(-5) gives 0.
     */
    public static UInt8 clamped(int value){
        try{
            return new UInt8(value);
        } catch(NumberFormatException exception){
            if(value > 255)
                return new UInt8(255);
            return new UInt8(0);
        }
    }
    
    private void checkRange(){
        if(value < 0 || value > 255)
            throw new NumberFormatException("Value is out of range : "+value);
    }
    private UInt8 roundScaled(double factor, int modulo, RoundingStrategy strategy) {
        return new UInt8((int) this.roundToStep(factor, modulo, strategy));    
    }
    
    @Override
    public FixedNumber add(FixedNumber summandA) throws NumberOverflowException {
        return plus((UInt8) summandA);
    }

    @Override
    public double doubleValue() {
        return value;
    }
    /**
     * Compares class as well as value, so a UInt8 and a UInt16 holding the same number are not
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UInt8 that = (UInt8) other;
        return value == that.value;
    }

    @Override
    public FixedNumber subtract(FixedNumber summandB) throws NumberUnderflowException {
        return minus((UInt8) summandB);
    }

    @Override
    public float floatValue() {
        return value;
    }
    /**
     * 200 + 100 = 300 fails the check and is rethrown as NumberOverflowException.
     */
    public UInt8 plus(UInt8 summandB) throws NumberOverflowException {
        try{
            return new UInt8(this.value + summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberOverflowException("Overflow detected!");
        }
    }

    @Override
    public UInt8 copy() {
        return new UInt8(this.value);
    }
    @Override
    public int hashCode() {
        return value;
    }
    
    /**
     * For example, 255 / 2 = 127.5 gives 127 under FLOOR and 128 under CEIL.
     */
    @Override
    public UInt8 divide(double factor, RoundingStrategy strategy) {
        return roundScaled(this.value/factor, 1, strategy);
    }
    @Override
    public int intValue() {
        return value;
    }
    
    /**
     * The cast keeps the low 8 bits, so 255 is stored as the byte -1 and fromBytes reads it back
     * as 255.
     */
    public byte[] toBytes(){
        final byte[] arr = new byte[1];
        arr[0] = (byte) (this.value & 0xff);
        return arr;
    }

    @Override
    public long longValue() {
        return value;
    }
    
    /**
     * For example, 251 rounded to 10 gives 250 under FLOOR, but under CEIL it gives 260 and throws
     * NumberOverflowException.
     */
    @Override
    public UInt8 roundTo(int modulo, RoundingStrategy strategy) throws NumberOverflowException, NumberUnderflowException {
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

    /**
     * 3 - 7 = -4 fails the check and is rethrown as NumberUnderflowException.
     */
    public UInt8 minus(UInt8 summandB) throws NumberUnderflowException{
        try{
            return new UInt8(this.value - summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberUnderflowException("Underflow detected!");
        }
    }
    @Override
    public String toString() {
        return ""+this.intValue();
    }
}
