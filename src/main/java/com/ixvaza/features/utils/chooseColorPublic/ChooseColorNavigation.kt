package com.ixvaza.features.utils.chooseColorPublic

import f.a_2
import app.result.ActivityResult

interface ChooseColorNavigation {
    val chooseColorContract: a_2<String, ActivityResult<String>>
    companion object {
        // Extra key under which the picked color string comes back; parseResult reads it.
        const val KEY_COLOR_PICKED = "key_color_picked"
    }
}
