/*
 * Integer identifiers for menu entries, most paired with a string tag, kept as constants in a
 * class with no behaviour. Every int value here differs from the others, so they can serve as
 * switch cases, and every tag string differs as well. The numbering skips 1, 6, 9, 10, 19 and 20.
 */
package com.ixvaza.model;

public class MenuConstant {
	
	public static final int CUSTOM_AMOUNT = 0;
	public static final String CUSTOM_AMOUNT_TAG = "custom_amount_tag";
	
	public static final int HISTORY = 2;
	public static final String HISTORY_TAG = "history_tag";
	
	public static final int CLIENTS = 3;
	public static final String CLIENTS_TAG = "clients_tag";
	
	public static final int EDIT_CATALOG = 4;
	public static final String EDIT_CATALOG_TAG = "edit_catalog_tag";
	
	public static final int STAFF = 5;
	public static final String STAFF_TAG = "staff_tag";
	
	public static final int HELP = 7;
	public static final String HELP_TAG = "help_tag";
	
	/**
	 * Unlike most entries, LOGOUT has no matching _TAG constant; BUY_READER, HELP_CHAT and
	 * SETTINGS are the other three without one.
	 */
	public static final int LOGOUT = 8;
	
	public static final int FEEDBACK = 11;
	public static final String FEEDBACK_TAG = "feedback_tag";
	
	public static final int USE_TERMS = 12;
	public static final String USE_TERMS_TAG = "use_terms_tag";

	public static final int READER_TEST = 13;
	public static final String READER_TEST_TAG = "reader_test_tag";
	
	public static final int CASHOUT = 14;
	public static final String CASHOUT_TAG = "cashout_tag";
	
	public static final int BUY_READER = 15;
	
	public static final int DEPOSITS = 16;
	public static final String DEPOSTIS_TAG = "deposits_tag";
	
	public static final int RECHARGE = 17;
	public static final String RECHARGE_TAG = "recharge_tag";
	
	public static final int SERVICE_PAYMENT = 18;
	public static final String SERVICE_PAYMENT_TAG = "servicePayment_tag";
	
	public static final int LENDINGS = 21;
	public static final String LENDINGS_TAG = "lendings_tag";
	
	public static final int REFERRALS = 22;
	public static final String REFERRALS_TAG = "referrals_tag";
	
	public static final int HELP_CHAT = 23;
	/**
	 * DEPOSITS_WEBVIEW and the two entries after it carry tags ending in _url_tag, so their tags
	 * never collide with the plain DEPOSITS, RECHARGE or SERVICE_PAYMENT tags.
	 */
	public static final int DEPOSITS_WEBVIEW = 24;
	public static final String DEPOSITS_WEBVIEW_TAG = "deposits_url_tag";

	public static final int SUPPLIERS_PAYMENT_WEBVIEW = 25;
	public static final String SUPPLIERS_PAYMENT_WEBVIEW_TAG = "suppliers_payment_url_tag";
	
	public static final int RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW = 26;
	public static final String RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW_TAG = "recharges_and_service_payment_url_tag";

	public static final int SETTINGS = 27;

}
