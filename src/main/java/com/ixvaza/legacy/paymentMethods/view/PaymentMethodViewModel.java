/*
 * Holds the supported methods and the current selection, and publishes which list is visible
 * through two LiveData streams of ListWrapper. Each screen change posts to both streams, one
 * wrapper flagged true and the other false, so observers know which single list to show. init
 * picks the method directly when there is only one; otherwise it shows the list. backPressed
 * either finishes or returns to the method list. Values are sent with postValue, so they reach
 * observers asynchronously on the main thread.
 */
package com.ixvaza.legacy.paymentMethods.view;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.payment.method.PaymentMethod2;
import app.state.LiveEventUtils;

import com.utils.ixvaza.viewModel.LiveEvent;
import com.utils.ixvaza.viewModel.MutableLiveEvent;

import fees.Installment2;

import java.util.ArrayList;

import kotlin.Unit;

public class PaymentMethodViewModel extends ViewModel {


    private PaymentMethod2 selectedPaymentMethod;
    private MutableLiveData<ListWrapper<ArrayList<PaymentMethod2>>> paymentMethodsState = new MutableLiveData<>();
    private MutableLiveData<ListWrapper<ArrayList<Installment2>>> paymentOptionsState = new MutableLiveData<>();
    private MutableLiveEvent<Unit> finishEvent = new MutableLiveEvent<>();
    /**
     * True while the method list is showing. It decides whether back finishes or returns to the
     * list.
     */
    private boolean showingPaymentMethods;
    private ArrayList<PaymentMethod2> paymentMethods;


    public PaymentMethodViewModel(ArrayList<PaymentMethod2> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void init() {
        // An empty list has size 0, so it goes to the method list branch, not auto-selection.
        if (paymentMethods.size() == 1) {
            paymentMethodSelected(paymentMethods.get(0));
        } else {
            showPaymentMethodList();
        }
    }

    public void backPressed() {
        // With one method there is no list to go back to, since init skipped it, so back finishes
        // as it does from the list.
        if (showingPaymentMethods || paymentMethods.size() == 1) {
            LiveEventUtils.postUnit(finishEvent);
        } else {
            showPaymentMethodList();
        }
    }

    private void showPaymentMethodList() {
        showingPaymentMethods = true;
        paymentMethodsState.postValue(new ListWrapper<>(paymentMethods, true));
        paymentOptionsState.postValue(new ListWrapper<>(new ArrayList<>(), false));
        // Clearing the selection means getSelectedPaymentMethod returns null until another method
        // is chosen.
        selectedPaymentMethod = null;
    }

    public void paymentMethodSelected(PaymentMethod2 paymentMethod) {
        showingPaymentMethods = false;
        selectedPaymentMethod = paymentMethod;
        // The options shown are the chosen method's own payment options.
        paymentOptionsState.postValue(new ListWrapper<>(paymentMethod.getPaymentOptions(), true));
        paymentMethodsState.postValue(new ListWrapper<>(paymentMethods, false));
    }

    public LiveEvent<Unit> getFinishEvent() {
        return finishEvent;
    }

    public PaymentMethod2 getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    public LiveData<ListWrapper<ArrayList<PaymentMethod2>>> getShowPaymentMethods() {
        return paymentMethodsState;
    }

    public LiveData<ListWrapper<ArrayList<Installment2>>> getShowPaymentOptions() {
        return paymentOptionsState;
    }
}
