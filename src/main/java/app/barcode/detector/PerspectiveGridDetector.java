/*
 * Locates a rectangular two-dimensional code in a binary image and resamples it into a grid of
 * modules. detect drives the work: the white-rectangle locator gives four corner points,
 * orderCorners and chooseCornerOrder rotate their order, findFourthCorner replaces the last corner
 * with an estimate, and expandCorners adjusts all four. Transition counts along two edges of the
 * result then set the grid size passed to the ZXing grid sampler. countTransitions, which counts
 * bit changes along a pixel line, is the shared measure behind every step, and the image field is
 * only read.
 */
package app.barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * <p>Finds a rectangular grid code in a bit image, corrects its corners and samples
 * its modules.</p>
 *
 */
public final class PerspectiveGridDetector {

	private final BitMatrix image;

	/**
	 * Built once in the constructor and used only by detect to produce the initial four corner
	 * points.
	 */
	private final WhiteRectangleDetector patternLocator;

	/**
	 * Creates a detector for the given image.
	 *
	 * @param image image to search
	 */
	public PerspectiveGridDetector(BitMatrix image) throws NotFoundException {
		this.image = image;
		// The constructor declares NotFoundException because constructing this locator can throw
		// it, so a rejected image fails here rather than in detect.
		this.patternLocator = new WhiteRectangleDetector(image);
	}

	/**
	 * Reads corners as top-left, top-right, bottom-left and bottom-right at indices 0 to 3, and
	 * builds two candidates for the last corner by moving the current one along a vector between
	 * the other corners, scaled by a transition count. Returns null when neither candidate lies
	 * inside the image.
	 */
	private ResultPoint findFourthCorner(ResultPoint[] corners) {
		ResultPoint topLeft = corners[0];
		ResultPoint topRight = corners[1];
		ResultPoint bottomLeft = corners[2];
		ResultPoint bottomRight = corners[3];
		ResultPoint alternativeCorner = null;
		{
			int leftTopResultBottomLeft = countTransitions(topLeft, bottomRight);
			int topDiagResultBottomLeft = countTransitions(topRight, bottomRight);
			// Scale is four times the module estimate: a count of 9 gives 40, so projectPoint
			// moves topLeft 1/41 of the way towards topRight.
			int toRight = 4 * (topDiagResultBottomLeft + 1);
			ResultPoint project = projectPoint(topLeft, topRight, toRight);
			int below = 4 * (leftTopResultBottomLeft + 1);
			ResultPoint below1 = projectPoint(bottomLeft, topRight, below);
			int fromProject = countTransitions(project, bottomRight);
			int fromBelow = countTransitions(below1, bottomRight);
			// The divisor is a count plus one: with fromProject at 3, the corner moves a quarter
			// of the vector from topRight to bottomLeft. The float numerator keeps the division
			// fractional.
			float projecI = bottomRight.getX()
					+ (bottomLeft.getX() - topRight.getX()) / (fromProject + 1);
			float projectJ = bottomRight.getY()
					+ (bottomLeft.getY() - topRight.getY()) / (fromProject + 1);
			float belowI = bottomRight.getX()
					+ (topLeft.getX() - topRight.getX()) / (fromBelow + 1);
			float belowJ = bottomRight.getY()
					+ (topLeft.getY() - topRight.getY()) / (fromBelow + 1);
			ResultPoint project1 = new ResultPoint(projecI, projectJ);
			ResultPoint below2 = new ResultPoint(belowI, belowJ);
			// When exactly one candidate is inside the image it wins outright, and no further
			// counting is done.
			boolean projectInImage = isInsideImage(project1);
			boolean belowInImage = isInsideImage(below2);
			if (projectInImage && !belowInImage) {
				alternativeCorner = project1;
			}
			else if (belowInImage && !projectInImage) {
				alternativeCorner = below2;
			}
			else if (!belowInImage && !projectInImage) {
				// A null here makes detect throw NotFoundException.
				return null;
			}
			else {
				// Both candidates lie inside the image: keep the one with more transitions towards it
				int projectIntersections = countTransitions(project, project1)
						+ countTransitions(below1, project1);
				int belowIntersections = countTransitions(project, below2)
						+ countTransitions(below1, below2);
				// The comparison is strict, so a tie chooses below2.
				if (projectIntersections > belowIntersections) {
					alternativeCorner = project1;
				} else {
					alternativeCorner = below2;
				}
			}
		}
		return alternativeCorner;
	}

	// Rotates the corners so that the edge from the second to the third point
	// has the fewest transitions.
	private ResultPoint[] orderCorners(ResultPoint[] corners) {
		// Index 3 is read as bottomRight and index 2 as bottomLeft, so the four edges measured
		// walk the quadrilateral as 0, 1, 3, 2 and back to 0.
		ResultPoint topLeft = corners[0];
		ResultPoint topRight = corners[1];
		ResultPoint bottomRight = corners[3];
		ResultPoint bottomLeft = corners[2];
		int topsEdgeLineThickness = countTransitions(topLeft, topRight);
		int topsRightVerticalEdgeLineThickness = countTransitions(topRight, bottomRight);
		int rightBottomEdgeLineThickness = countTransitions(bottomRight, bottomLeft);
		int topsLeftVerticalEdgeLineThickness = countTransitions(bottomLeft, topLeft);
		// Option A:
		ResultPoint[] choiceA = new ResultPoint[4];
		// Each option lists the corners in cyclic order, starting one corner before the edge whose
		// count it carries.
		choiceA[0] = bottomLeft;
		choiceA[1] = topLeft;
		choiceA[2] = topRight;
		choiceA[3] = bottomRight;
		int choiceALineSum = topsEdgeLineThickness;
		// Option B:
		ResultPoint[] choiceB = new ResultPoint[4];
		choiceB[0] = topLeft;
		choiceB[1] = topRight;
		choiceB[2] = bottomRight;
		choiceB[3] = bottomLeft;
		int choiceBLineSum = topsRightVerticalEdgeLineThickness;
		// Option C
		ResultPoint[] choiceC = new ResultPoint[4];
		choiceC[0] = topRight;
		choiceC[1] = bottomRight;
		choiceC[2] = bottomLeft;
		choiceC[3] = topLeft;
		int choiceCLineSum = rightBottomEdgeLineThickness;
		// Option D
		ResultPoint[] choiceD = new ResultPoint[4];
		choiceD[0] = bottomRight;
		choiceD[1] = bottomLeft;
		choiceD[2] = topLeft;
		choiceD[3] = topRight;
		int choiceDLineSum = topsLeftVerticalEdgeLineThickness;
		// Choose Min:
		ResultPoint[] minItem = choiceA;
		int minValue = choiceALineSum;
		if (minValue > choiceBLineSum) {
			minItem = choiceB;
			minValue = choiceBLineSum;
		}
		if (minValue > choiceCLineSum) {
			minItem = choiceC;
			minValue = choiceCLineSum;
		}
		if (minValue > choiceDLineSum) {
			minItem = choiceD;
			minValue = choiceDLineSum;
		}
		return minItem;
	}

	/*
	 * Keeps the corner order or rotates it by one, depending on which of the first
	 * and the last corner has fewer transitions towards a point shifted along the
	 * edge between the second and the third corner.
	 */
	private ResultPoint[] chooseCornerOrder(ResultPoint[] corners) {
		// The result is written back into the array passed in, so the caller's array is changed
		// and returned.
		ResultPoint topLeft = corners[0];
		ResultPoint topRight = corners[1];
		ResultPoint bottomLeft = corners[2];
		ResultPoint bottomRight = corners[3];
		int v1 = countTransitions(topLeft, bottomRight);
		// With 5 transitions from corner 0 to corner 3 the factor is 24, so each probe sits 1/25
		// of the way along the edge between corners 1 and 2, one near each end.
		int toRight = 4 * (v1 + 1);
		ResultPoint questionableCorner0 = projectPoint(topRight, bottomLeft, toRight);
		ResultPoint questionableCorner1 = projectPoint(bottomLeft, topRight, toRight);
		int v0 = countTransitions(questionableCorner0, topLeft);
		int v2 = countTransitions(questionableCorner1, bottomRight);
		// Otherwise, ties included, the order rotates by one so that corners 1, 2, 3 and 0 become
		// the new 0 to 3.
		if (v0 < v2) {
			corners[0] = topLeft;
			corners[1] = topRight;
			corners[2] = bottomLeft;
			corners[3] = bottomRight;
		}
		else {
			corners[0] = topRight;
			corners[1] = bottomLeft;
			corners[2] = bottomRight;
			corners[3] = topLeft;
		}
		return corners;
	}

	/**
	 * Used only to reject fourth-corner candidates whose coordinates fall outside the pixel area.
	 */
	private boolean isInsideImage(ResultPoint point) {
	    return point.getX() >= 0 && point.getX() <= image.getWidth() - 1
				&& point.getY() > 0 && point.getY() <= image.getHeight() - 1;
	}

	private static BitMatrix sampleGrid(BitMatrix bits, ResultPoint topLeft, ResultPoint topRight,
                                   ResultPoint bottomRight, ResultPoint bottomLeft, int dimensionX,
                                   int dimensionY) throws NotFoundException {

		// The ideal points are module centres from 0.5 to dimension minus 0.5, so each sample
		// reads the middle of a module. The image points are passed as topLeft, bottomLeft,
		// bottomRight and topRight, so the ideal x axis runs from topLeft to bottomLeft.
		GridSampler sampler = GridSampler.getInstance();

		return sampler.sampleGrid(bits,
				dimensionX,
				dimensionY,
				0.5f,
				0.5f,
				dimensionX - 0.5f,
				0.5f,
				dimensionX - 0.5f,
				dimensionY - 0.5f,
				0.5f,
				dimensionY - 0.5f,
				topLeft.getX(),
				topLeft.getY(),
				bottomLeft.getX(),
				bottomLeft.getY(),
				bottomRight.getX(),
				bottomRight.getY(),
				topRight.getX(),
				topRight.getY());
	}

	/**
	 * Moves point1 towards point2 by 1 / (percentAwayFromPoint1 + 1) of the distance between them
	 */
	private static ResultPoint projectPoint(ResultPoint point1, ResultPoint point2, int percentAwayFromPoint1) {
		// Both deltas are divided by the same factor plus one. For example, from (0,0) towards
		// (10,20) with 4, the result is (2,4). A factor of 0 returns point2.
		float differenceX = point2.getX() - point1.getX();
		float differenceY = (point2.getY() - point1.getY()) / (percentAwayFromPoint1 + 1);
		float newX = point1.getX()
				+ differenceX / (percentAwayFromPoint1 + 1);
		float newY = point1.getY() + differenceY;
		return new ResultPoint(newX, newY);
	}

    /**
     * Here the indices are read as topLeft, topRight, bottomRight and bottomLeft, the order the
     * detect step leaves them in.
     */
    private ResultPoint[] expandCorners(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint topRight = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint bottomLeft = corners[3];
        // The module estimates are transition counts plus one along lines taken near the corners.
        int leftDim = countTransitions(topLeft, bottomLeft) + 1;
        ResultPoint shiftedTopLeft = projectPoint(topLeft, topRight, (countTransitions(bottomRight, bottomLeft) + 1) * 4);
        ResultPoint shiftedBottomRight = projectPoint(bottomRight, topRight, leftDim * 4);
        int vertA = countTransitions(shiftedTopLeft, bottomLeft);
        int vertB = countTransitions(shiftedBottomRight, bottomLeft);
        int topDim = vertA + 1;
        int bottomDim = vertB + 1;
        // correct dimension parity
        if ((topDim & 0x01) == 1) {
            topDim = vertA + 2;
        }
        if ((bottomDim & 0x01) == 1) {
            bottomDim = vertB + 2;
        }
        // The centroid of the four corners decides which way pushOutward moves each one.
        float cx = (topLeft.getX() + topRight.getX() + bottomRight.getX() + bottomLeft.getX()) / 4;
        float cy = (topLeft.getY() + topRight.getY() + bottomRight.getY() + bottomLeft.getY()) / 4;
        ResultPoint topLeftMod = pushOutward(topLeft, cx, cy);
        ResultPoint topRightMod = pushOutward(topRight, cx, cy);
        ResultPoint bottomRightMod = pushOutward(bottomRight, cx, cy);
        ResultPoint bottomLeftMod = pushOutward(bottomLeft, cx, cy);
        // shift each corner along both of its edges
        ResultPoint newimg0 = projectPoint(projectPoint(topLeftMod, topRightMod, (4 * bottomDim)), bottomLeftMod, (4 * topDim));
        ResultPoint newimg1 = projectPoint(projectPoint(topRightMod, topLeftMod, (4 * bottomDim)), bottomRightMod, (4 * topDim));
        ResultPoint newimg2 = projectPoint(projectPoint(bottomRightMod, bottomLeftMod, (4 * bottomDim)), topRightMod, (4 * topDim));
        ResultPoint newimg3 = projectPoint(projectPoint(bottomLeftMod, bottomRightMod, (4 * bottomDim)), topLeftMod, (4 * topDim));
        return new ResultPoint[]{
                newimg0,
                newimg1,
                newimg2,
                newimg3
        };
    }

	/* Walks the line from p1 to p2 with Bresenham's algorithm and counts how often the bit value changes.
	 * The end row is clamped to the last image row.
	 */
	private int countTransitions(ResultPoint p1, ResultPoint p2) {
		// Coordinates are truncated to whole pixels by the casts.
		int x0 = (int) p1.getX();
		int y0 = (int) p1.getY();
		int x1 = (int) p2.getX();
		int y1 = Math.min(image.getHeight() - 1, (int) p2.getY());
		// The axes are swapped for steep lines so the loop always advances one pixel along the
		// longer axis, and the image reads swap back.
		boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
		if (steep) {
			int temp = x0;
			x0 = y0;
			y0 = temp;
			temp = x1;
			x1 = y1;
			y1 = temp;
		}
		int dx = Math.abs(x1 - x0);
		int dy = Math.abs(y1 - y0);
		// Starting the error at minus half of dx centres the minor-axis steps along the line.
		int error = -dx / 2;
		int stepX = x0 < x1 ? 1 : -1;
		int stepY = y0 < y1 ? 1 : -1;
		int transitions = 0;
		// The first loop pass reads this same pixel, so it can never count a transition. Equal
		// endpoints return 0.
		boolean lastBit = image.get(steep ? y0 : x0, steep ? x0 : y0);
		// The end pixel on the major axis is never read. Bits 0,0,1,1,0 before the end count 2
		// transitions.
		for (int x = x0, y = y0; x != x1; x += stepX) {
			int realX = steep ? y : x;
			int realY = steep ? x : y;
			boolean bit = image.get(realX, realY);
			if (bit != lastBit) {
				transitions++;
				lastBit = bit;
			}
			error += dy;
			if (error > 0) {
				// Stops once the minor axis has reached its end value instead of stepping past it.
				if (y == y1) {
					return transitions;
				}
				y += stepY;
				error -= dx;
			}
		}
		return transitions;
	}

	/**
	 * @return {@link DetectorResult} with the sampled grid and its corner points
	 * @throws NotFoundException if no grid can be found
	 */
	public DetectorResult detect() throws NotFoundException {
		// Per ZXing, the locator signals failure by throwing NotFoundException, which propagates
		// out of detect.
		ResultPoint[] corners = patternLocator.detect();
		ResultPoint[] ord = orderCorners(corners);
		ResultPoint[] sortedCorners = chooseCornerOrder(ord);
		// recompute the fourth corner
		sortedCorners[3] = findFourthCorner(sortedCorners);
		if (sortedCorners[3] == null) {
			throw NotFoundException.getNotFoundInstance();
		}
		// After expansion the order is topLeft, topRight, bottomRight and bottomLeft, which the
		// reads below rely on.
		ResultPoint[] sortedCornersExpanded = expandCorners(sortedCorners);
		ResultPoint topLeft = sortedCornersExpanded[0];
		ResultPoint topRight = sortedCornersExpanded[1];
		ResultPoint bottomRight = sortedCornersExpanded[2];
		ResultPoint bottomLeft = sortedCornersExpanded[3];
		// figure out size of grid using timing modules
		int toThel3 = countTransitions(topLeft, bottomLeft);
		int toThe3 = countTransitions(bottomRight, bottomLeft);
		// dimensionX comes from the left edge and dimensionY from the bottom edge, each being
		// transitions plus one.
		int dimensionX = toThel3 + 1;
		int dimensionY = toThe3 + 1;
		// correct dimension parity
		if ((dimensionX & 0x01) == 1) {
			dimensionX = toThel3 + 2;
		}
		if ((dimensionY & 0x01) == 1) {
			dimensionY = toThe3 + 2;
		}
		// force square dimensions when both sides are close
		if ((dimensionX * 4 < 6 * dimensionY) && (dimensionY * 4 < 6 * dimensionX)) {
			int max = Math.max(dimensionX, dimensionY);
			dimensionX = max;
			dimensionY = max;
		}
		// sample data grid
		BitMatrix symbol = sampleGrid(image, topLeft, topRight, bottomRight, bottomLeft, dimensionX, dimensionY);
		// return data
		return new DetectorResult(symbol, new ResultPoint[]{topLeft, topRight, bottomRight, bottomLeft});
	}

	/**
	 * Moves a corner one pixel away from the given centre on both axes
	 */
	private static ResultPoint pushOutward(ResultPoint point, float centreX, float centreY) {
		float vectorX = point.getX();
		float vectorY = point.getY();
		vectorX = (vectorX < centreX) ? vectorX - 1 : vectorX + 1;
		vectorY = (vectorY < centreY) ? vectorY - 1 : vectorY + 1;
		return new ResultPoint(vectorX, vectorY);
	}

}
