/*
 * The fixed set of origins that a SaleRequest can name.
 */
package com.ixvaza.payments.services.sales.model

enum class Source {
    MAGICPOS,
    TAP_ON_PHONE,
    QPOS,
    SMARTPOS,
    UNKNOWN
}
