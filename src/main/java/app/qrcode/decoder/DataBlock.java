package app.qrcode.decoder;

/**
 * <p>A block of data and error-correction codewords of a symbol.</p>
 */
final class DataBlock {

  private final int numDataCodewords;
  private final byte[] codewords;

  private DataBlock(int numDataCodewords, byte[] codewords) {
    this.numDataCodewords = numDataCodewords;
    this.codewords = codewords;
  }

  /**
   * <p>Separates the interleaved raw codewords into their data blocks.</p>
   *
   * @return list of data blocks
   */
  static DataBlock[] getDataBlocks(byte[] rawCodewords, SymbolVersion version)
  {
    // Figure out the number and size of data blocks used by this version
    SymbolVersion.ECBlocks ecBlocks = version.getEcBlocks();
    SymbolVersion.ECBlock[] ecBlockArr = ecBlocks.getBlocks();
    int numResultBlocks = 0;
    for (SymbolVersion.ECBlock ecBlock : ecBlockArr)
    {
      numResultBlocks += ecBlock.getCount();
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    DataBlock[] result = new DataBlock[numResultBlocks];
    int numberOfBlocksSoFar = 0;
    for (SymbolVersion.ECBlock ecBlock : ecBlockArr)
    {
      for (int i = 0; i < ecBlock.getCount(); i++) {
        int numDataCodewords = ecBlock.getDataCodewords();
        int numBlockCodewords = ecBlocks.getEcCodewordsPerBlock() + numDataCodewords;
        result[numberOfBlocksSoFar] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
        numberOfBlocksSoFar++;
      }
    }

    // The data count comes from the first block. All but the last data codeword are filled
    // round-robin across every block.
    int shorterBlocksTotalCodewords = result[0].codewords.length;

    int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.getEcCodewordsPerBlock();
    // The last elements of result may be 1 element shorter
    // first fill out as many elements as all of them have
    int rawCodewordsOffset = 0;
    for (int i = 0; i < shorterBlocksNumDataCodewords - 1; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
      }
    }
    // Fill out the last data block in the longer ones
    boolean specialVersion = version.getVersionNumber() == 24;
    int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
    for (int j = 0; j < numLongerBlocks; j++) {
      result[j].codewords[shorterBlocksNumDataCodewords - 1] = rawCodewords[rawCodewordsOffset++];
    }
    // Now add in error correction blocks
    int max = result[0].codewords.length;
    for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // For version 24, error-correction bytes start at block 8 and wrap around. Blocks from
        // index 8 sit one position lower, having one fewer data codeword.
        int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
        int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
        result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Unconsumed raw codewords mean the block layout does not match the input.
    if (rawCodewordsOffset != rawCodewords.length)
    {
      throw new IllegalArgumentException();
    }

    return result;
  }

  byte[] getCodewords(){
      return codewords;
    }

  int getNumDataCodewords(){
      return numDataCodewords;
    }

}
