/*
 * Each named tag is made through tag(), which turns its hex string into a TagImpl and adds it to a
 * private registry. fromBytes uses that registry to map raw bytes read from a card back to the
 * shared instance, with its name and data format. Tags declared NUMERIC carry BCD values, and
 * every other tag keeps the BINARY default. DDF, ADF and the AFL placeholder are second names for
 * tags already registered and do not go through tag(), so each hex id appears once in the
 * registry.
 */
package emv

import enums.TagDataFormat

/**
 * The EMV tags the card kernels read or build, by their EMV Book identifiers.
 */
object EmvTags {
    /**
     * This must stay above every tag() call, because an object's initializers run in source order;
     * a list declared later would still be null when the first tag is registered.
     */
    private val all = mutableListOf<EmvTag>()

    /**
     * It returns the instance it registers, so a public field and the entry fromBytes finds are
     * the same object; being private, only this object's own initializers can add tags.
     */
    private fun tag(hex: String, name: String, format: TagDataFormat = TagDataFormat.BINARY): EmvTag =
        TagImpl(hex, name, format).also { all += it }

    @JvmField val PAN = tag("5A", "Application Primary Account Number (PAN)")
    @JvmField val AID_CARD = tag("4F", "Application Identifier (AID) - card")
    @JvmField val AID_TERMINAL = tag("9F06", "Application Identifier (AID) - terminal")
    @JvmField val APPLICATION_LABEL = tag("50", "Application Label")
    @JvmField val APPLICATION_PREFERRED_NAME = tag("9F12", "Application Preferred Name")
    @JvmField val APPLICATION_PRIORITY_INDICATOR = tag("87", "Application Priority Indicator")
    @JvmField val APPLICATION_TEMPLATE = tag("61", "Application Template")
    @JvmField val DEDICATED_FILE_NAME = tag("84", "Dedicated File (DF) Name")
    @JvmField val FCI_TEMPLATE = tag("6F", "File Control Information (FCI) Template")
    @JvmField val FCI_PROPRIETARY_TEMPLATE = tag("A5", "File Control Information (FCI) Proprietary Template")
    @JvmField val FCI_ISSUER_DISCRETIONARY_DATA = tag("BF0C", "File Control Information (FCI) Issuer Discretionary Data")
    @JvmField val SFI = tag("88", "Short File Identifier (SFI)")
    @JvmField val PDOL = tag("9F38", "Processing Options Data Object List (PDOL)")
    @JvmField val COMMAND_TEMPLATE = tag("83", "Command Template")
    @JvmField val RECORD_TEMPLATE = tag("70", "Record Template")
    @JvmField val RESPONSE_MESSAGE_TEMPLATE_2 = tag("77", "Response Message Template Format 2")
    @JvmField val APPLICATION_INTERCHANGE_PROFILE = tag("82", "Application Interchange Profile")
    @JvmField val APPLICATION_FILE_LOCATOR = tag("94", "Application File Locator (AFL)")
    @JvmField val APPLICATION_CRYPTOGRAM = tag("9F26", "Application Cryptogram")
    @JvmField val CRYPTOGRAM_INFORMATION_DATA = tag("9F27", "Cryptogram Information Data")
    @JvmField val ISSUER_APPLICATION_DATA = tag("9F10", "Issuer Application Data")
    @JvmField val TRACK_2_EQV_DATA = tag("57", "Track 2 Equivalent Data")
    @JvmField val TRACK2_DATA = tag("9F6B", "Track 2 Data")
    @JvmField val CARDHOLDER_NAME = tag("5F20", "Cardholder Name")
    @JvmField val SERVICE_CODE = tag("5F30", "Service Code")
    @JvmField val APPLICATION_PROGRAM_IDENTIFIER = tag("9F5A", "Application Program Identifier (Program ID)")
    @JvmField val CARD_TRANSACTION_QUALIFIERS = tag("9F6C", "Card Transaction Qualifiers (CTQ)")
    @JvmField val CARD_AUTHENTICATION_RELATED_DATA = tag("9F69", "Card Authentication Related Data")
    @JvmField val TERMINAL_TRANSACTION_QUALIFIERS = tag("9F66", "Terminal Transaction Qualifiers (TTQ)")
    /**
     * NUMERIC selects right-aligned BCD handling for the country code, and likewise for the
     * terminal type, currency, date, transaction type and amount tags below.
     */
    @JvmField val TERMINAL_COUNTRY_CODE = tag("9F1A", "Terminal Country Code", TagDataFormat.NUMERIC)
    @JvmField val TERMINAL_TYPE = tag("9F35", "Terminal Type", TagDataFormat.NUMERIC)
    @JvmField val TERMINAL_CAPABILITIES = tag("9F33", "Terminal Capabilities")
    @JvmField val ADDITIONAL_TERMINAL_CAPABILITIES = tag("9F40", "Additional Terminal Capabilities")
    @JvmField val TERMINAL_VERIFICATION_RESULTS = tag("95", "Terminal Verification Results")
    @JvmField val TRANSACTION_CURRENCY_CODE = tag("5F2A", "Transaction Currency Code", TagDataFormat.NUMERIC)
    @JvmField val TRANSACTION_CURRENCY_EXPONENT = tag("5F36", "Transaction Currency Exponent", TagDataFormat.NUMERIC)
    @JvmField val TRANSACTION_DATE = tag("9A", "Transaction Date", TagDataFormat.NUMERIC)
    @JvmField val TRANSACTION_TYPE = tag("9C", "Transaction Type", TagDataFormat.NUMERIC)
    @JvmField val TRANSACTION_CATEGORY_CODE = tag("9F53", "Transaction Category Code")
    @JvmField val AMOUNT_AUTHORIZED = tag("9F02", "Amount, Authorised (Numeric)", TagDataFormat.NUMERIC)
    @JvmField val AMOUNT_OTHER = tag("9F03", "Amount, Other (Numeric)", TagDataFormat.NUMERIC)
    @JvmField val UNPREDICTABLE_NUMBER = tag("9F37", "Unpredictable Number")
    @JvmField val ACCOUNT_TYPE = tag("5F57", "Account Type")
    @JvmField val MERCHANT_CUSTOM_DATA = tag("9F7C", "Merchant Custom Data")
    /**
     * These are three-byte identifiers, and lookup compares the whole array, so only the full
     * DF8104 bytes match, never a two-byte prefix of them.
     */
    @JvmField val BALANCE_READ_BEFORE_AC = tag("DF8104", "Balance Read Before Gen AC")
    @JvmField val BALANCE_READ_AFTER_AC = tag("DF8105", "Balance Read After Gen AC")
    @JvmField val OUTCOME_PARAMETER_SET = tag("DF8129", "Outcome Parameter Set")

    /** The directory entry searched in a PPSE response: each one is an Application Template. */
    @JvmField val DDF: EmvTag = APPLICATION_TEMPLATE

    /** The application answered a SELECT with its FCI Template. */
    @JvmField val ADF: EmvTag = FCI_TEMPLATE

    /** The AFL under the name of the mandatory GPO tag lists; it is the same tag. */
    @JvmField val APPLICATION_FILE_LOCATOR_PLACEHOLDER: EmvTag = APPLICATION_FILE_LOCATOR

    /** The known tag with these bytes, or null. */
    @JvmStatic
    fun fromBytes(bytes: ByteArray): EmvTag? = all.firstOrNull { it.tagBytes.contentEquals(bytes) }
}
