/*
 * Decodes standard Base64 text ('+' and '/', with '=' padding) into bytes, using a lookup table
 * built once in the static block.
 */
package unnamed;

public final class Base64Codec {

    private static final char[] alphabet;
    /**
     * 128 entries indexed by ASCII code, each holding that character's 6-bit value or -1 when it
     * is not in the alphabet.
     */
    private static final byte[] decodeTable;

    static {
        String lineSep = System.getProperty("line.separator");
        alphabet = new char[64];

        int i = 0;
        char c;
        // Fills A-Z, a-z, 0-9, '+' and '/' in that order, so each character's index is its 6-bit
        // value.
        for(c = 65; c <= 90; c++) {
            alphabet[i++] = c;
        }

        for(c = 97; c <= 122; c++) {
            alphabet[i++] = c;
        }

        for(c = 48; c <= 57; c++) {
            alphabet[i++] = c;
        }

        alphabet[i++] = 43;
        alphabet[i++] = 47;
        decodeTable = new byte[128];

        for(int j = 0; j < decodeTable.length; j++) {
            decodeTable[j] = -1;
        }

        for(i = 0; i < alphabet.length; i++) {
            decodeTable[alphabet[i]] = (byte)i;
        }
    }

    public static byte[] decode(String source) {
        char[] input = source.toCharArray();
        int inputLen = input.length;
        // Checked on the raw length, padding included; an empty string passes and returns an empty
        // array.
        if(inputLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }

        int inputOff  = 0;
        // Trailing '=' (code 61) is dropped; an '=' anywhere else maps to -1 and fails the check
        // below.
        while(inputLen > 0 && input[(inputOff + inputLen) - 1] == 61) {
            inputLen--;
        }

        // With one '=' on 4 characters, 3 remain and outputLen is 3*3/4 = 2.
        int outputLen = (inputLen * 3) / 4;
        byte[] output = new byte[outputLen];

        int outputOff = 0;
        inputLen   += inputOff;

        while(inputOff < inputLen) {
            char i0 = input[inputOff++];
            char i1 = input[inputOff++];
            // Missing last characters are filled with 'A', value 0, and the outputLen checks keep
            // their extra bytes out.
            char i2 = (inputOff < inputLen) ? input[inputOff++] : 'A';
            char i3 = (inputOff < inputLen) ? input[inputOff++] : 'A';

            // Checked before the table lookup because only codes 0 to 127 can index the table.
            if(i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            byte b0 = decodeTable[i0];
            byte b1 = decodeTable[i1];
            byte b2 = decodeTable[i2];
            byte b3 = decodeTable[i3];

            if(b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            // Packs four 6-bit values into three bytes: o0 takes b0 and the top 2 bits of b1, o1
            // the low 4 of b1 and top 4 of b2, o2 the low 2 of b2 and all of b3.
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 15) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;

            output[outputOff++] = (byte)o0;
            if(outputOff < outputLen) {
                output[outputOff++] = (byte)o1;
            }

            if(outputOff < outputLen) {
                output[outputOff++] = (byte)o2;
            }
        }

        return output;
    }
}
