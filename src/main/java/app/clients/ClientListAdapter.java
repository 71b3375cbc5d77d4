/*
 * RecyclerView adapter that shows each client's name and email, with optional single selection.
 * The list is replaced through setList, which also carries the selection across the swap. A tap
 * selects the row when the adapter is selectable and always reports the client to the listener.
 * selectedPosition is the only selection state: -1 means none, and it is saved to and restored
 * from a Bundle.
 */
package app.clients;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.lists.FilterableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientViewHolder> implements FilterableAdapter {

	private Context context;
	private List<Client> clients;
	private final ClientListModel host;
	private final ClientClickListener clickListener;

	private final boolean selectable;
	/**
	 * Holds -1 when no row is selected.
	 */
	private volatile int selectedPosition = -1;
	private Filter filter;

	/*
	 * Constructors
	 */

	public ClientListAdapter(ClientListModel host, Context context, boolean selectable, ClientClickListener clickListener) {
		this.host = host;
		this.context = context;
		this.clickListener = clickListener;
		this.selectable = selectable;
		clients = new ArrayList<>();
	}

	private void onItemClicked(ClientViewHolder holder, int position, Client client, View view) {

		// Tapping the already selected row triggers no redraw, but the listener is still told.
		if (selectable && !holder.itemView.isSelected()) {
			setSelectedPosition(holder.itemView, position);
		}
		clickListener.onClientSelected(client);
	}

	/*
	 * Interfaces
	 */

	public interface ClientClickListener {

		void onClientSelected(Client client);
	}

	/*
	 * Methods
	 */

	private synchronized void setSelectedPosition(View view, int position) {

		// Both the old and the new row are rebound so only one looks selected; moving from row 2
		// to row 5 redraws rows 2 and 5.
		int previousSelectedPosition = selectedPosition;
		selectedPosition = position;
		if (previousSelectedPosition != -1) {
			notifyItemChanged(previousSelectedPosition);
		}
		notifyItemChanged(selectedPosition);
	}

	@Override
	public void onBindViewHolder(ClientViewHolder holder, int position) {

		Client client = clients.get(position);

		// Set viewholder values
		holder.nameText.setTypeface(TypefaceProvider.getTypeface(context, 4));
		holder.emailText.setTypeface(TypefaceProvider.getTypeface(context, 1));
		holder.nameText.setText(client.getFullName());
		holder.emailText.setText(client.getEmail());

		holder.itemView.setSelected(selectedPosition == position);
		// The listener captures the position and client from this bind.
		holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, client, v));
	}

	@Override
	public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.material_client_item_list, parent, false);

		return new ClientViewHolder(view);
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public int getItemCount() {
		return clients.size();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {

		// An absent or -1 saved value leaves the current selection untouched.
		if (savedInstanceState.getInt("selectedItemIndex", -1) != -1) {
			selectedPosition = savedInstanceState.getInt("selectedItemIndex", -1);
		}
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("selectedItemIndex", selectedPosition);
	}

	/*
	 * Implementation for FilterableAdapter
	 */

	@Override
	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setList(List<?> list) {
		// The index is checked against the old list, so an out-of-range index yields no selected
		// client.
		Client selected = selectedPosition >= 0 && selectedPosition < clients.size() ? clients.get(selectedPosition) : null;
		clients = (List<Client>) list;
		// The selection follows the selected client, by id, into the new list, or is cleared if it
		// is gone.
		if (selected != null) {
			selectedPosition = -1;
			// The loop stops at the first client whose id matches.
			for (int i = 0; i < clients.size() && selectedPosition == -1; i++) {
				if (clients.get(i).getId() == selected.getId()) {
					selectedPosition = i;
				}
			}
		} else if (selectedPosition >= clients.size()) {
			selectedPosition = -1;
		}
		notifyDataSetChanged();
	}

	/*
	 * View holder
	 */

	class ClientViewHolder extends RecyclerView.ViewHolder {

		final AppCompatTextView nameText;
		final AppCompatTextView emailText;

		ClientViewHolder(View itemView) {
			super(itemView);

			nameText = itemView.findViewById(R.id.textViewName);
			emailText = itemView.findViewById(R.id.textViewEmail);
		}

	}
}
