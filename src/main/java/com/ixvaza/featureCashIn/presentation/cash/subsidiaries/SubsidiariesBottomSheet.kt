/*
 * Bottom sheet for the cash-in subsidiaries view. Through Koin it shares the hosting activity's
 * CashInWithCashViewModel and binds that view model into the layout. Each subsidiary-locations URL
 * event the view model emits becomes a browser launch with slide animations.
 */
package com.ixvaza.featureCashIn.presentation.cash.subsidiaries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvaza.featureCashIn.R
import com.ixvaza.featureCashIn.databinding.FragmentCashInSubsidiariesBinding
import com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubsidiariesBottomSheet : BottomSheetDialogFragment() {

    /**
     * The view model is activity-scoped, so the sheet sees the same state and triggers as other
     * screens of that activity.
     */
    private val viewModel: CashInWithCashViewModel by sharedViewModel()
    private lateinit var viewBinding: FragmentCashInSubsidiariesBinding

    private fun observeViewModel() {
        with(viewModel) {
            // Registered from onViewCreated against viewLifecycleOwner, which is only available
            // once the view exists.
            navigateToSubsidiaryLocationsURL.observeAsEvent(viewLifecycleOwner) {
                WebLinkUtil.openWebSite(
                    it.url,
                    requireContext(),
                    R.anim.layout_in_left,
                    R.anim.layout_out_to_left_middle,
                    R.anim.layout_in_from_left_middle,
                    R.anim.layout_out_right
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = FragmentCashInSubsidiariesBinding.inflate(inflater, container, false).apply {
            // Setting a lifecycle owner lets the layout's LiveData-backed bindings update.
            lifecycleOwner = this@SubsidiariesBottomSheet
            // Fills the layout variable of the same name, so the layout's bindings can call the
            // shared view model.
            viewModel = this@SubsidiariesBottomSheet.viewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
