/*
 * Encodes a Wi-Fi payload with ZXing's AztecWriter, draws the module matrix as an RGB bitmap and
 * reads it back with the app's AztecReader. The reader must report four corner points, both in the
 * result and through the point-callback hint. An all-white image must fail with NotFoundException.
 */
package app.barcode.aztec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AztecReaderTest {

    private static BinaryBitmap render(BitMatrix symbol, int size) {
        // Leaves eight white modules of border on each side and draws each module as 3x3 pixels.
        // For a 15-module symbol that gives (15 + 16) * 3 = 93 pixels a side.
        int quiet = 8, scale = 3, side = (size + 2 * quiet) * scale;
        int[] pixels = new int[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Maps a pixel back to its module. In the border, sx or sy is negative or at least
                // size, and the short-circuit keeps symbol.get from being called there.
                int sx = x / scale - quiet, sy = y / scale - quiet;
                boolean black = sx >= 0 && sy >= 0 && sx < size && sy < size && symbol.get(sx, sy);
                pixels[y * side + x] = black ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)));
    }

    @Test
    public void decodesWriterSymbolAndRejectsBlankImage() throws Exception {
        String text = "WIFI:S:Home;T:WPA;P:secret123;;";
        // A width and height of 0 keep the matrix at one cell per module, and render then does the
        // scaling.
        BitMatrix symbol = new AztecWriter().encode(text, BarcodeFormat.AZTEC, 0, 0);
        List<Object> seen = new ArrayList<>();
        ResultPointCallback callback = seen::add;
        Result result = new AztecReader().decode(render(symbol, symbol.getWidth()),
                Collections.singletonMap(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback));
        assertEquals(text, result.getText());
        assertEquals(BarcodeFormat.AZTEC, result.getBarcodeFormat());
        assertEquals(4, result.getResultPoints().length);
        assertEquals(4, seen.size());

        try {
            // A fresh BitMatrix of the same width has no set bits, so render draws only white.
            new AztecReader().decode(render(new BitMatrix(symbol.getWidth()), symbol.getWidth()));
            throw new AssertionError("blank image decoded");
        } catch (NotFoundException expected) {
        }
    }
}
