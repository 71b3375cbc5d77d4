/*
 * Shows the delivery status of a pending card using CardsViewModel and turns the view model's
 * signals into UI actions. onCreateView inflates and binds the layout. onViewCreated then builds
 * the loading overlay, inset padding and back-press forwarding before it subscribes to the view
 * model, so mLoadingView exists before the loading observer uses it. The loading flag shows or
 * hides the overlay, and navigateBack pops back with a slide-down transition. backState opens the
 * cards screen, and supportInfoState opens the phone dialer with the support number.
 */
package main.view.home.account.cards.pending.deliveryStatus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import cards.CardsDirections
import cards.CardsViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentDeliveryStatusBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import org.koin.android.ext.android.getKoinScope
import app.viewmodel3.ViewModelResolver

class DeliveryStatusFragment : Fragment() {
    private lateinit var mViewBinding: FragmentDeliveryStatusBinding

    // View model whose factory is resolved from the Koin scope of this fragment
    private val viewModel: CardsViewModel by run {
        val ownerProducer = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            CardsViewModel::class,
            { ownerProducer().viewModelStore },
            { ViewModelResolver.createFactory(ownerProducer(), CardsViewModel::class, null, null, null, scope) }
        )
    }

    /**
     * Created in setupViews; the loading observer depends on that order, because reading the field
     * before it is assigned throws.
     */
    private lateinit var mLoadingView: LoadingViewInterface

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentDeliveryStatusBinding.inflate(inflater, container, false)
        mViewBinding.viewModel = viewModel
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        mLoadingView =
            OverlayLoadingViewHelper(mViewBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context))
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.root) { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            insets
        }
        registerBackPressCallback {
            // A back press only notifies the view model; navigation happens only when backState or
            // navigateBack later emits.
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) {
            if (it) mLoadingView.show() else mLoadingView.hide()
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish {
                // Supplies the slide-down exit transition for the hosting activity to
                // popBackStackOrFinish.
                TransitionHelper.outToDownTransition(requireActivity())
            }
        }
        viewModel.backState.observeAsEvent(viewLifecycleOwner) {
            // Goes to the cards destination through the generated CardsDirections action instead
            // of popping the back stack as navigateBack does.
            findNavController().navigate(CardsDirections.toCards())
        }
        viewModel.supportInfoState.observeAsEvent(viewLifecycleOwner) {
            // For example, a phoneToDialIn of 123 gives tel:123; ACTION_DIAL opens the dialer with
            // that number filled in and needs no call permission, and the user still places the
            // call.
            val phoneUrl = String.format("tel:%s", it.content.phoneToDialIn)
            val uri: Uri = Uri.parse(phoneUrl)
            startActivity(Intent(Intent.ACTION_DIAL, uri))
        }
    }
}
