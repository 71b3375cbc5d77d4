/*
 * Serializable account details whose fields default to empty strings, where each has-check treats
 * an empty field as absent.
 */
package com.model.ixvaza.model

import java.io.Serializable

data class SubsidiaryAccount constructor(
    val accountTypeKey: String = "",
    val maxMonthlyAmount: Double = 0.0,
    val email: String = "",
    val documentNumber: String = "",
    val legalName: String = "",
    val idFiscal: String = "",
    val taxCondition: String = "",
    val cvu: String = "",
    val alias: String = ""
) : Serializable {
    val accountType: SubsidiaryAccountType
        get() = when (accountTypeKey) {
            "OCCASIONAL" -> SubsidiaryAccountType.OCCASIONAL
            "COMPANY" -> SubsidiaryAccountType.COMPANY
            else -> SubsidiaryAccountType.PROFESSIONAL
        }

    fun hasEmail(): Boolean = email.isNotEmpty()

    fun hasDocumentNumber(): Boolean = documentNumber.isNotEmpty()

    fun hasLegalName(): Boolean = legalName.isNotEmpty()

    fun hasIdFiscal(): Boolean = idFiscal.isNotEmpty()

    fun hasTaxCondition(): Boolean = taxCondition.isNotEmpty()

    fun hasCvu(): Boolean = cvu.isNotEmpty()

    fun hasAlias(): Boolean = alias.isNotEmpty()
}
