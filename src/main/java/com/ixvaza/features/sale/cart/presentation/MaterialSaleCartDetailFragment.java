/*
 * Shows the cart's lines, subtotal and empty state, acting as the view for a
 * MaterialSaleCartDetailPresenter. User actions such as row taps, swipes, the payment button,
 * delete-all and edition-dialog callbacks are passed to the presenter or the cart view model.
 * onCreate restores or builds the presenter. onViewCreated joins the view model's cart changes
 * with the login data, and each joined value builds the list once, then passes the login data and
 * the change to the presenter. The presenter answers through the view methods, which update the
 * adapter and the empty state. Presenter, scroll state and adapter state are saved in the instance
 * bundle.
 */
package com.ixvaza.features.sale.cart.presentation;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceLiveDataKt;
import app.state.LiveDataExtKt;
import app.di.Injector;
import app.ui.theme.TypefaceProvider;

import com.ixvaza.features.sale.cart.R;
import com.ixvaza.features.sale.cart.presentation.dialog.MaterialSaleCartItemEditionDialogFragment;
import com.ixvaza.features.sale.model.SaleCartDetailInterface;
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification;
import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.ixvaza.view.dialogs.AlertDialogFragment;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.CustomAmountProduct;
import com.model.ixvaza.model.MerchantSettings;

import fragment.viewmodel.FragmentViewModelDelegates;

import java.util.Arrays;
import java.util.LinkedHashMap;

import model.MaterialMoneyHelper;

import kotlin.Lazy;
import kotlin.Unit;

public class MaterialSaleCartDetailFragment extends Fragment implements SaleCartDetailMVPInterface.SaleCartDetailView, SaleCartDetailInterface, MaterialSaleCartItemEditionDialogFragment.OnCartItemEditionCallback {
    public static final String TAG = "SaleCartDetailFragment";
    public static final String KEY_LAYOUT_MANAGER_STATE = "KEY_LAYOUT_MANAGER_STATE";
    public static final String CART_DETAIL_PRESENTER = "CART_DETAIL_PRESENTER";

    /**
     * Stored in the saved-state bundle as a Serializable and set in onCreate, before any view
     * callback can reach it.
     */
    private SaleCartDetailMVPInterface.SaleCartDetailPresenter presenter;

    private final Lazy<LoginDataService> loginDataService = Injector.inject(LoginDataService.class);
    private final Lazy<SaleCartViewModel> cartViewModel = FragmentViewModelDelegates.fragmentViewModels(this, SaleCartViewModel.class);

    private View emptyDescriptionView;
    private AppCompatImageView emptyDescriptionImage;
    private AppCompatTextView emptyDescriptionText;
    private AppCompatTextView subTotalAmountTextView;
    private PaymentButton paymentButton;
    private RecyclerView cartDetailRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Lives on the fragment rather than on the view, so setupCartList reuses it when the view is
     * rebuilt.
     */
    private MaterialCartListAdapter cartAdapter;
    /**
     * Read from the arguments. Two-pane mode shows subtotal text; single-pane mode shows the
     * payment button.
     */
    private boolean isTwoPane;
    public static final String IS_TWO_PANE = "IS_TWO_PANE";

    private static Unit setCartAndLoginData(MediatorLiveData<Pair> cartAndLoginData,
                                            SaleCartModification modification,
                                            MaterialLoginData loginData) {
        // A null modification publishes nothing, so handleCartState only ever gets a pair whose
        // first value is set. Returns Unit to fit the Kotlin combiner's function type.
        if (modification != null) {
            cartAndLoginData.setValue(new Pair(modification, loginData));
        }
        return Unit.INSTANCE;
    }

    private void handleCartState(Bundle savedInstanceState, Pair cartAndLoginData) {
        // The list is built on the view's first emission only; setupCartList returns at once on
        // later calls.
        setupCartList(
                ((MaterialLoginData) cartAndLoginData.second).getSubsidiary(),
                savedInstanceState);
        // The presenter gets the login data before the cart change is applied.
        presenter.onLoginDataChanged((MaterialLoginData) cartAndLoginData.second);

        if (cartAndLoginData.first != null) {
            presenter.onSaleCartUpdated(((SaleCartModification) cartAndLoginData.first));
            // The menu is rebuilt so that the delete action follows whether the cart is empty.
            getActivity().invalidateOptionsMenu();
        }
    }

    private void handleCartItemClick(Object data, boolean fromUser) {
        // The tapped data is cast to MaterialItem; fromUser is not used.
        presenter.onCartItemClick((MaterialItem) data);
    }

    private void restorePresenter(Bundle savedInstanceState) {
        // A restored presenter is given this fragment instance through setView. Without a saved
        // presenter, a new one is built from the facturator argument.
        if (savedInstanceState != null && savedInstanceState.getSerializable(CART_DETAIL_PRESENTER) != null) {
            presenter = (SaleCartDetailMVPInterface.SaleCartDetailPresenter) savedInstanceState.getSerializable(CART_DETAIL_PRESENTER);

            if (presenter == null) {
                presenter = new MaterialSaleCartDetailPresenter((Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR), this);
            } else {
                presenter.setView(this);
            }
        } else {
            presenter = new MaterialSaleCartDetailPresenter((Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR), this);
        }
    }

    private void setupCartList(MerchantSettings merchantSettings,
                               Bundle savedInstanceState) {

        // Each view's list is set up once. The adapter is built once and kept for later views; it
        // starts empty, and rows arrive through the presenter's view calls.
        if (cartDetailRecyclerView.getAdapter() != null) {
            return;
        }

        if (cartAdapter == null) {
            cartAdapter = new MaterialCartListAdapter(
                    getContext(),
                    new LinkedHashMap(),
                    new LinkedHashMap(),
                    (data, fromUser) -> handleCartItemClick(data, fromUser),
                    null,
                    merchantSettings.getCurrencies(),
                    (Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR));

            // Saved selection state is applied only when the adapter is first built.
            if (savedInstanceState != null) {
                cartAdapter.onRestoreInstanceState(savedInstanceState);
            }
        }

        // This layout manager was made in onViewCreated and may already carry restored scroll
        // state.
        cartDetailRecyclerView.setLayoutManager(layoutManager);
        cartDetailRecyclerView.setAdapter(cartAdapter);

        // Dividers are drawn only for these view types.
        String[] dividerViewTypes = {"load_more", "list_item"};
        SelectiveDividerItemDecoration itemDecoration = new SelectiveDividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL,
                Arrays.asList(dividerViewTypes),
                Math.round(getResources().getDimension(R.dimen.history_list_side_padding)));
        itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
        cartDetailRecyclerView.addItemDecoration(itemDecoration);

        // Swiping an item left or right removes it from the cart
        ItemTouchHelper swipeHandler = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row is not removed here. The view model is asked to clear the item, and the
                // list changes only when a view method such as removeItemFromList is called.
                MaterialItem selectedItem = cartAdapter.getItemForPosition(viewHolder.getAdapterPosition());
                getCartViewModel().clearItem(selectedItem);
            }
        });
        swipeHandler.attachToRecyclerView(cartDetailRecyclerView);
    }

    private void updateEmptyState(LinkedHashMap<MaterialItem, Integer> items) {
        // The payment button exists only in single-pane mode. INVISIBLE hides it but keeps its
        // space while the cart is empty.
        if (!isTwoPane) {
            paymentButton.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
        emptyDescriptionView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static MaterialSaleCartDetailFragment newInstance(Facturator facturator, boolean isTwoPane) {
        // Logged at error level every time a fragment is created.
        Log.e(TAG, "new instance");
        Bundle arguments = new Bundle();
        arguments.putBoolean(IS_TWO_PANE, isTwoPane);
        arguments.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator);
        MaterialSaleCartDetailFragment fragment = new MaterialSaleCartDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void addItemToList(LinkedHashMap<MaterialItem, Integer> updatedQuantities,
                              MaterialItem newItem) {
        // The empty state comes from the presenter's map. The adapter separately raises its own
        // count for the item by one.
        updateEmptyState(updatedQuantities);
        cartAdapter.addItem(newItem);
    }

    @Override
    public void deletedFromCart(MaterialProduct product) {
        // Edition-dialog callbacks are passed straight to the presenter.
        presenter.clearProduct(product);
    }

    @Override
    public SaleCartViewModel getCartViewModel() {
        return cartViewModel.getValue();
    }

    @Override
    public void itemChanged(CustomAmountProduct item) {
        presenter.updateItem(item);
    }

    @Override
    public void itemCountChanged(MaterialProduct product, int quantity) {
        presenter.updateProductQuantity(product, quantity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        isTwoPane = getArguments().getBoolean(IS_TWO_PANE);
        restorePresenter(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is cleared first so entries do not pile up across rebuilds. An empty cart gets
        // no delete action.
        menu.clear();
        if (presenter.cartIsEmpty()) {
            return;
        }
        Drawable trashIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.action_trash_icon_drawable, null);
        // This action is handled in onOptionsItemSelected, which asks the presenter to clear the
        // sale.
        menu.add(Menu.FIRST, R.id.delete_item, Menu.FIRST, R.string.dialog_confirm_button_delete_sale)
                .setIcon(trashIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View cartRootView = inflater.inflate(R.layout.material_sale_cart_detail_layout, container, false);

        emptyDescriptionView = cartRootView.findViewById(R.id.emptyDescriptionView);
        emptyDescriptionImage = cartRootView.findViewById(R.id.emptyDescriptonImage);
        emptyDescriptionText = cartRootView.findViewById(R.id.emptyDescriptionText);

        emptyDescriptionText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        // Two-pane mode sets up the subtotal views and starts the empty hint on the custom-amount
        // text. Single-pane mode hides the empty view until the first updateEmptyState call.
        if (isTwoPane) {
            AppCompatTextView subTotalLabelTextView = cartRootView.findViewById(R.id.subtotalTextView);
            subTotalLabelTextView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
            subTotalAmountTextView = cartRootView.findViewById(R.id.subTotalAmountTextView);
            subTotalAmountTextView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
            onCustomAmountTabSelected();
        } else {
            paymentButton = cartRootView.findViewById(R.id.paymentButton);
            paymentButton.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment goes to the view model rather than the presenter.
                    getCartViewModel().paymentButtonClicked();
                }
            });
            emptyDescriptionView.setVisibility(View.GONE);
        }

        return cartRootView;
    }

    @Override
    public void onCustomAmountTabSelected() {
        // Does nothing in single-pane mode, where the hint image and text are never changed.
        if(isTwoPane){
            emptyDescriptionImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.keyboard_black,null));
            emptyDescriptionText.setText(R.string.enter_custom_amount);
        }
    }

    @Override
    public void onInventoryTabSelected() {
        if(isTwoPane){
            emptyDescriptionImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.products_black,null));
            emptyDescriptionText.setText(R.string.enter_inventory_item);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_item) {
            presenter.onClearSaleRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told every time the fragment returns to the foreground.
        presenter.onViewIsOnForeground();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(CART_DETAIL_PRESENTER, presenter);
        // Scroll state and adapter state are saved only once they exist, since the view and the
        // list may not have been built.
        if (layoutManager != null) {
            outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState());
        }

        if (cartAdapter != null) {
            cartAdapter.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new mediator for each view, observed with the view's lifecycle so that it stops when
        // the view is destroyed.
        MediatorLiveData combinedLiveData = new MediatorLiveData<>();

        // The combiner writes to combinedLiveData itself, and only when there is a cart change.
        LiveDataExtKt.combineTwoLatest(combinedLiveData,
                getCartViewModel().getSaleCartLiveData(),
                ResourceLiveDataKt.unwrapPresent(loginDataService.getValue().getLoginData()),
                (saleCartModification, loginData) -> setCartAndLoginData(combinedLiveData, saleCartModification, loginData)
        );

        cartDetailRecyclerView = view.findViewById(R.id.cartDetailRecyclerView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(false);

        // Scroll state is restored before the adapter is attached in setupCartList.
        if ((savedInstanceState != null) && savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE) != null) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE));
        }

        // The bundle passed in is captured for every emission, but only the first one uses it,
        // when the adapter is built.
        combinedLiveData.observe(getViewLifecycleOwner(),
                (Observer<Pair>) cartAndLoginData -> handleCartState(savedInstanceState, cartAndLoginData)
        );
    }

    @Override
    public void removeItemFromList(LinkedHashMap<MaterialItem, Integer> productQuantity,
                                   MaterialItem item) {
        // The empty state comes from the presenter's map before the row is removed from the
        // adapter.
        updateEmptyState(productQuantity);
        cartAdapter.removeItem(item);
    }

    @Override
    public void requestClearSaleConfirmation() {
        DialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                getString(R.string.dialog_title_delete_sale),
                getString(R.string.dialog_message_delete_sale),
                getString(R.string.dialog_confirm_button_delete_sale),
                getString(R.string.dialog_cancel_button_delete_sale),
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onClearSaleAccepted();
                    }
                },
                null
        );
        // A dialog already showing under this tag blocks a second one.
        if (getChildFragmentManager().findFragmentByTag("requestClearSaleConfirmation") == null) {
            alertDialogFragment.show(getChildFragmentManager(), "requestClearSaleConfirmation");
        }
    }

    @Override
    public void showCartEditionDialogFor(MaterialItem item,
                                         int quantity) {
        // The item is cast to MaterialProduct, so any other item type fails here. The dialog's
        // count comes from the view model's cart item counts.
        MaterialSaleCartItemEditionDialogFragment cartItemDialog = MaterialSaleCartItemEditionDialogFragment.newInstance((MaterialProduct) item, getCartViewModel().getSaleCart().getItemCounts().get(item));
        // Setting the target fragment lets the dialog call back into this fragment, which
        // implements the edition callbacks.
        cartItemDialog.setTargetFragment(this, 300);
        cartItemDialog.show(getFragmentManager(), "fragment_edit_cart");
    }

    @Override
    public void updateItemList(LinkedHashMap<MaterialItem, Integer> quantities) {
        updateEmptyState(quantities);
        // The adapter takes this map itself as its quantities and rebuilds every row.
        cartAdapter.updateData(quantities);
    }

    @Override
    public void updateItemOnList(LinkedHashMap<MaterialItem, Integer> quantities,
                                 MaterialItem item, int itemQuantity) {
        updateEmptyState(quantities);
        // The adapter finds the row by item id and moves it to the end of the list.
        cartAdapter.updateItemById(item, itemQuantity);
    }

    @Override
    public void updateSubTotal(MaterialMoney subTotal) {
        // Two-pane mode with subtotal text shows the formatted amount. Otherwise the total goes on
        // the payment button.
        if( subTotalAmountTextView != null && isTwoPane ){
            subTotalAmountTextView.setText(MaterialMoneyHelper.asString(subTotal));
        } else {
            paymentButton.setTotal(subTotal);
        }
    }
}
