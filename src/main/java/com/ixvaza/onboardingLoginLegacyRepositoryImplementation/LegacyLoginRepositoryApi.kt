/*
 * Network-backed login repository that calls the authentication API from the service generator and
 * attaches device and app details to each request. Device identity comes from an ID stored through
 * DiskIO, which is created as a random UUID on first use. Model, OS and brand come from Build,
 * while the platform and version values come from injected configuration. The suspend login and
 * logout return repository responses, whereas the callback variant enqueues a call and reports
 * through the given DataCallback.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation

import android.content.Context
import android.os.Build
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.core.system.informationPublic.SystemInformation
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api.AuthenticationNetworkApi
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.LegacyLoginRepository
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponseEvent
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import java.util.UUID
import app.config.PosConfiguration
import app.error.model.RemoteError2

class LegacyLoginRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler,
    private val repositoryErrorHandler: RepositoryErrorHandler,
    private val platformConfiguration: PosConfiguration,
    private val systemInformation: SystemInformation,
    private val context: Context,
    private val diskIO: DiskIO
) : LegacyLoginRepository {

    /**
     * Re-evaluated on every access and reads storage each time. The value stays the same across
     * calls and restarts because the first generated UUID is saved.
     */
    private val deviceId: String
        get() = loadOrCreateDeviceId(context)

    private val deviceModel: String
        get() = "${Build.BRAND} ${Build.MODEL}"

    private val osVersion: String
        get() = "Android ${Build.VERSION.RELEASE}"

    private val deviceBrand: String
        get() = Build.BRAND

    private val platform: String
        get() = platformConfiguration.platform.name

    private val appVersionCode: String
        get() = systemInformation.versionCode.toString()

    private val appVersionName: String
        get() = systemInformation.versionName

    private fun loadOrCreateDeviceId(context: Context): String {
        var id: String? = diskIO.getObject(IxvazaConstants.KEY_DEVICE_ID, String::class.java)
        // A stored empty string counts as no ID, so a fresh UUID replaces it.
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString()
            diskIO.saveObject(IxvazaConstants.KEY_DEVICE_ID, id)
        }
        return id
    }

    /**
     * A getter, so each access asks the service generator for the API again instead of keeping one
     * instance.
     */
    private val authenticationApi: AuthenticationNetworkApi
        get() = serviceGenerator.createService(AuthenticationNetworkApi::class.java)


    override suspend fun getLoginData(
        username: String,
        password: String,
        versionCode: String,
        versionName: String,
        hasNfc: Boolean
    ): RepositoryResponse<AuthenticationError, MaterialLoginData> {
        // Sends the credentials with the device and app details above and converts the call result
        // into either login data or an AuthenticationError response.
        return authenticationApi.let {
            it.materialLogin(
                username, password, deviceId, deviceModel, osVersion, deviceBrand,
                appVersionCode, appVersionName, hasNfc
            ).toRepositoryResponse()
        }
    }

    /**
     * Non-blocking: the token check is enqueued, and its outcome reaches the caller through
     * RepositoryDataApiCallback together with the API error handler. Unlike the suspend login,
     * this call also sends the platform name.
     */
    override fun getLoginData(hasNfc: Boolean, callback: DataCallback<in MaterialLoginData>) {
        authenticationApi.isValidToken(true, deviceId, deviceModel, osVersion, deviceBrand,
            appVersionCode, appVersionName, hasNfc, platform)
            .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override suspend fun logout():RepositoryResponse<RemoteError2,Unit>{
        return authenticationApi.logout().toRepositoryResponseEvent()
    }

}
