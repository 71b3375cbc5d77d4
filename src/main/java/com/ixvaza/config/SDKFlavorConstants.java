/*
 * Sets the SDK build's defaults. The non-final flags redeclare same-named fields of
 * GeneralFlavorConstants as true, and the final ones fix further values. As static fields they
 * hide the parent's fields, so only references through SDKFlavorConstants see these values.
 */
package com.ixvaza.config;

public class SDKFlavorConstants extends GeneralFlavorConstants{

    public static boolean HAS_PENDING_SIGNATURE_QUEUE = true;
    public static boolean CAN_WORK_ON_ROOTED_DEVICES = true;
    public static boolean HAS_DEPOSITS_MENU_OPTION = true;
    public static final boolean HAS_WELCOME_VIEW = false;
    public static final boolean IS_LINK_PAYMENT_BUTTON_AVAILABLE = true;
    public static boolean HAS_SIGNATURE_AFTER_CARD_PRESENT_REFUND = true;
    public static boolean HAS_SIGNATURE_AFTER_CARD_PRESENT_ANNULMENT = true;
    public static boolean MENU_SHOW_CLIENTS = true;
    public static boolean MENU_SHOW_EDIT_CATALOG = true;
    public static final boolean IS_DIGITAL_WALLET_APP = true;
    public static final boolean BANK_ACCOUNT_REQUIRED_TO_OPERATE = false;
    /**
     * GeneralFlavorConstants.HAS_SETTINGS_PAYMENT_TERMS stays false; only this class's field is
     * true.
     */
    public static final boolean HAS_SETTINGS_PAYMENT_TERMS = true;
    public static final boolean HAS_ACCOUNT_TYPES = true;
    public static final boolean HAS_FC_SETTINGS = true;
}
