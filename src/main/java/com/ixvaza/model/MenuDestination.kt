/*
 * Names each menu destination and pairs it with a string tag. Most tags are the lowercase name
 * plus "_tag", but SERVICE_PAYMENT uses "servicePayment_tag", and the webview entries drop
 * "_WEBVIEW" and use "_url_tag".
 */
package com.ixvaza.model

enum class MenuDestination(val tag: String) {
    CUSTOM_AMOUNT("custom_amount_tag"),
    HISTORY("history_tag"),
    CLIENTS("clients_tag"),
    EDIT_CATALOG("edit_catalog_tag"),
    STAFF("staff_tag"),
    HELP("help_tag"),
    LOGOUT("logout_tag"),
    FEEDBACK("feedback_tag"),
    USE_TERMS("use_terms_tag"),
    READER_TEST("reader_test_tag"),
    CASHOUT("cashout_tag"),
    BUY_READER("buy_reader_tag"),
    DEPOSITS("deposits_tag"),
    RECHARGE("recharge_tag"),
    SERVICE_PAYMENT("servicePayment_tag"),
    LENDINGS("lendings_tag"),
    REFERRALS("referrals_tag"),
    HELP_CHAT("help_chat_tag"),
    LIVE_CHAT("live_chat_tag"),
    DEPOSITS_WEBVIEW("deposits_url_tag"),
    SUPPLIERS_PAYMENT_WEBVIEW("suppliers_payment_url_tag"),
    RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW("recharges_and_service_payment_url_tag"),

    NO_DESTINATION("")
}
