/*
 * Hosts the account info screen as a single fragment and passes it the subsidiary account that
 * callers put in the launch extras through toBundle.
 */
package settings.accountInfo.view

import android.content.Intent
import android.os.Bundle
import accountinfo.AccountInfoFragment
import androidx.fragment.app.Fragment
import com.ixvaza.viewutils.activity.SingleFragmentActivity
import com.model.ixvaza.model.SubsidiaryAccount

class AccountInfoActivity : SingleFragmentActivity() {
    override fun getFragment(): Fragment =
        AccountInfoFragment.newInstance(intent.extractSubsidiaryAccount())

    companion object {
        private const val SUBSIDIARY_ACCOUNT = "SUBSIDIARY_ACCOUNT"

        fun toBundle(subsidiaryAccount: SubsidiaryAccount): Bundle =
            Bundle().apply {
                putSerializable(SUBSIDIARY_ACCOUNT, subsidiaryAccount)
            }

        // The cast has no null check, so a launch without this extra fails with an exception when
        // the fragment is created.
        private fun Intent.extractSubsidiaryAccount() =
            getSerializableExtra(SUBSIDIARY_ACCOUNT) as SubsidiaryAccount
    }
}
