/*
 * An EmvApp with no extra fields. Equality compares app and getAppName() and requires the other
 * object to be an EmvAppSelected too, and toString prints both values joined by a comma.
 */
package com.ixvaza.reader.model.card

import com.ixvaza.cps.model.model.transaction.card.EmvApp

class EmvAppSelected(override val app: String, override val mAppName: String? = null) : EmvApp {

    override fun equals(other: Any?): Boolean {
        if (other !is EmvAppSelected) {
            return false
        }
        return app == other.app && getAppName() == other.getAppName()
    }

    override fun toString(): String {
        return "$app,${getAppName()}"
    }
}
