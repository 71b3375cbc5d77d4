/*
 * Hosts the send-receipt screen, whose creation only inflates and shows its view binding. It also
 * builds the intent that opens the screen with the receipt reference number attached.
 */
package com.ixvaza.payments.receipt.send.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentBuilder
import com.ixvaza.payments.receipt.send.databinding.SendReceiptActivityBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class SendReceiptActivity : AppCompatActivity() {

    private lateinit var binding: SendReceiptActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SendReceiptActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * The reference number is stored under this key in the bundle given to the intent builder,
         * so any code that reads it must use the same key.
         */
        private const val KEY_REF_NUMBER = "com.ixvaza.receipt.send.ref_number"

        fun getIntentBuilder(refNumber: String): IntentBuilder {
            return ActivityIntentBuilder()
                .apply {
                    setClass(SendReceiptActivity::class.java)
                    setData(Bundle().apply {
                        putString(KEY_REF_NUMBER, refNumber)
                    })
                }
        }
    }
}
