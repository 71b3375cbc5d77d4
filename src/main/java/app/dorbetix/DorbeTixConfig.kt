/*
 * Serializable holder of three mutable flags that enable webview screens for deposits, supplier
 * payments and lendings, all off by default. equals and hashCode compare exactly these three
 * flags.
 */
package app.dorbetix

import java.io.Serializable

class DorbeTixConfig(
    var isDepositsWebviewEnabled: Boolean = false,
    var isSuppliersPaymentWebviewEnabled: Boolean = false,
    var isLendingsWebviewEnabled: Boolean = false
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorbeTixConfig) return false

        if (isDepositsWebviewEnabled != other.isDepositsWebviewEnabled) return false
        if (isSuppliersPaymentWebviewEnabled != other.isSuppliersPaymentWebviewEnabled) return false
        return isLendingsWebviewEnabled == other.isLendingsWebviewEnabled
    }

    /**
     * Because the flags are var, changing one after the object is stored in a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        // Each flag counts as 1 or 0 in base 31, so all three true gives 31*(31*1+1)+1 = 993.
        var result = if (isDepositsWebviewEnabled) 1 else 0
        result = 31 * result + (if (isSuppliersPaymentWebviewEnabled) 1 else 0)
        result = 31 * result + (if (isLendingsWebviewEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SelfManagment(" +
                "isDepositsWebviewEnabled=$isDepositsWebviewEnabled, " +
                "isSuppliersPaymentWebviewEnabled=$isSuppliersPaymentWebviewEnabled, " +
                "isLendingsWebviewEnabled=$isLendingsWebviewEnabled" +
                ")"
    }
}
