/*
 * Describes an outgoing HTTP request as a NetworkMessage whose fields Gson serializes under fixed
 * keys.
 */
package com.ixvaza.cps.apiclient.logging

import com.google.gson.annotations.SerializedName
import com.telvavel.ixvaza.logging.NetworkMessage

data class Request(@SerializedName("url") override val url: String,
                   @SerializedName("body") val body: String,
                   @SerializedName("method") val method: String) : NetworkMessage {
    /**
     * Fixed tag set on construction, unlike the Response tag.
     */
    @SerializedName("type")
    val type: String = "Request"
}
