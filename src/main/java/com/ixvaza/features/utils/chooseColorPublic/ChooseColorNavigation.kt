/*
 * Public contract for the color picker: a String goes in, and the picked color comes back under
 * KEY_COLOR_PICKED.
 */
package com.ixvaza.features.utils.chooseColorPublic

import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult

interface ChooseColorNavigation {
    val chooseColorContract: ActivityResultContract<String, ActivityResult<String>>
    companion object {
        const val KEY_COLOR_PICKED = "key_color_picked"
    }
}
