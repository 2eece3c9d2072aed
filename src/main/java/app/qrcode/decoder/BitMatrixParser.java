/*
 * Turns the sampled module grid of a Data Matrix symbol into its raw codeword bytes. The
 * constructor checks the size, looks up the SymbolVersion from the matrix dimensions and copies
 * the data regions, without their one-module borders, into dataRegion. readCodewords then walks
 * dataRegion along the diagonal placement pattern, building eight modules into each codeword
 * either from the L-shaped block or from one of four corner layouts. readModule wraps coordinates
 * that fall off the edges and records every module it reads in readMask, so the sweep does not
 * reuse them.
 */
package app.qrcode.decoder;

import com.google.zxing.FormatException;

import com.google.zxing.common.BitMatrix;

/**
* <p>Parses the bit matrix of a 2D Data Matrix code into its codewords.</p>
*/
final class BitMatrixParser {

  private final SymbolVersion version;
  /**
   * Same size as dataRegion; it starts clear and is filled as readCodewords reads modules, so a
   * second call starts with those modules already marked.
   */
  private final BitMatrix readMask;
  /**
   * Data regions laid edge to edge with their borders removed; all placement coordinates refer to
   * this matrix.
   */
  private final BitMatrix dataRegion;

  /**
   * @param bitMatrix {@link BitMatrix} to parse
   * @throws FormatException if dimension is not >= 8 and <= 144 or is not divisible by 2
   */
  BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
    int dimension = bitMatrix.getHeight();
    // Only the height is checked: it must be even and between 8 and 144, so 10 passes while 7 or
    // 146 fail.
    if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
      throw FormatException.getFormatInstance();
    }

    // version must be set first because extractDataRegion reads it.
    this.version = parseVersion(bitMatrix);
    this.dataRegion = extractDataRegion(bitMatrix);
    readMask = new BitMatrix(dataRegion.getWidth(), dataRegion.getHeight());
  }

  private BitMatrix extractDataRegion(BitMatrix bitMatrix)
  {
      final int symbolSizeRows = version.getSymbolRows();
      final int symbolSizeColumns = version.getSymbolColumns();

      // Only the row count is compared with the version; a mismatch throws
      // IllegalArgumentException rather than FormatException.
      if (bitMatrix.getHeight() != symbolSizeRows) {
        throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
      }

      final int dataRegionSizeRows = version.getDataRows();
      final int dataRegionSizeColumns = version.getDataColumns();

      // Example with 32 symbol rows and 14 data rows per region: 2 regions stack vertically,
      // giving 28 rows in the stripped matrix.
      final int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
      final int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;

      final int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
      final int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;

      BitMatrix bitMatrixWithoutAlignment = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);
      for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
        final int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
        for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
          final int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
          for (int i = 0; i < dataRegionSizeRows; ++i) {
            // Each region takes up its data size plus 2 in the source, with data starting 1 module
            // in; for region row 1 and i = 0 with 14-row regions, this reads source row 17 and
            // writes row 14.
            final int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
            final int writeRowOffset = dataRegionRowOffset + i;
            for (int j = 0; j < dataRegionSizeColumns; ++j) {
              final int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
              if (bitMatrix.get(readColumnOffset, readRowOffset)) {
                final int writeColumnOffset = dataRegionColumnOffset + j;
                bitMatrixWithoutAlignment.set(writeColumnOffset, writeRowOffset);
              }
            }
          }
        }
      }
      return bitMatrixWithoutAlignment;
    }

  /**
   * <p>Reads the codewords from the data region in their placement order.</p>
   *
   * @return the codeword bytes
   * @throws FormatException if the exact number of bytes expected is not read
   */
  byte[] readCodewords() throws FormatException {

    final byte[] result = new byte[version.getTotalCodewords()];
    int resultOffset = 0;

    // The walk starts at row 4, column 0, as in the standard Data Matrix placement; row and column
    // move in steps of two along diagonals and may leave the grid between reads.
    int row = 4;
    int column = 0;

    final int numRows = dataRegion.getHeight();
    final int numColumns = dataRegion.getWidth();

    // Each corner layout is read at most once; these flags stop a later visit to the same row and
    // column from reading it again.
    boolean corner1Read = false;
    boolean corner2Read = false;
    boolean corner3Read = false;
    boolean corner4Read = false;

    // Read all of the codewords
    do {
      // Check the four corner cases
      if ((row == numRows) && (column == 0) && !corner1Read) {
        result[resultOffset++] = (byte) readCornerBottomLeft(numRows, numColumns);
        // After a corner, the walk continues one diagonal step up and right, as the sweep would.
        row -= 2;
        column += 2;
        corner1Read = true;
      } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x03) != 0) &&
          !corner2Read) {
        result[resultOffset++] = (byte) readCornerTopRight(numRows, numColumns);
        row -= 2;
        column += 2;
        corner2Read = true;
      } else if ((row == numRows + 4) && (column == 2) && ((numColumns & 0x07) == 0) &&
          !corner3Read) {
        result[resultOffset++] = (byte) readCornerBottomRight(numRows, numColumns);
        row -= 2;
        column += 2;
        corner3Read = true;
      } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x07) == 4) &&
          !corner4Read) {
        result[resultOffset++] = (byte) readCornerTopLeft(numRows, numColumns);
        row -= 2;
        column += 2;
        corner4Read = true;
      } else {
        // Sweep upward diagonally to the right
        do {
          // Skips positions outside the grid and blocks whose anchor module an earlier read has
          // already consumed.
          if ((row < numRows) && (column >= 0) && !readMask.get(column, row)) {
            result[resultOffset++] = (byte) readUtilityBlock(row, column, numRows, numColumns);
          }
          row -= 2;
          column += 2;
        } while ((row >= 0) && (column < numColumns));
        row += 1;
        column += 3;

         // Sweep downward diagonally to the left
        do {
          if ((row >= 0) && (column < numColumns) && !readMask.get(column, row)) {
            result[resultOffset++] = (byte) readUtilityBlock(row, column, numRows, numColumns);
          }
          row += 2;
          column -= 2;
        } while ((row < numRows) && (column >= 0));
        // Moves to the start of the next upward sweep; the outer loop ends only once both row and
        // column have passed the grid.
        row += 3;
        column += 1;
      }
    } while (row < numRows || column < numColumns);

    // Any codeword count other than the version's total means the grid was not read as expected.
    if (resultOffset != version.getTotalCodewords()) {
      throw FormatException.getFormatInstance();
    }
    return result;
  }

  /**
   * Packs eight modules into one byte, most significant first, from the block whose bottom-right
   * module is (row, column): two modules at row-2, three at row-1 and three at row. If only (row,
   * column) is set the value is 1; if only (row-2, column-2) is set it is 128.
   */
  private int readUtilityBlock(int row,
                                   int column,
                                   int numRows,
                                   int numColumns)
  {
      int bits = 0;
      bits <<= 1;
      if (readModule(row - 2, column - 2, numRows, numColumns)) {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row - 2, column - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row - 1, column - 2, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row - 1, column - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row - 1, column, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row, column - 2, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row, column - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(row, column, numRows, numColumns))
      {
        bits |= 1;
      }
      return bits;
    }

  /**
   * Corner layout: the bottom three modules of column 0, then the last four of row 0, then the
   * last module of row 1.
   */
  private int readCornerTopRight(int numRows, int numColumns)
  {
      int bits = 0;

      bits <<= 1;
      if (readModule(numRows - 3, 0, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(numRows - 2, 0, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(numRows - 1, 0, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(0, numColumns - 4, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(0, numColumns - 3, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(0, numColumns - 2, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(0, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(1, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      return bits;
    }

  /**
   * Corner layout: the first three modules of the last row, then the last two of row 0, then the
   * last module of rows 1 to 3.
   */
  private int readCornerBottomLeft(int numRows, int numColumns)
  {
      int bits = 0;

      bits <<= 1;
      if (readModule(numRows - 1, 0, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(numRows - 1, 1, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(numRows - 1, 2, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(0, numColumns - 2, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(0, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(1, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(2, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(3, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      return bits;
    }

  /**
   * Corner layout: both ends of the last row, then the last three modules of rows 0 and 1.
   */
  private int readCornerBottomRight(int numRows, int numColumns)
  {
      int bits = 0;

      bits <<= 1;
      if (readModule(numRows - 1, 0, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(numRows - 1, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(0, numColumns - 3, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(0, numColumns - 2, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(0, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(1, numColumns - 3, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(1, numColumns - 2, numRows, numColumns))
      {
        bits |= 1;
      }

      bits <<= 1;
      if (readModule(1, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      return bits;
    }

  /**
   * Corner layout: the bottom three modules of column 0, the last two of row 0, then the last
   * module of rows 1 to 3.
   */
  private int readCornerTopLeft(int numRows, int numColumns)
  {
      int bits = 0;
      bits <<= 1;
      if (readModule(numRows - 3, 0, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(numRows - 2, 0, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(numRows - 1, 0, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(0, numColumns - 2, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(0, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(1, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(2, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      bits <<= 1;
      if (readModule(3, numColumns - 1, numRows, numColumns))
      {
        bits |= 1;
      }
      return bits;
    }

  /**
   * Maps a possibly out-of-range position back into the grid, marks it in readMask and returns its
   * bit. A negative row wraps to the bottom with a column shift: with 10 rows, row -1 becomes 9
   * and the column moves by 4 - (14 & 7) = -2, which may then trigger the column wrap. A row at or
   * past the bottom wraps to the top.
   */
  private boolean readModule(int row, int column, int numRows, int numColumns)
  {
      // Adjust the row and column indices based on wrapping
      if (row < 0)
      {
        row += numRows;
        column += 4 - ((numRows + 4) & 0x07);
      }
      if (column < 0)
      {
        column += numColumns;
        row += 4 - ((numColumns + 4) & 0x07);
      }

      if (row >= numRows)
      {
        row -= numRows;
      }
      readMask.set(column, row);
      return dataRegion.get(column, row);
    }

  /**
   * Looks up the symbol version for the dimensions of the original bit matrix.
   *
   * @param bitMatrix Original {@link BitMatrix} including alignment patterns
   * @return {@link SymbolVersion} matching the dimensions
   */
  private static SymbolVersion parseVersion(BitMatrix bitMatrix) throws FormatException {
    // The lookup uses the full matrix size, borders included, not the stripped data region.
    int numRows = bitMatrix.getHeight();
    int numColumns = bitMatrix.getWidth();
    return SymbolVersion.forDimensions(numRows, numColumns);
  }

  SymbolVersion getVersion()
  {
      return version;
    }
}
