/*
 * Holds an image URL and a PDF URL for the QR settings, with equality, hashing and toString over
 * both.
 */
package com.model.ixvaza.model

import java.io.Serializable

class QrSettingsData(
    val imgUrl: String,
    val pdfUrl: String
) : Serializable {

    /**
     * Equal only when both URLs match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrSettingsData) return false

        if (imgUrl != other.imgUrl) return false
        if (pdfUrl != other.pdfUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imgUrl.hashCode()
        // The multiplier by 31 keeps the order of the URLs in the hash, so swapping them usually
        // changes it.
        result = 31 * result + pdfUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "QrSettingsData(imgUrl=$imgUrl, pdfUrl=$pdfUrl)"
    }
}
