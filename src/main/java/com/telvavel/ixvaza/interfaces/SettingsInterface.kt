/*
 * Two bodiless POSTs that switch buyer feedback on or off on the server. Each answer comes back as
 * a raw ResponseBody and is not parsed here.
 */
package com.telvavel.ixvaza.interfaces

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.POST

/**
 * The merchant's settings that the settings screen switches on the server.
 */
interface SettingsInterface {
    @POST(Resource.Settings.FEEDBACK_ENABLE)
    fun setFeedbackEnabled(): Call<ResponseBody>

    /**
     * There is no toggle call: the caller picks this call or setFeedbackEnabled from the state it
     * wants.
     */
    @POST(Resource.Settings.FEEDBACK_DISABLE)
    fun setFeedbackDisabled(): Call<ResponseBody>

    companion object {
        object Resource {
            object Settings {
                const val FEEDBACK_ENABLE = "settings/feedback/enable"
                const val FEEDBACK_DISABLE = "settings/feedback/disable"
            }
        }
    }
}
