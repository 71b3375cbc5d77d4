/*
 * A single-event holder for a cart waiting to be checked out. observe turns a
 * PaymentButtonClickInterface callback into a lifecycle-bound Observer.
 */
package com.ixvaza.features.sale.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.state.SingleLiveEvent;

import com.model.ixvaza.model.MaterialSaleCart;

public class CheckoutRequest extends SingleLiveEvent<MaterialSaleCart> {

    public interface PaymentButtonClickInterface {
        void checkout(MaterialSaleCart cart);
    }

    public void observe(LifecycleOwner owner, PaymentButtonClickInterface clickInterface) {
        super.observe(owner, new Observer<MaterialSaleCart>() {
            @Override
            public void onChanged(MaterialSaleCart saleCart) {
                // Null values are dropped here, so checkout is called only with a real cart.
                if (saleCart == null) return;
                clickInterface.checkout(saleCart);
            }
        });
    }
}
