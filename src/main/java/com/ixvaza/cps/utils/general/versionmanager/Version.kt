/*
 * Version token whose validity can be revoked only from within this module. Equality compares
 * versionId alone, not validity.
 */
package com.ixvaza.cps.utils.general.versionmanager

data class Version internal constructor (internal val versionId: Int) {
    private var _isValid : Boolean = true
    internal fun invalidate() { _isValid = false }
    val isValid: Boolean
        get() = _isValid
}
