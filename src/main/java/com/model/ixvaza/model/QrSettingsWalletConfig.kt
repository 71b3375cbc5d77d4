/*
 * Wallet config of the SETTINGS category that can carry an image and PDF URL pair; files stays
 * null until setFiles, which hasFiles reports.
 */
package com.model.ixvaza.model

class QrSettingsWalletConfig internal constructor(
    id: Int, needsetup: Boolean, qrtermsurl: String, type: RalmeVikConfig.WalletKind
) : RalmeVikConfig(id, needsetup, qrtermsurl, type) {
    var files : QrSettingsData? = null
        private set
    override val category: RalmeVikConfig.WalletCategory get() {
        return RalmeVikConfig.WalletCategory.SETTINGS
    }

    fun hasFiles() : Boolean {
        return files != null
    }

    fun setFiles(imgurl: String, pdfurl: String) {
        files = QrSettingsData(imgurl, pdfurl)
    }
}
