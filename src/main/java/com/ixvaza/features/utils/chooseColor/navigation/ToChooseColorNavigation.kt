/*
 * Implements the color-picker navigation as an ActivityResultContract. A String input becomes an
 * intent to MaterialChooseLabelColorActivity, and the reply becomes either a success holding the
 * picked color or an error. Each read of the property creates a new contract object.
 */
package com.ixvaza.features.utils.chooseColor.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixvaza.features.utils.chooseColor.presentation.MaterialChooseLabelColorActivity
import com.ixvaza.features.utils.chooseColorPublic.ChooseColorNavigation
import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult

class ToChooseColorNavigation : ChooseColorNavigation {
    override val chooseColorContract: ActivityResultContract<String, ActivityResult<String>>
        get() = object : ActivityResultContract<String, ActivityResult<String>>() {
            override fun createIntent(context: Context, input: String): Intent {
                return MaterialChooseLabelColorActivity.getIntentBuilder(input).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<String> {
                // Any code other than RESULT_OK, such as a cancel, yields ResultError. On
                // RESULT_OK, a missing intent or missing color extra makes !! throw.
                return if (resultCode == Activity.RESULT_OK)
                    ActivityResult.ResultSuccess(
                        intent?.getStringExtra(ChooseColorNavigation.KEY_COLOR_PICKED)!!
                    )
                else ActivityResult.ResultError()
            }
        }
}
