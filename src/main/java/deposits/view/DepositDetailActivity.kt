package deposits.view

import androidx.fragment.app.Fragment
import app.deposit.Deposit
import app.login2.BaseSingleFragmentActivity
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.model.MaterialLoginData

/**
 * Shows one deposit's detail on its own screen. The deposit comes under "key_deposit_to_show";
 * without one the detail waits for a selection.
 */
class DepositDetailActivity : BaseSingleFragmentActivity() {

    override fun createFragment(loginData: MaterialLoginData): Fragment {
        val deposit = intent.getSerializableExtra("key_deposit_to_show") as? Deposit
        return if (deposit != null) {
            DepositDetailFragment.newInstanceWithDeposit(deposit, loginData)
        } else {
            DepositDetailFragment.newInstance(loginData)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        TransitionHelper.backwardTransition(this)
    }
}
