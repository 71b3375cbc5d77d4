/*
 * Shows a full-screen screen for one movement. Callers get the launch intent from the companion,
 * which puts the movement id into a bundle under a private key. onCreate reads the id back under
 * that same key and creates the fragment for it.
 */
package main.view.home.account.jalvono.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import velnelor.JalvoNoFragment

class JalvoNoActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        toggleStatusBarColor()

        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)

        initFragment()
    }

    private fun initFragment() {
        // Skipping the transaction when the tagged fragment already exists keeps a restored
        // fragment instead of replacing it after recreation.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val ft = supportFragmentManager.beginTransaction()

            // The extras bundle must be present or the non-null assertion throws. A bundle without
            // the key gives 0 from getInt.
            val movementId: Int = getMovementId(intent.extras!!)

            val fragment = JalvoNoFragment.newInstance(movementId)
            ft.replace(R.id.fl_container, fragment, FRAGMENT_TAG)

            ft.commit()
        }
    }

    companion object{

        private const val FRAGMENT_TAG: String = "FRAGMENT_TAG"
        private const val MOVEMENT_ID_EXTRA: String = "MOVEMENT_ID_EXTRA"


        fun getMovementId(bundle: Bundle): Int {
            return bundle.getInt(MOVEMENT_ID_EXTRA)
        }

        fun buildArguments(movementId: Int): Bundle {
            val args = Bundle()
            args.putInt(MOVEMENT_ID_EXTRA, movementId)

            return args
        }

        /**
         * setClass targets this activity, and setData attaches the bundle holding the id.
         */
        fun buildIntent(movementId: Int): IntentBuilder {
            return ActivityIntentBuilder()
                .also {
                    it.setClass(JalvoNoActivity::class.java)
                    it.setData(buildArguments(movementId))
                }
        }
    }

}
