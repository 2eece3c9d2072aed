/*
 * Holds one detection's outcome: the matrix the points refer to, a list of eight-slot ResultPoint
 * arrays, and the rotation in degrees applied before searching.
 */
package barcode.detection;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {

  private final BitMatrix bits;
  private final List points;
  private final int rotation;

  public DetectionResult(BitMatrix bits, List points, int rotation) {
    this.bits = bits;
    this.points = points;
    this.rotation = rotation;
  }

  public BitMatrix getBits() {
    return bits;
  }

  public List getPoints() {
    return points;
  }

  public int getRotation() {
    return this.rotation;
  }
}
