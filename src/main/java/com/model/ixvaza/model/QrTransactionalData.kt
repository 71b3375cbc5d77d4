package com.model.ixvaza.model

/**
 * Represents data used by a transaction of type QR
 *
 * @property [id] Identifier for the merchant's qr code
 * @property [imgUrl] Url of the qr's image
 * @property [subscriptionUrl] If exists contains de subscription url
 * @property [supplementaryInfo] If exists contains supplementary info to be shown in the UI
 */
data class QrTransactionalData(
    val id: String,
    val imgUrl: String,
    val subscriptionUrl: String?,
    val supplementaryInfo: QrSupplementaryInfo?
)
