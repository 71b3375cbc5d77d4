package testing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Google Play services as the phone holds them, for Robolectric (whose own Play services shadows
 * no registry here serves): the availability check and the security provider answer from the
 * com.google.android.gms package that the device has installed, or not, at its version.
 */
public final class PlayServicesOnDevice {

    private PlayServicesOnDevice() {
    }

    public static final String PACKAGE = "com.google.android.gms";

    /** The availability of the installed Play services: missing, too old, disabled or ready. */
    static int status(Context context, int minApkVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
            if (info.getLongVersionCode() < minApkVersion) {
                return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
            }
            if (info.applicationInfo != null && !info.applicationInfo.enabled) {
                return ConnectionResult.SERVICE_DISABLED;
            }
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return status(context, minApkVersion);
        }
    }

    /** The security provider comes with Play services: installed when they are ready. */
    @Implements(ProviderInstaller.class)
    public static class Installer {
        @Implementation
        protected static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
            int code = status(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (code == ConnectionResult.SUCCESS) {
                    listener.onProviderInstalled();
                } else {
                    listener.onProviderInstallFailed(code, null);
                }
            });
        }
    }
}
