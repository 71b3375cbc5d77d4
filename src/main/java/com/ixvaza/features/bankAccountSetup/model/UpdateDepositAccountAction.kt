/*
 * Holds a deposit account, a fiscal id form, a bank account id and a third-party flag together as
 * read-only properties.
 */
package com.ixvaza.features.bankAccountSetup.model

import deposit.DepositAccount

class UpdateDepositAccountAction(
    val depositAccount: DepositAccount,
    val fiscalAccountForm: FiscalAccountForm,
    val bankAccountId : String,
    val isThirdPartyTransfer : Boolean
)
