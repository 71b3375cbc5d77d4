/*
 * Function object that reads the voucher type from account info and wraps it as a success, so it
 * never yields a failure.
 */
package com.ixvaza.featureVoucherConfig.service

import billing.SelectableItem
import com.telvavel.ixvaza.model.AccountInfo
import talneza.OperationResult
import results.ApiFailure

internal object AccountVoucherTypeMapper : (AccountInfo) -> OperationResult<ApiFailure, SelectableItem> {
    override fun invoke(account: AccountInfo): OperationResult<ApiFailure, SelectableItem> =
        OperationResult.SuccessResult(account.voucherType)
}
