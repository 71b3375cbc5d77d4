/*
 * Defines the two sides of the create/edit product screen. The presenter receives form actions
 * such as saving, deleting or choosing a category. It reports back to the view through loading,
 * error, form-filling and finishing callbacks.
 */
package com.ixvaza.features.inventory.createEditProduct.presentation;

import android.content.Context;
import android.graphics.Bitmap;

import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.Tax2;

import java.util.ArrayList;

import app.inventory.ProductSaveResult;

public interface CreateEditProductContract {

    interface View {
        void showError(String cause);

        void expiredSession();

        void showLoading(int loadingTextResource);

        void hideLoading();

        /**
         * isDeleted tells the view whether the screen is closing after a delete rather than a
         * save.
         */
        void terminateActivity(ProductSaveResult savedProduct, boolean isDeleted);

        void completeDescriptionWith(String description);

        void completePriceWith(String price);

        void completeNameWith(String name);

        void completeCategoryWith(String categoryName);

        void completeWithNoCategory();
    }

    interface Presenter {
        void deleteProduct(Context context);

        String getCategoryHashSelection();

        void populateForm();

        void saveProduct(Context context, MaterialProduct product, Boolean editing, Bitmap producImage, ArrayList<Tax2> taxes);

        void setProductCategoryHash(String categoryHash);
    }
}
