/*
 * Binds a list of feedback items to rows that show a positive or negative icon, a title, the last
 * message and a short date. Read items use regular type with gray message and date, and unread
 * items use bold black. Hosting code supplies the list through setFeedbacks and receives taps
 * through OnFeedbackClickListener. In selectable mode one row at a time is marked selected: a tap
 * stores its position, the old and new rows are rebound, and each bind sets the row's selected
 * flag from that stored position. The selected position can be saved to a Bundle and restored from
 * it.
 */
package com.ixvaza.feedback.view.materialFeedback;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.mpossdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MaterialFeedbackAdapter extends  RecyclerView.Adapter<MaterialFeedbackAdapter.FeedbackViewHolder> {

    /**
     * Starts empty, so getItemCount reports zero until setFeedbacks supplies a list.
     */
    private ArrayList<MaterialFeedback> feedbacks = new ArrayList<>();

    private Context context;
    private OnFeedbackClickListener listener;

    /**
     * Se usa para ver si el elemento seleccionado es el mismo, ya que de otra manera si el usuario clickea el mismo item se va a realizar una
     * segunda animación ya que el item ya estaba selecciona y deberian mostrarse los detalles nuevamente
     */
    private volatile int selectedPosition = -1;

    /**
     * When true, a tap marks its row as selected and further taps on that row are ignored. When
     * false, every tap goes straight to the listener and taps never change the selection.
     */
    private final boolean selectable;

    public interface OnFeedbackClickListener {
        void onFeedbackClicked(MaterialFeedback feedback, int position);
    }

    /**
     * Se usa para ver si el elemento seleccionado es el mismo, ya que de otra manera si el usuario clickea el mismo item se va a realizar una
     * segunda animación ya que el item ya estaba selecciona y deberian mostrarse los detalles nuevamente
     */
    private synchronized void updateSelection(View view, int position) {
        // Both the old and the new positions are rebound, so the bind step clears the flag on the
        // old row and sets it on the new one. For example, with row 2 selected, a tap on row 5
        // rebinds rows 2 and 5. When the old value is -1, there is no earlier row to clear.
        final int previousPosition = selectedPosition;
        selectedPosition = position;
        if (previousPosition != -1) {
            // Elemento seleccionado antes
            notifyItemChanged(previousPosition);
        }
// Elemento seleccionado actualmente
        notifyItemChanged(selectedPosition);
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewDate, textViewTitle, textViewComent;
        public ImageView imageViewItem;
        public View itemLayout;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            imageViewItem = itemView.findViewById(R.id.imageViewItem);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewComent = itemView.findViewById(R.id.textViewComent);
            textViewDate = itemView.findViewById(R.id.textViewDate);
        }
    }

    @Override
    public MaterialFeedbackAdapter.FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_feedback_list_item, parent, false);
        return new FeedbackViewHolder(itemView);
    }

    public MaterialFeedbackAdapter(Context context, OnFeedbackClickListener listener, boolean selectable) {
        this.context = context;
        this.listener = listener;
        this.selectable = selectable;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, final int position) {

        final MaterialFeedback feedback = getFeedbacks().get(position);

        // Every colour, typeface and visibility below is set in both branches because row views
        // are recycled and would otherwise keep the look of the item they showed before.
        if (feedback.isRead()) {
            holder.textViewComent.setTextColor(getContext().getResources().getColor(R.color.z_gray_ligth));
            holder.textViewComent.setTypeface( TypefaceProvider.getRegularTypeface(getContext()));

            holder.textViewTitle.setTextColor(getContext().getResources().getColor(R.color.z_black));
            holder.textViewTitle.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

            holder.textViewDate.setTextColor(getContext().getResources().getColor(R.color.z_gray_ligth));
            holder.textViewDate.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        } else {
            holder.textViewComent.setTextColor(getContext().getResources().getColor(R.color.z_black));
            holder.textViewComent.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));

            holder.textViewTitle.setTextColor(getContext().getResources().getColor(R.color.z_black));
            holder.textViewTitle.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));

            holder.textViewDate.setTextColor(getContext().getResources().getColor(R.color.z_black));
            holder.textViewDate.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));
        }

        // An empty last message hides the comment line entirely instead of leaving a blank line of
        // text.
        if (feedback.getLastMessage().isEmpty()) {
            holder.textViewComent.setVisibility(View.GONE);
        } else {
            holder.textViewComent.setText(feedback.getLastMessage());
            holder.textViewComent.setVisibility(View.VISIBLE);
        }

        // Any failure while formatting, such as a null date making getTime throw, leaves the date
        // blank instead of aborting the bind.
        try {
            Date date = feedback.getFeedbackDate();
            SimpleDateFormat outDateFormat;
            // If the day is today, return only the time.
            if (DateUtils.isToday(date.getTime())) {
                outDateFormat = new SimpleDateFormat("HH:mm", new Locale("ES"));
            } else {
                // Return the date
                outDateFormat = new SimpleDateFormat("dd MMM", new Locale("ES"));
            }
            String stringDate = outDateFormat.format(date);
            // The Spanish formatting may include a dot ('.') after some months, this is removed.
            if (stringDate.contains(".")) stringDate = stringDate.replace(".", "");
            holder.textViewDate.setText(stringDate);
        } catch (Exception x) {
            holder.textViewDate.setText("");
        }
        holder.textViewTitle.setText(feedback.getFeedbackItem());

        if (feedback.isPositive()) {
            holder.imageViewItem.setImageDrawable(getContext().getResources().getDrawable(R.drawable.positivo));
        } else {
            holder.imageViewItem.setImageDrawable(getContext().getResources().getDrawable(R.drawable.negativo));
        }

        // A new click listener is attached on each bind, replacing the one left from the item this
        // row showed before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selectable mode a tap on the row that is already selected does nothing; a tap
                // on any other row first moves the selection and then notifies the listener.
                if (!holder.itemLayout.isSelected() && selectable) {
                    updateSelection(holder.itemLayout, position);
                    listener.onFeedbackClicked(feedback, position);
                } else if (!selectable){
                    listener.onFeedbackClicked(feedback, position);
                }
            }
        });

        // This runs on every bind, so a recycled row appears selected only when its position
        // matches the stored one.
        holder.itemLayout.setSelected(selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return getFeedbacks().size();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore state
        if (savedInstanceState.getInt("selectedItemIndex", -1) != -1) {
            this.selectedPosition = savedInstanceState.getInt("selectedItemIndex", -1);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save currently selected item index
        savedInstanceState.putInt("selectedItemIndex", this.selectedPosition);
    }

    /**
     * The adapter keeps the given list itself, not a copy, and rebinds every row; the selected
     * position is left unchanged.
     */
    public void setFeedbacks(ArrayList<MaterialFeedback> feedbacks) {
        this.feedbacks = feedbacks;
        notifyDataSetChanged();
    }

    private ArrayList<MaterialFeedback> getFeedbacks() {
        return feedbacks;
    }
}
