package com.telranix.compression;

import java.util.Map;

/**
 * Compresses a plain text string into a URI64 string.
 *
 * The compression process is outlined below.
 * <ol>
 *   <li> Compute the checksum of the plain text string
 *   <li> Apply String replacements
 *   <li> Write two 6bit header symbols holding the compression version and the low 6 bits of the text length
 *   <li> Iterate per character of the text
 *   <li> Lookup huffman code of character
 *   <li> Embed code into compressed string
 *   <li> Embed the huffman code of ASCII 000 into compressed string
 *   <li> Pad the remaining bits with zeros up to a full 6bit symbol
 *   <li> Append the checksum as three characters
 * </ol>
 */
class PayloadEncoder {
    /**
     * URI64 alphabet, where a character's position is its 6bit value (64 characters). It must
     * match PayloadDecoder.ALPHABET character for character.
     */
    private static final String ALPHABET = ".0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /**
     * Each search resumes just past the inserted replacement, so text produced by one replacement
     * is never matched again.
     */
    private static void replaceAll(StringBuilder sb, String toReplace, String replacement) {
        int index = sb.indexOf(toReplace);
        int oldIndex = -1;
        while (index >= 0 && index >= oldIndex) {
            sb.replace(index, index + toReplace.length(), replacement);
            oldIndex = index + replacement.length();
            index = sb.indexOf(toReplace, oldIndex);
        }
    }

    /**
     * Replaces every occurrence of a sequence contained in the supplied <tt>replacements</tt> array
     * with the single character whose code is the sequence's index plus one.
     *
     * @param replacements the sequences to replace
     * @param input the text
     * @return the text with all replacements applied
     */
    public static String applyReplacements(String[] replacements, String input) {
        StringBuilder text = new StringBuilder(input);

        // Entries are applied in array order, so a later sequence cannot match text that an
        // earlier entry has already collapsed. Code 0 marks the end of the text and the decoder
        // expands only codes 1 to 31, so the table can hold at most 31 entries.
        for (int idx = 0; idx < replacements.length; idx++) {

            String toReplace = replacements[idx];
            char replace = (char)(idx + 1);

            replaceAll(text, toReplace, String.valueOf(replace));
        }
        return text.toString();
    }

    /**
     * Compresses the plain text string to a URI64 compressed string.
     *
     * @param englishString plaintext string for compression.
     * @param compressionVersion version of the replacement and huffman tables to use.
     *
     * @return URI64 compressed string.
     *
     * @throws PayloadException if a table is missing or a character has no huffman code
     */
    public static String compress(String englishString, int compressionVersion) throws PayloadException {

        // Both tables are fetched before either is checked; a missing replacement table is the
        // error reported when both are absent.
        String[] replacements = CompressionTables.getInstance().getReplacements(compressionVersion);
        Map<Character, HuffmanCode> huffmanTable = CompressionTables.getInstance().getHuffmanTable(compressionVersion);
        if (replacements == null) {
            throw new PayloadException("Replacement table not available for compression version: " + compressionVersion);
        }
        if (huffmanTable == null) {
            throw new PayloadException("Huffman table not available for compression version: " + compressionVersion);
        }
        // Compute checksum
        int checksum = Checksum.checksum(englishString);

        // Replace the table's sequences with single characters.
        englishString = applyReplacements(replacements, englishString);

        // Huffman-encode the whole string
        BitWriter out = new BitWriter(huffmanTable);

        // The compression version and length fields come first, split over two 6bit symbols.
        // First the lower 3 bits of the length are sent with the upper 3 bits of the version number
        int paddingLength = (englishString.length() & 0x0007) << 3;
        // shift the version upper bits down back into place
        int padWithVersionData = paddingLength | ((compressionVersion & 0x0038) >>> 3);
        // Example with version 10 and a replaced length of 13: the first symbol is (5 << 3) | 1 =
        // 41 and the second is 8 | 2 = 10, giving "d9". Only the low 6 bits of the length and of
        // the version are sent.
        HuffmanCode outStream = new HuffmanCode(6, padWithVersionData);
        // The buffer is empty here, so each header value becomes exactly one output character.
        BitWriter.write(out, outStream);

        // Send the next 3 bits of the length and lower 3bits of the version
        int lengthWithVersionData = (englishString.length() & 0x0038) | (compressionVersion & 0x0007);
        outStream = new HuffmanCode(6, lengthWithVersionData);
        BitWriter.write(out, outStream);

        // Now for the meaningful payload
        for (int i=0; i < englishString.length(); i++) {
            char c=englishString.charAt(i);

            // Every character after replacement, including codes 1 to 31, needs an entry. One
            // unmapped character fails the whole compression.
            final HuffmanCode huffmanCode = huffmanTable.get(c);

            if (huffmanCode == null) {
                throw new PayloadException("Uncompressed payload contains invalid character: '"+c+"' (ASCII code " + (int)c + ") at index " + i);
            }

            BitWriter.write(out, huffmanCode);
        }

        // Adds the '\0' terminator, the zero padding and the checksum, in that order.
        return BitWriter.finish(out, checksum);
    }

    /**
     * Packs variable-length codes most significant bit first and emits one URI64 character for
     * each full 6 bits.
     */
    public static class BitWriter {

        private int bitCount = 0;
        private int bitBuffer = 0;
        private final StringBuilder out = new StringBuilder();
        private final Map<Character, HuffmanCode> codeTable;

        public static String finish(BitWriter writer, int bitChecksum) {
            return writer.finishWithChecksum(bitChecksum);
        }

        private BitWriter(Map<Character, HuffmanCode> codeTable) {
            this.codeTable = codeTable;
        }

        public static void write(BitWriter writer, HuffmanCode code) {
            writer.emitSymbols(code);
        }

        private void emitSymbols(HuffmanCode code) {

            // Append the bits from the new huffman code to the bit buffer
            bitBuffer = (bitBuffer << code.bitLength) | code.bits;
            bitCount += code.bitLength;

            // Pop every complete 6bit symbol out of the buffer.
            // If the bitCount stays below 6 the loop isn't entered and the bits wait in the buffer
            while (bitCount >= 6) {
                // Example: with bitCount 8 and buffer 0b10110111, index is 0b101101 = 45, leaving
                // 0b11 with bitCount 2.
                int index = (bitBuffer >> (bitCount - 6)) & 0x3f;
                char c = ALPHABET.charAt(index);
                out.append(c);
                // The top bits equal index, so XOR clears exactly them and keeps only the low
                // bitCount - 6 bits.
                bitBuffer ^= (index << (bitCount-6)); // Subtract the printed character from the current bitBuffer
                bitCount -= 6;
            }
        }

        private String finishWithChecksum(int bitChecksum) {

            // The checksum must lie in 0..262143 (18 bits). c0 is not masked, so a larger or
            // negative value indexes outside ALPHABET.
            int c0 = bitChecksum >> 12;
            int c1 = (bitChecksum >> 6) & 0x3f;
            int c2 = bitChecksum & 0x3f;

            // The table must contain a code for '\0'. Without one, emitSymbols fails with a
            // NullPointerException.
            HuffmanCode code = codeTable.get('\0');

            // Terminate with the code of ASCII 000
            emitSymbols(code);

            // there are up to 5 bits left over
            if (bitCount > 0) {
                // Pad the remaining bits with zeros to complete the last symbol
                code = new HuffmanCode(6 - bitCount, 0x00);
                // The decoder stops at the terminator, so these padding bits are never read as
                // codes.
                emitSymbols(code);
            }

            // Then print the final three characters the bitChecksum
            out.append(ALPHABET.charAt(c0)).append(ALPHABET.charAt(c1)).append(ALPHABET.charAt(c2));

            return out.toString();
        }
    }
}
