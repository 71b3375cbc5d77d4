/*
 * Fetches subsidiary data over a generated remote service and uploads bitmaps as multipart images.
 * The callback-based reads enqueue a call with an adapter that passes results, or errors handled
 * by apiErrorHandler, to the caller. getAccountInfo instead suspends and converts its result with
 * toRepositoryResponse. Both uploads share one generic path: imageConverter saves the bitmap to a
 * file, the file is wrapped as a form part and sent through the chosen service method, and a
 * failed save is reported through repositoryErrorHandler.
 */
package com.ixvaza.repository.subsidiary

import android.graphics.Bitmap
import app.error.model.RemoteError2
import telvovan.BitmapFileSaver
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.SubsidiaryInterface
import com.telvavel.ixvaza.model.AccountInfo
import com.telvavel.ixvaza.model.SdkResponse
import com.telvavel.ixvaza.model.SubsidiaryImage
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.core.RepositoryErrorType
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.TaxConfiguration
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import java.io.IOException

class SubsidiaryRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler,
    private val repositoryErrorHandler: RepositoryErrorHandler,
    private val imageConverter: BitmapFileSaver
) : SubsidiaryRepository {

    /**
     * Suspends until the service answers, then maps the outcome into a RepositoryResponse;
     * merchantId is passed on unchanged, null included.
     */
    override suspend fun getAccountInfo(merchantId: Int?): RepositoryResponse<RemoteError2, AccountInfo> =
        getSubsidiaryService().getMerchantDocumentationState(merchantId).toRepositoryResponse()

    override fun getAddress(callback: DataCallback<Address>) =
        getSubsidiaryService().getAddress().enqueue(
            RepositoryDataApiCallback(
                callback,
                apiErrorHandler
            )
        )

    override fun getSubsidiaries(callback: DataCallback<List<IdentifiedName>>) =
        getSubsidiaryService().getSubsidiaries().enqueue(
            RepositoryDataApiCallback(
                callback,
                apiErrorHandler
            )
        )

    override fun getTaxSettings(callback: DataCallback<TaxConfiguration>) =
        getSubsidiaryService().getTaxSettings().enqueue(
            RepositoryDataApiCallback(
                callback,
                apiErrorHandler
            )
        )

    /**
     * Passes a bound reference to the service method, so uploadImage never needs to know which
     * endpoint it calls.
     */
    override fun uploadImageApp(bitmap: Bitmap, callback: DataCallback<SubsidiaryImage>) =
        uploadImage(
            bitmap = bitmap,
            createCall = getSubsidiaryService()::saveImageCommerce,
            callback = callback
        )

    override fun uploadImageSDK(bitmap: Bitmap, callback: DataCallback<SdkResponse>) =
        uploadImage(
            bitmap = bitmap,
            createCall = getSubsidiaryService()::saveImageCommerceSDK,
            callback = callback
        )

    private fun createImagePart(bitmap: Bitmap): MultipartBody.Part {
        // A null result from saveToFile becomes an IOException, so uploadImage can report it as a
        // file error.
        val imageFile = imageConverter.saveToFile(bitmap) ?: throw IOException()
        // The form field name and the file name are both profileImage, and the body is sent with
        // the multipart/form-data media type.
        return MultipartBody.Part.createFormData(
            "profileImage",
            "profileImage",
            imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
    }

    private fun getSubsidiaryService() = serviceGenerator.createService(SubsidiaryInterface::class.java)

    /**
     * Generic over the response type, so the callback's type must match what the Call from
     * createCall yields.
     */
    private fun <T> uploadImage(
        bitmap: Bitmap,
        createCall: (MultipartBody.Part) -> Call<T>,
        callback: DataCallback<T>
    ) {
        try {
            // The image part is built before the call exists, so a failed file save means no
            // request is ever sent.
            createCall(createImagePart(bitmap)).enqueue(
                RepositoryDataApiCallback(callback, apiErrorHandler)
            )
        } catch (exception: IOException) {
            // The bitmap could not be written to a file
            callback.onError(repositoryErrorHandler.handle(RepositoryErrorType.FileError))
        }
    }
}
