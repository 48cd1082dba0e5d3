/*
 * Standard-alphabet Base64 with '=' padding, built on two lookup tables that the static block
 * fills. encode converts whole 3-byte groups to four characters and then pads a one- or two-byte
 * tail. decode compacts out whitespace, requires a length that is a multiple of four, validates
 * each character, and handles the last quadruple's padding separately. It returns null on any
 * invalid input, and null in either direction maps to null.
 */
package com.veltevan.bravelove.util;

/**
 * 提供Base64编码 解码功能
 */
public final class Base64 {

    private static final int BYTE_RANGE = 128;

    private static final int ENCODE_TABLE_SIZE = 64;

    private static final int BITS_PER_GROUP = 3 * 8;

    private static final int BITS_PER_BYTE = 8;

    private static final int HALF_BYTE = 4 * 4;

    private static final int ENCODED_UNIT = 4;

    private static final char PAD_CHAR = '=';

    /**
     * Masks the sign bit of a byte (0x80), used to test for negative tail bytes.
     */
    private static final int SIGN_BIT = -128;

    private static final boolean URL_SAFE = false;

    /**
     * Entries hold 0xff, which reads back as -1 as a byte, for any character outside the alphabet;
     * isValid checks for that -1.
     */
    private static final byte[] DECODE_TABLE = new byte[BYTE_RANGE];

    private static final char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

    static {
        for (int i = 0; i < BYTE_RANGE; ++i) {
            DECODE_TABLE[i] = (byte) 0xff;
        }
        for (int i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 0, j = 26; i + j <= 51; ++i) {
            ENCODE_TABLE[i + j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i + j <= 61; ++i) {
            ENCODE_TABLE[i + j] = (char) ('0' + i);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    /**
     * 判断val字符是否是空格，回车符，换行符，制表符。
     *
     * @param val 待判断的字符
     * @return boolean
     */
    private static boolean isWhitespace(char val) {
        return val == ' ' || val == '\r' || val == '\n' || val == '\t';
    }

    /**
     * 判断val是否是填充字符'='
     *
     * @param val
     * @return boolean
     */
    private static boolean isPad(char val) {
        return val == PAD_CHAR;
    }

    /**
     * 判断val是否有效字符
     *
     * @param val
     * @return boolean
     */
    private static boolean isValid(char val) {
        // The range check comes first, so characters of 128 and above never index past the table.
        return val < BYTE_RANGE && DECODE_TABLE[val] != -1;
    }

    public static String encode(byte[] base64Bytes) {
        if (base64Bytes == null) {
            return null;
        }

        // Example: 5 bytes give 40 bits, so one full group with 16 bits left over, and an output
        // of 8 characters.
        int bitNum = base64Bytes.length * BITS_PER_BYTE;
        if (bitNum == 0) {
            return "";
        }
        int remainBitNum = bitNum % BITS_PER_GROUP;
        int groupNum = bitNum / BITS_PER_GROUP;
        char[] encodedChars = new char[remainBitNum != 0 ? (groupNum + 1) * ENCODED_UNIT : groupNum * ENCODED_UNIT];

        int offset = 0;
        int charsOffset = 0;

        for (int i = 0; i < groupNum; ++i) {
            byte bits1 = base64Bytes[offset++];
            byte bits2 = base64Bytes[offset++];
            byte bits3 = base64Bytes[offset++];

            // 1111
            byte mask4Bits = (byte) ((1 << 4) - 1);
            // 11
            byte mask2Bits = (byte) ((1 << 2) - 1);

            byte b0;
            byte b1;
            byte b2;
            // For negative bytes >> sign-extends, and XOR with 0xC0 clears the copied sign bits so
            // b0 stays 0 to 63. For example, 0xFF gives -1 ^ 0xC0, which narrows to 63.
            if (bits1 < 0) {
                b0 = (byte) (bits1 >> 2 ^ 0xC0);
            } else {
                b0 = (byte) (bits1 >> 2);
            }
            if (bits2 < 0) {
                // The same correction with 0xF0 keeps the high nibble of bits2 in 0 to 15.
                b1 = (byte) (bits2 >> 4 ^ 0xF0);
            } else {
                b1 = (byte) (bits2 >> 4);
            }

            if (bits3 < 0) {
                // 0xFC leaves only the top two bits of bits3, as 0 to 3.
                b2 = (byte) (bits3 >> 6 ^ 0xFC);
            } else {
                b2 = (byte) (bits3 >> 6);
            }

            encodedChars[charsOffset++] = ENCODE_TABLE[b0];
            // The low 2 bits of bits1 become the top of the 6-bit index, and the high 4 bits of
            // bits2 fill the rest.
            encodedChars[charsOffset++] = ENCODE_TABLE[b1 | (bits1 & mask2Bits) << 4];
            encodedChars[charsOffset++] = ENCODE_TABLE[b2 | (bits2 & mask4Bits) << 2];
            encodedChars[charsOffset++] = ENCODE_TABLE[bits3 & 0x3f];
        }

        // One leftover byte gives two characters followed by "==".
        if (remainBitNum == BITS_PER_BYTE) {
            byte bits = base64Bytes[offset];
            byte mask2Bits = (byte) ((1 << 2) - 1);


            byte b0;
            if ((bits & SIGN_BIT) == 0) {
                b0 = (byte) (bits >> 2);
            } else {
                b0 = (byte) (bits >> 2 ^ 0xC0);
            }

            encodedChars[charsOffset++] = ENCODE_TABLE[b0];
            encodedChars[charsOffset++] = ENCODE_TABLE[(bits & mask2Bits) << 4];
            encodedChars[charsOffset++] = PAD_CHAR;
            encodedChars[charsOffset++] = PAD_CHAR;
        } else if (remainBitNum == BITS_PER_GROUP - BITS_PER_BYTE) {
            byte bits1 = base64Bytes[offset];
            byte bits2 = base64Bytes[offset + 1];
            byte mask4Bits = (byte) ((1 << 4) - 1);
            byte mask2Bits = (byte) ((1 << 2) - 1);

            byte b0;
            byte b1;
            if ((bits1 & SIGN_BIT) == 0) {
                b0 = (byte) (bits1 >> 2);
            } else {
                b0 = (byte) (bits1 >> 2 ^ 0xC0);
            }
            if ((bits2 & SIGN_BIT) == 0) {
                b1 = (byte) (bits2 >> 4);
            } else {
                b1 = (byte) (bits2 >> 4 ^ 0xF0);
            }

            encodedChars[charsOffset++] = ENCODE_TABLE[b0];
            encodedChars[charsOffset++] = ENCODE_TABLE[b1 | (bits1 & mask2Bits) << 4];
            encodedChars[charsOffset++] = ENCODE_TABLE[(bits2 & mask4Bits) << 2];
            encodedChars[charsOffset++] = PAD_CHAR;
        }

        return new String(encodedChars);

    }

    public static byte[] decode(String encodedString) {

        if (encodedString == null) {
            return null;
        }

        char[] base64Data = encodedString.toCharArray();

        // Whitespace is squeezed out of the copied char array, and len counts the characters that
        // remain.
        int len = removeWhitespace(base64Data);
        int length = len;

        if (length % ENCODED_UNIT != 0) {
            return null;
        }

        int numberQuadruple = length / ENCODED_UNIT;

        // Empty or all-whitespace input decodes to an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte[] decodedData = null;

        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;

        char d1;
        char d2;
        char d3;
        char d4;

        int i = 0;
        int j = 0;
        int pad = 0;
        // Sized for full quadruples; a padded final quadruple is copied into a shorter array
        // instead.
        decodedData = new byte[(numberQuadruple) * 3];

        // All quadruples except the last are decoded here. '=' fails isValid, so padding anywhere
        // before the last quadruple returns null.
        for (; i < numberQuadruple - 1; i++) {

            if (!isValid((d1 = base64Data[j++]))
                    || !isValid((d2 = base64Data[j++]))
                    || !isValid((d3 = base64Data[j++]))
                    || !isValid((d4 = base64Data[j++]))) {
                return null;
            }

            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];

            // Reassembles 24 bits: 6 bits from b1 plus 2 from b2, then 4 plus 4, then 2 plus 6.
            // Table values are 0 to 63, so the shifts see no sign bits.
            decodedData[pad++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[pad++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[pad++] = (byte) (b3 << 6 | b4);
        }

        if (!isValid((d1 = base64Data[j++])) || !isValid((d2 = base64Data[j++]))) {
            return null;
        }

        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = base64Data[j++];
        d4 = base64Data[j++];

        if (!isValid(d3) || !isValid(d4)) {
            // "xx==" decodes to one byte, and the unused low 4 bits of b2 must be zero. For
            // example, "TQ==" gives 'M'.
            if (isPad(d3) && isPad(d4)) {
                if ((b2 & 0xf) != 0)
                {
                    return null;
                }
                // Here pad equals i * 3, the index of the first byte after the full quadruples.
                byte[] temp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, temp, 0, i * 3);
                temp[pad] = (byte) (b1 << 2 | b2 >> 4);

                return temp;
            } else if (!isPad(d3) && isPad(d4)) {
                b3 = DECODE_TABLE[d3];
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] temp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, temp, 0, i * 3);
                temp[pad] = (byte) (b1 << 2 | b2 >> 4);
                temp[pad + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return temp;
            } else {
                // Padding in the third position with a real character in the fourth, or similar
                // mixes, is rejected.
                return null;
            }
        }

        b3 = DECODE_TABLE[d3];
        b4 = DECODE_TABLE[d4];

        decodedData[pad++] = (byte) (b1 << 2 | b2 >> 4);
        decodedData[pad++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
        decodedData[pad++] = (byte) (b3 << 6 | b4);

        return decodedData;
    }

    /**
     * 去掉数组中的空白字符，返回剩余字符的个数
     *
     * @param chars
     * @return
     */
    private static int removeWhitespace(char[] chars) {
        // Compacts non-whitespace characters to the front in place. Entries past the returned
        // count are left as they were, so callers must use only that count.
        if (chars == null)
            return 0;
        else {
            // Just copy and shrink the array on the fly
            int j = 0;
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                if (!isWhitespace(chars[i]))
                    chars[j++] = chars[i];
            }
            return j;
        }
    }
}
