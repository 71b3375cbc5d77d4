/*
 * Hosts the national ID screen. Callers get an IntentBuilder from the companion, which targets
 * this activity and bundles the minimum length. onCreate only inflates the view-binding layout and
 * sets it as the content.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.result.IntentBuilder

import com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding.NationalIdActivityBinding
import com.ixvaza.payments.additionaldata.nationalIdImplementation.ui.fragments.NationalIdFragment
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class NationalIdActivity : AppCompatActivity() {
    private lateinit var binding: NationalIdActivityBinding

    companion object {

        fun getIntentBuilder(minLength: Int?): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(NationalIdActivity::class.java)
                val data = Bundle().apply {
                    // A null length falls back to 7, the same default NationalIdFragment uses when
                    // it reads KEY_MIN_LENGTH, so both sides agree when no value is given.
                    putInt(NationalIdFragment.KEY_MIN_LENGTH, minLength ?: 7)
                }
                setData(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NationalIdActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
