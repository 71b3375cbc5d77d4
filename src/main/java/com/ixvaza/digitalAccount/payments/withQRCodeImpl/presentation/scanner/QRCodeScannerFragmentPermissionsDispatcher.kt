/*
 * Puts camera setup behind the CAMERA runtime permission. setupCameraWithPermissionCheck either
 * sets the camera up, shows a rationale, or requests the permission under REQUEST_SETUP_CAMERA.
 * onRequestPermissionsResult then routes the answer for that code back to the fragment.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner

import android.Manifest
import permissions.dispatcher.PermissionUtils

internal val CAMERA_PERMISSIONS =
    arrayOf(
        Manifest.permission.CAMERA,
    )

internal const val REQUEST_SETUP_CAMERA = 0

fun QRCodeScannerFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_SETUP_CAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                setupCamera()
            } else {
                // After a refusal, no rationale being due means the user chose never to be asked
                // again. Otherwise it is a plain denial that can be asked again later.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *CAMERA_PERMISSIONS,
                    )
                ) {
                    onNeverAskAgainPermission()
                } else {
                    onPermissionDennied()
                }
            }
        }
    }
}

fun QRCodeScannerFragment.setupCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *CAMERA_PERMISSIONS)) {
        setupCamera()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
        showPermissionsRationale(CameraPermissionRequest(this))
    } else {
        requestPermissions(CAMERA_PERMISSIONS, REQUEST_SETUP_CAMERA)
    }
}
