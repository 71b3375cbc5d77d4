/*
 * Implements the public navigation contract by returning the intent builder of the voucher type
 * selection screen.
 */
package com.ixvaza.featureVoucherConfig.navigation

import com.ixvaza.featureVoucherConfig.ui.VoucherTypeSelectionActivity
import com.ixvaza.featureVoucherConfigPublic.VoucherConfigNavigation

class ToVoucherConfigNavigation : VoucherConfigNavigation {

    override fun getVoucherConfigIntent() = VoucherTypeSelectionActivity.getIntentBuilder()
}
