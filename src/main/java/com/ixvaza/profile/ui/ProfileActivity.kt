/*
 * Hosts the profile screen by inflating its view-binding layout, and supplies the intent builder
 * other code uses to launch it.
 */
package com.ixvaza.profile.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.profile.databinding.ProfileActivityBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ProfileActivityBinding

    companion object {
        /**
         * Each call returns a new builder already aimed at this activity; ToProfileNavigation
         * reaches it through its property getter.
         */
        fun getIntentBuilder(): IntentBuilder = ActivityIntentBuilder().apply {
            setClass(ProfileActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, since reading a lateinit property before assignment
        // throws.
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
