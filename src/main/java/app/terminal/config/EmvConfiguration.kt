/*
 * Holds optional EMV terminal settings, such as CVM limits, country code and terminal
 * capabilities. Each has-method reports whether one nullable field was set, and
 * hasAnyConfiguredValue ORs those checks to tell whether any of them was supplied.
 */
package app.terminal.config

import emv.application.SerializableRecordBase
import java.io.Serializable

/**
 * Every field has a default, so EmvConfiguration() with no arguments gives an instance whose
 * hasAnyConfiguredValue() is false.
 */
data class EmvConfiguration(
    val cvmLimit: Double? = null,
    val signatureLimitAmount: Double = 0.0,
    val countryCode: String? = null,
    val terminalCapabilities: String? = null,
    val cvmLimitAny: SerializableRecordBase? = null,
    val cvmLimitCredit: SerializableRecordBase? = null,
    val cvmLimitDebit: SerializableRecordBase? = null
): Serializable {
    fun hasCvmLimit(): Boolean {
        return cvmLimit != null
    }

    fun hasCountryCode(): Boolean {
        return countryCode != null
    }

    fun hasTerminalCapabilities(): Boolean {
        return terminalCapabilities != null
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
     * signatureLimitAmount is not checked here because it can never be null and defaults to 0.0,
     * so an instance built with only that field still returns false.
     */
    fun hasAnyConfiguredValue(): Boolean {
        return hasCvmLimit()
                || hasCountryCode()
                || hasTerminalCapabilities()
                || hasCvmLimitDebit()
                || hasCvmLimitCredit()
                || hasCvmLimitAny()
    }
}
