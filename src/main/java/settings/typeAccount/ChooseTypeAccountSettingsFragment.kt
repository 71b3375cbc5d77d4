/*
 * Shows a payment account summary for the login data passed in the arguments, and reacts to the
 * view model's live data streams: loading state, errors, web links, account info results,
 * close-account prompts and back navigation. onCreateView binds the view model and sends system
 * back presses to it. onViewCreated registers the observers, and onStart asks the view model to
 * load the account. Leaving the screen finishes the host activity rather than popping the
 * fragment.
 */
package settings.typeAccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.account.CloseActionType
import app.account2.AccountSelectionViewModel
import app.bitmap.BitmapUtils
import navigation.BackPressListener
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ChooseTypeAccountSettingsFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingPopUp
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.transitionBackward
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure
import settings.accountInfo.view.AccountInfoActivity

class ChooseTypeAccountSettingsFragment : Fragment(), BackPressListener {

    companion object {

        /**
         * Stores the login data under the shared key so fromBundle can read it back when the view
         * model is first created.
         */
        fun newInstance(materialLoginData: MaterialLoginData): Fragment {
            val args = Bundle().apply {
                putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData)
            }
            return ChooseTypeAccountSettingsFragment().apply {
                arguments = args
            }
        }

        // Throws if the arguments do not carry the login data
        private fun fromBundle(args: Bundle?): MaterialLoginData {
            return args?.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        }
    }

    /**
     * Koin builds the view model lazily with the login data and resources. The first access
     * happens in onCreateView, so the arguments from newInstance must already be set by then.
     */
    private val viewModelLazy: Lazy<AccountSelectionViewModel> = viewModel {
        parametersOf(fromBundle(arguments), resources)
    }

    private lateinit var loadingView: LoadingPopUp
    private lateinit var binding: ChooseTypeAccountSettingsFragmentBinding

    private fun getViewModel(): AccountSelectionViewModel {
        return viewModelLazy.value
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. This must
     * run after onCreateView, because the lateinit binding and loadingView are used here.
     */
    private fun observeViewModel() {

        getViewModel().hostUrl.observe(viewLifecycleOwner) {
            WebLinkUtil.openWebSite(
                it, context,
                R.anim.layout_in_left, R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle, R.anim.layout_out_right
            )
        }

        getViewModel().loading.observe(viewLifecycleOwner) {
            if (it) loadingView.show()
            else loadingView.hide()
        }

        // Only IOFailure errors show a dialog and all other failure types are ignored. The exit
        // button passes the same error back to onErrorNotResolved.
        getViewModel().error.observeAsEvent(viewLifecycleOwner) { resultError ->
            when (resultError.type) {

                is ApiFailure.IOFailure -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(
                        resultError.message
                            ?: getString(R.string.generic_dialog_error_title)
                    )
                    .setContentText(resultError.description ?: "")
                    .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                        getViewModel().onErrorNotResolved(resultError)
                    }
                    .build(requireContext()).show()
                else -> Unit
            }
        }

        getViewModel().accountSummary.observe(viewLifecycleOwner) {
            // A null summary leaves the current views unchanged.
            it ?: return@observe
            binding.apply {
                accountName.text = getViewModel().nameText
                accountDescription.text = getViewModel().formattedDescription
                accountImageView.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), getViewModel().drawableRes)
                )
                // The binding's viewmodel was set in onCreateView to the same instance
                // getViewModel returns, so the non-null assertion holds while the view exists.
                if (viewmodel!!.isWalletAvailable) {
                    BitmapUtils.tintImageView(
                        accountImageView,
                        ResourcesCompat.getColor(resources, R.color.primary, null)
                    )
                }
            }
        }

        // Each payment result event opens AccountInfoActivity with the account info as extras,
        // then plays the upward transition on the host activity.
        getViewModel().paymentResult.observeAsEvent(viewLifecycleOwner) { result ->
            val activity = requireActivity()
            val intent = Intent(activity.applicationContext, AccountInfoActivity::class.java).apply {
                putExtras(AccountInfoActivity.toBundle(result.accountInfo))
            }
            startActivity(intent)
            TransitionHelper.inToUpTransition(activity)
        }


        // The first button is labelled with the direction's name and runs its action. The stay
        // button only dismisses the dialog.
        getViewModel().closeAccountDirection.observeAsEvent(viewLifecycleOwner) { direction ->
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.CUSTOM)
                .setLogo(R.drawable.ic_alert)
                .setTitle(direction.title)
                .setContentText(direction.message)
                .addButton(direction.name, GenericAlertDialog.ButtonStyle.NORMAL) {
                    performAction(direction.type, direction.phone, direction.link)
                }
                .addButton(getString(R.string.stay), GenericAlertDialog.ButtonStyle.DISMISS)
                .build(requireContext()).show()
        }

        // The event reuses onBackPressed, so every way of leaving ends in the same finish and
        // transition.
        getViewModel().navigateBack.observeAsEvent(viewLifecycleOwner) {
            onBackPressed()
        }
    }

    /**
     * Finishes the whole host activity and plays the backward transition, instead of popping this
     * fragment off a back stack.
     */
    override fun onBackPressed() {
        requireActivity().run {
            finish()
            transitionBackward()
        }
    }

    /**
     * DIAL opens the dialer with a tel: URI built from the phone number. Every other action type
     * opens the link with ACTION_VIEW.
     */
    private fun performAction(action: CloseActionType, phone: String?, link: String?) {
        when (action) {
            CloseActionType.DIAL -> {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(intent)
            }
            else -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(link)
                }

                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ChooseTypeAccountSettingsFragmentBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets binding expressions observe the view model's live data.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = getViewModel()
        // System back presses go to backRequested rather than closing the screen directly. The
        // callback is removed along with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            getViewModel().backRequested()
        }

        // The loading popup is attached inside the binding's frameLayout, and the loading observer
        // shows or hides it.
        loadingView = LoadingPopUp(inflater, binding.frameLayout)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from AccountInfoActivity reloads the account.
        getViewModel().loadPaymentAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
