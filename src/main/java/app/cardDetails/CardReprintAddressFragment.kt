/*
 * Collects a postal address for a card reprint and returns it to the calling activity. The layout
 * is bound to a Koin-provided LocationFormViewModel, and the fragment mostly reacts to what that
 * model emits. Country, province and city pickers form a chain: a choice made in one picker is
 * passed to the model, which then publishes the options for the next picker. A continue event puts
 * the address into an OK result and closes the activity. A back press closes it without setting a
 * result. Errors appear as warning dialogs.
 */
package app.cardDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.location4.ErrorKind
import app.location4.LocationFormViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardReprintAddressFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.SoftKeyboardUtils
import com.model.ixvaza.model.Address
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardReprintAddressFragment : Fragment() {

    /**
     * Assigned in onCreateView, so observeViewModel and initViews may only run after it, as they
     * do from onViewCreated.
     */
    private lateinit var viewBinding: CardReprintAddressFragmentBinding
    private val viewModel: LocationFormViewModel by viewModel()

    companion object {
        fun newInstance() = CardReprintAddressFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = CardReprintAddressFragmentBinding.inflate(inflater, container, false)
        // Data binding gets the model and the view lifecycle owner, so LiveData-bound fields in
        // the layout stop updating once the view is destroyed.
        viewBinding.apply {
            viewModel = this@CardReprintAddressFragment.viewModel
            lifecycleOwner = this@CardReprintAddressFragment.viewLifecycleOwner
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackHandler()
        observeViewModel()
        initViews()
    }

    /**
     * The continue request reaches the model only while the fragment has an activity. Otherwise
     * the tap is silently dropped.
     */
    private fun onContinueClicked(view: View) {
        activity?.let {
            SoftKeyboardUtils.hideSoftKeyboard(it)
            viewModel.onContinueRequested()
        }
    }

    private fun initViews() {
        viewBinding.bContinue.setOnClickListener { onContinueClicked(it) }
    }

    private fun setupBackHandler() {
        requireActivity().setStatusBarColor()

        // This replaces the default back behaviour. The model decides what happens and answers
        // through navigateBack. Tying the callback to viewLifecycleOwner removes it when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {

            navigateBack.observeAsEvent(viewLifecycleOwner) {
                finishActivity()
            }

            continueEvent.observeAsEvent(viewLifecycleOwner) {
                // The result must be set before finish, so the caller receives RESULT_OK with the
                // address under "ADDRESS_EXTRA".
                requireActivity().setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra("ADDRESS_EXTRA", it.getAddress()) }
                )
                finishActivity()
            }

            // With three countries the picker is shown. With exactly one, that country is chosen
            // for the user, which still drives the province list.
            locationList.observeAsData(viewLifecycleOwner) { countries ->
                if (countries.size > 1) {
                    bindLocationPicker(
                        countries,
                        viewBinding.etCountry,
                        getString(R.string.Pais)
                    ) { selected -> viewModel.setPrimaryLocation(selected) }
                    viewBinding.groupCountryInput.isVisible = true
                } else {
                    // A single country is selected automatically and its picker is hidden
                    viewModel.setPrimaryLocation(countries.first())
                    viewBinding.groupCountryInput.isVisible = false
                }
            }

            // The option lists are off by one level: choosing from primaryLocationOptions
            // (provinces) calls setSecondaryLocation. Each emission rebinds the field with the new
            // list.
            primaryLocationOptions.observeAsData(viewLifecycleOwner) { provinces ->
                bindLocationPicker(
                    provinces,
                    viewBinding.etProvince,
                    getString(R.string.provincia)
                ) { selected -> viewModel.setSecondaryLocation(selected) }
            }

            secondaryLocationOptions.observeAsData(viewLifecycleOwner) { cities ->
                bindLocationPicker(
                    cities,
                    viewBinding.etCity,
                    getString(R.string.Ciudad)
                ) { selected -> viewModel.setTertiaryLocation(selected) }
            }

            error.observeAsEvent(viewLifecycleOwner) { errorHolder ->
                when (errorHolder.type) {
                    ErrorKind.Primary, ErrorKind.Secondary,
                    ErrorKind.Remote -> {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .apply {
                                setContentText(
                                    errorHolder.description ?: getString(R.string.error_inesperado)
                                )
                                errorHolder.message?.let { setTitle(it) }
                                addButton(
                                    R.string.understood,
                                    GenericAlertDialog.ButtonStyle.NORMAL
                                ) {
                                    onErrorNotResolved(errorHolder)
                                }
                            }.build(requireContext()).show()
                    }
                    null -> Unit
                }
            }

        }
    }

    private fun bindLocationPicker(
        locationsLists: List<Address.LocationElement>,
        editText: EditText,
        selectionTitle: String,
        onLocationSelected: (Address.LocationElement) -> Unit
    ) {
        // An empty list clears the listener, so tapping the field does nothing. Otherwise the list
        // captured here is what the dialog offers until the next rebind replaces the listener.
        if (locationsLists.isEmpty()) {
            editText.setOnClickListener(null)
        } else {
            editText.setOnClickListener {
                showLocationDialog(
                    locationsLists,
                    selectionTitle,
                    onLocationSelected,
                    it
                )
            }
        }
    }

    private fun showLocationDialog(
        locationsLists: List<Address.LocationElement>,
        selectionTitle: String,
        onLocationSelected: (Address.LocationElement) -> Unit,
        it: View
    ) {
        activity?.let {
            it.hideSoftKeyboard()
        }

        val builder = AlertDialog.Builder(requireContext()).apply { setTitle(selectionTitle) }

        // Names are mapped in order, so the dialog's index "which" points at the same element of
        // locationsLists. For example, which=2 selects the third location.
        val options = locationsLists.map { list -> list.name }

        builder.setItems(
            options.toTypedArray()
        ) { dialog, which ->
            if (which >= 0 && which < locationsLists.size) {
                val selectedItem = locationsLists[which]
                onLocationSelected(selectedItem)
            }
            dialog.dismiss()
        }
        builder.show()
    }

    private fun finishActivity() {
        requireActivity().finish()
        // The transition is applied right after finish, while the fragment is still attached, so
        // requireActivity does not throw here.
        TransitionHelper.outToDownTransition(requireActivity())
    }
}
