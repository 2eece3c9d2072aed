/*
 * Wraps an unsigned 16-bit value in 0..65535, checked with NumberFormatException on construction.
 * Bytes convert both ways: the private array constructor and toBytes use little-endian order, and
 * the BigEndian variants reverse a copy around them. Arithmetic and rounding create new instances
 * and turn a failed range check into the declared overflow or underflow exception, while clamped
 * saturates.
 */
package app.util.bits;

import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

import org.apache.commons.lang3.ArrayUtils;

public class UInt16 extends FixedNumber {
   private int value;

    public UInt16(int value) {
        this.value = value;
        checkRange();
        this.value = value & 0xFFFF;
    }

    /**
     * Takes the low byte first, as toBytes writes it, so the two round-trip. Null and any length
     * other than 2 are rejected.
     */
    private UInt16(byte[] bytes) {
        if (bytes==null)
            throw new NullPointerException("Byte array not defined!");

        if (bytes.length != 2)
            throw new IllegalArgumentException("Invalid byte array length for conversion");

        
        int a = bytes[0] & 0xFF;
        int b = bytes[1] & 0xFF;

        this.value = a | (b << 8);
        this.value = this.value & 0xFFFF;
        checkRange();
    }
    
    /**
     * Reverses a clone, so the caller's array is left untouched. For example {0x12, 0x34} becomes
     * {0x34, 0x12} and reads as 0x1234 = 4660. A null array stays null through clone and reverse
     * and is then rejected by the constructor.
     */
    public static UInt16 fromBytesBigEndian(byte[] bytes){
        byte[] dataCopy = ArrayUtils.clone(bytes);
        ArrayUtils.reverse(dataCopy);
        return new UInt16(dataCopy);
    }
    public static UInt16 fromBytes(byte[] bytes){
        return new UInt16(bytes);
    }
    
    /**
     * clamped(70000) gives 65535 and clamped(-1) gives 0.
     */
    public static UInt16 clamped(int value){
        try{
            return new UInt16(value);
        } catch(NumberFormatException exception){
            if(value > 65535)
                return new UInt16(65535);
            return new UInt16(0);
        }
    }
    
    private void checkRange(){
        if(value < 0 || value > 65535)
            throw new NumberFormatException("Value is out of range : "+value);
    }
    
    private UInt16 roundScaled(double factor, int modulo, RoundingStrategy strategy) {
        return new UInt16((int) this.roundToStep(factor, modulo, strategy));    
    }
    
    @Override
    public FixedNumber add(FixedNumber summandA) throws NumberOverflowException {
        return plus((UInt16) summandA);
    }

    @Override
    public double doubleValue() {
        return value;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UInt16 that = (UInt16) other;
        return value == that.value;
    }

    @Override
    public FixedNumber subtract(FixedNumber summandB) throws NumberUnderflowException {
        return minus((UInt16) summandB);
    }

    @Override
    public float floatValue() {
        return value;
    }
    /**
     * 200 + 65500 exceeds 65535, so the constructor's check fails and NumberOverflowException is
     * thrown.
     */
    public UInt16 plus(UInt16 summandB) throws NumberOverflowException {
        try{
            return new UInt16(this.value + summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberOverflowException("Overflow detected!");
        }
    }

    @Override
    public UInt16 copy() {
        return new UInt16(this.value);
    }
    @Override
    public int hashCode() {
        return value;
    }
    
    /**
     * Step 1 makes roundToStep a plain floor or ceil of the quotient. For example, 7 / 2 = 3.5
     * gives 3 or 4.
     */
    @Override
    public UInt16 divide(double factor, RoundingStrategy strategy) {
        return roundScaled(this.value/factor, 1, strategy);
    }
    @Override
    public int intValue() {
        return value;
    }
    
    /**
     * Produces {high, low}, the inverse of fromBytesBigEndian.
     */
    public byte[] toBytesBigEndian(){
        byte[] data = toBytes();
        ArrayUtils.reverse(data);
        return data;
    }

    @Override
    public long longValue() {
        return value;
    }
    
    // little-endian byte order
    public byte[] toBytes(){
        // For example, 4660 (0x1234) becomes {0x34, 0x12}.
        final byte[] arr = new byte[2];
        arr[0] = (byte) (this.value & 0xff);
        arr[1] = (byte) ((this.value >> 8) & 0xff);
        return arr;
    }
    
    /**
     * A failure under CEIL is reported as overflow and a failure under FLOOR as underflow. For
     * example, 65535 rounded to 100 under CEIL gives 65600 and throws NumberOverflowException.
     */
    @Override
    public UInt16 roundTo(int modulo, RoundingStrategy strategy) throws NumberOverflowException, NumberUnderflowException {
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
     * 5 - 10 = -5 fails the check, giving NumberUnderflowException.
     */
    public UInt16 minus(UInt16 summandB) throws NumberUnderflowException{
        try{
            return new UInt16(this.value - summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberUnderflowException("Underflow detected!");
        }
    }
    @Override
    public String toString() {
        return ""+this.intValue();
    }
}
