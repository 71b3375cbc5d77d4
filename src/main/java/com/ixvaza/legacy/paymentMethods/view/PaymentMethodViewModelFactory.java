/*
 * Creates PaymentMethodViewModel with the supported method list, which its constructor needs and
 * the default factory cannot supply.
 */
package com.ixvaza.legacy.paymentMethods.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.payment.method.PaymentMethod2;

import java.util.ArrayList;

public class PaymentMethodViewModelFactory extends ViewModelProvider.NewInstanceFactory {


    private ArrayList<PaymentMethod2> paymentMethods;

    public PaymentMethodViewModelFactory(ArrayList<PaymentMethod2> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any other ViewModel class makes create throw IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(PaymentMethodViewModel.class)) {
            return (T) new PaymentMethodViewModel(paymentMethods);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
