/*
 * Shows the welcome screen and forwards button taps to WelcomeViewModel, then reacts to its
 * navigation streams. A register event opens onboarding with UTM data from the arguments. Login
 * events and biometric success start the login activity for a result, and an OK result finishes
 * the host activity. On first creation, the argument flags set by newInstance can start
 * registration or authenticated login right away.
 */
package com.ixvaza.featureWelcome.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import authentication.view.MaterialAbstractLoginActivity
import com.ixvaza.featureOnboardingRegistrationWebviewPublic.OnBoardingNavigation
import com.ixvaza.featureWelcome.R
import com.ixvaza.featureWelcome.databinding.WelcomeLayoutBinding
import com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.platformservices.analytics.dynamic_link.getEndpointWithUTM
import com.ixvaza.security.level.model.BiometricsAuthDialog
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.view.extensions.setVisibility
import com.model.ixvaza.model.IxvazaConstants
import app.config.OnBoardingConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WelcomeFragment : Fragment() {

    private lateinit var binding: WelcomeLayoutBinding

    private val configProvider: OnBoardingConfiguration by inject()
    private val contextDispatcherBuilder: ContextDispatcherBuilder by inject()
    /**
     * This is a getter, not a stored value, so every read builds a new dispatcher. The view model
     * factory below reads it and passes it as a Koin parameter when the view model is first
     * created.
     */
    private val contextDispatcher: ContextDispatcher
        get() = contextDispatcherBuilder.create(
            BiometricsContext(this),
            biometricsAuthDialog = BiometricsAuthDialog(R.string.login)
        )

    private val viewModel: WelcomeViewModel by viewModel {
        parametersOf(contextDispatcher)
    }

    private val onBoardingNavigation: OnBoardingNavigation by inject()

    /**
     * Login is started for a result with LOGIN_REQ_CODE so that onActivityResult can close this
     * screen. The dynamic-link flag is always forwarded, defaulting to false, while the dynamic
     * link URL is copied only when the arguments hold that key.
     */
    private fun openLoginActivity(authentication: Boolean, biometricLogin: Boolean = false) {
        val intent = Intent(context, MaterialAbstractLoginActivity::class.java)
        intent.putExtra("KEY_AUTHENTICATION", authentication)
        intent.putExtra(BIOMETRIC_LOGIN, biometricLogin)
        arguments?.let {
            intent.putExtra(
                WelcomeActivity.IS_FROM_DYNAMIC_LINK,
                it.getBoolean(WelcomeActivity.IS_FROM_DYNAMIC_LINK, false)
            )

            val dynamicLinkUrlKey = IxvazaConstants.DYNAMIC_LINK_URL_KEY
            if (it.containsKey(dynamicLinkUrlKey))
                intent.putExtra(dynamicLinkUrlKey, it.getString(dynamicLinkUrlKey))
        }
        startActivityForResult(intent, LOGIN_REQ_CODE)
        TransitionHelper.forwardTransition(activity)
    }

    private fun setupClickListeners() {
        binding.register.setOnThrottledClickListener {
            viewModel.onRegister()
        }
        binding.alreadyRegistered.setOnThrottledClickListener {
            viewModel.onLogin()
        }
        // The canRegister observer also writes this visibility and keeps it hidden in this case.
        if (!configProvider.hasWelcomeView) {
            binding.register.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // The register host is combined with the fragment arguments, which carry the UTM
            // extras, before onboarding starts.
            navigateToRegisterWeb.observeAsEvent(viewLifecycleOwner) { direction ->
                val utmEndpoint = getEndpointWithUTM(direction.registerHost.host, arguments)
                startActivity(onBoardingNavigation.goToOnboarding(utmEndpoint, requireContext()))
                TransitionHelper.forwardTransition(activity)
            }
            navigateToLogin.observeAsEvent(viewLifecycleOwner) {
                openLoginActivity(authentication = false)
            }
            biometricAuthSucceeded.observeAsEvent(viewLifecycleOwner) {
                // Only a true value opens login with the biometric flag; false or null does
                // nothing.
                if (it == true) {
                    openLoginActivity(authentication = false, biometricLogin = true)
                }
            }
            canRegister.observeAsData(viewLifecycleOwner) { canRegister ->
                binding.register.setVisibility(canRegister && configProvider.hasWelcomeView)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful login closes the whole welcome activity. Any other request code or result
        // goes to the default handling.
        if (requestCode == LOGIN_REQ_CODE && resultCode == Activity.RESULT_OK) {
            requireActivity().finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelcomeLayoutBinding.inflate(inflater, container, false)

        binding.viewmodel = viewModel

        // Both calls use binding, so they must follow the inflate above, or the lateinit field
        // throws.
        observeViewModel()

        setupClickListeners()

        // On first creation only, an arrival from a dynamic link with no URL key starts
        // registration at once. The savedInstanceState check keeps this from repeating after
        // recreation.
        if (savedInstanceState == null && arguments != null
            && requireArguments().getBoolean(WelcomeActivity.IS_FROM_DYNAMIC_LINK, false)
            && !requireArguments().containsKey(IxvazaConstants.DYNAMIC_LINK_URL_KEY)
        ) {
            viewModel.onRegister()
        }

        // This check is independent of the block above. An authentication flag opens login in
        // authentication mode, so both blocks can run on the same first creation.
        if (savedInstanceState == null && arguments != null) {
            val isAuthentication = requireArguments().getBoolean(
                "KEY_AUTHENTICATION",
                false
            )
            if (isAuthentication) {
                openLoginActivity(authentication = true)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including each return from another activity.
        viewModel.logScreen()
    }

    companion object {
        const val LOGIN_REQ_CODE = 1

        const val CHROME_TABS_CUSTOM_CODE = 2

        const val TAG = "WelcomeFragment"
        const val BIOMETRIC_LOGIN = "BIOMETRIC_LOGIN"

        @JvmStatic
        fun newInstance(
            utmBundle: Bundle = Bundle(),
            isFromDynamicLink: Boolean = false,
            isAuthentication: Boolean = false
        ): WelcomeFragment {
            return WelcomeFragment().apply {
                // The passed bundle itself receives both flags and becomes the arguments, so the
                // caller's bundle is changed. With the default, a fresh bundle holds only these
                // two flags.
                arguments = utmBundle.apply {
                    putBoolean("KEY_AUTHENTICATION", isAuthentication)
                    putBoolean(WelcomeActivity.IS_FROM_DYNAMIC_LINK, isFromDynamicLink)
                }
            }
        }
    }

}
