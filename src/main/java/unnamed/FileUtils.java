/*
 * Turns a picked Uri into a readable file path, copying the content into the cache dir when the
 * provider gives no path. getFile then wraps a path as a File.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * file:// Uris give their path. content:// Uris give their _data column; a provider without
     * one (e.g. a FileProvider or a cloud album) is copied into the cache dir and that copy's path
     * is returned. Other schemes give null.
     */
    public static String getPath(Uri uri, Context context) throws IOException {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // A null projection asks for all columns, so _data is looked up by name rather than
        // assumed to exist.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The row must exist and _data must be non-null; otherwise the code falls through
                // to the copy.
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                // The cursor is closed in finally, also when the early return fires.
                cursor.close();
            }
        }
        return copyToCache(uri, context).getAbsolutePath();
    }

    public static File getFile(String path, Context context) {
        return new File(path);
    }

    private static File copyToCache(Uri uri, Context context) throws IOException {
        // A millisecond timestamp gives each copy its own name.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null; that becomes an IOException for getPath's caller.
        if (in == null) {
            throw new IOException("无法读取 " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
