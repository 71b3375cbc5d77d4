/*
 * Three kinds of installment plan, held in Installment's type field.
 */
package com.ixvaza.payments.services.installmentsPublic.models

enum class InstallmentType {
    INSTALLMENT, INSTALLMENT_WITH_FC, MERCHANT_INSTALLMENT
}
