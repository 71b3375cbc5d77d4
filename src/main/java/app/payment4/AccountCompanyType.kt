/*
 * Pairs a payment category with an account balance as one value.
 */
package app.payment4

import app.payment3.PaymentCategory

data class AccountCompanyType(
    val companyType: PaymentCategory,
    val accountBalance: AccountBalance
)
