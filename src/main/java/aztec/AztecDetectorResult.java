/*
 * Holds a detected Aztec symbol's bit matrix and corner points through the DetectorResult
 * superclass, plus four values fixed at construction: whether the symbol is compact, its data
 * block count, its layer count and an errors-corrected count.
 */
package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectorResult extends DetectorResult {
    private final boolean compact;
    private final int dataBlocks;
    private final int layers;
    /**
     * Each value is stored exactly as given, with no range check.
     */
    private final int errorsCorrected;

    public AztecDetectorResult(BitMatrix bitImage, ResultPoint[] points, boolean compact, int dataBlocks, int layers, int errorsCorrected) {
        super(bitImage, points);
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
        this.errorsCorrected = errorsCorrected;
    }

    public int getErrorsCorrected() {
        return this.errorsCorrected;
    }

    public int getDataBlocks() {
        return this.dataBlocks;
    }

    public int getLayers() {
        return this.layers;
    }

    public boolean isCompact() {
        return this.compact;
    }
}
