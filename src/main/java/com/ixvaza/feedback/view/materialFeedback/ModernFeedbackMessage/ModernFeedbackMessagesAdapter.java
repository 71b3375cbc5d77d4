/*
 * Shows one feedback's summary and its chat messages in a sticky-header list, with messages
 * grouped into one section per calendar day. setFeedback stores the feedback and the message list,
 * and buildSections turns them into the shared sections list: an optional summary section without
 * a header comes first, followed by day sections that each have a date header. The
 * SectioningAdapter callbacks read only that list. Each item's view type comes from its section
 * kind and from whether its message is a buyer message, and the bind methods use neighbouring
 * messages to decide when to show times and the buyer header. addMessage appends to the last
 * section and needs setFeedback to have built at least one section first.
 */
package com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.theme.DimenUtils;
import app.ui.theme.TypefaceProvider;

import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.model.FeedbackMessage;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.ixvaza.utils.NumberUtils;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ModernFeedbackMessagesAdapter extends SectioningAdapter {
    /**
     * Source list as given to setFeedback; only buildSections reads it, and addMessage never
     * writes to it.
     */
    private ArrayList<FeedbackMessage> messages;
    private MaterialFeedback feedback;
    /**
     * Ordered sections the adapter renders; section indexes from the library map directly into
     * this list.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    private Context context;
    private View.OnClickListener onClickListener;

    /**
     * Item view types: SELF for seller messages, OTHER for buyer messages, FEEDBACK_DETAIL for the
     * one item of the summary section.
     */
    private static final int USER_TYPE_SELF = 0;
    private static final int USER_TYPE_OTHER = 1;
    private static final int USER_TYPE_FEEDBACK_DETAIL = 2;

    public ModernFeedbackMessagesAdapter(Context ctx, View.OnClickListener itemOnClickListener) {
        context = ctx;
        this.onClickListener = itemOnClickListener;
    }

    private ArrayList<Section> getSections() {
        return sections;
    }

    /**
     * Rebuilds everything from feedback and messages, so any earlier addMessage results are
     * dropped.
     */
    private void buildSections() {
        getSections().clear();
        if (feedback != null) {
            getSections().add(new FeedbackHeaderSection(feedback));
        }
        if (messages != null) {
            // Messages whose date does not parse with this pattern are logged and skipped, so they
            // never appear.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ES"));
            Date sectionDate = null;
            // Groups consecutive runs rather than sorting: if the dates go day A, day B, day A,
            // three sections are made, and two of them have the same header.
            FeedbackMessagesSection currentSection = null;
            for (FeedbackMessage message : messages) {
                Date messageDate = null;
                try {
                    messageDate = formatter.parse(message.getDate());
                } catch (ParseException e) {
                    Log.e("Feedback adapter", "wrong date " + message.getDate());
                    continue;
                }
                // Because sectionDate starts as null, isSameDay returns false for the first parsed
                // message, so it always opens a section; the null check below therefore only
                // matters before that.
                if (!isSameDay(messageDate, sectionDate)) {
                    // A finished section is added only when the next day begins; the final open
                    // section is added after the loop.
                    if (currentSection != null) {
                        getSections().add(currentSection);
                    }
                    sectionDate = messageDate;
                    currentSection = new FeedbackMessagesSection(messageDate);
                }
                if (currentSection != null) {
                    currentSection.add(message);
                }
            }
            if (currentSection != null) {
                getSections().add(currentSection);
            }
        }
        // One full refresh after the list is rebuilt, since both section count and contents may
        // have changed.
        notifyAllSectionsDataSetChanged();
    }

    // The buyer header is shown only on the first message of a buyer run that no seller message follows
    private boolean isItemHeaderVisible(int itemPosition, int sectionIndex) {
        // Without feedback, or once the feedback is read, no incoming message shows the header.
        if (feedback == null || feedback.isRead())
            return false;

        // Index 0 counts as not following a buyer message. Sections after index 0 are cast to day
        // sections, which holds because only the first section can be the summary.
        boolean itM1isFromBuyer = itemPosition != 0 && ((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().get(itemPosition - 1).getIsBuyerMessage();
        // Example with a section [buyer, seller, buyer, buyer]: position 2 follows a seller and no
        // seller message comes after it, so it qualifies; position 3 follows a buyer and does not.
        boolean onlyVisibleLastMessageFromSellerInSection = !itM1isFromBuyer && !hasSellerMessageAfter((FeedbackMessagesSection) getSections().get(sectionIndex), itemPosition);
        boolean visible = onlyVisibleLastMessageFromSellerInSection;

        // Even a qualifying message loses the header if any later day section contains a seller
        // message; the loop stops at the first such section.
        for (int i = sectionIndex + 1; visible && i < getSections().size(); i++) {
            visible = !hasSellerMessageAfter((FeedbackMessagesSection) getSections().get(i), -1);
        }

        return visible;
    }

    /**
     * Compares year, month and day in the default time zone, so two times on the same local day
     * match whatever their hour.
     */
    private boolean isSameDay(Date date1, Date date2) {
        // A null second date means no section is open yet and forces a new one.
        if (date2 == null)
            return false;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        int month1 = cal1.get(Calendar.MONTH);
        int day1 = cal1.get(Calendar.DAY_OF_MONTH);
        int year1 = cal1.get(Calendar.YEAR);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int month2 = cal2.get(Calendar.MONTH);
        int day2 = cal2.get(Calendar.DAY_OF_MONTH);
        int year2 = cal2.get(Calendar.YEAR);

        return day1 == day2 && month1 == month2 && year1 == year2;
    }

    /**
     * Shows only hour and minute: a stored time of 14:05:30 is displayed as 14:05. Visibility is
     * reset to visible first because a recycled view may have been hidden.
     */
    private void bindTime(AppCompatTextView view, FeedbackMessage message) {
        view.setVisibility(View.VISIBLE);
        DateFormat timeFormatter = new SimpleDateFormat("HH:mm", new Locale("ES"));
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ES"));
        try {
            Date date = formatter.parse(message.getDate());
            view.setText(timeFormatter.format(date));

        } catch (ParseException e) {
            // An unparseable date hides the time view instead of showing stale text from a
            // recycled holder.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the adapter's feedback field, not the copy held in FeedbackHeaderSection; the rating
     * text and icon both follow isPositive.
     */
    private void bindFeedbackDetail(FeedbackDetailItemViewHolder holder) {
        holder.comment.setText(feedback.isPositive() ?
                "Te calificaron positivo" :
                "Te calificaron negativo");
        // Title is "Venta de " followed by the total formatted with the currency symbol by
        // NumberUtils.
        holder.title.setText("Venta de " + NumberUtils.getStringWithCurrency(feedback.getTotalAmount(), feedback.getCurrency().getSymbol()));
        if (feedback.isPositive()) {
            holder.image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.positivo));
        } else {
            holder.image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.negativo));
        }

        // The whole summary row uses the listener passed to the constructor.
        holder.layout.setOnClickListener(onClickListener);
    }

    private void bindIncomingMessage(ItemViewHolderIncommingMessage holder, int position, int sectionIndex) {
        FeedbackMessage message = ((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().get(position);
        boolean isHeaderVisible = isItemHeaderVisible(position, sectionIndex);
        // Set on every bind, so a recycled holder that showed the header hides it again when this
        // message does not qualify.
        holder.header.setVisibility(isHeaderVisible ? View.VISIBLE : View.GONE);
        if (isHeaderVisible) {
            // Buyer name in bold, the rest of the sentence in medium
            Spannable spannable = new SpannableString(feedback.getBuyerName() + " te dejó un comentario.");
            // Bold covers characters 0 to the name length, which is the buyer name alone.
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getBoldTypeface(getContext())),
                    0,
                    feedback.getBuyerName().length(),
                    0);
            // With a name of length n, the full text has length n + 23; this span runs from n + 1
            // to n + 22, which covers "te dejó un comentario" and leaves out the leading space and
            // the final period.
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", TypefaceProvider.getMediumTypeface(getContext())),
                    feedback.getBuyerName().length() + 1,
                    feedback.getBuyerName().length() + 23 - 1,
                    0);
            holder.header.setText(spannable);
        }
        holder.message.setText(message.getMessage());
        // The time is shown only at the end of a run of buyer messages.
        if (!shouldShowIncomingTime(sectionIndex, position)) {
            holder.time.setVisibility(View.GONE);
        } else {
            bindTime(holder.time, message);
        }
    }

    private void bindSentMessage(ItemViewHolderSentMessage holder, int position, int sectionIndex) {
        FeedbackMessage message = ((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().get(position);
        holder.message.setText(message.getMessage());
        // The time is shown only at the end of a run of seller messages.
        if (!shouldShowSentTime(sectionIndex, position)) {
            holder.time.setVisibility(View.GONE);
        } else {
            bindTime(holder.time, message);
        }
    }

    /**
     * True for the last message of the section, or when the next message is from the seller. In
     * [buyer, buyer, seller], position 0 is false and position 1 is true. Checking the last index
     * first keeps positionInSection + 1 inside the list.
     */
    private boolean shouldShowIncomingTime(int sectionIndex, int positionInSection) {
        boolean shouldShowTime = positionInSection == ((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().size() - 1;
        if (shouldShowTime) {
            return true;
        }

        shouldShowTime = !((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().get(positionInSection + 1).getIsBuyerMessage();
        return shouldShowTime;
    }

    /**
     * Mirror of shouldShowIncomingTime: true for the last message, or when the next message is
     * from the buyer.
     */
    private boolean shouldShowSentTime(int sectionIndex, int positionInSection) {
        boolean shouldShowTime = positionInSection == ((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().size() - 1;
        if (shouldShowTime) {
            return true;
        }

        shouldShowTime = ((FeedbackMessagesSection) getSections().get(sectionIndex)).getMessages().get(positionInSection + 1).getIsBuyerMessage();
        return shouldShowTime;
    }

    /**
     * Scans strictly after messagePosition; passing -1 scans the whole section.
     */
    private boolean hasSellerMessageAfter(FeedbackMessagesSection section, int messagePosition) {
        for (int i = messagePosition + 1; i < section.getMessages().size(); i++) {
            if (!section.getMessages().get(i).getIsBuyerMessage())
                return true;
        }
        return false;
    }

    public void addMessage(FeedbackMessage message) {
        // With no sections at all, get(-1) throws. If the last section is the summary section,
        // meaning no day section exists yet, the message opens a new day section. The message is
        // not put into messages, so a rebuild from that list leaves it out.
        int lastSectionIndex = getSections().size() - 1;
        // An existing day section is reused only when it is the last section and its date is the
        // same day as the message; any other case appends a new day section at the end, even when
        // the message is dated earlier.
        Section section = getSections().get(lastSectionIndex);
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ES"));
        try {
            Date messageDate = formatter.parse(message.getDate());
            // hasHeader is checked before the cast, because the last section may be the summary
            // section.
            if (section.hasHeader() && isSameDay(messageDate, ((FeedbackMessagesSection) section).getDate())) {
                ((FeedbackMessagesSection) section).add(message);
                // Only the changed section is refreshed, not the whole list.
                notifySectionDataSetChanged(lastSectionIndex);
            } else {
                FeedbackMessagesSection newSection = new FeedbackMessagesSection(messageDate);
                newSection.add(message);
                getSections().add(newSection);
                notifySectionDataSetChanged(getSections().size() - 1);
            }
        } catch (ParseException e) {
            Log.e("Feedback adapter", "wrong date " + message.getDate());
            e.printStackTrace();
        }
    }

    /**
     * A day section has one item per message, and the summary section has exactly one item.
     */
    @Override
    public int getNumberOfItemsInSection(int section) {
        if (getSections().get(section).hasHeader()) {
            return ((FeedbackMessagesSection) getSections().get(section)).getMessages().size();
        } else {
            return 1;
        }
    }

    @Override
    public int getNumberOfSections() {
        return getSections().size();
    }

    /**
     * The user type is chosen per item: the summary section always gives FEEDBACK_DETAIL, and a
     * day section gives OTHER for buyer messages and SELF for the rest.
     */
    @Override
    public int getSectionItemUserType(int section, int position) {
        if (getSections().get(section).hasHeader()) {
            return ((FeedbackMessagesSection) getSections().get(section)).getMessages().get(position).getIsBuyerMessage() ? USER_TYPE_OTHER : USER_TYPE_SELF;
        } else {
            return USER_TYPE_FEEDBACK_DETAIL;
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        // True only for day sections, so the summary section has no date header and header binding
        // always finds a day section.
        return sections.get(section).hasHeader();
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_section_header, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ghost_view, parent, false);
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemUserType) {
            case USER_TYPE_SELF: {
                return new ItemViewHolderSentMessage(inflater.inflate(R.layout.message_sent_item, parent, false));
            }
            case USER_TYPE_OTHER: {
                return new ItemViewHolderIncommingMessage(inflater.inflate(R.layout.message_incomming_item, parent, false));
            }
            case USER_TYPE_FEEDBACK_DETAIL:
                return new FeedbackDetailItemViewHolder(inflater.inflate(R.layout.feedback_detail_item_view, parent, false));
            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemUserType);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int section, int headerUserType) {
        // The cast relies on doesSectionHaveHeader, which reports headers only for day sections.
        FeedbackMessagesSection headerSection = (FeedbackMessagesSection) sections.get(section);

        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // Header text is the two-digit day, the word "de", and the full Spanish month name; the
        // year is not shown.
        SimpleDateFormat formatter = new SimpleDateFormat("dd 'de' MMMM", new Locale("ES"));
        String dateText = formatter.format(headerSection.getDate());
        holder.title.setText(dateText);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int section, int position, int itemType) {
        // The view types here must match the ones created in onCreateItemViewHolder, or the casts
        // fail.
        switch (itemType) {
            case USER_TYPE_SELF: {
                bindSentMessage((ItemViewHolderSentMessage) viewHolder, position, section);
                break;
            }
            case USER_TYPE_OTHER: {
                bindIncomingMessage((ItemViewHolderIncommingMessage) viewHolder, position, section);
                break;
            }
            case USER_TYPE_FEEDBACK_DETAIL:
                bindFeedbackDetail((FeedbackDetailItemViewHolder) viewHolder);
                break;
            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
        }
    }

    /**
     * Replaces both inputs and rebuilds all sections; the list may be null, which leaves only the
     * summary section.
     */
    public void setFeedback(MaterialFeedback materialFeedback, ArrayList<FeedbackMessage> materialMessages) {
        this.feedback = materialFeedback;
        this.messages = materialMessages;
        buildSections();
    }

    public Context getContext() {
        return context;
    }

    /**
     * hasHeader is the one flag that tells a day section (true) from the summary section (false),
     * and the casts throughout the adapter depend on it.
     */
    private interface Section {
        public boolean hasHeader();
    }

    /**
     * Summary section: has no header and renders as the single FEEDBACK_DETAIL item.
     */
    private class FeedbackHeaderSection implements Section {
        public FeedbackHeaderSection(MaterialFeedback feedback) {
            this.feedback = feedback;
        }

        public boolean hasHeader() {
            return false;
        }

        private MaterialFeedback feedback;
    }


    /**
     * Day section: the date of its first message, used for the header, together with its messages
     * in insertion order.
     */
    private class FeedbackMessagesSection implements Section {
        public FeedbackMessagesSection(Date date) {
            this.date = date;
        }

        public void add(FeedbackMessage message) {
            this.messages.add(message);
        }

        public Date getDate() {
            return date;
        }

        public ArrayList<FeedbackMessage> getMessages() {
            return messages;
        }

        public boolean hasHeader() {
            return true;
        }

        private Date date;
        private ArrayList<FeedbackMessage> messages = new ArrayList<>();
    }


    public class FeedbackDetailItemViewHolder extends SectioningAdapter.ItemViewHolder {
        View layout;
        ImageView image;
        TextView comment;
        TextView title;
        /**
         * Text colours and typefaces are set once here, since binding changes only the text, the
         * icon and the click listener.
         */
        public FeedbackDetailItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.itemLayout);
            image = (ImageView) itemView.findViewById(R.id.imageViewItem);
            comment = (TextView) itemView.findViewById(R.id.textViewComent);
            title = (TextView) itemView.findViewById(R.id.textViewTitle);

            comment.setTextColor(getContext().getResources().getColor(R.color.z_gray_ligth));
            comment.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

            title.setTextColor(getContext().getResources().getColor(R.color.z_black));
            title.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        }
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        AppCompatTextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (AppCompatTextView) itemView.findViewById(R.id.header);
        }
    }

    public class ItemViewHolderSentMessage extends SectioningAdapter.ItemViewHolder {
        AppCompatTextView message;
        AppCompatTextView time;

        public ItemViewHolderSentMessage(View itemView) {
            super(itemView);
            // 24dp is converted to pixels and rounded, then used as left and right padding; sent
            // and incoming rows use the same value.
            int margin = Math.round(DimenUtils.dpToPxFloat(24.0F, getContext().getResources()));
            itemView.setPadding(margin, 0, margin, 0);
            time = (AppCompatTextView) itemView.findViewById(R.id.date);
            message = (AppCompatTextView) itemView.findViewById(R.id.message);

            message.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
            time.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        }
    }

    public class ItemViewHolderIncommingMessage extends SectioningAdapter.ItemViewHolder {
        AppCompatTextView header;
        AppCompatTextView message;
        AppCompatTextView time;

        /**
         * The header text is set at bind time from the current feedback.
         */
        public ItemViewHolderIncommingMessage(View itemView) {
            super(itemView);
            int margin = Math.round(DimenUtils.dpToPxFloat(24.0F, getContext().getResources()));
            itemView.setPadding(margin, 0, margin, 0);

            header = (AppCompatTextView) itemView.findViewById(R.id.header);
            message = (AppCompatTextView) itemView.findViewById(R.id.message);
            time = (AppCompatTextView) itemView.findViewById(R.id.date);
            message.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
            time.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        }
    }
}
