package com.ixvaza.payments.receipt.share.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentBuilder
import com.ixvaza.payments.receipt.share.databinding.ReceiptShareActivityBinding
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.ui.fragments.ReceiptShareFragment
import com.utils.ixvaza.architecture.ActivityIntentBuilder

/**
 * A [AppCompatActivity] subclass that serves as the host class for receipt sharing.
 * To launch this activity, utilize the [getIntentBuilder] function to obtain the
 * appropriate intent builder.
 * */
class ReceiptShareActivity : AppCompatActivity() {

    private lateinit var binding: ReceiptShareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReceiptShareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * The request goes under ReceiptShareFragment.RECEIPT_SHARE_REQUEST, the key the fragment
         * reads back from this activity's intent. Renaming either side breaks the lookup. The
         * request must be Serializable to go in the Bundle.
         */
        fun getIntentBuilder(receiptShareRequest: ReceiptShareRequest): IntentBuilder =
            ActivityIntentBuilder().apply {
                setClass(ReceiptShareActivity::class.java)
                setData(Bundle().apply {
                    putSerializable(ReceiptShareFragment.RECEIPT_SHARE_REQUEST, receiptShareRequest)
                })
            }
    }
}
