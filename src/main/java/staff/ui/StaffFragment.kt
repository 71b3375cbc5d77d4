/*
 * The form gets its view model from Koin with the staff id read from the arguments and binds it to
 * the layout. Taps on the role and subsidiary rows go to the view model, whose events open the
 * picker screens for a result. onActivityResult hands the answers back to the view model by
 * request code. The done action calls save, and the success event finishes the activity with
 * RESULT_OK. Loading shows an overlay, and errors of type Other show a warning dialog.
 */
package staff.ui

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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.EditCreateStaffFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.model.ixvaza.model.IdentifiedName as SubsidiaryIdentification
import com.model.ixvaza.model.IxvazaConstants
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import staff.v2.editionCreation.RolesActivity
import staff.v2.editionCreation.StaffSubsidiariesActivity
import java.util.Locale

/**
 * The staff form: creates a staff user, or edits the one whose id is passed. The role and the
 * subsidiaries are chosen on their own screens, whose results come back to the view model.
 */
class StaffFragment : Fragment() {

    companion object {
        /**
         * These codes tell onActivityResult which picker answered. Results with any other code are
         * ignored.
         */
        private const val ROLE_REQUEST = 2
        private const val SUBSIDIARIES_REQUEST = 3

        /** The key under which the staff list (StaffListFragment.getKey()) reads the email. */
        private const val ACTIVATION_EMAIL_KEY = "KEY_EMAIL_TO_SEND_ACTIVATION"

        /**
         * A null id puts no key in the bundle. For example, newInstance(null) gives an empty
         * bundle, and the view model receives null.
         */
        fun newInstance(staffId: Int?): Fragment = StaffFragment().apply {
            arguments = Bundle().apply {
                staffId?.let { putInt(IxvazaConstants.KEY_STAFF_USER_ID, it) }
            }
        }

        fun fragmentTag(): String = "StaffFragment"
    }

    private lateinit var binding: EditCreateStaffFragmentBinding
    private lateinit var loadingPopUp: LoadingViewInterface

    /**
     * A missing id means creation.
     */
    private val viewModel: StaffFormViewModel by viewModel {
        // The containsKey check is needed because getInt returns 0 for a missing key, which would
        // turn a creation into an edit of id 0.
        val staffId = arguments?.takeIf { it.containsKey(IxvazaConstants.KEY_STAFF_USER_ID) }
            ?.getInt(IxvazaConstants.KEY_STAFF_USER_ID)
        parametersOf(staffId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu never runs and the form has no done button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditCreateStaffFragmentBinding.inflate(inflater, container, false)
        // The layout's bindings observe the view model's LiveData through this owner; without it
        // the bound fields would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        loadingPopUp = OverlayLoadingViewHelper(binding.clRoot, R.layout.dialog_loading, inflater)

        binding.roleLayout.root.setOnClickListener { viewModel.emitRoleId() }
        binding.subsidiaryLayout.root.setOnClickListener { viewModel.emitSubsidiaries() }
        observeViewModel()
        return binding.root
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed; the
        // next onCreateView registers them again.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) loadingPopUp.show() else loadingPopUp.hide()
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error.getType() == ErrorInfo.ErrorType.Other) {
                showWarningDialog(error.getMessage() ?: getString(R.string.error_inesperado)) {
                    viewModel.clearError(error)
                }
            }
        }
        viewModel.roleEvent.observe(this) { roleId ->
            val intent = Intent(context, RolesActivity::class.java)
            // The picker receives the current role id; its choice comes back under ROLE_REQUEST.
            intent.putExtra(IxvazaConstants.KEY_ROLE_ID, roleId)
            startActivityForResult(intent, ROLE_REQUEST)
            TransitionHelper.inToUpTransition(activity)
        }
        viewModel.subsidiariesEvent.observe(this) { subsidiaries ->
            val intent = Intent(context, StaffSubsidiariesActivity::class.java)
            // The list is copied into an ArrayList because the extra must be Serializable.
            intent.putExtra(IxvazaConstants.KEY_SUBSIDIARIES, ArrayList(subsidiaries))
            startActivityForResult(intent, SUBSIDIARIES_REQUEST)
            TransitionHelper.inToUpTransition(activity)
        }
        // A created user gets an activation email: the list shows where it went.
        viewModel.successEvent.observeAsEvent(this) { address ->
            val result = Intent()
            // When the address has no email the extra is left out, and the activity still finishes
            // with RESULT_OK.
            address.email?.let { result.putExtra(ACTIVATION_EMAIL_KEY, it) }
            activity?.setResult(Activity.RESULT_OK, result)
            activity?.finish()
            TransitionHelper.outToDownTransition(activity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val title = R.string.listo
        val done = layoutInflater.inflate(R.layout.actionbar_button, null)
            .findViewById<Button>(R.id.action_bar_button)
        done.typeface = TypefaceProvider.getTypeface(requireContext(), 4)
        // The label is uppercased with the device's default locale.
        done.text = getString(title).uppercase(Locale.getDefault())
        done.setTextColor(ResourcesCompat.getColor(resources, R.color.z_white, null))
        done.setOnClickListener { viewModel.save() }

        // The button is set as the item's action view, so its own listener calls save; a tap on it
        // does not reach onOptionsItemSelected.
        menu.add(Menu.NONE, R.id.action_done, Menu.NONE, title).setActionView(done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the activity without calling setResult.
        if (android.R.id.home == item.itemId) {
            activity?.finish()
            TransitionHelper.outToDownTransition(activity)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result or one without data is dropped, and the form keeps its values.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // A missing role id extra reads as 0.
            ROLE_REQUEST -> viewModel.selectRoleById(data.getIntExtra(IxvazaConstants.KEY_ROLE_ID, 0))
            // The as? cast yields null for a missing extra or one of another type, and
            // setSubsidiaries is then skipped.
            SUBSIDIARIES_REQUEST -> (data.getSerializableExtra(IxvazaConstants.KEY_SUBSIDIARIES) as? List<SubsidiaryIdentification>)
                ?.let { viewModel.setSubsidiaries(it) }
        }
    }
}
