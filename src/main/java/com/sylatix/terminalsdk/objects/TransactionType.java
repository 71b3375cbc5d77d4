/*
 * Lists transaction types, each with a two-character code and an int code, plus a lookup from int
 * code back to the type. The static block fills a map once when the enum class initializes, after
 * all constants exist. get reads that map.
 */
package com.sylatix.terminalsdk.objects;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TransactionType {

    /**
     * In every entry the int code is the string code read as hexadecimal, e.g. "17" gives 0x17 =
     * 23 and "93" gives 147. The int codes are all distinct, so no map entry is overwritten.
     */
    TRANSACTION_TYPE_UNATTENDED_CASH("01", 1),
    TRANSACTION_TYPE_PURCHASE("00", 0),
    TRANSACTION_TYPE_CASH_DISBURSEMENT("17", 23),
    TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK("09", 9),
    TRANSACTION_TYPE_REFUND("20", 32),
    TRANSACTION_TYPE_88("88", 136),
    TRANSACTION_TYPE_CASH_DEPOSIT("21", 33),
    TRANSACTION_TYPE_12("12", 18),
    TRANSACTION_TYPE_INQUIRY("30", 48),
    TRANSACTION_TYPE_BALANCE_INQUIRY("31", 49),
    TRANSACTION_TYPE_TRANSFER("40", 64),
    TRANSACTION_TYPE_PAYMENT("50", 80),
    TRANSACTION_TYPE_ADMINISTRATIVE("93", 147),
    TRANSACTION_TYPE_PINUNBLOCK("91",145),
    TRANSACTION_TYPE_PINCHANGE("92",146);

    private final String code;
    private final int intCode;

    private static final Map codesByIntCode = new HashMap();

    static {
        for (TransactionType t : EnumSet.allOf(TransactionType.class)) {
            // The int key is boxed to an Integer, matching the boxing done in get.
            codesByIntCode.put(t.getIntCode(), t);
        }
    }

    private TransactionType(final String code, final int intCode) {
        this.code = code;
        this.intCode = intCode;
    }

    /**
     * Returns null for an int code that no constant declares, e.g. get(2).
     */
    public static TransactionType get(int i) {
        return (TransactionType) codesByIntCode.get(i);
    }

    public String getCode() {
        return code;
    }

    public int getIntCode() {
        return intCode;
    }
}
