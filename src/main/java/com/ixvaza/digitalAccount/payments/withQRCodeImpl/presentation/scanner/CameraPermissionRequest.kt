/*
 * Lets a shown rationale resume the camera request later. The weak reference means that proceed
 * does nothing once the fragment has been collected.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class CameraPermissionRequest(target: QRCodeScannerFragment) : PermissionRequest {
    private val fragmentRef = WeakReference(target)

    override fun proceed() {
        fragmentRef.get()?.requestPermissions(CAMERA_PERMISSIONS, REQUEST_SETUP_CAMERA)
    }

    override fun cancel() {
    }
}
