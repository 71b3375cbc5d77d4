/*
 * Runs the address step of a new card request as a bottom sheet. Back presses go to the view
 * model, which answers with one-shot events. One event closes the whole activity and the other
 * moves on to the success screen.
 */
package main.view.home.account.cards.newCardRequest.address

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import app.delivery.ErrorDialogs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import delivery.cards.CardDeliveryViewModel
import delivery.cards.PaymentTermsNavigation

class NewCardRequestAddressBottomSheet : ErrorDialogs() {

    /**
     * Built lazily with sheetParameter() passed to the Koin factory, so that call first runs when
     * initViews touches the view model.
     */
    private val viewModel by viewModel<CardDeliveryViewModel> {
        parametersOf(sheetParameter())
    }

    private fun initViews() {
        registerBackPressCallback {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {

        // Finishes the host activity instead of popping the back stack, so backing out leaves the
        // whole flow.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { requireActivity().finish() }

        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            findNavController()
                .navigate(PaymentTermsNavigation.toSuccessNewCardAction())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, which exists only once the view is created, so
        // these calls belong here.
        initViews()
        observeViewModel()
    }
}
