package com.model.ixvaza.model

/**
 * Model defining Card Brand
 */
enum class CardBrand2 {
    /**
     * Plain enum with no data; each brand is told apart only by its name and ordinal.
     */
    VISA,
    VISA_ELECTRON,
    MASTER,
    MAESTRO,
    AMEX,
    JCB,
    DINERS,
    DISCOVER,
    OCA,
    UNKNOWN
}
