/*
 * Supplies the fragments for three webview screens, and only the suppliers payment fragment may be
 * null.
 */
package com.ixvaza.featureSelfManagmentPublic

import androidx.fragment.app.Fragment

interface SelfManagmentNavigation {
    fun getSuppliersPaymentWebviewFragment(): Fragment?

    fun getDepositsWebviewFragment(): Fragment

    fun getLendingsWebviewFragment(): Fragment
}
