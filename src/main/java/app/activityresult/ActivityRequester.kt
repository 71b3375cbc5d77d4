/*
 * Routes result requests through an Activity, launching each intent with startActivityForResult
 * under the code RequesterBase assigns.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent

class ActivityRequester(private val activity: Activity, startingCode: Int) : RequesterBase(startingCode) {

    override fun launch(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
