/*
 * Declares two activity-result contracts that open image settings, one taking a File and one a
 * Uri; both return an ImageSettingsResult wrapped in ContractResult.
 */
package com.ixvaza.features.utils.imageSettingsPublic

import android.net.Uri
import app.result.ActivityResult as ContractResult
import com.ixvaza.features.utils.imageSettingsPublic.model.ImageSettingsResult
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

interface ImageSettingsNavigation {
    val imageSettingsContractForFile: ActivityResultContract<File, ContractResult<ImageSettingsResult>>
    val imageSettingsContractForUri: ActivityResultContract<Uri, ContractResult<ImageSettingsResult>>
}
