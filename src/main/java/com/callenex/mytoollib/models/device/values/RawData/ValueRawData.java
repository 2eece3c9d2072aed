package com.callenex.mytoollib.models.device.values.RawData;

import app.util.bits.FixedNumber;
import app.util.bits.Int16;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;

import com.callenex.mytoollib.misc.exceptions.NotIncrementDecrementableValueException;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;
import com.callenex.mytoollib.models.numbers.exceptions.NumberUnderflowException;

import app.device.util.ByteArrayComparator;
import app.device.util.DeviceDataUtils;

import databuffer.ByteArrayWriter;

import bits.BitFields;
import bitfield.BitFieldFactory;

import app.strings.AppUtils;

import logging.Logger;

import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Each instance keeps its value in one field chosen by dataTypeReference. numericData holds
 * UINT_16, SINT_16, UINT_32, UINT_48 and BOOLEAN, byteArrayData holds BYTE_ARRAY and BIT_FIELD,
 * and stringData holds STRING. Every setter writes the value and the type together so they always
 * agree.
 */
public class ValueRawData implements Comparable<ValueRawData> {

	private FixedNumber numericData;
	
	private byte[] byteArrayData;
	
	/**
	 * Starts empty so hashCode can use it for every data type, not only STRING.
	 */
	private String stringData = "";
	
	ValueDataType dataTypeReference;
	
	private ValueRawData(ValueDataType dType) {
		// private as we only allow initialization via instantiate methods
		dataTypeReference = dType;
	}
	
	public static ValueRawData createCopy(ValueRawData original) {
		ValueRawData copy = new ValueRawData(original.getDataType());
		
		switch(original.getDataType()) {
			case BIT_FIELD:
				// no clone function to byte array, so we just create the copy manually
		    	byte[] byteArrayDataOriginal = original.getBitFieldData();
		    	// A separate array, so bit flag changes on the copy do not reach the original.
		    	byte[] byteArrayDataCopy = Arrays.copyOf(byteArrayDataOriginal, byteArrayDataOriginal.length);
		    	copy.setBitFieldData(byteArrayDataCopy);
		    	break;
			case BYTE_ARRAY:
				// no clone function to byte array, so we just create the copy manually
				byteArrayDataOriginal = original.getByteArrayData();
				byteArrayDataCopy = Arrays.copyOf(byteArrayDataOriginal, byteArrayDataOriginal.length);
				copy.setByteArrayData(byteArrayDataCopy);
				break;
			case STRING:
				// Strings are immutable in java, so we do not need to duplicate memory space
				copy.setStringData(original.getStringData());
				break;
			// The numeric cases hand over the original's FixedNumber object, so copy and original
			// refer to the same number instance.
			case UINT_16:
				copy.setUnsignedIntegerData((UInt16)original.numericData);
				break;
			case SINT_16:
				copy.setSignedIntegerData((Int16)original.numericData);
				break;
			case UINT_32:
				copy.setLongData((UInt32)original.numericData);
				break;
			case UINT_48:
				copy.setLongData((UInt48)original.numericData);
				break;
			case BOOLEAN:
				copy.setBooleanData(original.getBooleanData());
				break;
			default:
				throw new RuntimeException("Not implemented!");
		}
		
		return copy;
	}
	
	public static ValueRawData instantiateBitField(byte[] byteArrayData) {
		// Bit fields need at least two bytes. The array is stored as given, not copied, so later
		// bit flag edits also change the caller's array.
		if(byteArrayData.length < 2) {
			throw new RuntimeException("Less than full UINT16 worth of data!");
		}
		ValueRawData valueRawData = new ValueRawData(ValueDataType.BIT_FIELD);
		valueRawData.setBitFieldData(byteArrayData);
		return valueRawData;
	}

	public static ValueRawData instantiateBoolean(boolean booleanData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.BOOLEAN);
		valueRawData.setBooleanData(booleanData);
		return valueRawData;
	}
	
	public static ValueRawData instantiateByteArray(byte[] byteArrayData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.BYTE_ARRAY);
		valueRawData.setByteArrayData(byteArrayData);
		return valueRawData;
	}
	
	public static ValueRawData instantiateNumeric(ValueDataType type, long numericData) {
		// Only SINT_16, UINT_16, UINT_32, UINT_48 and BOOLEAN are built here; every other type throws.
		// incrementValue, decrementValue and instantiateZeroValue go through here too, so they
		// share this limit.
		switch(type) {
	    	case SINT_16:
	    		return instantiateSigned16((int) numericData);
	    	case STRING:
	    		throw new RuntimeException("Not numeric data format!");
	    	case UINT_16:
	    		return instantiateUnsigned16((int) numericData);
	    	case UINT_32:
	    		return instantiateUnsigned32(numericData);
	    	case UINT_48:
	    		return instantiateUnsigned48(numericData);
	    	case BYTE_ARRAY:
	    		throw new RuntimeException("Not numeric data format!");
	    	case BOOLEAN:
	    		return instantiateBoolean(DeviceDataUtils.isPositive((int) numericData));
	    	default:
	    		throw new RuntimeException("Unhandled data format!");
	    }
	}
	
	public static ValueRawData instantiateSigned16(int integerData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.SINT_16);
		valueRawData.setSignedIntegerData(new Int16(integerData));
		return valueRawData;
	}
	
	public static ValueRawData instantiateSigned16(Int16 signedData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.SINT_16);
		valueRawData.setSignedIntegerData(signedData);
		return valueRawData;
	}
	
	public static ValueRawData instantiateSigned16(BitFields bitFields) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.SINT_16);
		valueRawData.setSignedIntegerData(new Int16(bitFields.getSignedValue()));
		return valueRawData;
	}
	
	public static ValueRawData instantiateString(String stringData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.STRING);
		valueRawData.setStringData(stringData);
		return valueRawData;
	}
	
	public static ValueRawData instantiateUnsigned16(int unsignedIntegerData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_16);
		valueRawData.setUnsignedIntegerData(new UInt16(unsignedIntegerData));
		return valueRawData;
	}
	
	public static ValueRawData instantiateUnsigned16(UInt16 unsignedIntegerData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_16);
		valueRawData.setUnsignedIntegerData(unsignedIntegerData);
		return valueRawData;
	}
	
	public static ValueRawData instantiateUnsigned16(BitFields bitFields) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_16);
		valueRawData.setUnsignedIntegerData(new UInt16(bitFields.getUnsignedValue()));
		return valueRawData;
	}
	
	public static ValueRawData instantiateUnsigned32(long longData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_32);
		valueRawData.setLongData(new UInt32(longData));
		return valueRawData;
	}
	
	public static ValueRawData instantiateUnsigned32(UInt32 longData) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_32);
		valueRawData.setLongData(longData);
		return valueRawData;
	}
	
	public static ValueRawData instantiateUnsigned32(BitFields bitFieldsLsb , BitFields bitFieldsMsb) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_32);
		valueRawData.setLongData(new UInt32(bitFieldsLsb.getRawValue(), bitFieldsMsb.getRawValue()));
		return valueRawData;
	}
	
	/**
	 * Creates data from a long value
	 * 
	 * @param int48 the 48 bit value
	 */
	public static ValueRawData instantiateUnsigned48(long int48) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_48);
		valueRawData.setLongData(new UInt48(int48));
		return valueRawData;
	}
	
	/**
	 * Creates data from a big endian byte array
	 * 
	 * @param bitFields big endian bytes
	 */
	public static ValueRawData instantiateUnsigned48(byte[] bitFields) {
		ValueRawData valueRawData = new ValueRawData(ValueDataType.UINT_48);
		valueRawData.setLongData(UInt48.fromBytesBigEndian(bitFields));
		return valueRawData;
	}
	
	public static ValueRawData instantiateZeroValue(ValueDataType type) {
		return instantiateNumeric(type, 0);
	}
	
	private boolean isBitFieldData() {
		return this.dataTypeReference == ValueDataType.BIT_FIELD;
	}
	
	private boolean isBooleanData() {
		// A BOOLEAN value counts only when the Int16 holding it is set.
		if(this.dataTypeReference == ValueDataType.BOOLEAN && this.numericData != null) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isByteArrayData() {
		return this.dataTypeReference == ValueDataType.BYTE_ARRAY;
	}

	private boolean isStringData() {
		return this.dataTypeReference == ValueDataType.STRING;
	}
	
	/**
	 * Internal method to initialize our data.
	 * @param byteArray the bit field bytes
	 */
	private void setBitFieldData(byte[] byteArray) {
		this.byteArrayData = byteArray;
		this.dataTypeReference = ValueDataType.BIT_FIELD;
	}
	
	private void setBooleanData(boolean b) {
		this.numericData = new Int16(DeviceDataUtils.boolToInt(b));
		this.dataTypeReference = ValueDataType.BOOLEAN;
	}
	
	/**
	 * Internal method to initialize our data.
	 * @param byteArray the raw bytes
	 */
	private void setByteArrayData(byte[] byteArray) {
		this.byteArrayData = byteArray;
		this.dataTypeReference = ValueDataType.BYTE_ARRAY;
	}
	
	private void setLongData(UInt32 longData) {
		this.numericData = longData;
		dataTypeReference = ValueDataType.UINT_32;
	}
	
	private void setLongData(UInt48 longData) {
		this.numericData = longData;
		dataTypeReference = ValueDataType.UINT_48;
	}

	/**
	 * Internal method to initialize our data.
	 * @param integerData the signed 16 bit value
	 */
	private void setSignedIntegerData(Int16 integerData) {
		this.numericData = integerData;
		this.dataTypeReference = ValueDataType.SINT_16;
	}
	
	/**
	 * Internal method to initialize our data.
	 * @param stringData the string value
	 */
	private void setStringData(String stringData) {
		this.stringData = stringData;
		this.dataTypeReference = ValueDataType.STRING;
	}

	/**
	 * Internal method to initialize our data.
	 * @param unsignedIntegerData the unsigned 16 bit value
	 */
	private void setUnsignedIntegerData(UInt16 unsignedIntegerData) {
		this.numericData = unsignedIntegerData;
		this.dataTypeReference = ValueDataType.UINT_16;
	}
	
	/**
	 * Utility method to or raw data containing bit field data (!) with another bitfield
	 * @param valueRawData the bit field to or with
	 */
	public void bitwiseOrWithBitField(ValueRawData valueRawData) {
		if(!isBitFieldData()) {
			throw new RuntimeException("Cannot or with other bit field! Not bitfield data!");
		}
		if(!valueRawData.isBitFieldData()) {
			throw new RuntimeException("Provided raw data not an bit field. Cannot merge!");
		}
		if(this.getBitFieldData().length != valueRawData.getBitFieldData().length ) {
			throw new RuntimeException("Cannot OR bit fields of different lengths!");
		}
		for(int i=0; i<byteArrayData.length; i++) {
			// Both bytes widen to int with sign extension, but the cast back keeps the low eight
			// bits, which are the plain OR of the two bytes. The result is written into this
			// value's own array.
			this.byteArrayData[i] = (byte) (byteArrayData[i] | valueRawData.byteArrayData[i]);
		}
	}
	

	/**
	 * @param decrement the amount to subtract
	 * @throws NotIncrementDecrementableValueException 
	 */
	public void decrementValue(int decrement) throws NotIncrementDecrementableValueException {
		if(!isNumericData()) {
			throw new NotIncrementDecrementableValueException("No decrementation strategy found for value's data type: " + this.dataTypeReference.toString());
		} else {
			// make a backup in case subtraction is not possible -> underflow
			FixedNumber number = numericData.copy();

		    try {
		    	// The amount is wrapped in a value of this object's own type, so subtract gets an
		    	// operand of the same kind.
		    	this.numericData = this.numericData.subtract(ValueRawData.instantiateNumeric(this.dataTypeReference, decrement).getNumericData());
		    } catch (NumberUnderflowException e) {
		    	// restore old value
		    	this.numericData = number;
		    }
		}
	}
	
	/**
	 * This method is used to compare values when searching objects
	 * 
	 * @param o the object to compare with
	 */
	@Override
    public boolean equals(Object o) {

        // If the object is compared with itself then return true  
        if (o == this) {
            return true;
        }
        
        if (!(o instanceof ValueRawData)) {
            return false;
        }
         
        ValueRawData valueRawData = (ValueRawData) o;

        // The data types are checked first because compareTo throws on a type mismatch instead of
        // returning non-zero.
        if(valueRawData.getDataType() == this.getDataType()) {
	        if(compareTo(valueRawData) == 0) {
	        	// match if all value fields are identical (includes bit flags of bit fields)
	        	return true;
	        } else {
	        	return false;
	        }
        } else {
        	// i.e. if datatype mismatches, return also false as it is not the same data type
        	return false;
        }
    } 

	/**
	 * raw data only contains data, it has no information on how to interpret it!
	 */
	public byte[] getBitFieldData() {
		if(this.isBitFieldData()) {
			return this.byteArrayData;
		} else {
			throw new RuntimeException("Invalid data type");
		}
	}
	
	public boolean getBitFlag(int bitNumber) {
		if(!isBitFieldData()) {
			throw new RuntimeException("Cannot get bit flag! Not bitfield data!");
		}
		
		byte[] byteArray = getBitFieldData();
		
		int byteIndex = BitFieldFactory.getByteIndex(byteArray, bitNumber);
		int bitIndex = BitFieldFactory.getBitIndex(bitNumber);
		// 0x00000001 is the bit of number 0
		// 0x00000010 is the bit of number 1
		int bitFlag = (byteArray[byteIndex] >> bitIndex) & 0x01;
		
		return (bitFlag > 0);
	}

	public boolean getBooleanData() {
		if(this.isBooleanData()) {
			return DeviceDataUtils.isPositive(this.numericData.intValue());
		} else {
			throw new RuntimeException("Not boolean data!");
		}
	}
	
	public byte[] getByteArrayData() {
		if(this.isByteArrayData()) {
			return byteArrayData;
		} else {
			throw new RuntimeException("Invalid data type");
		}
	}
	
	public ValueDataType getDataType() {
		return this.dataTypeReference;
	}

	/**
	 * Get data without knowing the type. Only shall be used in spots where we access re-useable code. 
	 * In most cases we want our raw data to be typesafe!
	 */
	public int getIntegerData() {
		if(this.isNumericData()) {
			return numericData.intValue();
		} else {
			throw new RuntimeException("Invalid data type");
		}
	}
	
	/**
	 * There is no type check here. On non-numeric data this dereferences null and throws a
	 * NullPointerException rather than the "Invalid data type" error of getIntegerData.
	 */
	public int getIntegerValue() {
		return this.numericData.intValue();
	}
	
	public long getLongData() {
		if(this.isNumericData()) {
			return numericData.longValue();
		} else {
			throw new RuntimeException("Invalid data type");
		}
	}
	
	/**
	 * There is no type check here. Non-numeric data throws a NullPointerException.
	 */
	public long getLongValue() {
		return this.numericData.longValue();
	}
	
	public FixedNumber getNumericData() {
		if(this.isNumericData()) {
			return this.numericData;
		} else {
			throw new RuntimeException("Not numeric data!");
		}
	}
	
	/**
	 * Swaps the bytes within each two byte pair of the bit field
	 * So 12 34 56 78 transforms into 34 12 78 56
	 */
	public byte[] getStraightBitFieldData() {
		if(this.isBitFieldData()) {
			ByteArrayWriter writer = new ByteArrayWriter();
			
			try {
				// The loop moves two bytes per pass (i++ plus the i = i + 1 below) and stops
				// before a lone last byte. So 12 34 56 78 9A gives 34 12 78 56, and the odd byte
				// is dropped.
				for(int i=0; i<this.byteArrayData.length-1; i++) {
					byte[] byteArray = ArrayUtils.subarray(this.byteArrayData, i, i+2);
					ArrayUtils.reverse(byteArray);
					writer.write(byteArray);
					i = i + 1;
				}
			} catch (IOException e) {
				Logger.logException(e);
			}
			
			return writer.toByteArray();
		} else {
			throw new RuntimeException("Invalid data type");
		}
	}
	
	public String getStringData() {
		if(this.isStringData()) {
			return stringData;
		} else {
			throw new RuntimeException("Invalid data type");
		}
	}
	
	@Override
    public int hashCode() {
		int hash = 17;
        
		// Byte array and bit field contents are not hashed, so only the data type decides their
		// hash. This stays consistent with equals, which also requires equal types.
		hash = hash * 31 + getDataType().hashCode();
		
		if(this.isNumericData()) {
			hash = hash + numericData.hashCode() * 17;
		}
		
		hash = hash + stringData.hashCode();
		
		return hash;
	}

	/**
	 * @param increment the amount to add
	 * @throws NotIncrementDecrementableValueException 
	 */
	public void incrementValue(int increment) throws NotIncrementDecrementableValueException {
		if(!isNumericData()) {
			throw new NotIncrementDecrementableValueException("No incrementation strategy found for value's data type: " + this.dataTypeReference.toString());
		} else {
			// make a backup in case addition is not possible -> overflow
			FixedNumber number = numericData.copy();

		    try {
		    	this.numericData = this.numericData.add(ValueRawData.instantiateNumeric(this.dataTypeReference, increment).getNumericData());
		    } catch (NumberOverflowException e) {
		    	// restore old value
		    	this.numericData = number;
		    }
		}
	}
	
	public boolean isGreaterThan(ValueRawData valueRawData) {
		return (this.compareTo(valueRawData) > 0);
	}
	
	public boolean isLessThan(ValueRawData valueRawData) {
		return (this.compareTo(valueRawData) < 0);
	}

	/**
	 * This is also true for BOOLEAN, because booleans are held in numericData as an Int16.
	 */
	public boolean isNumericData() {
		return (this.numericData != null);
	}
	/**
	 * @param stepSize the step size to round to
	 * @param roundingStrategy how to round
	 * @throws NotIncrementDecrementableValueException 
	 */
	public void roundToStepSize(int stepSize, FixedNumber.RoundingStrategy roundingStrategy) throws NotIncrementDecrementableValueException {
		if(!isNumericData()) {
			throw new NotIncrementDecrementableValueException("Not numeric data, cannot round: " + this.dataTypeReference.toString());
		} else {
			// make a backup in case rounding is not possible -> overflow or underflow
			FixedNumber number = numericData.copy();

		    try {
		    	this.numericData = this.numericData.roundTo(stepSize, roundingStrategy);
		    } catch (NumberUnderflowException | NumberOverflowException e) {
		    	// restore old value
		    	this.numericData = number;
		    }
		}
	}
	
	/**
	 * Sets a single bit flag
	 * @param bitNumber the bit's number, 0 being the rightmost bit
	 * @param bitValue the bit's value
	 */
	public void setBitFlag(int bitNumber, boolean bitValue) {
		if(!isBitFieldData()) {
			throw new RuntimeException("Cannot set bit flag! Not bitfield data!");
		}
		
		// getBitFieldData returns the stored array itself, so the write below changes this value
		// directly. The reassignment at the end stores the same array again.
		byte[] byteArray = getBitFieldData();
		
		int byteIndex = BitFieldFactory.getByteIndex(byteArray, bitNumber);
		int bitIndex = BitFieldFactory.getBitIndex(bitNumber);
		// 0x00000001 is the bit of number 0
		// 0x00000010 is the bit of number 1
		// 0x10000000 is the bit of number 7, etc.
		if(bitValue) {
			// set a bit
			byteArray[byteIndex] |= (1 << bitIndex);
		} else {
			// clear a bit
			byteArray[byteIndex] &= ~(1 << bitIndex);
		}
		this.byteArrayData = byteArray;
	}
	
	@Override
	public String toString() {
		String valueString = this.getDataType().toString() + ": ";
		
		// TODO what to do with null values?
		switch(this.getDataType()) {
			case STRING:
				valueString += this.getStringData();
				break;
			case UINT_16:
			case UINT_32:
			case UINT_48:
			case SINT_16:
				valueString += this.getNumericData();
				break;
			case BYTE_ARRAY:
				valueString += AppUtils.bytesToHex(this.getByteArrayData());
				break;
			case BIT_FIELD:
				// BIT FIELDS LIE AS BYTE ARRAYS
				valueString += AppUtils.bytesToBinary(this.getBitFieldData());
				break;
			case BOOLEAN:
				// BOOLEAN is printed as true or false, not as its stored number.
				valueString += this.getBooleanData();
				break;
			default:
				valueString += "UNHANDLED DATA FORMAT";
		}
		
		return valueString;
	}
	
	/**
	 * flips a single bit flag (inverts it's value)
	 * @param bitNumber the bit's number, 0 being the rightmost bit
	 */
	public void toggleBitFlag(int bitNumber) {
		if(!isBitFieldData()) {
			throw new RuntimeException("Cannot set bit flag! Not bitfield data!");
		}
		
		byte[] byteArray = getBitFieldData();
		
		int byteIndex = BitFieldFactory.getByteIndex(byteArray, bitNumber);
		int bitIndex = BitFieldFactory.getBitIndex(bitNumber);
		// 0x00000001 is the bit of number 0
		// 0x00000010 is the bit of number 1
		// 0x10000000 is the bit of number 7, etc.
		byteArray[byteIndex] = (byte) (byteArray[byteIndex] ^ 1 << bitIndex);
		this.byteArrayData = byteArray;
	}

	@Override
	public int compareTo(ValueRawData comparedValueRawData) {
		if(this.getDataType() != comparedValueRawData.getDataType()) {
			// Values of different data types have no order. equals checks the type itself so it
			// never reaches this throw.
			throw new RuntimeException("ValueRawData type mismatch");
		}
		
		switch(this.getDataType()) {
			case BIT_FIELD:
				return ByteArrayComparator.compareBytes(this.getBitFieldData(), comparedValueRawData.getBitFieldData());
			case BYTE_ARRAY:
				return ByteArrayComparator.compareBytes(this.getByteArrayData(), comparedValueRawData.getByteArrayData());
			case STRING:
				return this.getStringData().compareTo(comparedValueRawData.getStringData());
			case UINT_32:
			case UINT_48:	
				// Unsigned 32 and 48 bit values are compared through their long value. The
				// remaining numeric types, including BOOLEAN, are compared through their int value
				// in the default branch.
				long thisData = this.getLongData();
				long comparedDataValue = comparedValueRawData.getLongData();
				if(thisData < comparedDataValue) {
					return -1;
				} else if (thisData > comparedDataValue) {
					return 1;
				} else {
					return 0;
				}
			default:
				int thisDataValue = this.getIntegerData();
				// comparedDataValue is the long declared in the UINT_32 case. All cases of a
				// switch share one scope, so moving or deleting that case breaks this line.
				comparedDataValue = comparedValueRawData.getIntegerData();
				if(thisDataValue < comparedDataValue) {
					return -1;
				} else if (thisDataValue > comparedDataValue) {
					return 1;
				} else {
					return 0;
				}
		}
	}
}
