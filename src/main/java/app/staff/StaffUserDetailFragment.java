/*
 * Shows one staff account's name and email with a short preview of its transaction history, all
 * taken from fragment arguments. onCreateView reads the login data, two-pane flag and account.
 * initPresenter then builds or restores a history presenter for the account's id, and setupView
 * wires the list. The presenter answers through setHistory, which shows at most four operations
 * and reveals a button to the full history screen. Tapping an operation opens a detail screen
 * whose result can trigger a reload. The presenter and adapter state are saved across recreation.
 */
package app.staff;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.dialogs.genericAlert.GenericAlert;
import com.ixvaza.history.modernHistory.HistoryListInterface;
import com.ixvaza.history.modernHistory.HistoryListPresenterFromStaffUserId;
import com.ixvaza.history.modernHistory.MaterialModernHistoryActivity;
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.GenericRequestViewUtil;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.HistorySummary;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.model.ixvaza.model.Account;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.Arrays;

public class StaffUserDetailFragment extends Fragment implements HistoryListInterface.HistoryListView  {

    /**
     * True only when the arguments hold a non-negative KEY_STAFF_USER_ID; newInstance never sets
     * that key, so fragments made there keep it false.
     */
    private boolean hasStaffUserId;
    private Account staffUser;
    /**
     * Chooses the detail screen's transition and is passed on to that screen.
     */
    private boolean twoPane;
    /**
     * When set by the arguments, Up navigation returns the account to the caller as RESULT_OK.
     */
    private boolean dataChanged;

    private MaterialLoginData loginData;

    private HistoryListInterface.HistoryListPresenter presenter;
    private HistoryListAdapter adapter;

    private AppCompatTextView personNameView;
    private AppCompatTextView personMailView;
    private RecyclerView transactionsList;
    private LinearLayout moreTransactionsButton;

    /**
     * Resolved on its first getValue, which only happens when a session expires.
     */
    private Lazy<AuthService> authServiceHolder = Injector.inject(AuthService.class);

    /**
     * Must run before setupView, which writes to these views.
     */
    private void bindViews(View rootView) {
        this.personNameView = rootView.findViewById(R.id.person_name);
        this.personMailView = rootView.findViewById(R.id.person_mail);
        this.transactionsList = rootView.findViewById(R.id.transactionsListView);
        this.moreTransactionsButton = rootView.findViewById(R.id.moreTransactionsButton);
    }

    /**
     * The more button stays hidden until showHistory receives more than four operations.
     */
    private void setupView(Bundle savedInstanceState) {
        this.bindPersonInfo();
        this.setupRecyclerView(savedInstanceState);
        this.moreTransactionsButton.setVisibility(View.GONE);
        this.moreTransactionsButton.setOnClickListener(this::openFullHistory);
    }

    /**
     * Passes the same login data and account so the full history screen lists this staff user's
     * operations.
     */
    private void openFullHistory(View view) {
        Intent intent = new Intent(getContext(), MaterialModernHistoryActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, this.loginData);
        intent.putExtra(IxvazaConstants.KEY_STAFF_USER, this.staffUser);
        startActivity(intent);
        TransitionHelper.forwardTransition(getActivity());
    }

    private void expiredSession() {
        authServiceHolder.getValue().expireSession();
    }

    /**
     * Starts again from page 0 with true, the same values setupRecyclerView uses on a fresh start.
     */
    private void reloadHistory() {
        adapter.clear();
        adapter.showLoadingIndicator();
        presenter.retrieveHistory(0, true);
    }

    /**
     * With 6 operations, the first 4 are copied into a new list and the button shows; with 4 or
     * fewer, all are shown and the button hides. The copy gives the adapter a list independent of
     * the subList view.
     */
    private void showHistory(ArrayList<HistoryOperation> operations, HistorySummary summary) {
        this.transactionsList.setVisibility(View.VISIBLE);
        if(operations.size() > 4){
            adapter.setOperations(new ArrayList<>(operations.subList(0,4)), summary);
            this.moreTransactionsButton.setVisibility(View.VISIBLE);
        }else{
            adapter.setOperations(operations, summary);
            this.moreTransactionsButton.setVisibility(View.GONE);
        }
        adapter.hideLoadingIndicator();
    }

    /**
     * The detail screen's result comes back through onActivityResult; two-pane mode uses the
     * upward transition, otherwise the forward one.
     */
    private void openOperationDetail(HistoryOperation operation) {
        final Intent intent = new Intent(getContext(), MaterialModernHistoryDetailActivity.class);
        intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        intent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, operation);
        intent.putExtra(IxvazaConstants.KEY_HISTORY, adapter.getMapOperations());
        intent.putExtra(IxvazaConstants.KEY_TWO_PANE, twoPane);
        startActivityForResult(intent, 2);
        if (twoPane) {
            TransitionHelper.inToUpTransition(getActivity());
        } else {
            TransitionHelper.forwardTransition(getActivity());
        }
    }

    /**
     * Arguments are read back in onCreateView, so the fragment can be recreated from them.
     */
    public static StaffUserDetailFragment newInstance(Account staffUser, MaterialLoginData loginData, boolean twoPane) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(IxvazaConstants.KEY_STAFF_USER, staffUser);
        arguments.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        arguments.putBoolean(IxvazaConstants.KEY_TWO_PANE, twoPane);
        StaffUserDetailFragment fragment = new StaffUserDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Does nothing without an account, leaving the layout's default text.
     */
    private void bindPersonInfo() {
        if(staffUser == null) return;
        this.personNameView.setText(this.staffUser.getFullName());
        this.personMailView.setText(this.staffUser.getEmail());
    }

    /**
     * The presenter must already exist because the adapter is built with it; onCreateView calls
     * initPresenter first.
     */
    private void setupRecyclerView(Bundle savedInstanceState) {
        this.transactionsList.setHasFixedSize(true);

        // Disable Autofill for RecyclerView on SDK >= 26
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.transactionsList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        this.adapter = new HistoryListAdapter(
                staffUser,
                this.presenter,
                getContext(),
                false,
                this::openOperationDetail
        );
        // Adapter state is restored before the adapter is attached to the list.
        if (savedInstanceState != null) { adapter.onRestoreInstanceState(savedInstanceState); }
        // A single-column grid, so items lay out as one vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(
                getActivity(),
                1
        );
        layoutManager.setItemPrefetchEnabled(false);
        if (savedInstanceState != null && savedInstanceState.getParcelable("layout_manager_state") != null ) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("layout_manager_state"));
        }
        this.transactionsList.setLayoutManager(layoutManager);
        this.transactionsList.setAdapter(adapter);
        // Divider settings: three item names and a side inset rounded from the
        // history_list_side_padding dimension.
        SelectiveDividerItemDecoration dividerDecoration =
            new SelectiveDividerItemDecoration(
                    getContext(),
                    DividerItemDecoration.VERTICAL,
                    Arrays.asList("modern_history_load_more", "modern_history_list_item", "modern_history_summary_item"),
                    Math.round(getResources().getDimension(R.dimen.history_list_side_padding))
            );
        dividerDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
        this.transactionsList.addItemDecoration(dividerDecoration);

        // The indicator stays until showHistory hides it; the flag passed to the presenter is true
        // only on a fresh start without saved state.
        this.adapter.showLoadingIndicator();
        this.presenter.retrieveHistory(0, (savedInstanceState == null));
    }

    /**
     * A restored presenter still points at the old fragment and context, so both are replaced;
     * without saved state a new presenter is built for the account id.
     */
    private void initPresenter(Bundle savedInstanceState, Integer staffUserId) {
        if (savedInstanceState == null || savedInstanceState.getSerializable("key_history_presenter") == null) {
            this.presenter = new HistoryListPresenterFromStaffUserId(
                    this.loginData,
                    getContext(),
                    staffUserId,
                    this, null, null
            );
        } else {
            this.presenter = (HistoryListInterface.HistoryListPresenter)savedInstanceState.getSerializable("key_history_presenter");
            if(this.presenter == null) {
                this.presenter = new HistoryListPresenterFromStaffUserId(
                        this.loginData,
                        getContext(),
                        staffUserId,
                        this, null, null
                );
            }
            this.presenter.setHistoryListView(this);
            this.presenter.setContext(getContext());
        }
    }

    /**
     * Posts the reload so adapter changes run on the UI thread.
     */
    private void onHistoryChanged() {
        getActivity().runOnUiThread(this::reloadHistory);
    }

    /**
     * Reloads when the returned intent sets key_history_changed; any other result goes to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //if the history changed, reload
        if (data != null && data.getBooleanExtra("key_history_changed", false)) {
            onHistoryChanged();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.material_staff_user_detail_fragment, container, false);
        bindViews(rootView);
        // The request helper is built around the loading pop-up and container, with expired
        // sessions routed to the auth service.
        LoadingPopUp loadingView = new LoadingPopUp(getActivity(), (FrameLayout) rootView.findViewById(R.id.frameContainer));

        new GenericRequestViewUtil(loadingView, rootView.findViewById(R.id.frameContainer)) {
            @Override
            public void onExpiredSession(String message) {
                expiredSession();
            }
        };

        this.loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);

        // The -1 default means an absent key leaves hasStaffUserId false; the options menu is
        // enabled only then.
        if (getArguments().getInt(IxvazaConstants.KEY_STAFF_USER_ID, -1) > -1) hasStaffUserId = true;
        setHasOptionsMenu(!hasStaffUserId);
        this.twoPane = getArguments().getBoolean(IxvazaConstants.KEY_TWO_PANE, false);
        // Only read while the field is empty, so an account this instance already holds is kept.
        if(getArguments() != null && staffUser == null) {
            this.staffUser = (Account) getArguments().getSerializable(IxvazaConstants.KEY_STAFF_USER);
        }

        this.dataChanged = getArguments().getBoolean(IxvazaConstants.KEY_DATA_CHANGED, false);

        // Without an account the host activity closes and no presenter or adapter is created.
        if (this.staffUser == null) {
            getActivity().finish();
        } else {
            initPresenter(savedInstanceState, this.staffUser.getId());
            this.setupView(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onExpiredSession() {
        expiredSession();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            if (this.dataChanged) {
                Intent intent = new Intent();
                intent.putExtra(IxvazaConstants.KEY_STAFF_USER, this.staffUser);
                getArguments().putSerializable(IxvazaConstants.KEY_STAFF_USER, this.staffUser);

                getActivity().setResult(Activity.RESULT_OK, intent);
            }

            getActivity().finish();
            TransitionHelper.backwardTransition(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the key initPresenter reads; the adapter check covers creation paths that
        // never built one.
        outState.putSerializable("key_history_presenter", this.presenter);
        if (this.adapter != null) this.adapter.onSaveInstanceState(outState);
        if (hasStaffUserId && staffUser != null) {
            outState.putSerializable(IxvazaConstants.KEY_STAFF_USER, this.staffUser);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setHistory(ArrayList<HistoryOperation> operations, HistorySummary summary) {
        // Posts to the UI thread so list and button updates run there whatever thread the
        // presenter calls from; the update is dropped once the fragment has no activity.
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> showHistory(operations, summary));
        }
    }

    @Override
    public void showLoadingHistory(int requestId) {
    }

    @Override
    public void moreHistoryLoaded(ArrayList<HistoryOperation> operations, boolean allLoaded) {
    }

    @Override
    public void showRequestError(String message) {
        // Shows a warning dialog with the message and a dismissing OK button through the child
        // fragment manager.
        new GenericAlert.Builder(GenericAlert.DialogType.WARNING).setContentText(message).addButton(R.string.ok, GenericAlert.ButtonStyle.DISMISS).build().show(getChildFragmentManager(), "");
    }
}
