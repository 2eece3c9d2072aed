/*
 * Decodes a two-dimensional barcode from a binarized image and reports it as Data Matrix. With the
 * PURE_BARCODE hint, extractPureBits and findModuleSize sample an unrotated, unskewed symbol
 * straight from the bitmap. Otherwise PerspectiveGridDetector locates the symbol and samples it.
 * The bit grid goes to the shared decoder, and its text, raw bytes and metadata are packed into a
 * zxing Result.
 */
package datamatrix;

import app.qrcode.decoder.QrCodeDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import java.util.List;
import java.util.Map;

import app.barcode.detector.PerspectiveGridDetector;

public final class DataMatrixReader implements Reader {

    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * One decoder instance is kept for the reader's lifetime and used for every decode call.
     */
    private final QrCodeDecoder decoder = new QrCodeDecoder();

    /**
     * The symbol's extent runs from the first to the last black pixel. Its grid size is that
     * extent divided by the module size, with integer division dropping any remainder. Example:
     * top-left (10,10), bottom-right (49,49) and a module size of 4 give a 10x10 grid.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = findModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        // The +1 makes the span inclusive of both end pixels, so 10..49 counts 40 pixels.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // sample from the middle of each module
        int nudge = moduleSize / 2;
        // With module size 4 the nudge is 2, so the columns sampled are x = 12, 16, …, 48, each
        // near a module centre rather than on its edge.
        top += nudge;
        left += nudge;

        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Measures the run of black pixels going right from the top-left black pixel along its row and
     * takes that length as the module size. This assumes the top-left module is a single black
     * cell.
     */
    private static int findModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        // If the run reaches the right edge, no white pixel ends it and the size cannot be
        // measured.
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - leftTopBlack[0];
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key is checked; its value is ignored. Null hints
        // always use the detector path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            // Direct sampling locates no corner or finder points, so the result carries an empty
            // point array.
            points = EMPTY_POINTS;
        } else {
            DetectorResult detectorResult = new PerspectiveGridDetector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        Result result = new Result(decoderResult.getText(),
                                                 decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        // The symbology identifier is "]d" followed by the decoder's modifier.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.getSymbologyModifier());
        return result;
    }

    @Override
    public void reset() {
    }

	@Override
	public Result decode(BinaryBitmap bitmap)
			throws ChecksumException, FormatException, NotFoundException {

		// Passes null hints, so this overload always uses the perspective detector.
		return decode(bitmap, null);
	}

}
