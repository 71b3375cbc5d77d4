/*
 * Declares access to subsidiary data: account info, address, the subsidiary list, tax settings and
 * two image uploads. Every member except getAccountInfo reports through a callback.
 */
package com.ixvaza.repository.subsidiary

import android.graphics.Bitmap
import com.telvavel.ixvaza.model.AccountInfo
import com.telvavel.ixvaza.model.SdkResponse
import com.telvavel.ixvaza.model.SubsidiaryImage
import app.error.model.RemoteError2
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.TaxConfiguration

interface SubsidiaryRepository {

    /**
     * This is the only suspending member, and it returns a RepositoryResponse typed by
     * RemoteError2 and AccountInfo; merchantId may be null.
     */
    suspend fun getAccountInfo(merchantId: Int?): RepositoryResponse<RemoteError2, AccountInfo>

    fun getAddress(callback: DataCallback<Address>)

    fun getSubsidiaries(callback: DataCallback<List<IdentifiedName>>)

    fun getTaxSettings(callback: DataCallback<TaxConfiguration>)

    fun uploadImageApp(bitmap: Bitmap, callback: DataCallback<SubsidiaryImage>)

    fun uploadImageSDK(bitmap: Bitmap, callback: DataCallback<SdkResponse>)
}
