/*
 * Holds a merchant's whole configuration as one serializable object, assembled only through the
 * nested builder because the constructor is private. Builder setters write straight into a pending
 * instance. Build then fills the four required lateinit fields (identification, currencies,
 * selected currency and reader configurations), hands that instance out and starts a fresh one.
 * Most fields are read-only from outside after that. readerPurchased and billingAccountState
 * change through update methods, and public vars such as accountId, merchantId, keyId and taxes
 * can be reassigned directly. Derived getters such as id, currency and the cash-out wrappers read
 * the current fields on every call.
 */
package com.model.ixvaza.model

import app.account.PrepaidCardConfig
import app.location3.LocationConfig
import app.location3.LocationPolicy
import app.dorbetix.DorbeTixConfig
import app.terminal.config.ReaderConfigurations
import app.tracking.model.TrackingCode
import app.vat.Vat
import app.withdrawal.MinoNorData
import com.model.ixvaza.model.TransactionKey
import com.ixvaza.feature.pushNotification.CloudMessagingConfiguration
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState
import deposit.CbuStatus
import deposit.DepositAccount
import reader.ReaderConfiguration2
import cashin.CashinConfiguration

/**
 * Every non-transient field, including the nested Owner, PersonalDocument and cash-out types, must
 * itself be serializable for Java serialization of the whole object to succeed.
 */
class MerchantSettings private constructor() : java.io.Serializable {
    /**
     * Required; build always assigns it, and id, identificationName and commerce all read through
     * it.
     */
    lateinit var identification: IdentifiedName
        private set
    var mid: String? = null
        private set

    var withdrawalData: MinoNorData? = null
        private set

    /**
     * Public and reassignable after build as well as through setAccountId; null means no account
     * id, which hasAccountId reports as false.
     */
    var accountId: Int? = null

    val hasAccountId: Boolean
        get() = accountId != null

    /**
     * Stays null unless setMerchantId runs or a caller assigns it; nothing here derives it from
     * accountId.
     */
    var merchantId: Int? = null

    var identityVerificationCompleted = false
        private set

    /**
     * Comes from identification, separate from both accountId and merchantId.
     */
    val id: Int
        get() = identification.id

    val identificationName: String
        get() = identification.name

    /** The commerce these settings are of: its id and name. */
    val commerce: IdentifiedName
        get() = identification

    /** The reader bought on credit: off unless set. */
    var financedReaderConfig = FinancedReaderConfig()

    /**
     * Reads the flag that setMerchantCommissionsWebviewEnabled writes, so it is false unless that
     * setter ran.
     */
    fun hasCommissions() = webViewCommissionsEnabled

    /**
     * Filled by build; findCurrencyByCode searches it in list order.
     */
    lateinit var currencies: ArrayList<MaterialCurrency>
        private set

    /**
     * Set by build; defaultCurrency and currency both return it unchanged, so the three never
     * differ.
     */
    lateinit var selectedCurrency: MaterialCurrency
        private set

    /**
     * The currency of the merchant's sales: the selected one.
     */
    val defaultCurrency: MaterialCurrency
        get() = selectedCurrency

    /**
     * Gives the same value as defaultCurrency.
     */
    val currency: MaterialCurrency
        get() = selectedCurrency

    lateinit var terminalConfigurationGroup: ReaderConfigurations
        private set

    var subsidiaryAccountType: SubsidiaryAccountType? = null
        private set

    var depositsAvailable = false
        private set

    /**
     * Written by both setStatusEnabled and setPaymentWithIdEnabled, so whichever the builder calls
     * last decides it.
     */
    var statusEnabled = false
        private set

    /**
     * Written by both setCashInEnabled and setPaymentButtonEnabled; the last call wins.
     */
    var cashInEnabled = false
        private set

    /**
     * Public var, null until setKeyId or a caller assigns it.
     */
    var keyId: TransactionKey? = null

    /**
     * Optional; refreshRalmeVikConfigs marks it set up when present and skips it when null.
     */
    var settingsRalmeVikConfig: QrSettingsWalletConfig? = null
        private set

    val hasSettingsRalmeVikConfig: Boolean
        get() = settingsRalmeVikConfig != null

    var dorbeTix: DorbeTixConfig = DorbeTixConfig()
        private set
    /**
     * Defaults to BrandSupport over an empty set until setConfig replaces it.
     */
    var config = BrandSupport(emptySet())
        private set
    var cardReaderSettings: ChipBinConfig = ChipBinConfig()

    /** The installments list's set-up (MaterialSelectPaymentOptionFragment). */
    val installmentsConfiguration = InstallmentsConfiguration()

    /**
     * A val list the builder appends to rather than replaces, so two calls to
     * setTransactionalWalletConfigs keep both batches; refreshRalmeVikConfigs walks every entry.
     */
    val transactionalWalletConfigs: MutableList<QrTransactionalWalletConfig> = ArrayList()

    var prepaidCardConfig: PrepaidCardConfig = PrepaidCardConfig()
        private set

    /**
     * Defaults to what an untouched CashinConfigurationBuilder builds, until
     * setCashInConfiguration replaces it.
     */
    var cashInConfiguration = CashinConfiguration.CashinConfigurationBuilder().build()
        private set

    /**
     * Set by the builder or changed later through updateReaderPurchased; equals compares it.
     */
    var readerPurchased = false
        private set

    /** Whether a card sale that needs a signature asks for the buyer's document instead. */
    fun requiresDocumentInput(): Boolean = requestPersonalId

    fun updateReaderPurchased(readerPurchased: Boolean) {
        this.readerPurchased = readerPurchased
    }

    /**
     * Starts as an INACTIVE account with the second flag false, until the builder or
     * updateBillingAccountState replaces it.
     */
    var billingAccountState: BillingAccountState = BillingAccountState(
        BillingAccountState.AccountStatus.INACTIVE,
        false
    )
        private set

    fun updateBillingAccountState(billingAccountState: BillingAccountState) {
        this.billingAccountState = billingAccountState
    }

    /**
     * The builder stores the caller's list reference itself, not a copy, so later changes to that
     * list show here.
     */
    var tipsToShow: ArrayList<TipPercentage> = ArrayList()
        private set
    /**
     * Stays 0.0 unless setGlobalMaxTipPercentage runs.
     */
    var globalMaxTipPercentage: Double = 0.0
        private set

    var vatOptions = listOf<Vat>()
        private set

    /**
     * Public var whose default TaxConfiguration has every list empty, so its isDisabled is true
     * until the builder or a caller replaces it.
     */
    var taxes = TaxConfiguration()

    var tipAvailable = false
        private set

    var canRecharge = false
        private set

    var canPayServices = false
        private set

    /**
     * Returns the first currency whose code equals currencyCode exactly, case included. If nothing
     * matches, including when the list is empty, it throws IllegalStateException rather than
     * returning null. For example, with currencies [USD, MXN] and code MXN, the loop skips USD and
     * returns MXN, while code EUR reaches the throw.
     */
    fun findCurrencyByCode(currencyCode: String): MaterialCurrency {
        for (currency in currencies) {
            if (currency.code == currencyCode) {
                return currency
            }
        }
        throw IllegalStateException("No hay moneda posible para el codigo de moneda: $currencyCode")
    }

    /**
     * Keeps one pending MerchantSettings that each setter mutates in place. Every setter except
     * sessionActive returns this, so calls can be chained. Calls made after build go to the next,
     * fresh instance, not to the one already returned.
     */
    class MerchantSettingsBuilder {
        fun setWithdrawalData(minoNorData: MinoNorData): MerchantSettingsBuilder {
            this.settings.withdrawalData = minoNorData
            return this
        }

        fun setDorbeTix(selfManagment: DorbeTixConfig): MerchantSettingsBuilder {
            this.settings.dorbeTix = selfManagment
            return this
        }

        fun setSettingsRalmeVikConfig(settingsRalmeVikConfig: QrSettingsWalletConfig): MerchantSettingsBuilder {
            this.settings.settingsRalmeVikConfig = settingsRalmeVikConfig
            return this
        }

        fun setSubsidiaryAccountType(subsidiaryAccountType: SubsidiaryAccountType): MerchantSettingsBuilder {
            this.settings.subsidiaryAccountType = subsidiaryAccountType
            return this
        }

        fun setConfig(config: BrandSupport): MerchantSettingsBuilder {
            this.settings.config = config
            return this
        }

        fun setTaxes(taxes: TaxConfiguration): MerchantSettingsBuilder {
            this.settings.taxes = taxes
            return this
        }

        fun setTipAvailable(tipAvailable: Boolean): MerchantSettingsBuilder {
            this.settings.tipAvailable = tipAvailable
            return this
        }

        fun setTipsToShow(tipsToShow: ArrayList<TipPercentage>): MerchantSettingsBuilder {
            this.settings.tipsToShow = tipsToShow
            return this
        }

        fun setTrackingCodes(trackingCodes: List<TrackingCode>): MerchantSettingsBuilder {
            this.settings.trackingCodes = trackingCodes
            return this
        }

        fun setKeyId(keyId: TransactionKey): MerchantSettingsBuilder {
            this.settings.keyId = keyId
            return this
        }

        fun setVatOptions(vatOptions: List<Vat>): MerchantSettingsBuilder {
            this.settings.vatOptions = vatOptions
            return this
        }

        fun setTransactionalWalletConfigs(transactionalRalmeVikConfigs: List<QrTransactionalWalletConfig>): MerchantSettingsBuilder {
            // Appends to the existing list; nothing here clears it, but build starts the next
            // instance with an empty one.
            this.settings.transactionalWalletConfigs.addAll(transactionalRalmeVikConfigs)
            return this
        }

        fun build(
            identification: IdentifiedName,
            currencies: ArrayList<MaterialCurrency>,
            selectedCurrency: MaterialCurrency,
            terminalConfigurationGroup: ReaderConfigurations
        ): MerchantSettings {
            // No setter touches these four fields, so assigning them last overwrites nothing set
            // earlier.
            settings.identification = identification
            settings.currencies = currencies
            settings.selectedCurrency = selectedCurrency
            settings.terminalConfigurationGroup = terminalConfigurationGroup

            // Hands out the pending instance and replaces it before returning, so the builder can
            // be reused and its later setters cannot alter the object just built.
            val merchantSettings = settings
            settings = MerchantSettings()
            return merchantSettings
        }

        fun setAccountId(accountId: Int): MerchantSettingsBuilder {
            settings.accountId = accountId
            return this
        }

        /**
         * Private; its accessors pass the value through unchanged, and only build reassigns it.
         */
        private var settings = MerchantSettings()
            get() = field
            set(value) {
                field = value
            }

        fun setBillingAccountState(billingAccountState: BillingAccountState): MerchantSettingsBuilder {
            settings.billingAccountState = billingAccountState
            return this
        }

        fun setCanPayServices(canPayServices: Boolean): MerchantSettingsBuilder {
            settings.canPayServices = canPayServices
            return this
        }

        fun setCanRecharge(canRecharge: Boolean): MerchantSettingsBuilder {
            settings.canRecharge = canRecharge
            return this
        }

        fun setCardReaderSettings(cardReaderSettings: ChipBinConfig): MerchantSettingsBuilder {
            settings.cardReaderSettings = cardReaderSettings
            return this
        }

        fun setCashInConfiguration(cashInConfiguration: CashinConfiguration): MerchantSettingsBuilder {
            settings.cashInConfiguration = cashInConfiguration
            return this
        }

        /**
         * Writes limits, whose default is a CashbackConfig of 0.0 and 0.0.
         */
        fun setLimits(config: CashbackConfig): MerchantSettingsBuilder {
            settings.limits = config
            return this
        }

        fun setMerchantCommissionsWebviewEnabled(webViewCommissionsEnabled: Boolean): MerchantSettingsBuilder {
            settings.webViewCommissionsEnabled = webViewCommissionsEnabled
            return this
        }

        fun setDepositAccount(depositAccount: DepositAccount): MerchantSettingsBuilder {
            settings.depositAccount = depositAccount
            return this
        }

        fun setDepositsAvailable(depositsAvailable: Boolean): MerchantSettingsBuilder {
            settings.depositsAvailable = depositsAvailable
            return this
        }

        fun setGlobalMaxTipPercentage(globalMaxTipPercentage: Double): MerchantSettingsBuilder {
            settings.globalMaxTipPercentage = globalMaxTipPercentage
            return this
        }

        fun setIdentityVerificationCompleted(identityVerificationCompleted: Boolean): MerchantSettingsBuilder {
            settings.identityVerificationCompleted = identityVerificationCompleted
            return this
        }


        fun setMerchantId(merchantId: Int): MerchantSettingsBuilder {
            settings.merchantId = merchantId
            return this
        }

        fun setMid(midSouth: String): MerchantSettingsBuilder {
            settings.mid = midSouth
            return this
        }

        fun setNotifications(notifications: List<NotificationItem>): MerchantSettingsBuilder {
            settings.notifications = notifications
            return this
        }

        fun setCashInEnabled(enabled: Boolean): MerchantSettingsBuilder {
            settings.cashInEnabled = enabled
            return this
        }

        fun setStatusEnabled(enabled: Boolean): MerchantSettingsBuilder {
            settings.statusEnabled = enabled
            return this
        }

        /**
         * Writes walletConfig, replacing the default LocationConfig over LocationPolicy(true).
         */
        fun setLocationConfig(config: LocationConfig): MerchantSettingsBuilder {
            settings.walletConfig = config
            return this
        }

        fun setPrepaidCardConfig(prepaidCardConfig: PrepaidCardConfig): MerchantSettingsBuilder {
            settings.prepaidCardConfig = prepaidCardConfig
            return this
        }

        fun setPushNotificationIndigitall(pushNotificationIndigitall: CloudMessagingConfiguration): MerchantSettingsBuilder {
            settings.pushNotificationIndigitall = pushNotificationIndigitall
            return this
        }

        fun setReaderPurchased(readerPurchased: Boolean): MerchantSettingsBuilder {
            settings.readerPurchased = readerPurchased
            return this
        }

        /**
         * Writes paymentConfig, replacing the default built from an untouched
         * ReaderConfigurationBuilder.
         */
        fun setReaderConfiguration(config: ReaderConfiguration2): MerchantSettingsBuilder {
            settings.paymentConfig = config
            return this
        }

        fun setRechargesAndPayServicesWebviewEnabled(webViewRechargesServicesEnabled: Boolean): MerchantSettingsBuilder {
            settings.webViewRechargesServicesEnabled = webViewRechargesServicesEnabled
            return this
        }

        /**
         * Returns Unit rather than the builder, so it cannot sit inside a call chain and must be
         * its own statement.
         */
        fun sessionActive(sessionActive: Boolean) {
            settings.sessionActive = sessionActive
        }

        /**
         * Writes statusEnabled, the same field setStatusEnabled writes.
         */
        fun setPaymentWithIdEnabled(paymentWithIdEnabled: Boolean): MerchantSettingsBuilder {
            settings.statusEnabled = paymentWithIdEnabled
            return this
        }

        /**
         * Writes cashInEnabled, the same field setCashInEnabled writes.
         */
        fun setPaymentButtonEnabled(paymentButtonEnabled: Boolean): MerchantSettingsBuilder {
            settings.cashInEnabled = paymentButtonEnabled
            return this
        }

        fun setRequestPersonalId(requestPersonalId: Boolean): MerchantSettingsBuilder {
            settings.requestPersonalId = requestPersonalId
            return this
        }

        fun setIdentityExempt(identityExempt: Boolean): MerchantSettingsBuilder {
            settings.isIdentityExempt = identityExempt
            return this
        }

        fun setCashOutEnabled(cashOutEnabled: Boolean): MerchantSettingsBuilder {
            settings.cashOutEnabled = cashOutEnabled
            return this
        }

        fun setCashOutWithoutVerification(cashOutWithoutVerification: Boolean): MerchantSettingsBuilder {
            settings.cashOutWithoutVerification = cashOutWithoutVerification
            return this
        }
    }


    /**
     * Calls markSetupDone on the optional settings config, if there is one, and then on each
     * transactional config in list order. With neither present it does nothing.
     */
    fun refreshRalmeVikConfigs() {
        settingsRalmeVikConfig?.markSetupDone()
        for (transactionalRalmeVikConfig in transactionalWalletConfigs) {
            transactionalRalmeVikConfig.markSetupDone()
        }
    }


    /**
     * Two settings are equal only if they have the exact same class and equal values in the nine
     * listed fields. Everything else is ignored, for example accountId, merchantId, cashInEnabled
     * and terminalConfigurationGroup. taxes is compared with TaxConfiguration's equals, which that
     * class does not override, so that part matches only when both hold the same TaxConfiguration
     * object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MerchantSettings::class.java != other.javaClass) return false
        val that = other as MerchantSettings
        return (readerPurchased == that.readerPurchased &&
                tipAvailable == that.tipAvailable &&
                globalMaxTipPercentage == that.globalMaxTipPercentage &&
                mid == that.mid &&
                identification == that.identification &&
                currencies == that.currencies &&
                selectedCurrency == that.selectedCurrency &&
                tipsToShow == that.tipsToShow &&
                taxes == that.taxes)
    }


    /**
     * Public var; defaults to a DepositAccount with CbuStatus.ENABLED, two null values and a true
     * flag, until setDepositAccount or a caller replaces it.
     */
    var depositAccount: DepositAccount = DepositAccount(CbuStatus.ENABLED, null, null, true)
    var notifications: List<NotificationItem> = emptyList()
        private set
    var paymentConfig = ReaderConfiguration2.ReaderConfigurationBuilder().build()
        private set
    /**
     * Only the builder's sessionActive method sets it; false otherwise.
     */
    var sessionActive = false
        private set

    var webViewCommissionsEnabled = false
        private set

    /**
     * Both values stay 0.0 unless setLimits runs.
     */
    var limits = CashbackConfig(0.0, 0.0)
        private set
    var pushNotificationIndigitall = CloudMessagingConfiguration()
        private set
    var walletConfig = LocationConfig(LocationPolicy(true))
        private set
    var trackingCodes: List<TrackingCode> = emptyList()
        private set

    var webViewRechargesServicesEnabled = false
        private set


    /**
     * The merchant's owner, as the support chat identifies them; no CURP until one is known.
     */
    var owner: Owner = Owner()

    /**
     * Serializable because owner is a field of this serializable class, so an Owner that could not
     * be written would break writing the settings.
     */
    class Owner(val curp: PersonalDocument? = null) : java.io.Serializable

    class PersonalDocument(val number: String) : java.io.Serializable

    /**
     * Read through requiresDocumentInput; false unless setRequestPersonalId runs.
     */
    var requestPersonalId = false
        private set

    /**
     * A subsidiary exempt from identity verification: its users need no verified identity.
     */
    var isIdentityExempt = false
        private set

    /**
     * Read through cashOutSettings; false unless setCashOutEnabled runs.
     */
    var cashOutEnabled = false
        private set

    /**
     * Whether the subsidiary may start a cash-out without a verified identity or a card.
     */
    var cashOutWithoutVerification = false
        private set

    /**
     * Builds a new CashOutSettings on every call from the current flag. Since the flag's setter is
     * private, it reflects whatever the builder stored.
     */
    fun cashOutSettings() = CashOutSettings(cashOutEnabled)

    /**
     * Likewise wraps cashOutWithoutVerification in a new CashOutPolicy on every call.
     */
    fun cashOutPolicy() = CashOutPolicy(cashOutWithoutVerification)

    class CashOutSettings(val isEnabled: Boolean) : java.io.Serializable

    /**
     * The flag stays private, and canStartCashOut returns it unchanged as its only reader.
     */
    class CashOutPolicy(private val startAllowed: Boolean) : java.io.Serializable {
        fun canStartCashOut() = startAllowed
    }
}
