/*
 * Holds the staff account list, the current search text and the login data for a staff list
 * screen, and pushes results to a StaffListView. loadStaffUsers either reuses the held list or
 * fetches the logged-in user's sub-users through the generated StaffInterface service. In both
 * cases it then shows the list and reapplies the search filter. Context and view are transient, so
 * after deserialization setContext and setView must be called before loading again.
 */
package app.staff;

import android.content.Context;
import android.util.Log;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.StaffInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.model.ixvaza.model.Account;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

public class StaffListPresenter implements Serializable {

    private transient Context context;
    private transient StaffListView view;
    private MaterialLoginData loginData;

    private ArrayList<Account> staffUsers = new ArrayList<>();
    private String searchQuery;

    public StaffListPresenter(MaterialLoginData loginData, Context context, StaffListView view) {
        this.loginData = loginData;
        setContext(context);
        setView(view);
    }

    /**
     * Takes a list and search query kept from earlier, so loadStaffUsers(false) can redisplay them
     * without a request when the list is non-empty.
     */
    public StaffListPresenter(MaterialLoginData loginData, Context context, ArrayList<Account> users, String searchQuery, StaffListView view) {
        this.staffUsers = users;
        this.loginData = loginData;
        setContext(context);
        setView(view);
        this.searchQuery = searchQuery;
    }

    /**
     * Clears the query before loading without forcing, so with 5 users already held the view shows
     * all 5 unfiltered and no request is made.
     */
    public void refresh() {
        setSearchQuery(null);
        loadStaffUsers(false);
    }

    /**
     * Filtering is done by the view; a null or empty query leaves the full list as shown.
     */
    public void applyFilter() {
        if (getSearchQuery() != null && !getSearchQuery().isEmpty()) {
            getView().filter(getSearchQuery());
        }
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public ArrayList<Account> getStaffUsers() {
        return staffUsers;
    }

    public String getUserCountryCode() {
        return this.loginData.getAppSettings().getCountryCode();
    }

    public String getUserLanguage() {
        return this.loginData.getAppSettings().getLanguage();
    }

    public UserSession getUserProfile() {
        return this.loginData.getUser();
    }

    /**
     * An empty query still counts as showing results here, although applyFilter skips it.
     */
    public boolean isShowingSearchResults() {
        return getSearchQuery() != null;
    }

    public void loadStaffUsers(boolean forceReload) {
        // Fetches when forced or when nothing is held; an empty server result leaves the list
        // empty, so the next call fetches again.
        if (forceReload || getStaffUsers() == null || getStaffUsers().isEmpty()) {
            getView().showLoading();
            final StaffInterface service = ApiClientModule.getServiceGenerator().createService(StaffInterface.class);
            service.getSubUsers(getUserProfile().getUserId()).enqueue(new LegacyApiCallback<ArrayList<Account>>(
                    context.getResources()) {
                @Override
                public void onSuccess(ArrayList<Account> response) {
                    Log.i("TEST", response.toString());
                    // Copies the response so later changes to the presenter's list don't touch the
                    // callback's list.
                    staffUsers = new ArrayList<>(response);
                    getView().hideLoading();
                    StaffListPresenter.this.getView().showStaffUsers(getStaffUsers());
                    // Runs after showing so a query kept from earlier narrows the freshly loaded
                    // list.
                    applyFilter();
                }

                @Override
                public void onError(String message) {
                    // On error the previously held list is left unchanged.
                    getView().showRequestError(message);
                    getView().hideLoading();
                }

                @Override
                public void onExpiredSession(String message) {
                    getView().onExpiredSession();
                }
            });
        } else {
            getView().showStaffUsers(getStaffUsers());
            applyFilter();
        }
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setView(StaffListView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private StaffListView getView() {
        return view;
    }
}
