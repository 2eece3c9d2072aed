/*
 * Holds a fixed table of 48 symbol versions and maps a symbol's physical row and column count to
 * one of them. Each entry records its version number, overall size, data-region size and an
 * error-correction layout. The constructor derives the total codeword count from that layout once.
 * The table is built when the class is first loaded, and forDimensions is the only way callers
 * obtain an instance; the getters then expose the stored sizes to the rest of the decoder.
 */
package app.qrcode.decoder;

import com.google.zxing.FormatException;

/**
 * Element sizes and counts for all versions of Data Matrix Code symbols.
 */
public final class SymbolVersion {

  /**
   * Built once during class initialisation. forDimensions scans it in array order, so entries with
   * equal dimensions would resolve to the earlier one, though no two entries here share a size.
   */
  private static final SymbolVersion[] VERSIONS = buildVersions();

  private final int versionNumber;
  private final int symbolRows;
  private final int symbolColumns;
  private final int dataRows;
  private final int dataColumns;
  private final ECBlocks ecBlocks;
  private final int totalCodewords;

  /**
   * Private, so only buildVersions creates instances; ecBlocks must be non-null because its blocks
   * are read immediately below.
   */
  private SymbolVersion(int versionNumber, int symbolRows, int symbolColumns, int dataRows, int dataColumns,
      ECBlocks ecBlocks) {
    this.versionNumber = versionNumber;
    this.symbolRows = symbolRows;
    this.symbolColumns = symbolColumns;
    this.dataRows = dataRows;
    this.dataColumns = dataColumns;
    this.ecBlocks = ecBlocks;

    // Each group adds count times (data codewords plus EC codewords per block). Version 1 gives 1
    // x (3 + 5) = 8. Version 24 has two groups: 8 x (156 + 62) + 2 x (155 + 62) = 1744 + 434 =
    // 2178.
    int total = 0;
    int ecCodewords = ecBlocks.getEcCodewordsPerBlock();
    ECBlock[] ecbArray = ecBlocks.getBlocks();
    for (ECBlock ecBlock : ecbArray) {
      total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
    }
    this.totalCodewords = total;
  }

  /**
   * Versions 1 to 24 are square, with rows equal to columns. Versions 25 to 48 are rectangular and
   * always have fewer rows than columns, so a rotated rectangle such as 18 x 8 matches nothing.
   * Only version 24 uses two block groups.
   */
  private static SymbolVersion[] buildVersions() {
    return new SymbolVersion[]{
      new SymbolVersion(1, 10, 10, 8, 8, new ECBlocks(5, new ECBlock(1, 3))),
      new SymbolVersion(2, 12, 12, 10, 10, new ECBlocks(7, new ECBlock(1, 5))),
      new SymbolVersion(3, 14, 14, 12, 12, new ECBlocks(10, new ECBlock(1, 8))),
      new SymbolVersion(4, 16, 16, 14, 14, new ECBlocks(12, new ECBlock(1, 12))),
      new SymbolVersion(5, 18, 18, 16, 16, new ECBlocks(14, new ECBlock(1, 18))),
      new SymbolVersion(6, 20, 20, 18, 18, new ECBlocks(18, new ECBlock(1, 22))),
      new SymbolVersion(7, 22, 22, 20, 20, new ECBlocks(20, new ECBlock(1, 30))),
      new SymbolVersion(8, 24, 24, 22, 22, new ECBlocks(24, new ECBlock(1, 36))),
      new SymbolVersion(9, 26, 26, 24, 24, new ECBlocks(28, new ECBlock(1, 44))),
      new SymbolVersion(10, 32, 32, 14, 14, new ECBlocks(36, new ECBlock(1, 62))),
      new SymbolVersion(11, 36, 36, 16, 16, new ECBlocks(42, new ECBlock(1, 86))),
      new SymbolVersion(12, 40, 40, 18, 18, new ECBlocks(48, new ECBlock(1, 114))),
      new SymbolVersion(13, 44, 44, 20, 20, new ECBlocks(56, new ECBlock(1, 144))),
      new SymbolVersion(14, 48, 48, 22, 22, new ECBlocks(68, new ECBlock(1, 174))),
      new SymbolVersion(15, 52, 52, 24, 24, new ECBlocks(42, new ECBlock(2, 102))),
      new SymbolVersion(16, 64, 64, 14, 14, new ECBlocks(56, new ECBlock(2, 140))),
      new SymbolVersion(17, 72, 72, 16, 16, new ECBlocks(36, new ECBlock(4, 92))),
      new SymbolVersion(18, 80, 80, 18, 18, new ECBlocks(48, new ECBlock(4, 114))),
      new SymbolVersion(19, 88, 88, 20, 20, new ECBlocks(56, new ECBlock(4, 144))),
      new SymbolVersion(20, 96, 96, 22, 22, new ECBlocks(68, new ECBlock(4, 174))),
      new SymbolVersion(21, 104, 104, 24, 24, new ECBlocks(56, new ECBlock(6, 136))),
      new SymbolVersion(22, 120, 120, 18, 18, new ECBlocks(68, new ECBlock(6, 175))),
      new SymbolVersion(23, 132, 132, 20, 20, new ECBlocks(62, new ECBlock(8, 163))),
      new SymbolVersion(24, 144, 144, 22, 22, new ECBlocks(62, new ECBlock(8, 156), new ECBlock(2, 155))),
      new SymbolVersion(25, 8, 18, 6, 16, new ECBlocks(7, new ECBlock(1, 5))),
      new SymbolVersion(26, 8, 32, 6, 14, new ECBlocks(11, new ECBlock(1, 10))),
      new SymbolVersion(27, 12, 26, 10, 24, new ECBlocks(14, new ECBlock(1, 16))),
      new SymbolVersion(28, 12, 36, 10, 16, new ECBlocks(18, new ECBlock(1, 22))),
      new SymbolVersion(29, 16, 36, 14, 16, new ECBlocks(24, new ECBlock(1, 32))),
      new SymbolVersion(30, 16, 48, 14, 22, new ECBlocks(28, new ECBlock(1, 49))),
      new SymbolVersion(31, 8, 48, 6, 22, new ECBlocks(15, new ECBlock(1, 18))),
      new SymbolVersion(32, 8, 64, 6, 14, new ECBlocks(18, new ECBlock(1, 24))),
      new SymbolVersion(33, 8, 80, 6, 18, new ECBlocks(22, new ECBlock(1, 32))),
      new SymbolVersion(34, 8, 96, 6, 22, new ECBlocks(28, new ECBlock(1, 38))),
      new SymbolVersion(35, 8, 120, 6, 18, new ECBlocks(32, new ECBlock(1, 49))),
      new SymbolVersion(36, 8, 144, 6, 22, new ECBlocks(36, new ECBlock(1, 63))),
      new SymbolVersion(37, 12, 64, 10, 14, new ECBlocks(27, new ECBlock(1, 43))),
      new SymbolVersion(38, 12, 88, 10, 20, new ECBlocks(36, new ECBlock(1, 64))),
      new SymbolVersion(39, 16, 64, 14, 14, new ECBlocks(36, new ECBlock(1, 62))),
      new SymbolVersion(40, 20, 36, 18, 16, new ECBlocks(28, new ECBlock(1, 44))),
      new SymbolVersion(41, 20, 44, 18, 20, new ECBlocks(34, new ECBlock(1, 56))),
      new SymbolVersion(42, 20, 64, 18, 14, new ECBlocks(42, new ECBlock(1, 84))),
      new SymbolVersion(43, 22, 48, 20, 22, new ECBlocks(38, new ECBlock(1, 72))),
      new SymbolVersion(44, 24, 48, 22, 22, new ECBlocks(41, new ECBlock(1, 80))),
      new SymbolVersion(45, 24, 64, 22, 14, new ECBlocks(46, new ECBlock(1, 108))),
      new SymbolVersion(46, 26, 40, 24, 18, new ECBlocks(38, new ECBlock(1, 70))),
      new SymbolVersion(47, 26, 48, 24, 22, new ECBlocks(42, new ECBlock(1, 90))),
      new SymbolVersion(48, 26, 64, 24, 14, new ECBlocks(50, new ECBlock(1, 118)))
    };
  }

  /**
   * Looks up the symbol version for the given physical dimensions,
   * e.g. 10 x 10 or 32 x 32.
   */
  public static SymbolVersion forDimensions(int numRows, int numColumns) throws FormatException {
    // A symbol version must have both dimensions even
    if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
      // Every table entry has even dimensions, so an odd row or column count could never match;
      // rejecting it here skips the scan.
      throw FormatException.getFormatInstance();
    }

    // Linear search through all 48 entries, where both the row count and the column count must
    // match exactly. For example, 12 x 36 returns version 28 and 12 x 12 returns version 2.
    for (SymbolVersion version : VERSIONS) {
      if (version.symbolRows == numRows && version.symbolColumns == numColumns) {
        return version;
      }
    }

    // Reached for even dimensions that appear in no entry, such as 28 x 28.
    throw FormatException.getFormatInstance();
  }

  /**
   * Data-region size, which differs from the symbol size: version 10 is 32 x 32 overall but 14 x
   * 14 here.
   */
  public int getDataColumns() {
    return dataColumns;
  }

  public int getDataRows() {
    return dataRows;
  }

  /**
   * Package-private, so classes in this package can read the block layout while ECBlocks stays
   * non-public.
   */
  ECBlocks getEcBlocks() {
    return ecBlocks;
  }

  public int getSymbolColumns() {
    return symbolColumns;
  }

  public int getSymbolRows() {
    return symbolRows;
  }

  /**
   * Precomputed in the constructor, so repeated calls cost nothing.
   */
  public int getTotalCodewords() {
    return totalCodewords;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  @Override
  public String toString() {
    // Prints only the version number, for example "28".
    return String.valueOf(versionNumber);
  }

  /**
   * Error-correction layout of one version: one EC codeword count shared by every block, plus one
   * or two groups of identically sized blocks.
   */
  static final class ECBlocks {
    private final int ecCodewordsPerBlock;
    private final ECBlock[] blocks;

    /**
     * Returns the backing array rather than a copy, so writing through it would change the shared
     * table.
     */
    ECBlock[] getBlocks() {
      return blocks;
    }

    int getEcCodewordsPerBlock() {
      return ecCodewordsPerBlock;
    }

    /**
     * The two constructors cover exactly one and two groups; the table uses no other group count.
     */
    private ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlocks) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.blocks = new ECBlock[]{ecBlocks};
    }

    private ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlocks1, ECBlock ecBlocks2) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.blocks = new ECBlock[]{ecBlocks1, ecBlocks2};
    }
  }

  /**
   * One group: count blocks, each carrying dataCodewords data codewords in addition to the EC
   * codewords set in ECBlocks.
   */
  static final class ECBlock {
    private final int count;
    private final int dataCodewords;

    int getCount() {
      return count;
    }

    int getDataCodewords() {
      return dataCodewords;
    }

    private ECBlock(int count, int dataCodewords) {
      this.count = count;
      this.dataCodewords = dataCodewords;
    }
  }

}
