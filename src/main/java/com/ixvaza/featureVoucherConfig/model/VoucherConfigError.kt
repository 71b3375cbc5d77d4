/*
 * Sealed error set for voucher configuration, holding a single generic voucher-type error.
 */
package com.ixvaza.featureVoucherConfig.model

sealed class VoucherConfigError {
    object GenericVoucherTypeError : VoucherConfigError()
}
