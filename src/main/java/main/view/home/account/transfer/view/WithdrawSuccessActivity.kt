/*
 * Hosts one fragment that shows a completed withdrawal, built from a TransferState carried in the
 * launching intent as a serializable extra. Callers build that extra with createArgs, and onCreate
 * reads it back under the same key.
 */
package main.view.home.account.transfer.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.deposit.transfer.WithdrawSuccessFragment
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import main.view.home.account.transfer.model.TransferState

class WithdrawSuccessActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        setStatusBarColor()
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)
        // After recreation the fragment manager restores the tagged fragment itself, so the
        // fragment is created only on first launch and the intent is not read again.
        if (supportFragmentManager.findFragmentByTag("FRAGMENT_TAG") == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container, WithdrawSuccessFragment.newInstance(readTransferSuccess(intent)), "FRAGMENT_TAG")
                commit()
            }
        }
    }

    companion object {

        private fun readTransferSuccess(intent: Intent): TransferState {
            // The extra must be present and must be a TransferState; otherwise the cast throws.
            return intent.getSerializableExtra("TRANSFER_SUCCESS") as TransferState
        }

        fun createArgs(transferSuccess: TransferState): Bundle {
            return Bundle().apply {
                putSerializable("TRANSFER_SUCCESS", transferSuccess)
            }
        }
    }
}
