/*
 * RecyclerView adapter that lists bills to pay. setBills copies the given list into an internal
 * one and redraws every row. Each row inflates the bill item layout and hands its bill to the
 * row's data binding, which fills the views.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CompanyServiceBillItemLayoutBinding
import com.model.ixvaza.mitaVan.model.BillToPay

class BillListAdapter :
    RecyclerView.Adapter<BillListAdapter.BillViewHolder>() {
    private val bills: MutableList<BillToPay> = ArrayList()

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        holder.bindBill(this.bills[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.company_service_bill_item_layout, parent, false)
        return BillViewHolder(view)
    }

    /**
     * The caller's list is copied rather than kept, so later changes to that list show only after
     * another call.
     */
    fun setBills(bills: List<BillToPay>) {
        this.bills.clear()
        this.bills.addAll(bills)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bills.count()
    }

    class BillViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: CompanyServiceBillItemLayoutBinding =
            CompanyServiceBillItemLayoutBinding.bind(view)

        fun bindBill(bill: BillToPay) {
            binding.billToPay = bill
        }
    }
}
