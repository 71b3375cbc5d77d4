/*
 * Exposes an activity result contract that takes an optional Int and returns an optional String.
 */
package com.ixvaza.payments.additionaldata.nationalIdPublic

import androidx.activity.result.contract.ActivityResultContract

public interface NationalIdNavigation {
    public fun getNationalIdContract(): ActivityResultContract<Int?, String?>
}
