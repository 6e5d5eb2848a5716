// Stand-in for com.github.jkwiecien:EasyImage (pl.aprilapps.easyphotopicker, not served by the registry): camera/gallery intents that hand back a picture file.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    public static final int REQ_TAKE_PICTURE = 0x1D01;
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x1D02;
    private static final String KEY_CAMERA_FILE = "pl.aprilapps.easyphotopicker.camera_file";

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source);

        void onImagePicked(File imageFile, ImageSource source);

        void onCanceled(ImageSource source);
    }

    public static class Configuration {
        /** Accepted for API compatibility; picked pictures are always copied to the cache dir only. */
        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            return this;
        }
    }

    /**
     * Returns a new, empty Configuration on each call and keeps no setting for the context, unlike
     * the library, which stores its settings.
     */
    public static Configuration configuration(Context context) {
        return new Configuration();
    }

    /** Creates an empty file in cacheDir/EasyImage, remembers it and asks a camera app to write the photo into it. */
    public static void openCamera(Activity activity) {
        try {
            File file = File.createTempFile("camera_", ".jpg", pictureDir(activity));
            prefs(activity).edit().putString(KEY_CAMERA_FILE, file.getAbsolutePath()).commit();
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Own ClipData, else the framework rewrites a file:// output into a MediaStore scan
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
        } catch (IOException | ActivityNotFoundException e) {
            Log.e("EasyImage", "Cannot open the camera", e);
        }
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        try {
            activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Log.e("EasyImage", "Cannot open the gallery", e);
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        ImageSource source;
        // Only the camera and gallery request codes are handled, so ImageSource.DOCUMENTS is never
        // reported here, unlike the library, which also has a documents picker.
        if (requestCode == REQ_TAKE_PICTURE) source = ImageSource.CAMERA;
        else if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) source = ImageSource.GALLERY;
        else return;

        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source);
            return;
        }
        File file;
        try {
            if (source == ImageSource.CAMERA) {
                String path = prefs(activity).getString(KEY_CAMERA_FILE, null);
                prefs(activity).edit().remove(KEY_CAMERA_FILE).commit();
                if (path == null || !new File(path).exists()) throw new IOException("The camera photo file is missing");
                file = new File(path);
            } else {
                file = copyToCache(activity, data == null ? null : data.getData());
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source);
            return;
        }
        callbacks.onImagePicked(file, source);
    }

    /** The file of the last camera request if it still exists (then forgotten), else null. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = prefs(context).getString(KEY_CAMERA_FILE, null);
        if (path == null) return null;
        prefs(context).edit().remove(KEY_CAMERA_FILE).commit();
        File file = new File(path);
        return file.exists() ? file : null;
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        if (uri == null) throw new IOException("No picture was picked");
        File file = File.createTempFile("picked_", ".jpg", pictureDir(context));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("Cannot open " + uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
        return file;
    }

    private static File pictureDir(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return dir;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
