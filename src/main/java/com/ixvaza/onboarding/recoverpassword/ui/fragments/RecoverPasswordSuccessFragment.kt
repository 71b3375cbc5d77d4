/*
 * Shows the confirmation screen that follows a recovery request, with a view model seeded by the
 * email passed as a navigation argument. The binding receives the view model, and the fragment
 * reacts to two events from it. Back triggers the activity's back press, while continue closes the
 * hosting activity with a downward transition.
 */
package com.ixvaza.onboarding.recoverpassword.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordSuccessFragmentBinding
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RecoverPasswordSuccessFragment : Fragment() {

    private lateinit var viewBinding: RecoverPasswordSuccessFragmentBinding
    /**
     * Reads the fragment's arguments lazily on first use, which happens when the view model is
     * created in onCreateView.
     */
    private val args by navArgs<RecoverPasswordSuccessFragmentArgs>()
    private val viewModel: RecoverPasswordSuccessViewModel by viewModel {
        parametersOf(args.email)
    }

    private fun setupStatusBar() {
        activity?.apply {
            setStatusBarColor()
        }
    }

    private fun observeViewModel() {

        viewModel.navigateBack.observeAsEvent(this) {
            activity?.apply {
                onBackPressed()
            }
        }

        // finish ends the hosting activity, not just this fragment, so the whole recovery flow
        // closes. The transition helper is then called on that same activity.
        viewModel.continueRequest.observeAsEvent(this) {
            activity?.apply {
                finish()
                TransitionHelper.outToDownTransition(this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RecoverPasswordSuccessFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@RecoverPasswordSuccessFragment.viewModel
        }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, including returns to this screen.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBar()
        observeViewModel()
    }
}
