/*
 * Implements the public navigation interface with an ActivityResultContract that opens
 * MaterialCreateEditProductActivity and turns its reply into an ActivityResult. createIntent
 * passes the caller's CreateEditProductRequiredData to the activity's intent builder. parseResult
 * reads a serialized CreateEditProductResult back from the returned intent and wraps it as
 * ResultSuccess, or gives ResultError otherwise.
 */
package com.ixvaza.features.inventory.createEditProduct.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.features.inventory.createEditProduct.presentation.MaterialCreateEditProductActivity
import com.ixvaza.features.inventory.createEditProductPublic.CreateEditProductNavigation
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductRequiredData
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductResult
import app.result.ActivityResult

class ToCreateEditProductNavigation : CreateEditProductNavigation {

    /**
     * Each call returns a new anonymous contract object.
     */
    override fun getCreateEditProductContract(): ActivityResultContract<CreateEditProductRequiredData, ActivityResult<CreateEditProductResult>> {
        return object : ActivityResultContract<CreateEditProductRequiredData, ActivityResult<CreateEditProductResult>>() {
            override fun createIntent(
                context: Context,
                input: CreateEditProductRequiredData
            ): Intent {
                return MaterialCreateEditProductActivity
                    .getIntentBuilder(input)
                    .build(context)
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?
            ): ActivityResult<CreateEditProductResult> {
                // Any other result code, such as a cancel, or a null intent skips the extras and
                // gives ResultError.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // If no extra is stored under this key, the value is null and the elvis below
                    // turns it into ResultError.
                    val result = intent.getSerializableExtra("key_create_edit_product_result")
                    return result?.let {
                        // The cast throws ClassCastException if the extra is some other
                        // Serializable type.
                        ActivityResult.ResultSuccess(it as CreateEditProductResult)
                    } ?: ActivityResult.ResultError()
                }
                return ActivityResult.ResultError()
            }
        }
    }
}
