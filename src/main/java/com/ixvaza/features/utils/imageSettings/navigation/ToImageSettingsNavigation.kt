/*
 * Offers two ActivityResultContracts that open MaterialImageViewActivity, one built from a File
 * and one from a Uri. Both decode the reply through the shared parseResultHandler. On RESULT_OK,
 * the handler builds an ImageSettingsResult from the bitmap path and file name extras; any other
 * code yields ResultError. Each read of either property creates a new contract object.
 */
package com.ixvaza.features.utils.imageSettings.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixvaza.features.utils.imageSettings.presentation.MaterialImageViewActivity
import com.ixvaza.features.utils.imageSettingsPublic.ImageSettingsNavigation
import com.ixvaza.features.utils.imageSettingsPublic.model.ImageSettingsResult
import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult
import java.io.File

class ToImageSettingsNavigation : ImageSettingsNavigation {

    /**
     * On RESULT_OK, both extras must be present, or !! throws. Once the first !! passes, intent is
     * smart-cast to non-null, so the second read needs no safe call.
     */
    private val parseResultHandler: (Int, Intent?) -> ActivityResult<ImageSettingsResult> =
        { resultCode, intent ->
            if (resultCode == Activity.RESULT_OK)
                ActivityResult.ResultSuccess(
                    ImageSettingsResult(
                        bitmapPath = intent?.getStringExtra("key_bitmap_path")!!,
                        bitmapFileName = intent.getStringExtra("key_bitmap_file_name")!!
                    )
                )
            else ActivityResult.ResultError()
        }

    override val imageSettingsContractForFile: ActivityResultContract<File, ActivityResult<ImageSettingsResult>>
        get() = object : ActivityResultContract<File, ActivityResult<ImageSettingsResult>>() {
            override fun createIntent(context: Context, input: File): Intent {
                return MaterialImageViewActivity.getIntentBuilder(input).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<ImageSettingsResult> {
                return parseResultHandler(resultCode, intent)
            }
        }

    /**
     * Matches the File variant except that the intent builder receives a Uri; result decoding is
     * identical.
     */
    override val imageSettingsContractForUri: ActivityResultContract<Uri, ActivityResult<ImageSettingsResult>>
        get() = object : ActivityResultContract<Uri, ActivityResult<ImageSettingsResult>>() {
            override fun createIntent(context: Context, input: Uri): Intent {
                return MaterialImageViewActivity.getIntentBuilder(input).build(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<ImageSettingsResult> {
                return parseResultHandler(resultCode, intent)
            }
        }
}
