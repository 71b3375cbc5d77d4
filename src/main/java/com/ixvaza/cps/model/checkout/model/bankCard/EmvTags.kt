/*
 * Names the EMV BER-TLV tags that the checkout code works with, each given as the tag's bytes in
 * uppercase hex. These are const vals in an object, so their values are inlined into callers at
 * compile time, and changing one means recompiling its users.
 */
package com.ixvaza.cps.model.checkout.model.bankCard

/**
 * EMV tag identifiers as hex strings.
 */
object EmvTags {
    /**
     * Each tag byte takes two hex characters. 5A is one byte, while 9F26 needs two because 0x9F
     * has its low five bits all set (11111), which in BER-TLV means the tag number continues in
     * the next byte.
     */
    const val TAG_5A_PAN = "5A"
    const val TAG_9F26_APPLICATION_CRYPTOGRAM = "9F26"
    const val TAG_9F27_CRYPTOGRAM_INFORMATION_DATA = "9F27"
    const val TAG_9F10_ISSUER_APPLICATION_DATA = "9F10"
    const val TAG_9F37_UNPREDICTABLE_NUMBER = "9F37"
    const val TAG_9F36_APPLICATION_TRANSACTION_COUNTER = "9F36"
    /**
     * 0x95 ends in the bits 10101, not 11111, so 95 is a complete one-byte tag; the same check
     * makes 9A and 9C single bytes.
     */
    const val TAG_95_TERMINAL_VERIFICATION_RESULTS = "95"
    const val TAG_9A_TRANSACTION_DATE = "9A"
    const val TAG_9C_TRANSACTION_TYPE = "9C"

    /**
     * The top two bits of the leading byte give the BER class: 0x5F has 01 (application) and 0x84
     * has 10 (context-specific).
     */
    const val TAG_84_DEDICATED_FILE_NAME = "84"
    const val TAG_5F2A_TERMINAL_CURRENCY_CODE = "5F2A"
    const val TAG_82_APPLICATION_INTERCHANGE_PROFILE = "82"
    const val TAG_9F02_AMOUNT_AUTHORIZED = "9F02"
    const val TAG_9F03_AMOUNT_OTHER = "9F03"
    const val TAG_5F34_PAN_SEQUENCE_NUMBER = "5F34"

    const val TAG_9F42_APPLICATION_CURRENCY_CODE = "9F42"

    const val TAG_8A_AUTHORISATION_RESPONSE_CODE = "8A"

    const val TAG_50_APPLICATION_LABEL = "50"

    const val TAG_9B_TSI = "9B"

    const val TAG_5F28_ISSUER_COUNTRY_CODE = "5F28"
    const val TAG_5F30_SERVICE_CODE = "5F30"

    const val TAG_9F1A_TERMINAL_COUNTRY_CODE = "9F1A"

    const val TAG_5F36_TRANSACTION_CURRENCY_EXPONENT = "5F36"

    const val TAG_9F44_APPLICATION_CURRENCY_EXPONENT = "9F44"

    const val TAG_9F1F_TRACK_1_DISCRETIONARY_DATA = "9F1F"

    const val TAG_9F20_TRACK_2_DISCRETIONARY_DATA = "9F20"

    const val TAG_91_ISSUER_AUTHENTICATION_DATA = "91"

    const val TAG_9F0A_APPLICATION_SELECTION_REGISTERED_PROPRIETARY_DATA = "9F0A"

    /**
     * 0x4F ends in 01111, one short of 11111, so it stays a single byte even though it looks like
     * 5F or 9F.
     */
    const val TAG_4F_APPLICATION_ID_CARD = "4F"

    const val TAG_9F1E_TERMINAL_SERIAL_NUMBER = "9F1E"

    const val TAG_9F1C_TERMINAL_ID = "9F1C"

    /**
     * 0x72 and 0x71 have bit 0x20 set, which marks constructed tags whose value is itself a
     * sequence of TLVs.
     */
    const val TAG_72_ISSUER_SCRIPT_TERMPLATE_2 = "72"

    const val TAG_71_ISSUER_SCRIPT_TERMPLATE_1 = "71"

    const val TAG_9F1B_TERMINAL_FLOOR_LIMIT = "9F1B"

    const val TAG_57_TRACK_2_EQUIVALENT_DATA = "57"

    /**
     * 0x6F and 0xA5 are constructed as well, so a parser must descend into them instead of reading
     * their bytes as one flat value.
     */
    const val TAG_6F_FCI_TEMPLATE = "6F"

    const val TAG_A5_FCI_PROPRIETARY_TEMPLATE = "A5"

    const val TAG_9F07_APPLICATION_USAGE_CONTROL = "9F07"

    const val TAG_8C_CDOL_1 = "8C"

    /**
     * 0xBF is both constructed (bit 0x20 set) and multi-byte (low bits 11111), so BF0C is a
     * two-byte tag that holds nested TLVs.
     */
    const val TAG_BF0C_FCI_DISCRETIONARY_DATA = "BF0C"

    /**
     * 0xFB and 0xE5 begin with the bits 11, the private class, and both are constructed.
     */
    const val TAG_FB_BRAND_TABLE = "FB"
    const val TAG_E5_AID_TABLE = "E5"

    const val TAG_9F09_TERMINAL_APPLICATION_VERSION_NUMBER = "9F09"
    const val TAG_9F34_CVM_RESULTS = "9F34"
    const val TAG_5F24_APPLICATION_EXPIRATION_DATE = "5F24"
    const val TAG_9F35_TERMINAL_TYPE = "9F35"
    const val TAG_9F08__CARD_APPLICATION_VERSION_NUMBER = "9F08"
    const val TAG_9F33_TERMINAL_CAPABILITIES = "9F33"
    const val TAG_9F39_POS_ENTRY_MODE = "9F39"
    const val TAG_9F12_APPLICATION_PREFERRED_NAME = "9F12"
    const val TAG_9F4A_SDA_TAG_LIST = "9F4A"
    const val TAG_9F06_APPLICATION_ID_TERMINAL = "9F06"
    const val TAG_9F21_TRANSACTION_TIME = "9F21"
    const val TAG_5F25_APPLICATION_EFFECTIVE_DATE = "5F25"
    const val TAG_9F16_MERCHANT_ID = "9F16"
    /**
     * 0xC1 has class bits 11 (private) with bit 0x20 clear, so it is a primitive one-byte tag; the
     * C0 to C9 tags below follow the same pattern.
     */
    const val TAG_C1_PINBLOCK_KSN = "C1"
    const val TAG_5F20_CARD_HOLDER_NAME = "5F20"
    const val TAG_DF21_TERMINAL_CONTACT_CVM_LIMIT = "DF21"
    /**
     * DF9009 is three bytes long. 0xDF has low bits 11111, so a second byte follows; 0x90 has its
     * high bit set, so a third byte follows; 0x09 has its high bit clear, so the tag ends there.
     */
    const val TAG_DF9009_AID_TABLE_DOMESTIC_FLAG = "DF9009"
    const val TAG_9F53_TRANSACTION_CATEGORY_CODE = "9F53"
    const val TAG_9F66_TERMINAL_DEFAULT_TRANSACTION_QUALIFIERS = "9F66"
    const val TAG_8E_CVM_LIST = "8E"
    const val TAG_94_AFL = "94"
    const val TAG_9F38_PDOL = "9F38"
    const val TAG_9F40_ADDITIONAL_TERMINAL_CAPABILITIES = "9F40"

    /**
     * In EMV a card answers either with 77, a constructed template of TLVs, or with 80, a
     * primitive whose value is the data elements joined without tags; 70 is constructed like 77.
     */
    const val TAG_77_RESPONSE_TEMPLATE = "77"
    const val TAG_80_NON_TLV_RESPONSE_TEMPLATE = "80"
    const val TAG_70_RESPONSE_TEMPLATE_2_READ_RECORD = "70"

    const val TAG_5F2D_LANGUAGE_PREFERENCE = "5F2D"
    const val TAG_9F4E_MERCHANT_NAME_AND_LOCATION = "9F4E"
    const val TAG_9F11_ISSUER_CODE_TABLE_INDEX = "9F11"
    const val TAG_8F_CA_PUBLIC_KEY_INDEX = "8F"
    const val TAG_90_ISSUER_PUBLIC_KEY_CERTIFICATE = "90"
    const val TAG_9F32_ISSUER_PUBLIC_KEY_EXPONENT = "9F32"
    const val TAG_92_ISSUER_PUBLIC_KEY_REMAINDER = "92"
    const val TAG_9F2D_ICC_PIN_ENCIPHERMENT_PUBLIC_KEY = "9F2D"
    const val TAG_9F2E_ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_EXPONENT = "9F2E"
    const val TAG_9F2F_ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_MODULUS = "9F2F"
    const val TAG_9F45_DATA_AUTHENTICATION_CODE = "9F45"
    const val TAG_93_SIGNED_STATIC_APPLICATION_DATA = "93"
    const val TAG_9F4C_ICC_DYNAMIC_NUMBER = "9F4C"
    /**
     * DF8173 is three bytes by the same rule as DF9009: 0x81 has its high bit set and 0x73 does
     * not.
     */
    const val TAG_DF8173_BRAND_TABLE_CHIP_FLAG = "DF8173"
    const val TAG_89_AUTHORIZATION_CODE = "89"

    const val TAG_C8_CARD_RISK_MGMT_COUNTRY_CODE = "C8"
    const val TAG_C9_CARD_RISK_MGMT_CURRENCY_CODE = "C9"

    const val TAG_87_APPLICATION_PRIORITY_INDICATOR = "87"
    const val TAG_C7_CDOL_1_RELATED_DATA_LENGTH = "C7"

    const val TAG_DF53_CA_PUBLIC_KEY_MODULUS = "DF53"
    const val TAG_DF54_CA_PUBLIC_KEY_EXPONENT = "DF54"

    const val TAG_DF8174_BRAND_ACCEPTED = "DF8174"
    const val TAG_DF8175_APPLICATION_SELECTION_INDICATOR = "DF8175"
    /**
     * The issuer action codes use EMV's 9F0D to 9F0F, and each one is listed next to a terminal
     * action code in the DF private range.
     */
    const val TAG_9F0D_IAC_DEFAULT = "9F0D"
    const val TAG_DF56_TAC_DEFAULT = "DF56"
    const val TAG_9F0E_IAC_DENIAL = "9F0E"
    const val TAG_DF57_TAC_DENIAL = "DF57"
    const val TAG_9F0F_IAC_ONLINE = "9F0F"
    const val TAG_DF58_TAC_ONLINE = "DF58"
    const val TAG_DF5A_TARGET_PERCENTAGE = "DF5A"
    const val TAG_DF5B_MAX_TARGET_PERCENTAGE = "DF5B"
    const val TAG_DF5C_THRESHOLD_VALUE = "DF5C"
    const val TAG_DF5D_DEFAULT_DDOL = "DF5D"
    const val TAG_DF3A_FINAL_SELECT_INITIATE_TX = "DF3A"

    const val TAG_99_PIN_DATA = "99"

    const val TAG_DF2E_HOST_INCIDENT_CODE = "DF2E"

    const val TAG_C0_TRACK_KSN = "C0"
    const val TAG_C2_TRACK = "C2"

    const val TAG_9F4B_SIGNED_DYNAMIC_APPLICATION_DATA = "9F4B"

    const val TAG_9F25 = "9F25"

    const val TAG_C6_PIN_TRY_LIMIT = "C6"

    const val TAG_8D_CDOL_2 = "8D"

    const val TAG_DF5F_BRAND_ID = "DF5F"

    const val TAG_DF8172_ASCII_CODE_TABLE_INDEX = "DF8172"
    const val TAG_9F15_MERCHANT_CATEGORY_CODE = "9F15"
    const val TAG_DF8178_RECOGNISE_CARD_SUPPORTED_OPTIONS = "DF8178"
    const val TAG_9F6E_ENHANCED_CONTACTLESS_CAPABILITIES = "9F6E"
    const val TAG_DF9008_NEXT_INDEX_IF_NEG = "DF9008"
    const val TAG_DF9007_NEXT_INDEX_IF_POS = "DF9007"
    const val TAG_DF78_TERMINAL_CONTACTLESS_CVM_LIMIT = "DF78"
    const val TAG_9F17_PIN_TRY_COUNTER = "9F17"
    const val TAG_9F3B_APPLICATION_REFERENCE_CURRENCY = "9F3B"
    const val TAG_9F43_APPLICATION_REFERENCE_CURRENCY_EXPONENT = "9F43"
    const val TAG_9F01_ACQUIRER_IDENTIFIER = "9F01"
    const val TAG_C3_CARD_ISSUER_ACTION_CODE_DECLINE = "C3"
    const val TAG_C4_CARD_ISSUER_ACTION_CODE_DEFAULT = "C4"
    const val TAG_C5_CARD_ISSUER_ACTION_CODE_ONLINE = "C5"
    const val TAG_9F41_TRANSACTION_SEQUENCE_COUNTER = "9F41"
    const val TAG_DF50_TRANSACTION_AMOUNT = "DF50"
    const val TAG_9F47_ICC_PUBLIC_KEY_EXPONENT = "9F47"
    /**
     * 0xE0 is a private-class constructed tag, like EF below, so its value holds nested TLVs.
     */
    const val TAG_E0_TRANSACTION_GROUP = "E0"

    const val TAG_9F49_DDOL = "9F49"
    const val TAG_9F46_ICC_PUBLIC_KEY_CERTIFICATE = "9F46"
    const val TAG_9F48_ICC_PUBLIC_KEY_REMAINDER = "9F48"

    const val TAG_EF_TABLE_RECORD = "EF"
    const val TAG_DF52_OFFLINE_TOTAL_AMOUNT = "DF52"
}
