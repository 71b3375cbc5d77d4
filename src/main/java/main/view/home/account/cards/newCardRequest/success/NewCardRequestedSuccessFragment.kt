/*
 * Shows the success screen after a new card request and closes the hosting activity when the view
 * model signals that the flow is done. onCreateView inflates the layout and gives it the view
 * lifecycle and the view model. onViewCreated then sets up window-inset padding and the back-press
 * handler, and subscribes to finishDirection. A back press is only passed on to FinishViewModel,
 * and the activity finishes only when finishDirection emits, so the view model decides when to
 * leave.
 */
package main.view.home.account.cards.newCardRequest.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.ixvaza.mpossdk.databinding.NewCardRequestSuccessLayoutBinding
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import app.finish.FinishViewModel
import org.koin.android.ext.android.getKoinScope
import app.viewmodel3.ViewModelResolver

class NewCardRequestedSuccessFragment : Fragment() {

    /**
     * Assigned in onCreateView, so initViews and observeViewModel must run only from onViewCreated
     * onward; reading it earlier throws.
     */
    private lateinit var binding: NewCardRequestSuccessLayoutBinding

    // View model whose factory is resolved from the Koin scope of this fragment
    private val viewModel: FinishViewModel by run {
        // Neither the store nor the factory is looked up until viewModel is first read, which
        // first happens in onCreateView.
        val ownerProducer = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            FinishViewModel::class,
            { ownerProducer().viewModelStore },
            { ViewModelResolver.createFactory(ownerProducer(), FinishViewModel::class, null, null, null, scope) }
        )
    }

    private fun initViews() {
        // Insets are returned unconsumed so child views still receive them after the root takes
        // its top and bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            insets
        }
        registerBackPressCallback {
            // The handler does not close the screen itself; any exit follows from what the view
            // model emits on finishDirection.
            viewModel.onBackRequestedByUser()
        }
    }

    private fun observeViewModel() {
        // Using viewLifecycleOwner ties the subscription to the view, so a recreated view gets a
        // fresh observer instead of stacking old ones.
        viewModel.finishDirection.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewCardRequestSuccessLayoutBinding.inflate(inflater, container, false)
        // A lifecycle owner lets the layout's LiveData expressions on the view model update the
        // views while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

}
