/*
 * Supplies the fragments for the three self-management web views by calling each fragment's
 * newInstance factory, so callers of SelfManagmentNavigation never reference the concrete fragment
 * classes.
 */
package com.ixvaza.selfManagment.navigation

import androidx.fragment.app.Fragment
import com.ixvaza.featureSelfManagmentPublic.SelfManagmentNavigation
import com.ixvaza.selfManagment.ui.deposits.view.DepositsUrlFragment
import com.ixvaza.selfManagment.ui.lendings.view.LendingsFragment
import com.ixvaza.selfManagment.ui.suppliersPayment.view.SuppliersPaymentFragment

/**
 * Every call returns a new fragment instance, and nothing is cached here.
 */
class ToSelfManagmentNavigation : SelfManagmentNavigation {
    override fun getSuppliersPaymentWebviewFragment(): Fragment {
        return SuppliersPaymentFragment.newInstance()
    }

    override fun getDepositsWebviewFragment(): Fragment {
        return DepositsUrlFragment.newInstance()
    }

    override fun getLendingsWebviewFragment(): Fragment {
        return LendingsFragment.newInstance()
    }
}
