package com.ixvaza.history.modernHistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.theme.TypefaceProvider;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.NumberUtils;
import com.ixvaza.view.HistorySummary;
import com.model.ixvaza.model.IxvazaConstants;
import com.squareup.picasso.Picasso;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

/**
 * Sections are kept in this order: an optional summary section, then one date section per run of
 * same-day operations, then at most one loading section.
 */
public class ModernHistoryListAdapter extends SectioningAdapter {
    private final boolean clickEnabled;
    private Context context;
    private HistoryListInterface.HistoryListPresenter presenter;
    private HistorySummary summary;
    private ArrayList<Section> sections;
    private ArrayList<HistoryOperation> operations;
    private LoadingSection loadingSection;
    private boolean loadingIndicatorVisible;
    /**
     * The value -1 in both indices means nothing is selected. Both indices are written only
     * together, in selectItem, clear and onRestoreInstanceState.
     */
    private volatile int selectedItemIndex = -1;
    private volatile int selectedSectionIndex = -1;
    private OnHistoryOperationClickListener clickListener;

    public ModernHistoryListAdapter(HistoryListInterface.HistoryListPresenter presenter, Context context, boolean clickEnabled,OnHistoryOperationClickListener clickListener) {
        this.sections = new ArrayList<>();
        this.operations = new ArrayList<>();
        this.presenter = presenter;
        this.context = context;
        this.clickListener = clickListener;
        this.clickEnabled= clickEnabled;
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // Summary and loading sections each contribute exactly one item. A date section
        // contributes one item per operation.
        if(sections.get(sectionIndex).isSummary()) {
            return 1;
        }
        if(sections.get(sectionIndex).hasHeader()) {
            return sections.get(sectionIndex).getSectionOperations().size();
        }
        return 1;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return sections.get(sectionIndex).hasHeader();
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Item types: 0 is the summary, 1 is an operation, 2 is the loading indicator. These
        // numbers must match the switches in onCreateItemViewHolder and onBindItemViewHolder.
        Section section = sections.get(sectionIndex);
        if(section.isSummary()) {
            return 0;
        }
        if(section.hasHeader()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modern_history_list_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemUserType) {
            case 0:
                return new ItemViewHolderSummary(inflater.inflate(R.layout.modern_history_summary, parent, false));
            case 1:
                return new ItemViewHolderOperation(inflater.inflate(R.layout.modern_history_list_item, parent, false));
            case 2:
                return new LoadingIndicatorItemViewHolder(inflater.inflate(R.layout.modern_progress_wheel_loading_list, parent, false));
            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemUserType);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        Section section = sections.get(sectionIndex);
        if(section.hasHeader()) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;


            Calendar operationDay = Calendar.getInstance();
            operationDay.setTime(sections.get(sectionIndex).getDate());

            Calendar today = Calendar.getInstance();
            // The year is shown only for days in an earlier year than the current one. Days in the
            // current or a later year get just the day and the Spanish month name.
            String datePattern = operationDay.get(Calendar.YEAR) < today.get(Calendar.YEAR) ? "dd 'de' MMMM, yyyy" : "dd 'de' MMMM";
            String dateFormatted = new SimpleDateFormat(datePattern, new Locale("ES")).format(section.getDate());

            holder.dateText.setTypeface(TypefaceProvider.getBoldTypeface(context));
            holder.dateText.setText(dateFormatted);

        }
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        Section section = sections.get(sectionIndex);
        switch (itemUserType) {
            case 0:
                bindSummary((ItemViewHolderSummary) viewHolder, itemIndex, (SummarySection) section);
                break;
            case 1:
                bindOperation((ItemViewHolderOperation) viewHolder, itemIndex, sectionIndex);
                break;
            case 2:
                // The loading indicator item has nothing to bind.
                break;
            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemUserType);
        }

    }

    private void bindSummary(ItemViewHolderSummary viewHolder, int itemIndex, SummarySection section) {
        ItemViewHolderSummary holder = viewHolder;
        holder.totalAmountText.setTypeface(TypefaceProvider.getMediumTypeface(context));
        holder.totalText.setTypeface(TypefaceProvider.getRegularTypeface(context));
        holder.operationsCountText.setTypeface(TypefaceProvider.getRegularTypeface(context));
        String currencySymbol = presenter.getSubsidiary().getCurrency(section.getSummary().getCurrencyCode()).getSymbol();
        String totalWithCurrency = NumberUtils.getStringWithCurrency(section.getSummary().getTotalAmount(), currencySymbol);
        holder.totalAmountText.setText(totalWithCurrency);
        String formattedOperationsCount = NumberUtils.getString(section.getSummary().getOperationsCount()) + " " + "transacciones";
        holder.operationsCountText.setText(formattedOperationsCount);

    }

    private void bindOperation(ItemViewHolderOperation viewHolder, int itemIndex, int sectionIndex) {
        // Indices are captured at bind time for the click listener. If sections change without a
        // rebind, the listener still uses the old indices.
        final int itemIndexFinal = itemIndex;
        final int sectionIndexFinal = sectionIndex;
        DateSection dateSection = (DateSection) sections.get(sectionIndex);
        ItemViewHolderOperation holder = viewHolder;
        final HistoryOperation operation = dateSection.getSectionOperations().get(itemIndex);
        final ItemViewHolderOperation holderFinal = holder;
        // Selection is derived from the stored indices on every bind, because holders are recycled
        // between positions.
        holder.itemView.setSelected(selectedSectionIndex == sectionIndex && selectedItemIndex == itemIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item that is already selected is not selected again. The click listener is
                // notified on every click, even when clickEnabled is false.
                if (!holderFinal.itemView.isSelected() && clickEnabled) {
                    selectItem(holderFinal.itemView, itemIndexFinal, sectionIndexFinal);
                }
                clickListener.onClick(operation);
            }
        });
        String currencySymbol = presenter.getSubsidiary().getCurrency(operation.getCurrencyCode()).getSymbol();
        holder.amountText.setTypeface(TypefaceProvider.getMediumTypeface(context));
        holder.descriptionText.setTypeface(TypefaceProvider.getRegularTypeface(context));
        holder.dateText.setTypeface(TypefaceProvider.getBoldTypeface(context));
        String dateString = null;
        // The date-time is expected as "yyyy-MM-dd HH:mm:ss", and only the time is shown. For
        // example, a value ending in "14:05:09" displays "14:05", and an unparseable value
        // displays "00:00".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        try {
            dateString = f.format(formatter.parse(operation.getDateTime()));
            holder.dateText.setText(dateString);
        } catch (ParseException e) {
            holder.dateText.setText("00:00");
        }

        // Adjustments, commissions, chargebacks and operations without text show only a debit or
        // credit adjustment label. In every other case the description is hidden. Visibility is
        // set on every path because the holder may be reused.
        if(operation.isAdjustOperation() || operation.isComissionOperation() || operation.isAChargeBackOperation() ||
                operation.getTextToShow() == null || operation.getTextToShow().length() <= 0){
            if(operation.getAdjustmentType() != null){
                holder.descriptionText.setVisibility(View.VISIBLE);
                if(operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT)) {
                    holder.descriptionText.setText(R.string.debit_adjustment);
                }else if(operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.CREDIT)){
                    holder.descriptionText.setText(R.string.credit_adjustment);
                }else{
                    holder.descriptionText.setVisibility(View.GONE);
                }
            }else {
                holder.descriptionText.setVisibility(View.GONE);
            }
        }
        else{
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(operation.getTextToShow());
        }


        int resourcePlaceHolderId = R.drawable.z_tc_generica;
        // getPaymentMethod() must not return null here, since equals is called on it.
        if(operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_CASH)){
            resourcePlaceHolderId = R.drawable.z_t_efectivo;
        }
        String imageUrl;
        // QR operations that have a reader take their image from the reader. All other operations
        // use the operation's own image.
        if(IxvazaConstants.PAYMENT_METHOD_QR.equals(operation.getUsedCardType()) && operation.getReader()!=null){
            imageUrl = operation.getReader().getImageUrl();
        }
        else{
            imageUrl =  operation.getImageUrl();
        }
        Picasso.get().load(imageUrl).placeholder(resourcePlaceHolderId).into(holder.operationImage);
        // status badge: cancelled, inverse or refunded
        holder.cancellationImage.setVisibility(View.INVISIBLE);
        // The badge priority is cancelled, then inverse, then refunded. Only the first match is
        // shown.
        if(operation.isCanceled()){
            holder.cancellationImage.setImageResource(R.drawable.z_badge_anulacion);
            holder.cancellationImage.setVisibility(View.VISIBLE);
        } else if(operation.isInverse()){
            holder.cancellationImage.setImageResource(R.drawable.z_badge_devolucion);
            holder.cancellationImage.setVisibility(View.VISIBLE);
        } else if(operation.isHasRefund()){
            holder.cancellationImage.setImageResource(R.drawable.z_badge_devolucion2);
            holder.cancellationImage.setVisibility(View.VISIBLE);
        }

        // inverse operations and debit adjustments are shown as negative amounts
        String amountWithCurrencyString = NumberUtils.getStringWithCurrency(operation.getTotal(), currencySymbol);
        if(operation.isInverse()||(operation.getAdjustmentType()!=null && operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT))) {
            amountWithCurrencyString = "-" + amountWithCurrencyString;
        }
        holder.amountText.setText(amountWithCurrencyString);


        // Inverse and cancelled operations get their color before the debit-adjustment check, so a
        // cancelled debit adjustment never gets the error color.
        if(operation.isInverse() || operation.isCanceled()){
            holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_credomatic, null));

        } else {
            if(operation.getAdjustmentType()!=null && operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT)){
                holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.error_color, null));
            } else {
                holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.z_black, null));

            }

        }
    }

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ghost_view, parent, false);
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    /**
     * The previously selected item is redrawn first so its highlight clears, then the new one is
     * redrawn. The first step is skipped when nothing was selected.
     */
    private synchronized void selectItem(View item, int itemIndex, int sectionIndex) {
        int prevSelectedItemIndex = selectedItemIndex;
        int prevSelectedItemSectionIndex = selectedSectionIndex;
        selectedItemIndex = itemIndex;
        selectedSectionIndex = sectionIndex;
        if (prevSelectedItemIndex != -1 && prevSelectedItemSectionIndex != -1) {

            notifySectionItemChanged(prevSelectedItemSectionIndex, prevSelectedItemIndex);
        }
        notifySectionItemChanged(this.selectedSectionIndex, this.selectedItemIndex);
    }

    /**
     * An empty list is rejected. The list is kept by reference and the sections are rebuilt. Any
     * summary set earlier is kept.
     */
    public void setOperations(ArrayList<HistoryOperation> operations) {
        if (operations.isEmpty()) {
            throw new IllegalArgumentException("Debe haber al menos una operación");
        } else {
            this.operations = operations;
            refreshSections();
        }
    }

    public void setOperations(ArrayList<HistoryOperation> operations, HistorySummary summary) {
        if (operations.isEmpty()) {
            throw new IllegalArgumentException("Debe haber al menos una operación");
        } else {
            this.summary = summary;
            this.operations = operations;
            refreshSections();
        }
    }

    public ArrayList<HistoryOperation> getOperations() {
        return this.operations;
    }

    /**
     * Sections are ignored while the loading indicator is visible, so the loading section stays
     * last. showLoadingIndicator therefore sets its flag only after adding the section.
     */
    public void addSection(Section section) {
         if(!loadingIndicatorVisible) {
            this.sections.add(section);
            this.notifySectionInserted(sections.size() - 1);
        }
    }

    /**
     * The summary is kept, so after clearing only the summary section, if any, remains.
     */
    public void clear() {
        operations = new ArrayList<>();
        selectedItemIndex = -1;
        selectedSectionIndex = -1;
        refreshSections();
    }

    public void showLoadingIndicator() {
        if (!loadingIndicatorVisible) {
            this.loadingSection = new LoadingSection();
            this.addSection(this.loadingSection);
            this.loadingIndicatorVisible = true;
        }

    }

    public void hideLoadingIndicator() {
        if (loadingIndicatorVisible) {
            int loadingSectionIndex = this.sections.indexOf(this.loadingSection);
            // The loading section may already be gone, because refreshSections clears every
            // section. In that case only the flags are reset.
            if (loadingSectionIndex >= 0) {
                this.sections.remove(loadingSectionIndex);
                this.notifySectionRemoved(loadingSectionIndex);
            }

            this.loadingIndicatorVisible = false;
            this.loadingSection = null;
        }

    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedItemIndex", this.selectedItemIndex);
        outState.putInt("selectedItemSectionIndex", this.selectedSectionIndex);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Selection is restored only when both indices were saved. Otherwise the current selection
        // is left unchanged.
        if (savedInstanceState.getInt("selectedItemIndex", -1) != -1 && savedInstanceState.getInt("selectedItemSectionIndex", -1) != -1) {
            this.selectedItemIndex = savedInstanceState.getInt("selectedItemIndex", -1);
            this.selectedSectionIndex = savedInstanceState.getInt("selectedItemSectionIndex", -1);
        }

    }

    public LinkedHashMap<String, HistoryOperation> getMapOperations() {
        // Operations are keyed by their id as a string, in list order. With duplicate ids the last
        // operation wins but keeps the position of the first.
        LinkedHashMap<String, HistoryOperation> map = new LinkedHashMap<>(operations.size());
        for(HistoryOperation op : operations){
            map.put(Integer.toString(op.getId()), op);
        }
        return map;
    }


    public interface OnHistoryOperationClickListener {
        void onClick(HistoryOperation operation);
    }

    public class LoadingIndicatorItemViewHolder extends SectioningAdapter.ItemViewHolder {
        ProgressBar progressBar;

        public LoadingIndicatorItemViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.adapterProgressWheelMore);
        }
    }

    public class ItemViewHolderSummary extends SectioningAdapter.ItemViewHolder {
        AppCompatTextView totalAmountText;
        AppCompatTextView totalText;
        AppCompatTextView operationsCountText;

        public ItemViewHolderSummary(View itemView) {
            super(itemView);
            this.totalAmountText = (AppCompatTextView) itemView.findViewById(R.id.totalAmount);
            this.totalText = (AppCompatTextView) itemView.findViewById(R.id.totalText);
            this.operationsCountText = (AppCompatTextView) itemView.findViewById(R.id.operationsCount);
        }
    }

    public class ItemViewHolderOperation extends SectioningAdapter.ItemViewHolder {
        AppCompatTextView amountText;
        AppCompatTextView dateText;
        AppCompatTextView descriptionText;
        AppCompatImageView operationImage;
        AppCompatImageView cancellationImage;
        View itemView;

        public ItemViewHolderOperation(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.amountText = (AppCompatTextView) itemView.findViewById(R.id.amount);
            this.dateText = (AppCompatTextView) itemView.findViewById(R.id.date);
            this.descriptionText = (AppCompatTextView) itemView.findViewById(R.id.description);
            this.operationImage = (AppCompatImageView) itemView.findViewById(R.id.operationImage);
            this.cancellationImage = (AppCompatImageView) itemView.findViewById(R.id.cancellation);
        }
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        AppCompatTextView dateText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.dateText = (AppCompatTextView) itemView.findViewById(R.id.date);
        }
    }

    private abstract class Section {

        abstract boolean hasHeader();

        abstract Date getDate();

        abstract ArrayList<HistoryOperation> getSectionOperations();

        abstract boolean isSummary();
    }

    private class SummarySection extends Section {
        private HistorySummary summary;
        public SummarySection(HistorySummary summary) {
            this.summary = summary;
        }

        HistorySummary getSummary() {
            return this.summary;
        }

        @Override
        boolean hasHeader() {
            return false;
        }

        @Override
        Date getDate() {
            return null;
        }

        @Override
        ArrayList<HistoryOperation> getSectionOperations() {
            return null;
        }

        @Override
        boolean isSummary() {
            return true;
        }
    }
    private class DateSection extends Section {
        private Date date;
        private ArrayList<HistoryOperation> operations = new ArrayList<>();

        public DateSection(Date date) {
            this.date = date;
        }

        Date getDate() {
            return this.date;
        }

        ArrayList<HistoryOperation> getSectionOperations() {
            return operations;
        }

        void addOperation(HistoryOperation operation) {
            this.operations.add(operation);
        }

        @Override
        boolean hasHeader() {
            return true;
        }

        @Override
        boolean isSummary() {
            return false;
        }
    }

    private class LoadingSection extends Section {
        private LoadingSection() {
        }

        boolean hasHeader() {
            return false;
        }

        Date getDate() {
            return null;
        }

        ArrayList<HistoryOperation> getSectionOperations() {
            return null;
        }

        @Override
        boolean isSummary() {
            return false;
        }
    }

    /**
     * Operations are grouped by runs of consecutive equal days, so the list must already be
     * ordered by day. For example, days A, A, B, A give three date sections: A(2), B(1), A(1).
     */
    private void refreshSections() {
        this.sections.clear();
        if(this.summary != null){
            this.sections.add(new SummarySection(summary));
        }
        DateSection dateSection = null;
        Date lastSeenDate = null;
        for (HistoryOperation operation : this.operations) {

            // The first ten characters must be a "yyyy-MM-dd" date. Otherwise Date.valueOf throws
            // IllegalArgumentException, and a shorter string throws
            // StringIndexOutOfBoundsException.
            Date currentOperationDay = Date.valueOf(operation.getDateTime().substring(0, 10));
            if (!currentOperationDay.equals(lastSeenDate)) {
                if (dateSection != null) {
                    this.sections.add(dateSection);
                }

                dateSection = new DateSection(currentOperationDay);
                lastSeenDate = currentOperationDay;
            }

            if (dateSection != null) {
                dateSection.addOperation(operation);
            }
        }
        // The last open day is added after the loop, since it is only flushed when a new day
        // starts. With no operations, no date section is added.
        if (dateSection != null) {
            this.sections.add(dateSection);
        }

        notifyAllSectionsDataSetChanged();
    }
}
