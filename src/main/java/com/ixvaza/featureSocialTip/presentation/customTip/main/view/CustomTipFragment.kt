/*
 * Shows the custom tip screen: a two-page ViewPager2 with tabs for percentage and amount, plus a
 * confirm button. The currency and tip configuration come lazily from navigation arguments and are
 * passed to a CustomTipViewModel obtained through Koin's sharedViewModel. The fragment sends the
 * button click to the view model and reacts to its events. It enables or disables the button, or
 * navigates to the tip fragment with the chosen amount. All setup runs in onViewCreated, after
 * onCreateView has inflated the binding.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.ixvaza.featureSocialTip.R
import com.ixvaza.featureSocialTip.databinding.FragmentCustomTipBinding
import com.ixvaza.featureSocialTip.presentation.customTip.main.adapter.TipTypePagerAdapter
import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.viewutils.extensions.disable
import com.ixvaza.viewutils.extensions.enable
import com.google.android.material.tabs.TabLayoutMediator
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class CustomTipFragment : Fragment() {

    /**
     * This is assigned in onCreateView. Reading it before then throws, so every use comes from
     * onViewCreated or later.
     */
    private lateinit var binding: FragmentCustomTipBinding
    private val navArgs: CustomTipFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read on first use, when the fragment is attached and its
     * arguments exist.
     */
    private val currency: MaterialCurrency by lazy { navArgs.materialCurrency }
    private val tipConfiguration: TipConfigurationModel by lazy { navArgs.tipConfigurationModel }

    // Shared with the hosting activity
    private val viewModel: CustomTipViewModel by sharedViewModel {
        // Koin uses these parameters only when it first creates the shared instance. Later lookups
        // return the existing view model unchanged.
        parametersOf(currency, tipConfiguration)
    }

    private fun navigateToTipFragment(money: MaterialMoney) {
        val navigation = CustomTipFragmentDirections.actionCustomTipFragmentToTipFragment()
        // The amount is set on the directions object after it is built, because it is not a
        // constructor argument of the action.
        navigation.customTipAmount = money
        findNavController().navigate(navigation)
    }

    private fun setupConfirmButton() {
        binding.customTipFBtnConfirmTip.setOnThrottledClickListener {
            // The click only asks the view model. Navigation happens later, when the navigateToTip
            // event reaches observeViewState.
            viewModel.navigateToTip()
        }
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        viewModel.enableConfirmButton.observeAsEvent(viewLifecycleOwner) {
            binding.customTipFBtnConfirmTip.enable()
        }
        viewModel.disableConfirmButton.observeAsEvent(viewLifecycleOwner) {
            binding.customTipFBtnConfirmTip.disable()
        }
        viewModel.navigateToTip.observeAsEvent(viewLifecycleOwner) {
            navigateToTipFragment(it.tipAmount)
        }
    }

    private fun setupTabs() {
        // The adapter must be set before TabLayoutMediator.attach(), which throws if the
        // ViewPager2 has no adapter. Each view gets its own adapter, tied to the view's lifecycle;
        // it uses childFragmentManager, so the pages belong to this fragment, not to its host.
        binding.customTipFVpTipType.adapter = TipTypePagerAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle
        )

        TabLayoutMediator(
            binding.customTipFTlTipType, binding.customTipFVpTipType
        ) { tab, position ->
            when (position) {
                // Labels and icons follow the adapter's order, so position 0 is the percentage
                // page and position 1 is the amount page.
                0 -> {
                    tab.text = getString(R.string.social_tip_percentage)
                    tab.icon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_percent)
                }

                1 -> {
                    tab.text = getString(R.string.social_tip_amount)
                    tab.icon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_money_symbol)
                }
            }
        }.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        observeViewState()
        setupConfirmButton()
    }

    companion object

}
