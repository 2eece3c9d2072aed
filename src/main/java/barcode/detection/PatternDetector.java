/*
 * Searches a thresholded image for bar patterns that match fixed start and stop width sequences,
 * trying four rotations until one gives a hit. detect rotates a copy of the black matrix;
 * findPatterns walks down it calling findAllPoints, which finds a start pattern and then a stop
 * pattern to its right. Each edge is traced row by row with scanPattern and scored by
 * patternVariance. Each hit is an eight-slot ResultPoint array holding the corners of both
 * patterns.
 */
package barcode.detection;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class PatternDetector {
    /**
     * findEdgePoints returns top begin, top end, bottom begin and bottom end; the start pattern's
     * corners go to slots 0,4,1,5 and the stop pattern's to 6,2,7,3, so slots 0/1 are the start's
     * left edge and 2/3 the stop's right edge.
     */
    private static final int[] LEFT_INDEXES = new int[]{0, 4, 1, 5};
    private static final int[] RIGHT_INDEXES = new int[]{6, 2, 7, 3};
    /**
     * Relative widths of alternating runs, black first; the start pattern totals 17 units and the
     * stop pattern 18.
     */
    private static final int[] START_PATTERN = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] STOP_PATTERN = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
    private static final int[] ROTATIONS = new int[]{0, 180, 270, 90};

    /**
     * The first rotation with any hit wins, and the result carries that rotated matrix because the
     * points are in its coordinates; with no hit the original matrix, an empty list and rotation 0
     * are returned.
     */
    public static DetectionResult detect(BinaryBitmap image, Map hints, boolean findMultiple) throws NotFoundException {
        BitMatrix bits = image.getBlackMatrix();
        DetectionResult detectionResult;

        for (int rotation : ROTATIONS) {
            BitMatrix rotated = rotate(bits, rotation);
            List points = PatternDetector.findPatterns(findMultiple, rotated);
            if (!points.isEmpty()) {
                detectionResult = new DetectionResult(rotated, points, rotation);
                return detectionResult;
            }
        }

        detectionResult = new DetectionResult(bits, new ArrayList(), 0);
        return detectionResult;
    }

    /**
     * Works on a clone so the unrotated black matrix stays intact for later rotations.
     */
    private static BitMatrix rotate(BitMatrix original, int degrees) {
        if (degrees % 360 == 0) {
            return original;
        }

        BitMatrix clone = original.clone();
        clone.rotate(degrees);
        return clone;
    }

    private static void copyPoints(ResultPoint[] target, ResultPoint[] points, int[] refs) {
        for (int i = 0; i < refs.length; ++i) {
            target[refs[i]] = points[i];
        }
    }

    /**
     * Here x holds a row and y a column. Each iteration searches from that position; after a hit
     * it resumes from a corner of the hit, and after a miss following hits it moves down below
     * them.
     */
    private static List findPatterns(boolean findMultiple, BitMatrix image) {
        List results = new ArrayList();

        int x = 0;
        int y = 0;
        boolean foundInRow = false;

        while (x < image.getHeight()) {
            ResultPoint[] points = PatternDetector.findAllPoints(image, x, y);

            // A hit needs the start's top-left or the stop's bottom-right corner; the search
            // resumes at the stop's top-end corner, or at the start's when no stop was found.
            if (points[0] != null || points[3] != null) {
                results.add(points);

                if (!findMultiple) {
                    break;
                }

                foundInRow = true;

                if (points[2] != null) {
                    y = (int) points[2].getX();
                    x = (int) points[2].getY();
                } else {
                    y = (int) points[4].getX();
                    x = (int) points[4].getY();
                }
            } else {
                // A miss with no hit since the last row move ends the search; otherwise the search
                // moves 5 rows below the lowest bottom corner of all results and restarts at
                // column 0.
                if (!foundInRow) {
                    break;
                }

                for (ResultPoint[] result : (List<ResultPoint[]>) results) {
                    if (result[1] != null) {
                        x = (int) Math.max(x, result[1].getY());
                    }
                    if (result[3] != null) {
                        x = Math.max(x, (int) result[3].getY());
                    }
                }

                x += 5;
                y = 0;
                foundInRow = false;
            }
        }

        return results;
    }

    /**
     * Scans row yStart from column xStart up to yEnd and returns the begin and end columns of a
     * match, or null. It first steps left up to three pixels while on black, so a start inside a
     * black bar is not missed.
     */
    private static int[] scanPattern(BitMatrix matrix, int xStart, int yStart, int yEnd, int[] pattern, int[] counts) {
        Arrays.fill(counts, 0, counts.length, 0);
        int x = xStart;
        int y = 0;
        while (matrix.get(x, yStart) && x > 0 && 3 > y) {
            ++y;
            --x;
        }

        boolean isWhite = false;
        int nx = x;
        int countersCount = pattern.length;
        int counterPosition = 0;

        while (nx < yEnd) {
            if (matrix.get(nx, yStart) != isWhite) {
                ++counts[counterPosition];
            } else {
                // When all counters are full but the variance fails, the window slides by one
                // bar-space pair: the start column moves past the first two runs and the rest
                // shift two slots left.
                if (counterPosition == countersCount - 1) {
                    if (PatternDetector.patternVariance(counts, pattern) < 0.42f) {
                        return new int[]{x, nx};
                    }

                    x += counts[0] + counts[1];
                    System.arraycopy(counts, 2, counts, 0, counterPosition - 1);
                    counts[counterPosition - 1] = 0;
                    counts[counterPosition] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }

                counts[counterPosition] = 1;
                isWhite = !isWhite;
            }

            ++nx;
        }

        // A match that runs to the row end ends at the last column scanned, nx-1.
        if (counterPosition == countersCount - 1 && PatternDetector.patternVariance(counts, pattern) < 0.42f) {
            return new int[]{x, nx - 1};
        }

        return null;
    }

    /**
     * yEnd is the image height, xStart the width, premaxVal the first row and yStart the first
     * column. Rows are probed every 5; the first match climbs up while the row above still
     * matches, then the edge is traced downward.
     */
    private static ResultPoint[] findEdgePoints(BitMatrix matrix, int yEnd, int xStart, int premaxVal, int yStart, int requiredWidth, int[] pattern) {
        ResultPoint[] points = new ResultPoint[4];

        int[] counts = new int[pattern.length];

        int x = premaxVal;
        while (x < yEnd) {
            int[] scanResult = PatternDetector.scanPattern(matrix, yStart, x, xStart, pattern, counts);
            if (scanResult != null) {
                int[] beginXY = scanResult;

                // move upwards as long as the pattern is still found
                while (x > 0) {
                    scanResult = PatternDetector.scanPattern(matrix, yStart, x - 1, xStart, pattern, counts);
                    if (scanResult == null) {
                        break;
                    } else {
                        beginXY = scanResult;
                        --x;
                    }
                }

                points[0] = new ResultPoint((float) beginXY[0], (float) x);
                points[1] = new ResultPoint((float) beginXY[1], (float) x);
                break;
            }

            x += 5;
        }

        int stopX = x + 1;

        if (points[0] != null) {
            int[] beginXY = new int[]{(int) points[0].getX(), (int) points[1].getX()};
            int missCount = 0;
            while (stopX < yEnd) {
                int[] scanResult = PatternDetector.scanPattern(matrix, beginXY[0], stopX, xStart, pattern, counts);
                // A row continues the edge only if both ends lie within 5 columns of the last
                // accepted row; 27 misses in a row end the trace.
                if (scanResult != null && Math.abs(beginXY[0] - scanResult[0]) < 5 && Math.abs(beginXY[1] - scanResult[1]) < 5) {
                    beginXY = scanResult;
                    missCount = 0;
                }
                else {
                    if (missCount > 25) {
                        break;
                    } else {
                        ++missCount;
                    }
                }

                ++stopX;
            }

            // Steps back to the last matching row: a match at row r, then misses at r+1 to r+27,
            // leaves stopX at r+27, and subtracting 27 gives r.
            stopX -= missCount + 1;
            points[2] = new ResultPoint((float) beginXY[0], (float) stopX);
            points[3] = new ResultPoint((float) beginXY[1], (float) stopX);
        }

        // Patterns shorter than requiredWidth rows are dropped; when nothing matched, stopX-x is
        // 1, so the slots stay empty.
        if (stopX - x < requiredWidth) {
            Arrays.fill(points, null);
        }

        return points;
    }

    /**
     * noiseSize is the starting row and xStart the starting column.
     */
    private static ResultPoint[] findAllPoints(BitMatrix image, int noiseSize, int xStart) {
        int yEnd = image.getHeight();
        int premaxVal = image.getWidth();
        ResultPoint[] points = new ResultPoint[8];

        copyPoints(points, PatternDetector.findEdgePoints(image, yEnd, premaxVal, noiseSize, xStart, 10, START_PATTERN), LEFT_INDEXES);

        int requiredWidth = 10;

        if (points[4] != null) {
            xStart = (int) points[4].getX();
            noiseSize = (int) points[4].getY();

            if (points[5] != null) {
                // The stop pattern must span at least half the start's height, and at least 10
                // rows; e.g. a start spanning rows 40 to 100 requires 30.
                requiredWidth = (int) Math.max(0.5f * ((int) points[5].getY() - noiseSize), 10.0f);
            }
        }

        copyPoints(points, PatternDetector.findEdgePoints(image, yEnd, premaxVal, noiseSize, xStart, requiredWidth, STOP_PATTERN), RIGHT_INDEXES);
        return points;
    }

    /**
     * Returns the mean deviation per pixel, or infinity if any run deviates by more than 0.8 unit.
     * E.g. for the start pattern, runs {17,2,2,2,2,2,2,5} total 34, so one unit is 2 and the
     * deviations sum to 2, giving 0.059 (a match). Runs {18,2,2,2,2,2,2,4} have a deviation of 2,
     * above the 1.6 limit, so they give infinity.
     */
    private static float patternVariance(int[] counters, int[] pattern) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        float totalVariance = 0.0f;
        float maxIndividualVariance = 0.8f * unitBarWidth;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - (float) counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
