package inputdocument;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import ew.a_2;
import ew.b_2;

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
     * After a request, if b_2.e passes for the results the fragment is told permission was
     * granted. Otherwise the settings dialog appears only when b_2.d returns false; when it
     * returns true nothing is shown.
     */
    static void handlePermissionResult(InputDocumentFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (b_2.e(grantResults)) {
                fragment.onLocationPermissionGranted();
            } else if (!b_2.d(fragment, locationPermissions)) {
                fragment.showLocationNeverAskDialog();
            }
        }
    }

    /**
     * If b_2.b passes, the request is skipped. Otherwise b_2.d picks between showing the rationale
     * dialog first and requesting straight away.
     */
    static void requestLocationPermission(InputDocumentFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (b_2.b(activity, locationPermissions)) {
            fragment.onLocationPermissionGranted();
        } else if (b_2.d(fragment, locationPermissions)) {
            fragment.showLocationRationaleDialog(new RationaleCallback(fragment));
        } else {
            fragment.requestPermissions(locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    static String[] getLocationPermissions() {
        return locationPermissions;
    }

    private static final class RationaleCallback implements a_2 {

        /**
         * Held weakly so a pending rationale callback does not keep a destroyed fragment alive. If
         * the fragment is gone, a() does nothing.
         */
        private final WeakReference<InputDocumentFragment> fragmentRef;

        private RationaleCallback(InputDocumentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void a() {
            InputDocumentFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(getLocationPermissions(), LOCATION_PERMISSION_REQUEST_CODE);
        }
    }
}
