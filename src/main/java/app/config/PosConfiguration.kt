/*
 * Read-only point-of-sale options that can be created only through the nested Builder, because
 * both constructors are private. Callers create a Builder, assign the var fields they need, then
 * call build(), which hands the builder to a private constructor that passes each field's value to
 * the matching primary-constructor parameter. Readers and transaction capabilities are internal on
 * the builder, so only code in the same module can set them, and the PIN encryption algorithm
 * cannot be set at all.
 */
package app.config

import app.terminal.config.PinEncryptionAlgorithm2 as PinEncryptionAlgorithm
import app.terminal.config.TransactionCapabilities
import com.model.ixvaza.model.reader.ReaderModel

class PosConfiguration private constructor(
    val availableReaders: Set<ReaderModel>,
    val transactionCapabilities: TransactionCapabilities,
    val configurableReaders: Set<ReaderModel>,
    val pinEncryptionAlgorithm: PinEncryptionAlgorithm,
    val terminalDefaultTransactionQualifiers: String?,
    val shouldForceUpdate: Boolean,
    val platform: PosType,
    val hideTopPaymentButton: Boolean,
    private val hideLinkPaymentButton: Boolean,
    val hasEmailAccess: Boolean,
    val disableStaticQr: Boolean,
    val helpChatUrl: String,
    val pinEnforcedOnMobileWalletPayments: Boolean,
    val hasAccountUserData: Boolean,
    val showHtml: Boolean,
    val hasLogoInSaleScreen: Boolean,
    val shouldShowOTAUpdate: Boolean
) {

    /**
     * Maps the builder onto the primary constructor field by field, so a new option must be added
     * to the builder, the primary constructor and this list together.
     */
    private constructor(builder: Builder) : this(
        availableReaders = builder.availableReaders,
        transactionCapabilities = builder.transactionCapabilities,
        configurableReaders = builder.configurableReaders,
        pinEncryptionAlgorithm = builder.pinEncryptionAlgorithm,
        terminalDefaultTransactionQualifiers = builder.terminalDefaultTransactionQualifiers,
        shouldForceUpdate = builder.shouldForceUpdate,
        platform = builder.platform,
        hideTopPaymentButton = builder.hideTopPaymentButton,
        hideLinkPaymentButton = builder.hideLinkPaymentButton,
        hasEmailAccess = builder.hasEmailAccess,
        disableStaticQr = builder.disableStaticQr,
        helpChatUrl = builder.helpChatUrl,
        pinEnforcedOnMobileWalletPayments = builder.pinEnforcedOnMobileWalletPayments,
        hasAccountUserData = builder.hasAccountUserData,
        showHtml = builder.showHtml,
        hasLogoInSaleScreen = builder.hasLogoInSaleScreen,
        shouldShowOTAUpdate = builder.shouldShowOTAUpdate
    )

    companion object

    class Builder {
        internal var availableReaders: Set<ReaderModel> = emptySet()
        /**
         * Defaults to whatever an unconfigured TransactionCapabilitiesBuilder produces.
         */
        internal var transactionCapabilities: TransactionCapabilities = TransactionCapabilities.TransactionCapabilitiesBuilder().build()

        var configurableReaders: Set<ReaderModel> = emptySet()
        /**
         * This is a val, so every built configuration carries DUKPT.
         */
        val pinEncryptionAlgorithm: PinEncryptionAlgorithm = PinEncryptionAlgorithm.DUKPT
        var terminalDefaultTransactionQualifiers: String? = null
        /**
         * Unlike most flags, this one and hasEmailAccess default to true.
         */
        var shouldForceUpdate: Boolean = true
        var platform: PosType = PosType.MPOS
        var hideTopPaymentButton = false
        var hideLinkPaymentButton = false
        var hasEmailAccess = true
        var disableStaticQr = false
        var helpChatUrl = ""
        var pinEnforcedOnMobileWalletPayments = false
        var hasAccountUserData = false
        var showHtml = false
        var hasLogoInSaleScreen = false
        var shouldShowOTAUpdate = false

        /**
         * Reads the builder's values at call time, so reassigning a builder field afterwards
         * doesn't change configurations already built.
         */
        fun build(): PosConfiguration {
            return PosConfiguration(this)
        }
    }
}
