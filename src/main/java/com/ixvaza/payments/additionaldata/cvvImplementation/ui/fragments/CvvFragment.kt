/*
 * Runs the CVV entry screen. The CVV length is computed from the host activity's intent and passed
 * to the Koin view model as a parameter. The view model's cvvLength then picks the card image and
 * the highlighted hint. Typing reports only emptiness to the view model, and its navigation events
 * close the activity, with the CVV returned on success.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvaza.payments.additionaldata.cvvImplementation.R
import com.ixvaza.payments.additionaldata.cvvImplementation.databinding.CvvFragmentBinding
import com.ixvaza.payments.additionaldata.cvvImplementation.model.CardBrandClassifier
import com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel
import com.ixvaza.payments.additionaldata.cvvPublic.model.CvvCardData
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.extensions.addOnTextChangedListener
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.SoftKeyboardUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment usado para introducir el CVV de una tarjeta.
 */
class CvvFragment : Fragment() {

    private lateinit var viewBinding: CvvFragmentBinding
    private val viewModel: CvvViewModel by viewModel { parametersOf(getCvvLength(activity?.intent)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = CvvFragmentBinding.inflate(inflater, container, false)

        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        observeViewModel()
    }

    private fun highlightText(textContainer: String, textToColor: String): Spannable {
        val spannableText = SpannableStringBuilder(textContainer)
        // Precondition: textToColor must occur in textContainer, and only its first occurrence is
        // colored.
        val start = textContainer.indexOf(textToColor)

        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.uikit_primary_40)),
            start, start + textToColor.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spannableText
    }

    private fun updateCardImage(cvvLength: Int) {
        // Only length 4 swaps the image; any other length keeps the drawable set in the layout.
        when (cvvLength) {
            AMERICAN_EXPRESS_CVV_LENGTH -> viewBinding.ivCvvCard.setImageResource(R.drawable.card_amex_cvv)
        }
    }

    private fun setupPinInput() {
        // The CVV later returned on success is read from viewModel.cvv, not from this listener.
        viewBinding.pinInput.addOnTextChangedListener { _, inputText ->
            viewModel.onTextChanged(inputText.isNotEmpty())
        }
    }

    private fun updateCvvHint(cvvLength: Int) {
        var amountOfNumbers = getString(R.string.cvv_length_three_numbers)
        val inputText: String

        // Length 4 formats cvv_input_detail_front with the four-digit phrase. Every other length
        // formats cvv_input_detail_back with the three-digit phrase, and that inserted phrase is
        // the part that gets colored.
        if (cvvLength == 4) {
            amountOfNumbers = getString(R.string.cvv_length_four_numbers)
            inputText = getString(R.string.cvv_input_detail_front, amountOfNumbers)
        } else {
            inputText = getString(R.string.cvv_input_detail_back, amountOfNumbers)
        }

        val spannableText = highlightText(inputText, amountOfNumbers)
        viewBinding.tvCvvInputDetail.setText(spannableText)
    }

    private fun setupScreen() {
        activity?.let {
            it.setStatusBarColor()
            SoftKeyboardUtils.showSoftKeyboard(it, viewBinding.pinInput)

            // The callback is bound to the view lifecycle, so it is removed with the view, and
            // back presses go through the view model.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }

        updateCardImage(viewModel.cvvLength)
        updateCvvHint(viewModel.cvvLength)
        setupPinInput()
    }

    private fun observeViewModel() {
        // This path finishes without setResult, so the caller's parseResult finds no CVV and
        // returns an error.
        viewModel.navigateBack.observeAsEvent(this) {
            activity?.run {
                finish()
                TransitionHelper.slideOverOutRightTransition(this)
            }
        }

        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            // If cvv.value is null, the extra reads back as null and the caller gets an error
            // result.
            val returnIntent = Intent().apply {
                putExtra(KEY_ENTERED_CVV, viewModel.cvv.value)
            }

            activity?.run {
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                TransitionHelper.slideOverOutLeftTransition(this)
            }
        }
    }

    companion object {
        /**
         * CARD_KEY carries the card into the activity, and KEY_ENTERED_CVV carries the CVV back
         * out.
         */
        const val CARD_KEY = "com.ixvaza.card"
        const val KEY_ENTERED_CVV = "com.ixvaza.cvv.entered_cvv"
        const val AMERICAN_EXPRESS_CVV_LENGTH = 4

        /**
         * Obtiene el largo del CVV de acuerdo al valor guardado en el intent ([CARD_KEY]).
         */
        fun getCvvLength(intent: Intent?): Int {
            // Example: maskedPan "3712 ****" gives 4, "4111 ****" gives 3. A null intent, extra or
            // maskedPan throws.
            val model = intent!!.getSerializableExtra(CARD_KEY) as CvvCardData
            val classifier = CardBrandClassifier()
            val maskedPan = model.maskedPan

            return classifier.getCvvLength(maskedPan!!)
        }
    }
}
