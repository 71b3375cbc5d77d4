/*
 * Routes result requests through a Fragment, launching each intent with startActivityForResult
 * under the code RequesterBase assigns.
 */
package app.activityresult

import android.content.Intent

import androidx.fragment.app.Fragment

class FragmentRequester(private val fragment: Fragment, startingCode: Int) : RequesterBase(startingCode) {

    override fun launch(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}
