/*
 * Immutable public value grouping the bin, ksn, sale UUID and encrypted data strings.
 */
package com.ixvaza.payments.services.installmentsImplementation.api.models

data class RequestRequiredData(
    val bin: String,
    val ksn: String,
    val saleUuid: String,
    val encryptedData: String
)
