/*
 * Gson-serializable record of a received response and its status code. The fixed type value
 * "Response" tells it apart from a Request in serialized output.
 */
package com.telvavel.ixvaza.logging

import com.google.gson.annotations.SerializedName

data class Response(
    @field:SerializedName(value = "url")
    override val url: String,
    @field:SerializedName(value = "httpCode")
    val httpCode: Int,
    @field:SerializedName(value = "body")
    val body: String
) : NetworkMessage {
    @field:SerializedName(value = "type")
    val type: String = "Response"
}
