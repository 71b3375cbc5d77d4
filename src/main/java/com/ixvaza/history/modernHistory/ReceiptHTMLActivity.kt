/*
 * Shows an HTML receipt, passed in the HTML_RECEIPT intent extra, inside a WebView, with a close
 * button that acts like Back. onCreate must inflate the binding first, because both
 * loadHtmlReceipt and setupCloseButton read the lateinit binding.
 */
package com.ixvaza.history.modernHistory

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ActivityReceiptHtmlactivityBinding

class ReceiptHTMLActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReceiptHtmlactivityBinding
    /**
     * A missing extra falls back to an empty string, so the WebView shows a blank page instead of
     * failing.
     */
    private fun getHtmlReceipt() = intent.getStringExtra(HTML_RECEIPT) ?: ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt_htmlactivity)
        loadHtmlReceipt()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadHtmlReceipt() {
        // A null base URL leaves relative links or resources in the receipt with nothing to
        // resolve against.
        binding.webview.loadDataWithBaseURL(
            null,
            getHtmlReceipt(),
            "text/html",
            "UTF-8",
            null
        )
    }

    companion object {
        const val HTML_RECEIPT = "html_receipt"
    }
}
