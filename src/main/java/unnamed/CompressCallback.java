package unnamed;

import java.io.File;

/**
 * Result of ImageCompressor.launch, delivered on the main thread.
 */
public interface CompressCallback {

    void onSuccess(File file);

    void onError(Throwable e);
}
