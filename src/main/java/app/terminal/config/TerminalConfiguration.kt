package app.terminal.config

import java.io.Serializable

/**
 * Use this class to add all the configurations that you need to apply in order to perform transactions in the terminal.
 *
 * @property emvConfiguration configuration needed an Emv transaction
 * @property nfcConfiguration configuration needed an Nfc transaction
 * @property pinEncryptionAlgorithm Algorithm used for encryption
 *
 */
data class TerminalConfiguration internal constructor(
    val emvConfiguration: EmvConfiguration,
    val nfcConfiguration: NfcConfiguration,
    val pinEncryptionAlgorithm: PinEncryptionAlgorithm2
) : Serializable {
    /**
     * Returns the same value as nfcConfiguration. Instances can only be created inside this module
     * because the constructor is internal.
     */
    fun getNfcConfig() = nfcConfiguration
}
