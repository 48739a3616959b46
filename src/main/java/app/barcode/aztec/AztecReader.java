/*
 * Implements ZXing's Reader for Aztec symbols. It runs the library's Detector and Decoder on the
 * bitmap's black matrix, and tries once more with the detector's mirror flag set if the first pass
 * fails. On success it packs the decoded text, raw bytes, bit count and corner points into a
 * Result tagged AZTEC, adding byte-segment and error-correction metadata when the decoder supplies
 * them. Corner points also go to a result-point callback passed through the hints map.
 */
package app.barcode.aztec;

import java.util.List;
import java.util.Map;

import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.common.DecoderResult;

public final class AztecReader implements Reader {
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
    // One detector serves both passes; getBlackMatrix can itself throw NotFoundException before
    // either pass runs.
    Detector detector = new Detector(image.getBlackMatrix());
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    // First-pass failures are held instead of thrown so the mirrored pass can still run; both stay
    // null when the first pass succeeds.
    NotFoundException detectorException = null;
    FormatException decoderException = null;
    try {
      com.google.zxing.aztec.AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder()
          .decode(detectorResult);
    } catch (NotFoundException e) {
      detectorException = e;
    } catch (FormatException e) {
      decoderException = e;
    }
    // decoderResult is assigned only by a successful decode, so null here means the first pass
    // threw.
    if (decoderResult == null) {
      try {
        com.google.zxing.aztec.AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // When both passes fail, the first pass's exception is rethrown in preference to the
        // second one's; the leading throw only tells the compiler this branch ends.
        if (detectorException != null) { throw sneakyThrow(detectorException);
        } else if (decoderException != null) { throw sneakyThrow(decoderException);
        }
        throw sneakyThrow(e);
      }
    }

    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points was set by whichever pass succeeded, so it is non-null when this loop runs.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  // rethrows a checked exception that the method signature does not declare
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
