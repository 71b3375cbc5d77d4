/*
 * Wallet config whose category is always TRANSACTIONAL; the internal constructor limits creation
 * to this module.
 */
package com.model.ixvaza.model

class QrTransactionalWalletConfig internal constructor(
    id: Int, needSetup: Boolean, qrTermsUrl: String, type: RalmeVikConfig.WalletKind
) : RalmeVikConfig(id, needSetup, qrTermsUrl, type) {

    override val category: RalmeVikConfig.WalletCategory get() {
        return RalmeVikConfig.WalletCategory.TRANSACTIONAL
    }
}
