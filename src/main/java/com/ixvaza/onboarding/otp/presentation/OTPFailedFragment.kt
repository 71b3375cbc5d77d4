/*
 * Renders the OTP failed view bound to OTPFailedViewModel, loads the user's profile picture, and
 * routes back presses through the view model. onCreateView inflates and binds the layout.
 * onViewCreated then registers the back callback and the observers, because both need
 * viewLifecycleOwner, which exists only once the view has been created. A back press goes to the
 * view model, and its navigateBack event then finishes the hosting activity.
 */
package com.ixvaza.onboarding.otp.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.onboarding.otp.R
import com.ixvaza.onboarding.otp.databinding.FragmentOtpFailedBinding
import com.ixvaza.viewutils.extensions.setStatusLight
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel

class OTPFailedFragment: Fragment() {

    private lateinit var viewBinding: FragmentOtpFailedBinding


    private val viewModel: OTPFailedViewModel by viewModel()

    private fun registerBackCallback() {
        activity?.apply {
            setStatusLight()
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
            // recreated view does not stack duplicates.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.navigateBack
                .observeAsEvent(viewLifecycleOwner) {
                    requireActivity().finish()
                }
        // Each profile image URL event is loaded into the image view without a fade, and the
        // placeholder shows until the image arrives.
        viewModel.profileImage.observeAsEvent(viewLifecycleOwner) {
                Picasso.get()
                        .load(it)
                        .noFade()
                        .placeholder(R.drawable.otp_user_placeholder)
                        .into(viewBinding.ivProfileImage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentOtpFailedBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@OTPFailedFragment.viewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        observeViewModel()
    }
}
