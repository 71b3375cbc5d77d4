/*
 * Shows the printer instructions screen by inflating its view-binding layout, while the companion
 * builds the launch IntentBuilder that targets this activity with the bottom-dismiss flag.
 */
package com.ixvaza.platformservices.printer.instructions.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentBuilder
import com.ixvaza.platformservices.printer.instructions.databinding.PrinterInstructionsActivityBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class PrinterInstructionsActivity : AppCompatActivity() {

    private lateinit var binding: PrinterInstructionsActivityBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView uses its root, and reading the
        // lateinit field before this line throws.
        binding = PrinterInstructionsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    companion object {
        /**
         * The package-style prefix keeps this key distinct from other keys in the same bundle.
         */
        private const val KEY_SHOW_BOTTOM_DISMISS = "com.ixvaza.platform-services.printer.instructions.show_bottom_dismiss"
        fun getIntentBuilder(showBottomDismiss: Boolean): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(PrinterInstructionsActivity::class.java)
                // The data Bundle holds only the flag; for example, getIntentBuilder(true) stores
                // true under KEY_SHOW_BOTTOM_DISMISS.
                setData(
                    Bundle().apply {
                        putBoolean(KEY_SHOW_BOTTOM_DISMISS, showBottomDismiss)
                    }
                )
            }
        }
    }

}
