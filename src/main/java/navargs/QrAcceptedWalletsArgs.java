/*
 * Carries the url and title arguments of the accepted wallets screen between a Bundle and typed
 * getters. The constructor is private, so fromBundle is the way in. It fails with
 * IllegalArgumentException on a missing or null value, which keeps both getters from returning
 * null. toBundle writes the two values back under the same keys, and equals, hashCode and toString
 * cover both.
 */
package navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Typed view of the accepted wallets screen's navigation arguments (qr_navigation_graph): the page
 * to show and its title, both required.
 */
public class QrAcceptedWalletsArgs implements NavArgs {
    private String url;
    private String title;

    private QrAcceptedWalletsArgs() {
    }

    @NonNull
    public static QrAcceptedWalletsArgs fromBundle(@NonNull Bundle bundle) {
        QrAcceptedWalletsArgs __result = new QrAcceptedWalletsArgs();
        // The bundle gets this class's loader before any value is read from it.
        bundle.setClassLoader(QrAcceptedWalletsArgs.class.getClassLoader());
        __result.url = requireString(bundle, "url");
        __result.title = requireString(bundle, "title");
        return __result;
    }

    /**
     * Two separate failures: the key is absent, or it is present with a null value, as when
     * putString("title", null) was used.
     */
    private static String requireString(Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
        }
        String value = bundle.getString(key);
        if (value == null) {
            throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
        }
        return value;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putString("url", url);
        __result.putString("title", title);
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QrAcceptedWalletsArgs that = (QrAcceptedWalletsArgs) object;
        return url.equals(that.url) && title.equals(that.title);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal arguments hash alike.
        return 31 * url.hashCode() + title.hashCode();
    }

    @Override
    public String toString() {
        return "QrAcceptedWalletsArgs{url=" + url + ", title=" + title + "}";
    }
}
