/*
 * Builds one input row per tax, either a money amount field or a percentage field depending on the
 * input mode, and turns the filled rows back into tax objects. setUp must come first: it stores
 * the taxes, currency, mode, prefill taxes and base amount, then inflates the rows and fills them.
 * Each row is tagged with its tax type id, and getTaxes, showErrors and the prefill step all find
 * rows again through that tag, so type ids need to be distinct within the taxes. An error shown on
 * a row is cleared as soon as its text changes.
 */
package com.ixvaza.features.sale.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixvaza.view.text.AmountEditText;
import com.ixvaza.view.text.PercentageEditText;
import com.ixvaza.viewutils.customviews.CustomTextInputLayout;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.RangeTax;
import com.model.ixvaza.model.RateTax;
import com.model.ixvaza.model.Tax2;
import com.model.ixvaza.model.TaxBase;
import com.model.ixvaza.model.TaxedAmount;

import java.util.ArrayList;
import java.util.Collection;

import model.MaterialMoneyHelper;

import utils.MigrationExtensionsKt;

public class InputTaxesView extends LinearLayout {

    private LinearLayout taxListView;

    /**
     * Set by setUp; getTaxes and showErrors iterate it directly, so both need setUp to have run
     * first.
     */
    private Collection<TaxBase> taxes;
    /**
     * Used only for prefill: each entry is matched to a row by its setting's type id and written
     * into that row.
     */
    private ArrayList<Tax2> calculatedTaxes;
    /**
     * Chooses amount or percentage rows; the read methods cast each row's input by this same
     * value, so it has to match the mode the rows were built with.
     */
    private IxvazaConstants.TaxInputMode taxType;
    private MaterialCurrency currency;
    /**
     * Base the prefill applies each calculated tax to, giving either a money amount or a rate for
     * the row text.
     */
    private MaterialMoney baseAmount;

    public InputTaxesView(Context context) {
        this(context, null);
    }

    public InputTaxesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends in inflateView, so the row container exists before setUp is
     * called.
     */
    public InputTaxesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    public InputTaxesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView();
    }

    private void inflateView() {
        // Attaches the layout to this view itself; initViews has to follow because it looks up the
        // row container inside that layout.
        inflate(getContext(), R.layout.input_taxes_view, this);
        initViews();
    }

    private void initViews() {
        taxListView = findViewById(R.id.inputTaxList);
    }

    private void buildTaxInputs() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (TaxBase tax : taxes) {
            View view;
            TextView input;
            if (taxType.equals(IxvazaConstants.TaxInputMode.AMOUNT)) {
                // Rows are inflated against taxListView without attaching, so they take its layout
                // params, and are added once set up at the end of the loop.
                view = inflater.inflate(R.layout.sale_cart_add_taxes_amount_child_layout, taxListView, false);
                input = (TextView) view.findViewById(R.id.taxAmountInput);
                ((AmountEditText) input).setCurrency(currency);
            } else {
                view = inflater.inflate(R.layout.sale_cart_add_taxes_percentage_child_layout, taxListView, false);
                input = (TextView) view.findViewById(R.id.taxPercentageInput);
                // A range tax caps what its percentage field accepts at its maximum percentage;
                // other taxes get no cap here.
                if (tax instanceof RangeTax)
                    ((PercentageEditText) input).setMaxPercentage(((RangeTax)tax).getMaxPercentage());
            }
            // The tag is the only link between a tax and its row; later lookups use
            // findViewWithTag with this id and take the first match.
            view.setTag(tax.getType().getId());
            final CustomTextInputLayout inputLayout = (CustomTextInputLayout) view.findViewById(R.id.taxInputLayout);
            inputLayout.setHelperText(tax.getDescription());
            inputLayout.setHint(MigrationExtensionsKt.getName(tax) + " (" + currency.getSymbol() + ")");
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // After showTaxError puts the description in as error text, the first edit
                    // removes the error and restores the description as helper text; edits with no
                    // error shown do nothing.
                    if (inputLayout.isErrorEnabled()) {
                        inputLayout.setErrorEnabled(false);
                        inputLayout.setError(null);
                        inputLayout.setHelperText(tax.getDescription());
                    }
                }
            });
            taxListView.addView(view);
        }
        // Prefill runs only after every row is added, since it finds rows by tag.
        fillTaxValues();
    }

    /**
     * Returns a new list holding only filled rows: a non-zero amount becomes a TaxedAmount, a
     * percentage above zero a RateTax. For example, two percentage rows at 0 and 5 yield one
     * RateTax of 5.
     */
    public ArrayList<Tax2> getTaxes() {
        ArrayList<Tax2> taxedAmounts = new ArrayList<>();
        for (TaxBase tax : taxes) {
            View view = findViewWithTag(tax.getType().getId());
            if (taxType.equals(IxvazaConstants.TaxInputMode.AMOUNT)) {
                AmountEditText input = (AmountEditText) view.findViewById(R.id.taxAmountInput);
                if (!input.getAmount().isZero()) {
                    taxedAmounts.add(new TaxedAmount(tax, input.getAmount()));
                }
            } else {
                PercentageEditText input = (PercentageEditText) view.findViewById(R.id.taxPercentageInput);
                if (input.getPercentage() > 0) {
                    taxedAmounts.add(new RateTax(tax, input.getPercentage()));
                }
            }
        }
        return taxedAmounts;
    }

    public void setUp(Collection<TaxBase> taxes, MaterialCurrency currency, IxvazaConstants.TaxInputMode taxType, ArrayList<Tax2 > calculatedTaxes, MaterialMoney baseAmount) {
        this.taxes = taxes;
        this.currency = currency;
        this.taxType = taxType;
        this.calculatedTaxes = calculatedTaxes;
        this.baseAmount = baseAmount;
        buildTaxInputs();
    }

    /**
     * Flags the rows that hold a value, by the same non-zero test as getTaxes, showing the tax
     * description as the error; empty rows keep their current state.
     */
    public void showErrors() {
        for (TaxBase tax : taxes) {
            View view = findViewWithTag(tax.getType().getId());
            final CustomTextInputLayout inputLayout = (CustomTextInputLayout) view.findViewById(R.id.taxInputLayout);
            if (taxType.equals(IxvazaConstants.TaxInputMode.AMOUNT)) {
                AmountEditText input = (AmountEditText) view.findViewById(R.id.taxAmountInput);
                if (!input.getAmount().isZero())
                    showTaxError(tax, inputLayout);
            } else {
                PercentageEditText input = (PercentageEditText) view.findViewById(R.id.taxPercentageInput);
                if (input.getPercentage() > 0)
                    showTaxError(tax, inputLayout);
            }
        }
    }

    private void showTaxError(TaxBase tax, CustomTextInputLayout inputLayout) {
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(tax.getDescription());
    }

    private void fillTaxValues() {
        // Nothing to fill without rows or calculated taxes; otherwise each calculated tax needs a
        // row with its type id, or the lookup below returns null.
        if (taxes == null || taxes.isEmpty() || calculatedTaxes == null || calculatedTaxes.isEmpty())
            return;

        for (Tax2 taxedAmount : calculatedTaxes) {
            View view = findViewWithTag(taxedAmount.getSetting().getType().getId());
            if (taxType.equals(IxvazaConstants.TaxInputMode.AMOUNT)) {
                AppCompatEditText balanceInput = view.findViewById(R.id.taxAmountInput);
                // Amount mode shows the money the tax yields on the base amount, formatted as a
                // string.
                balanceInput.setText(MaterialMoneyHelper.asString(taxedAmount.applyTo(baseAmount)));
            }
            else {
                AppCompatEditText balanceInput = view.findViewById(R.id.taxPercentageInput);
                // Percentage mode shows the rate derived from the tax and the base amount.
                balanceInput.setText(MigrationExtensionsKt.getPercentageAsString(taxedAmount, baseAmount));
            }
        }
    }
}
