/*
 * Feeds a sticky-header list that shows payment-history operations. The rows are an optional
 * summary, an optional staff-detail block, then one date-headed section per run of same-day
 * operations. setOperations or clear stores the operation list and calls rebuildSections, which
 * regroups everything and refreshes the whole list. Each section answers type queries that
 * getSectionItemUserType turns into item types 0–3; onCreateItemViewHolder and
 * onBindItemViewHolder switch on those same numbers to inflate and fill the matching holder.
 * Tapping an operation row may mark it selected by section and item index, which the save and
 * restore methods carry across recreation, and then forwards the operation to the listener. A
 * loading section can be appended at the end and later removed.
 */
package app.staff;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.ui.theme.TypefaceProvider;

import com.ixvaza.history.modernHistory.HistoryListInterface;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.NumberUtils;
import com.ixvaza.view.HistorySummary;
import com.model.ixvaza.model.Account;
import com.model.ixvaza.model.IxvazaConstants;
import com.squareup.picasso.Picasso;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class HistoryListAdapter extends SectioningAdapter {

    /**
     * Only used to reach the subsidiary, which turns an operation's or summary's currency code
     * into the symbol printed next to amounts.
     */
    private HistoryListInterface.HistoryListPresenter presenter;

    /**
     * Flattened display model; a section's position in this list is the section index the base
     * adapter passes to every callback.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    /**
     * Held by reference, not copied, so the caller's list is the one regrouped on each rebuild.
     */
    private ArrayList<HistoryOperation> operations = new ArrayList<>();
    /**
     * When non-null, rebuildSections puts a summary section first.
     */
    private HistorySummary summary;
    /**
     * When non-null, rebuildSections adds a staff-detail section after the summary and before the
     * day sections.
     */
    private Account staffUser;

    // posicion del item seleccionaado
    private volatile int selectedItem = -1;
    // posicion de la seccion del item seleccionaado
    private volatile int selectedSection = -1;

    /**
     * Called on every tap of an operation row, whether or not selection is enabled.
     */
    private OnOperationClickListener clickListener;

    private Context context;
    /**
     * Kept so hideLoadingIndicator can find and remove this exact section instance with indexOf.
     */
    private LoadingSection loadingSection;
    // indica si el loading esta siendo mostrado
    private boolean loadingShown;

    /**
     * When false, taps still reach the listener but never change the highlighted row.
     */
    private final boolean selectable;

    /**
     * Builds no sections, so the list stays empty until setOperations or clear is called.
     */
    public HistoryListAdapter(Account staffUser, HistoryListInterface.HistoryListPresenter presenter, Context context, boolean selectable, OnOperationClickListener onOperationClickListener) {
        this.presenter = presenter;
        this.context = context;
        this.clickListener = onOperationClickListener;
        this.selectable = selectable;
        this.staffUser = staffUser;
    }

    /**
     * Only reached for item type 1, so the section at sectionIndex is always a DaySection here and
     * the cast holds.
     */
    private void bindOperation(OperationViewHolder holder, int index, final int sectionIndex) {
        final HistoryOperation operation = ((DaySection) sections.get(sectionIndex)).getOperations().get(index);

        // Recomputed on every bind because holders are recycled; a reused view would otherwise
        // keep another row's highlight.
        holder.itemView.setSelected(selectedSection == sectionIndex && selectedItem == index);
        // The lambda captures the indices current at bind time; a rebind replaces it with fresh
        // ones.
        holder.itemView.setOnClickListener(v -> {
            onOperationClicked(holder, index, sectionIndex, operation, v);
        });

        // Setup views.
        String currencyCode = presenter.getSubsidiary().findCurrencyByCode(operation.getCurrencyCode()).getSymbol();
        // Typefaces are applied on every bind rather than once in the holder.
        holder.amountText.setTypeface(TypefaceProvider.getMediumTypeface(context));
        holder.descriptionText.setTypeface(TypefaceProvider.getRegularTypeface(context));
        holder.dateText.setTypeface(TypefaceProvider.getBoldTypeface(context));
        // Only the time of day is shown, since the date already appears in the section header. For
        // example, a timestamp whose time part is 14:05:30 displays as 14:05.
        try {
            DateFormat inputFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");

            String inputDateStr = operation.getDateTime();
            java.util.Date date = inputFormat.parse(inputDateStr);
            String outputDateStr = outputFormat.format(date);
            holder.dateText.setText(outputDateStr);
        } catch (ParseException e1) {
            // A timestamp that does not match yyyy-MM-dd HH:mm:ss shows as midnight instead of
            // failing the bind.
            holder.dateText.setText("00:00");
        }

        // Free text is shown only for ordinary operations, meaning not adjustment, commission or
        // chargeback, and only when the text is non-empty. Otherwise the adjustment type picks a
        // fixed label, and with no type the description row is collapsed.
        if (!operation.isAdjustOperation() && !operation.isComissionOperation() && !operation.isAChargeBackOperation() && operation.getTextToShow() != null && operation.getTextToShow().length() > 0) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(operation.getTextToShow());
        } else if (operation.getAdjustmentType() != null) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            if (operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT)) {
                holder.descriptionText.setText(R.string.debit_adjustment);
            } else if (operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.CREDIT))
                holder.descriptionText.setText(R.string.credit_adjustment);
            else
                holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
        // Picasso shows this drawable until the image loads; cash payments get their own drawable
        // instead of the generic card one.
        int placeholder = R.drawable.z_tc_generica;

        if (operation.getPaymentMethod().equals(IxvazaConstants.PAYMENT_METHOD_CASH)) {
            placeholder = R.drawable.z_t_efectivo;
        }

        Picasso.get().load(operation.getImageUrl()).placeholder(placeholder).into(holder.operationImage);

        // Reset first, because the holder may be recycled from a row that showed a badge. Only one
        // badge ever shows: canceled wins over inverse, which wins over has-refund.
        holder.cancellationImage.setVisibility(View.INVISIBLE);
        if (operation.isCanceled()) {
            // Anulada
            holder.cancellationImage.setImageResource(R.drawable.z_badge_anulacion);
            holder.cancellationImage.setVisibility(View.VISIBLE);

        } else if (operation.isInverse()) {
            // Devolución
            holder.cancellationImage.setImageResource(R.drawable.z_badge_devolucion);
            holder.cancellationImage.setVisibility(View.VISIBLE);

        } else if (operation.isHasRefund()) {
            // Con devolución
            holder.cancellationImage.setImageResource(R.drawable.z_badge_devolucion2);
            holder.cancellationImage.setVisibility(View.VISIBLE);

        }

        // A minus sign is added for inverse operations and debit adjustments. For example, a total
        // of 25 in an inverse operation shows as "-" followed by the formatted 25.
        String total = NumberUtils.getStringWithCurrency(operation.getTotal(), currencyCode);
        if (operation.isInverse() || (operation.getAdjustmentType() != null && operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT))) {
            total = "-" + total;
        }

        holder.amountText.setText(total);

        // Colour priority differs from the sign: a canceled operation turns orange but gets no
        // minus sign, and a debit adjustment turns red only if it is neither inverse nor canceled.
        if (operation.isInverse() || operation.isCanceled()) {
            holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_credomatic, null));
        } else if (operation.getAdjustmentType() != null && operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT)) {
            holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.error_color, null));
        } else
            holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.z_black, null));
    }

    /**
     * Regroups only consecutive operations that share a date, so the list must already be ordered
     * by day. For example, days A, A, B, A produce three day sections: A (two rows), B and A.
     */
    private void rebuildSections() {
        sections.clear();
        if (summary != null) {
            sections.add(new SummarySection(summary));
        }
        if (staffUser != null) {
            sections.add(new StaffDetailSection());
        }

        // Starting at null makes the first operation always open a new section, because
        // equals(null) is false.
        Date currentDate = null;
        DaySection currentSection = null;
        for (HistoryOperation operation : operations) {
            // Takes the first ten characters as yyyy-MM-dd. A shorter string throws
            // StringIndexOutOfBoundsException, and a prefix in another form makes Date.valueOf
            // throw IllegalArgumentException.
            Date operationDate = Date.valueOf(operation.getDateTime().substring(0, 10));
            if (!operationDate.equals(currentDate)) {
                if (currentSection != null) {
                    sections.add(currentSection);
                }
                currentDate = operationDate;
                currentSection = new DaySection(operationDate);
            }
            if (currentSection != null) {
                currentSection.addOperation(operation);
            }
        }
        // The last open section is only added here, after the loop; without this step the final
        // day would never appear.
        if (currentSection != null) {
            sections.add(currentSection);
        }

        // Refreshes every section at once, because indices of all sections may have shifted.
        notifyAllSectionsDataSetChanged();
    }

    private void bindStaffDetail(StaffDetailViewHolder holder) {
        holder.bindStaffUser(this.staffUser);
    }

    /**
     * The index parameter is not read; the summary section always has exactly one row.
     */
    private void bindSummary(SummaryViewHolder holder, int index, SummarySection section) {
        holder.amountText.setTypeface(TypefaceProvider.getMediumTypeface(context));
        holder.totalLabel.setTypeface(TypefaceProvider.getRegularTypeface(context));
        holder.countText.setTypeface(TypefaceProvider.getRegularTypeface(context));

        String currencyCode = presenter.getSubsidiary().findCurrencyByCode(section.getSummary().getCurrencyCode()).getSymbol();
        String text = NumberUtils.getStringWithCurrency(section.getSummary().getTotalAmount(), currencyCode);

        holder.amountText.setText(text);
        // Appends a fixed Spanish suffix to the formatted count.
        String countString = NumberUtils.getString(section.getSummary().getOperationsCount()) + " transacciones";
        holder.countText.setText(countString);
    }

    /**
     * Selection happens only when the adapter is selectable and this row is not already
     * highlighted; the listener is then notified in every case.
     */
    private void onOperationClicked(final OperationViewHolder holder, final int index, final int sectionIndex, final HistoryOperation operation, View view) {
        if (!holder.itemView.isSelected() && this.selectable) {
            selectItem(holder.itemView, index, sectionIndex);
        }
        this.clickListener.onClick(operation);
    }

    /**
     * Swaps in the new indices before notifying, so both the previous row and the new row rebind
     * against the updated state. The previous row is skipped when nothing was selected yet (-1).
     */
    private synchronized void selectItem(View view, int index, int sectionIndex) {

        final int lastSelectedItem = this.selectedItem;
        final int lastSelectedSection = this.selectedSection;
        this.selectedItem = index;
        this.selectedSection = sectionIndex;
        if (lastSelectedItem != -1 && lastSelectedSection != -1) {
            notifySectionItemChanged(lastSelectedSection, lastSelectedItem);
        }
        notifySectionItemChanged(this.selectedSection, this.selectedItem);


    }

    /**
     * Also resets the selection, since old indices would point into sections that no longer exist.
     * The summary and staff sections survive because their fields are left untouched.
     */
    public void clear() {
        this.operations = new ArrayList<>();
        this.selectedItem = -1;
        this.selectedSection = -1;
        rebuildSections();
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        // Only day sections have a date header.
        return sections.get(section).hasHeader();
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        // No section ever has a footer.
        return false;
    }

    /**
     * Keyed by the operation id as a string, in list order. A duplicate id overwrites the earlier
     * value but keeps the key's first position.
     */
    public LinkedHashMap<String, HistoryOperation> getMapOperations() {
        LinkedHashMap<String, HistoryOperation> result = new LinkedHashMap<>(this.operations.size());
        for (HistoryOperation operation : this.operations) {
            result.put(Integer.toString(operation.getId()), operation);
        }
        return result;
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // The summary, staff-detail and loading sections each render a single row; a day section
        // renders one row per operation.
        if (sections.get(section).isSummary()) {
            return 1;
        } else if (sections.get(section).isStaffDetail()){
            return 1;
        } else if (sections.get(section).hasHeader()) {
            return sections.get(section).getOperations().size();
        } else {
            return 1; // loading section.
        }
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getSectionItemUserType(int section, int index) {
        // These numbers must match the switch cases in onCreateItemViewHolder and
        // onBindItemViewHolder: 3 staff, 0 summary, 1 operation, 2 loading. Loading is recognised
        // only by all three flags being false.
        Section testSection = sections.get(section);
        if (testSection.isStaffDetail()) {
            return 3;
        } else if (testSection.isSummary()) {
            return 0;
        } else if (testSection.hasHeader()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * If the loading section is no longer in the list, only the flags are reset and no removal is
     * notified.
     */
    public void hideLoadingIndicator() {

        if (loadingShown) {
            int loadingIndex = sections.indexOf(loadingSection);
            if (loadingIndex >= 0) {
                sections.remove(loadingIndex);
                notifySectionRemoved(loadingIndex);
            }
            loadingShown = false;
            loadingSection = null;
        }
    }

    /**
     * Ignored while the loading row is showing, so nothing is ever appended after it.
     */
    public void addSection(Section section) {
        if (!loadingShown) {
            sections.add(section);
            notifySectionInserted(sections.size() - 1);
        }

    }

    /**
     * Formats the day in Spanish, for example "05 de marzo". The year is added only for dates
     * before the current calendar year.
     */
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int itemType) {
        Section section = sections.get(sectionIndex);
        if (section.hasHeader()) {
            DateHeaderViewHolder holder = (DateHeaderViewHolder) viewHolder;
            Calendar calendariomodificado = Calendar.getInstance();
            calendariomodificado.setTime(sections.get(sectionIndex).getDate());
            String pattern = "dd 'de' MMMM";
            if (calendariomodificado.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR))
                pattern = pattern + ", yyyy";
            String dateString = new SimpleDateFormat(pattern, new Locale("ES")).format(section.getDate());
            holder.dateText.setTypeface(TypefaceProvider.getBoldTypeface(context));
            holder.dateText.setText(dateString);
        }
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder holder, int sectionIndex, int itemIndex, int itemType) {
        Section section = sections.get(sectionIndex);
        switch (itemType) {
            case 3: {
                bindStaffDetail((StaffDetailViewHolder) holder);
                break;
            }
            case 1: {
                //operation
                bindOperation((OperationViewHolder) holder, itemIndex, sectionIndex);
                break;
            }
            case 2: {
                // loading
                break;
            }
            case 0: {
                // bind summary
                bindSummary((SummaryViewHolder) holder, itemIndex, (SummarySection) section);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
            }
        }
    }

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ghost_view, parent, false);
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemType) {
            case 3: {
                return new StaffDetailViewHolder(inflater.inflate(R.layout.material_staff_user_detail_data, parent, false));
            }
            case 1: {
                return new OperationViewHolder(inflater.inflate(R.layout.modern_history_list_item, parent, false));
            }
            case 2: {
                return new LoadingViewHolder(inflater.inflate(R.layout.modern_progress_wheel_loading_list, parent, false));
            }
            case 0: {
                return new SummaryViewHolder(inflater.inflate(R.layout.modern_history_summary, parent, false));
            }
            default: {
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
            }
        }
    }

    /**
     * Restores only when both keys exist and neither is -1; otherwise the current selection is
     * kept. No rows are notified here, so the highlight shows on the next bind.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.getInt("selectedItemIndex", -1) == -1 || savedInstanceState.getInt("selectedItemSectionIndex", -1) == -1) {
            return;
        }
        this.selectedItem = savedInstanceState.getInt("selectedItemIndex", -1);
        this.selectedSection = savedInstanceState.getInt("selectedItemSectionIndex", -1);
    }

    /**
     * Saves raw indices, which stay meaningful only if the same sections are rebuilt after
     * restore.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedItemIndex", this.selectedItem);
        outState.putInt("selectedItemSectionIndex", this.selectedSection);
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modern_history_list_header, parent, false);
        return new DateHeaderViewHolder(view);
    }

    /**
     * Replaces both the summary and the operations, then rebuilds. A null summary removes the
     * summary section.
     */
    public void setOperations(ArrayList<HistoryOperation> operations, HistorySummary summary) {
        this.summary = summary;
        this.operations = operations;

        rebuildSections();
    }

    /**
     * addSection must run before loadingShown is set to true, because addSection refuses to add
     * anything once the flag is set.
     */
    public void showLoadingIndicator() {
        if (!loadingShown) {
            loadingSection = new LoadingSection();
            addSection(loadingSection);
            loadingShown = true;
        }
    }

    /**
     * Leaves the current summary in place, so its section is rebuilt unchanged.
     */
    public void setOperations(ArrayList<HistoryOperation> operations) {
        this.operations = operations;
        rebuildSections();
    }

    /**
     * Section
     */
    private abstract class Section {
        abstract boolean hasHeader();
        abstract boolean isSummary();
        abstract boolean isStaffDetail();
        abstract Date getDate();
        abstract ArrayList<HistoryOperation> getOperations();
    }

    /**
     * The only section type with a header and with operation rows, filled in order by
     * rebuildSections through addOperation.
     */
    private class DaySection extends Section {

        private Date date;
        private ArrayList<HistoryOperation> operations = new ArrayList<>();

        public DaySection(Date date) {
            this.date = date;
        }

        @Override
        Date getDate() {
            return date;
        }

        @Override
        ArrayList<HistoryOperation> getOperations() {
            return this.operations;
        }

        void addOperation(HistoryOperation operation) {
            operations.add(operation);
        }

        @Override
        boolean hasHeader() {
            return true;
        }

        @Override
        boolean isSummary() {
            return false;
        }

        @Override
        boolean isStaffDetail() {
            return false;
        }
    }

    /**
     * Renders one row from the adapter's staffUser field, not from data stored in the section.
     */
    private class StaffDetailSection extends Section {
        @Override
        boolean hasHeader() {
            return false;
        }

        @Override
        boolean isSummary() {
            return false;
        }
        @Override
        boolean isStaffDetail() {
            return true;
        }

        @Override
        Date getDate() {
            return null;
        }

        @Override
        ArrayList<HistoryOperation> getOperations() {
            return null;
        }
    }

    /**
     * Holds the summary it was built with; a later setOperations call creates a new instance.
     */
    private class SummarySection extends Section {
        private HistorySummary summary;

        public SummarySection(HistorySummary summary) {
            this.summary = summary;
        }

        HistorySummary getSummary() {
            return summary;
        }
        @Override
        boolean hasHeader() {
            return false;
        }

        @Override
        boolean isSummary() {
            return true;
        }
        @Override
        boolean isStaffDetail() {
            return false;
        }

        @Override
        Date getDate() {
            return null;
        }

        @Override
        ArrayList<HistoryOperation> getOperations() {
            return null;
        }
    }

    /**
     * Marked by all three flags being false, which the adapter reads as item type 2.
     */
    private class LoadingSection extends Section {
        @Override
        boolean hasHeader() {
            return false;
        }

        @Override
        boolean isSummary() {
            return false;
        }

        @Override
        boolean isStaffDetail() {
            return false;
        }

        @Override
        Date getDate() {
            return null;
        }

        @Override
        ArrayList<HistoryOperation> getOperations() {
            return null;
        }
    }

    /**
     * Shows one date and a row for each permission; rows are collapsed when the account lacks that
     * permission.
     */
    public class StaffDetailViewHolder extends SectioningAdapter.ItemViewHolder {
        private TextView lastAccessText;
        private TextView ownHistoryText;
        private TextView generalHistoryText;
        private TextView refundsText;
        private TextView editCatalogText;
        private TextView checkOtherUsersText;
        private TextView editClientsText;
        private TextView makeAnnulmentsText;

        public StaffDetailViewHolder(View itemView) {
            super(itemView);
            lastAccessText = itemView.findViewById(R.id.tv_lastAccess);
            ownHistoryText = itemView.findViewById(R.id.tv_permissionOwnHistory);
            generalHistoryText = itemView.findViewById(R.id.tv_permissionGeneralHistory);
            refundsText = itemView.findViewById(R.id.tv_permissionRefunds);
            editCatalogText = itemView.findViewById(R.id.tv_permissionEditCatalog);
            checkOtherUsersText = itemView.findViewById(R.id.tv_permissionCheckOtherUsers);
            editClientsText = itemView.findViewById(R.id.tv_permissionEditClients);
            makeAnnulmentsText = itemView.findViewById(R.id.tv_permissionMakeAnnulments);
        }

        /**
         * GONE removes the row from the layout, so rows for missing permissions leave no blank
         * space.
         */
        private void setRowVisible(TextView view, Boolean visivle) {
            if (visivle) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * lastAccessText shows getBirthDate formatted with the pattern from the string resource,
         * or "-" when that value is null.
         */
        public void bindStaffUser(Account staffUser) {
            if (staffUser.getBirthDate() != null) {
                SimpleDateFormat outputFormat = new SimpleDateFormat(context.getString(R.string.date_format_staff_user_last_access));
                String outputDateStr = outputFormat.format(staffUser.getBirthDate());
                lastAccessText.setText(outputDateStr);
            } else {
                lastAccessText.setText("-");
            }
            //verifico si el staffUser tiene el permiso  Account.Permission.OWN_HISTORY
            setRowVisible(ownHistoryText, staffUser.hasPermission(Account.Permission.OWN_HISTORY));
            // Each permission row is shown or collapsed independently, following hasPermission for
            // its matching Account.Permission.
            setRowVisible(generalHistoryText, staffUser.hasPermission(Account.Permission.GENERAL_HISTORY));
            setRowVisible(refundsText, staffUser.hasPermission(Account.Permission.REFUNDS));
            setRowVisible(editCatalogText, staffUser.hasPermission(Account.Permission.EDIT_CATALOG));
            setRowVisible(checkOtherUsersText, staffUser.hasPermission(Account.Permission.CHECK_OTHER_USERS));
            setRowVisible(editClientsText, staffUser.hasPermission(Account.Permission.EDIT_CLIENTS));
            setRowVisible(makeAnnulmentsText, staffUser.hasPermission(Account.Permission.MAKE_ANNULMENTS));
        }
    }

    /**
     * totalLabel only receives a typeface; its text comes from the layout.
     */
    public class SummaryViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView amountText;
        TextView totalLabel;
        TextView countText;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            this.amountText = (TextView) itemView.findViewById(R.id.totalAmount);
            this.totalLabel = (TextView) itemView.findViewById(R.id.totalText);
            this.countText = (TextView) itemView.findViewById(R.id.operationsCount);
        }
    }

    /**
     * Keeps its own reference to the row view, the same one passed to the base class, and binding
     * uses it for the selected state and clicks.
     */
    public class OperationViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView amountText;
        TextView dateText;
        TextView descriptionText;
        AppCompatImageView operationImage;
        AppCompatImageView cancellationImage;
        View itemView;

        public OperationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            amountText = (AppCompatTextView) itemView.findViewById(R.id.amount);
            dateText = (AppCompatTextView) itemView.findViewById(R.id.date);
            descriptionText = (AppCompatTextView) itemView.findViewById(R.id.description);
            operationImage = (AppCompatImageView) itemView.findViewById(R.id.operationImage);
            cancellationImage = (AppCompatImageView) itemView.findViewById(R.id.cancellation);
        }
    }

    /**
     * Header holder whose dateText is filled by onBindHeaderViewHolder.
     */
    public class DateHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        AppCompatTextView dateText;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            this.dateText = (AppCompatTextView) itemView.findViewById(R.id.date);
        }
    }

    /**
     * The progress wheel is looked up but never changed after creation.
     */
    public class LoadingViewHolder extends SectioningAdapter.ItemViewHolder {
        ProgressBar progressWheel;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.progressWheel = itemView.findViewById(R.id.adapterProgressWheelMore);
        }
    }


    /**
     * Receives the tapped operation after any selection change has been made.
     */
    public interface OnOperationClickListener {
        void onClick(HistoryOperation operation);
    }
}
