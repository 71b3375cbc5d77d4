/*
 * Holds a user's client list and current search query for a list screen, fetching clients from the
 * buyers API and pushing them to a ClientListView. The object is Serializable so the list and
 * query can survive recreation. The view and context are transient, so setView and setContext must
 * be called again after deserialization, before loadClients or applySearch run. loadClients shows
 * the cached list unless it is forced or the list is empty. After every display it reapplies a
 * non-empty search query through the view.
 */
package app.clients;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BuyersInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.model.Client;
import com.ixvaza.model.ClientHelper;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class ClientListModel implements Serializable {
    /**
     * Not serialized; both are null after deserialization until they are set again.
     */
    private transient ClientListView     	view;
    private transient Context            	context;
    private           MaterialLoginData 	loginData;
    private           ArrayList<Client>  	clients;
    private           String             	searchQuery;

    public ClientListModel(MaterialLoginData loginData, Context context, ClientListView view) {
        clients = new ArrayList<>();
        this.loginData = loginData;
        setContext(context);
        setView(view);
    }

    /**
     * Restores a saved list and query, for example from state kept by the screen.
     */
    public ClientListModel(MaterialLoginData loginData, Context context, ArrayList<Client> clients, String searchQuery, ClientListView view) {
        this.clients = clients;
        this.loginData = loginData;
        setContext(context);
        setView(view);
        this.searchQuery = searchQuery;

    }

    private ClientListView getView() {
        return view;
    }


    /**
     * Clears the query, then loads without forcing, so a non-empty cached list is shown again
     * without a request.
     */
    public void refresh() {
        setSearchQuery(null);
        loadClients(false);
    }

    /**
     * A null or empty query leaves the full list shown.
     */
    public void applySearch() {
        if (getSearchQuery() != null && !getSearchQuery().isEmpty()) {
            getView().filter(getSearchQuery());
        }
    }

    public ArrayList<Client> getClients() {
        return clients;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getUserCountryCode() {
        return loginData.getAppSettings().getCountryCode();
    }

    public String getUserLanguage(){
        return loginData.getAppSettings().getLanguage();
    }

    public UserSession getLoginSession() {
        return loginData.getUser();
    }

    public void loadClients(boolean forceRefresh) {
        // For example, with 12 cached clients and forceRefresh false, the cache is shown and no
        // request is made; with 0 clients or forceRefresh true, the list is fetched.
        if (!forceRefresh && getClients() != null && !getClients().isEmpty()) {
            getView().showClients(getClients());
            applySearch();
        } else {
            getView().showLoading();
            Call<JsonObject> call = ApiClientModule.getServiceGenerator().createService(BuyersInterface.class).getBuyers(getLoginSession().getUserId());
            call.enqueue(new LegacyApiCallback<JsonObject>(context.getResources()) {
                @Override
                public void onError(String errorMessage) {
                    getView().showRequestError(errorMessage);
                    getView().hideLoading();
                }

                @Override
                public void onSuccess(@NonNull JsonObject response) {
                    // The list order follows the parsed map's values, not the order of the
                    // response array.
                    HashMap<String, Client> result = ClientHelper.obtainClientsFrom(response.getAsJsonArray("data").toString());
                    // The cache and the view each get their own list, so the view changing its
                    // list does not change the cache.
                    clients = new ArrayList<Client>(result.values());
                    getView().hideLoading();
                    getView().showClients(new ArrayList<Client>(result.values()));
                    applySearch();

                }

                @Override
                public void onExpiredSession(String errorMessage) {
                    getView().onExpiredSession();
                }

            });

        }
    }

    /**
     * An empty query still counts as search results here, although applySearch skips it.
     */
    public boolean isShowingSearchResults() {
        return getSearchQuery() != null;
    }

    public void setView(ClientListView view) {
        this.view = view;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
