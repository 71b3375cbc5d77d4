/*
 * Runs a screen for creating or editing one discount. The login data and the optional existing
 * discount go to a DiscountViewModel built in onCreate. onCreateView binds the inflated layout to
 * that view model and observes its amount text, save and delete results, loading flag and error
 * message. The Save action and the overflow Delete item call into the view model, and its results
 * close the host activity with an Intent result. onCreate must run first because the options menu
 * and the view both read the lateinit viewModel.
 */
package inventory.discount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.discount.DiscountViewModel
import app.discount.DiscountViewModelFactory
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.MaterialDiscountEditBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingPopUp
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_ITEM
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_MATERIAL_LOGIN_DATA
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialLoginData

class MaterialDiscountEditFragment : Fragment() {
    private lateinit var loadingPopUp: LoadingPopUp
    private lateinit var loginData: MaterialLoginData
    private lateinit var viewModel: DiscountViewModel

    private lateinit var binding: MaterialDiscountEditBinding

    companion object {
        private const val TAG = "MaterialCreateEditDiscountFragment"
        private const val DISCOUNT_DELETED_KEY = "KEY_DISCOUNT_DELETED"

        /**
         * The caller reads this boolean extra in the result Intent to tell a deletion from a save.
         */
        fun getDiscountDeletedKey(): String {
            return DISCOUNT_DELETED_KEY
        }

        fun getFragmentTag(): String {
            return TAG
        }

        /**
         * A null discount leaves KEY_ITEM out of the bundle, so onCreate passes null to the view
         * model factory.
         */
        fun newInstance(loginData: MaterialLoginData, discount: MaterialDiscount?): Fragment {
            val arguments = Bundle()
            arguments.putSerializable(KEY_MATERIAL_LOGIN_DATA, loginData)

            if (discount != null)
                arguments.putSerializable(KEY_ITEM, discount)

            val fragment = MaterialDiscountEditFragment()
            fragment.arguments = arguments

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is never called and neither Save nor Delete appears.
        setHasOptionsMenu(true)

        // Arguments must come from newInstance: requireArguments throws when none are set, and the
        // non-null cast throws when the login data is absent.
        loginData = requireArguments().getSerializable(KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        val viewModelFactory = DiscountViewModelFactory(
                loginData, requireContext().resources, requireArguments().getSerializable(KEY_ITEM) as MaterialDiscount?)
        // The provider is keyed on this fragment, so a configuration change reuses the existing
        // view model and the factory only runs on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DiscountViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val actionButton = createActionButton()
        // The item carries a custom action view, so taps reach the button's own click listener
        // rather than onOptionsItemSelected.
        val saveMenuItem = menu.add(0, R.id.action_change_password, 0, R.string.Guardar)
        saveMenuItem.setActionView(actionButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        // Delete is offered only when the view model already holds a discount, and
        // SHOW_AS_ACTION_NEVER keeps it in the overflow menu.
        if (viewModel.getDiscountLiveData()!!.value != null) {
            val discountView = createActionButton() as TextView
            discountView.setText(getString(R.string.Eliminar))
            menu.add(0, R.id.actionmode_delete, 0, R.string.Eliminar)
                    .setActionView(discountView)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.material_discount_edit, container, false)

        // setupFocusListener reads viewModel.mValueTV, so it has to run after bindView has
        // received the root view.
        viewModel.bindView(rootView)
        setupLoadingPopUp(inflater)
        setupFocusListener()

        binding = MaterialDiscountEditBinding.bind(rootView)
        // Without a lifecycle owner, the layout's binding expressions would not follow LiveData
        // changes.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel

        viewModel.amountHolder.amountValue.text.observe(viewLifecycleOwner, object: Observer<String> {
            // Skips the change produced by the formatting itself
            private var ignoreNextChange = false

            override fun onChanged(charSequence: String) {
                if (!ignoreNextChange) {
                    // Enabled custom amount means a currency value, otherwise the text is treated
                    // as a percentage.
                    if (viewModel.getCustomAmountEnabled().value!!)
                        viewModel.formatAsCurrency()
                    else
                        viewModel.formatAsPercentage()

                    ignoreNextChange = true
                }
                else {
                    ignoreNextChange = false
                }
            }
        })

        // A successful save and a delete both end the activity. Save returns the saved discount,
        // and delete returns the deletion flag.
        viewModel.saveResult.observe(this) { data: MaterialDiscount? -> finishWithResult(data) }
        viewModel.deleteResult.observe(this) { finishWithDeletedResult() }
        viewModel.getLoading().observe(viewLifecycleOwner, Observer { isLoading: Boolean? -> onLoadingChanged(isLoading!!) })
        viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer { message -> showToastMessage(message )})

        return rootView
    }

    private fun setupLoadingPopUp(inflater: LayoutInflater) {
        // The host activity's layout must contain a FrameLayout with id main_frame, where the
        // loading popup is attached.
        val rootLayout: FrameLayout = requireActivity().findViewById(R.id.main_frame)
        loadingPopUp = LoadingPopUp(inflater, rootLayout)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading)
            loadingPopUp.show()
        else
            loadingPopUp.hide()
    }

    private fun showToastMessage(message: String?) {
        Toast.makeText(context, viewModel.getErrorMessage().value, Toast.LENGTH_LONG).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up passes null, so the activity finishes without setting a result here.
            android.R.id.home -> {
                finishWithResult(null)
                true
            }
            R.id.actionmode_delete -> {
                viewModel.deleteDiscount()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun createActionButton(): Button {
        // The view is inflated without a parent because the menu item, not a layout, hosts it.
        val actionButton: Button = layoutInflater.inflate(R.layout.actionbar_button, null).findViewById(R.id.action_bar_button)
        val context = context
        if (context != null) {
            // The typeface is set only while the fragment has a context, and the button keeps its
            // default font otherwise.
            actionButton.typeface = TypefaceProvider.getTypeface(context, 4)
        }
        actionButton.text = getString(R.string.Guardar).uppercase()
        actionButton.setTextColor(ResourcesCompat.getColor(resources, R.color.z_white, null))
        actionButton.setOnClickListener {
            onActionButtonClick(it)
        }
        return actionButton
    }

    private fun onActionButtonClick(view: View) {
        viewModel.saveDiscount()
    }

    private fun setupFocusListener() {
        viewModel.mValueTV.onFocusChangeListener = View.OnFocusChangeListener {
            view, hasFocus -> onFocusChanged(view, hasFocus)
        }
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Leaving the value field clears its hint.
            viewModel.mValueTV.hint = ""
        }
    }

    /**
     * Only a non-null discount is returned as a RESULT_OK extra, and the activity finishes in both
     * cases.
     */
    private fun finishWithResult(discount: MaterialDiscount?) {
        discount?.let {
            val data = Intent()
            data.putExtra(KEY_ITEM, it)
            requireActivity().setResult(Activity.RESULT_OK, data)
        }
        requireActivity().finish()
        TransitionHelper.outToDownTransition(requireActivity())
    }

    private fun finishWithDeletedResult() {
        val data = Intent()
        data.putExtra(DISCOUNT_DELETED_KEY, true)
        // The deleted discount is sent along with the flag, so the caller knows which item was
        // removed.
        data.putExtra(KEY_ITEM, viewModel.getDiscountLiveData()!!.value)
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
        TransitionHelper.outToDownTransition(requireActivity())
    }
}
