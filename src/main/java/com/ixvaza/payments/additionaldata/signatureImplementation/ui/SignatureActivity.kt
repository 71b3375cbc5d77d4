/*
 * Hosts the signature screen, and its onCreate only inflates the activity layout through view
 * binding. The companion builds the intent that opens the screen and carries the
 * SignatureRequiredData under the key that SignatureFragment.getRequiredData looks up.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.payments.additionaldata.signatureImplementation.databinding.SignatureActivityBinding
import com.ixvaza.payments.additionaldata.signatureImplementation.ui.fragments.SignatureFragment
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureRequiredData
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class SignatureActivity : AppCompatActivity() {

    private lateinit var binding: SignatureActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignatureActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun getIntentBuilder(data: SignatureRequiredData): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setData(Bundle().apply {
                    // This key must match the one getRequiredData reads from the activity intent,
                    // or its non-null assertion throws when the fragment creates its view model.
                    putSerializable(SignatureFragment.SIGNATURE_REQUIRED_DATA, data)
                })
                setClass(SignatureActivity::class.java)
            }
        }
    }
}
