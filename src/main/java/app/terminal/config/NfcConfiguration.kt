/*
 * Holds optional NFC terminal settings: a transaction limit, a default qualifier string and three
 * CVM limit records. The has-methods report which nullable fields were set, and
 * hasAnyConfiguredValue combines them.
 */
package app.terminal.config

import com.model.ixvaza.model.MaterialMoney
import emv.application.SerializableRecordBase
import java.io.Serializable

data class NfcConfiguration(
    val transactionLimit: MaterialMoney? = null,
    val defaultTransactionQualifier: String? = null,
    val cvmLimitCredit: SerializableRecordBase? = null,
    val cvmLimitDebit: SerializableRecordBase? = null,
    val cvmLimitAny: SerializableRecordBase? = null
) : Serializable {
    fun hasDefaultTransactionQualifier(): Boolean {
        return defaultTransactionQualifier != null
    }

    fun hasCvmLimitDebit(): Boolean {
        return cvmLimitDebit != null
    }

    fun hasCvmLimitCredit(): Boolean {
        return cvmLimitCredit != null
    }

    fun hasCvmLimitAny(): Boolean {
        return cvmLimitAny != null
    }

    /**
     * transactionLimit is not part of this check, so a configuration holding only a transaction
     * limit returns false.
     */
    fun hasAnyConfiguredValue(): Boolean {
        return hasDefaultTransactionQualifier()
                || hasCvmLimitDebit()
                || hasCvmLimitAny()
                || hasCvmLimitCredit()
    }
}
