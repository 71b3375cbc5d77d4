/*
 * Mutable credential holder whose annotations fix the Gson JSON keys even if the properties are
 * renamed.
 */
package com.telvavel.ixvaza.model

import com.google.gson.annotations.SerializedName

class LoginFields {
    @SerializedName("username")
    var username: String? = null

    @SerializedName("password")
    var password: String? = null
}
