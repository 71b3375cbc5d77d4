/*
 * Hosts the user-data flow in a single activity. The companion builds the launching intent, and
 * onCreate inflates the layout and attaches the user-data navigation graph to the hosted
 * NavHostFragment.
 */
package com.ixvaza.featureUserData.presentation.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.featureUserData.R
import com.ixvaza.featureUserData.databinding.UserDataSingleFragmentActivityBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class UserDataMainActivity: AppCompatActivity() {

    private lateinit var binding: UserDataSingleFragmentActivityBinding

    companion object {
        /**
         * Returns a new builder on each call, aimed at this activity, with an empty bundle as its
         * data so no arguments are passed.
         */
        fun getIntentBuilder(): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            val bundle = Bundle()
            intentBuilder.setClass(UserDataMainActivity::class.java)
            intentBuilder.setData(bundle)
            return intentBuilder
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.user_data_single_fragment_activity)

        // Sets the graph only on first creation; on recreation the NavHostFragment restores its
        // saved navigation state.
        if (savedInstanceState == null) {
            // The cast throws if the layout lacks a fragment with this id or that fragment is not
            // a NavHostFragment.
            val navHostFragment: NavHostFragment =
                (supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment)

            val inflater = navHostFragment.navController.navInflater

            val graph: NavGraph = inflater.inflate(R.navigation.user_data_graph)

            navHostFragment.navController.graph = graph
        }
    }

}
