/*
 * Shows the installment choices for the InstallmentRequiredData found in the host activity's
 * intent, and returns the chosen installment to the caller. A Koin view model built with that data
 * feeds the adapter, and row taps and back presses are sent back to the view model. The view
 * model's navigation events then finish the activity: success sets a RESULT_OK intent carrying the
 * selection first, while back finishes without setting a result.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.payments.additionaldata.installmentsImplementation.R
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsFragmentBinding
import com.ixvaza.payments.additionaldata.installmentsImplementation.ui.adapters.InstallmentsAdapter
import com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentRequiredData
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class InstallmentsFragment : Fragment() {
    /**
     * Created lazily on first access, which happens in onCreateView, so the activity intent must
     * already hold the required data by then.
     */
    private val viewModel: InstallmentsViewModel by viewModel {
        parametersOf(getRequiredData(activity?.intent))
    }

    private lateinit var viewBinding: InstallmentsFragmentBinding
    private var adapter = InstallmentsAdapter()
    private var loadingView: LoadingViewInterface? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView runs before onViewCreated, so viewBinding is initialized before setupViews
        // uses it. Setting the view lifecycle owner lets data-bound layout expressions follow the
        // view's lifecycle.
        viewBinding = InstallmentsFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        viewModel.logScreen()
    }

    /**
     * Binds the view's components
     */
    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            root = viewBinding.clRoot,
            viewId = R.layout.transparent_loading,
            inflater = LayoutInflater.from(context)
        )

        viewBinding.installmentsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@InstallmentsFragment.adapter
        }

        adapter.setOnInstallmentSelectedListener { viewModel.onInstallmentSelected(it) }

        activity?.apply {
            setStatusBarColor()

            // Tied to the view lifecycle, so the callback is removed along with the view. It
            // replaces the default back handling and leaves it to the view model, through
            // navigateBack, to decide when the activity finishes.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
    }

    /**
     * Binds the view models's data
     */
    private fun observeViewModel() {
        viewModel.installments.observeAsEvent(owner = this) { installments ->
            adapter.setInstallments(installments)
        }

        viewModel.navigateBack.observeAsEvent(owner = this) {
            activity?.apply {
                finish()
                TransitionHelper.slideOverOutRightTransition(this)
            }
        }

        viewModel.navigateToSuccess.observeAsEvent(owner = this) { selectedInstallment ->
            Intent().apply {
                // selectedInstallment.data is stored under KEY_SELECTED_INSTALLMENT, the key that
                // ToInstallmentsNavigation.parseResult reads back as an Installment.
                putExtra(KEY_SELECTED_INSTALLMENT, selectedInstallment.data)
            }.also {

                activity?.apply {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                    TransitionHelper.slideOverOutLeftTransition(this)
                }
            }
        }
    }

    companion object {
        const val KEY_INSTALLMENTS_REQUIRED_DATA = "com.ixvaza.installments.installments_required_data"
        const val KEY_SELECTED_INSTALLMENT = "com.ixvaza.selected_installment"

        /**
         * The cast is to a non-null type, so a null intent or a missing extra makes it throw
         * instead of returning null. This failure appears when the view model is first created.
         */
        fun getRequiredData(intent: Intent?): InstallmentRequiredData =
            intent?.getSerializableExtra(
                KEY_INSTALLMENTS_REQUIRED_DATA
            ) as InstallmentRequiredData
    }
}
