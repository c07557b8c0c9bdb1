package com.telranix.compression;

class PayloadDecoder {

    /**
     * Input starting with this prefix is treated as plain text and returned unchanged.
     */
    private static final String PREFIX = "TF1";
    /**
     * 'z', the highest character in ALPHABET. The table covers 0..122, so larger characters are
     * rejected before indexing it.
     */
    private static final int MAX_CHAR = 122;
    private static final int INVALID_INDEX = -1;
    private static final int[] DECODE_TABLE = new int[MAX_CHAR + 1];
    // URI64 alphabet; the position of a character is its 6bit value
    private static final String ALPHABET = ".0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    static {

        // Initialise values to 'invalid index'
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = INVALID_INDEX;
        }

        // Overwrite with valid indexes
        for (int i = 0; i < ALPHABET.length(); i++) {
            char c = ALPHABET.charAt(i);
            DECODE_TABLE[c] = i;
        }
    }

    public static String decompress(String compressedString) throws PayloadException {

        String text;
        CompressionTables tables = CompressionTables.getInstance();
        if (isReadable(compressedString)) {
            return compressedString;
        }
        if (compressedString.length() < 4) {
            throw new PayloadException("Compressed payload is too short: " + compressedString);
        }
        // Only the low 3 bits of each header character carry the version. The length bits are
        // ignored.
        int version = parseVersion(compressedString);
        String[] replacements = tables.getReplacements(version);
        DecodeNode root = tables.getDecodeTree(version);

        if (replacements == null || root == null) {
            throw new PayloadException("Unknown payload version: "+version);
        }

        StringBuilder textBuilder = new StringBuilder();

        DecodeNode node = root;
        boolean done = false;

        // Iterate across each supplied character following the two header characters; each one carries 6 bits
        for (int i=2; i < compressedString.length(); i++) {

            // Each 6bit sequence identifies the base64 character, filter out characters outside of URI64
            char b64Encoded = compressedString.charAt(i);
            // This check must come before the table lookup, or a character above 'z' would index
            // past DECODE_TABLE.
            if (b64Encoded > MAX_CHAR) {
                throw new PayloadException("Invalid character (out of range) '" + b64Encoded + "'" +"in payload: " + compressedString);
            }

            int index = DECODE_TABLE[b64Encoded];
            if (index == INVALID_INDEX) {
                throw new PayloadException("Invalid character (no mapping) '" + b64Encoded + "'" + "in payload: " + compressedString);
            }

            // Step through each bit one at a time, noting those that are leaf nodes.
            // Leaf nodes hold either a plain character or a replacement symbol
            // that is expanded on decode.
            for (int bit=5; bit >=0; bit--) {

                // If there's a replacement symbol on decode, lookup and sub.
                if (node.symbol > 0 && node.symbol < 32) {
                    textBuilder.append(replacements[node.symbol - 1]);
                    node = root;
                }
                // A leaf holding a plain character: append it and restart from the root
                if (node.symbol != '\uffff') {
                    textBuilder.append(node.symbol);
                    node = root;
                }

                // Bits are read most significant first, matching BitWriter.
                if (((index >> bit) & 0x01) == 0) {
                    node = node.zero;
                } else {
                    node = node.one;
                }

                // If the node decodes an ASCII 00 character, then we've hit the end of the decompression phase
                if (node.symbol == '\0') {
                    // Decode the checksum
                    for (int k = compressedString.length() - 3; k < compressedString.length(); k++) {
                        if (compressedString.charAt(k) > MAX_CHAR) {
                            throw new PayloadException("Invalid checksum character (out of range) in payload: " + compressedString);
                        }
                    }
                    int c0 = DECODE_TABLE[compressedString.charAt(compressedString.length()-3)];
                    int c1 = DECODE_TABLE[compressedString.charAt(compressedString.length()-2)];
                    int c2 = DECODE_TABLE[compressedString.charAt(compressedString.length()-1)];
                    // Reverses the encoder's split. The checksum is compared against the expanded
                    // text, which is the same text the encoder checksummed before replacements.
                    int bitChecksum = (c0 << 12) | (c1 << 6) | c2;
                    int newBitChecksum = Checksum.checksum(textBuilder.toString());
                    if (bitChecksum != newBitChecksum) {
                        throw new PayloadException("Malformed payload. Checksums do not match. ["+newBitChecksum+"] != ["+bitChecksum+"]");
                    }
                    done = true;
                    break;
                }
            }
            if (done) {
                break;
            }
        }
        // The input ran out without a terminator.
        if (!done) {
            throw new PayloadException("Truncated payload: " + compressedString);
        }
        text = textBuilder.toString();

        return text;
    }

    private static boolean isReadable(String compressedString) {
        return compressedString.startsWith(PREFIX);
    }

    /**
     * Parses the compression version number of the compressed payload string.
     * The first two characters are base64 characters from a-z, A-Z, 0-9 and . or _.
     *
     * @param compressedString compressed string.
     * @return the compression version.
     * @throws PayloadException if the header is too short or not URI64
     */
    public static int parseVersion(String compressedString) throws PayloadException {

        if (compressedString.length() < 2) {
            throw new PayloadException("Compressed payload is too short: " + compressedString);
        }
        char r = compressedString.charAt(0);
        char c = compressedString.charAt(1);
        // Check that the characters are within the valid URI64 range
        if (r > MAX_CHAR || c > MAX_CHAR) {
            throw new PayloadException("Payload header is invalid - beyond URI64: " + compressedString);
        }
        int rInt = DECODE_TABLE[r];
        int cInt = DECODE_TABLE[c];
        // Check that the characters map to valid integers
        if (rInt == INVALID_INDEX || cInt == INVALID_INDEX) {
            throw new PayloadException("Payload header is invalid - non URI64: " + compressedString);
        }
        //We use the bottom 3 bits of each 6bit block to construct the compression version number
        return ((rInt & 0x07) << 3) | (cInt & 0x07);
    }

}
