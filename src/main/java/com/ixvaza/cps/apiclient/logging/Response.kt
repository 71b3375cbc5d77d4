/*
 * Describes a received HTTP reply and its status code as a NetworkMessage serialized by Gson.
 */
package com.ixvaza.cps.apiclient.logging

import com.google.gson.annotations.SerializedName
import com.telvavel.ixvaza.logging.NetworkMessage

data class Response(@SerializedName("url") override val url: String,
                    @SerializedName("httpCode") val httpCode: Int,
                    @SerializedName("body") val body: String) : NetworkMessage {
    /**
     * Fixed tag set on construction, unlike the Request tag.
     */
    @SerializedName("type")
    val type: String = "Response"
}
