/*
 * Drives the card activation screen: the binding exposes the Koin-provided view model to the
 * layout, and the fragment reacts to the view model's streams. Loading toggles progress on the
 * next button, and lookup errors open a warning dialog whose dismissal reports the result back to
 * the view model. A card result navigates to the PIN notice once the button's progress completes,
 * and a back request pops the cards graph or closes the activity. System back presses are routed
 * to the view model instead of being handled directly.
 */
package main.view.home.account.cards.activation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cardactivation.CardActivationViewModel
import cardactivation.ProcessCallback
import app.card2.CardLookupResult
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardActivationFragmentLayoutBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CardActivationFragment : Fragment() {
    private val viewModel by viewModel<CardActivationViewModel>()

    private lateinit var viewBinding: CardActivationFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = CardActivationFragmentLayoutBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views; without
        // it, data-bound expressions would not refresh.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }

    private fun setupView() {
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backRequestedByUser()
        }
        // Keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            view.updatePadding(
                top = insets.systemWindowInsetTop,
                bottom = insets.systemWindowInsetBottom
            )
            // The insets are returned unconsumed, so child views still receive them after the root
            // has padded itself.
            insets
        }
    }

    private fun showCardNotFoundDialog(){
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setContentText(getString(R.string.card_activation_not_found))
            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                // Dismissing the dialog reports the same result type that opened it back to the
                // view model, so the view model can react to it.
                viewModel.onCardLookupResult(CardLookupResult.CardNumberDoesNotExist)
            }
            .build(requireContext())
            .show()
    }

    private fun showErrorDialog(message: String?){
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setContentText(message ?: getString(R.string.error_inesperado))
            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                viewModel.onCardLookupResult(CardLookupResult.Other)
            }
            .build(requireContext())
            .show()
    }

    fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner){
            if (it) viewBinding.bNext.startProgress() else viewBinding.bNext.reset()
        }
        viewModel.error.observeAsData(viewLifecycleOwner){
            when(it.type){
                CardLookupResult.CardNumberDoesNotExist -> showCardNotFoundDialog()
                CardLookupResult.Other -> showErrorDialog(it.message)
                else -> {}
            }
        }
        viewModel.cardNavigation.observeAsEvent(viewLifecycleOwner){
            viewBinding.bNext.completeProgress {
                // Navigation waits until the button's completion animation ends, then passes the
                // card id on to the PIN notice destination.
                findNavController().navigate(ProcessCallback.cardActivationToPinNotice(it.id))
            }
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner){
            // popBackStack returns false when nothing is left to pop in this navigation host, so
            // the activity itself is closed.
            if (!findNavController().popBackStack()) activity?.finish()
        }
    }

}
