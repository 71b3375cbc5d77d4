/*
 * Shows a list of Account rows (full name and email) in a RecyclerView and keeps track of one
 * highlighted row. In two-pane mode, tapping a row that is not already highlighted moves the
 * highlight before the click listener receives the account; in single-pane mode the tap only calls
 * the listener. When setList swaps in a new list, the highlight follows the same account, and the
 * Bundle key "selectedItemIndex" carries it across recreation. Filtering uses whatever Filter is
 * injected through setFilter.
 */
package app.staff;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.lists.FilterableAdapter;
import com.model.ixvaza.model.Account;

import java.util.ArrayList;
import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.StaffViewHolder>
	implements FilterableAdapter {

	public interface OnStaffClickListener {
		void onStaffClick(final Account staffUser);
	}

	private List<Account> staffList;
	private Filter filter;
	private Context context;
	private final StaffListPresenter presenter;
	private final OnStaffClickListener listener;
	private final boolean twoPane;

	/**
	 * Index into staffList of the highlighted row; NO_POSITION (-1) means no row is highlighted.
	 */
	private volatile int selectedPosition = androidx.recyclerview.widget.RecyclerView.NO_POSITION;

	public StaffListAdapter(final StaffListPresenter presenter, final Context context, final boolean twoPane, final OnStaffClickListener listener) {
		this.presenter = presenter;
		this.context = context;
		this.listener = listener;
		this.twoPane = twoPane;
		staffList = new ArrayList<>();
	}

	@NonNull
	@Override
	public StaffViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
											  int viewType) {
		View v = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.staff_user_client_item_list, parent, false);
		return new StaffViewHolder(v);
	}

	/**
	 * The listener is called on every tap, including taps on the row that is already highlighted.
	 * Those taps skip setSelectedPosition, so no rows are re-notified.
	 */
	private void onItemClick(StaffViewHolder holder, int position, Account result, View v) {
		if (twoPane && !holder.itemView.isSelected()) {
			setSelectedPosition(holder.itemView, position);
		}
		listener.onStaffClick(result);
	}

	@Override
	public void onBindViewHolder(@NonNull final StaffViewHolder holder,
								 int position) {
		final Account staffUser = staffList.get(position);
		holder.nameTextView.setTypeface(TypefaceProvider.getTypeface(context, 4));
		holder.emailTextView.setTypeface(TypefaceProvider.getTypeface(context, 1));
		holder.nameTextView.setText(staffUser.getFullName());
		holder.emailTextView.setText(staffUser.getEmail());
		// The selected flag is recomputed on every bind, so a recycled view drops a highlight left
		// over from its previous row.
		holder.itemView.setSelected(selectedPosition == position);
		holder.itemView.setOnClickListener(v -> onItemClick(holder, position, staffUser, v));
	}

	@Override
	public int getItemCount() {
		return staffList.size();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	// for savedInstance
	public void onRestoreInstanceState(final Bundle savedInstanceState) {
		// Overwrites the index only when the bundle holds a real position, so a missing key leaves
		// the current value in place.
		if (savedInstanceState.getInt("selectedItemIndex", RecyclerView.NO_POSITION) != RecyclerView.NO_POSITION) {
			selectedPosition = savedInstanceState.getInt("selectedItemIndex", RecyclerView.NO_POSITION);
		}
	}

	// for savedInstance
	public void onSaveInstanceState(Bundle instanceState) {
		instanceState.putInt("selectedItemIndex", selectedPosition);
	}

	@Override
	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	@Override
	public void setList(List<?> results) {
		// Finds the highlighted account again in the new list, matched through Account's equals.
		// Example: index 2 holds account X and the new list has X at 0, so the index becomes 0. If
		// X is absent, indexOf returns -1, which is NO_POSITION.
		if (selectedPosition >= 0 && selectedPosition < staffList.size()) {
			selectedPosition = ((List<Account>) results).indexOf(staffList.get(selectedPosition));
		}
		this.staffList = (List<Account>) results;
		notifyDataSetChanged();
	}

	/**
	 * Notifying both the old and the new index rebinds both rows, so the old row is unhighlighted
	 * and the new row highlighted through onBindViewHolder.
	 */
	private synchronized void setSelectedPosition(final View view, final int position) {
		int oldSelectedIndex = selectedPosition;
		selectedPosition = position;
		if (oldSelectedIndex != RecyclerView.NO_POSITION) {
			notifyItemChanged(oldSelectedIndex);
		}
		notifyItemChanged(selectedPosition);
	}

	class StaffViewHolder extends RecyclerView.ViewHolder {

		final TextView nameTextView;
		final TextView emailTextView;

		StaffViewHolder(View itemView) {
			super(itemView);
			nameTextView = itemView.findViewById(R.id.textViewName);
			emailTextView = itemView.findViewById(R.id.textViewEmail);
		}

	}

}
