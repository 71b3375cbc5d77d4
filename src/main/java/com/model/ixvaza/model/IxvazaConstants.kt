/*
 * Defines shared names for the app as one class with nested enums and a companion object of string
 * keys, integer request or result codes, and a few numeric limits. Callers read these values
 * instead of repeating the literals, so two places that use the same name always use the same text
 * or number. Most members are const val, which the Kotlin compiler copies into each caller at
 * compile time. The @JvmField var members are plain mutable static fields, so Java and Kotlin
 * callers read whatever value each one holds at that moment. No member here holds any other state,
 * and nothing needs to be called first or in any order.
 */
package com.model.ixvaza.model

/**
 * The class is open and has no members outside its nested enums and companion object, so callers
 * normally reach everything through the class name, such as IxvazaConstants.KEY_USER.
 */
open class IxvazaConstants {

    /**
     * Each constant's ordinal follows its position: NONE is 0, DISCOUNT is 1 and INTEREST is 2.
     * Inserting or reordering entries changes those numbers for any code that stores or compares
     * ordinals rather than names.
     */
    enum class AdjustmentType {
        NONE,
        DISCOUNT,
        INTEREST,
    }

    /**
     * A separate enum from TaxInputMode below, even though both have a percentage choice. Values
     * of one type cannot be passed or compared where the other is expected without converting
     * through name().
     */
    enum class TaxAmountType {
        CUSTOM_AMOUNT,
        PERCENTAGE,
    }

    /**
     * The two companion fields at the end of the companion object take their values from this
     * enum: inventory taxes use PERCENTAGE and custom-amount taxes use AMOUNT.
     */
    enum class TaxInputMode {
        PERCENTAGE, AMOUNT
    }

    /**
     * valueOf works only on these exact upper-case names and throws IllegalArgumentException for
     * any other text. For example, valueOf("CARD") returns CARD, but valueOf("DEBIT") throws,
     * because the entry is named DEBIT_CARD.
     */
    enum class PaymentMethodType {
        CASH,
        CARD,
        DEBIT_CARD,
        CREDIT_CARD,
        PREPAID,
        QR,
    }

    /**
     * const val members must be primitives or String and are inlined where they are used. After
     * changing one of them, every module that reads it has to be recompiled, or it keeps the old
     * literal.
     */
    companion object {

        /**
         * This is var, not const, so it is a mutable static field to Java. Any assignment changes
         * the value for every later reader in the process, and the same holds for the other three
         * payment-mode names below.
         */
        @JvmField
        var payment_demo = "demoPayment"

        @JvmField
        var payment_normal = "normalPayment"

        @JvmField
        var payment_refund = "refundPayment"

        @JvmField
        var payment_annulation = "annulationPayment"

        const val KEY_BIOMETRIC_LOGIN_STATE = "KEY_BIOMETRIC_LOGIN_STATE"

        const val MONTH = "month"
        const val YEAR = "year"
        /**
         * Keys are compared as exact, case-sensitive strings. A value stored under one key can
         * only be read back with the identical text, so the key itself, not the constant's name,
         * is what has to match.
         */
        const val KEY_CURRENCY = "com.ixvaza.currency"

        const val KEY_CURRENCIES = "com.ixvaza.currency"

        const val KEY_BOUGHT_READER_NAME = "com.ixvaza.bought_reader_name_2"

        const val KEY_USER = "com.ixvaza.user"

        const val KEY_USE_DECIDIR = "com.ixvaza.useDecidirWs"

        const val KEY_SETTING = "com.ixvaza.readers.settings"
        const val KEY_BOUGHT_READER = "com.ixvaza.user_bougth_reader"
        const val KEY_PAYMENT_METHODS = "com.ixvaza.payment_methods"
        /**
         * This is a compile-time Boolean constant rather than a key, so branches that test it can
         * be resolved by the compiler.
         */
        const val IMAGE_FROM_CAMERA = true
        const val KEY_DEMO = "com.ixvaza.demo"
        const val KEY_INSTALLMENT = "com.ixvaza.installment"
        const val KEY_INSTALLMENTS = "com.ixvaza.installments"

        const val KEY_REFUND = "com.ixvaza.refund"
        const val KEY_CASHIN = "com.ixvaza.cashin"

        const val KEY_CURRENCY_CODE = "com.ixvaza.currency_code"
        const val KEY_INPUT_TEXT = "com.ixvaza.input_text"

        const val KEY_HISTORY_OPERATION_ID = "com.ixvaza.operationId"
        const val KEY_HISTORY_BASE_OPERATION_ID = "com.ixvaza.base_operationId"
        const val KEY_HISTORY_NEW_OPERATION_ID = "com.ixvaza.new_operationId"
        const val KEY_PROCESS_PAYMENT = "com.ixvaza.process_payment"

        const val KEY_ACTIVITY_CLASS = "com.ixvaza.activity_class"
        const val KEY_ACTION = "com.ixvaza.action"
        const val KEY_DEVICE_ID = "com.ixvaza.device_id"
        const val KEY_DEVICE_OS = "com.ixvaza.device_os"
        const val KEY_DEVICE_MODEL = "com.ixvaza.device_model"
        const val KEY_DEVICE_BRAND = "com.ixvaza.device_brand"
        const val KEY_REFUND_PAYMENT_METHOD_NAME = "com.ixvaza.refund_payment_method_name"


        const val INTENT_EXTRA_CAN_UPLOAD_COMMERCE_IMAGE = "com.ixvaza.sdk.can_upload_commerce_image"
        const val INTENT_EXTRA_CAN_CHANGE_READER = "com.ixvaza.sdk.can_change_reader"
        const val KEY_SDK_REFUND_OPERATION_ID = "com.ixvaza.sdk_refund_operation_id"
        const val KEY_INVOICE_NUMBER = "com.ixvaza.invoice_number"
        const val KEY_SDK_REFUND_ENABLE_PARTIAL_AMOUNT = "com.ixvaza.sdk_refund_enable_partial_amount"
        const val KEY_SDK_AMOUNT = "com.ixvaza.sdk_amount"
        const val KEY_SDK_DESCRIPTION = "com.ixvaza.sdk_description"
        const val KEY_SDK_ACCEPTED_BINS = "com.ixvaza.sdkAcceptedBins"
        const val KEY_SDK_COMMERCE_NUMBER = "com.ixvaza.sdkCommerceNumber"
        const val KEY_SDK_EXT_REF = "com.ixvaza.sdk_external_reference_number"
        const val KEY_USER_TOKEN = "ixvaza.key_sdk_user_token"
        const val KEY_OPEN_FROM_INTENT = "ixvaza.openFromIntent"
        const val KEY_SDK_RETRY_ON_DENIED = "com.ixvaza.sdkRetryOnDenied"
        const val KEY_SDK_INSTALLMENTS = "com.ixvaza.sdkInstallments"
        const val KEY_IS_TAX_REFUND = "com.ixvaza.is_tax_refund"
        const val ACCOUNT_TYPE = "com.ixvaza.accountType"
        const val KEY_MIN_AMOUNT = "com.ixvaza.min_amount"

        const val KEY_DRD_SYNC_MODE = "com.ixvaza.drdSyncMode"
        const val KEY_ERROR_READING_CARD_DATA = "com.ixvaza.error_reading_card_data"
        const val KEY_REFILL_ID = "com.ixvaza.refill_id"
        const val MOBILE_COMPANY = "com.ixvaza.mobile_company"

        const val KEY_LAST_READER_CONFIG_VERSION = "com.ixvaza.last_reader_config_version"
        const val KEY_PROVINCE = "com.ixvaza.province"
        const val KEY_BILLING_ACCOUNT_STATUS = "KEY_BILLING_ACCOUNT_STATUS"

        /**
         * These transaction-type values are lower-case. Exact string comparisons against them fail
         * for the same words in any other case.
         */
        const val TRANSACTION_TYPE_NFC = "nfc_emv"
        const val TRANSACTION_TYPE_SWIPE = "swipe"
        const val TRANSACTION_TYPE_EMV = "emv"
        const val TRANSACTION_TYPE_QR = "qr"

        const val TRANSACTION_TYPE_MANUAL = "manual"

        /**
         * These payment-type values are lower-case, while the deprecated PAYMENT_METHOD_* strings
         * further down are upper-case. "card".equals("CARD") is false, so the two sets cannot be
         * used in place of each other.
         */
        const val PAYMENT_TYPE_CARD = "card"
        const val PAYMENT_TYPE_PREPAID = "prepaid"
        const val PAYMENT_TYPE_CASH = "cash"


        // RESULT CODES
        const val CODE_DIALOG_NO_NETWORK = 64
        /**
         * These integers are used as request or result codes. A receiver can only tell two flows
         * apart when their codes differ, so a new code should not reuse a value already handled by
         * the same screen.
         */
        const val CODE_CHOOSE_READER = 63
        const val CODE_FORCE_UPDATE = 62
        const val CODE_CLOSE_BATCH_DIALOG_OK = 72
        const val CODE_DIALOG_TRANSACTION_INCOMPLETE = 73
        const val CODE_DIALOG_CHANGE_PIN = 36
        const val CODE_DIALOG_CHANGE_PASSWORD = 35
        const val CODE_DIALOG_ACTIVITY_EMV = 44
        const val CODE_DIALOG_DUPLICATE_TRANSACTION = 65
        const val CODE_DIALOG_CHECK_PEI_TOKEN = 66
        const val CODE_DIALOG_ACTIVITY_PAY_CASH = 55
        const val CODE_RESTORE_PASSWORD_DIALOG = 41
        const val CODE_DIALOG_PAYMENT_ERROR = 68
        const val CODE_DIALOG_ACTIVITY = 21
        const val TAKE_AWAY_SUBSIDIARY_KEY = "key_subsidiary"

        /** STRINGS DISCOUNT */
        const val CODE_DIALOG_DISCOUNT = 7
        const val DIALOG_DISCOUNT_KEY_RESULT_TYPE = "discount_type"
        const val DIALOG_DISCOUNT_KEY_VALUE = "discount_value"

        const val KEY_PAYMENT_METHOD_KEY = "KEY_PAYMENT_METHOD"
        const val SHOW_VIEW_DESCRIPTION = "show_view_description"


        // Constants
        const val MAX_SALE_AMOUNT = 9999999.99
        const val MAX_PERCENTAGE_AMOUNT = 99.99

        const val KEY_SAVE_READER_PURCHASED_DATA = "KEY_SAVE_READER_PURCHASED_DATA"

        /** ******************** KEYS ************ */
        const val KEY_AUTHENTICATION = "com.ixvaza.key_authentication_error"
        const val KEY_LAST_EMAIL_USED = "com.ixvaza.last_email_used"
        const val IXVAZA_HASH_KEY = "HASH_KEY_PLACEHOLDER"
        const val APP_LANGUAGE_CODE = "APP_LANGUAGE_CODE"
        const val USER_COUNTRY_CODE = "USER_COUNTRY_CODE"
        const val KEY_LAST_COUNTRY_CODE_USED = "com.ixvaza.last_country_code_used"
        const val BUY_READER_DATA_KEY = "tormeNexDataKey"
        const val BUY_READER_HASHMAP_DATA_KEY = "tormeNexHashmapDataKey"
        const val KEY_CREATE_TO_SEND_INVOICE = "com.ixvaza.create_to_send_invoice"
        const val KEY_HISTORY_TRANSACTION_OPERATION_ID = "com.ixvaza.transaction_operationId"
        const val KEY_HISTORY_OPERATION_CURRENCY_CODE = "com.ixvaza.currency_code"
        const val KEY_HISTORY_OPERATION_SEND_INVOICE = "com.ixvaza.operation_send_invoice"
        const val KEY_HISTORY_SHOW_ANULATION = "com.ixvaza.operation_show_anulation"

        const val KEY_LAST_USED_BLUEPAD_READER = "com.ixvaza.last_used_bluepadReader"

        const val KEY_LAST_USED_DSP_READER = "com.ixvaza.last_used_dspReader"
        const val KEY_INVOICE_SENDED = "com.ixvaza.invoice_sended"
        const val KEY_PAYMENT = "com.ixvaza.payment"

        const val KEY_BILLING_COMPANY = "com.ixvaza.billingCompany"
        const val KEY_FIRST_DEMO = "com.ixvaza.first_demo"
        const val KEY_ANNULATION = "com.ixvaza.annulation"

        //tipo de pago
        const val KEY_PAYMENT_METHOD_NAME = "com.ixvaza.paymentMethodName"
        const val KEY_PAYMENT_METHOD_HASH = "com.ixvaza.paymentMethodHash"

        const val KEY_USER_INTENT_EXTRA = "com.ixvaza.user_intent_extra"

        const val KEY_READER_FAILED = "com.ixvaza.user_reader_failed"
        const val KEY_READER_WORK = "com.ixvaza.user_reader_work"


        //TYPE OF DOCUMENT
        const val KEY_HOLDER_DOCUMENT_TYPE = "com.ixvaza.card_holder_document_type"
        const val KEY_HOLDER_DOCUMENT = "com.ixvaza.holder_document"

        //CLIENTS
        const val KEY_CLIENTS = "com.ixvaza.clients"
        const val KEY_CLIENT = "com.ixvaza.client"
        const val KEY_CLIENT_ID = "com.ixvaza.client.id"
        const val KEY_CLIENT_HASH = "com.ixvaza.clientHash"

        //STAFFS
        const val KEY_STAFF = "com.ixvaza.staff"
        const val KEY_STAFF_USER = "com.ixvaza.staffUser"
        const val KEY_STAFF_USER_ID = "com.ixvaza.staffUser.id"

        //ROLES
        const val KEY_ROLE_ID = "com.ixvaza.staff.roleId"

        //SUBSIDIARY
        const val KEY_SUBSIDIARY_ID = "com.ixvaza.staff.subsidiaryId"
        const val KEY_SUBSIDIARIES = "com.ixvaza.staff.subsidiaries"


        const val KEY_SALE_ID = "com.ixvaza.saleId"

        const val KEY_COUNTRIES = "com.ixvaza.countries"
        const val KEY_PRODUCT_TAXS = "com.ixvaza.product_tax_mode"
        const val KEY_SALE_TAXS = "com.ixvaza.sale_tax_mode"

        const val KEY_CLIENT_SALE_ID = "com.ixvaza.clientSaleId"

        //IS A HISTORY
        const val KEY_HISTORY = "com.ixvaza.history"

        const val KEY_HISTORY_OPERATION = "com.ixvaza.historyOperation"
        const val KEY_AMOUNT = "com.ixvaza.amount"
        const val KEY_MAX_AMOUNT = "com.ixvaza.max_amount"

        const val RESULT_CODE_ERROR = 99
        const val RESULT_CODE_DELETE = 99

        const val DELIVERY_ADDRESS_KEY = "key_delivery_address"

        const val KEY_TAXES = "com.ixvaza.key_taxes"
        const val KEY_ORDER = "com.ixvaza.order"
        const val EMV_CARD_NOT_SUPPORTED = "emv card not supported"
        const val INVALID_COMMAND_NUMBER = "Invalid command number"

        @Deprecated("")
        const val PAYMENT_METHOD_PREPAID = "PREPAID"
        const val RESULT_KEY = "com.ixvaza.result"

        const val KEY_BATCH_CLOUSURES = "key_batch_clousures"
        const val KEY_BATCH_CLOUSURE = "key_batch_clousure"
        const val KEY_BATCH_ID = "key_batch_id"
        /**
         * Intent.
         */
        const val BUY_READER_CODE = 999

        const val KEY_SUBTOTAL = "com.ixvaza.key_subtotal"
        const val KEY_CLEAR_CART = "com.ixvaza.clear_cart"

        /**
         * POS
         */
        const val SERVICE = "SERVICE"
        const val RECHARGE = "RECHARGE"

        /**
         * Payment Method
         */
        @Deprecated("")
        const val PAYMENT_METHOD_CARD = "CARD"

        @Deprecated("")
        const val PAYMENT_METHOD_DEBIT = "DEBIT"

        @Deprecated("")
        const val PAYMENT_METHOD_CASH = "CASH"

        @Deprecated("")
        const val PAYMENT_METHOD_QR = "QR"

        @Deprecated("")
        const val PAYMENT_WITH_ID = "PAYMENT_WITH_ID"

        const val ASK_CVV = "ask_cvv"
        const val CODE_INSTALLMENTS = 70
        const val CODE_PAYMENT_ACTIVITY = 71
        const val CODE_SELECT_SUBSIDIARY_ACTIVITY = 28

        const val KEY_FROM_COMMMON = "com.ixvaza.called_from_common"

        // READER: intent ect...
        const val KEY_BUY_READER_FLOW_CLASS_TO_GO = "com.ixvaza.class_to_go"


        const val KEY_WALLET_CARD = "com.ixvaza.wallet_card"
        const val KEY_DIALOG_OPTION = "com.ixvaza.dialog_option"
        const val KEY_CLASS_TO_GO_FROM_SALE = "key_class_to_go_from_sale"
        const val KEY_FROM_SALE = "called_from_sale"
        const val KEY_FROM_DEMO = "called_for_demo"
        const val KEY_FROM_MENU = "called_from_menu"
        const val KEY_LANGUAGE_CHANGED = "com.ixvaza.language_changed"
        const val KEY_BRANCH_CHANGED = "com.ixvaza.branch_changed"
        const val KEY_DATA_CHANGED = "com.ixvaza.data_changed"

        // Result dialog option intent
        const val CODE_DIALOG_OPTION_ACTIVITY_LANGUAGE = 33
        const val CODE_DIALOG_OPTION_ACTIVITY_EXCHANGE = 29

        // key to validate if the user have allow the application to use the
        // GPS
        const val KEY_GPS = "com.ixvaza.key_gps"
        /**
         * This is a plain value rather than a key, stored or compared under KEY_GPS. A check
         * against it matches only the exact lower-case text.
         */
        const val VALUE_NO = "no"
        const val KEY_AMOUNT_PERCENTAGE = "com.ixvaza.key_amount_percentage"
        const val KEY_AMOUNT_TAX = "com.ixvaza.key_amount_tax"
        const val KEY_IS_TAX = "com.ixvaza.key_is_tax"
        const val KEY_INTENT_PAYMENT_FIXED_TAX = "ixvaza.intent.fixed_tax"
        /**
         * Codes for the tax and tip dialogs. The custom-tip code and the two tax-confirmation
         * codes follow further down.
         */
        const val CODE_DIALOG_TAX = 26
        const val CODE_DIALOG_TIP = 18


        // DIALOG OPTIONS
        const val ASK_DOCUMENT = "ask_document"
        const val BARCODE = "barcode"

        const val CODE_CUSTOM_TIP = 27

        //Merchant Data access
        const val KEY_SECOND_ADDRESS = "com.ixvaza.second_address"

        const val CODE_DIALOG_TAX_CUSTOM_AMOUNT_CONFIRM = 42
        const val CODE_DIALOG_TAX_PERCENTAGE_CONFIRM = 43

        const val KEY_MATERIAL_LOGIN_DATA: String = "key_material_login_data"
        const val KEY_FACTURATOR = "key_facturator"
        const val KEY_MATERIAL_INVENTORY_DATA = "key_material_inventory_data"
        const val KEY_IMAGE = "key_image"
        const val KEY_IMAGE_PATH = "key_image_path"
        const val KEY_IMAGE_NAME = "key_image_name"
        const val KEY_TWO_PANE = "key_two_pane"

        /**
         * Codes above 100, separate from the dialog codes in the 20s through 70s used elsewhere in
         * this object.
         */
        const val CODE_CLIENT_VIEW = 101
        const val CODE_STAFF_VIEW = 102

        const val KEY_ITEM = "com.ixvaza.key_item"
        const val KEY_CATEGORIES = "com.ixvaza.key_categories"


        /**
         * Delete Inventory
         */
        const val KEY_DELETE = "com.ixvaza.key_delete"
        const val KEY_DELETE_CONTENT = "com.ixvaza.key_delete_content"

        /**
         * Minimum Threshold Amount
         */
        const val THRESHOLD = 1.0 / 1000

        /** KEY FOR PAYMENT METHOD LIST  */
        const val KEY_PAYMENT_METHOD_LIST_KEY = "KEY_PAYMENT_METHOD_LIST"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_OPERATION_ID = "key_material_operation_id"
        const val KEY_DEFAULT_PAYMENT_FLOW = "key_defult_payment_flow"

        const val KEY_ARG_EXTRA_DATA = "KEY_ARG_EXTRA_DATA"
        const val KEY_DIGITS = "KEY_DIGITS"
        const val KEY_CVV = "KEY_CVV"
        const val KEY_DNI = "KEY_DNI"
        const val KEY_PAYMENT_OPTION = "KEY_PAYMENT_OPTION"

        /*LIMIT OF TRANSACTIONS REACHED */
        const val KEY_LIMIT_TRANSACTIONS_REACHED = "KEY_LIMIT_TRANSACTIONS_REACHED"

        /*LIMIT OF AMOUNT REACHED */
        const val KEY_LIMIT_AMOUNT_REACHED = "KEY_LIMIT_AMOUNT_REACHED"

        const val PAYMENT_BALANCE_ITEM_EXTRA = "payment_balance_item_extra"

        const val PAYMENT_BALANCE_ITEM_ARRAY_EXTRA = "payment_balance_item_array_extra"


        /**
         * This is a mutable static field like the payment-mode names above. Reassigning it changes
         * the key every later reader uses, including code that wrote under the old key.
         */
        @JvmField
        var KEY_CARD_HOLDER = "key_card_holder"

        @JvmField
        var KEY_CARD_NUMBER = "key_card_number"

        @JvmField
        var KEY_READER_DATA = "key_reader_serial_numer"

        /*TYPE OF APP*/
        const val APPLICATION_BISTRO = "bistro"

        /**
         * These three promotion keys are bare field names without a package prefix.
         */
        @JvmField
        var INSTALLMENT_PROMOTION_NAME = "promotionName"

        @JvmField
        var INSTALLMENT_PROMOTION_AMOUNT = "promotionAmount"

        @JvmField
        var INSTALLMENT_PROMOTION_ID = "promotionId"

        @JvmField
        var SALE_CART_KEY = "SALE_CART_KEY"

        /**TAXA INVENTORY */
        @JvmField
        var KEY_TAXES_INVENTORY = "KEY_TAXES_INVENTORY"


        @JvmField
        var MATERIAL_CARD_DATA_KEY = "MATERIAL_CARD_DATA_KEY "

        @JvmField
        var MATERIAL_PAYMENT_METHOD_KEY = "MATERIAL_PAYMENT_METHOD_KEY "

        @JvmField
        var MATERIAL_SALE_CART_KEY = "MATERIAL_SALE_CART_KEY "

        @JvmField
        var MATERIAL_PAYMENT_OPTION_KEY = "MATERIAL_PAYMENT_OPTION_KEY "

        //MATERIAL CONNECT STRINGS
        const val MATERIAL_KEY_IS_PAYMENT: String = "IS_PAYMENT"
        const val MATERIAL_KEY_IS_REFUND: String = "IS_REFUND"
        const val MATERIAL_KEY_IS_ANNULMENT: String = "IS_ANNULMENT"
        const val MATERIAL_KEY_IS_DEMO: String = "IS_DEMO"
        const val KEY_MATERIAL_AMOUNT: String = "com.ixvaza.material_amount"

        const val CARD_ACCOUNT_TYPE = "cardAccountType"

        /**
         * KEY_PHONE_NUMBER, BALANCE and COMMISSION share the "com.ixvaza." prefix with most keys
         * here. Keep new keys in that form so they do not clash with extras from other packages.
         */
        const val KEY_PHONE_NUMBER = "com.ixvaza.phone_number"
        const val BALANCE = "com.ixvaza.balance"
        const val COMMISSION = "com.ixvaza.commission"

        const val INVALID_CARD_TYPE = "invalid card data"

        /**
         * These are exact English message texts. Any equality check against them depends on
         * matching case, spacing and punctuation exactly.
         */
        const val CARD_NOT_AVAILABLE_SHOW_TRANSACTION_ABORTED =
            "Card not available. Show transaction aborted"
        const val CARD_NOT_AVAILABLE = "Card not available"
        const val MUST_FALL_BACK_TO_MAGNETIC_STRIPE = "Must fall back to magnetic stripe"
        const val CAN_T_USE_THIS_CARD = "Can't use this card"
        /**
         * Another numeric code in the 60s range, alongside the network, reader, duplicate and
         * payment-error dialog codes above.
         */
        const val CODE_DEFERRED_PAYMENT = 69

        const val KEY_EVALUATE_CARD_CALLBACK = "EVALUATE_CARD_CALLBACK"

        const val KEY_USE_OWN_TOOLBAR = "KEY_USE_OWN_TOOLBAR"

        const val KEY_ENDPOINT = "key_endpoint"

        const val DYNAMIC_LINK_URL_KEY = "DYNAMIC_LINK_URL_KEY"

        @JvmField
        val INVENTORY_TAXES_INPUT_MODE = TaxInputMode.PERCENTAGE

        /**
         * This holds the other TaxInputMode entry, so code that branches on these two fields
         * handles the two input modes separately.
         */
        @JvmField
        val CUSTOM_AMOUNT_TAXES_INPUT_MODE = TaxInputMode.AMOUNT

    }
}
