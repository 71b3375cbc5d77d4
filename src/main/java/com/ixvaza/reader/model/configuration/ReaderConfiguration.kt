/*
 * Gathers reader settings in a Builder and then produces an immutable-typed ReaderConfiguration.
 * Each setter stores its value in a map keyed by Type, so calling the same setter twice keeps only
 * the last value. The PIN encryption algorithm is held apart from the map and stays null unless
 * pinEncryptionAlgorithm is called. Settings whose setter is never called are simply absent from
 * items.
 */
package com.ixvaza.reader.model.configuration

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.reader.config.PinEncryptionAlgorithm

class ReaderConfiguration private constructor(
    val items: Map<Type, Any>,
    val pinEncryptionAlgorithm: PinEncryptionAlgorithm?
) {

    class Builder {
        private val items = mutableMapOf<Type, Any>()
        private var pinEncryptionAlgorithm: PinEncryptionAlgorithm? = null
        /**
         * Returns the builder via apply so calls can chain. Values are stored as Any, so readers
         * of items must cast according to the Type key.
         */
        private fun putItem(type: Type, value: Any) = apply { items[type] = value }

        fun contactlessCvmLimit(value: BigDecimalMoney): Builder =
            putItem(Type.ContactlessCvmLimit, value)

        fun contactCvmLimit(value: BigDecimalMoney): Builder =
            putItem(Type.ContactCvmLimit, value)

        fun pinEncryptionAlgorithm(algorithm: PinEncryptionAlgorithm) =
            apply { this.pinEncryptionAlgorithm = algorithm }

        fun countryCode(value: String): Builder =
            putItem(Type.CountryCode, value)

        fun terminalCapabilities(value: String): Builder =
            putItem(Type.TerminalCapabilities, value)

        fun terminalDefaultTransactionQualifiers(value: String): Builder =
            putItem(Type.TerminalDefaultTransactionQualifiers, value)

        fun build() = ReaderConfiguration(
            items = items,
            pinEncryptionAlgorithm = pinEncryptionAlgorithm
        )

    }

    override fun toString(): String {
        return "Items: $items + PinEncryptionAlgorithm: $pinEncryptionAlgorithm"
    }

    /**
     * Keys for items: CountryCode, TerminalCapabilities and TerminalDefaultTransactionQualifiers
     * hold Strings, and the two CVM limits hold BigDecimalMoney.
     */
    enum class Type {
        CountryCode,
        TerminalCapabilities,
        ContactCvmLimit,
        ContactlessCvmLimit,
        TerminalDefaultTransactionQualifiers
    }
}
