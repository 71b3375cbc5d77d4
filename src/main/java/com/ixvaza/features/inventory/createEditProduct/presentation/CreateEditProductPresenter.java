/*
 * Drives the create/edit product screen by turning view actions into inventory API calls and
 * turning their responses into view callbacks. Saving is a chain: the product fields go up first,
 * and only when an image was supplied is it uploaded next, using the id and id text the save
 * returned, before the view is told to finish. Deleting sends the held product's id text and
 * finishes with a deleted flag. The chosen category hash is shared state: populateForm and
 * setProductCategoryHash write it, and getCategoryHashSelection reads it, falling back to the
 * product's own hash.
 */
package com.ixvaza.features.inventory.createEditProduct.presentation;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.InventoriesInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.features.inventory.createEditProduct.R;
import com.ixvaza.features.inventory.createEditProduct.utils.TaxesSerializer;
import com.google.gson.JsonObject;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.Category;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.Tax2;

import app.bitmap.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import model.MaterialMoneyHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.inventory.ProductSaveResult;

import retrofit2.Call;

public class CreateEditProductPresenter implements CreateEditProductContract.Presenter {

    private final MaterialLoginData loginData;
    private final CreateEditProductContract.View view;
    private final MaterialProduct product;
    /**
     * Categories keyed by hash; populateForm looks up the product's hash here to show a category
     * name.
     */
    private final HashMap<String, Category> categories;
    /**
     * Category picked in this session. It stays null until populateForm finds the product's
     * category or setProductCategoryHash is called, and when set it wins over the product's hash
     * in getCategoryHashSelection.
     */
    private String categoryHash = null;
    private final Facturator facturator;
    private final ArrayList<Tax2> taxes;

    public CreateEditProductPresenter(CreateEditProductContract.View view, MaterialLoginData loginData, MaterialProduct product, HashMap<String, Category> categories, Facturator facturator, ArrayList<Tax2> taxes) {
        this.loginData = loginData;
        this.product = product;
        this.categories = categories;
        this.view = view;
        this.facturator = facturator;
        this.taxes = taxes;
    }

    /**
     * Builds the multipart image field from whatever BitmapUtils.saveImage writes out for the
     * bitmap; the form field name and the file name are both productImage.
     */
    protected static MultipartBody.Part createImagePart(Bitmap bitmap, Context context) {
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), BitmapUtils.saveImage(context, bitmap));
        return MultipartBody.Part.createFormData("productImage", "productImage", reqFile);
    }

    private Call<JsonObject> deleteProductCall(String productId) {
        InventoriesInterface api = ApiClientModule.getServiceGenerator().createService(InventoriesInterface.class);
        return api.deleteProducts(loginData.getUser().getUserId(), productId);
    }

    /**
     * Second step of a save with an image. It runs only after the product save succeeded, because
     * it needs that result's id and id text to attach the image.
     */
    private void uploadProductImage(final Context context, final ProductSaveResult savedProduct, Bitmap image) {
        view.showLoading(R.string.loading_saving);
        InventoriesInterface api = ApiClientModule.getServiceGenerator().createService(InventoriesInterface.class);

        MultipartBody.Part part = createImagePart(image, context);
        Call<ProductSaveResult> call = api.saveImageMatProduct(loginData.getUser().getUserId(), savedProduct.getProduct().getId(), savedProduct.getProduct().getIdText(), part);
        call.enqueue(new LegacyApiCallback<ProductSaveResult>(context.getResources()) {
            @Override
            public void onSuccess(ProductSaveResult result) {
                view.hideLoading();
                view.terminateActivity(result, false);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onExpiredSession(String message) {
                view.expiredSession();
            }
        });
    }

    /**
     * Uses the product passed in, not the held one. The money amount is split into a raw amount
     * and a currency code, the tax list is flattened to one string by TaxesSerializer, and editing
     * is passed through as given.
     */
    private Call<ProductSaveResult> saveProductCall(MaterialProduct product, Boolean editing, ArrayList<Tax2> taxes) {
        InventoriesInterface api = ApiClientModule.getServiceGenerator().createService(InventoriesInterface.class);
        int productId = product.getId();
        return api.saveMaterialProduct(loginData.getUser().getUserId(), product.getName(), product.getCode(),
                MaterialMoneyHelper.getRawAmount(product.getAmount()),
                product.getUnits(),
                product.getProductHash(), productId, product.getIdText(), product.getLabel(), MaterialMoneyHelper.getRawCurrencyCode(product.getAmount()), TaxesSerializer.getStringFrom(taxes), editing);
    }

    @Override
    public void deleteProduct(final Context context) {
        view.showLoading(R.string.loading_deleting);
        deleteProductCall(product.getIdText()).enqueue(new LegacyApiCallback<JsonObject>(context.getResources()) {
            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onExpiredSession(String message) {
                view.expiredSession();
            }

            @Override
            public void onSuccess(JsonObject result) {
                // The held product is wrapped in a result whose second value is null, with
                // isDeleted set, so the view can tell a delete from a save.
                view.terminateActivity(new ProductSaveResult(product, null), true);
            }
        });
    }

    @Override
    public String getCategoryHashSelection() {
        String selection;
        // Prefers the session choice, then the product's own hash. For example, with no choice
        // made and a null product, the result is "0".
        if (this.categoryHash == null && (this.product == null || this.product.getProductHash() == null)) {
            selection = "0";
        } else {
            selection = this.categoryHash != null ? this.categoryHash : this.product.getProductHash();
        }
        return selection;
    }

    @Override
    public void populateForm() {
        if (product != null) {
            view.completeNameWith(product.getName());
            // The price shown is what the facturator computes for this product with 1 as its
            // second argument, formatted by MaterialMoneyHelper, rather than the stored amount.
            view.completePriceWith(MaterialMoneyHelper.asString(facturator.calculateProductBase(product, 1)));
            view.completeDescriptionWith(product.getCode());

            // A null hash, an empty hash, or a hash missing from the categories map all show no
            // category and leave categoryHash unchanged. Only a known hash is copied into
            // categoryHash, so a later getCategoryHashSelection returns it.
            if (product.getProductHash() == null || product.getProductHash().isEmpty() ||
                    categories.get(product.getProductHash()) == null) {
                view.completeWithNoCategory();
            } else {
                categoryHash = product.getProductHash();
                view.completeCategoryWith(categories.get(product.getProductHash()).getName());
            }
        } else {
            view.completeWithNoCategory();
        }
    }

    @Override
    public void saveProduct(final Context context, MaterialProduct product, Boolean editing, final Bitmap image, ArrayList<Tax2> taxes) {
        view.showLoading(R.string.loading_saving);
        saveProductCall(product, editing, taxes).enqueue(new LegacyApiCallback<ProductSaveResult>(context.getResources()) {
            @Override
            public void onSuccess(ProductSaveResult result) {
                // With an image, the loading indicator stays up and uploadProductImage takes over
                // finishing the screen. Without one, the save result closes the screen directly.
                if (image != null) {
                    uploadProductImage(context, result, image);
                } else {
                    view.hideLoading();
                    view.terminateActivity(result, false);
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onExpiredSession(String message) {
                view.expiredSession();
            }
        });
    }

    @Override
    public void setProductCategoryHash(String categoryHash) {
        // Also writes the hash onto the held product, so the field and the product agree on the
        // choice.
        this.categoryHash = categoryHash;
        if (this.product != null) {
            this.product.setProductHash(categoryHash);
        }
    }
}
