// Replacement for Luban 1.1.x (top.zibin.luban, not served): compresses images with android.graphics, one
// after another on a background thread, and calls the listener on the main thread: onStart, then
// onSuccess(compressed file) or onError. A file not larger than ignoreBy(KB) is handed back as it is.
// The result is a JPEG (quality 60) decoded with Luban's inSampleSize, written to the external cache's
// "luban_disk_cache" folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every builder shares one single-thread worker, so files from all launch() calls are compressed
 * strictly one at a time, each in its own task. A callback is posted to the main looper only if a
 * listener is set when the worker reaches that step. launch() empties the builder's list
 * afterwards, so the same builder can then load and launch a new batch.
 */
public class Luban {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Obfuscated name of {@link #with(Context)}. */
    public static Builder a(Context context) {
        return with(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreBy = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Obfuscated name of {@link #load(File)}. */
        public Builder a(File file) {
            return load(file);
        }

        public Builder load(String path) {
            return load(new File(path));
        }

        /** Files up to this size in KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        /** Obfuscated name of {@link #ignoreBy(int)}. */
        public Builder b(int size) {
            return ignoreBy(size);
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Obfuscated name of {@link #setCompressListener(OnCompressListener)}. */
        public Builder a(OnCompressListener listener) {
            return setCompressListener(listener);
        }

        public void launch() {
            for (final File file : files) {
                WORKER.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });
                        try {
                            final File result = compress(file);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        } catch (final IOException e) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                });
            }
            files.clear();
        }

        /** Obfuscated name of {@link #launch()}. */
        public void a() {
            launch();
        }

        private void post(Runnable r) {
            if (listener != null) {
                MAIN.post(r);
            }
        }

        private File compress(File src) throws IOException {
            if (!src.isFile()) {
                throw new IOException("image file cannot be read: " + src);
            }
            if (ignoreBy > 0 && src.length() <= ((long) ignoreBy << 10)) {
                return src;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), options);
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + src);
            }
            File dir = new File(context.getExternalCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "" + new Random().nextInt(1000) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        /** Luban's sample size: by the long side, with the ratio of the sides deciding the step. */
        private static int computeSize(int width, int height) {
            width = width % 2 == 1 ? width + 1 : width;
            height = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide < 10240) {
                    return 4;
                }
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            } else if (scale <= 0.5625 && scale > 0.5) {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
