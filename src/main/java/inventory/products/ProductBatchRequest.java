/*
 * Sends batch operations on several products to the server and reports each outcome through a
 * listener. Both public operations follow the same sequence: call showLoading, join the product
 * ids into one comma-separated string with joinIds, enqueue the service call, then in whichever
 * callback fires call hideLoading before the matching result method. The listener and context are
 * transient, so a deserialized instance holds null for both until setListener and setContext are
 * called again; only the login data is serialized.
 */
package inventory.products;

import android.content.Context;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.InventoriesInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Clase para manejar operaciones sobre multiples productos.
 */
public class ProductBatchRequest implements Serializable {

    /**
     * Callbacks read this through getListener when they run, so a listener swapped in with
     * setListener after a request was enqueued receives that request's result.
     */
    private transient ProductRequestListener listener;
    private transient Context context;
    private MaterialLoginData loginData;

    /**
     * Puts separators only between elements, for example [3, 17, 42] gives "3,17,42" and an empty
     * list gives "".
     */
    private String joinIds(final ArrayList<Integer> ids) {
        String joinedIds = "";
        for (int i = 0; i < ids.size(); i++) {
            joinedIds += Integer.toString(ids.get(i));
            if (i < ids.size() - 1) {
                joinedIds += ",";
            }
        }
        return joinedIds;
    }

    private MaterialLoginData getLoginData() {
        return this.loginData;
    }

    private ProductRequestListener getListener() {
        return this.listener;
    }

    public ProductBatchRequest(ProductRequestListener listener, Context context, MaterialLoginData loginData) {
        this.listener = listener;
        this.context = context;
        this.loginData = loginData;
    }

    /**
     * Asigna la categoría pasada por parámetro a los productos indicados.
     *
     * @param items        Lista de ids de los productos.
     * @param categoryHash Hash de la categoría.
     */
    public void changeCategory2(ArrayList<Integer> items, final String categoryHash) {
        getListener().showLoading();

        // The category hash must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException for anything else before the call is enqueued.
        ApiClientModule.getServiceGenerator().createService(InventoriesInterface.class).changeCategory(
                getLoginData().getUser().getUserId(),
                joinIds(items),
                Integer.valueOf(categoryHash)).enqueue(new LegacyApiCallback<JsonObject>(context.getResources()) {
            @Override
            public void onError(String message) {
                // Each callback hides loading first and then reports its outcome.
                getListener().hideLoading();
                getListener().onRequestError(message);
            }

            @Override
            public void onExpiredSession(String message) {
                getListener().hideLoading();
                getListener().onSessionExpired();
            }

            @Override
            public void onSuccess(JsonObject response) {
                getListener().hideLoading();
                // Hands back the same ids and hash given to changeCategory2, so the listener can
                // update those products without reading the response body.
                getListener().onCategoryChanged(items, categoryHash);
            }
        });
    }

    /**
     * Borra la lista de productos indicada por sus ids.
     */
    public void deleteProducts2(final ArrayList<Integer> items) {
        getListener().showLoading();

        ApiClientModule.getServiceGenerator().createService(InventoriesInterface.class).deleteProducts(getLoginData().getUser().getUserId(), joinIds(items)).enqueue(new LegacyApiCallback<JsonObject>(context.getResources()) {
            @Override
            public void onError(String message) {
                getListener().hideLoading();
                getListener().onRequestError(message);
            }

            @Override
            public void onExpiredSession(String message) {
                getListener().hideLoading();
                getListener().onSessionExpired();
            }

            @Override
            public void onSuccess(JsonObject response) {
                getListener().hideLoading();
                // Reports the ids the caller passed in; the response body is not read.
                getListener().onProductsDeleted(items);
            }
        });
    }

    /**
     * Eventos de las operaciones sobre productos.
     */
    public interface ProductRequestListener {
        /**
         * Invocado después de eliminar la lista de productos pasadas por parámetro.
         */
        void onProductsDeleted(ArrayList<Integer> productsIds);

        void onCategoryChanged(ArrayList<Integer> items, String categoryHash);

        void showLoading();

        void hideLoading();

        void onRequestError(String msg);

        void onSessionExpired();
    }

    /**
     * Cambia el listener de la clase de ProductBatchRequest.
     */
    public void setListener(ProductBatchRequest.ProductRequestListener mListener) {
        // Rebinds the transient listener after deserialization, before the next request is made.
        this.listener = mListener;
    }

    /**
     * Cambiar el Context de la clase de ProductBatchRequest.
     */
    public void setContext(Context mContext) {
        // The context supplies the resources passed to each LegacyApiCallback, so it must be set
        // again after deserialization before a request is sent.
        this.context = mContext;
    }
}
