package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image loading; the requests are Glide's, so callers chain
 * load(..).placeholder(..).centerCrop().error(..).into(imageView) as with Glide.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
