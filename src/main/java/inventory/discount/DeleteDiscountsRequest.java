/*
 * Sends a batch delete for discounts and reports progress and outcome to a DeleteDiscountsView.
 * delete() shows loading, builds a Retrofit call from the user id and the comma-joined ids, and
 * enqueues it. Each of the three callback outcomes hides loading before calling exactly one view
 * method. The object is Serializable so a host can save it, but view and context are transient and
 * come back null, so setView and setContext must run before delete is called again.
 */
package inventory.discount;

import android.content.Context;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.DiscountsInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DeleteDiscountsRequest implements Serializable {

    private transient DeleteDiscountsView view;
    private transient Context context;
    /**
     * Login data is the only field that survives serialization; it supplies the user id for every
     * call.
     */
    private MaterialLoginData loginData;

    public DeleteDiscountsRequest(DeleteDiscountsView view, Context context, MaterialLoginData loginData) {
        this.view = view;
        this.context = context;
        this.loginData = loginData;
    }

    /**
     * Each call asks the shared service generator for a fresh DiscountsInterface.
     */
    private Call<ResponseBody> createDeleteCall(ArrayList<Integer> discountIds) {
        DiscountsInterface deleteDiscountsService = ApiClientModule.getServiceGenerator().createService(DiscountsInterface.class);
        return deleteDiscountsService.deleteDiscounts(loginData.getUser().getUserId(), joinIds(discountIds));
    }

    /**
     * Example: [4, 9, 12] gives "4,9,12"; a single id gives "7" with no comma; an empty list gives
     * an empty string.
     */
    private String joinIds(ArrayList<Integer> ids) {
        String result = "";
        for (int i = 0; i < ids.size(); i++) {
            result += Integer.toString(ids.get(i));
            if (i < ids.size() - 1) {
                result += ",";
            }
        }
        return result;
    }

    private DeleteDiscountsView getView() {
        return view;
    }

    /**
     * Neither view nor context is null-checked here, so both must be set, which matters after a
     * restore.
     */
    public void delete(final ArrayList<Integer> discountIds) {
        getView().showLoading();
        Call<ResponseBody> call = createDeleteCall(discountIds);
        call.enqueue(new LegacyApiCallback<ResponseBody>(this.context.getResources()) {

            @Override
            public void onError(String errorMessage) {
                DeleteDiscountsRequest.this.getView().hideLoading();
                DeleteDiscountsRequest.this.getView().onRequestError(errorMessage);
            }

            @Override
            public void onExpiredSession(String errorMessage) {
                DeleteDiscountsRequest.this.getView().hideLoading();
                DeleteDiscountsRequest.this.getView().onSessionExpired();
            }

            @Override
            public void onSuccess(ResponseBody body) {
                DeleteDiscountsRequest.this.getView().hideLoading();
                // The same list given to delete is handed back, so the view knows which ids were
                // removed.
                DeleteDiscountsRequest.this.getView().onDiscountsDeleted(discountIds);
            }
        });
    }

    /**
     * Reattaches the transient view after deserialization.
     */
    public void setView(DeleteDiscountsView view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Implemented by the screen that triggers the delete.
     */
    public interface DeleteDiscountsView {

        void hideLoading();

        void showLoading();

        void onDiscountsDeleted(ArrayList<Integer> discountIds);

        void onRequestError(String errorMessage);

        void onSessionExpired();
    }
}
