/*
 * Contract to load selectable voucher types and save a chosen one; both suspend and report
 * failures as a remote error.
 */
package com.ixvaza.featureVoucherConfig.repository

import app.error.model.RemoteError2
import billing.SelectableItem
import com.ixvaza.repository.core.RepositoryResponse

internal interface VoucherConfigRepository {
    suspend fun requestVoucherTypes(): RepositoryResponse<RemoteError2, List<SelectableItem>>
    suspend fun saveVoucherType(voucherType: SelectableItem): RepositoryResponse<RemoteError2, Unit>
}
