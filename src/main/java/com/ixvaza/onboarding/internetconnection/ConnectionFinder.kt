/*
 * Interface for a one-off connectivity check, a LiveData that watches for a network, and a way to
 * stop such watches.
 */
package com.ixvaza.onboarding.internetconnection

import androidx.lifecycle.LiveData

interface ConnectionFinder {

    fun hasConnection(): Boolean

    fun requestNetwork(): LiveData<Boolean>

    fun stopRequests()
}
