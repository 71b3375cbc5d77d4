/*
 * Hosts the new card request navigation flow and forwards a skipOnboarding flag from its launch
 * intent into the start arguments of the navigation graph. createIntent packs the flag into a
 * bundle under SKIP_ONBOARDING. readSkipOnboarding reads it back from the intent extras. onCreate
 * passes it to the graph as the "skipOnboarding" argument, on first creation only.
 */
package main.view.home.account.cards.newCardRequest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ActivityNewCardRequestBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class NewCardRequestActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityNewCardRequestBinding
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Read lazily on first use in onCreate, once the intent is available; with no extras it is
     * false.
     */
    private val skipOnboarding by lazy {readSkipOnboarding(intent.extras)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        setStatusBarColor()

        // Initialize ViewBinding
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_card_request)
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()

        // Initialize NavHostFragment
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Get the NavController
        val navController = navHostFragment.navController

        // Set the navigation graph again, passing the start arguments; a recreated activity keeps its restored back stack
        if (savedInstanceState == null) {
            // Reuses the graph the nav host has already loaded, only to attach the bundle as
            // arguments for its start destination.
            navController.setGraph(
                navHostFragment.navController.graph,
                bundleOf(
                    "skipOnboarding" to skipOnboarding
                )
            )
        }
    }
    companion object {
        /**
         * Crea un builder de intent para [NewCardRequestActivity].
         *
         * @param skipOnboarding valor que se pasa como argumento "skipOnboarding" al grafo de navegación
         */
        fun createIntent(skipOnboarding: Boolean = false): IntentBuilder =
            ActivityIntentBuilder().apply {
                setClass(NewCardRequestActivity::class.java)
                val args = Bundle()
                // Keyed by the qualified SKIP_ONBOARDING constant, not by the graph's
                // "skipOnboarding" argument name; onCreate translates between the two.
                args.putBoolean(NewCardRequestActivity.SKIP_ONBOARDING, skipOnboarding)
                setData(args)
            }

        const val SKIP_ONBOARDING = "NewCardRequestActivity.SKIP_ONBOARDING"

        /**
         * Returns false when the bundle is null or lacks the key, because getBoolean defaults to
         * false; an intent from createIntent() with no argument also yields false.
         */
        fun readSkipOnboarding(args: Bundle?): Boolean = args?.getBoolean(SKIP_ONBOARDING) ?: false
    }
}
