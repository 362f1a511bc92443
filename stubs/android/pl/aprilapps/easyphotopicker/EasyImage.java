/*
 * Stand-in for the EasyImage image picker library, which no registry reachable here serves.
 * Written for this app from its calls: it picks an image from the gallery and hands it over as a
 * file in the app's cache. It takes no photos.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {

    private static final int REQUEST_PICK_PICTURE = 7460;
    private static int lastType;

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PICTURE);
    }

    /**
     * Answers only the result of openGallery: the picked image copied to a cache file, a cancel,
     * or the error that kept it from being read.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQUEST_PICK_PICTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.GALLERY, lastType);
            return;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, lastType);
            return;
        }
        callbacks.onImagePicked(file, ImageSource.GALLERY, lastType);
    }

    /**
     * The photo of a cancelled camera capture; nothing here takes photos, so there is none.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }
}
