/*
 * Shows a sale summary screen before payment and starts the payment flow activity. Arguments from
 * newInstance carry login data, cart, facturator and an optional external reference. onCreateView
 * builds or restores a SaleSummaryPresenter, and setupViews then chooses between a loading
 * payment-options list and a single payment button. Tip changes arrive through onTipSelected from
 * a dialog shown in the child fragment manager, and refreshSummary redraws the rows and the total.
 * A successful result for request code 1 is passed up to the host activity, which then finishes.
 */
package app.checkout.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Injector;
import app.payment.PaymentMethod2;
import app.ui.theme.TypefaceProvider;
import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.platformservices.location.LocationProvider;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.ixvaza.view.loading.LoadingPopUp;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.Charge;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import fees.NamedInstallment;
import kotlin.Lazy;

import viewUtils.saleSummary.SaleSummaryView;

public class SaleSummaryFragment extends Fragment implements SaleSummaryNavigator, TipDialogFragment.TipSelectionListener {
    /**
     * The external reference is stored only when non-null, so a later getString for it returns
     * null when none was given.
     */
    public static Fragment newInstance(MaterialLoginData loginData, MaterialSaleCart saleCart, Facturator facturator, String sdkExtRef) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        args.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart);
        args.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator);

        if (sdkExtRef != null) {
            args.putString(IxvazaConstants.KEY_SDK_EXT_REF, sdkExtRef);
        }

        Fragment fragment = new SaleSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView optionsList;
    private LoadingPopUp loadingPopUp;
    private PaymentButton paymentButton;
    private SaleSummaryPresenter presenter;
    private String sdkExtRef;
    private SaleSummaryView summaryView;
    private Lazy<AuthService> authService = Injector.inject(AuthService.class);
    private LocationProvider locationProvider = Injector.get(LocationProvider.class);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Arguments are read each time the view is created; loginData must be non-null because the
        // fresh-presenter branch calls getSubsidiary and getUser on it.
        MaterialLoginData loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        MaterialSaleCart saleCart = (MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY);
        Facturator facturator = (Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR);
        sdkExtRef = getArguments().getString(IxvazaConstants.KEY_SDK_EXT_REF);

        final View fragmentView = inflater.inflate(R.layout.sale_summary_wo_payment_methods_layout, parent, false);
        // A presenter saved by onSaveInstanceState is reused instead of built again, so its state
        // survives recreation; attachView gives it this new fragment as its navigator.
        if (savedInstanceState != null && savedInstanceState.getSerializable("key_facturator") != null) {
            presenter = (SaleSummaryPresenter) savedInstanceState.getSerializable("key_facturator");
            presenter.attachView(this);
        } else {
            presenter = new SaleSummaryPresenter(saleCart, loginData.getSubsidiary(), loginData.getUser(), facturator, this);
        }

        setupViews(fragmentView);
        // Registered against the view lifecycle owner so the callback goes away with the view;
        // back presses go to the presenter instead of the default pop.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                presenter.goBack();
            }
        });

        return fragmentView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the whole presenter into the bundle, which is why SaleSummaryPresenter implements
        // Serializable; onCreateView reads it back under the same key.
        outState.putSerializable("key_facturator", presenter);
    }

    private void setupViews(View fragmentView) {
        summaryView = (SaleSummaryView) fragmentView.findViewById(R.id.summaryView);

        // The summary block stays hidden unless there is at least one item; buildSummaryItems is
        // called again for each use rather than kept.
        if (presenter.buildSummaryItems(this, getContext()).size() > 0) {
            summaryView.setSummaryItems(presenter.buildSummaryItems(this, getContext()));
            summaryView.setVisibility(View.VISIBLE);
        }

        // With payment options, the divider appears only when summary items are also present, a
        // loading popup covers the main frame while the presenter loads the options, and no
        // payment button is created.
        if (presenter.hasPaymentOptions()) {
            if (presenter.buildSummaryItems(this, getContext()).size() > 0) {
                fragmentView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }

            optionsList = (RecyclerView) fragmentView.findViewById(R.id.optionsList);

            loadingPopUp = new LoadingPopUp(getLayoutInflater(), (FrameLayout) fragmentView.findViewById(R.id.main_frame));
            loadingPopUp.show();

            presenter.loadOptions(getContext());
        } else {
            // Without payment options, a single button starts the payment with no method, so
            // startPayment builds no installment.
            paymentButton = (PaymentButton) fragmentView.findViewById(R.id.paymentButton);
            paymentButton.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPayment(null);
                }
            });

            paymentButton.setVisibility(View.VISIBLE);

            updatePaymentButton();
        }
    }

    private void updatePaymentButton() {
        // paymentButton is assigned only in the no-options branch of setupViews, so with options
        // this does nothing.
        if (paymentButton != null)
            paymentButton.setTotal(presenter.getTotal());
    }

    @Override
    public void showDialog(DialogFragmentAllowingStateloss dialog) {
        // Uses the child fragment manager so a TipDialogFragment shown here finds this fragment as
        // its parent and reports the tip to onTipSelected.
        dialog.show(getChildFragmentManager(), "DIALOG_FRAGMENT");
    }

    @Override
    public Charge getSelectedTip() {
        return presenter.getSelectedTip();
    }

    public void startPayment(PaymentMethod2 paymentMethod) {
        // A null method leaves installment null for the flow manager; otherwise the method's id,
        // name and payment type become a NamedInstallment.
        NamedInstallment installment = null;

        if (paymentMethod != null) {
            installment = new NamedInstallment(paymentMethod.getId(), paymentMethod.getName(), paymentMethod.getPaymentType());
        }

        // Login data, cart and facturator are read fresh from the arguments rather than taken from
        // the presenter.
        final Pair<Intent, TransitionHelper.TRANSITION> resultIntentAndTransition =
                MaterialPaymentFlowManager.getPaymentIntent(
                        (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA),
                        (MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY),
                        getContext(),
                        (Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR),
                        installment);

        startPaymentFlowWithIntent(resultIntentAndTransition.first, resultIntentAndTransition.second);
    }

    @Override
    public void finishFlow() {
        // The loading popup only exists when payment options are loaded
        if (getActivity() != null && (loadingPopUp == null || !loadingPopUp.isShowed())) {
            // Reached only when no options are loading, so a back press during loading is ignored;
            // the host closes with RESULT_CANCELED and an empty intent, then the backward
            // transition plays.
            getActivity().setResult(Activity.RESULT_CANCELED, new Intent());
            getActivity().finish();
            TransitionHelper.backwardTransition(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the payment flow started in startPaymentFlowWithIntent
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The data of a successful payment becomes the host's result unchanged; other codes
            // and results fall through, and super is called in every case.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startPaymentFlowWithIntent(Intent resultIntent, TransitionHelper.TRANSITION transition) {
        // Skips the launch when the fragment is not attached to an activity. The external
        // reference is added to the flow intent only when one was passed in, and request code 1
        // must match onActivityResult.
        if (!isDetached() && isAdded() && getActivity() != null) {
            if (sdkExtRef != null) {
                resultIntent.putExtra(IxvazaConstants.KEY_SDK_EXT_REF, sdkExtRef);
            }
            startActivityForResult(resultIntent, 1);
            TransitionHelper.doTransitionWith(getActivity(), transition);
        }
    }

    @Override
    public void onTipSelected(Charge tip) {
        // The tip is stored before refreshSummary so the rebuilt rows and total include it.
        presenter.setTip(tip);
        refreshSummary();
    }

    @Override
    public void refreshSummary() {
        // Rebuilds all summary rows and then the button total; summaryView is assigned in
        // setupViews, so this runs against the view created there.
        summaryView.updateSummaryItems(presenter.buildSummaryItems(this, getContext()));
        updatePaymentButton();
    }
}
