/*
 * Reports the network as available on every call, whatever the real connectivity.
 */
package com.ixvaza.taponphone.service

import com.ixvaza.tapOnPhoneSdk.system.NetworkChecker

class NetworkCheckerAlwaysConnected : NetworkChecker {
    override fun isNetworkAvailable(): Boolean {
        return true
    }
}
