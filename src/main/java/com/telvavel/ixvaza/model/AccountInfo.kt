/*
 * Groups an account's documentation state with its selected voucher type.
 */
package com.telvavel.ixvaza.model

import billing.SelectableItem

class AccountInfo(
    val documentationState: AccountDocumentationState,
    val voucherType: SelectableItem
)
