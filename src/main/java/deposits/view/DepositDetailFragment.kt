/*
 * Shows the detail of one deposit: tax and withholding rows, status-dependent date lines and
 * colors, and messages from the app settings. The login data is read from the arguments in
 * onCreate and the binding is built in onCreateView. onViewCreated then feeds a deposit into
 * depositViewModel, taken either from the parent's DepositsViewModel when embedded or from the
 * "DEPOSIT" argument. observeViewModel redraws the layout on each emitted deposit, clearing the
 * dynamic containers first so repeated emissions do not stack rows. loginData must be assigned
 * before parentViewModel is first read, because that view model's parameters include it.
 */
package deposits.view

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.deposit.ChildDepositDetailItem
import app.deposit.Deposit
import app.deposits2.DepositsViewModel
import app.deposits2.LoginViewModel
import app.ui.theme.TypefaceProvider
import app.bitmap.BitmapUtils
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.DepositDetailBinding
import com.ixvaza.mpossdk.databinding.DepositTaxMessageBinding
import com.ixvaza.utils.LanguageHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import model.MaterialMoneyHelper
import androidx.core.content.res.ResourcesCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat

class DepositDetailFragment : Fragment() {

    // Shared with the parent fragment, which owns the deposit selection
    private val parentViewModel by viewModel<DepositsViewModel>(ownerProducer = { requireParentFragment() }) {
        // The lambda runs lazily on first access of parentViewModel, which happens in
        // onViewCreated, after onCreate has set loginData; reading it earlier would throw the
        // lateinit access error.
        parametersOf(loginData)
    }
    /**
     * Scoped to this fragment and bound to the layout as its viewModel; every path that shows a
     * deposit goes through its submitDeposit.
     */
    private val depositViewModel by viewModel<LoginViewModel>()
    /**
     * Assigned in onCreate from the arguments, so both factory methods must store it under
     * KEY_MATERIAL_LOGIN_DATA.
     */
    private lateinit var loginData: MaterialLoginData
    private lateinit var viewBinding: DepositDetailBinding
    /**
     * Built in initViews as an overlay on frameContainer.
     */
    private var loadingView: LoadingViewInterface? = null

    companion object {
        /**
         * Without a "DEPOSIT" argument, something is shown only when a parent fragment's deposits
         * emit a non-null value.
         */
        fun newInstance(loginData: MaterialLoginData) = DepositDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            }
        }

        /**
         * The "DEPOSIT" argument is read in onViewCreated and used only when the fragment has no
         * parent fragment.
         */
        fun newInstanceWithDeposit(deposit: Deposit, loginData: MaterialLoginData) =
            DepositDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("DEPOSIT", deposit)
                    putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The non-null cast throws if the argument is missing, so creation must go through a
        // factory method.
        loginData =
            requireArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData

        // Applies the configured language and country to the context before onCreateView inflates
        // anything, so strings resolved later follow that setting.
        LanguageHelper.changeLanguage(
            loginData.appSettings.language,
            context,
            loginData.appSettings.countryCode
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DepositDetailBinding.inflate(inflater, container, false).apply {
            // Needed so the layout's data-bound LiveData updates follow the fragment's lifecycle.
            lifecycleOwner = this@DepositDetailFragment
            viewModel = depositViewModel
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only phones get the action bar title set; on tablets the title is left as it is.
        if (!resources.getBoolean(R.bool.isTablet)) {
            (activity as AppCompatActivity?)?.supportActionBar?.setTitle(R.string.detail)
        }
        // Runs before the observers are set up, so the views they fill are already styled.
        initViews()

        // The nullable cast yields null when the key is absent.
        val deposit = requireArguments().getSerializable("DEPOSIT") as Deposit?
        if (parentFragment != null) {
            // Embedded: follow the deposit selected in the parent
            parentViewModel.deposits.observe(viewLifecycleOwner) {
                // Null emissions are skipped, so the previously shown deposit stays on screen.
                if (it != null) {
                    depositViewModel.submitDeposit(it)
                }
            }
        } else if (deposit != null) {
            depositViewModel.submitDeposit(deposit)
        }

        observeViewModel()
    }

    private fun createTaxRow(
        item: ChildDepositDetailItem,
        parent : ViewGroup
    ): View {
        // Inflated with attachToRoot false; the caller adds the row to the container itself.
        val rowView =
            LayoutInflater.from(context)
                .inflate(R.layout.deposit_child_detail_item, parent, false)
        val labelView = rowView.findViewById<AppCompatTextView>(R.id.label)
        val valueView = rowView.findViewById<AppCompatTextView>(R.id.value)
        labelView.text = item.name
        // Deductions are formatted with asNegativeString and other items with asString, both from
        // the same amount.
        if (item.isDeduction) {
            valueView.text = MaterialMoneyHelper.asNegativeString(item.amount)
        } else {
            valueView.text = MaterialMoneyHelper.asString(item.amount)
        }
        return rowView
    }

    private fun initViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.frameContainer,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // Hidden here and again on every emission; nothing in this fragment makes it visible.
        viewBinding.waitingSelectionView.visibility = View.GONE
        val emptyTextView = viewBinding.waitingSelectionView.findViewById<TextView>(R.id.text)
        emptyTextView.setText(R.string.selecciona_un_deposito_para_ver_el_detalle)
        context?.let {
            emptyTextView.setTypeface(TypefaceProvider.getRegularTypeface(it))
        }

        // The deposit icon is tinted with z_gray_real and placed as the top compound drawable of
        // the empty-state text.
        val drawable: Drawable? = ResourcesCompat.getDrawable(
            resources,
            R.drawable.business_icon_deposit,
            null
        )
        val color = ResourcesCompat.getColor(resources, R.color.z_gray_real, null)

        BitmapUtils.tintDrawable(drawable, color)
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        // The total row's label and value are both set to bold 16sp so they stand out from the tax
        // rows.
        val label = viewBinding.totalDetail.label
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        label.setTypeface(Typeface.DEFAULT_BOLD)

        val value = viewBinding.totalDetail.value
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        value.setTypeface(Typeface.DEFAULT_BOLD)
    }

    /**
     * Rebuilds llDepositMessages with one DepositTaxMessageBinding per entry of appSettings.items;
     * an empty list leaves the container empty.
     */
    private fun populateMessages() {
        val messages = loginData.appSettings.items
        viewBinding.llDepositMessages.removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())

        for (message in messages) {
            val messageBinding = DepositTaxMessageBinding.inflate(
                inflater,
                viewBinding.llDepositMessages,
                false
            )
            messageBinding.text = message
            viewBinding.llDepositMessages.addView(messageBinding.root)
        }
    }

    private fun observeViewModel() {
        // Each emission rewrites every section, so the view always reflects only the latest
        // deposit.
        depositViewModel.getDepositState().observeAsData(viewLifecycleOwner) { deposit ->

            viewBinding.waitingSelectionView.visibility = View.GONE

            // Rows appear only when taxAmount is non-null and taxes has items; for example, a set
            // taxAmount with an empty taxes list hides the section.
            if (deposit.taxAmount != null && !deposit.taxes.isNullOrEmpty()) {
                viewBinding.taxesList.visibility = View.VISIBLE
                viewBinding.taxesList.removeAllViews()
                for (item in deposit.taxes) {
                    viewBinding.taxesList.addView(createTaxRow(item, viewBinding.taxesList))
                }
            } else {
                viewBinding.taxesList.removeAllViews()
                viewBinding.taxesList.visibility = View.GONE
            }

            // Same rule as the tax list, keyed on withHoldingTaxAmount and withholdingTaxes.
            if (deposit.withHoldingTaxAmount != null && !deposit.withholdingTaxes.isNullOrEmpty()) {
                viewBinding.withHoldingTaxesList.visibility = View.VISIBLE
                viewBinding.withHoldingTaxesList.removeAllViews()
                for (item in deposit.withholdingTaxes) {
                    viewBinding.withHoldingTaxesList.addView(createTaxRow(item, viewBinding.withHoldingTaxesList))
                }
            } else {
                viewBinding.withHoldingTaxesList.removeAllViews()
                viewBinding.withHoldingTaxesList.visibility = View.GONE
            }

            val estimatedDate: String
            // Cleared on every emission, so messages remain only when the transferring or pending
            // branch calls populateMessages again.
            viewBinding.llDepositMessages.removeAllViews()
            // Branches are checked in order; a deposit flagged both pending and rejected takes the
            // first branch.
            when {
                (deposit.isTransferring || deposit.isPending) -> {
                    viewBinding.availableDate.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.primary,
                            null
                        )
                    )
                    viewBinding.lastUpdatedText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.z_black,
                            null
                        )
                    )
                    viewBinding.failDate.visibility = View.GONE
                    // Transferring shows processing_today; pending shows available_at plus the
                    // estimated date, with the pattern's leading space separating the two and the
                    // month name taken from the default locale.
                    if (deposit.isTransferring) {
                        viewBinding.availableDate.setText(R.string.processing_today)
                    } else {
                        val sdf = SimpleDateFormat(" dd 'de' MMMM")
                        estimatedDate = getString(R.string.available_at) + sdf.format(
                            deposit.estimatedDate
                        )
                        viewBinding.availableDate.text = estimatedDate
                    }
                    populateMessages()
                }
                (deposit.isRejected || deposit.isBlocked) -> {
                    // Rejected and blocked deposits both color lastUpdatedText with
                    // error_text_color.
                    viewBinding.lastUpdatedText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.error_text_color,
                            null
                        )
                    )

                    if (deposit.isRejected) {
                        val sdf = SimpleDateFormat("dd 'de' MMMM")
                        // A rejected deposit must carry rejectionDate, or the !! throws; this
                        // pattern has no leading space because failDate shows the date alone.
                        viewBinding.failDate.text = sdf.format(deposit.rejectionDate!!)
                        viewBinding.failDate.visibility = View.VISIBLE
                        viewBinding.failDate.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.z_gray_ligth,
                                null
                            )
                        )
                        // For rejected deposits the status line reads last_fail, and the available
                        // date is red while still showing the estimated date.
                        viewBinding.lastUpdatedText.text = getString(R.string.last_fail)
                        viewBinding.availableDate.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.error_text_color,
                                null
                            )
                        )
                        val sdfDate = SimpleDateFormat(" dd 'de' MMMM")
                        estimatedDate = getString(R.string.available_at) +
                                sdfDate.format(deposit.estimatedDate)
                        viewBinding.availableDate.text = estimatedDate
                    } else {
                        // Blocked deposits show transaction_blocked and hide failDate.
                        viewBinding.lastUpdatedText.text = getString(R.string.transaction_blocked)
                        viewBinding.failDate.visibility = View.GONE
                    }
                }
                else -> {
                    // Any other status is treated as completed: the estimated date is shown in
                    // light gray.
                    val sdf = SimpleDateFormat(" dd 'de' MMMM")
                    var dateText = getString(R.string.available_at)
                    dateText += sdf.format(deposit.estimatedDate)
                    viewBinding.availableDate.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.z_gray_ligth,
                            null
                        )
                    )
                    viewBinding.availableDate.text = dateText

                    var lastUpdated = getString(R.string.paid_at)
                    // completionDate must be non-null here, or the !! throws; this pattern adds a
                    // comma and the year after the month.
                    lastUpdated += SimpleDateFormat(" dd 'de' MMMM',' yyyy").format(deposit.completionDate!!)

                    viewBinding.lastUpdatedText.text = lastUpdated
                    viewBinding.lastUpdatedText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.z_black,
                            null
                        )
                    )
                    viewBinding.failDate.visibility = View.GONE
                }
            }

            // The deductions container is shown when either commission or withholding amount is
            // present, independently of whether the tax lists are visible; taxAmount alone does
            // not show it.
            if (deposit.commissionTaxAmount != null || deposit.withHoldingTaxAmount != null) {
                viewBinding.deductionsContainer.visibility = View.VISIBLE
            } else {
                viewBinding.deductionsContainer.visibility = View.GONE
            }
        }
    }
}
