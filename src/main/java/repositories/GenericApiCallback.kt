/*
 * Base for API callbacks that forwards errors and expired-session notices to a GenericCallback,
 * leaving onSuccess to each subclass.
 */
package repositories

import android.content.res.Resources
import com.ixvaza.api.LegacyApiCallback

abstract class GenericApiCallback<T>(private val genericCallback: GenericCallback, resources: Resources) : LegacyApiCallback<T>(resources) {
    override fun onError(message: String) {
        genericCallback.onError(message)
    }

    override fun onExpiredSession(message: String) {
        genericCallback.onSessionExpired(message)
    }
}
