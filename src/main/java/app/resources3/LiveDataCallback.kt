/*
 * Base DataCallback that turns failures into Resource errors. Both onError and onSessionExpired
 * wrap the cause in a ResourceError, hand it to setErrorDetails on the LiveData, then to the
 * optional LoginCallback. Subclasses supply onDataRetrieved.
 */
package app.resources3

import androidx.lifecycle.MutableLiveData
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import results.ResourceError
import results.Resource

abstract class LiveDataCallback<T>(
    private val liveData: MutableLiveData<Resource<T>>,
    private val serviceOperationCallback: LoginCallback? = null,
) : DataCallback<T> {

    override fun onError(error: RepositoryErrorLegacy) {
        ResourceError(error).apply {
            liveData.setErrorDetails(this)
            serviceOperationCallback?.onError(this)
        }
    }

    override fun onSessionExpired(error: String) {
        ResourceError(error).apply {
            liveData.setErrorDetails(this)
            serviceOperationCallback?.onError(this)
        }
    }

}
