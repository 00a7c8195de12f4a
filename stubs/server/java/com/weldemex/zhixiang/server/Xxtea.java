package com.weldemex.zhixiang.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * XXTEA decryption (the published block cipher, with the length word and 16-byte key padding of
 * the common Java form), for the passwords the app sends as XXTEA.encryptToBase64String(value,
 * key) with the site domain or a fixed word as key.
 */
final class Xxtea {
    private static final int DELTA = 0x9E3779B9;

    private Xxtea() {
    }

    /** The plain text of a Base64 XXTEA value, or null when it is not one under this key. */
    static String decryptBase64(String value, String key) {
        try {
            byte[] data = Base64.getDecoder().decode(value);
            if (data.length == 0 || (data.length & 3) != 0) {
                return null;
            }
            int[] v = decrypt(toInts(data, false), toInts(fixKey(key.getBytes(StandardCharsets.UTF_8)), false));
            byte[] out = toBytes(v, true);
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int p;
        int q = 6 + 52 / (n + 1);
        int z;
        int y = v[0];
        int sum = q * DELTA;
        while (sum != 0) {
            int e = sum >>> 2 & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static byte[] fixKey(byte[] key) {
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
        return fixed;
    }

    private static int[] toInts(byte[] data, boolean includeLength) {
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result = new int[includeLength ? n + 1 : n];
        if (includeLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, boolean includeLength) {
        int n = data.length << 2;
        if (includeLength) {
            int m = data[data.length - 1];
            n -= 4;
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
