/*
 * Presents a byte array as both an InputStream and a DataInput, with one read cursor shared by
 * both views. Only read() touches the array. The wrapped DataInputStream is built over this
 * object, so every typed read pulls its bytes through read() and moves the same position. For
 * example, a buffer of 0x00 0x00 0x01 0x02 makes readInt() return 258 and leaves the position at
 * 4.
 */
package databuffer;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteArrayReader extends InputStream implements DataInput {

    private byte[] buffer;
    /**
     * Index of the next byte to return; it only grows, and there is no way to rewind it.
     */
    private int position;
    private DataInputStream dataStream;

    public ByteArrayReader(byte[] array) {
        buffer = array;
        position = 0;
        // Wrapping this object rather than the array is what keeps typed reads and raw read()
        // calls in step on one cursor.
        dataStream = new DataInputStream(this);
    }

    @Override
    public int read() {
        // Once the array is used up, every call returns -1, which the wrapped stream reports as
        // end of input.
        if (position >= buffer.length) {
            return -1;
        } else {
            // Masking with 0xFF turns a signed byte such as -1 into 255, so a real byte is never
            // mistaken for the -1 end marker.
            return buffer[position++] & 0xFF;
        }
    }

    @Override
    public boolean readBoolean() throws IOException {
        return dataStream.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return dataStream.readByte();
    }

    @Override
    public char readChar() throws IOException {
        return dataStream.readChar();
    }

    @Override
    public double readDouble() throws IOException {
        return dataStream.readDouble();
    }

    @Override
    public float readFloat() throws IOException {
        return dataStream.readFloat();
    }

    @Override
    public void readFully(byte b[]) throws IOException {
        dataStream.readFully(b);
    }

    @Override
    public int readInt() throws IOException {
        // Reads four bytes big-endian through read(); a short tail makes the wrapped stream throw
        // EOFException instead.
        return dataStream.readInt();
    }

    @Override
    public String readLine() throws IOException {
        return dataStream.readLine();
    }

    @Override
    public long readLong() throws IOException {
        return dataStream.readLong();
    }

    @Override
    public short readShort() throws IOException {
        return dataStream.readShort();
    }

    @Override
    public String readUTF() throws IOException {
        return dataStream.readUTF();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return dataStream.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return dataStream.readUnsignedShort();
    }

    @Override
    public int skipBytes(int i) throws IOException {
        return dataStream.skipBytes(i);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        dataStream.readFully(b, off, len);
    }
}
