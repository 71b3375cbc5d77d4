/*
 * Holds an encrypted payload together with the key material its type needs: nothing for FIXED_KEY,
 * an EncryptedTransactionKey for DYNAMIC_KEY, and a KSN for DUKPT. The constructor chosen fixes
 * the type for good. getKsn and the is-checks let callers branch on that type.
 */
package com.ixvaza.cps.model.checkout.model.bankCard

import com.ixvaza.cps.model.model.EncryptedTransactionKey
import java.io.Serializable

class EncryptedData : Serializable {

    val encryptedData: String
    private var ksn: String? = null
    /**
     * This field can be set after construction, and setting it never changes type.
     */
    var encryptedKey: EncryptedTransactionKey? = null
    val type: Type

    constructor(
        encryptedData: String
    ) {
        this.encryptedData = encryptedData
        this.type = Type.FIXED_KEY
    }

    constructor(
        encryptedData: String,
        encryptedKey: EncryptedTransactionKey
    ) {
        this.encryptedData = encryptedData
        this.encryptedKey = encryptedKey
        this.type = Type.DYNAMIC_KEY
    }

    constructor(
        encryptedData: String,
        ksn: String
    ) {
        this.encryptedData = encryptedData
        this.ksn = ksn
        this.type = Type.DUKPT
    }

    /**
     * Equality compares payload, ksn and type but not encryptedKey, so two DYNAMIC_KEY objects
     * that differ only in their key compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EncryptedData) {
            return false
        }

        return encryptedData == other.encryptedData &&
                ksn == other.ksn &&
                type == other.type
    }

    /**
     * Throws for any type other than DUKPT. The DUKPT constructor is the only one that sets ksn,
     * so the non-null assertion holds once the check passes.
     */
    fun getKsn(): String {
        if (!isDukptData()) {
            throw IllegalStateException("Non dukpt data")
        }
        return ksn!!
    }

    fun isDukptData() = type == Type.DUKPT

    fun isDynamicData() = type == Type.DYNAMIC_KEY

    enum class Type {
        DUKPT, FIXED_KEY, DYNAMIC_KEY
    }
}
