/*
 * Each method goes through a ByteBuffer, whose default order is big-endian, so intToBytes(1) gives
 * {0, 0, 0, 1}.
 */
package util;

import java.nio.ByteBuffer;

/** Big-endian conversions between numbers and bytes. */
public class ByteConversions {

    public static byte[] intToBytes(int val) {
        return ByteBuffer.allocate(Integer.BYTES).putInt(val).array();
    }

    /**
     * Reads only the first four bytes; a shorter array makes getInt throw
     * BufferUnderflowException.
     */
    public static int bytesToInt(byte[] arr) {
        return ByteBuffer.wrap(arr).getInt();
    }

    public static byte[] longToBytes(long val) {
        return ByteBuffer.allocate(Long.BYTES).putLong(val).array();
    }

    public static long bytesToLong(byte[] arr) {
        return ByteBuffer.wrap(arr).getLong();
    }
}
