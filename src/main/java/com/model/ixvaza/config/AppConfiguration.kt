package com.model.ixvaza.config

import app.terminal.config.EmvConfiguration
import app.terminal.config.PinEncryptionAlgorithm2 as PinEncryptionAlgorithm
import app.terminal.config.TransactionCapabilities
import app.config.Biometric2FactorConfiguration
import app.config.BiometricConfiguration
import app.config.DeadlinesConfiguration
import app.config.HistoryConfiguration
import app.config.PaymentMethodsConfiguration
import app.config.PosConfiguration
import app.config.SettingsConfiguration
import app.config.SuccessConfiguration
import app.config.TermsAndConditionsConfiguration
import app.config.TipConfiguration
import app.config.ToolbarConfigurations
import config.TransactionConfiguration
import app.config.TransactionSummaryConfiguration
import app.config.TransportConfiguration
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.reader.ReaderModel
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import com.model.ixvaza.model.reader.ReaderVersionNumber
import emv.application.SerializableRecordBase
import support.options.SupportOptions
import ui.AppReviewConfig
import ui.SupportInfo
import wallet.config.WalletConfiguration

/**
 * Immutable app-wide feature and behaviour settings. The primary constructor is private, so
 * instances come only from Builder.build() or appConfiguration { }. Defaults live in the Builder,
 * apart from the two parameter defaults below, which only apply to direct primary-constructor
 * calls.
 */
class AppConfiguration private constructor(
    /**
     * Indicates if the payment options (card/contactless) should be displayed on the reader for taking a new payment.
     */
    val hasPaymentOptionsOnReader: Boolean,
    /**
     * Max count of transaction errors on a transaction
     */
    val transactionErrorMaxCount: Int,
    /**
     * Indicates if the DNI field for a client should be displayed on a transaction.
     */
    val hasClientDNIInput: Boolean,
    /**
     * Indicates if a reader's detailed information should be visible
     */
    val isReaderNameDetailVisible: Boolean,
    val qposReaderBuildVersion: ReaderUpdateVersions,
    val magicPosReaderBuildVersion: ReaderUpdateVersions?,
    val readerSettingsEnabled: Boolean,
    val hasPaymentConfirmationWithQR: Boolean,
    /**
     * Indicates if a transaction can be Annulled without the customer's card.
     */
    val hasAnnulationWithoutCard: Boolean,
    /**
     * Transport related options
     */
    val transportConfiguration: TransportConfiguration,
    val showNewProfileMenuLayout: Boolean,
    val enableOpenReceiptPdf: Boolean,
    /**
     * User wallet related options
     */
    val walletConfiguration: WalletConfiguration,
    /**
     * Additional info for support dialog and alike
     */
    val supportInfo: SupportInfo,

    /**
     * The default configuration for payments with each reader.
     */
    val defaultEmvConfigurationMap: Map<ReaderModel, EmvConfiguration>,
    /**
     * Show an option to update the POS.
     */
    val upgradeUrl: Boolean,
    val deadlinesConfiguration: DeadlinesConfiguration,

    val platformConfiguration: PosConfiguration,

    /**
     *  This is used to request using the terminal application label
     *  on EMV_APPLICATION_LABEL rather than the one brought from the card
     */
    val showAppLabelWhenProcessingTransaction: Boolean,
    val transactionSummaryConfiguration: TransactionSummaryConfiguration,
    val biometricConfiguration: BiometricConfiguration,
    val helpChatUrl: String? = "",
    val paymentsSdkApiKey: String,
    val hasVoucherConfiguration: Boolean,
    val hasTestReaderFeature: Boolean,

    // #region Limites
    val cvmLimitEmvAny: SerializableRecordBase?,
    val cvmLimitEmvCredit: SerializableRecordBase?,
    val cvmLimitEmvDebit: SerializableRecordBase?,
    val cvmLimitNfcAny: SerializableRecordBase?,
    val cvmLimitNfcCredit: SerializableRecordBase?,
    val cvmLimitNfcDebit: SerializableRecordBase?,
    // #endregion
    /**
     * Indicates if a Qr issued by the owner brand should be displayed on Transaction Receipt.
     */
    val hasQrBrandingEnabled: Boolean,
    val cvmLimitAny: MaterialMoney?,
    val hasDepositsMenuOption: Boolean,
    val isLinkPaymentButtonAvailable: Boolean,
    val hasTaxSettingsApi: Boolean,
    val qrFileWithSubsidiaryName: Boolean,
    val paymentMethodsConfiguration: PaymentMethodsConfiguration,
    val transactionConfiguration: TransactionConfiguration,
    val settingsConfiguration: SettingsConfiguration,
    val showMoreInfoInterestRate: Boolean,
    val hasDisclaimerOnDepositsLayout: Boolean,
    val showAmountInTitleShareLink: Boolean,
    val hasInterestCuotasDescription: Boolean,
    val appReviewConfig: AppReviewConfig,
    val hasIconsOnEditClientScreen: Boolean,
    val hasTimeDependentLoginBackground: Boolean,
    val showAddItemBtnOnSaleTransaction: Boolean,
    val showUsedReaderDetail: Boolean,
    val hasVelleLor: Boolean,
    val hideNewCategoryButtonOnMultipleChoice: Boolean,
    val termsAndConditionsConfiguration: TermsAndConditionsConfiguration,
    val toolbarConfigurations: ToolbarConfigurations,
    val historyConfiguration: HistoryConfiguration,
    val successConfiguration: SuccessConfiguration,
    val tipConfiguration: TipConfiguration,
    val helpSettings: SupportOptions,
    val hasToShowAsterisksBeforeCardNumber: Boolean = true,
    val shouldRedirectToWebPage: Boolean,
    val websiteToRedirect: String,
    val showSocialTipTaxDetail: Boolean,
    val hasCftDetails: Boolean,
    val addDelayBeforeBiometrics: Boolean,
    val saveTaxOptionEnable: Boolean,
    val biometric2FAConfig: Biometric2FactorConfiguration,
    val hasPrepaidCardOffering: Boolean = true,
) {

    // These getters delegate to platformConfiguration on every read, so they always agree with the
    // PosConfiguration passed in at build time. To change any of them, set platformConfiguration
    // on the Builder; this class has no setter or override for them.
    val availableReaders: Set<ReaderModel> get() = platformConfiguration.availableReaders
    val configurableReaders: Set<ReaderModel> get() = platformConfiguration.configurableReaders
    val hasEmailAccess get() = platformConfiguration.hasEmailAccess
    val hasStaticQrCode get() = platformConfiguration.disableStaticQr
    val pinEncryptionAlgorithm: PinEncryptionAlgorithm get() = platformConfiguration.pinEncryptionAlgorithm
    val pinEnforcedOnMobileWalletPayments get() = platformConfiguration.pinEnforcedOnMobileWalletPayments
    val terminalDefaultTransactionQualifiers get() = platformConfiguration.terminalDefaultTransactionQualifiers
    val transactionCapabilities get() = platformConfiguration.transactionCapabilities

    companion object {
        /**
         * Entry point for declaring a configuration in DSL style. The block runs against a fresh
         * Builder, so any property it leaves alone keeps the Builder default. The block must
         * assign transactionConfiguration or build() fails.
         */
        fun appConfiguration(block: Builder.() -> Unit): AppConfiguration =
            Builder().apply(block).build()
    }

    class Builder {
        /**
         * Indicates if the payment options (card/contactless) should be displayed on the reader for taking a new payment.
         */
        var hasPaymentOptionsOnReader: Boolean = false

        /**
         * Max number of transaction errors
         */
        var transactionErrorMaxCount: Int = Int.MAX_VALUE

        /**
         * Indicates if the DNI field for a client should be displayed on a transaction.
         */
        var hasClientDNIInput: Boolean = true

        /**
         * Indicates if the certification version and model of the reader is visible in the reader detail screen
         */
        var isReaderNameDetailVisible: Boolean = true

        /**
         * Default reader build versions, firmware and configuration. A configuration that targets a
         * different reader firmware overrides this whole ReaderUpdateVersions value.
         */
        var qposReaderBuildVersion: ReaderUpdateVersions = ReaderUpdateVersions(
            firmwareVersion = ReaderVersionNumber("5.80.4.06"),
            configurationVersion = ReaderVersionNumber("2.O")
        )

        /**
         * In the Builder this is non-null with a default. Although the class field is nullable,
         * every configuration created through the Builder therefore carries a value.
         */
        var magicPosReaderBuildVersion: ReaderUpdateVersions = ReaderUpdateVersions(
            firmwareVersion = ReaderVersionNumber("1.01.3"),
            configurationVersion = ReaderVersionNumber("2.O")
        )

        var readerSettingsEnabled: Boolean = false

        var hasPaymentConfirmationWithQR: Boolean = false

        /**
         * Indicates if a transaction can be Annulled without the customer's card.
         */
        var hasAnnulationWithoutCard: Boolean = false

        //region Transport configuration
        var transportConfiguration: TransportConfiguration = TransportConfiguration()
        var hasTordeTia: Boolean = false
        //endregion

        var showNewProfileMenuLayout: Boolean = false

        var enableOpenReceiptPdf: Boolean = false

        //region Wallet configuration
        var walletConfiguration: WalletConfiguration = WalletConfiguration.createDefault()
        //endregion

        //region Transaction capabilities configuration
        var transactionCapabilties: TransactionCapabilities = TransactionCapabilities.TransactionCapabilitiesBuilder().build()
        //endregion

        /**
         * Additional info for support dialog and alike
         */
        var supportInfo: SupportInfo = SupportInfo()


        /**
         * The default configuration for payments with each reader.
         */
        var defaultEmvConfigurationMap: Map<ReaderModel, EmvConfiguration> = emptyMap()

        /**
         * Show an option to update the POS.
         */
        var upgradeUrl: Boolean = false

        var deadlinesConfiguration: DeadlinesConfiguration = DeadlinesConfiguration(true)

        var biometricConfiguration: BiometricConfiguration = BiometricConfiguration()

        /**
         * The default comes from PosConfiguration's own builder. Readers, PIN encryption,
         * transaction qualifiers and capabilities exposed on AppConfiguration are all read from
         * this object.
         */
        var platformConfiguration: PosConfiguration = PosConfiguration.Builder().build()

        /**
         *  This is used to request using the terminal application label
         *  on EMV_APPLICATION_LABEL rather than the one brought from the card
         */
        var showAppLabelWhenProcessingTransaction: Boolean = true

        var transactionSummaryConfiguration: TransactionSummaryConfiguration = TransactionSummaryConfiguration()
        var addDelayBeforeBiometrics: Boolean = false
        var paymentsSdkApiKey: String = ""
        var hasVoucherConfiguration: Boolean = false
        var hasTestReaderFeature: Boolean = false

        // #region Limites para ingresar el pin
        var cvmLimitEmvAny: SerializableRecordBase? = null
        var cvmLimitEmvCredit: SerializableRecordBase? = null
        var cvmLimitEmvDebit: SerializableRecordBase? = null
        var cvmLimitNfcAny: SerializableRecordBase? = null
        var cvmLimitNfcCredit: SerializableRecordBase? = null
        var cvmLimitNfcDebit: SerializableRecordBase? = null
        // #endregion

        /**
         * Indicates if a Qr issued by the owner brand should be displayed on Transaction Receipt.
         */
        var hasQrBrandingEnabled: Boolean = false

        var cvmLimitAny: MaterialMoney? = null

        var hasDepositsMenuOption: Boolean = false

        /*
         * Indicates the visibility of the link payment button in the transaction detail screen
         */
        var isLinkPaymentButtonAvailable: Boolean = false

        /*
         * Indicates if the api to get tax settings should be called
         */
        var hasTaxSettingsApi: Boolean = false

        var qrFileWithSubsidiaryName: Boolean = false

        var paymentMethodsConfiguration: PaymentMethodsConfiguration = PaymentMethodsConfiguration.PaymentMethodsConfigurationBuilder().build()

        /**
         * This is the only Builder property with no default. Calling build() before it is assigned
         * throws UninitializedPropertyAccessException, so every configuration block must set it.
         */
        lateinit var transactionConfiguration: TransactionConfiguration
        var settingsConfiguration: SettingsConfiguration = SettingsConfiguration()
        var showMoreInfoInterestRate: Boolean = true
        var hasDisclaimerOnDepositsLayout: Boolean = false
        /**
         * Indicates if share amount should be shared on link payment
         */
        var showAmountInTitleShareLink: Boolean = false
        var hasInterestCuotasDescription: Boolean = true


        /**
         * Application Review configuration.
         */
        var appReviewConfig: AppReviewConfig = AppReviewConfig()
        var hasIconsOnEditClientScreen: Boolean = false

        /**
         * Indicates if the time dependent login background image must be loaded.
         */
        var hasTimeDependentLoginBackground: Boolean = false


        /**
         * Indicates if the add item button is shown on a sale transaction.
         */
        var showAddItemBtnOnSaleTransaction: Boolean = true

        var showUsedReaderDetail: Boolean = true

        var hasVelleLor: Boolean = false

        var hideNewCategoryButtonOnMultipleChoice: Boolean = true

        var termsAndConditionsConfiguration: TermsAndConditionsConfiguration = TermsAndConditionsConfiguration()

        var toolbarConfigurations: ToolbarConfigurations = ToolbarConfigurations()

        var historyConfiguration: HistoryConfiguration = HistoryConfiguration()

        var successConfiguration: SuccessConfiguration = SuccessConfiguration()

        var tipConfiguration: TipConfiguration = TipConfiguration()

        var helpSettings: SupportOptions = SupportOptions()

        var hasToShowAsterisksBeforeCardNumber: Boolean = true

        var shouldRedirectToWebPage: Boolean = false

        var websiteToRedirect: String = ""

        var showSocialTipTaxDetail: Boolean = true

        var hasCftDetails: Boolean = true

        var saveTaxOptionEnable: Boolean = false

        var biometric2FAConfig: Biometric2FactorConfiguration = Biometric2FactorConfiguration()

        var hasPrepaidCardOffering: Boolean = true

        /**
         * Each call creates a new AppConfiguration from the Builder's current values. A Builder
         * can be changed and built again to get a second configuration.
         */
        fun build() = AppConfiguration(this)
    }

    // Arguments are matched to the primary constructor by position, not by name. Many neighbouring
    // parameters share a type (mostly Boolean, plus the six nullable cvm records), so adding,
    // removing or reordering a parameter above without changing this list in the same way still
    // compiles but silently shifts values into the wrong fields. For example,
    // addDelayBeforeBiometrics sits near the top of the Builder but must stay just before
    // saveTaxOptionEnable here.
    private constructor(builder: Builder) : this(
        builder.hasPaymentOptionsOnReader,
        builder.transactionErrorMaxCount,
        builder.hasClientDNIInput,
        builder.isReaderNameDetailVisible,
        builder.qposReaderBuildVersion,
        builder.magicPosReaderBuildVersion,
        builder.readerSettingsEnabled,
        builder.hasPaymentConfirmationWithQR,
        builder.hasAnnulationWithoutCard,
        builder.transportConfiguration,
        builder.showNewProfileMenuLayout,
        builder.enableOpenReceiptPdf,
        builder.walletConfiguration,
        builder.supportInfo,
        builder.defaultEmvConfigurationMap,
        builder.upgradeUrl,
        builder.deadlinesConfiguration,
        builder.platformConfiguration,
        builder.showAppLabelWhenProcessingTransaction,
        builder.transactionSummaryConfiguration,
        builder.biometricConfiguration,
        "",
        builder.paymentsSdkApiKey,
        builder.hasVoucherConfiguration,
        builder.hasTestReaderFeature,
        builder.cvmLimitEmvAny,
        builder.cvmLimitEmvCredit,
        builder.cvmLimitEmvDebit,
        builder.cvmLimitNfcAny,
        builder.cvmLimitNfcCredit,
        builder.cvmLimitNfcDebit,
        builder.hasQrBrandingEnabled,
        builder.cvmLimitAny,
        builder.hasDepositsMenuOption,
        builder.isLinkPaymentButtonAvailable,
        builder.hasTaxSettingsApi,
        builder.qrFileWithSubsidiaryName,
        builder.paymentMethodsConfiguration,
        builder.transactionConfiguration,
        builder.settingsConfiguration,
        builder.showMoreInfoInterestRate,
        builder.hasDisclaimerOnDepositsLayout,
        builder.showAmountInTitleShareLink,
        builder.hasInterestCuotasDescription,
        builder.appReviewConfig,
        builder.hasIconsOnEditClientScreen,
        builder.hasTimeDependentLoginBackground,
        builder.showAddItemBtnOnSaleTransaction,
        builder.showUsedReaderDetail,
        builder.hasVelleLor,
        builder.hideNewCategoryButtonOnMultipleChoice,
        builder.termsAndConditionsConfiguration,
        builder.toolbarConfigurations,
        builder.historyConfiguration,
        builder.successConfiguration,
        builder.tipConfiguration,
        builder.helpSettings,
        builder.hasToShowAsterisksBeforeCardNumber,
        builder.shouldRedirectToWebPage,
        builder.websiteToRedirect,
        builder.showSocialTipTaxDetail,
        builder.hasCftDetails,
        builder.addDelayBeforeBiometrics,
        builder.saveTaxOptionEnable,
        builder.biometric2FAConfig,
        builder.hasPrepaidCardOffering
    )
}
