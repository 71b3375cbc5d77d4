/*
 * Shows the card being used and one RecyclerView that switches between the supported payment
 * methods and the installment options of the chosen method. PaymentMethodViewModel drives which
 * list is visible through two LiveData streams. newInstance packs every input into the arguments
 * Bundle, and the fragment reads them back in onCreate and onCreateView. Choosing an option goes
 * to a Callback host if there is one. Otherwise IPaymentFlowManager builds the next activity,
 * which is started with REQUEST_CODE, and its OK or error result is passed on to the hosting
 * activity before it finishes. Back presses go to the view model, which either returns to the
 * method list or emits a finish event.
 */
package com.ixvaza.legacy.paymentMethods.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.BitmapUtils;
import app.di.Injector;
import navigation.BackPressListener;
import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import app.ui.theme.TypefaceProvider;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.legacy.IPaymentFlowManager;
import com.ixvaza.legacy.LegacyConstants;
import com.ixvaza.legacy.R;
import com.ixvaza.utils.TransitionHelper;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.squareup.picasso.Picasso;

import device.TerminalDevice;

import fees.Installment2;

import model.MaterialMoneyHelper;

import ui.paymentinput.PaymentOptionsAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;

public class MaterialSelectPaymentOptionFragment extends Fragment implements BackPressListener {

    /**
     * Screen name logged with TAG in the ScreenViewEvent on every onResume.
     */
    public static final String installments = "Installments";

    public static final String TAG = "MaterialSelectPaymentOptionFragment";

    /**
     * Used to start the next payment step and again in onActivityResult to recognise its result.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Bundle key under which the list's scroll state is saved and restored.
     */
    public static final String LAYOUT_MANAGER_STATE = "LAYOUT_MANAGER_STATE";

    private PaymentOptionsAdapter optionsAdapter;
    private PaymentMethodAdapter paymentMethodAdapter;
    private RecyclerView optionsList;
    private MaterialLoginData loginData;
    private PaymentMethodViewModel viewModel;

    private Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);
    /**
     * Unlike the two Lazy fields, the flow manager is resolved at once, when the fragment object
     * is constructed.
     */
    private IPaymentFlowManager paymentFlowManager = Injector.inject(IPaymentFlowManager.class).getValue();
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    private LinearLayoutManager layoutManager;

    /**
     * A host that implements this takes over navigation and titling, and the fragment then starts
     * no activity itself.
     */
    public interface Callback {
        void onPaymentMethodAndOptionOptionChosen(PaymentMethod2 paymentMethod, Installment2 installment);

        void onCancelPaymentOptionSelection();

        void setTitle(String title);

        void goToInputIntallmentView();
    }


    /**
     * Looks in order at the parent fragment, then the target fragment, then the activity, and
     * returns the first one that implements Callback, or null. It is re-evaluated on every call,
     * so it always reflects the current host.
     */
    private Callback getCallback() {
        if (getParentFragment() instanceof Callback) {
            return (Callback) getParentFragment();
        } else if (getTargetFragment() instanceof Callback) {
            return (Callback) getTargetFragment();
        } else if (getActivity() instanceof Callback) {
            return (Callback) getActivity();
        }
        return null;
    }


    /**
     * Keeps the trailing four characters, so "XXXXXXXXXXXX1234" gives "1234". Input shorter than
     * four characters comes back unchanged, and a null number throws NullPointerException.
     */
    private String lastFourDigits(String number) {
        if (number.length() >= 4) {
            return number.substring(number.length() - 4);
        }
        return number;
    }

    public static MaterialSelectPaymentOptionFragment newInstance(MaterialSaleCart saleCart, MaterialLoginData loginData, ArrayList<PaymentMethod2> supportedPaymentMethods, CardData materialCardData, TerminalDevice readerData, MaterialMoney amount, boolean hasToSendReceipt, boolean useOwnToolbar, String externalReference) {
        Bundle args = new Bundle();

        args.putBoolean(IxvazaConstants.KEY_USE_OWN_TOOLBAR, useOwnToolbar);
        args.putBoolean(LegacyConstants.getSendReceiptIntentExtra(), hasToSendReceipt);

        args.putSerializable(IxvazaConstants.KEY_READER_DATA, readerData);
        args.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        args.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY, supportedPaymentMethods);
        args.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, materialCardData);
        args.putSerializable(IxvazaConstants.KEY_AMOUNT, amount);
        // The external reference is stored only when present, so the later containsKey check tells
        // absence apart from a value.
        if (externalReference != null) {
            args.putString(IxvazaConstants.KEY_SDK_EXT_REF, externalReference);
        }

        return MaterialSelectPaymentOptionFragment.newInstance(args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and the custom error code close the hosting activity with that result.
        // Any other result, such as a cancel, goes to super and leaves this screen showing.
        if (requestCode == REQUEST_CODE && (resultCode == Activity.RESULT_OK || resultCode == IxvazaConstants.RESULT_CODE_ERROR)) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Depends on viewModel, which is created in onCreateView, so a back press before the view
        // exists has no view model to call.
        viewModel.backPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login data is read early because the options adapter later takes the subsidiary's
        // installments configuration from it.
        loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home/up item.
        setHasOptionsMenu(true);
        View mainView = inflater.inflate(R.layout.select_payment_method_option_fragment_layout, container, false);
        ArrayList<PaymentMethod2> supportedPaymentMethods = (ArrayList<PaymentMethod2>) getArguments().getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY);

        String title;

        // The title depends only on the first supported method's credit-card flag, so the list
        // must not be empty, since get(0) throws on an empty list.
        if (supportedPaymentMethods.get(0).getUsedCardIsCreditCard()) {
            title = getString(R.string.select_payment_option_for_credit_card_title);
        } else {
            title = getString(R.string.select_payment_option_for_non_credit_card_title);
        }

        Toolbar toolbar = (Toolbar) mainView.findViewById(R.id.toolbar);

        // There are three title paths. With its own toolbar, the title goes on it, plus a cancel
        // icon when a Callback exists. Otherwise a Callback sets the title. Failing that, the
        // activity's support action bar does. If none applies, the toolbar keeps its layout
        // defaults and no title is set.
        if (getArguments().getBoolean(IxvazaConstants.KEY_USE_OWN_TOOLBAR, false)) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(title);

            if (getCallback() != null) {
                final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.z_action_cancelar, null);
                BitmapUtils.tintDrawable(upArrow, ResourcesCompat.getColor(getResources(), R.color.back_nav_button_color, null));
                toolbar.setNavigationIcon(upArrow);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getCallback is called again at click time, so the current host receives
                        // the cancel.
                        getCallback().onCancelPaymentOptionSelection();
                    }
                });
            }
        } else if (getCallback() != null) {
            toolbar.setVisibility(View.GONE);
            getCallback().setTitle(title);
        } else if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            toolbar.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }

        CardData materialCardData = (CardData) getArguments().getSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY);
        PaymentMethodViewModelFactory factory = new PaymentMethodViewModelFactory(supportedPaymentMethods);
        // The ViewModel is scoped to this fragment and survives configuration changes. init runs
        // only on first creation, so a recreated view is not reset to the initial list.
        viewModel = new ViewModelProvider(this, factory).get(PaymentMethodViewModel.class);
        if (savedInstanceState == null) {
            viewModel.init();
        }
        AppCompatImageView pmAsset = mainView.findViewById(R.id.pm_asset);
        // The header image always comes from the first supported method, even when several are
        // listed.
        Picasso.get().load(supportedPaymentMethods.get(0).getImageSmallUrl()).into(pmAsset);
        AppCompatTextView cardNumber = (AppCompatTextView) mainView.findViewById(R.id.cardNumber);
        cardNumber.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        // Each X in the masked PAN becomes * before the last four characters are taken. For
        // "XXXXXXXXXXXX1234" the result is "******* 1234", and without the flag it is just "1234".
        if (appConfiguration.getValue().getHasToShowAsterisksBeforeCardNumber()) {
            cardNumber.setText("******* " + lastFourDigits(materialCardData.getMaskedPan().replace("X", "*")));
        } else {
            cardNumber.setText(lastFourDigits(materialCardData.getMaskedPan()));
        }

        optionsList = (RecyclerView) mainView.findViewById(R.id.optionsList);

        AppCompatButton manualInstallmentButton = mainView.findViewById(R.id.manualInstallmentButton);
        MaterialMoney amount = (MaterialMoney) getArguments().getSerializable(IxvazaConstants.KEY_AMOUNT);

        // The same configuration flag also decides this: the initial amount row appears only when
        // asterisks are not shown.
        if (!appConfiguration.getValue().getHasToShowAsterisksBeforeCardNumber()) {
            AppCompatTextView initialAmountTextView = mainView.findViewById(R.id.initialAmountLabel);
            AppCompatTextView initialAmountValueTextView = mainView.findViewById(R.id.initialAmountQuantity);
            initialAmountTextView.setVisibility(View.VISIBLE);
            initialAmountValueTextView.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
            initialAmountValueTextView.setText(MaterialMoneyHelper.asString(amount));
        }

        // Built once per view with the subsidiary's installment configuration and the sale amount.
        // It receives its option list later in showPaymentOptions.
        optionsAdapter = new PaymentOptionsAdapter(getContext(), loginData.getSubsidiary().getInstallmentsConfiguration(), amount, new PaymentOptionsAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Installment2 installment) {
                // A Callback host gets the chosen method and installment directly. Without one,
                // the fragment builds and starts the next activity itself.
                if (getCallback() != null) {
                    getCallback().onPaymentMethodAndOptionOptionChosen(viewModel.getSelectedPaymentMethod(), installment);
                } else {
                    // The flow manager returns the next Intent together with the transition to
                    // play. The send-receipt flag is copied onto that Intent, defaulting to true
                    // when the arguments lack it.
                    Pair<Intent, TransitionHelper.TRANSITION> result = paymentFlowManager.getAfterPaymentOptionSelectionSecurityCodeDocumentIntent(viewModel.getSelectedPaymentMethod(), installment, getContext(), getArguments());
                    result.first.putExtra(LegacyConstants.getSendReceiptIntentExtra(), getArguments().getBoolean(LegacyConstants.getSendReceiptIntentExtra(), true));

                    if (getArguments().containsKey(IxvazaConstants.KEY_SDK_EXT_REF)) {
                        result.first.putExtra(IxvazaConstants.KEY_SDK_EXT_REF, getArguments().getString(IxvazaConstants.KEY_SDK_EXT_REF));
                    }
                    startActivityForResult(result.first, REQUEST_CODE);
                    // The transition is applied right after the start so that it animates the new
                    // activity.
                    TransitionHelper.doTransitionWith(getActivity(), result.second);
                }
            }
        });

        paymentMethodAdapter = new PaymentMethodAdapter(supportedPaymentMethods, new PaymentMethodAdapter.OnClickListener() {
            @Override
            public void onClick(PaymentMethod2 paymentMethod) {
                // Selection goes through the view model, whose posted state makes the observers
                // swap the RecyclerView to the options adapter.
                viewModel.paymentMethodSelected(paymentMethod);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        if (savedInstanceState != null) {
            // Restores the scroll position saved in onSaveInstanceState before the manager is
            // attached to the list.
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(LAYOUT_MANAGER_STATE));
        }
        optionsList.setLayoutManager(layoutManager);

        // Observing starts only after both adapters and the layout manager exist, because the
        // observers attach those adapters to optionsList.
        observeViewModel();

        return mainView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home/up item acts like a hardware back press. The method returns true for every
        // item, so all menu clicks are treated as consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.getValue().logEvent(new ScreenViewEvent(installments, TAG));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // layoutManager is only assigned in onCreateView, so this relies on the view having been
        // created.
        outState.putParcelable(LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState());

        super.onSaveInstanceState(outState);
    }

    public static MaterialSelectPaymentOptionFragment newInstance(Bundle args) {
        MaterialSelectPaymentOptionFragment fragment = new MaterialSelectPaymentOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {
        // Finish and the lists use the view's lifecycle so they stop updating when the view is
        // destroyed.
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), unit -> {
            onFinishRequested(unit);
        });
        // LiveData redelivers its latest value to a new observer, so a recreated view shows the
        // current list again. Of the two streams, only the wrapper flagged isShowList changes the
        // adapter.
        viewModel.getShowPaymentMethods().observe(getViewLifecycleOwner(), new Observer<ListWrapper<ArrayList<PaymentMethod2>>>() {
            @Override
            public void onChanged(ListWrapper<ArrayList<PaymentMethod2>> paymentMethodListWrapper) {
                if (paymentMethodListWrapper.isShowList()) {
                    showPaymentMethods(paymentMethodListWrapper.getWrapObject());
                }
            }
        });
        viewModel.getShowPaymentOptions().observe(getViewLifecycleOwner(), new Observer<ListWrapper<ArrayList<Installment2>>>() {
            @Override
            public void onChanged(ListWrapper<ArrayList<Installment2>> paymentOptionListWrapper) {
                if (paymentOptionListWrapper.isShowList()) {
                    showPaymentOptions(paymentOptionListWrapper.getWrapObject());
                }
            }
        });
    }

    private void onFinishRequested(Unit unit) {
        // The activity is finished first. The exit animation then depends on the isTablet
        // resource: slide down on tablets, backward elsewhere.
        getActivity().finish();
        if (getResources().getBoolean(R.bool.isTablet))
            TransitionHelper.outToDownTransition(getActivity());
        else
            TransitionHelper.backwardTransition(getActivity());

    }

    private void showPaymentMethods(ArrayList<PaymentMethod2> paymentMethods) {
        // Both lists share one RecyclerView, so showing methods means swapping the adapter back,
        // refreshing it and replaying the layout animation.
        optionsList.setAdapter(paymentMethodAdapter);
        optionsList.getAdapter().notifyDataSetChanged();
        optionsList.scheduleLayoutAnimation();
    }

    private void showPaymentOptions(ArrayList<Installment2> paymentOptions) {
        // The options are given to the adapter before it is attached, so the first layout already
        // shows them.
        optionsAdapter.setOptions(paymentOptions);
        optionsList.setAdapter(optionsAdapter);
        optionsList.getAdapter().notifyDataSetChanged();
        optionsList.scheduleLayoutAnimation();
    }


}
