/*
 * Full-screen host activity for PictureConfirmationFragment, built from a picture Uri and an
 * orientation passed as intent extras. Callers build the extras with getExtras, and getFragment
 * reads them back with the matching keys. The activity also observes the rotation view model and
 * rotates the screen whenever an orientation event arrives.
 */
package com.ixvaza.feature.biometric.renaper.presentation.confirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.viewutils.activity.SingleFragmentActivity
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.general.ScreenOrientation
import com.ixvaza.viewutils.general.ScreenRotator
import org.koin.androidx.viewmodel.ext.android.viewModel

class PictureConfirmationActivity : SingleFragmentActivity() {

    private val rotationViewModel: ActivityRotationViewModel by viewModel()
    private val screenRotator = ScreenRotator(this)

    private fun observeOrientation() {
        // Each orientation delivered here is applied through screenRotator.
        rotationViewModel.orientationStatus.observeAsEvent(this) {
            screenRotator.rotateScreen(it)
        }
    }

    override fun getFragment(): Fragment {
        val pictureUri = getPictureUri(intent)
        return PictureConfirmationFragment.getInstance(pictureUri,getOrientation(intent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        observeOrientation()
    }

    companion object {
        private const val PICTURE_URI_EXTRA = "PICTURE_URI_EXTRA"
        private const val ORIENTATION_FLOW = "ORIENTATION_FLOW"

        fun getExtras(pictureUri: Uri, orientation: ScreenOrientation): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(PICTURE_URI_EXTRA, pictureUri)
            bundle.putSerializable(ORIENTATION_FLOW,orientation)
            return bundle
        }

        fun getOrientation(intent: Intent): ScreenOrientation {
            // The cast throws if the extra is missing, so the launching intent must carry the
            // extras built by getExtras.
            return intent.getSerializableExtra(ORIENTATION_FLOW) as ScreenOrientation
        }

        fun getPictureUri(intent: Intent): Uri? {
            // Unlike getOrientation, a missing extra yields null here instead of throwing.
            return intent.getParcelableExtra(PICTURE_URI_EXTRA)
        }
    }
}
