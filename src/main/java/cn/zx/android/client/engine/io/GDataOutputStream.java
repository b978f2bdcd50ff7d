/*
 * Encodes primitives, strings and length-prefixed int arrays through a java.io.DataOutputStream.
 * The int constructor writes into an in-memory buffer, and the other constructor writes onto a
 * caller's OutputStream. Only the buffered form can hand its bytes out through toBytes, which
 * GDataInputStream uses to read the same data back.
 */
package cn.zx.android.client.engine.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GDataOutputStream {

    protected ByteArrayOutputStream byteArrayOutputStream;
    protected DataOutputStream dataOutputStream;

    /**
     * The ByteArrayOutputStream is kept in a field so toBytes can copy out everything written.
     */
    public GDataOutputStream(int i) {
        byteArrayOutputStream = new ByteArrayOutputStream();
        dataOutputStream = new DataOutputStream(byteArrayOutputStream);
    }

    /**
     * No buffer is kept here, so byteArrayOutputStream stays null and toBytes has nothing to
     * return.
     */
    public GDataOutputStream(OutputStream outputStream) {
        dataOutputStream = new DataOutputStream(outputStream);
    }

    /**
     * Flushing first pushes out any buffered bytes. A ByteArrayOutputStream still returns its
     * contents after close.
     */
    public void close()
            throws IOException {
        dataOutputStream.flush();
        dataOutputStream.close();
    }

    /**
     * Counts the bytes written through this stream so far, for example 4 after one writeInt.
     */
    public int size() {
        return dataOutputStream.size();
    }

    public byte[] toBytes() {
        return byteArrayOutputStream.toByteArray();
    }

    public void write(int i)
            throws IOException {
        dataOutputStream.write(i);
    }

    public void write(byte buffer[])
            throws IOException {
        dataOutputStream.write(buffer);
    }

    public void write(byte buffer[], int i, int j)
            throws IOException {
        dataOutputStream.write(buffer, i, j);
    }

    public void writeBoolean(boolean flag)
            throws IOException {
        dataOutputStream.writeBoolean(flag);
    }

    public void writeChar(char c)
            throws IOException {
        dataOutputStream.writeChar(c);
    }

    public void writeDouble(double d)
            throws IOException {
        dataOutputStream.writeDouble(d);
    }

    public void writeFloat(float f)
            throws IOException {
        dataOutputStream.writeFloat(f);
    }

    public void writeInt(int i)
            throws IOException {
        dataOutputStream.writeInt(i);
    }

    /**
     * The length goes first so GDataInputStream.readIntArray knows how many ints follow. For
     * example, {5, 6} becomes three ints, or 12 bytes.
     */
    public void writeIntArray(int values[])
            throws IOException {
        dataOutputStream.writeInt(values.length);
        for (int i = 0; i < values.length; i++) {
            dataOutputStream.writeInt(values[i]);
        }

    }

    public void writeLong(long l)
            throws IOException {
        dataOutputStream.writeLong(l);
    }

    /**
     * Only the low 16 bits of the int are written.
     */
    public void writeShort(int i)
            throws IOException {
        dataOutputStream.writeShort(i);
    }

    public void writeString(String s)
            throws IOException {
        dataOutputStream.writeUTF(s);
    }
}
