/*
 * Wraps a java.io.DataInputStream and forwards reads to it. The stream can come from an Android
 * raw resource, a file opened through MyFileManager or FileInputStream, another InputStream, a
 * byte array, or the bytes of a GDataOutputStream. The nested int-array readers decode the
 * count-prefixed layout that GDataOutputStream.writeIntArray writes, and each level reads its own
 * count before its elements. Some constructors can leave the wrapped stream null, so callers on
 * those paths check getDataInputStream() before reading.
 */
package cn.zx.android.client.engine.io;

import cn.fenroto.android.client.manager.MyFileManager;
import cn.zx.android.client.engine.GActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GDataInputStream {
    DataInputStream dataInputStream;

    public GDataInputStream(int i) {
        // The int is passed to openRawResource as an Android resource id, so
        // GActivity.getActivity() must already return a live activity.
        dataInputStream = new DataInputStream(GActivity.getActivity().getResources().openRawResource(i));
    }

    public GDataInputStream(int i, String fileName) {
        // Mode 0 reads through MyFileManager and mode 1 opens the path directly. Any other mode
        // falls to default and leaves dataInputStream null.
        switch (i) {
            default: break;
            case 0: {
                InputStream inputStream = MyFileManager.readFile(fileName, 1);
                if (inputStream != null) {
                    dataInputStream = new DataInputStream(inputStream);
                }
                break;
            }
            case 1:
                try {
                    dataInputStream = new DataInputStream(new FileInputStream(fileName));
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(GDataInputStream.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
        }
    }

    public GDataInputStream(GDataOutputStream gDataOutputStream) {
        // Reads back whatever has been written so far. toBytes only has a buffer when the writer
        // was built with its int constructor.
        dataInputStream = new DataInputStream(new ByteArrayInputStream(gDataOutputStream.toBytes()));
    }

    public GDataInputStream(InputStream inputStream) {
        try {
            dataInputStream = new DataInputStream(inputStream);
            // An empty stream is treated as no stream, and the field becomes null.
            if (dataInputStream.available() <= 0) {
                dataInputStream = null;
            }
        } catch (Exception e) {
            dataInputStream = null;
            e.printStackTrace();
        }
    }
    
    public GDataInputStream(String fileName) {
        this(0, fileName);
    }

    public GDataInputStream(byte[] buffer) {
        dataInputStream = new DataInputStream(new ByteArrayInputStream(buffer));
    }

    public int available() throws IOException {
        return dataInputStream.available();
    }

    public void close() throws IOException {
        dataInputStream.close();
    }

    /**
     * Unlike close, this accepts a null stream and ignores close errors. Setting the field to null
     * makes a second call do nothing.
     */
    public void dispose() {
        if (dataInputStream != null) {
            try {
                dataInputStream.close();
            } catch (IOException ex) {
            }
        }
        dataInputStream = null;
    }

    public DataInputStream getDataInputStream() {
        return dataInputStream;
    }

    public void init() {
    }

    public int read() throws IOException {
        return dataInputStream.read();
    }

    public int read(byte[] buffer) throws IOException {
        return dataInputStream.read(buffer);
    }

    public int read(byte[] buffer, int i, int j) throws IOException {
        return dataInputStream.read(buffer, i, j);
    }

    public boolean readBoolean() throws IOException {
        return dataInputStream.readBoolean();
    }

    public byte readByte() throws IOException {
        return dataInputStream.readByte();
    }

    public char readChar() throws IOException {
        return dataInputStream.readChar();
    }

    public double readDouble() throws IOException {
        return dataInputStream.readDouble();
    }

    public float readFloat() throws IOException {
        return dataInputStream.readFloat();
    }

    public void readFully(byte[] buffer) throws IOException {
        dataInputStream.readFully(buffer);
    }

    public void readFully(byte[] buffer, int i, int j) throws IOException {
        dataInputStream.readFully(buffer, i, j);
    }

    public int readInt() throws IOException {
        return dataInputStream.readInt();
    }

    /**
     * Reads an outer count, then that many blocks in readIntArrayArray's layout.
     */
    public int[][][] readInt3DArray() throws IOException {
        int[][][] values = new int[dataInputStream.readInt()][][];
        for (int i = 0; i < values.length; i++) {
            values[i] = readIntArrayArray();
        }

        return values;
    }

    /**
     * The layout is a big-endian int count followed by that many ints, so the ints 2, 7, 9 give
     * {7, 9}. A count of 0 gives an empty array, and a negative count makes the allocation throw
     * NegativeArraySizeException.
     */
    public int[] readIntArray() throws IOException {
        int[] values = new int[dataInputStream.readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = dataInputStream.readInt();
        }

        return values;
    }

    /**
     * Reads a count, then that many readIntArray records, so {{1},{}} is stored as the ints 2, 1,
     * 1, 0.
     */
    public int[][] readIntArrayArray() throws IOException {
        int[][] values = new int[dataInputStream.readInt()][];
        for (int i = 0; i < values.length; i++) {
            values[i] = readIntArray();
        }

        return values;
    }

    public long readLong() throws IOException {
        return dataInputStream.readLong();
    }

    public short readShort() throws IOException {
        return dataInputStream.readShort();
    }

    /**
     * Uses modified UTF-8 with a two-byte length prefix, which matches
     * GDataOutputStream.writeString.
     */
    public String readString() throws IOException {
        return dataInputStream.readUTF();
    }

    public int readUnsignedByte() throws IOException {
        return dataInputStream.readUnsignedByte();
    }

    public int readUnsignedShort() throws IOException {
        return dataInputStream.readUnsignedShort();
    }

    public void skip(long l) throws IOException {
        dataInputStream.skip(l);
    }

    public void skipBytes(int i) throws IOException {
        dataInputStream.skipBytes(i);
    }
}
