/*
 * Runs the location permission request for SecurityCodeFragment. requestLocationPermission retries
 * the fragment's request at once when access is already held. Otherwise it shows a rationale
 * dialog or asks the system directly. onRequestPermissionsResult handles the system's answer for
 * request code 1. Every granted path ends in fragment.retryRequest, so the fragment must forward
 * its permission results here.
 */
package checkout.Readers.securityCode;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Centraliza la secuencia de solicitud de permiso de ubicación.
 */
final class LocationPermissionHelper {

    /**
     * Fine and coarse location are always handled together; the same array feeds the held check,
     * the rationale test and the request.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    static void onRequestPermissionsResult(final SecurityCodeFragment fragment,
                                           final int requestCode,
                                           final int[] grantResults) {
        // Request code 1 matches the code used by requestLocationPermission and by the rationale
        // callback; results for any other code are ignored here.
        if (requestCode != 1) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.retryRequest();
            return;
        }
        // A denial with no rationale left to show means the user asked not to be prompted again,
        // so the never-ask dialog is shown; a denial that still allows a rationale ends silently.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
            fragment.showLocationNeverAskDialog();
        }
    }

    static void requestLocationPermission(final SecurityCodeFragment fragment) {
        final FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            fragment.retryRequest();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
            fragment.showRationaleDialog(new PermissionRationaleCallback(fragment));
            return;
        }
        fragment.requestPermissions(LOCATION_PERMISSIONS, 1);
    }

    static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    private static final class PermissionRationaleCallback implements PermissionRequest {

        /**
         * Held weakly so an open rationale dialog does not keep the fragment alive; if it is gone,
         * proceed does nothing.
         */
        private final WeakReference<SecurityCodeFragment> fragmentRef;

        private PermissionRationaleCallback(final SecurityCodeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            final SecurityCodeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(LocationPermissionHelper.getLocationPermissions(), 1);
        }

        /**
         * Declining the rationale leaves the permission unrequested and does not retry the
         * fragment's request.
         */
        @Override
        public void cancel() {
        }
    }
}
