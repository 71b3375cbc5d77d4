/*
 * Serves as the base for configurations that carry an id, a terms URL, a WalletKind and a
 * WalletCategory that each subclass must supply, and tracks whether setup is still pending.
 */
package com.model.ixvaza.model

import java.io.Serializable

abstract class RalmeVikConfig(
    val id: Int,
    needSetup: Boolean,
    val qrTermsUrl: String,
    val type: WalletKind
) : Serializable {
    /**
     * Only markSetupDone writes this, and only to false, so once setup is done it stays done for
     * this instance.
     */
    private var needSetup: Boolean = needSetup

    enum class WalletKind { STATIC, DYNAMIC }
    enum class WalletCategory { SETTINGS, TRANSACTIONAL }
    abstract val category: WalletCategory

    fun markSetupDone() {
        needSetup = false
    }

    fun needsSetup() = needSetup
}
