/*
 * An EmvApp that also carries an integer index. Two instances are equal only when app,
 * getAppName() and index all match, yet toString prints just app and name.
 */
package com.ixvaza.reader.model.card

import com.ixvaza.cps.model.model.transaction.card.EmvApp

class EmvAppIndexed(
    override val app: String,
    override val mAppName: String? = null,
    val index: Int
) : EmvApp {

    override fun equals(other: Any?): Boolean {
        if (other !is EmvAppIndexed) {
            return false
        }
        return app == other.app && getAppName() == other.getAppName() && index == other.index
    }

    /**
     * Omits index, so two unequal instances can print identically.
     */
    override fun toString(): String {
        return "$app,${getAppName()}"
    }
}
