package com.model.ixvaza.model

/**
 * Represents supplementary information that can be added to a QR code
 *
 * @property [screenTitle] Title to be included in the screen
 * @property [textButton] Text that will render the button
 * @property [url] Url of the site that contains the information
 */
data class QrSupplementaryInfo(
    val screenTitle: String,
    val textButton: String,
    val url: String
)
