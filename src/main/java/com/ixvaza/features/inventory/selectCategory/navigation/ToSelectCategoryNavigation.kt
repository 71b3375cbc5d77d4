/*
 * Implements the public category-selection contract by starting MaterialCategorySelectionActivity
 * with the caller's SelectCategoryRequiredData. It then converts the activity's result into an
 * ActivityResult that carries the chosen category hash.
 */
package com.ixvaza.features.inventory.selectCategory.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult
import com.ixvaza.features.inventory.selectCategory.presentation.MaterialCategorySelectionActivity
import com.ixvaza.features.inventory.selectCategoryPublic.SelectCategoryNavigation
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData

class ToSelectCategoryNavigation : SelectCategoryNavigation {
    /**
     * Because this is a getter, each read builds a new contract object.
     */
    override val selectCategoryContract: ActivityResultContract<SelectCategoryRequiredData, ActivityResult<String>>
        get() = object : ActivityResultContract<SelectCategoryRequiredData, ActivityResult<String>>() {
            override fun createIntent(context: Context, input: SelectCategoryRequiredData): Intent {
                val builder = MaterialCategorySelectionActivity.getIntentBuilder(input)
                return builder.build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<String> {
                if  (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the intent must carry key_category_selected, because the !!
                    // throws if the intent or the extra is absent.
                    val selectedCategoryHash = intent?.getStringExtra("key_category_selected")!!
                    return ActivityResult.ResultSuccess(selectedCategoryHash)
                }
                // Any other result code, including cancellation, becomes an error without the
                // intent being read.
                return ActivityResult.ResultError()
            }
        }
}
