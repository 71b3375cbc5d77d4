/*
 * Request body that carries the chosen billing type when a voucher type is saved.
 */
package com.ixvaza.featureVoucherConfig.model

internal data class SelectedVoucherType(
    val billingType: String
)
