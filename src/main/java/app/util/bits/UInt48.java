/*
 * Holds an unsigned 48-bit value in a long, limited to 0..0xFFFFFFFFFFFF by a check that throws
 * NumberFormatException. Instances come from a long or from six big-endian bytes, which are
 * reversed into a copy and decoded low byte first. Arithmetic, division and rounding build new
 * instances and report a failed range check as overflow or underflow, and intValue throws.
 */
package app.util.bits;

import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

import org.apache.commons.lang3.ArrayUtils;

public class UInt48 extends FixedNumber {
   private long value;

    public UInt48(long value) {
        this.value = value;
        checkRange();
    }

    /**
     * Called only from fromBytesBigEndian, so the array it receives has already been reversed into
     * low-byte-first order.
     */
    private UInt48(byte[] bytes) {
        if (bytes==null)
            throw new NullPointerException("Byte array not defined!");

        if (bytes.length != 6)
            throw new IllegalArgumentException("Invalid byte array length for conversion");

        long a = bytes[0] & 0xFF;
        long b = (bytes[1] & 0xFF);
        long c = (bytes[2] & 0xFF);
        long d = (bytes[3] & 0xFF);
        long e = (bytes[4] & 0xFF);
        long f = (bytes[5] & 0xFF);

        // For example, big-endian {0x01, 0x02, 0x03, 0x04, 0x05, 0x06} arrives here reversed and
        // yields 0x010203040506.
        this.value = (a | (b << 8) | (c << 16) | (d << 24) | (e << 32) | (f << 40)) & 0xFFFFFFFFFFFFL;
        checkRange();
    }
    public static UInt48 fromBytesBigEndian(byte[] bytes){
        byte[] dataCopy = ArrayUtils.clone(bytes);
        ArrayUtils.reverse(dataCopy);
        return new UInt48(dataCopy);
    }
    
    /**
     * clamped(-1) gives 0, and any value above 281474976710655 gives that maximum.
     */
    public static UInt48 clamped(long value){
        try{
            return new UInt48(value);
        } catch(NumberFormatException exception){
            if(value > 0xFFFFFFFFFFFFL)
                return new UInt48(0xFFFFFFFFFFFFL);
            return new UInt48(0L);
        }
    }
    
    private void checkRange(){
        if(value < 0 || value > 0xFFFFFFFFFFFFL)
            throw new NumberFormatException("Value is out of range : "+value);
    }
    private UInt48 roundScaled(double factor, int modulo, RoundingStrategy strategy) {
        return new UInt48((long) this.roundToStep(factor, modulo, strategy));    
    }
    
    @Override
    public FixedNumber add(FixedNumber summandA) throws NumberOverflowException {
        return plus((UInt48) summandA);
    }

    @Override
    public double doubleValue() {
        return value;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UInt48 that = (UInt48) other;
        return value == that.value;
    }

    @Override
    public FixedNumber subtract(FixedNumber summandB) throws NumberUnderflowException {
        return minus((UInt48) summandB);
    }

    /**
     * Values above 2^24 lose precision when widened to float.
     */
    @Override
    public float floatValue() {
        return value;
    }
    /**
     * Two 48-bit values sum to less than 2^49, so the long addition cannot wrap and the range
     * check sees the true sum.
     */
    public UInt48 plus(UInt48 summandB) throws NumberOverflowException {
        try{
            return new UInt48(this.value + summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberOverflowException("Overflow detected!");
        }
    }
    /**
     * Folds the upper 16 bits of the 48-bit value into the low 32, as Long.hashCode does.
     */
    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public UInt48 copy() {
        return new UInt48(this.value);
    }
    /**
     * Number's byteValue and shortValue go through intValue by default, so they throw too.
     */
    @Override
    public int intValue() {
        throw new RuntimeException("intValue is not suitable for UInt48, use longValue() instead!");
    }
    
    @Override
    public UInt48 divide(double factor, RoundingStrategy strategy) {
        // The quotient is floored or ceiled with step 1. Dividing by a factor below 1 can push the
        // result past 48 bits and throw NumberFormatException.
        return roundScaled(this.value/factor, 1, strategy);
    }

    @Override
    public long longValue() {
        return value;
    }
    
    /**
     * Under CEIL a result past the maximum becomes NumberOverflowException; under FLOOR a failure
     * becomes NumberUnderflowException.
     */
    @Override
    public UInt48 roundTo(int modulo, RoundingStrategy strategy) throws NumberOverflowException, NumberUnderflowException {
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
     * Subtracting a larger value from a smaller one goes negative and is rethrown as
     * NumberUnderflowException.
     */
    public UInt48 minus(UInt48 summandB) throws NumberUnderflowException{
        try{
            return new UInt48(this.value - summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberUnderflowException("Underflow detected!");
        }
    }
    @Override
    public String toString() {
        return ""+this.longValue();
    }
    
}
