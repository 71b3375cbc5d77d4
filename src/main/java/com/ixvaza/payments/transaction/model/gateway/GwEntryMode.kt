package com.ixvaza.payments.transaction.model.gateway

/** The method of capture used to enter the card data into the POI device.*/
data class GwEntryMode(
    /** Technology used to read the card.*/
    val cardDataSource: Source,
    /**  Indicates whether the card was read contactless. */
    val contactless: Boolean?, // Si es CTLS es true sino false
    /**  Indicates whether the card was read using fallback.*/
    val fallback: Boolean?
) {
    /**
     * Always required, unlike the nullable contactless and fallback flags, which may stay null
     * whatever the source.
     */
    enum class Source {
        Chip,
        MagneticStripe,
        Keyed,
        Token
    }
}
