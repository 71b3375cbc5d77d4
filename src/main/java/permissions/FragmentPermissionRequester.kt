/*
 * Sends permission requests through the fragment. requireContext runs at construction, so the
 * fragment must already be attached then.
 */
package permissions

import androidx.fragment.app.Fragment

class FragmentPermissionRequester(private val fragment: Fragment, requestCodeStart: Int) :
        BasePermissionRequester(
                fragment.requireContext(),
                requestCodeStart
        ) {

    override fun performRequest(permissions: List<String>, requestCode: Int) {
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }
}
