package qrcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;

/** The reader behind the backup recovery QR scan: a picture of the sticker's code gives back its URL. */
public class QrCodeDecoderTest {

    private static final String STICKER_URL = "https://www.vendor.example/device?sn=00AB-01-02-0000002A";

    /** A camera-like picture: black modules on white, as the scanner hands it to its reader. */
    private static BinaryBitmap picture(BitMatrix code, int size) {
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean black = code != null && code.get(x, y);
                pixels[y * size + x] = black ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)));
    }

    @Test
    public void readsTheSerialUrlFromAPictureOfItsCode() throws Exception {
        BitMatrix code = new QRCodeWriter().encode(STICKER_URL, BarcodeFormat.QR_CODE, 240, 240);

        Result found = new QrCodeDecoder().decode(picture(code, 240));
        assertEquals(STICKER_URL, found.getText());
        assertEquals(BarcodeFormat.QR_CODE, found.getBarcodeFormat());

        // The pure-barcode path measures the modules itself instead of running the detector.
        Result pure = new QrCodeDecoder().decode(picture(code, 240),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(STICKER_URL, pure.getText());
    }

    @Test(expected = NotFoundException.class)
    public void aPictureWithoutACodeIsNotFound() throws Exception {
        new QrCodeDecoder().decode(picture(null, 240));
    }
}
