package aztec.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import java.util.Map;

public final class AztecDecoder {

    /**
     * @param image     encoded image || kodiertes Image wird übergeben
     * @param hints     decoding HINTS || decoding HINTS wird übergeben
     * @return          decoder result || Dekodier-Ergebnis wird zurückgegeben
     * @throws ChecksumException    bei Prüfsummen-Fehlern
     * @throws FormatException      bei Formatfehlern
     */
    public DecoderResult decode(BitMatrix image, Map hints)
            throws ChecksumException, FormatException {
        BitMatrixParser parser = new BitMatrixParser(image);
        byte[] rawBytes = parser.readCodewords(); /* Codewörter aus dem Image lesen */

        // primary message: 10 data + 10 ec codewords
        int errors = correctSegment(rawBytes, 0, 10, 10, 0);

        int dataLength;
        // The mode sits in the low four bits of the first codeword, so it can only be read after
        // the primary block is corrected.
        int mode = rawBytes[0] & 0b1111;
        switch (mode){
            case 2:
            case 3:
            case 4:
                // modes 2-4 = 84 data + 40 ec, split into even and odd codewords
                errors += correctSegment(rawBytes, 20, 84, 40, 1);
                // The second pass covers the odd positions. For modes 2-4 each pass sees 62 words,
                // 20 of them error correction.
                errors += correctSegment(rawBytes, 20, 84, 40, 2);
                dataLength = 94; // 10 + 84
                break;
            case 5:
                // mode 5 = 68 data + 56 ec, split into even and odd codewords
                errors += correctSegment(rawBytes, 20, 68, 56, 1);
                errors += correctSegment(rawBytes, 20, 68, 56, 2);
                dataLength = 78;  // 10 + 68
                break;
            default:       // unsupported mode
                // Any mode other than 2 to 5 is rejected before anything is copied.
                throw FormatException.getFormatInstance();
        }

        byte[] correctedBits = new byte[dataLength];
        System.arraycopy(rawBytes, 0, correctedBits, 0, 10);
        // This skips the primary error-correction codewords at 10..19. For modes 2-4 it copies 84
        // bytes from index 20 into 10..93.
        System.arraycopy(rawBytes, 20, correctedBits, 10, correctedBits.length - 10);

        DecoderResult result = DecodedBitStreamParser.decode(correctedBits, mode);
        result.setErrorsCorrected(errors);
        return result;
    }

    /**
     * Corrects dataBytes+ecBytes codewords from offset in place and returns the error count. With
     * correction 0 every codeword is used. With 1 or 2 only even or only odd positions are used,
     * as one interleave, which halves both counts. Input that cannot be corrected throws
     * ChecksumException.
     */
    private int correctSegment(byte[] data, int offset, int dataBytes, int ecBytes, int correction) throws ChecksumException {

        final int dataTotal = dataBytes + ecBytes;
        final int index = (correction == 0) ? 1 : 2;
        int[] dataWords = new int[dataTotal / index];

        for (int i = 0; i < dataTotal; i++) {
            // For correction 1 or 2, i/2 maps positions 0,2,4 or 1,3,5 to 0,1,2.
            if (correction == 0 || i % 2 == correction - 1) {
                dataWords[i / index] = data[i + offset] & 0xFF;
            }
        }

        try {
            // ecWords = ECC(Codewörter)
            final int ecWords = ecBytes / index;
            final int corrected = rsDecoder.decodeWithECCount(dataWords, ecWords);
            // Only data codewords are written back; the corrected error-correction words are
            // dropped.
            for (int i = 0; i < dataBytes; i++) {
                if (correction == 0 || i % 2 == correction - 1) {
                    data[i + offset] = (byte) dataWords[i / index];
                }
            }
            return corrected;
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    // Reed-Solomon decoder over the codeword field
    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

}
