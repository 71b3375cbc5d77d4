/*
 * Data class holding the message text of a shareable link.
 */
package com.telvavel.ixvaza.model

data class ShareableLink (
    val message: String
)
