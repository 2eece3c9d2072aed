/*
 * Decodes a sampled Data Matrix grid into a DecoderResult. BitMatrixParser reads the raw codewords
 * and DataBlock splits them into error-correction blocks. Each block is corrected with
 * Reed-Solomon, and the data codewords are re-interleaved into one array for
 * DecodedBitStreamParser. A fresh parser is made on each call, so between calls the decoder keeps
 * only its Reed-Solomon decoder.
 */
package app.qrcode.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class QrCodeDecoder {
  private final ReedSolomonDecoder reedSolomonDecoder;
  
  public QrCodeDecoder()
  {
      this.reedSolomonDecoder = new ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256);
  }

  private int correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException
  {
      int numCodewords = codewordBytes.length;

      int[] codewordsInts = new int[numCodewords];
      for (int i = 0; i < numCodewords; i++)
      {
          // Masks to 0..255 because Java bytes are signed.
          codewordsInts[i] = codewordBytes[i] & 0xFF;
      }
      int numECCodewords = codewordBytes.length - numDataCodewords;
      int numCorrectedErrors = 0;
      try {
          // Corrects codewordsInts in place and returns the number of errors fixed; an
          // uncorrectable block surfaces as ChecksumException.
          numCorrectedErrors = this.reedSolomonDecoder.decodeWithECCount(codewordsInts, numECCodewords);
      }
      catch (ReedSolomonException e) {
          throw ChecksumException.getChecksumInstance();
      }
      // Only data codewords are copied back; the error-correction bytes in codewordBytes stay as
      // they were read.
      for (int i = 0; i < numDataCodewords; i++)
      {
          codewordBytes[i] = (byte) codewordsInts[i];
      }
      return numCorrectedErrors;
  }

  public DecoderResult decode(BitMatrix bitMatrix)
      throws ChecksumException, FormatException
  {
    BitMatrixParser parser = new BitMatrixParser(bitMatrix);
    SymbolVersion version = parser.getVersion();

    DataBlock[] dataBlocks = DataBlock.getDataBlocks(parser.readCodewords(), version);

    int totalBytes = 0;
    for (DataBlock dataBlock1 : dataBlocks) {
        totalBytes += dataBlock1.getNumDataCodewords();
    }
    byte[] resultBytes = new byte[totalBytes];

    int errorsCorrected = 0;
    for (int j = 0; j < dataBlocks.length; j++) {
        DataBlock dataBlock = dataBlocks[j];
        byte[] codewordBytes = dataBlock.getCodewords();
        int numDataCodewords = dataBlock.getNumDataCodewords();
        errorsCorrected += this.correctErrors(codewordBytes, numDataCodewords);

        // With 3 blocks, data codeword 2 of block 1 goes to index 2 * 3 + 1 = 7.
        for (int i = 0; i < numDataCodewords; i++) {
            // De-interlace data blocks.
            resultBytes[i * dataBlocks.length + j] = codewordBytes[i];
        }
    }
    
      DecoderResult ret = DecodedBitStreamParser.decode(resultBytes);

      // Reports the sum of corrections across all blocks.
      ret.setErrorsCorrected(errorsCorrected);

      return ret;
  }
}
