/*
 * Network-backed repository that turns voucher API calls into repository responses.
 */
package com.ixvaza.featureVoucherConfig.repository

import app.error.model.RemoteError2
import billing.SelectableItem
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureVoucherConfig.api.VoucherConfigApiInterface
import com.ixvaza.featureVoucherConfig.model.SelectedVoucherType
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

internal class VoucherConfigRepositoryApi(private val serviceGenerator: ServiceGenerator) :
    VoucherConfigRepository {

    /**
     * This is a getter, so a service instance is requested from the generator on every access
     * rather than stored.
     */
    private val api: VoucherConfigApiInterface
        get() = serviceGenerator.createService(
            VoucherConfigApiInterface::class.java)

    override suspend fun requestVoucherTypes(): RepositoryResponse<RemoteError2, List<SelectableItem>> =
        api.getVoucherTypes().toRepositoryResponse()

    /**
     * Only the item's type is sent, wrapped as the billing type of the request body.
     */
    override suspend fun saveVoucherType(voucherType: SelectableItem): RepositoryResponse<RemoteError2, Unit> =
        api.saveVoucherType(SelectedVoucherType(voucherType.type)).toRepositoryResponse()
}
