package decoder.bitstream;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes the general-purpose field of a bit stream.
 *
 * <p>The field is read in one of three modes, and latch patterns in the stream switch
 * between them:
 * <ul>
 *   <li><b>Numeric</b> — pairs of digits packed into 7 bits</li>
 *   <li><b>Alphanumeric</b> — digits, upper case letters and a few punctuation marks</li>
 *   <li><b>Punctuation</b> — letters of both cases, punctuation marks and space</li>
 * </ul>
 */
final class BitStreamDecoder {

    /**
     * cursor and text are shared fields that each decodeSegment call resets, so one instance must
     * decode only one segment at a time.
     */
    private final SegmentCursor cursor = new SegmentCursor();
    private final StringBuilder text = new StringBuilder();
    private final BitArray bits;

    BitStreamDecoder(BitArray bits) {
        this.bits = bits;
    }

    /**
     * Reads a pair of digits starting at {@code segStart}. A digit value of 10 marks the end of the data.
     * When fewer than 7 bits are left, the last 4 bits hold a single digit (or 0 for none).
     *
     * @param segStart the start position of the numeric block
     * @return the two decoded digits and the position after them
     * @throws FormatException if the block cannot be decoded
     */
    private NumericResult decodeNumeric(int segStart) throws FormatException {

        // With fewer than 7 bits left, isNumericLatchAhead has already made sure at least 4
        // remain, and the position jumps to the end of the array. Example: 4 bits reading 0 give
        // two end markers; reading 6 give digit 5 followed by an end marker.
        if ((segStart + 7) > bits.getSize()) {
            int bitValue = readBits(segStart, 4);
            return bitValue == 0
                    ? new NumericResult(bits.getSize(), 10, 10)
                    : new NumericResult(bits.getSize(), bitValue - 1, 10);
        }
        // isNumericLatchAhead requires one of the first 4 of these 7 bits to be set, so the raw
        // value is at least 8 and the difference is 0 to 119. Example: raw 45 gives 37, which is
        // digits 3 and 4; raw 127 gives 119, which is an end marker (10) then 9.
        int bitValue = readBits(segStart, 7) - 8;
        return new NumericResult(segStart + 7, bitValue / 11, bitValue % 11);
    }

    /**
     * Decodes one character in alphanumeric mode, using 5-bit codes for digits and
     * the end marker and 6-bit codes for letters and punctuation.
     *
     * @param segStart the start position of the character
     * @return the decoded character and the position after it
     */
    private CharResult decodeAlphanumeric(int segStart) {
        // Check the first 5 bit value.
        int bitValue = readBits(segStart, 5);
        // 15 marks the end of the data.
        if (bitValue == 15) {
            return new CharResult(segStart + 5, '$');
        }

        // Example: 5 + 43 = 48 is '0' and 14 + 43 = 57 is '9'.
        if (bitValue >= 5 && bitValue < 15) {
            return new CharResult(segStart + 5, (char) (bitValue + 43));
        }

        // Only values whose first 5 bits are 0–4 or 16–31 get here, so the 6-bit value is 0–9 or
        // 32–63.
        bitValue = readBits(segStart, 6);
        // A through Z.
        if (bitValue >= 32 && bitValue < 58) {
            // Example: 32 + 33 = 65 is 'A' and 57 + 33 = 90 is 'Z'.
            return new CharResult(segStart + 6, (char) (bitValue + 33));
        }

        char c;
        // isAlphanumericLatchAhead refuses 63 and the 6-bit values 0–9. Through the segment loop
        // only 58–62 reach this switch, so the exception is not hit there.
        switch (bitValue) {
            case 58:
                c = 42;
                break;
            case 59:
                c = 44;
                break;
            case 60:
                c = 45;
                break;
            case 61:
                c = 46;
                break;
            case 62:
                c = 47;
                break;
            default:
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + bitValue);
        }

        return new CharResult(segStart + 6, c);
    }

    /**
     * Decodes one character in punctuation mode.
     *
     * <ul>
     *   <li>5-bit codes 5–14: digits; code 15: end of data</li>
     *   <li>Codes 64–89:  ASCII 65–90 (A–Z)</li>
     *   <li>Codes 90–115: ASCII 97–122 (a–z, offset by 7: code 90 → 97, code 115 → 122)</li>
     *   <li>Codes 232–252: punctuation marks, underscore and space</li>
     * </ul>
     *
     * @param segStart the start position of the character
     * @return the decoded character and the position after it
     * @throws FormatException if the code does not map to a character
     */
    private CharResult decodePunctuation(int segStart) throws FormatException {
        int bitValue = readBits(segStart, 5);
        if (bitValue == 15) {
            return new CharResult(segStart + 5, '$');
        }

        if (bitValue >= 5 && bitValue < 15) {
            return new CharResult(segStart + 5, (char) (bitValue + 43));
        }

        // Only 5-bit values 0–4 and 16–31 get here, so the 7-bit value is 0–19 or 64–127.
        bitValue = readBits(segStart, 7);
        // A through Z (codes 64–89 → ASCII 65–90)
        if (bitValue >= 64 && bitValue < 90) {
            return new CharResult(segStart + 7, (char) (bitValue + 1)); // 64+1=65='A' ... 89+1=90='Z'
        }

        // a through z (codes 90–115 → ASCII 97–122, offset by 7)
        if (bitValue >= 90 && bitValue < 116) {
            return new CharResult(segStart + 7, (char) (bitValue + 7));
        }

        // 8-bit codes 232–252: punctuation marks, underscore and space
        char c;
        // Only 7-bit values 0–19 and 116–127 get here, and they read as 8 bits 0–39 or 232–255.
        // isPunctuationLatchAhead admits only 232–252, so the exception is not reached through the
        // segment loop.
        switch (readBits(segStart, 8)) {
            case 232:
                c = 33;
                break;
            case 233:
                c = 34;
                break;
            case 234:
                c = 37;
                break;
            case 235:
                c = 38;
                break;
            case 236:
                c = 39;
                break;
            case 237:
                c = 40;
                break;
            case 238:
                c = 41;
                break;
            case 239:
                c = 42;
                break;
            case 240:
                c = 43;
                break;
            case 241:
                c = 44;
                break;
            case 242:
                c = 45;
                break;
            case 243:
                c = 46;
                break;
            case 244:
                c = 47;
                break;
            case 245:
                c = 58;
                break;
            case 246:
                c = 59;
                break;
            case 247:
                c = 60;
                break;
            case 248:
                c = 61;
                break;
            case 249:
                c = 62;
                break;
            case 250:
                c = 63;
                break;
            case 251:
                c = 95;
                break;
            case 252:
                c = 32;
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        return new CharResult(segStart + 8, c);

    }

    /**
     * Reads {@code numBits} bits from {@code bits} starting at {@code index},
     * assembling them as an unsigned integer with the MSB read first.
     */
    static int readBits(BitArray bits, int index, int numBits) {
        // Example: bits 1, 0, 1 read with numBits 3 give 4 + 1 = 5. Callers in this class read at
        // most 8 bits.
        int result = 0;
        for (int i = 0; i < numBits; i++) {
            if (bits.get(index + i)) {
                result |= 1 << (numBits - i - 1);
            }
        }
        return result;
    }

    /**
     * Returns true if the next 3 bits are all clear.
     *
     * @param segStart the start position of the check
     * @return false if fewer than 3 bits are left or any of them is set
     */
    private boolean isTerminatorAhead(int segStart) {
        // Three clear bits switch the segment loops to numeric mode. A tail shorter than 3 bits
        // never counts.
        if ((segStart + 3) > bits.getSize()) {
            return false;
        }
        for (int i = segStart; i < segStart + 3; i++) {
            if (bits.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the next (up to 5) bits read 00100, the pattern that latches to another mode.
     *
     * @param segStart the start position of the check
     * @return true if the available bits match the latch pattern
     */
    private boolean isLatchPatternAhead(int segStart) {
        // Near the end only the bits that remain are compared, so a tail of 0 or 00 counts as a
        // latch. An empty tail does not.
        if ((segStart + 1) > bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 5 && (i + segStart) < bits.getSize(); i++) {
            if (i == 2) {
                if (!bits.get(segStart + 2)) {
                    return false;
                }
            } else if (bits.get(segStart + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the next (up to 4) bits are all zero.
     */
    private boolean isPaddingAhead(int segStart) {
        // As with the latch check, a shorter all-zero tail counts and an empty one does not.
        if ((segStart + 1) > bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 4 && (i + segStart) < bits.getSize(); i++) {
            if (bits.get(segStart + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether the bits at {@code segStart} hold a valid alphanumeric code.
     *
     * @param segStart the start position of the check
     * @return true if a 5-bit or 6-bit alphanumeric code follows
     */
    private boolean isAlphanumericLatchAhead(int segStart) {
        // 5-bit 5–15 covers digits and the end marker. The 6-bit range 16–62 admits the letters
        // and marks of decodeAlphanumeric and refuses 63.
        if ((segStart + 5) > bits.getSize()) {
            return false;
        }

        int next_five_bits = readBits(segStart, 5);
        if (next_five_bits >= 5 && next_five_bits < 16) {
            return true;
        }
        if ((segStart + 6) > bits.getSize()) {
            return false;
        }

        int next_six_bits = readBits(segStart, 6);
        return next_six_bits >= 16 && next_six_bits < 63;
    }

    /**
     * Checks whether the bits at {@code segStart} hold a valid punctuation-mode code.
     *
     * @param segStart the start position of the check
     * @return true if a 5-bit, 7-bit or 8-bit punctuation-mode code follows
     */
    private boolean isPunctuationLatchAhead(int segStart) {
        if ((segStart + 5) > bits.getSize()) {
            return false;
        }

        int next_five_bits = readBits(segStart, 5);
        if (next_five_bits >= 5 && next_five_bits < 16) {
            return true;
        }

        if ((segStart + 7) > bits.getSize()) {
            return false;
        }

        int next_seven_bits = readBits(segStart, 7);
        if (next_seven_bits >= 64 && next_seven_bits < 116) {
            return true;
        }

        if ((segStart + 8) > bits.getSize()) {
            return false;
        }

        int next_eight_bits = readBits(segStart, 8);
        return next_eight_bits >= 232 && next_eight_bits < 253;
    }

    /**
     * Checks whether a numeric block follows. Near the end of the stream, at least 4 bits must be left;
     * otherwise one of the first 4 bits must be set.
     *
     * @param segStart the start position of the check
     * @return true if a numeric block follows
     */
    private boolean isNumericLatchAhead(int segStart) {
        // With 4 to 6 bits left this always returns true, and decodeNumeric then reads a single
        // 4-bit digit. With fewer than 4 bits left it returns false.
        if ((segStart + 7) > bits.getSize()) {
            return (segStart + 4) <= bits.getSize();
        }

        // A set bit among bits 0–3 means the 7-bit value is at least 8, which keeps the
        // subtraction in decodeNumeric non-negative.
        for (int i = segStart; i < segStart + 3; i++) {
            if (bits.get(i)) {
                return true;
            }
        }

        return bits.get(segStart + 3);
    }

    private SegmentResult decodeAlphanumericSegment() {
        // An end code finishes the segment with the text gathered so far.
        while (isAlphanumericLatchAhead(cursor.getPosition())) {
            CharResult decodeAlphaResult = decodeAlphanumeric(cursor.getPosition());
            cursor.setPosition(decodeAlphaResult.getNewPosition());
            if (decodeAlphaResult.isEnd()) {
                return new SegmentResult(new DecodeResult(cursor.getPosition(), text.toString()), true);
            }

            text.append(decodeAlphaResult.getValue());
        }

        // With 3 or more bits left, terminator and latch cannot both match: 000 needs the third
        // bit clear and 00100 needs it set.
        if (isTerminatorAhead(cursor.getPosition())) {
            cursor.advance(3);
            cursor.setNumeric();
        } else if (isLatchPatternAhead(cursor.getPosition())) {
            // A latch cut short by the end of the array leaves the cursor at the end rather than
            // past it.
            if ((cursor.getPosition() + 5) < bits.getSize()) {
                cursor.advance(5);
            } else {
                cursor.setPosition(bits.getSize());
            }
            cursor.setPunctuation();
        }

        // An unfinished result with the cursor unmoved is what stops decodeSegments.
        return new SegmentResult();
    }

    private DecodeResult decodeSegments() throws FormatException {
        SegmentResult res;
        int segStart;
        boolean finished;
        // The loop condition reduces to "position changed and not finished". It stops at an end
        // code or after a pass that consumed no bits.
        do {
            segStart = cursor.getPosition();
            if (cursor.isAlphanumeric()) {
                res = decodeAlphanumericSegment();
                finished = res.isFinished();
            } else if (cursor.isPunctuation()) {
                res = decodePunctuationSegment();
                finished = res.isFinished();
            } else {
                res = decodeNumericSegment();
                finished = res.isFinished();
            }
        } while ((segStart != cursor.getPosition() || finished) && !finished);

        return res.getResult();
    }

    private SegmentResult decodePunctuationSegment() throws FormatException {
        while (isPunctuationLatchAhead(cursor.getPosition())) {
            CharResult decodePunctResult = decodePunctuation(cursor.getPosition());
            cursor.setPosition(decodePunctResult.getNewPosition());
            if (decodePunctResult.isEnd()) {
                return new SegmentResult(new DecodeResult(cursor.getPosition(), text.toString()), true);
            }

            text.append(decodePunctResult.getValue());
        }

        if (isTerminatorAhead(cursor.getPosition())) {
            cursor.advance(3);
            cursor.setNumeric();
        } else if (isLatchPatternAhead(cursor.getPosition())) {
            if ((cursor.getPosition() + 5) < bits.getSize()) {
                cursor.advance(5);
            } else {
                cursor.setPosition(bits.getSize());
            }
            cursor.setAlphanumeric();
        }

        return new SegmentResult();
    }

    private SegmentResult decodeNumericSegment() throws FormatException {
        DecodeResult decodeResult;
        // With 7 or more bits left and the first four clear, this loop ends and isPaddingAhead
        // then always holds. Numeric mode therefore switches to alphanumeric after skipping 4
        // bits.
        while (isNumericLatchAhead(cursor.getPosition())) {
            NumericResult decodeNumericResult = decodeNumeric(cursor.getPosition());
            cursor.setPosition(decodeNumericResult.getNewPosition());
            // When the first digit is the end code, the second digit, if any, leaves as the
            // remaining value. decodeText puts that digit in front of the next segment's text.
            if (decodeNumericResult.isFirstDigitEnd()) {
                decodeResult = decodeNumericResult.isSecondDigitEnd()
                        ? new DecodeResult(cursor.getPosition(), text.toString())
                        : new DecodeResult(cursor.getPosition(), text.toString(), decodeNumericResult.getSecondDigit());
                return new SegmentResult(decodeResult, true);
            }

            text.append(decodeNumericResult.getFirstDigit());
            if (decodeNumericResult.isSecondDigitEnd()) {
                decodeResult = new DecodeResult(cursor.getPosition(), text.toString());
                return new SegmentResult(decodeResult, true);
            }

            text.append(decodeNumericResult.getSecondDigit());
        }

        if (isPaddingAhead(cursor.getPosition())) {
            cursor.setAlphanumeric();
            cursor.advance(4);
        }

        return new SegmentResult();
    }

    /**
     * Decodes segments starting at {@code segStart} until the position no longer advances,
     * appending the parsed text of each segment to {@code resultSb}.
     *
     * @param resultSb the string builder to append the decoded data onto
     * @param segStart the start position of the first segment
     * @return the contents of {@code resultSb} after decoding
     * @throws FormatException if a segment cannot be decoded
     * @throws NotFoundException if the decoded text cannot be parsed
     */
    String decodeText(StringBuilder resultSb, int segStart) throws FormatException, NotFoundException {
        DecodeResult segmentResult;
        String carryOverValue = null;

        // Stops when a segment ends where it started, including a segment that decoded nothing.
        do {
            segmentResult = decodeSegment(segStart, carryOverValue);
            String decodedValue = TextConverter.parseFields(segmentResult.getText());
            if (decodedValue != null) {
                resultSb.append(decodedValue);
            }

            // A carried digit is used once. It is cleared when the next segment leaves none.
            if (segmentResult.hasRemainingValue()) {
                carryOverValue = String.valueOf(segmentResult.getRemainingValue());
            } else {
                carryOverValue = null;
            }

            if (segStart == segmentResult.getNewPosition()) {
                break;
            }

            segStart = segmentResult.getNewPosition();
        } while (true);

        return resultSb.toString();
    }

    /**
     * @param segStart  the start position of this segment
     * @param redPrefix text left over from the previous segment, or null
     * @return the text of this segment, the position after it and any digit left over
     * @throws FormatException if a code in the segment cannot be decoded
     */
    DecodeResult decodeSegment(int segStart, String redPrefix) throws FormatException {
        // The shared buffer is cleared first, so the prefix is the only text carried over from an
        // earlier call.
        text.setLength(0);
        if (redPrefix != null) {
            text.append(redPrefix);
        }

        cursor.setPosition(segStart);
        DecodeResult segmentResult = this.decodeSegments();
        // Even without a result, the text gathered so far is returned with the cursor position.
        if (segmentResult != null) {
            if (segmentResult.hasRemainingValue()) {
                return new DecodeResult(cursor.getPosition(), text.toString(), segmentResult.getRemainingValue());
            }
            return new DecodeResult(cursor.getPosition(), text.toString());
        }

        return new DecodeResult(cursor.getPosition(), text.toString());
    }

    /**
     * Reads {@code numBits} bits from this decoder's bit array starting at {@code index}.
     */
    int readBits(int index, int numBits) {
        return readBits(bits, index, numBits);
    }

}
