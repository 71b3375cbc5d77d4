/*
 * Wraps a tax-message data binding as a list row, so the adapter can set the footer text on the
 * binding directly.
 */
package app.deposit2;

import com.ixvaza.mpossdk.databinding.DepositTaxMessageBinding;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TaxMessageHolder extends SectioningAdapter.ItemViewHolder {
    DepositTaxMessageBinding binding;

    public TaxMessageHolder(DepositTaxMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
