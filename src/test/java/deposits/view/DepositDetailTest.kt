package deposits.view

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.deposit.Deposit
import app.deposits2.LoginViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.DepositDetailBinding
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/**
 * A deposit's detail: its layout, inflated through DataBindingUtil with the view model the detail
 * screen binds (app.deposits2.LoginViewModel, given the deposit), shows the deposit's amounts under
 * their labels, the total as received once the deposit is paid, and hides the date of a blocked
 * deposit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositDetailTest {

    private val pesos = MaterialCurrency("032", "$")

    private fun deposit(status: Deposit.DepositStatus) = Deposit(
        9, null, Date(), Date(), MaterialMoney(1000.0, pesos), MaterialMoney(1121.0, pesos), MaterialMoney(1000.0, pesos),
        MaterialMoney(100.0, pesos), MaterialMoney(21.0, pesos), null, null, null, null, null, null, status
    )

    private fun show(deposit: Deposit): DepositDetailBinding {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val loginData = Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
            if (method.name == "getLoginData") MutableLiveData<Any>() else null
        } as LoginDataService
        val viewModel = LoginViewModel(loginData)
        val binding = DataBindingUtil.inflate<DepositDetailBinding>(LayoutInflater.from(activity), R.layout.deposit_detail, null, false).apply {
            lifecycleOwner = activity
            this.viewModel = viewModel
        }
        viewModel.submitDeposit(deposit)
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun aPaidDepositShowsItsAmountsAndTheTotalReceived() {
        val binding = show(deposit(Deposit.DepositStatus.SUCCESS))

        assertEquals("Total recibido", binding.totalDetail.label.text.toString())
        assertTrue(binding.totalDetail.value.text.toString(), "1.000" in binding.totalDetail.value.text || "1000" in binding.totalDetail.value.text)
        assertEquals("Comisión", binding.commissionDetail.label.text.toString())
        assertTrue(binding.commissionDetail.value.text.toString(), "100" in binding.commissionDetail.value.text && "-" in binding.commissionDetail.value.text)
        assertEquals(View.VISIBLE, binding.dateDetailLayout.visibility)
    }

    @Test
    fun aBlockedDepositIsStillToBeReceivedAndHidesItsDate() {
        val binding = show(deposit(Deposit.DepositStatus.BLOCKED))

        assertEquals("Total a recibir", binding.totalDetail.label.text.toString())
        assertEquals(View.GONE, binding.dateDetailLayout.visibility)
    }
}
