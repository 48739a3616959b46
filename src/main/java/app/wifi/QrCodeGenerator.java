package app.wifi;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public abstract class QrCodeGenerator {
    /**
     * securityType must not be null. Returns null if encoding fails.
     */
    public static Bitmap createWifiQrCode(String ssid, String password, String securityType) {
        // With "nopass" the P field is left out entirely. The name and password are escaped.
        String content = securityType.equals("nopass") ? "WIFI:S:" + escape(ssid) + ";T:nopass;;" : "WIFI:S:" + escape(ssid) + ";T:" + securityType + ";P:" + escape(password) + ";;";
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 512, 512);
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565);
            for (int x = 0; x < 512; x++) {
                for (int y = 0; y < 512; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException ignored) {
            return null;
        }
    }

    /** Puts a backslash before each backslash, ';', ',', ':' and '"', as the Wi-Fi QR format asks, so readers split the fields right. */
    private static String escape(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
