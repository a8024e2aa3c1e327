// Stands in for the am.util.printer library's PrinterWriter: builds ESC/POS commands (text in GBK,
// alignment, bold, font size, line feeds, raster images) into a buffer.
package am.util.printer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class PrinterWriter {
    private final int parting;
    private final int width;
    private ByteArrayOutputStream bos = new ByteArrayOutputStream();

    /**
     * @param parting the most image rows sent in one chunk
     * @param width   the width, in dots, that images are scaled to (at most the paper's line width)
     */
    public PrinterWriter(int parting, int width) {
        this.parting = parting <= 0 || parting > 255 ? 255 : parting;
        this.width = width <= 0 ? getLineWidth() : Math.min(width, getLineWidth());
        write(0x1B, 0x40);
    }

    /** The printable line width of the paper, in dots. */
    protected abstract int getLineWidth();

    private void write(int... bytes) {
        for (int b : bytes) {
            bos.write(b);
        }
    }

    /** The commands written since the last call (the first time, the printer's reset). */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        bos = new ByteArrayOutputStream();
        return data;
    }

    public void setAlignLeft() {
        write(0x1B, 0x61, 0);
    }

    public void setAlignCenter() {
        write(0x1B, 0x61, 1);
    }

    public void setEmphasizedOn() {
        write(0x1B, 0x45, 1);
    }

    public void setEmphasizedOff() {
        write(0x1B, 0x45, 0);
    }

    /** @param size 0 (normal) to 7: width and height both multiplied by size + 1 */
    public void setFontSize(int size) {
        int s = Math.max(0, Math.min(7, size));
        write(0x1D, 0x21, s * 16 + s);
    }

    public void print(String text) throws IOException {
        bos.write(text.getBytes("GBK"));
    }

    public void printLineFeed() {
        write(0x0A);
    }

    /** The image as GS v 0 raster commands, one for each band of at most parting rows. */
    public ArrayList<byte[]> getImageByte(Resources res, int id) {
        ArrayList<byte[]> data = new ArrayList<>();
        Bitmap source = BitmapFactory.decodeResource(res, id);
        if (source == null) {
            return data;
        }
        int height = Math.max(1, source.getHeight() * width / source.getWidth());
        Bitmap image = Bitmap.createScaledBitmap(source, width, height, true);
        int bytesPerRow = (width + 7) / 8;
        for (int top = 0; top < height; top += parting) {
            int rows = Math.min(parting, height - top);
            ByteArrayOutputStream band = new ByteArrayOutputStream();
            band.write(0x1D);
            band.write(0x76);
            band.write(0x30);
            band.write(0);
            band.write(bytesPerRow & 0xFF);
            band.write(bytesPerRow >> 8);
            band.write(rows & 0xFF);
            band.write(rows >> 8);
            for (int y = top; y < top + rows; y++) {
                for (int bx = 0; bx < bytesPerRow; bx++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = bx * 8 + bit;
                        if (x < width && isDark(image.getPixel(x, y))) {
                            b |= 0x80 >> bit;
                        }
                    }
                    band.write(b);
                }
            }
            data.add(band.toByteArray());
        }
        return data;
    }

    private static boolean isDark(int pixel) {
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return Color.alpha(pixel) > 127 && luminance < 128;
    }
}
