/*
 * Holds an unsigned 32-bit value in a long so that the full 0..4294967295 range fits, checked with
 * NumberFormatException on construction. It is built from a long, from four octets given most
 * significant first, from four bytes in either order, or from two big-endian halves, and toBytes
 * and toBytesBigEndian write it back. intValue throws, so callers use longValue.
 */
package app.util.bits;

import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

import java.io.Serializable;

import org.apache.commons.lang3.ArrayUtils;

public class UInt32 extends FixedNumber implements Serializable {
   private long value;

    public UInt32(long value) {
        this.value = value;
        checkRange();
        this.value = value & 0xFFFFFFFFL;
    }

    public static int compare(UInt32 a, UInt32 b){
        return Long.compare(a.longValue(), b.longValue());
    }
    /**
     * Takes a as the most significant octet and lays out the bytes low first for the little-endian
     * constructor. For example, fromOctets(1, 2, 3, 4) gives 0x01020304 = 16909060. Each byte cast
     * keeps only the low 8 bits.
     */
    public static UInt32 fromOctets(int a, int b, int c, int d) {
        byte[] bytes = {(byte)d, (byte)c, (byte)b, (byte)a};
        return new UInt32(bytes);
    }
    /**
     * Shifting longs rather than ints keeps bytes[3] << 24 from turning negative when its top bit
     * is set.
     */
    private UInt32(byte[] bytes) {
        if (bytes==null)
            throw new NullPointerException("Byte array not defined!");

        if (bytes.length != 4)
            throw new IllegalArgumentException("Invalid byte array length for conversion");

        long a = bytes[0] & 0xFF;
        long b = (bytes[1] & 0xFF);
        long c = (bytes[2] & 0xFF);
        long d = (bytes[3] & 0xFF);

        this.value = (a | (b << 8) | (c << 16) | (d << 24)) & 0xFFFFFFFFL;
        checkRange();
    }
    /**
     * Reverses a clone, leaving the caller's array unchanged, then reads it little-endian.
     */
    public static UInt32 fromBytesBigEndian(byte[] bytes){
        byte[] dataCopy = ArrayUtils.clone(bytes);
        ArrayUtils.reverse(dataCopy);
        return new UInt32(dataCopy);
    }
    public static UInt32 fromBytes(byte[] bytes){
        return new UInt32(bytes);
    }
    
    /**
     * clamped(5000000000L) gives 4294967295 and clamped(-1) gives 0.
     */
    public static UInt32 clamped(long value){
        try{
            return new UInt32(value);
        } catch(NumberFormatException exception){
            if(value > 0xFFFFFFFFL)
                return new UInt32(0xFFFFFFFFL);
            return new UInt32(0L);
        }
    }
    
    private void checkRange(){
        if(value < 0 || value > 0xFFFFFFFFL)
            throw new NumberFormatException("Value is out of range : "+value);
    }
    private UInt32 roundScaled(double factor, int modulo, RoundingStrategy strategy) {
        return new UInt32((long) this.roundToStep(factor, modulo, strategy));    
    }
    
    @Override
    public FixedNumber add(FixedNumber summandA) throws NumberOverflowException {
        return plus((UInt32) summandA);
    }

    @Override
    public double doubleValue() {
        return value;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UInt32 that = (UInt32) other;
        return value == that.value;
    }

    @Override
    public FixedNumber subtract(FixedNumber summandB) throws NumberUnderflowException {
        return minus((UInt32) summandB);
    }

    /**
     * Converting the long to float rounds values above 2^24 to the nearest representable float.
     */
    @Override
    public float floatValue() {
        return value;
    }
    /**
     * Both operands are below 2^32, so the long sum cannot wrap and any excess is caught by the
     * range check.
     */
    public UInt32 plus(UInt32 summandB) throws NumberOverflowException {
        try{
            return new UInt32(this.value + summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberOverflowException("Overflow detected!");
        }
    }
    /**
     * The upper 32 bits of value are zero in every constructed instance, so this is the low 32
     * bits read as an int.
     */
    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public UInt32 copy() {
        return new UInt32(this.value);
    }
    /**
     * Number's byteValue and shortValue delegate to intValue by default, so they throw here as
     * well.
     */
    @Override
    public int intValue() {
        throw new RuntimeException("intValue is not suitable for UInt32, use longValue() instead!");
    }
    
    /**
     * For example, 10 / 4 = 2.5 gives 2 under FLOOR and 3 under CEIL.
     */
    @Override
    public UInt32 divide(double factor, RoundingStrategy strategy) {
        return roundScaled(this.value/factor, 1, strategy);
    }

    @Override
    public long longValue() {
        return value;
    }
    public byte[] toBytesBigEndian(){
        byte[] data = toBytes();
        ArrayUtils.reverse(data);
        return data;
    }
    
    // little-endian byte order
    public byte[] toBytes(){
        // For example, 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}, which toBytesBigEndian
        // reverses to {0x01, 0x02, 0x03, 0x04}.
        final byte[] arr = new byte[4];
        arr[0] = (byte) (this.value & 0xff);
        arr[1] = (byte) ((this.value >> 8) & 0xff);
        arr[2] = (byte) ((this.value >> 16) & 0xff);
        arr[3] = (byte) ((this.value >> 24) & 0xff);
        
        return arr;
    }
    
    /**
     * For example, 4294967295 rounded to 10 under CEIL gives 4294967300, which fails the check and
     * becomes NumberOverflowException.
     */
    @Override
    public UInt32 roundTo(int modulo, RoundingStrategy strategy) throws NumberOverflowException, NumberUnderflowException {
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
     * 3 - 4 = -1 fails the check and is rethrown as NumberUnderflowException.
     */
    public UInt32 minus(UInt32 summandB) throws NumberUnderflowException{
        try{
            return new UInt32(this.value - summandB.value);
        } catch(NumberFormatException exception){
            throw new NumberUnderflowException("Underflow detected!");
        }
    }
    @Override
    public String toString() {
        return ""+this.longValue();
    }

    // both halves are big-endian, the first holds the high word
    public UInt32(byte[] firstHalf, byte[] secondHalf) {
       // Both arrays must be non-null and exactly two bytes long before any byte is read.
       if (firstHalf==null || secondHalf == null)
            throw new NullPointerException("Byte arrays not defined!");

        if (firstHalf.length != 2)
            throw new IllegalArgumentException("Invalid byte array length for conversion");
        if (secondHalf.length != 2)
            throw new IllegalArgumentException("Invalid byte array length for conversion");

        long a = (firstHalf[0] & 0xFF);
        long b = (firstHalf[1] & 0xFF);
        long c = (secondHalf[0] & 0xFF);
        long d = (secondHalf[1] & 0xFF);

        // For example, firstHalf {0x12, 0x34} and secondHalf {0x56, 0x78} give 0x12345678.
        this.value = ((a << 24) | (b << 16) | (c << 8) | (d)) & 0xFFFFFFFFL;

        checkRange();
    }
    
    
}
