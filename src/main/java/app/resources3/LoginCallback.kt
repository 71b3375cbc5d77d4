/*
 * Callback for login operations; the success data defaults to null.
 */
package app.resources3

import com.model.ixvaza.model.MaterialLoginData
import results.ResourceError

interface LoginCallback {
    fun onSuccess(data: MaterialLoginData? = null)
    fun onError(error: ResourceError)
}
