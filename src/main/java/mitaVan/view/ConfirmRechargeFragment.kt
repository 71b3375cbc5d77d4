/*
 * Confirmation screen for a recharge payment. It builds a RechargePaymentViewModel from the
 * navigation arguments (company, account id, amount), binds it to the layout and reacts to its
 * LiveData. Loading drives the confirm button's progress state, and an error shows an alert.
 * Success replaces the hosting activity with the success activity, and goBackEvent pops the
 * navigation stack. Observers are registered in onViewCreated, so binding is already set by
 * onCreateView when they fire.
 */
package mitaVan.view

import app.alerts.showMessageAlert
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentConfirmRechargeBinding
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import navigation.BackPressListener
import app.navigation.ConfirmRechargeFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.payments.RechargePaymentViewModel

class ConfirmRechargeFragment : Fragment(), BackPressListener {

    val args: ConfirmRechargeFragmentArgs by navArgs()

    /**
     * The lambda reads args only when viewModel is first accessed, and that happens in
     * onCreateView, so the fragment must already have its navigation arguments.
     */
    private val viewModel: RechargePaymentViewModel by viewModel {
        parametersOf(args.company, args.accountId, args.amount)
    }

    private lateinit var binding: FragmentConfirmRechargeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmRechargeBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        return binding.root
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeViewModel()
		setupToolbar()
	}

    private fun setLoading(isLoading: Boolean) {
        // While a request runs the button shows progress; reset returns it to its idle state.
        if (isLoading) binding.confirmButton.startProgress() else binding.confirmButton.reset()
    }

    private fun setupToolbar() {
        // The host activity is cast to AppCompatActivity, so any other host throws
        // ClassCastException here.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

            supportActionBar?.setTitle(this@ConfirmRechargeFragment.getString(R.string.confirmacion))
        }
    }

    private fun navigateToSuccess(result: CompanySuccessPayment) {
        // Navigation runs inside the completion callback, so the success screen opens only after
        // the button finishes its progress animation.
        binding.confirmButton.completeProgress {
            activity?.let {
                val intent = Intent(it, CompaniesFlowSuccessActivity::class.java)
                intent.putExtras(CompaniesFlowSuccessActivity.buildArguments(args.company, result, args.loginData, args.garlaNorData))
                // The current activity is finished so that back from the success screen does not
                // return to this confirmation.
                it.finish()
                startActivity(intent)
                TransitionHelper.inToUpTransition(it)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { loading -> setLoading(loading) }
        viewModel.success.observe(this) { navigateToSuccess(it) }
        viewModel.error.observe(this) { showError(it) }
        viewModel.goBackEvent.observe(this) {
            findNavController().popBackStack()
        }
        viewModel.rechargeCompany.observe(this) { company ->
            company.placeholder?.let {
                binding.accountIdLabel.text = getString(R.string.racharge_company_placeholder, it)
            } ?: run {
                binding.accountIdLabel.setText(R.string.tarjeta)
            }
        }
    }

    private fun showError(error: String) {
        showMessageAlert(error)
    }

    override fun onBackPressed() {
        // Back does not pop directly; the view model decides, and the pop happens in the
        // goBackEvent observer.
        viewModel.goBack()
    }
}
