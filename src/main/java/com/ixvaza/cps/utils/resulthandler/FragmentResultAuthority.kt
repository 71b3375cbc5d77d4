/*
 * Launches result requests through a Fragment's startActivityForResult, using the codes handed out
 * by ContextResultAuthority.
 */
package com.ixvaza.cps.utils.resulthandler

import android.content.Intent

import androidx.fragment.app.Fragment

internal class FragmentResultAuthority(val fragment: Fragment, startingCode: Int) : ContextResultAuthority(startingCode) {

    override fun startForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}
