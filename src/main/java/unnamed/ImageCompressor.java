package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shrinks an image before upload: it is scaled to fit maxWidth x maxHeight and saved as a JPEG
 * of at most maxSize KB in the cache dir. The work runs on the io scheduler and the callback
 * on the main thread.
 */
public class ImageCompressor {
    /** The only compress mode: the limits set on this compressor apply. */
    public static final int MODE_CUSTOM = 4;

    private final Context context;
    private final File file;
    private int maxSize;
    private int maxWidth;
    private int maxHeight;
    private int compressMode;

    private ImageCompressor(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static ImageCompressor with(Context context, File file) {
        return new ImageCompressor(context, file);
    }

    /** Largest size of the result in KB. */
    public ImageCompressor setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor setCompressMode(int compressMode) {
        this.compressMode = compressMode;
        return this;
    }

    public void launch(final CompressCallback callback) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File result) {
                        callback.onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    private File compress() throws IOException {
        if (compressMode != MODE_CUSTOM) {
            throw new IllegalArgumentException("不支持的压缩模式: " + compressMode);
        }
        String path = file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法解析图片: " + path);
        }
        // e.g. 4000x3000 into 1080x720: scale 0.24, decoded at 1/4 (1000x750), then scaled to 960x720.
        float scale = Math.min(1f, Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight));
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        int sampleSize = 1;
        while (sampleSize * 2 * scale <= 1f) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法解析图片: " + path);
        }
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            bitmap = scaled;
        }

        // Quality drops in steps of 10 until the JPEG fits maxSize KB, down to 10 at the lowest.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        while (stream.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        bitmap.recycle();

        File result = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(result);
        try {
            stream.writeTo(out);
        } finally {
            out.close();
        }
        return result;
    }
}
