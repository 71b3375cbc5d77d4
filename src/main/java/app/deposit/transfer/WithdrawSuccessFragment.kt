/*
 * Shows a transfer's outcome from a TransferState passed in the fragment arguments: newInstance
 * stores it in a Bundle, args reads it back lazily, and Koin builds TransferViewModel with it. The
 * layout binds to that view model, and the observers react to its loading flag, back navigation,
 * transfer data and id event by toggling an overlay, finishing the activity, writing the amount or
 * opening JalvoNoActivity.
 */
package app.deposit.transfer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.WithdrawSuccessFragmentLayoutBinding
import com.ixvaza.utils.BindingAdapterUtils
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import main.view.home.account.jalvono.view.JalvoNoActivity
import main.view.home.account.transfer.model.TransferState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WithdrawSuccessFragment : Fragment() {

    companion object Factory {

        private const val TRANSFER_SUCCESS = "TRANSFER_SUCCESS"

        /**
         * A missing key yields null, and the cast to a non-null TransferState then throws, so the
         * fragment must be created through newInstance.
         */
        private fun parseArgs(args: Bundle): TransferState =
            args.getSerializable(TRANSFER_SUCCESS) as TransferState

        fun newInstance(transferSuccess: TransferState): WithdrawSuccessFragment {
            val bundle = Bundle()
            bundle.putSerializable(TRANSFER_SUCCESS, transferSuccess)

            val fragment = WithdrawSuccessFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Lazy, so the Bundle is read only on first use, after newInstance has set arguments;
     * requireArguments throws if none exist.
     */
    private val args: TransferState by lazy { parseArgs(requireArguments()) }

    /**
     * The first access to viewModel also triggers the lazy args read.
     */
    private val viewModel: TransferViewModel by viewModel { parametersOf(args) }

    private lateinit var binding: WithdrawSuccessFragmentLayoutBinding

    private lateinit var loadingView: LoadingViewInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tied to this fragment's lifecycle, so the system back press goes to the view model only
        // while the fragment exists.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backRequested()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = WithdrawSuccessFragmentLayoutBinding.inflate(inflater, container, false)
        // Needed so LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: showLoading uses the lateinit loadingView, and LiveData can deliver its
        // current value as soon as it is observed.
        setupLoadingView()
        observeViewModel()
    }

    private fun showLoading(show: Boolean) {
        if (show) loadingView.show() else loadingView.hide()
    }

    private fun setupLoadingView() {
        loadingView = OverlayLoadingViewHelper(
            root = binding.clRoot,
            viewId = R.layout.dialog_loading,
            inflater = LayoutInflater.from(context),
        )
        // Throws IllegalArgumentException if the fragment was created without arguments.
        require(arguments != null)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, ::showLoading)

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.transferStateLive.observeAsData(viewLifecycleOwner) {
            BindingAdapterUtils.setTextAmount(binding.tvAmount, it.transaction.total, false)
        }

        viewModel.idEvent.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent(context, JalvoNoActivity::class.java).apply {
                val extras = JalvoNoActivity.buildArguments(it.data)
                putExtras(extras)
            }

            // The activity is finished first, then the new one is started from it and the forward
            // transition is applied.
            requireActivity().finish()
            startActivity(intent)
            TransitionHelper.forwardTransition(requireActivity())
        }
    }

}
