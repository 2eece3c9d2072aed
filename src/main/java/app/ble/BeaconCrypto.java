/*
 * Decrypts beacon payloads with two AES keys: only the first 16 bytes are decrypted, and any bytes
 * past that are passed through unchanged. decryptBeacon brings that block to exactly 16 bytes,
 * runs it through cipherB and then cipherA, and appends the untouched tail. Both ciphers live in a
 * single CipherHolder that is created when the class loads and is shared by every call.
 */
package app.ble;

import app.device.util.DeviceDataUtils;

import logging.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ArrayUtils;

public abstract class BeaconCrypto {

    /**
     * Built once when the class is initialised, so every decryptBeacon call reuses the same two
     * Cipher objects.
     */
    static CipherHolder ciphers = new CipherHolder();

    /**
     * The original length is kept because padToBlock has already truncated or padded the block. A
     * 20-byte beacon gives 16 decrypted bytes plus bytes 16 to 19 as they were, 20 bytes in all. A
     * 10-byte beacon gets 6 zero bytes added and comes back as 16 bytes, longer than the input.
     */
    public static byte[] decryptBeacon(byte[] beacon){
        int size = beacon.length;

        byte[] block = padToBlock(beacon);


        try {
            // The order matters: the block is decrypted with key B first, and that output is then
            // decrypted with key A.
            byte[] decryptedBlock = applyCipherA(applyCipherB(block));

            if(size > 16){
                // The end index is past the array, and subarray clamps it to the length, so the
                // whole tail after byte 16 is copied.
                return DeviceDataUtils.concatBytes(decryptedBlock, ArrayUtils.subarray(beacon, 16, beacon.length + 1));
            }
            else{
                return decryptedBlock;
            }

        } catch (BadPaddingException | IllegalBlockSizeException ex) {
            Logger.logError(ex, "Cannot decrypt beacon packet!");
            // On failure the caller still gets a full 16-byte block of zeros, not null.
            return new byte[16];
        }

    }

    private static byte[] applyCipherA(byte[] block) throws BadPaddingException, IllegalBlockSizeException {
        return ciphers.cipherA.doFinal(block);
    }

    private static byte[] applyCipherB(byte[] block) throws BadPaddingException, IllegalBlockSizeException {
        return ciphers.cipherB.doFinal(block);
    }

    /**
     * ECB with NoPadding accepts only whole 16-byte blocks. Shorter input is therefore zero-filled
     * up to 16 bytes, and longer input is cut to its first 16.
     */
    private static byte[] padToBlock(byte[] beacon){
        int len = beacon.length;

        if(len < 16){
            byte[] padding = new byte[(16 - len)];
            return DeviceDataUtils.concatBytes(beacon, padding);
        }
        else{
            return ArrayUtils.subarray(beacon, 0, 16);
        }
    }




    private static class CipherHolder {
        private byte[] keyA;
        private byte[] keyB;
        private Cipher cipherA;
        private Cipher cipherB;

        public CipherHolder(){
            keyA = buildKeyA();
            keyB = buildKeyB();

            try {
                SecretKeySpec spec = new SecretKeySpec(keyA, "AES");
                cipherA = Cipher.getInstance("AES/ECB/NoPadding");
                cipherA.init(Cipher.DECRYPT_MODE, spec);

                spec = new SecretKeySpec(keyB, "AES");
                cipherB = Cipher.getInstance("AES/ECB/NoPadding");
                cipherB.init(Cipher.DECRYPT_MODE, spec);

            }catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException ex){
                Logger.logError(ex, "Cannot init CipherProcessor!");
            }
        }
    }

    private static byte[] buildKeyA(){
        byte[] chunk0 = new byte[]{};
        byte[] chunk1 = new byte[]{};
        byte[] chunk2 = new byte[]{};
        byte[] chunk3 = new byte[]{};


        return DeviceDataUtils.concatBytes(chunk0, chunk1, chunk2, chunk3);
    }

    private static byte[] buildKeyB(){
        byte[] chunk0 = new byte[]{};
        byte[] chunk1 = new byte[]{};
        byte[] chunk2 = new byte[]{};
        byte[] chunk3 = new byte[]{};


        return DeviceDataUtils.concatBytes(chunk0, chunk1, chunk2, chunk3);
    }
}
