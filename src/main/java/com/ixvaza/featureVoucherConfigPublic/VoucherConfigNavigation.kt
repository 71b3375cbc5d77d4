/*
 * Declares how callers obtain an IntentBuilder for voucher configuration.
 */
package com.ixvaza.featureVoucherConfigPublic

import app.result.IntentBuilder

interface VoucherConfigNavigation {
    fun getVoucherConfigIntent(): IntentBuilder
}
