package permissions

/**
 * Provides basic permission request support for handling rationales and handling whether a given
 * set of permissions requests has been successful on not.
 */
interface PermissionRequester2 {
    fun addCallback(callback: PermissionCallback)

    interface RationaleHandler {
        // Call exactly one of the two: onProceed requests the permissions, onCancel reports them
        // all denied.
        fun showRationale(permissions: List<String>, onProceed: () -> Unit, onCancel: () -> Unit)
    }

    interface PermissionCallback {
        fun onPermissionsGranted(permissions: List<String>)
        fun onPermissionsDenied(permissions: List<String>)
    }
}
