/*
 * Shows a bottom sheet with the balance of the GarlaNorData passed in the fragment arguments, and
 * on click passes that same data to a listener and closes. newInstance stores the data under a
 * private key. onCreateView and the click handler both read it back with `!!` and a cast, so the
 * sheet must be built through newInstance. The listener is looked up at click time, not when the
 * view is created.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.GarlaNorBalanceBottomSheetBinding
import com.ixvaza.viewutils.fragment.NoPeekHeightBottomSheetDialogFragment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import model.MaterialMoneyHelper

class GarlaNorBalanceSheet : NoPeekHeightBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GarlaNorBalanceBottomSheetBinding>(
            inflater,
            R.layout.transport_card_balance_bottom_sheet,
            container,
            false,
        )
        // The data is read again here rather than kept in a field, so every read depends on the
        // arguments Bundle set by newInstance.
        val garlaNorData = arguments!!.getSerializable(EXTRA_TRANSPORT_CARD_DATA) as GarlaNorData
        // The amount is shown as text formatted by MaterialMoneyHelper.asString.
        binding.setBalanceAmount(MaterialMoneyHelper.asString(garlaNorData.amount))
        binding.setClick(ClickHandler())
        return binding.root
    }

    /**
     * The order is parent fragment, then target fragment, then activity, and the first one that
     * implements Listener wins. For example, if both the parent fragment and the activity
     * implement it, only the parent is notified.
     */
    private fun resolveListener(): Listener? {
        return when {
            parentFragment is Listener -> parentFragment as Listener
            targetFragment is Listener -> targetFragment as Listener
            activity is Listener -> activity as Listener
            else -> null
        }
    }

    inner class ClickHandler {
        fun onClick(view: View) {
            // When no listener is found, nothing is delivered, but the sheet still closes.
            if (resolveListener() != null) {
                val listener = resolveListener()!!
                val garlaNorData = arguments!!.getSerializable(EXTRA_TRANSPORT_CARD_DATA) as GarlaNorData
                listener.onGarlaNorSelected(garlaNorData)
            }
            dismiss()
        }
    }

    interface Listener {
        fun onGarlaNorSelected(garlaNorData: GarlaNorData?)
    }

    companion object Factory {

        private const val EXTRA_TRANSPORT_CARD_DATA = "TRANSPORT_CARD_DATA"

        fun newInstance(data: GarlaNorData): GarlaNorBalanceSheet {
            val arguments = Bundle()
            val garlaNorBalanceSheet = GarlaNorBalanceSheet()
            arguments.putSerializable(EXTRA_TRANSPORT_CARD_DATA, data)
            garlaNorBalanceSheet.arguments = arguments
            return garlaNorBalanceSheet
        }
    }
}
