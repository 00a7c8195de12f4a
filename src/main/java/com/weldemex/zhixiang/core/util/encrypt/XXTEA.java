/*
 * Packs the input bytes into little-endian 32-bit words with the byte count appended as one more
 * word, runs the mixing rounds over the whole word array with a 16-byte key, and unpacks every
 * word back to bytes. encryptToBase64String feeds encrypt(byte[]), which prepares both arrays with
 * fixKey and toIntArray before the word-level encrypt and toByteArray. The output keeps the length
 * word, so 5 input bytes become 2 data words plus 1 length word, 12 bytes in all.
 */
package com.weldemex.zhixiang.core.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA block cipher (Wheeler and Needham), used to send passwords to the school server. The key
 * is the UTF-8 bytes of the given string, cut or zero-padded to 16 bytes; the data's byte length
 * is stored in the last word before encrypting.
 */
public final class XXTEA {
    private static final int DELTA = 0x9E3779B9;

    private XXTEA() {
    }

    /**
     * Encrypts the UTF-8 bytes of data and returns them Base64-encoded (no line breaks).
     */
    public static String encryptToBase64String(String data, String key) {
        byte[] encrypted = encrypt(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        // An empty input is returned as it is, unencrypted, so the Base64 form is the empty
        // string.
        if (data.length == 0) {
            return data;
        }
        return toByteArray(encrypt(toIntArray(data, true), toIntArray(fixKey(key), false)), false);
    }

    /**
     * Java precedence makes this ((z>>>5 ^ y<<2) + (y>>>3 ^ z<<4)) ^ ((sum ^ y) + (k[(p&3)^e] ^
     * z)); moving a parenthesis changes the cipher.
     */
    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        // A single word is left as it is; encrypt(byte[]) always passes at least two words because
        // of the appended length word.
        if (n < 1) {
            return v;
        }
        // The round count shrinks as the array grows: 3 words give 6 + 52/3 = 23 rounds.
        int p, q = 6 + 52 / (n + 1);
        int z = v[n], y, sum = 0, e;
        while (q-- > 0) {
            sum = sum + DELTA;
            e = sum >>> 2 & 3;
            // Each word is updated in place from its already-updated left neighbour z and its
            // not-yet-updated right neighbour y; after the loop p equals n, and the last word
            // wraps around to v[0] as its right neighbour.
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    /**
     * A shorter key is zero-padded (a 10-byte key gets 6 zero bytes), a longer one is cut to its
     * first 16 bytes.
     */
    private static byte[] fixKey(byte[] key) {
        if (key.length == 16) return key;
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(key.length, 16));
        return fixed;
    }

    private static int[] toIntArray(byte[] data, boolean includeLength) {
        // Word count is the byte count divided by 4, rounded up: 5 bytes need 2 words.
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result;
        if (includeLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }
        for (int i = 0; i < data.length; i++) {
            // Byte i lands in word i/4 at bit 8*(i%4), so the first byte is the lowest byte of
            // word 0.
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toByteArray(int[] data, boolean includeLength) {
        int n = data.length << 2;
        if (includeLength) {
            int m = data[data.length - 1];
            n -= 4;
            // With includeLength the last word is taken as the byte count and must fit the
            // remaining words with at most 3 bytes of padding: 2 words (8 bytes) accept counts 5
            // to 8, anything else gives null.
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
