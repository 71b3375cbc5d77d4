package inputdocument;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper {

    static final String LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG = "LOCATION_PERMISSIONS_NVER_ASK_DIALOG_TAG";
    static final String LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG = "LOCATION_PERMISSIONS_SHOW_RATIONALE_DIALOG_TAG";

    /**
     * Results with any other request code are ignored by handlePermissionResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 0;

    private static final String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * After a request, if PermissionUtils.verifyPermissions passes for the results the fragment is told permission was
     * granted. Otherwise the settings dialog appears only when shouldShowRequestPermissionRationale returns false; when it
     * returns true nothing is shown.
     */
    static void handlePermissionResult(InputDocumentFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onLocationPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions)) {
                fragment.showLocationNeverAskDialog();
            }
        }
    }

    /**
     * If hasSelfPermissions passes, the request is skipped. Otherwise shouldShowRequestPermissionRationale picks between showing the rationale
     * dialog first and requesting straight away.
     */
    static void requestLocationPermission(InputDocumentFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            fragment.onLocationPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions)) {
            fragment.showLocationRationaleDialog(new RationaleCallback(fragment));
        } else {
            fragment.requestPermissions(locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    static String[] getLocationPermissions() {
        return locationPermissions;
    }

    private static final class RationaleCallback implements PermissionRequest {

        /**
         * Held weakly so a pending rationale callback does not keep a destroyed fragment alive. If
         * the fragment is gone, proceed() does nothing.
         */
        private final WeakReference<InputDocumentFragment> fragmentRef;

        private RationaleCallback(InputDocumentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            InputDocumentFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(getLocationPermissions(), LOCATION_PERMISSION_REQUEST_CODE);
        }

        @Override
        public void cancel() {
        }
    }
}
