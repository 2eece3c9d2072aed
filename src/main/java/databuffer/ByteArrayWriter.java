/*
 * Collects bytes into a growable array that can be written both as an OutputStream and through
 * typed DataOutput calls. Typed writes go through a DataOutputStream built over this object, so
 * they land in the same array via this class's write overloads. count marks how much of the array
 * holds data; toByteArray() copies exactly that much, while getBuffer() hands out the backing
 * array itself.
 */
package databuffer;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayWriter extends OutputStream implements DataOutput {

    private byte buffer[];
    /**
     * Number of valid bytes, which is also where the next byte is stored; everything past it is
     * spare capacity.
     */
    private int count;
    private DataOutputStream dataStream;

    public ByteArrayWriter() {
        // Starts with room for 128 bytes before the first grow.
        this(128);
    }

    public ByteArrayWriter(int size) {
        buffer = new byte[size];
        dataStream = new DataOutputStream(this);
    }

    @Override
    public void write(byte[] b) throws IOException {
        int newLength = b.length;
        if (count + newLength > buffer.length) {
            // Passes only the missing amount; grow then adds its own slack on top.
            grow(count + newLength - buffer.length);
        }

        for (int i = 0; i < b.length; i++) {
            buffer[count++] = b[i];
        }
    }

    @Override
    public void write(byte b[], int off, int len) {
        if (count + len > buffer.length) {
            grow(count + len - buffer.length);
        }

        for (int i = off; i < off + len; i++) {
            buffer[count++] = b[i];
        }
    }

    /**
     * Grows to the old length plus the shortfall plus 32 spare bytes. For example, with 128 slots,
     * count 120 and a 20-byte write, the shortfall is 12 and the new array has 172 slots. Only the
     * first count bytes are copied across.
     */
    private void grow(int newBytesNumber) {
        int newLength = buffer.length + newBytesNumber + 32;
        byte[] newArray = new byte[newLength];
        for (int i = 0; i < count; i++) {
            newArray[i] = buffer[i];
        }
        // Replacing the array means any array obtained earlier from getBuffer() no longer receives
        // new writes.
        buffer = newArray;
    }

    public int size() {
        return count;
    }

    public byte[] toByteArray() {
        // The copy is sized to count, so spare capacity never appears in the result.
        byte newBuf[] = new byte[count];
        for (int i = 0; i < count; i++) {
            newBuf[i] = buffer[i];
        }
        return newBuf;
    }

    /**
     * Returns the live backing array, which is usually longer than size() and also holds bytes
     * left over from before a reset.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public void reset() {
        // Keeps the capacity and the old contents; later writes overwrite them from the start.
        count = 0;
    }

    @Override
    public void write(int value) {
        if (count + 1 > buffer.length) {
            grow(1);
        }

        // Stores only the low 8 bits of the int, as OutputStream.write(int) requires.
        buffer[count++] = (byte) value;
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        dataStream.writeBoolean(value);

    }

    @Override
    public void writeByte(int value) throws IOException {
        dataStream.writeByte(value);
    }

    @Override
    public void writeBytes(String s) {
        // Each char is cut to its low 8 bits, so one byte is written per char and higher character
        // values lose their upper bits.
        int nChars = s.length();
        for (int i = 0; i < nChars; i++) {
            char c = s.charAt(i);
            write((byte) c);
        }
    }

    @Override
    public void writeChar(int value) throws IOException {
        dataStream.writeChar(value);
    }

    @Override
    public void writeChars(String s) throws IOException {
        dataStream.writeChars(s);
    }

    @Override
    public void writeDouble(double value) throws IOException {
        dataStream.writeDouble(value);
    }

    @Override
    public void writeFloat(float value) throws IOException {
        dataStream.writeFloat(value);
    }

    @Override
    public void writeInt(int value) throws IOException {
        dataStream.writeInt(value);
    }

    @Override
    public void writeLong(long value) throws IOException {
        dataStream.writeLong(value);
    }

    @Override
    public void writeShort(int value) throws IOException {
        dataStream.writeShort(value);
    }

    @Override
    public void writeUTF(String s) throws IOException {
        dataStream.writeUTF(s);
    }
}
