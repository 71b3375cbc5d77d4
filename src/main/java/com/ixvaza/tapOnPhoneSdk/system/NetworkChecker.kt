/*
 * Single-method functional interface reporting whether a network is available, so it can be given
 * as a lambda.
 */
package com.ixvaza.tapOnPhoneSdk.system

fun interface NetworkChecker {
    fun isNetworkAvailable(): Boolean
}
