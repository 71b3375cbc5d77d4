/*
 * Holds app-wide feature switches and input limits as static fields. Final fields are fixed
 * values, while the non-final booleans start false and can be assigned at run time. A subclass
 * such as SDKFlavorConstants redeclares some of them with other defaults. The validation patterns
 * are built from the length limits, so changing a limit changes its pattern as well.
 */
package com.ixvaza.config;

import com.model.ixvaza.checkout.facturators.Facturator;

import java.util.Locale;

import rounding.MoneyRounder;

public abstract class GeneralFlavorConstants {

    /**
     * Non-final flags are false until assigned. A same-named static field in a subclass hides this
     * one rather than replacing it, so reads through this class still see this field.
     */
    public static boolean HAS_PENDING_SIGNATURE_QUEUE;
    public static boolean CAN_WORK_ON_ROOTED_DEVICES;
    public static boolean SETTINGS_SET_FEEDBACK_PERMISSION;
    public static boolean IS_CASH_PAYMENT_AVAILABLE;
    public static boolean HAS_PARTIAL_REFUND ;
    public static final boolean HAS_INSTALLMENTS_INPUT = false;
    public static boolean HAS_SIGNATURE_AFTER_CARD_PRESENT_REFUND;
    public static boolean HAS_SIGNATURE_AFTER_CARD_PRESENT_ANNULMENT;
    public static boolean HAS_CHATBOX_ON_FEEDBACK;
    public static boolean CAN_ADD_STAFF;
    public static boolean HAS_CREATE_CLIENT_IN_APP;
    public static boolean HAS_DISCOUNTS_FEATURE;
    public static final int BANK_ACCOUNT_ID_MAX_LENGTH = 22;
    public static final int FISCAL_ID_MAX_LENGTH = 11;
    /**
     * With FISCAL_ID_MAX_LENGTH at 11 this becomes (^[0-9]{11}$): exactly eleven digits, so ten
     * digits or any dash fails.
     */
    public static final String FISCAL_ID_VALIDATION_REGEX = "(^[0-9]{"+ FISCAL_ID_MAX_LENGTH +"}$)";
    /**
     * With BANK_ACCOUNT_ID_MAX_LENGTH at 22 this becomes (^[0-9]{22}$): exactly twenty-two digits
     * and nothing else.
     */
    public static final String CBU_VALIDATION_REGEX = "(^[0-9]{"+ BANK_ACCOUNT_ID_MAX_LENGTH +"}$)";
    /**
     * Six to twenty characters drawn from letters, digits, dot and hyphen; for example "my.alias"
     * (8 characters) matches, but "abc" is too short.
     */
    public static final String CBU_ALIAS_VALIDATION_REGEX = "(^[0-9A-Za-z.-]{6,20}$)";
    public static final boolean HAS_CFT_EXTRA_DATA_ON_PAYMENT = false;
    public static final boolean HAS_SETTINGS_PAYMENT_TERMS = false;
    public static final boolean HAS_FC_SETTINGS = false;
    public static final boolean HAS_VERSION_ON_LOGIN = false;
    public static final boolean LOGO_IN_SALE_SCREEN_CENTERED = false;
    public static final boolean HIDE_PENDING_DEPOSITS_VIEW = false;
    public static final double MAX_TOTAL_ITEM = 9999999.99;

    public static final boolean REQUIRES_DNI_ON_REFUND = true;
    public static final boolean WELCOME_VIEW_IS_FULLSCREEN = false;
    public static final boolean HAS_ACCOUNT_TYPES = false;

    public static boolean MENU_SHOW_CLOSE_BATCH;
    public static boolean MENU_SHOW_CATALOG;
    public static boolean MENU_SHOW_EDIT_CATALOG;
    public static boolean MENU_SHOW_CLIENTS;
    public static boolean MENU_SHOW_STAFF;
    public static boolean MENU_SHOW_REFERRALS;

    public static final Facturator.FacturatorType FACTURATOR = Facturator.FacturatorType.BASE;
    public static final boolean HAS_INT_AMOUNT = false;

    public static final boolean HAS_CUSTOM_TIP = false;
    public static final boolean HAS_ANNULATION_WITHOUT_CARD = false;
    public static final boolean HAS_PAYMENT_FLOW_EXIT = false;

    public static final MoneyRounder.RoundingType MONEY_ROUNDER = MoneyRounder.RoundingType.DEFAULT;
    public static final boolean MIN_APP_VERSION_CHECK_BY_VERSION_CODE = false;
    public static final boolean SHOW_LOGO_ON_LOGIN = false;
    public static final boolean SHOW_WELCOME_TITLE = true;
    /**
     * Spanish with the Argentina region. The field is not final, so any code can reassign it at
     * run time.
     */
    public static Locale NUMBER_LOCALE = new Locale("es", "AR");

    private static String testEndpoint = "no implementado";

    public static String getEndpoint() {
        throw new IllegalArgumentException("Todo: acomodar endpoints al hacer el sdk");
    }

    // The flag is ignored: endpoints are not configurable here.
    public static void useTestEndpoint(boolean aUseTestEndpoint) {
        testEndpoint = "no implementado";
    }

}
