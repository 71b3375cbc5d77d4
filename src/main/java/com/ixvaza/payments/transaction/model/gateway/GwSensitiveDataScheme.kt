/*
 * Closed set of schemes that share encryptedData, so a `when` over them can be exhaustive; each
 * subclass adds only its own extra fields.
 */
package com.ixvaza.payments.transaction.model.gateway

sealed class GwSensitiveDataScheme(val encryptedData: String) {
    class RSA_AES(val keyId : String, val encryptedValue: String, encryptedData: String) : GwSensitiveDataScheme(encryptedData)
    /**
     * ksn is optional here.
     */
    class DUKPT(val ksn: String?, encryptedData: String) : GwSensitiveDataScheme(encryptedData)
    class TDES(encryptedData: String) : GwSensitiveDataScheme(encryptedData)
}
