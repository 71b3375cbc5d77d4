/*
 * Installment tags; only EMISORA makes formattedName build a quantity-based label.
 */
package com.ixvaza.payments.services.installmentsPublic.models

enum class InstallmentTag {
    ADQUIRENTE, EMISORA, NONE
}
