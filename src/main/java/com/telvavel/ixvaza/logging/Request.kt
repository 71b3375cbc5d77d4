/*
 * Gson-serializable record of an outgoing request. The fixed type value "Request" lets serialized
 * output tell it apart from a response.
 */
package com.telvavel.ixvaza.logging

import com.google.gson.annotations.SerializedName

data class Request(
    @field:SerializedName(value = "url")
    override val url: String,
    @field:SerializedName(value = "body")
    val body: String,
    @field:SerializedName(value = "method")
    val method: String
) : NetworkMessage {
    @field:SerializedName(value = "type")
    val type: String = "Request"
}
