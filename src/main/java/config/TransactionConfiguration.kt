package config

import com.model.ixvaza.model.MaterialCurrency
import java.io.Serializable
import java.util.TimeZone

/**
 * Transaction options of the app configuration. The zone is set through the Builder; debit account
 * selection and the reader's CVM verdict stay off.
 */
class TransactionConfiguration private constructor(val timezone: TimeZone) : Serializable {

    /**
     * The exponent of the amounts the backend sends: two decimals.
     */
    val exponent: MaterialCurrency.Exponent = MaterialCurrency.Exponent.TWO

    fun isDebitAccountSelectionEnabled(): Boolean = false

    fun useReaderCvmVerdict(): Boolean = false

    class Builder {
        private var timezone: TimeZone = TimeZone.getDefault()

        fun setTimezone(timezone: TimeZone): Builder = apply { this.timezone = timezone }

        fun build(): TransactionConfiguration = TransactionConfiguration(timezone)
    }
}
