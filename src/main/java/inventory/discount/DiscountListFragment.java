/*
 * Shows the discounts from the activity-scoped MainViewModel's inventory in a selectable list and
 * lets the user open, create or delete them. Tapping an item updates the action-mode title in
 * selection mode, or otherwise opens MaterialCreateEditDiscountActivity (request code 1 to edit, 2
 * to create). Results from that screen are applied to the MainViewModel as an add or a removal.
 * Batch deletes go through a DeleteDiscountsRequest whose callbacks land on this fragment; the
 * request is kept in saved state and reattached in onCreateView. Search, filters and the view-mode
 * toggle are turned off.
 */
package inventory.discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.inventory.list.MaterialListFragment;
import app.viewmodel.MainViewModel;

import com.ixvaza.features.inventory.productViews.MaterialAbsSelectableListItemsAdapter;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.model.Constants;
import com.model.ixvaza.model.MaterialDiscount;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.ProductCatalog;

import inventory.selection.ProductListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscountListFragment extends MaterialListFragment implements DeleteDiscountsRequest.DeleteDiscountsView {

    /**
     * Created or restored in onCreateView, so it must exist before deleteSelected runs.
     */
    private DeleteDiscountsRequest apiRequest;
    /**
     * Null until the LiveData first delivers; isEmpty and createAdapter both treat null as having
     * no discounts.
     */
    private ProductCatalog inventory = null;

    /**
     * The adapter passes the item as Object; outside selection mode it is cast to MaterialDiscount
     * for the intent.
     */
    private void openEditDiscount(Object discount, boolean isSelectionMode) {
        if (isSelectionMode) {
            updateActionModeTitle();
        } else {
            Intent anIntent = new Intent(DiscountListFragment.this.getContext(), MaterialCreateEditDiscountActivity.class);
            anIntent.putExtra(Constants.KEY_MATERIAL_LOGIN_DATA, this.loginData);
            anIntent.putExtra(Constants.KEY_ITEM, (MaterialDiscount) discount);

            // Request code 1 marks an edit; onActivityResult treats codes 1 and 2 the same way.
            this.startActivityForResult(anIntent, 1);

            // Tablets slide the editor up from below and phones use the forward transition;
            // openCreateCategory follows the same rule.
            if (this.getResources().getBoolean(R.bool.isTablet)) {
                TransitionHelper.inToUpTransition(this.getActivity());
            } else {
                TransitionHelper.forwardTransition(this.getActivity());
            }
        }
    }

    @Override
    protected void onSelectionChanged(boolean hasSelection) {
        // The delete action is shown only while at least one item is selected.
        this.actionMode.getMenu().findItem(R.id.actionmode_delete).setVisible(hasSelection);
    }

    private void onDeleteClick(View view) {
        // With nothing checked, no request is sent.
        if (this.adapter.getCheckedItemsCount() > 0) {
            this.deleteSelected(this.adapter.getSelectedIds());
        }
    }

    /**
     * The action mode closes right after the call is enqueued, not when the server answers. The
     * list changes only later, through onDiscountsDeleted.
     */
    protected void deleteSelected(ArrayList<Integer> discountIds) {
        DiscountListFragment.this.apiRequest.delete(discountIds);
        DiscountListFragment.this.actionMode.finish();
        if (DiscountListFragment.this.getActivity() != null) {
            DiscountListFragment.this.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void openCreateCategory() {
        Intent anIntent = new Intent(this.getContext(), MaterialCreateEditDiscountActivity.class);
        anIntent.putExtra(Constants.KEY_MATERIAL_LOGIN_DATA, this.loginData);
        // Request code 2 marks a create.
        startActivityForResult(anIntent, 2);

        if (getResources().getBoolean(R.bool.isTablet)) {
            TransitionHelper.inToUpTransition(this.getActivity());
        } else {
            TransitionHelper.forwardTransition(this.getActivity());
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returns false because delete is handled by the button action view's own listener, not
        // here.
        return false;
    }

    @Override
    public void onRequestError(String errorMessage) {
        DiscountListFragment.this.showRequestError(errorMessage);
    }

    @Override
    public void onSessionExpired() {
        DiscountListFragment.this.expiredSession();
    }

    @Override
    protected void filter(String s) {
    }

    @Override
    protected Filter getDefaultFilter() {
        return null;
    }

    @Override
    protected Filter getSearchFilter() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return this.inventory == null || this.inventory.getDiscounts().isEmpty();
    }

    @Override
    protected void onSearchHidden() {
    }

    @Override
    protected void onSearchShown() {
    }

    /**
     * Both loading methods only forward to the base class; they exist to satisfy
     * DeleteDiscountsView.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Only stores the catalog and leaves the adapter untouched.
     */
    private void setInventory(ProductCatalog productsData) {
        this.inventory = productsData;
    }

    @Override
    protected void setupListeners() {
        // The empty-state button leads straight to creating a discount.
        this.emptyListDescription.setText(R.string.empty_discount_list);
        this.emptyListButton.setText(R.string.create_discount);
        this.emptyListIcon.setImageResource(R.drawable.desc_un);
        this.emptyListButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openCreateCategory();
            }
        });
    }

    public static Fragment newInstance(MaterialLoginData loginData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.KEY_MATERIAL_LOGIN_DATA, loginData);
        Fragment fragment = new DiscountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MaterialAbsSelectableListItemsAdapter createAdapter() {
        // An empty map is used until inventory arrives, so the adapter is never given null.
        HashMap<String, MaterialDiscount> discounts = this.inventory != null ? this.inventory.getDiscounts() : new HashMap<String, MaterialDiscount>();
        // The first callback handles item taps, the second starts selection mode. Currencies come
        // from the login's subsidiary, which must be present.
        return new ProductListAdapter(DiscountListFragment.this.getContext(), discounts,
                (product, isSelectionMode) -> openEditDiscount(product, isSelectionMode),
                () -> startSelectionMode(),
                loginData.getSubsidiary().getCurrencies());
    }

    /**
     * Scoped to the activity, so fragments of the same activity share one MainViewModel;
     * getActivity() must be non-null.
     */
    private MainViewModel getViewModel() {
        return new ViewModelProvider(this.getActivity())
                .get(MainViewModel.class);
    }

    @Override
    protected boolean supportsSearch() {
        return false;
    }

    @Override
    protected boolean supportsViewModeToggle() {
        return false;
    }

    @Override
    protected void inflateActionModeMenu(Menu menu) {
        // A custom button is used as the action view, so its click goes to onDeleteClick rather
        // than onActionItemClicked.
        Button actionViewDelete = createActionBarButton();
        actionViewDelete.setText(this.getString(R.string.remove));
        actionViewDelete.setOnClickListener(view -> onDeleteClick(view));
        menu.add(2, R.id.actionmode_delete, 2, this.getString(R.string.remove))
                .setActionView(actionViewDelete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two editor request codes are handled here; any other code goes to the
        // superclass.
        if (requestCode == 1 || requestCode == 2) {
            // Needs RESULT_OK and an item extra. The editor's back press returns OK with an empty
            // intent, which fails this check and changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(Constants.KEY_ITEM)) {
                final MaterialDiscount discount = (MaterialDiscount) data.getSerializableExtra(Constants.KEY_ITEM);
                //El resultado puede ser una eliminacion o edicion, lo identificamos con un extra
                if (data.getBooleanExtra(MaterialDiscountEditFragment.Companion.getDiscountDeletedKey(), false)) {
                    // A single id is wrapped in a list because removeDiscounts takes a list.
                    ArrayList<Integer> idsList = new ArrayList<>(1);
                    idsList.add(discount.getId());
                    MainViewModel mainViewModel = new ViewModelProvider(this.getActivity()).get(MainViewModel.class);
                    mainViewModel.removeDiscounts(idsList);
                } else {
                    // A result that is not a deletion is treated as an addition, for both create
                    // and edit.
                    MainViewModel mainViewModel = new ViewModelProvider(this.getActivity()).get(MainViewModel.class);
                    mainViewModel.addDiscount(discount);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Recuperar request en caso de persistencia de instancia
        if (savedInstanceState != null && savedInstanceState.getSerializable("KEY_DISCOUNT_API-REQ") != null) {
            apiRequest = (DeleteDiscountsRequest) savedInstanceState.getSerializable("KEY_DISCOUNT_API-REQ");
            if (apiRequest == null) {
                apiRequest = new DeleteDiscountsRequest(this, this.getContext(), this.loginData);
            }
            // View and context are transient, so both must be reattached after a restore before
            // any delete.
            apiRequest.setView(this);
            apiRequest.setContext(this.getContext());
        } else {
            apiRequest = new DeleteDiscountsRequest(this, this.getContext(), this.loginData);
        }
        // The observer is tied to the view lifecycle and only stores the catalog.
        getViewModel().getInventoryLiveData().observe(getViewLifecycleOwner(), discountsList -> {
            setInventory(discountsList);
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInventoryDataChanged(ProductCatalog productsData) {
        ((ProductListAdapter) this.adapter).setProducts(productsData.getDiscounts());
        this.updateEmptyState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once onCreateView has created it.
        if (apiRequest != null) {
            outState.putSerializable("KEY_DISCOUNT_API-REQ", apiRequest);
        }
    }

    @Override
    protected void onListReset() {
    }

    @Override
    public void onDiscountsDeleted(ArrayList<Integer> discountIds) {
        // If the fragment is detached when the response arrives, the menu and the ViewModel are
        // not updated.
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
            MainViewModel mainViewModel = new ViewModelProvider(this.getActivity()).get(MainViewModel.class);
            mainViewModel.removeDiscounts(discountIds);
        }
    }

}
