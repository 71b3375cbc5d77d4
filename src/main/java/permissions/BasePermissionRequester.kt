/*
 * Issues permission requests under increasing request codes and fans each result out to the
 * registered callbacks. Each request records its pending list under the current code, calls the
 * subclass's performRequest, then advances the code; onRequestPermissionsResult looks that list up
 * and reports denial unless every result is granted. A rationale shown through the handler is
 * tracked in flags that saveState and restoreState carry through a Bundle. restoreState has to run
 * before setRationaleHandler for an interrupted rationale to be shown again.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

abstract class BasePermissionRequester(
    private val context: Context,
    requestCodeStart: Int
) : PermissionRequester2 {

    private val callbacks: ArrayList<PermissionRequester2.PermissionCallback> = ArrayList()

    /**
     * Next code to hand out, growing by one per request: starting at 100, the first request uses
     * 100 and the next 101.
     */
    private var requestCode = requestCodeStart
    /**
     * Entries are never removed here, so a repeated result for the same code notifies the
     * callbacks again.
     */
    private var requestMap = HashMap<Int, List<String>>()

    override fun addCallback(callback: PermissionRequester2.PermissionCallback) {
        callbacks.add(callback)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Codes with no entry are ignored; callbacks receive the stored pending list, not the
        // permissions array passed in.
        requestMap[requestCode]?.let { particularPermissions ->
            // Copy so callbacks changed while notifying don't cause a concurrent modification
            val callbackCopy = ArrayList(callbacks)
            // An empty result counts as denial, and so does a single denied entry: [GRANTED,
            // DENIED] reports the whole list as denied.
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                callbackCopy.forEach { it.onPermissionsDenied(particularPermissions) }
            } else {
                callbackCopy.forEach { it.onPermissionsGranted(particularPermissions) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun restoreState(savedState: Bundle) {
        requestCode = savedState.getInt("REQUEST_CODE", requestCode)

        askingRationale = savedState.getBoolean("ASKING_RATIONALE", false)

        // The cast checks only for ArrayList, so any other stored type reads back as null.
        rationalePermissions = savedState.getSerializable("RATIONALE_PERMISSIONS")?.let { it as? ArrayList<String> }

        pendingPermissions = savedState.getSerializable("PENDING_PERMISSIONS")?.let { it as? ArrayList<String> }

        // Keeps the current map when the key is missing or holds another type.
        requestMap = savedState.getSerializable("REQUEST_MAP")?.let { it as? HashMap<Int, List<String>> } ?: requestMap
    }

    @Suppress("UNCHECKED_CAST")
    fun saveState(outState: Bundle) {
        outState.putInt("REQUEST_CODE", requestCode)

        outState.putBoolean("ASKING_RATIONALE", askingRationale)

        // Null lists are not written, and restoreState then reads them back as null.
        if (rationalePermissions != null) {
            outState.putSerializable("RATIONALE_PERMISSIONS", ArrayList(rationalePermissions!!))
        }

        if (pendingPermissions != null) {
            outState.putSerializable("PENDING_PERMISSIONS", ArrayList(pendingPermissions!!))
        }

        outState.putSerializable("REQUEST_MAP", requestMap)
    }

    fun setRationaleHandler(value: PermissionRequester2.RationaleHandler) {
        rationaleHandler = value

        // True only when a rationale was shown and neither of its lambdas has run yet.
        if (askingRationale) {
            // We stopped in the middle of asking for a rationale
            // Try to finish what we started
            val rationalePermissions = rationalePermissions
            if (rationalePermissions != null && pendingPermissions != null) {
                showRationale2(rationalePermissions, pendingPermissions!!)
            }
        }
    }

    private var rationaleHandler : PermissionRequester2.RationaleHandler? = null
    private var askingRationale: Boolean = false
    private var rationalePermissions: List<String>? = null
    private var pendingPermissions: List<String>? = null

    /**
     * Storing the pending list before incrementing ties the result for this code to it.
     */
    private fun requestWithCode(permissions: List<String>, pending: List<String>) {
        requestMap[requestCode] = pending
        performRequest(permissions, requestCode)
        ++requestCode
    }

    private fun showRationale2(rationale: List<String>, pending: List<String>) {
        // Remember the rationale in progress so it can be resumed later
        askingRationale = true
        rationalePermissions = rationale
        pendingPermissions = pending

        // Throws if no handler has been set.
        rationaleHandler!!.showRationale(
                rationale,
                {
                    // Proceeding clears the saved rationale and requests the rationale
                    // permissions, with the pending list mapped to the new code.
                    askingRationale = false
                    rationalePermissions = null
                    pendingPermissions = null
                    requestWithCode(rationale, pending)
                },
                {
                    askingRationale = false
                    rationalePermissions = null
                    pendingPermissions = null
                    // Cancelling notifies the live callback list, not a copy, with the rationale
                    // list as denied.
                    for (callback in callbacks) {
                        callback.onPermissionsDenied(rationale)
                    }
                }
        )
    }

    protected abstract fun performRequest(permissions: List<String>, requestCode: Int)
}
