/*
 * Turns a merchant-settings JSON response into a MerchantSettings object for Gson. Keys holds the
 * field names and literal values that the parse helpers look up and compare against.
 * MaterialSubsidiaryDeserializer.deserialize reads the top-level object once and calls one private
 * helper per section. It passes each non-null result to a
 * MerchantSettings.MerchantSettingsBuilder, then builds with the subsidiary, the currency list,
 * the first currency and the reader configurations. Values the response may omit fall back to
 * constructor arguments, such as the deposits and payment-button flags and the per-reader EMV
 * defaults in defaultEmvConfigurationMap. Several helpers rethrow builder or access failures as
 * JsonParseException, so Gson callers see that one type from those paths.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api

import app.account.DeliveryDays
import app.account.PrepaidCardConfig
import cashin.CashinConfiguration
import cashin.CashinType
import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalDouble
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalJsonArray
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.feature.pushNotification.CloudMessagingConfiguration
import com.ixvaza.feature.pushNotification.DeviceCloudMessaging
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.BrandSupport
import com.model.ixvaza.model.CardBrand2
import com.model.ixvaza.model.ChipBinConfig
import com.model.ixvaza.model.CashbackConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.NotificationItem
import com.model.ixvaza.model.QrSettingsData
import com.model.ixvaza.model.QrSettingsWalletConfig
import com.model.ixvaza.model.QrTransactionalWalletConfig
import com.model.ixvaza.model.RalmeVikConfig
import com.model.ixvaza.model.SubsidiaryAccountType
import com.model.ixvaza.model.TaxConfiguration
import com.model.ixvaza.model.TipPercentage
import com.model.ixvaza.model.reader.ReaderModel
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState
import emv.application.SerializableRecordBase as CvmLimit
import deposit.CbuStatus
import deposit.DepositAccount
import java.lang.reflect.Type
import java.util.Locale
import talneza.isFirst
import app.location3.LocationConfig
import app.location3.LocationPolicy
import app.party.FiscalId
import app.party.PartyId
import app.party.PartyRef
import reader.ReaderConfiguration2
import app.dorbetix.DorbeTixConfig
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import app.terminal.config.TransactionCapabilities
import app.tracking.model.TrackingCode
import com.model.ixvaza.model.TransactionKey
import app.vat.Vat
import app.withdrawal.MinoNorData

/**
 * Holds only the key constants and the deserializer class; it keeps no state of its own.
 */
object MaterialSubsidiaryGsonAdapterDeclarations {

    /**
     * Field names and literal values grouped by the response section they belong to. Matching
     * against these literals is exact string equality, unlike the QR mode and type checks, which
     * lowercase both sides first.
     */
    internal object Keys {
        object Device {
            const val ID = "id"
        }

        object PushNotificationIndigitall {
            const val DEVICE = "device"
            const val ACCOUNT_CODE = "accountCode"
            const val EXTERNAL_ANALYTICS_NOTIFICATIONS_ENABLED = "externalAnalyticsNotificationsEnabled"
        }

        object Qr {
            const val TYPE = "type"
            const val MODE = "mode"
            const val NEEDS_SETUP = "needSetup"
            const val TERMS_URL = "termsUrl"
        }

        /**
         * The only accountType strings parseAccountType accepts; any other string makes it throw
         * JsonParseException, which aborts the whole deserialization.
         */
        object AccountType {
            const val OCCASIONAL = "OCCASIONAL"
            const val PROFESSIONAL = "PROFESSIONAL"
            const val COMPANY = "COMPANY"
        }

        object ReaderUpdateConfig {
            const val READER_UPDATE_CONFIG = "readerUpdateConfig"

            /**
             * In parseReaderUpdateConfig, QPOS adds two reader models and MAGIC adds one; any
             * other string in readerTypes is ignored.
             */
            object ReaderTypes {
                const val READER_TYPES = "readerTypes"
                const val QPOS = "QPOS"
                const val MAGICPOS = "MAGIC"
            }
        }

        object ReaderConfig {
            const val READER_CONFIGS = "readerConfigs"
            /**
             * A readerConfigs entry under this key becomes the builder's default configuration
             * rather than a per-model one.
             */
            const val DEFAULT_CONFIG = "default"
            const val CVM_LIMIT = "cvmLimit"
            const val SIGNATURE_LIMIT_AMOUNT = "signatureLimitAmount"
            const val READER_PURCHASED = "readerPurchased"
        }

        object CashbackConfig {
            const val CASHBACK_CONFIG = "cashback"
            const val MIN_AMOUNT = "minAmount"
            const val MAX_AMOUNT = "maxAmount"
        }

        /**
         * Holds an array of cash-in method ids, each read as a string.
         */
        object CashInConfiguration {
            const val CASH_IN_CONFIG = "cashinConfig"
        }

        object Cbu {
            const val STATUS = "cbuStatus"
            const val BLOCKED = "blocked"
        }

        /**
         * The brand literals below are the only supportedBrands values kept; others are dropped.
         */
        object TapOnPhoneConfig {
            const val SUPPORTED_BRANDS = "supportedBrands"

            object Values {
                const val VISA = "VISA"
                const val MASTER = "MASTER"
            }
        }

        object PermissionsConfig {
            object Location {
                const val LOCATION_CONFIGURATION = "locationConfiguration"
                const val ALWAYS_REQUIRED = "alwaysRequired"
            }
        }

        object PrepaidCards {
            /**
             * ENABLED decides whether a prepaid card config is built at all; the delivery-day keys
             * are only read when it is present.
             */
            const val ENABLED = "prepaidCardsEnabled"
            object DeliveryDays {
                const val MIN = "prepaidCardDeliveryMinDays"
                const val MAX = "prepaidCardDeliveryMaxDays"
            }
        }
    }

    /**
     * The constructor arguments are terminal settings and fallback values that the response does
     * not supply. deserialize keeps all its work in locals and only reads these properties, so one
     * instance can be registered once and reused. isBillingAvailable gates the billing section,
     * walletEnabled gates digitalAccountId, and defaultEmvConfigurationMap supplies per-reader EMV
     * values when the response omits them.
     */
    internal class MaterialSubsidiaryDeserializer(
        private val isBillingAvailable: Boolean,
        private val transactionCapabilities: TransactionCapabilities,
        private val pinEncryptionAlgorithm: PinEncryptionAlgorithm2,
        private val terminalDefaultTransactionQualifiers: String?,
        cvmLimitEmvAny: CvmLimit?,
        cvmLimitEmvCredit: CvmLimit?,
        cvmLimitEmvDebit: CvmLimit?,
        cvmLimitNfcAny: CvmLimit?,
        cvmLimitNfcCredit: CvmLimit?,
        cvmLimitNfcDebit: CvmLimit?,
        private val cvmLimitAny: MaterialMoney?,
        private val walletEnabled: Boolean,
        private val depositsAvailableDefault: Boolean,
        private val defaultPaymentButtonEnabled: Boolean,
        private val defaultEmvConfigurationMap: Map<ReaderModel, EmvConfiguration>,
    ) :
        JsonDeserializer<MerchantSettings> {

        /**
         * Returns null unless courierPackageTrackingCodes is a non-empty JSON array, so a missing
         * key and an empty array both leave the builder untouched. Each element is read as a
         * string and wrapped in order, e.g. ["AB1","CD2"] gives two TrackingCode values, AB1 then
         * CD2.
         */
        private fun parseTrackingCodes(response: JsonObject, context: JsonDeserializationContext): List<TrackingCode>? {
            return if (response.has("courierPackageTrackingCodes") &&
                response.get("courierPackageTrackingCodes").isJsonArray &&
                response["courierPackageTrackingCodes"].asJsonArray.size() > 0
            ) {
                // The anonymous TypeToken subclass keeps the List<String> element type at runtime,
                // which a plain class literal would erase.
                val type = object : TypeToken<List<String>>() {}.type
                val trackingCodes = context.deserialize<List<String>>(
                    response["courierPackageTrackingCodes"],
                    type,
                )
                trackingCodes.map { rawCode -> TrackingCode(rawCode) }
            } else {
                null
            }
        }

        private fun parseTransactionKey(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): TransactionKey? {
            // Only an object found under transactionKey is deserialized; otherwise the result is
            // null and no key id is set.
            return response.getOptionalJsonObject("transactionKey")?.let {
                context.deserialize(
                    it,
                    TransactionKey::class.java,
                )
            }
        }

        /**
         * Collects every element of the vat array as a Vat. A missing key and an empty array both
         * give null. A vat value that is not an array, or an element that is not an object, makes
         * asJsonArray or asJsonObject throw IllegalStateException.
         */
        private fun parseVatList(response: JsonObject, context: JsonDeserializationContext): List<Vat>? {
            val vatValues = mutableListOf<Vat>()
            if (response.has("vat")) {
                for (vatElement in response["vat"].asJsonArray) {
                    vatValues.add(context.deserialize(vatElement.asJsonObject, Vat::class.java))
                }
            }
            return if (vatValues.isEmpty()) null else vatValues
        }

        /**
         * Adds an empty object for each reader id in the default map that readerConfigs lacks.
         * This lets parseReaderConfigs build a configuration for every default reader even when
         * the response lists only some. Example: defaults for two readers and a response holding
         * only default end with three keys; the two new ones are empty, so
         * createReaderConfiguration takes every EMV value from the defaults. The same JsonObject
         * is changed and returned, so the parsed response tree itself gains these keys.
         */
        private fun addMissingReaderConfigs(
            readerConfigs: JsonObject,
            defaultEmvConfigurationMap: Map<ReaderModel, EmvConfiguration>,
        ): JsonObject {
            val interfaceNames = defaultEmvConfigurationMap.keys.map { it.id }
            interfaceNames.forEach { interfaceName ->
                if (readerConfigs.has(interfaceName).not()) {
                    readerConfigs.add(interfaceName, JsonObject())
                }
            }
            return readerConfigs
        }

        private fun parseBillingState(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): BillingAccountState? {
            // Billing is read only when the constructor flag is on; otherwise any billing section
            // in the response is ignored.
            return if (isBillingAvailable && response.has("billing")) {
                context.deserialize(
                    response["billing"],
                    BillingAccountState::class.java,
                )
            } else {
                null
            }
        }

        /**
         * Returns null unless cardReaderSettings is an object; in that case the whole object is
         * handed to Gson as a ChipBinConfig.
         */
        private fun parseCardReaderSettings(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): ChipBinConfig? =
            response.getOptionalJsonObject("cardReaderSettings")
                ?.let { context.deserialize(it, ChipBinConfig::class.java) }

        /**
         * Always returns a built configuration, which is empty when cashinConfig is absent. Each
         * element is read as a string id. Ids for which CashinType.fromId yields null are skipped
         * rather than failing the parse.
         */
        private fun parseCashinConfiguration(response: JsonObject): CashinConfiguration {
            val cashinConfigurationBuilder = CashinConfiguration.CashinConfigurationBuilder()
            response.getOptionalJsonArray(Keys.CashInConfiguration.CASH_IN_CONFIG)?.forEach { cashinMethod ->
                CashinType.fromId(cashinMethod.asString)?.let(cashinConfigurationBuilder::add)
            }

            return cashinConfigurationBuilder.build()
        }

        /**
         * Once the cashback object exists, both amounts are required. A missing one makes get
         * return null, and asDouble then throws NullPointerException. Example:
         * {"minAmount":10,"maxAmount":500} gives CashbackConfig(10.0, 500.0).
         */
        private fun parseCashback(response: JsonObject) =
            response.getOptionalJsonObject(Keys.CashbackConfig.CASHBACK_CONFIG)?.let {
                val minAmount = it.get(Keys.CashbackConfig.MIN_AMOUNT).asDouble
                val maxAmount = it.get(Keys.CashbackConfig.MAX_AMOUNT).asDouble
                CashbackConfig(minAmount, maxAmount)
            }

        /**
         * Pairs the raw number with the selected currency without any conversion, e.g. 2500 gives
         * MaterialMoney(2500.0, selectedCurrency). It is called on the top-level response and on
         * each per-reader config object.
         */
        private fun parseContactlessLimit(
            response: JsonObject,
            selectedCurrency: MaterialCurrency,
        ): MaterialMoney? =
            if (response.has("contactlessTransactionLimit")) {
                MaterialMoney(
                    response["contactlessTransactionLimit"].asDouble,
                    selectedCurrency,
                )
            } else {
                null
            }

        /**
         * Returns an empty list, never null, when currencies is absent or not an array;
         * deserialize then fails on its [0] lookup. Array order is kept, so the first entry
         * becomes the selected currency.
         */
        private fun parseCurrencies(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): ArrayList<MaterialCurrency> {
            val currencies = arrayListOf<MaterialCurrency>()

            if (response.has("currencies") && response.get("currencies").isJsonArray) {
                val currenciesArray = response["currencies"].asJsonArray

                for (k in 0 until currenciesArray.size()) {
                    val currenciesObject = currenciesArray[k].asJsonObject

                    currencies.add(context.deserialize(currenciesObject, MaterialCurrency::class.java))
                }
            }
            return currencies
        }

        /**
         * Builds a deposit account only when cbuData is an object that contains blocked; otherwise
         * the result is null and no deposit account is set.
         */
        private fun parseCbuData(response: JsonObject) =
            response.getOptionalJsonObject("cbuData")?.let { cbuJsonObject ->
                cbuJsonObject.takeIf { it.has(Keys.Cbu.BLOCKED) }?.let { cbu ->
                    val cbuStatus =
                        if (cbu[Keys.Cbu.BLOCKED].asBoolean) {
                            CbuStatus.BLOCKED
                        } else {
                            CbuStatus.ENABLED
                        }
                    // fiscalId is read from the top-level response, not from inside cbuData.
                    val fiscalId =
                        response.getOptionalString("fiscalId")
                            ?.let(FiscalId::FiscalIdValue)
                    // A missing cbu value becomes an empty id rather than null, and the next check
                    // treats an empty id as not validated.
                    val personId =
                        PartyRef(
                            PartyId.PersonId(cbuJsonObject.getOptionalString("cbu") ?: ""),
                        )
                    // Validated only when cbuStatus is true and the cbu id is non-empty. Example:
                    // cbuStatus true with no cbu gives false; cbuStatus missing with any cbu also
                    // gives false.
                    val hasValidatedActivePayment =
                        (cbuJsonObject.getOptionalBoolean(Keys.Cbu.STATUS) ?: false) && personId.partyId.value.isNotEmpty()
                    DepositAccount(
                        status = cbuStatus,
                        fiscalId = fiscalId,
                        owner = personId,
                        hasValidatedActivePayment = hasValidatedActivePayment,
                    )
                }
            }

        /**
         * alwaysRequired is read with false as the getter's default argument; the !! throws
         * NullPointerException if the getter still returns null.
         */
        private fun parseLocationPermission(response: JsonObject): LocationPolicy =
            LocationPolicy(
                alwaysRequired = response.getOptionalBoolean(Keys.PermissionsConfig.Location.ALWAYS_REQUIRED, false)!!,
            )

        /**
         * Same guard as parseTrackingCodes: null unless notifications is a non-empty array. The
         * whole array is then deserialized as one typed list through the TypeToken.
         */
        private fun parseNotifications(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): List<NotificationItem>? {
            return if (response.has("notifications") &&
                response.get("notifications").isJsonArray &&
                response["notifications"].asJsonArray.size() > 0
            ) {
                val type = object : TypeToken<List<NotificationItem>>() {}.type

                context.deserialize<List<NotificationItem>>(
                    response["notifications"],
                    type,
                )
            } else {
                null
            }
        }

        /**
         * Merges one reader's JSON with that reader's defaults. Response cvmLimit and
         * signatureLimitAmount take priority, then the default's values; the signature limit falls
         * to 0.0 when neither exists. Country code and terminal capabilities come only from the
         * defaults. Example: {"cvmLimit":50} with a default signature limit of 100 gives 50.0 and
         * 100.0; with no default at all it gives 50.0 and 0.0.
         */
        private fun createReaderConfiguration(
            json: JsonObject,
            selectedCurrency: MaterialCurrency,
            defaultEmvConfiguration: EmvConfiguration?,
        ): TerminalConfiguration {
            val currentCvmLimit = json.getOptionalDouble(Keys.ReaderConfig.CVM_LIMIT) ?: defaultEmvConfiguration?.cvmLimit
            val currentSignatureLimit = json.getOptionalDouble(Keys.ReaderConfig.SIGNATURE_LIMIT_AMOUNT) ?: defaultEmvConfiguration?.signatureLimitAmount ?: 0.0
            val currentCountryCode = defaultEmvConfiguration?.countryCode
            val currentTerminalCapabilities = defaultEmvConfiguration?.terminalCapabilities
            val emvConfig = EmvConfiguration(
                cvmLimit = currentCvmLimit,
                signatureLimitAmount = currentSignatureLimit,
                countryCode = currentCountryCode,
                terminalCapabilities = currentTerminalCapabilities
            )
            val maxAmount = parseContactlessLimit(json, selectedCurrency)

            // The NFC part combines the per-reader contactless limit with the terminal qualifiers
            // shared from the constructor; its last two arguments stay null.
            val nfcConfig = NfcConfiguration(
                maxAmount,
                terminalDefaultTransactionQualifiers,
                null,
                null
            )
            return TerminalConfiguration(
                emvConfiguration = emvConfig,
                nfcConfiguration = nfcConfig,
                pinEncryptionAlgorithm = pinEncryptionAlgorithm
            )
        }

        /**
         * alwaysRequired sits inside the locationConfiguration object, so parseLocationPermission
         * receives that nested object, not the response.
         */
        private fun parseLocationConfiguration(response: JsonObject): LocationConfig? =
            response.getOptionalJsonObject(Keys.PermissionsConfig.Location.LOCATION_CONFIGURATION)?.let {
                LocationConfig(
                    locationConfiguration = parseLocationPermission(it),
                )
            }

        /**
         * With accountCode present, the nested device object must hold an id readable as a long.
         * Any failure on that path, such as a missing device object, is rethrown as
         * JsonParseException carrying the original message. Without accountCode the no-argument
         * configuration is returned.
         */
        private fun parseCloudMessaging(response: JsonObject): CloudMessagingConfiguration =
            try {
                if (response.has(Keys.PushNotificationIndigitall.ACCOUNT_CODE)) {
                    val accountId = response[Keys.PushNotificationIndigitall.ACCOUNT_CODE].asString
                    val deviceId = response.getAsJsonObject(Keys.PushNotificationIndigitall.DEVICE)[Keys.Device.ID].asLong
                    CloudMessagingConfiguration(
                        accountCode = accountId,
                        device = DeviceCloudMessaging(deviceId),
                    )
                } else {
                    CloudMessagingConfiguration()
                }
            } catch (e: Exception) {
                throw JsonParseException(e.message)
            }

        /**
         * Scans qrConfig in order and returns the first SETTINGS entry, built by buildQrSettings
         * with -1 as its id. TRANSACTIONAL entries are passed over here. An entry whose mode is
         * neither value ends the scan at once with null.
         */
        private fun parseQrSettings(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): QrSettingsWalletConfig? {
            if (response.has("qrConfig")) {
                val qrArray = response["qrConfig"]
                qrArray.asJsonArray.forEach {
                    val jsonObject = it.asJsonObject
                    val type = jsonObject[Keys.Qr.MODE].asString
                    // forEach is inline, so the return null in the else branch exits
                    // parseQrSettings itself, not just the lambda. Both sides are lowercased with
                    // the default locale, so "Settings" and "SETTINGS" match alike.
                    when (type.lowercase(Locale.getDefault())) {
                        "SETTINGS".lowercase(Locale.getDefault()) ->
                            RalmeVikConfig.WalletCategory.SETTINGS
                        "TRANSACTIONAL".lowercase(Locale.getDefault()) ->
                            RalmeVikConfig.WalletCategory.TRANSACTIONAL
                        else ->
                            return null
                    }.let {
                        if (it == RalmeVikConfig.WalletCategory.SETTINGS) {
                            // Returning here means later SETTINGS entries are never read.
                            return buildQrSettings(jsonObject, -1, context)
                        }
                    }
                }
            }
            return null
        }

        /**
         * needSetup and type are required; a missing one makes its accessor throw. termsUrl
         * defaults to an empty string. type is compared without regard to case against the
         * toString of WalletKind.DYNAMIC and STATIC. Any other value returns null, and the
         * settings config is then left unset.
         */
        private fun buildQrSettings(
            json: JsonObject,
            id: Int,
            context: JsonDeserializationContext,
        ): QrSettingsWalletConfig? {
            val needSetup = json[Keys.Qr.NEEDS_SETUP].asBoolean
            val termsUrl = if (json.has(Keys.Qr.TERMS_URL)) {
                json[Keys.Qr.TERMS_URL].asString
            } else {
                ""
            }
            val walletType = json[Keys.Qr.TYPE].asString.lowercase(Locale.getDefault())

            when (walletType) {
                RalmeVikConfig.WalletKind.DYNAMIC.toString().lowercase(Locale.getDefault()) ->
                    RalmeVikConfig.WalletKind.DYNAMIC
                RalmeVikConfig.WalletKind.STATIC.toString().lowercase(Locale.getDefault()) ->
                    RalmeVikConfig.WalletKind.STATIC
                else ->
                    return null
            }.let {
                val result =
                    QrSettingsWalletConfig(
                        id,
                        needSetup,
                        termsUrl,
                        it,
                    )
                // The same JSON is also read as QrSettingsData to pick up the image and PDF URLs.
                // Any exception there is swallowed, so the config is still returned, only without
                // files.
                try {
                    val ids = context.deserialize(json, QrSettingsData::class.java) as QrSettingsData
                    result.setFiles(ids.imgUrl, ids.pdfUrl)
                } catch (_: Exception) {
                }
                return result
            }
        }

        /**
         * Builds one config per TRANSACTIONAL entry and returns null when none was built. Unlike
         * parseQrSettings, an entry with an unknown mode is skipped and the scan goes on.
         */
        private fun parseQrTransactionalConfigs(response: JsonObject): List<QrTransactionalWalletConfig>? {
            var id = 0
            val list = mutableListOf<QrTransactionalWalletConfig>()
            if (response.has("qrConfig")) {
                val qrArray = response["qrConfig"]
                qrArray.asJsonArray.forEach {
                    val type = it.asJsonObject[Keys.Qr.MODE].asString
                    when (type.lowercase(Locale.getDefault())) {
                        "SETTINGS".lowercase(Locale.getDefault()) ->
                            RalmeVikConfig.WalletCategory.SETTINGS
                        "TRANSACTIONAL".lowercase(Locale.getDefault()) ->
                            RalmeVikConfig.WalletCategory.TRANSACTIONAL
                        else -> null
                    }.let { category ->
                        if (category == RalmeVikConfig.WalletCategory.TRANSACTIONAL) {
                            // id++ runs for every TRANSACTIONAL entry, even when
                            // buildQrTransactional returns null, so ids can have gaps. Example: a
                            // TRANSACTIONAL entry with an unknown type, then a valid one, gives a
                            // single config with id 1.
                            buildQrTransactional(
                                it.asJsonObject,
                                id++,
                            )?.let(list::add)
                        }
                    }
                }
            }
            return list.ifEmpty { null }
        }

        /**
         * Same required fields, termsUrl default and case-insensitive type match as
         * buildQrSettings, but without the file lookup.
         */
        private fun buildQrTransactional(
            json: JsonObject,
            id: Int,
        ): QrTransactionalWalletConfig? {
            val needSetup = json[Keys.Qr.NEEDS_SETUP].asBoolean
            val termsUrl = if (json.has(Keys.Qr.TERMS_URL)) {
                json[Keys.Qr.TERMS_URL].asString
            } else {
                ""
            }
            val walletType = json[Keys.Qr.TYPE].asString.lowercase(Locale.getDefault())

            when (walletType) {
                RalmeVikConfig.WalletKind.DYNAMIC.toString().lowercase(Locale.getDefault()) ->
                    RalmeVikConfig.WalletKind.DYNAMIC
                RalmeVikConfig.WalletKind.STATIC.toString().lowercase(Locale.getDefault()) ->
                    RalmeVikConfig.WalletKind.STATIC
                else ->
                    return null
            }.let {
                return QrTransactionalWalletConfig(
                    id,
                    needSetup,
                    termsUrl,
                    it,
                )
            }
        }

        /**
         * Adds the reader models for each known readerTypes value; unknown values are ignored. A
         * missing readerUpdateConfig leaves the builder empty. If readerUpdateConfig exists,
         * readerTypes must be an array there, or the access throws before the builder is used.
         */
        private fun parseReaderUpdateConfig(
            response: JsonObject,
        ): ReaderConfiguration2 {
            val builder = ReaderConfiguration2.ReaderConfigurationBuilder()
            val readerTypesAvailable = response.getOptionalJsonObject(Keys.ReaderUpdateConfig.READER_UPDATE_CONFIG)
                ?.let { it[Keys.ReaderUpdateConfig.ReaderTypes.READER_TYPES].asJsonArray }
            readerTypesAvailable?.forEach { readerType ->
                when (readerType.asString) {
                    Keys.ReaderUpdateConfig.ReaderTypes.QPOS -> {
                        builder.addReaders(
                            ReaderModel.GardazoQposBt,
                            ReaderModel.GardazoQposMini,
                        )
                    }

                    Keys.ReaderUpdateConfig.ReaderTypes.MAGICPOS -> {
                        builder.addReaders(
                            ReaderModel.GardazoMagicPos,
                        )
                    }
                }
            }
            // Any exception from build is rethrown as JsonParseException with the same message.
            try {
                return builder.build()
            } catch (e: Exception) {
                throw JsonParseException(e.message)
            }
        }

        /**
         * The retirementFunds value is passed to Gson unchanged whenever the key exists, even if
         * it is a JSON null.
         */
        private fun parseRetirementFunds(
            response: JsonObject,
            context: JsonDeserializationContext,
        ): MinoNorData? {
            return if (response.has("retirementFunds")) {
                context.deserialize(
                    response["retirementFunds"],
                    MinoNorData::class.java,
                )
            } else {
                null
            }
        }

        /**
         * Starts from DorbeTixConfig's own defaults and overwrites only the flags the response
         * contains.
         */
        private fun parseWebviewConfig(
            response: JsonObject,
        ): DorbeTixConfig {
            val config = DorbeTixConfig()
            response.getOptionalBoolean("depositsWebviewEnabled")?.let { config.isDepositsWebviewEnabled = it }
            response.getOptionalBoolean("suppliersPaymentWebviewEnabled")?.let { config.isSuppliersPaymentWebviewEnabled = it }
            response.getOptionalBoolean("lendingsWebviewEnabled")?.let { config.isLendingsWebviewEnabled = it }
            return config
        }

        /**
         * A missing accountType defaults to OCCASIONAL. Any unlisted string throws
         * JsonParseException, and a JSON null value throws from asString.
         */
        private fun parseAccountType(response: JsonObject): SubsidiaryAccountType {
            return if (response.has("accountType") && response.get("accountType") != null) {
                when (response.get("accountType").asString) {
                    Keys.AccountType.OCCASIONAL -> SubsidiaryAccountType.OCCASIONAL
                    Keys.AccountType.PROFESSIONAL -> SubsidiaryAccountType.PROFESSIONAL
                    Keys.AccountType.COMPANY -> SubsidiaryAccountType.COMPANY
                    else -> throw JsonParseException("incorrect accountType")
                }
            } else {
                SubsidiaryAccountType.OCCASIONAL
            }
        }

        /**
         * A missing name becomes an empty string and a missing id becomes 0; values of the wrong
         * type make the accessors throw.
         */
        private fun parseSubsidiary(response: JsonObject): IdentifiedName {
            val subsidiaryName = if (response.has("subsidiaryName")) {
                response["subsidiaryName"].asString
            } else {
                ""
            }
            val subsidiaryId = if (response.has("defaultSubsidiaryId")) {
                response["defaultSubsidiaryId"].asInt
            } else {
                0
            }
            return IdentifiedName(subsidiaryId, subsidiaryName)
        }

        /**
         * supportedBrands must be present in the object. Unknown brands are dropped and duplicates
         * collapse in the set, e.g. ["VISA","AMEX","VISA"] gives {VISA}.
         */
        private fun parseTapOnPhoneConfig(jsonConfig: JsonObject): BrandSupport {
            val values = jsonConfig.getAsJsonArray(Keys.TapOnPhoneConfig.SUPPORTED_BRANDS)
            val brands = values.mapNotNull { value ->
                when (value.asString) {
                    Keys.TapOnPhoneConfig.Values.VISA -> {
                        CardBrand2.VISA
                    }

                    Keys.TapOnPhoneConfig.Values.MASTER -> {
                        CardBrand2.MASTER
                    }

                    else -> {
                        null
                    }
                }
            }.toSet()
            return BrandSupport(brands)
        }

        /**
         * Null unless taxes is a non-empty array. The whole array is then passed as the JSON for a
         * single TaxConfiguration.
         */
        private fun parseTaxes(response: JsonObject, context: JsonDeserializationContext): TaxConfiguration? {
            return if (response.has("taxes") &&
                response.get("taxes").isJsonArray &&
                response["taxes"].asJsonArray.size() > 0
            ) {
                context.deserialize<TaxConfiguration>(
                    response["taxes"],
                    TaxConfiguration::class.java,
                )
            } else {
                null
            }
        }

        /**
         * Payment and refund capabilities from the constructor are added first, on both paths. If
         * readerConfigs is present, every entry (after addMissingReaderConfigs fills gaps) is
         * merged with its own defaults and stored under its model or as the default. If it is
         * absent, the top-level cvmLimit and signatureLimitAmount form a default configuration.
         * Each reader in the default map then gets a configuration merged with its default values.
         */
        private fun parseReaderConfigs(jsonObject: JsonObject, selectedCurrency: MaterialCurrency): ReaderConfigurations {
            val builder = ReaderConfigurations.ReaderConfigurationsBuilder()

            val readersConfig = jsonObject.getOptionalJsonObject(Keys.ReaderConfig.READER_CONFIGS)

            transactionCapabilities.paymentCapabilities.forEach { (model, capabilities) ->
                builder.addPaymentCapabilities(model, capabilities)
            }

            transactionCapabilities.refundCapabilities.forEach { (model, capabilities) ->
                builder.addRefundCapabilities(model, capabilities)
            }

            if (readersConfig != null) {
                addMissingReaderConfigs(readersConfig, defaultEmvConfigurationMap).let { completeConfig ->
                    completeConfig.keySet().forEach { interfaceName ->
                        val config = completeConfig[interfaceName].asJsonObject

                        // A key whose model has no entry in the default map, such as default
                        // unless fromId maps it to one, gets a null default. Only response values
                        // and the 0.0 signature fallback then apply.
                        val defaultEmvConfig = defaultEmvConfigurationMap[ReaderModel.fromId(interfaceName)]

                        val terminalConfig = createReaderConfiguration(config, selectedCurrency, defaultEmvConfig)

                        // Keys that match none of these branches are parsed but then dropped. This
                        // includes reader ids in the default map that are not listed here.
                        when (interfaceName) {
                            ReaderModel.Phone.id -> builder.putConfiguration(ReaderModel.Phone, terminalConfig)
                            ReaderModel.GardazoQposMini.id -> builder.putConfiguration(ReaderModel.GardazoQposMini, terminalConfig)
                            ReaderModel.GardazoQposBt.id -> builder.putConfiguration(ReaderModel.GardazoQposBt, terminalConfig)
                            ReaderModel.Bluepad.id -> builder.putConfiguration(ReaderModel.Bluepad, terminalConfig)
                            ReaderModel.Drd50.id -> builder.putConfiguration(ReaderModel.Drd50, terminalConfig)
                            Keys.ReaderConfig.DEFAULT_CONFIG -> builder.setDefaultConfiguration(terminalConfig)
                        }
                    }
                }
            } else {
                // Without readerConfigs, the limits come from the top level of the response.
                var cvmLimit: Double? = jsonObject.getOptionalDouble(Keys.ReaderConfig.CVM_LIMIT)
                var signatureLimit: Double = jsonObject.getOptionalDouble(Keys.ReaderConfig.SIGNATURE_LIMIT_AMOUNT) ?: 0.0
                var countryCode: String? = null
                var terminalCapabilities: String? = null

                val emvConfig = EmvConfiguration(
                    cvmLimit = cvmLimit,
                    signatureLimitAmount = signatureLimit,
                    countryCode = countryCode,
                    terminalCapabilities = terminalCapabilities,
                    null,
                    null,
                    null,
                )

                val maxAmount = parseContactlessLimit(jsonObject, selectedCurrency)

                val nfcConfig = NfcConfiguration(
                    maxAmount,
                    terminalDefaultTransactionQualifiers,
                    null,
                    null,
                    null,
                )

                // This first default uses response values only; the reader that isFirst picks from
                // the default map may replace it below with merged values.
                builder.setDefaultConfiguration(TerminalConfiguration(emvConfig, nfcConfig, pinEncryptionAlgorithm))

                defaultEmvConfigurationMap.keys.forEach { readerModel ->
                    val defaultEmvConfig = defaultEmvConfigurationMap[readerModel] ?: return@forEach

                    // Use default values in case legacy backend config is not present
                    cvmLimit = cvmLimit ?: defaultEmvConfig.cvmLimit
                    // The default signature limit is used only when the key is absent; a present
                    // top-level value is kept for every reader.
                    if (!jsonObject.has(Keys.ReaderConfig.SIGNATURE_LIMIT_AMOUNT)) {
                        signatureLimit = defaultEmvConfig.signatureLimitAmount
                    }
                    countryCode = countryCode ?: defaultEmvConfig.countryCode
                    terminalCapabilities = terminalCapabilities ?: defaultEmvConfig.terminalCapabilities

                    val mergedEmvConfig = EmvConfiguration(
                        cvmLimit = cvmLimit,
                        signatureLimitAmount = signatureLimit,
                        countryCode = countryCode,
                        terminalCapabilities = terminalCapabilities,
                    )

                    // All readers on this path share the one NFC configuration built above from
                    // the top-level contactless limit.
                    builder.putConfiguration(readerModel, TerminalConfiguration(mergedEmvConfig, nfcConfig, pinEncryptionAlgorithm))

                    // isFirst decides which reader's merged configuration replaces the
                    // response-only default set before the loop.
                    if (defaultEmvConfigurationMap.keys.isFirst(readerModel)) {
                        builder.setDefaultConfiguration(TerminalConfiguration(mergedEmvConfig, nfcConfig, pinEncryptionAlgorithm))
                    }
                }
            }

            // Failures from build, whatever their type, reach Gson as JsonParseException with the
            // same message.
            return try {
                builder.build()
            } catch (e: Exception) {
                throw JsonParseException(e.message)
            }
        }

        /**
         * Tips strictly between 0 and 1 are scaled by 100, e.g. 0.25 becomes 25.0, while 0, 1 and
         * 20 stay as given. A missing tipsToShow returns null. An empty array returns an empty
         * list, which deserialize still sets.
         */
        private fun parseTips(response: JsonObject): ArrayList<TipPercentage>? {
            return if (response.has("tipsToShow")) {
                val tips = ArrayList<TipPercentage>()

                for (tip in response["tipsToShow"].asJsonArray) {
                    // Fractions between 0 and 1 are converted to percentages
                    var tipPercentage: Double = if (tip.asDouble < 1.0 && tip.asDouble > 0.0) {
                        tip.asDouble * 100
                    } else {
                        tip.asDouble
                    }
                    tips.add(TipPercentage(tipPercentage))
                }
                tips
            } else {
                null
            }
        }

        /**
         * Sections are parsed in this order, so an exception from an earlier helper, such as a bad
         * accountType, stops deserialization before later sections are read. Optional sections
         * call their setter only when they yield a value, and otherwise leave the builder's own
         * value.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MerchantSettings {
            val response = json.asJsonObject
            val builder = MerchantSettings.MerchantSettingsBuilder()

            val currentSubsidiary = parseSubsidiary(response)
            val currentCurrencies = parseCurrencies(response, context)
            // Throws IndexOutOfBoundsException when currencies is missing, not an array or empty,
            // because parseCurrencies then returns an empty list.
            val selectedCurrency = currentCurrencies[0]

            response.getOptionalBoolean(Keys.ReaderConfig.READER_PURCHASED)?.let(builder::setReaderPurchased)

            response.getOptionalBoolean("tipAvailable")?.let(builder::setTipAvailable)

            response.getOptionalDouble("globalMaxTipPercentage")?.let(builder::setGlobalMaxTipPercentage)

            // The constructor default applies only when depositsAvailable yields no value; an
            // explicit false in the response wins.
            builder.setDepositsAvailable(
                response.getOptionalBoolean("depositsAvailable") ?: depositsAvailableDefault,
            )

            parseVatList(response, context)?.let(builder::setVatOptions)

            parseTrackingCodes(response, context)?.let(builder::setTrackingCodes)

            parseTips(response)?.let { tips ->
                builder.setTipsToShow(tips)
            }

            parseNotifications(response, context)?.let(builder::setNotifications)

            parseTaxes(response, context)?.let(builder::setTaxes)

            parseBillingState(response, context)?.let(builder::setBillingAccountState)

            builder.setSubsidiaryAccountType(parseAccountType(response))

            response.getOptionalBoolean("canRecharge")?.let(builder::setCanRecharge)

            response.getOptionalBoolean("canPayServices")?.let(builder::setCanPayServices)

            response.getOptionalBoolean("paymentWithIdEnabled")?.let(builder::setPaymentWithIdEnabled)

            // As with deposits, the response value overrides the constructor default whenever one
            // is read.
            builder.setPaymentButtonEnabled(
                response.getOptionalBoolean("paymentButtonEnabled") ?: defaultPaymentButtonEnabled,
            )

            response.getOptionalBoolean("requestPersonalId")?.let(builder::setRequestPersonalId)

            response.getOptionalBoolean("identityVerificationComplete")?.let(builder::setIdentityVerificationCompleted)

            response.getOptionalBoolean("identityVerificationExempt")?.let(builder::setIdentityExempt)

            response.getOptionalBoolean("cashOutEnabled")?.let(builder::setCashOutEnabled)

            response.getOptionalBoolean("cashOutWithoutVerification")?.let(builder::setCashOutWithoutVerification)

            response.getOptionalString("midSouth")?.let(builder::setMid)

            response.getOptionalJsonObject("tapOnPhoneConfiguration")?.let {
                builder.setConfig(parseTapOnPhoneConfig(it))
            }

            parseTransactionKey(response, context)?.let(builder::setKeyId)

            response.getOptionalInt("merchantId")?.let(builder::setMerchantId)

            // A deposit account is set only when cbuData carries a blocked field.
            parseCbuData(response)?.let(builder::setDepositAccount)

            // Both QR parsers walk the same qrConfig array on their own: TRANSACTIONAL entries
            // become a list, and the first SETTINGS entry becomes a single config.
            parseQrTransactionalConfigs(response)?.let(builder::setTransactionalWalletConfigs)

            parseRetirementFunds(response, context)?.let(builder::setWithdrawalData)

            parseQrSettings(response, context)?.let(builder::setSettingsRalmeVikConfig)

            parseCardReaderSettings(response, context)?.let(builder::setCardReaderSettings)

            // The reader update, webview, cloud messaging and cash-in configurations are always
            // set, even when their sections are absent and they come out empty or default.
            parseReaderUpdateConfig(
                response,
            ).let(builder::setReaderConfiguration)

            builder.setDorbeTix(
                parseWebviewConfig(response),
            )

            parseLocationConfiguration(response)?.let(builder::setLocationConfig)

            builder.setPushNotificationIndigitall(parseCloudMessaging(response))

            builder.setCashInConfiguration(parseCashinConfiguration(response))

            response.getOptionalBoolean("rechargesAndPayServicesWebviewEnabled")?.let(builder::setRechargesAndPayServicesWebviewEnabled)

            response.getOptionalBoolean("merchantCommissionsWebviewEnabled")?.let(builder::setMerchantCommissionsWebviewEnabled)

            parseCashback(response)?.let(builder::setLimits)

            // Parsed here but only passed to build at the end, not to a setter.
            val readerConfigs = parseReaderConfigs(response, selectedCurrency)

            // digitalAccountId in the response is ignored unless the wallet flag from the
            // constructor is on.
            if (walletEnabled) {
                response.getOptionalInt("digitalAccountId")?.let(builder::setAccountId)
            }

            // A prepaid config exists only when prepaidCardsEnabled is present, true or false.
            // Missing delivery-day strings become empty strings, e.g. a min of "3" and no max
            // gives DeliveryDays("3", "").
            response.getOptionalBoolean(Keys.PrepaidCards.ENABLED)?.let { prepaidCardsEnabled ->
                builder.setPrepaidCardConfig(PrepaidCardConfig(cardsEnabled = prepaidCardsEnabled, deliveryDays = DeliveryDays(
                    response.getOptionalString(Keys.PrepaidCards.DeliveryDays.MIN).orEmpty(),
                    response.getOptionalString(Keys.PrepaidCards.DeliveryDays.MAX).orEmpty())))
            }

            // The subsidiary, full currency list, selected currency and reader configurations go
            // straight to build rather than through setters, so every result carries them.
            return builder.build(
                currentSubsidiary,
                currentCurrencies,
                selectedCurrency,
                readerConfigs,
            )
        }
    }
}
