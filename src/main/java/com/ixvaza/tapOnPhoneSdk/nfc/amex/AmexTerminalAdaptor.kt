/*
 * Answers the kernel's online check by asking the NetworkChecker whether a network is currently
 * available.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.americanexpress.mobilepayments.softposkernel.interfaces.ITerminalAdaptor
import com.ixvaza.tapOnPhoneSdk.system.NetworkChecker

internal class AmexTerminalAdaptor(private val networkChecker: NetworkChecker) : ITerminalAdaptor {
    override fun isOnline(): Boolean = networkChecker.isNetworkAvailable()
}
