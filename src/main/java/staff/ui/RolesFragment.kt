/*
 * Shows a selectable list of roles and finishes the hosting activity once the user confirms or
 * leaves. The list, the current selection and two one-shot events all come from RolesViewModel,
 * which is built with the role id taken from the fragment arguments. Row taps, the done button,
 * the up arrow and system back are all forwarded to the view model. The fragment then reacts to
 * the view model's events, either returning the new role id as the activity result or closing with
 * a slide-down transition.
 */
package staff.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.RolesFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.model.IxvazaConstants
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.theme.TypefaceProvider
import java.util.Locale

class RolesFragment : Fragment() {
    companion object RolesFragmentFactory {
        /**
         * Stores the starting role id under KEY_ROLE_ID so the view model parameter below can read
         * it back from the arguments.
         */
        fun createFragment(roleId: Int): Fragment {
            val fragment = RolesFragment()
            val bundle = Bundle()
            bundle.putInt(IxvazaConstants.KEY_ROLE_ID, roleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: RolesFragmentBinding
    /**
     * Null reaches the view model only when there are no arguments at all; a missing key makes
     * getInt return 0 instead.
     */
    private val viewModel by viewModel<RolesViewModel> { parametersOf(arguments?.getInt(IxvazaConstants.KEY_ROLE_ID)) }


    private fun setupContent() {
        setupList()
        observeEvents()
    }

    /**
     * Inflates the button with no parent, so layout params from the XML root are not applied, and
     * shows its label in upper case using the default locale.
     */
    private fun createActionButton(@StringRes saveString: Int): Button {
        val saveActionButton =
            layoutInflater
                .inflate(R.layout.actionbar_button, null)
                .findViewById<Button>(R.id.action_bar_button)
        saveActionButton.setTypeface(
            TypefaceProvider.getTypeface(
                requireContext(),
                4
            )
        )
        saveActionButton.text = getString(saveString).uppercase(Locale.getDefault())

        ResourcesCompat.getColor(resources, R.color.z_white, null).let {
            saveActionButton.setTextColor(it)
        }

        return saveActionButton
    }

    private fun setupList() {
        val adapter = RoleAdapter()
        adapter.itemClickListener = {
            viewModel.selectRole(it)
        }

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        viewModel.subsidiaries.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }

        viewModel.selectedRole.observe(viewLifecycleOwner) {
            adapter.setSelectedRole(it)
        }
    }

    private fun observeEvents() {
        // Both events end the activity: one only finishes it, the other sets a result first.
        viewModel.finishEvent.observe(this) {
            closeWithTransition()
        }

        viewModel.errorCodeEvent.observe(this) {
            returnRoleId(it)
        }
    }

    private fun closeWithTransition() {
        activity?.finish()
        TransitionHelper.outToDownTransition(activity)
    }

    /**
     * The value is the newly selected role id posted by onDoneClicked, returned with RESULT_OK
     * under the same KEY_ROLE_ID key used for the argument.
     */
    private fun returnRoleId(errorCode: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra(IxvazaConstants.KEY_ROLE_ID, errorCode)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Routes back presses to the view model instead of letting the activity handle them
        // directly; the callback is bound to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            viewModel.onBackRequestedByUser()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the done button gets added.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val title = R.string.listo

        val done = createActionButton(title)
        done.setOnClickListener {
            viewModel.onDoneClicked()
        }

        // With a custom action view, clicks go to the button's own listener rather than to
        // onOptionsItemSelected.
        menu.add(Menu.NONE, R.id.action_done, Menu.NONE, title).setActionView(done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RolesFragmentBinding.inflate(inflater, container, false)
        // The lifecycle owner lets LiveData expressions in the layout update; setupContent must
        // run after inflation because it uses binding.list.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupContent()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves the same as system back.
        if (android.R.id.home == item.itemId) {
            viewModel.onBackRequestedByUser()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
