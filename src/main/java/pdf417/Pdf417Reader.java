/*
 * Reads PDF417 barcodes through ZXing's Reader interface. decodeRows asks PatternDetector for
 * symbol positions and estimates codeword width bounds from each symbol's points. It then decodes
 * the bits with PDF417ScanningDecoder and wraps each decode as a Result carrying error-correction,
 * orientation and symbology metadata. decode keeps only the first result, and no state is kept
 * between calls.
 */
package pdf417;

import barcode.detection.DetectionResult;
import barcode.detection.PatternDetector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {

    private static final Result[] EMPTY_RESULTS = new Result[0];

    /**
     * multiple is passed to the detector unchanged, and decode always passes false. Each points
     * array is indexed up to 7, so the detector must supply at least eight entries per symbol.
     */
    private static Result[] decodeRows(BinaryBitmap image, Map hints, boolean multiple)
            throws ChecksumException, FormatException, NotFoundException {
        List<Result> results = new ArrayList<>();
        DetectionResult detectorResult = PatternDetector.detect(image, hints, multiple);
        for (ResultPoint[] points : (List<ResultPoint[]>) detectorResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5],
                    points[6], points[7], minCodewordWidth(points), maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
            result.putMetadata(ResultMetadataType.ERASURES_CORRECTED, decoderResult.getErasures());
            PDF417ResultMetadata extraMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (extraMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, extraMetadata);
            }
            result.putMetadata(ResultMetadataType.ORIENTATION, detectorResult.getRotation());
            // The identifier is ]L followed by the decoder's modifier, so a modifier of 2 gives
            // ]L2.
            result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]L" + decoderResult.getSymbologyModifier());
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    /**
     * Upper bound on codeword width: the largest x-distance over four point pairs, two of them
     * scaled by 17/18 in integer math. For example, a distance of 36 becomes 36 * 17 / 18 = 34. A
     * pair with a null point counts as 0, so it can only win when every pair is missing.
     */
    private static int maxCodewordWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(pairDistance(p[0], p[4]), pairDistance(p[6], p[2]) * 17 / 18),
                Math.max(pairDistance(p[1], p[5]), pairDistance(p[7], p[3]) * 17 / 18));
    }

    private static int pairDistance(ResultPoint a, ResultPoint b) {
        if (a != null && b != null) {
            return (int) Math.abs(a.getX() - b.getX());
        }
        return 0;
    }

    /**
     * Lower bound over the same pairs. A pair with a null point counts as Integer.MAX_VALUE, so in
     * the unscaled comparisons any measured distance is chosen over it.
     */
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(pairDistanceOrMax(p[0], p[4]), pairDistanceOrMax(p[6], p[2]) * 17 / 18),
                Math.min(pairDistanceOrMax(p[1], p[5]), pairDistanceOrMax(p[7], p[3]) * 17 / 18));
    }

    private static int pairDistanceOrMax(ResultPoint first, ResultPoint second) {
        if (first != null && second != null) {
            return (int) Math.abs(first.getX() - second.getX());
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints are passed straight on to the detector.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws NotFoundException, FormatException, ChecksumException {
        Result[] result = decodeRows(image, hints, false);
        // An empty array, or a null first entry, is reported as not found instead of being
        // returned.
        if (result.length != 0 && result[0] != null) {
            return result[0];
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
