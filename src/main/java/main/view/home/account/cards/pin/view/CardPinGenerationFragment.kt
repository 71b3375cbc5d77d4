/*
 * Runs a card PIN screen in three steps, OldPin, NewPin and NewPinRepeat, whose logic lives in
 * PinChangeViewModel. The fragment creates the view model from the nav args and binds it to the
 * layout. It then observes the error, step, loading, back, success and close-request streams and
 * updates the views for each. On each step change it picks the title and content texts and slides
 * the PIN input left or right, using lastPinState to tell the direction. Back and success both end
 * the same way: during onboarding they navigate to the card details, and otherwise they pop the
 * back stack.
 */
package main.view.home.account.cards.pin.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardPinFragmentLayoutBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.setEndListenerOnce
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setStatusBarColor
import app.cardpin.CardDirections
import app.cardpin.CardPinGenerationFragmentArgs
import app.cardpin.PinChangeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import phone.PhoneIntents
import app.pin.PinError
import app.pin.PinStep

internal class CardPinGenerationFragment : Fragment() {
    /**
     * The parameters read args lazily, so the view model must not be touched before the fragment
     * has its arguments; its first use is in onCreateView.
     */
    private val viewModel: PinChangeViewModel by viewModel {
        parametersOf(args.isPinGeneration, args.cardId)
    }
    private val args by navArgs<CardPinGenerationFragmentArgs>()

    private lateinit var viewBinding: CardPinFragmentLayoutBinding
    /**
     * This stays 0 until the first global layout, so a slide run before then only fades the input
     * in place.
     */
    private var pinWidth = 0f
    /**
     * This is null on the first step emission, so the initial step shows without any slide.
     */
    private var lastPinState: PinStep? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = CardPinFragmentLayoutBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // The inset pass requested here is dispatched later, so the listener set at the end of
        // this method still receives it.
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()

        // Back presses go to the view model instead of popping the screen; the fragment only
        // leaves when navigateBack or success fires.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backRequestedByUser()
        }

        // The pin input slides by the width of the screen content
        viewBinding.root.runOnceOnGlobalLayout {
            pinWidth = it.width.toFloat()
        }

        // The root is padded by the system bars, and the insets are returned unconsumed so that
        // child views can still read them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view: View, insets: WindowInsetsCompat ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            insets
        }
    }

    fun observeViewModel() {
        // PinsDontMatch is shown inline and None clears it. Every other error opens a warning
        // dialog, and its buttons report the outcome back with onErrorConfirmed or
        // onErrorDismissed.
        viewModel.error.observeAsData(this) { error ->
            when (error.type) {
                PinError.None -> {
                    viewBinding.tvError.visibility = View.GONE
                    viewBinding.pinInput.isInErrorMode = false
                }
                PinError.PinsDontMatch -> {
                    viewBinding.tvError.setText(R.string.card_pin_error_pins_dont_match)
                    viewBinding.tvError.visibility = View.VISIBLE
                    viewBinding.pinInput.isInErrorMode = true
                }
                PinError.PinForgotten -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(R.string.card_pin_forgotten_title)
                    .setContentText(R.string.card_pin_forgotten_content)
                    .addButton(R.string.contact, GenericAlertDialog.ButtonStyle.NORMAL) {
                        // The external contact is opened first, and only then is the error
                        // reported as confirmed.
                        openWhatsApp()
                        viewModel.onErrorConfirmed(error.type)
                    }
                    .addButton(R.string.close, GenericAlertDialog.ButtonStyle.DISMISS) {
                        viewModel.onErrorDismissed(error.type)
                    }
                    .build(requireContext())
                    .show()
                else -> {
                    // If the error has no message, the generic fallback string is shown.
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(error.message ?: getString(R.string.error_inesperado))
                        .addButton(R.string.ok, GenericAlertDialog.ButtonStyle.NORMAL) {
                            viewModel.onErrorConfirmed(error.type)
                        }
                        .build(requireContext())
                        .show()
                }
            }
        }

        // The title depends only on the args, but it is reset on every step together with the
        // content text.
        viewModel.state.observeAsData(this) { state ->
            viewBinding.tvTitle.setText(getTitleRes())
            viewBinding.tvContent.setText(getContentTextRes(state))

            // Moving forward (OldPin to NewPin, NewPin to NewPinRepeat) exits left, and moving
            // backward exits right. For example, going from NewPinRepeat to NewPin calls
            // animateExitRight, while going from NewPin to NewPin does nothing.
            when (state) {
                PinStep.OldPin -> {
                    if (lastPinState == PinStep.NewPin) animateExitRight()
                    viewBinding.bForgot.visibility = View.VISIBLE
                }
                PinStep.NewPin -> {
                    // The next button's text is set only here, so it keeps this text on later
                    // steps.
                    viewBinding.bNext.setText(R.string.action_continue)
                    when (lastPinState) {
                        PinStep.OldPin -> animateExitLeft()
                        PinStep.NewPinRepeat -> animateExitRight()
                        else -> {}
                    }
                    viewBinding.bForgot.visibility = View.GONE
                }
                PinStep.NewPinRepeat -> {
                    if (lastPinState == PinStep.NewPin) animateExitLeft()
                    viewBinding.bForgot.visibility = View.GONE
                }
            }
            lastPinState = state
        }

        // While loading, the input is disabled, the keyboard is hidden and the button shows
        // progress; when loading ends, the button is reset.
        viewModel.loading.observeAsData(this) { loading ->
            viewBinding.pinInput.isEnabled = !loading
            if (loading) {
                activity?.hideSoftKeyboard()
                viewBinding.bNext.startProgress()
            } else {
                viewBinding.bNext.reset()
            }
        }

        viewModel.navigateBack.observeAsEvent(this) {
            // This path asserts that cardId is non-null whenever the screen comes from onboarding.
            if (args.isFromOnboarding) {
                val action = CardDirections.pinGenerationToDetails(args.cardId!!)
                findNavController().navigate(action)
            } else {
                findNavController().popBackStack()
            }
        }

        viewModel.success.observeAsEvent(this) {
            // Navigation waits for the button's completion callback, so the finished progress is
            // visible before the screen leaves.
            viewBinding.bNext.completeProgress {
                if (args.isFromOnboarding) {
                    val action = CardDirections.pinGenerationToDetails(args.cardId!!)
                    findNavController().navigate(action)
                } else {
                    findNavController().popBackStack()
                }
            }
        }

        // A dialer for the support number is opened only while the fragment has a context and
        // createDialIntent returns an intent.
        viewModel.closeRequests.observeAsEvent(this) {
            context?.let {
                PhoneIntents.createDialIntent(getString(R.string.supportPhone), it)?.let { intent ->
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Onboarding takes precedence, so a first-time flow shows its own title even when
     * isPinGeneration is also true.
     */
    private fun getTitleRes(): Int = when {
        args.isFromOnboarding -> R.string.card_pin_generation_first_time_title
        args.isPinGeneration -> R.string.card_pin_generation_title
        else -> R.string.card_pin_change_title
    }

    /**
     * OldPin has a single text, while the two new-PIN steps choose an onboarding or a regular
     * variant.
     */
    private fun getContentTextRes(state: PinStep) = when (state) {
        PinStep.OldPin -> R.string.card_pin_old_content
        PinStep.NewPin -> when {
            args.isFromOnboarding -> R.string.card_pin_generation_first_time_content
            else -> R.string.card_pin_generation_content
        }
        PinStep.NewPinRepeat -> when {
            args.isFromOnboarding -> R.string.card_pin_rewrite_first_time_content
            else -> R.string.card_pin_rewrite_content
        }
    }

    /**
     * The input slides out to the right by pinWidth while fading out, then jumps to -pinWidth and
     * slides back to 0 while fading in, so it appears to re-enter from the left. With pinWidth
     * 1080 it moves 0 to 1080, jumps to -1080, then returns to 0, each phase taking 100 ms.
     */
    private fun animateExitRight() {
        val input = viewBinding.pinInput
        val animator = input.animate().translationX(pinWidth).alpha(0f).setDuration(100L)
        animator.setEndListenerOnce {
            input.setTranslationX(-pinWidth)
            input.animate().translationX(0f).alpha(1f).setDuration(100L)
        }
    }

    /**
     * This mirrors animateExitRight: the input exits to the left by pinWidth and re-enters from
     * the right.
     */
    private fun animateExitLeft() {
        val input = viewBinding.pinInput
        val animator = input.animate().translationX(-pinWidth).alpha(0f).setDuration(100L)
        animator.setEndListenerOnce {
            input.setTranslationX(pinWidth)
            input.animate().translationX(0f).alpha(1f).setDuration(100L)
        }
    }

    private fun openWhatsApp() {
        // The view intent carries an https URI whose path is the contact phone resource plus fixed
        // query parameters; if no activity can handle it, a long toast is shown instead.
        val sendIntent = Intent(Intent.ACTION_VIEW)
        val uri = with(Uri.Builder()) {
            scheme("https")
            authority("wa.me")
            appendPath(getString(R.string.phone_contact))
            appendQueryParameter("text", "")
            appendQueryParameter("type", "phone_number")
            appendQueryParameter("app_absent", "0")
            build()
        }
        sendIntent.data = uri
        try {
            startActivity(sendIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.whatapp_not_installed), Toast.LENGTH_LONG).show()
        }
    }
}
