/*
 * Shows the amount to sign for and a signature pad, and closes the host activity with RESULT_OK
 * when the view model emits navigateToSuccess. Koin builds the view model lazily from the
 * SignatureRequiredData in the host activity's intent, so the fragment must be attached when the
 * view model is first used in onCreateView. onViewCreated then wires the clear button, blocks back
 * presses, shows the formatted amount and starts observing. onResume logs the screen each time the
 * fragment resumes.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.payments.additionaldata.signatureImplementation.R
import com.ixvaza.payments.additionaldata.signatureImplementation.databinding.SignatureFragmentBinding
import com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureRequiredData
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import money.MoneyConverter2

class SignatureFragment : Fragment() {

    /**
     * The parameter block runs on first access, so the intent is read only when onCreateView binds
     * the view model.
     */
    private val viewModel by viewModel<SignatureViewModel> {
        parametersOf(getRequiredData(activity?.intent))
    }

    private val formatter: MoneyConverter2 by inject()
    private lateinit var viewBinding: SignatureFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SignatureFragmentBinding.inflate(inflater, container, false)
        // Binding the view lifecycle owner lets data-binding expressions observe LiveData from the
        // view model while the view exists.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun finishWithSuccess() {
        // If the fragment is detached, this does nothing. Otherwise it sets RESULT_OK, plays the
        // slide-out transition and then finishes the activity.
        activity?.run {
            setResult(Activity.RESULT_OK)
            TransitionHelper.slideOverOutLeftTransition(this)
            finish()
        }
    }

    private fun initViews() {
        viewBinding.clearSignatureImageView.setOnClickListener {
            viewBinding.signatureView.clear()
        }
        activity?.let {
            it.setStatusBarColor()
            // An enabled callback that does nothing, so back presses are ignored on this screen
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            }
        }
        showAmount()
    }

    private fun showAmount(){
        // The amount is formatted with its currency. When isNegativeAmount is true, the formatted
        // text is put into the negativeAmount string resource with a leading space added.
        viewBinding.amountTV.text = formatter.convertToStringWithCurrency(viewModel.amount).let {
            if (viewModel.isNegativeAmount)
                getString(R.string.negativeAmount, " $it")
            else
                it
        }
    }

    private fun observeViewModel(){
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            finishWithSuccess()
        }
    }

    companion object {
        const val SIGNATURE_REQUIRED_DATA = "required_data"
        fun getRequiredData(intent: Intent?): SignatureRequiredData {
            // This throws NullPointerException if the intent is null or has no extra under the
            // key. It throws ClassCastException if the extra is of another type.
            return (intent?.getSerializableExtra(SIGNATURE_REQUIRED_DATA) as SignatureRequiredData?)!!
        }
    }
}
