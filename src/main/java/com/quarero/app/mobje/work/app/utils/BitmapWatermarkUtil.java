package com.quarero.app.mobje.work.app.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stamps the time a photo was processed into its lower left corner, before it is compressed and
 * uploaded.
 */
public class BitmapWatermarkUtil {

    private BitmapWatermarkUtil() {
    }

    /**
     * Writes a copy of the photo at path with the current time on it as a JPEG into the app's cache
     * directory and returns it; null when the photo can't be read or the copy can't be written.
     */
    public static File addWatermark(Application application, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Canvas can only draw on a mutable bitmap; a decoded bitmap that is not mutable makes new
        // Canvas(bitmap) throw IllegalStateException.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text height follows the longer side of the photo, so a 4000 x 3000 photo gets 100 px
        // text.
        paint.setTextSize(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40f);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // The text size doubles as the margin, so the text sits one text height in from the left
        // and one above the bottom edge.
        float margin = paint.getTextSize();
        new Canvas(bitmap).drawText(DateUtil.formatDate(System.currentTimeMillis(), 5),
                margin, bitmap.getHeight() - margin, paint);
        File file = new File(application.getCacheDir(), "watermark_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after success and after failure alike; the bitmap can't be used after this.
            bitmap.recycle();
        }
    }
}
