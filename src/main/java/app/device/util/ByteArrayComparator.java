/*
 * Compares byte arrays lexicographically as unsigned values, returning the first byte difference,
 * else the length difference; {1} sorts before {1, 0}.
 */
package app.device.util;

public abstract class ByteArrayComparator {
    public static int compareBytes(byte[] A, byte[] B) {
        int i = 0;
        int j = 0;
        while (i < A.length && j < B.length) {
            int a = A[i] & 0xFF;
            int b = B[j] & 0xFF;
            if (a != b) {
                return a - b;
            }
            i++;
            j++;
        }
        return A.length - B.length;
    }
}
