/*
 * Describes an EMV application, and getAppName returns mAppName, or app when mAppName is null.
 */
package com.ixvaza.cps.model.model.transaction.card

interface EmvApp {
    val app: String
    val mAppName: String?
    fun getAppName(): String = mAppName ?: app
}
