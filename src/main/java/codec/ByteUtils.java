/*
 * Offers static int and long conversions to and from byte arrays, each delegating directly to
 * ByteConversions.
 */
package codec;

import util.ByteConversions;

public class ByteUtils {

    public static byte[] intToBytes(int val) {
        return ByteConversions.intToBytes(val);
    }

    public static int bytesToInt(byte[] arr) {
        return ByteConversions.bytesToInt(arr);
    }

    /**
     * Calls the same conversion as intToBytes, so both return identical bytes; bytesToInt2,
     * longToBytes2 and bytesToLong2 likewise match their unsuffixed partners.
     */
    public static byte[] intToBytes2(int val) {
        return ByteConversions.intToBytes(val);
    }

    public static int bytesToInt2(byte[] arr) {
        return ByteConversions.bytesToInt(arr);
    }

    public static byte[] longToBytes(long val) {
        return ByteConversions.longToBytes(val);
    }


    public static long bytesToLong(byte[] arr) {
        return ByteConversions.bytesToLong(arr);
    }

    public static byte[] longToBytes2(long val) {
        return ByteConversions.longToBytes(val);
    }


    public static long bytesToLong2(byte[] arr) {
        return ByteConversions.bytesToLong(arr);
    }

}
