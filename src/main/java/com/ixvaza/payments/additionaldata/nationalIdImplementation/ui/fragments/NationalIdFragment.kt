/*
 * Shows the national ID entry screen and hands the entered value back to the calling activity. The
 * minimum length is read from the host activity's intent and given to the Koin-created
 * NationalIdViewModel. The fragment binds that view model to the layout and opens the keyboard on
 * the input. When the view model signals success, the fragment sets the result intent and finishes
 * the activity.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

import com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding.NationalIdFragmentBinding
import com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.SoftKeyboardUtils

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NationalIdFragment : Fragment() {
    private lateinit var viewBinding: NationalIdFragmentBinding

    /**
     * Koin runs this lambda only when the view model is first created, which happens in
     * onCreateView, so the fragment is already attached and activity is available; parametersOf
     * passes the length to the view model's Koin definition.
     */
    private val viewModel: NationalIdViewModel by viewModel {
        val activityForIntent = activity
        val minLength = getMinLengthFromBundle(activityForIntent?.intent)
        parametersOf(minLength)
    }

    companion object {
        const val KEY_MIN_LENGTH = "com.ixvaza.key_min_length"
        /**
         * Returns 7 both when the intent is null and when it lacks the extra.
         */
        fun getMinLengthFromBundle(intent: Intent?): Int {
            return intent?.getIntExtra(
                KEY_MIN_LENGTH,
                7
            ) ?: 7
        }

        const val KEY_ENTERED_NATIONAL_ID = "com.ixvaza.national_id.entered_national_id"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        viewBinding = NationalIdFragmentBinding.inflate(inflater, container, false)
        // Ties LiveData in the layout bindings to the view's lifecycle, so they update while the
        // view is shown and stop once it is destroyed.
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

    private fun setupScreen() {
        activity?.let {
            it.setStatusBarColor()
            SoftKeyboardUtils.showSoftKeyboard(it, this, viewBinding.etDni)
            // Swallows back presses while this screen is shown
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            }
        }
    }

    private fun observeViewModel() {
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent().apply {
                putExtra(
                    KEY_ENTERED_NATIONAL_ID,
                    viewModel.nationalId.value
                )
            }
            activity?.let {
                // setResult must be called before finish, or the caller's contract would not
                // receive RESULT_OK and the ID.
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
                TransitionHelper.slideOverOutLeftTransition(it)
            }
        }
    }
}
