/*
 * Shows one subsidiary account and lets the user copy its CVU or alias. newInstance stores the
 * account in the arguments bundle, and the view model factory reads it back and passes it, wrapped
 * by ValueFactory.of, to SubsidiaryAccountViewModel. onCreateView binds the layout to that view
 * model. onViewCreated then sets up the toolbar and subscribes to two LiveData streams. Each
 * emission copies one account field to the clipboard and shows a confirmation dialog.
 */
package accountinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AccountInfoFragmentBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.model.ixvaza.model.SubsidiaryAccount
import subsidiary.SubsidiaryAccountViewModel
import org.koin.android.ext.android.getKoinScope
import app.viewmodel3.ViewModelResolver
import values.ValueFactory

class AccountInfoFragment : Fragment() {
    private lateinit var viewBinding: AccountInfoFragmentBinding
    /**
     * The Koin scope is fetched once, when the fragment instance is constructed. The factory
     * lambda, and with it the read of arguments, runs lazily on the first access of viewModel.
     */
    private val viewModel: SubsidiaryAccountViewModel by run {
        val scope = getKoinScope()
        viewModels<SubsidiaryAccountViewModel> {
            ViewModelResolver.createFactory(
                this,
                SubsidiaryAccountViewModel::class,
                null,
                { ValueFactory.of(readSubsidiaryAccount(arguments)) },
                null,
                scope,
            )
        }
    }

    companion object {
        fun newInstance(subsidiaryAccount: SubsidiaryAccount): AccountInfoFragment {
            return AccountInfoFragment().apply {
                arguments = Bundle().apply { putSerializable("SUBSIDIARY_ACCOUNT", subsidiaryAccount) }
            }
        }

        /**
         * Returns the account stored by newInstance. If the arguments or the key are missing, the
         * cast of null to the non-null SubsidiaryAccount type throws.
         */
        private fun readSubsidiaryAccount(arguments: Bundle?): SubsidiaryAccount =
            arguments?.getSerializable("SUBSIDIARY_ACCOUNT") as SubsidiaryAccount
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        viewBinding = AccountInfoFragmentBinding.inflate(inflater, container, false)
        viewBinding.run {
            // With the view lifecycle owner, data binding observes LiveData only while the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AccountInfoFragment.getViewModel()
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeViewModel()
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)

        val toolbar = viewBinding.root.findViewById<Toolbar>(R.id.toolbar_layout)
        // The cast throws if the host is not an AppCompatActivity, or if the fragment is detached
        // and activity is null.
        val appCompatActivity = activity as AppCompatActivity

        appCompatActivity.run {
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setTitle(R.string.mi_cvu)
            }
        }
    }

    private fun copyToClipboard(label: String, text: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    @JvmName("requireViewModel")
    private fun getViewModel() = viewModel

    private fun showSuccessDialog(title: String, content: String) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.CUSTOM)
            .setLogo(R.drawable.check_circle_primary)
            .setTitle(title)
            .setContentText(content)
            .addButton(getString(R.string.listo), GenericAlertDialog.ButtonStyle.NORMAL)
            .build(requireContext()).show()
    }

    private fun observeViewModel() {
        getViewModel().firstLiveData.observeAsEvent(viewLifecycleOwner) {
            // The text is copied before the dialog is built, so the clipboard already holds the
            // value when the confirmation appears.
            copyToClipboard(getString(R.string.cvu_copy_title), it.cvu)
            showSuccessDialog(getString(R.string.cvu_copy_title), getString(R.string.cvu_copy_content))
        }
        getViewModel().secondLiveData.observeAsEvent(viewLifecycleOwner) {
            copyToClipboard(getString(R.string.alias_copy_title), it.alias)
            showSuccessDialog(getString(R.string.alias_copy_title), getString(R.string.alias_copy_content))
        }
    }
}
