/*
 * Groups the string keys and integer codes exchanged with the SmartPos service into nested
 * objects, so callers use names instead of literals. Nothing here is computed; each value is a
 * fixed literal, apart from the tag array and the enum.
 */
package com.ixvaza.reader.urovo.hardware

object SmartPosConstants {

    object SmartPosReadCard {

        /**
         * These are keys, not values; each string names a card-reading capability flag.
         */
        const val EMV: String = "supportICCard"
        const val NFC: String = "supportRFCard"
        const val SWIPE: String = "supportMagCard"
    }

    object Transaction {

        /**
         * Event codes 1 to 5, each distinct, so a when statement can branch on the exact values.
         */
        const val CARD_SWIPED = 1
        const val CARD_POWER_UP = 2
        const val CARD_ACTIVATED = 3
        const val TIMEOUT = 4
        const val ERROR = 5
    }

    object TransactionError {

        /**
         * RF_PASS_ERROR is 0x4 and RF_ACTIVATE_ERROR is 0x5, so the declaration order does not
         * follow the numbers.
         */
        const val MAG_SWIPE_ERROR = 0x1
        const val IC_INSERT_ERROR = 0x2
        const val IC_POWERUP_ERROR = 0x3
        const val RF_ACTIVATE_ERROR = 0x5
        const val RF_PASS_ERROR = 0x4
        const val SERVICE_CRASH = 0x63
        const val REQUEST_EXCEPTION = 0x64
    }

    object DUKPTKeyType {

        /**
         * Key types and the key sets below are separate numbering spaces, and both start at 1.
         */
        const val PIN: Int = 0x1
        const val MAC: Int = 0x2
        const val TRACK_DATA: Int = 0x3
    }

    object DUKPTKeySet {

        const val TDK_SET: Int = 0x1
        const val RESERVED_FOR_EMV_SET: Int = 0x2
        const val PEK_SET: Int = 0x3
        const val RESERVED_FOR_MAC_SET: Int = 0x4
    }

    object EmvData {

        const val PAN: String = "PAN"
    }

    object OnlineResultCode {

        /**
         * The codes are sparse: 0 and 1, then 101 to 107; any other value matches no constant
         * here.
         */
        const val RESULT_TC: Int = 0
        const val RESULT_AAC: Int = 1
        const val RESULT_OFFLINE_TC: Int = 101
        const val RESULT_SCRIPT_NOT_EXECUTE: Int = 102
        const val RESULT_SCRIPT_EXECUTE_FAIL: Int = 103
        const val RESULT_NO_SCRIPT: Int = 104
        const val RESULT_TOO_MANY_SCRIPT: Int = 105
        const val RESULT_TERMINATE: Int = 106
        const val RESULT_ERROR: Int = 107
    }

    object AccFlag {

        /**
         * Typed as Byte, so they fit where a byte flag is needed without conversion.
         */
        const val NORMAL: Byte = 0x00
        const val PROCESS_FIRST_GAC_WITH_AAC: Byte = 0x01
    }

    object SecurityKeyboard {

        /**
         * Indices 0 to 6 number the keyboard elements; the string below is a separate bundle key,
         * not an index.
         */
        const val TITLE = 0
        const val INFO = 1
        const val PASSWORD = 2
        const val KEY_NUMBER = 3
        const val KEY_CANCEL = 4
        const val KEY_DELETE = 5
        const val KEY_OK = 6
        //TODO: Agregar cuando fuera necesario mas codigos de ser necesario para mostrar distintos estados en el mensaje.

        const val SHOW_PIN_TRY_TIMES_KEY = "showPinTryTimes"
    }

    /**
     * Each entry carries its own id; pass id rather than ordinal, because ordinals 0 and 1 differ
     * from these values.
     */
    enum class TransactionType constructor(val id: Int) {
        Purchase(0x07),
        SaleVoid(0x0b);
    }

    object EmvParameters {

        /**
         * Bundle keys for EMV setup; several reuse EMV tag names behind a tag prefix.
         */
        const val TERMINAL_ID = "terminalId"
        const val MERCHANT_ID = "merchantId"
        const val MERCHANT_NAME = "merchantName"
        const val TERMINAL_CAPABILITIES = "tag9F33" //Capabilities of the terminal
        const val AMOUNT = "authAmount" //Amount authorized, numeric. Importante: Mandar si o si
        const val IS_SUPPORT_SM = "isSupportSM" //If support SM, need to set the terminal device SM master key first.
        const val IS_SUPPORT_Q = "isSupportQ"
        const val COUNTRY_CODE = "tag9F1A" //Country Code of the terminal. Importante: Mandar si o si
        const val IS_QPBOC_FORCE_ONLINE = "isQPBOCForceOnline" //Is QPBOC enforcement online
        const val CURRENCY_CODE = "tag5F2A" //Transaction currency code. Example: United States Dollar. Importante: Mandar si o si
        const val CARD_TIMEOUT = "CheckCardTimeOuts"
        const val CARD_TYPE = "cardType" //Card Type
        const val TRANSACTION_TYPE = "tag9C" //Transaction type
    }

    object EmvCardType {

        /**
         * Integer card types, kept apart from the string capability keys in SmartPosReadCard.
         */
        const val CHIP = 0//Contact IC card
        const val NFC = 1//Contactless IC card
    }

    object EmvResult {

        const val ERROR = "ERROR"

        object Message {

            const val SEE_PHONE_REMOVE_AND_PRESENT_CARD = "SEE_PHONE_REMOVE_AND_PRESENT_CARD"
        }
    }

    /**
     * Thirty-nine hex tag names in a fixed order; this is an array, so its elements can be
     * reassigned even though the reference is val.
     */
    val EMV_TAGS = arrayOf("9F16", "4F", "9A", "9F06", "9F21", "9F12",
        "5A", "57", "9F4E", "82", "8E", "5F25",
        "9F07", "9F0D", "9F0E", "9F0F", "9C", "9F39",
        "9F40", "95", "9B", "84", "5F34", "9F53",
        "5F20", "5F28", "9F4C", "50", "9F08", "9F01",
        "9F15", "9F1C", "5F30", "C0",
        "C1", "C2", "C7", "9F34", "9F6E")

    object EmvOnlineResult {

        object Keys {

            /**
             * Keys of the online-result bundle; Values below holds the fixed strings sent for
             * approval and denial.
             */
            const val IS_ONLINE = "isOnline"
            const val FIELD_55 = "field55"
            const val AUTH_CODE = "authCode"
            const val RESP_CODE = "respCode"
        }

        object Values {

            /**
             * A fixed six-digit auth code goes with success, and the two-character codes separate
             * success from denial.
             */
            const val SUCCESS_AUTH_CODE = "000001"
            const val SUCCESS_CODE = "00"
            const val DENIED_CODE = "05"
        }
    }
}
