/*
 * Builds an Android chooser intent that lets the user get an image from the gallery, from the
 * camera or from caller-supplied activities, then passes the returned result to a Callback.
 * getPickImageIntent and getCameraIntent each build a target file path under the app's external
 * Pictures directory and store it in pendingCameraFile. onPickImageIntentActivityResult later
 * reads that field, so it must run on the same instance after the picker returns. A result that
 * carries a data Uri counts as a gallery pick; otherwise the pending file is reported as a camera
 * capture.
 */
package com.ixvaza.core.system.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker implements Serializable {
    private final String fileNamePrefix = "tempImage_";
    private final String pictureDirName = "newImagePicker";
    private File pendingCameraFile;

    public enum ImageSource {CAMERA, GALLERY}


    public Intent getPickImageIntent(@Nullable List<Intent> moreActivities, Context context, ArrayList<ImageSource> imageSources) {
        // When the camera is offered, getCameraIntent replaces this path with its own, so the
        // field and the intent's EXTRA_OUTPUT point at the same file.
        pendingCameraFile = createPictureFile(getFileName(), context);

        List<Intent> allIntents = new ArrayList<>();
        Intent galleryIntent;

        if (imageSources.contains(ImageSource.GALLERY)) {
            galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            allIntents.add(galleryIntent);
        }

        // The camera is added only when it was requested and the device reports FEATURE_CAMERA.
        if (imageSources.contains(ImageSource.CAMERA) && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            allIntents.add(getCameraIntent(context));
        }

        if (moreActivities != null) {
            allIntents.addAll(moreActivities);
        }

        Intent chooserIntent = null;
        if (allIntents.size() > 0) {
            // The last intent becomes the chooser's main target and the rest become extra choices.
            // With GALLERY and CAMERA and no extras, the list is [gallery, camera], so camera is
            // the target and gallery is the initial intent. An empty list returns null.
            chooserIntent = Intent.createChooser(allIntents.remove(allIntents.size() - 1), context.getString(R.string.editar_imagen_comercio));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    public void onPickImageIntentActivityResult(Intent data, Callback callback) {
        // A camera capture that wrote to EXTRA_OUTPUT usually returns no Uri here, so it falls
        // through to the pending file.
        if (data != null && data.getData() != null) {
            callback.galleryUri(data.getData());
        } else if (pendingCameraFile != null) {
            callback.cameraFile(pendingCameraFile);
        }
    }

    public Intent getCameraIntent(Context context) {
        pendingCameraFile = createPictureFile(getFileName(), context);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for the app; PdfSharer uses the same
        // one.
        Uri uri = FileProvider.getUriForFile(context, "openpay.fileProviderrelease", pendingCameraFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return captureIntent;
    }

    /**
     * Only the parent directory is created here, not the file. If mkdirs fails, the error is
     * logged and the path is still returned.
     */
    private File createPictureFile(String fileName, Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), pictureDirName);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e(pictureDirName, "failed to create directory");
            }
        }
        File file = new File(dir.getPath() + File.separator + fileName);
        return file;
    }

    public String getFileName() {
        // Milliseconds are cut to whole seconds, so 5999 ms gives "tempImage_5.jpg". Two calls
        // within the same second produce the same name.
        return fileNamePrefix + String.valueOf(System.currentTimeMillis() / 1000) + ".jpg";
    }

    public interface Callback {
        void cameraFile(File imageFile);

        void galleryUri(Uri imageUri);
    }
}
