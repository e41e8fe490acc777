/*
 * Corrects a block of codewords in place. With interleaveCount 0 it takes every byte; with 1 or 2
 * it takes the even or odd positions. CodewordCorrector corrects them, and the corrected data
 * bytes are written back to the same positions. A correction failure becomes ChecksumFailure.
 */
package app.decode;

import app.correction.CodewordCorrector;
import app.correction.CodewordField;
import app.correction.CorrectionException;

import app.format.ChecksumFailure;

public final class InterleavedDecoder {

  public final CodewordCorrector decoder = new CodewordCorrector(CodewordField.DEFAULT);

  public final void decode(byte[] bytes, int dataOffset, int dataCodewordsLength, int ecCodewordsLength, int interleaveCount) throws ChecksumFailure {
    int dataLength = dataCodewordsLength + ecCodewordsLength;
    // For example, interleaveCount 2 with dataLength 10 puts indices 1, 3, 5, 7 and 9 into slots 0
    // to 4. The step also halves the error-correction count.
    int step = interleaveCount == 0 ? 1 : 2;
    int[] codewordsInts = new int[dataLength / step];
    for (int i = 0; i < dataLength; i++) {
      if (interleaveCount == 0 || i % 2 == (interleaveCount - 1)) {
        codewordsInts[i / step] = bytes[i + dataOffset] & 0xFF;
      }
    }

    try {
      decoder.correct(codewordsInts, ecCodewordsLength / step);
    } catch (CorrectionException ignored) {
      throw ChecksumFailure.getInstance();
    }

    for (int i = 0; i < dataCodewordsLength; i++) {
      if (interleaveCount == 0 || i % 2 == (interleaveCount - 1)) {
        bytes[i + dataOffset] = (byte) codewordsInts[i / step];
      }
    }

  }

}
