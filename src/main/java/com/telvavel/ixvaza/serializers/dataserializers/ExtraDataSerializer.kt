/*
 * Forwards every argument except form to BaseExtraDataSerializer and inherits its serialize
 * unchanged. form is kept as a private field.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import address2.Address

internal class ExtraDataSerializer @JvmOverloads constructor(
    peiChecked: Boolean?,
    peiToken: String?,
    forceTransaction: Boolean?,
    ticket: String?,
    dni: String?,
    private val form: Address?,
    externalReferenceNumber: String? = null,
    cardAccountType: String? = null
) : BaseExtraDataSerializer(
    peiChecked,
    peiToken,
    forceTransaction,
    ticket,
    dni,
    externalReferenceNumber,
    cardAccountType
)
