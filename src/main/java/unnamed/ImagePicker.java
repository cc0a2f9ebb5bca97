/*
 * Runs the camera and gallery flows for one Activity. Each start method first asks for any missing
 * runtime permissions, and handlePermissionResult resumes the flow once they are granted. The
 * launched intent's outcome comes back through handleActivityResult. Camera photos go to a cache
 * file whose File and Uri stay in fields between launch and result, so the same instance must
 * receive that result. setPickCallback must be called before any result arrives.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo or picks one from the album for the host Activity (the Context passed in), which
 * forwards its onActivityResult and onRequestPermissionsResult here. The picked image arrives
 * as a File through PickCallback.onPicked.
 */
public class ImagePicker {
    /**
     * These request codes separate this picker's results from the host's other requests; both
     * handlers ignore any other code.
     */
    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_GALLERY = 1102;
    private static final int REQUEST_CAMERA_PERMISSION = 1103;
    private static final int REQUEST_GALLERY_PERMISSION = 1104;

    private final Activity activity;
    private PickCallback pickCallback;
    private File cameraFile;
    private Uri cameraUri;

    public ImagePicker(Context context) {
        // The Context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    public void setCrop(boolean crop) {
        // No crop step: the host has no crop screen, so the picked image is delivered as it is.
    }

    public void setPickCallback(PickCallback pickCallback) {
        this.pickCallback = pickCallback;
    }

    public void startCamera() {
        // CAMERA and WRITE_EXTERNAL_STORAGE must both be granted before openCamera runs.
        if (requestMissing(REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        openCamera();
    }

    public void startGallery() {
        if (requestMissing(REQUEST_GALLERY_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        openGallery();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        // A cancelled pick reports success false with no file.
        if (resultCode != Activity.RESULT_OK) {
            pickCallback.onPicked(false, null, null);
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // These fields come from the most recent openCamera call on this instance.
            pickCallback.onPicked(true, cameraFile, cameraUri);
            return;
        }
        // A null Uri makes getPath throw; the catch below turns that into success false.
        Uri uri = data == null ? null : data.getData();
        File file = null;
        try {
            file = FileUtils.getFile(FileUtils.getPath(uri, activity), activity);
        } catch (Exception e) {
            Logger.logException(e);
        }
        pickCallback.onPicked(file != null, file, uri);
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION && requestCode != REQUEST_GALLERY_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults lines up with permissions index by index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty()) {
            // A denial stops the flow; requestCode tells the callback whether the camera or the
            // gallery was asked for.
            pickCallback.onPermissionDenied(requestCode, denied);
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            openCamera();
        } else {
            openGallery();
        }
    }

    /**
     * Asks for the permissions not yet granted; returns true when a request was made.
     */
    private boolean requestMissing(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        // Only the missing permissions are asked for; with CAMERA already granted, the request
        // holds just WRITE_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return true;
    }

    /**
     * The camera app writes the photo into the cache dir through the FileProvider.
     */
    private void openCamera() {
        // A new timestamped file per shot keeps earlier photos from being overwritten.
        cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The grants let the camera app write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public interface PickCallback {
        /**
         * success is false for a cancel or a failed path lookup; file is then null, and uri may
         * still be set for a gallery pick.
         */
        void onPicked(boolean success, File file, Uri uri);

        void onPermissionDenied(int requestCode, List<String> deniedPermissions);
    }
}
