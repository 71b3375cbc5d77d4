// STAND-IN: the Android Support Library's ExifInterface (com.android.support:exifinterface), with
// which Picasso 2.71828 reads the orientation of a local picture (a file:// URI) before decoding it.
// A Gradle build's Jetifier rewrites Picasso to call AndroidX's ExifInterface instead; here there is
// no Jetifier and no registry serves the support library, so this class hands each call Picasso
// makes to androidx.exifinterface.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
