/*
 * Shows the card flow in a full-screen activity whose only content is a navigation host for the
 * cards graph. onCreate styles the window and inflates the shared single-container layout. Unless
 * a fragment with the tag is already present, it creates the host fragment with the arguments of
 * the graph's initial action and places it in the container.
 */
package main.view.home.account.cards

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.mpossdk.CardGraphDirections
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor

class CardsActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    companion object {
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"

        fun createBundle(
            isFromReprint: Boolean = false,
        ): Bundle =
            Bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        setFullscreen()

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.single_fragment_activity_layout
        )
        // After a configuration change the fragment manager restores the tagged host itself, so
        // adding another would reset the navigation state and stack a second host.
        val isFragmentAlreadyAttached = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null

        if (!isFragmentAlreadyAttached) {
            loadFragment()
        }
    }

    private fun loadFragment() {
        val directions = CardGraphDirections.actionActivityToStartingFragment()
        supportFragmentManager.commit {
            // The start destination receives the arguments of the initial action
            val navHostFragment = NavHostFragment.create(R.navigation.cards_graph, directions.arguments)
            replace(
                R.id.fl_container,
                navHostFragment,
                FRAGMENT_TAG
            )
        }
    }
}
