/*
 * Holds one notification's id, title and message as mutable fields that Gson fills from JSON keys
 * of the same names. Equality and hashing cover all three fields, and toString prints them.
 */
package com.model.ixvaza.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationItem : Serializable {

    /**
     * Keeps its default of 0, and the other two fields keep null, when a key is absent from the
     * JSON.
     */
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("message")
    var message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (message != other.message) return false

        return true
    }

    /**
     * A null title or message adds 0 to the hash, which agrees with equals treating two nulls as
     * equal.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Notification(id=$id, title=$title, message=$message)"
    }
}
