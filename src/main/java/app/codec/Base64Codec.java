/*
 * Decodes standard Base64 text into bytes. A static table maps each alphabet character to its
 * 6-bit value, and decode reads the input in groups of four characters, packing their 24 bits into
 * up to three bytes.
 */
package app.codec;

import java.util.Arrays;

/**
 * A very simple Base64 Codec implementation.
 */
public abstract class Base64Codec {

    public final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by character code; it holds -1 for every code not in ALPHABET, which includes '='.
     */
    public final static int[] DECODE_TABLE = new int[128];

    static {
        Arrays.fill(DECODE_TABLE, -1);

        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
    }

    public static byte[] decode(String s) {
        // Each trailing '=' removes one output byte. For example, an 8-character input ending in
        // "==" gives 8*3/4-2 = 4 bytes.
        int delta = s.endsWith("==") ? 2 : s.endsWith("=") ? 1 : 0;
        byte[] buffer = new byte[(s.length() * 3) / 4 - delta];
        int mask = 0xFF;
        int index = 0;
        for (int i = 0; i < s.length(); i += 4) {
            int c0 = decodeChar(s.charAt(i));
            int c1 = decodeChar(s.charAt(i + 1));
            buffer[index++] = (byte) (((c0 << 2) | (c1 >> 4)) & mask);
            // Returning once the buffer is full keeps the padding characters from reaching
            // decodeChar, which would throw on '='.
            if (index >= buffer.length) {
                return buffer;
            }
            int c2 = decodeChar(s.charAt(i + 2));
            // c1<<4 can exceed 8 bits, so the mask keeps only the low byte.
            buffer[index++] = (byte) (((c1 << 4) | (c2 >> 2)) & mask);
            if (index >= buffer.length) {
                return buffer;
            }
            int c3 = decodeChar(s.charAt(i + 3));
            buffer[index++] = (byte) (((c2 << 6) | c3) & mask);
        }
        return buffer;
    }

    public static int decodeChar(char c) {
        // Codes of 128 and above fall outside the table and are rejected like unmapped characters.
        int i = c < DECODE_TABLE.length ? DECODE_TABLE[c] : -1;
        if (i == -1) {
            throw new IllegalArgumentException("invalid char: " + c);
        }
        return i;
    }
}
