/*
 * Lists the payment options of one payment method, priced from a base amount the facturator
 * computes for the cart, and starts the payment flow activity when one is picked. All inputs come
 * from the arguments written by newInstance. Language is applied in onCreate, the list is built in
 * onCreateView, and its scroll position is saved and restored through the layout manager. A
 * successful result for request code 1 is passed to the host activity, which then finishes.
 */
package app.checkout.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Injector;
import app.payment.PaymentMethod2;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.mpossdk.R;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.lists.SelectiveDividerItemDecoration;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import fees.Installment2;
import androidx.core.content.res.ResourcesCompat;
import ui.paymentinput.PaymentOptionsAdapter;
import kotlin.Lazy;

import java.util.Arrays;

public class SelectPaymentOptionFragment extends Fragment {
    /**
     * The external reference is stored only when non-null, and onOptionSelected checks
     * containsKey, so an absent reference adds nothing to the payment intent. KEY_USE_OWN_TOOLBAR
     * is not written here and reads as false unless a caller adds it.
     */
    public static SelectPaymentOptionFragment newInstance(MaterialSaleCart saleCart, MaterialLoginData loginData, PaymentMethod2 paymentMethod, Facturator facturator, String sdkExtRef) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        args.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentMethod);
        args.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator);

        if (sdkExtRef != null) {
            args.putString(IxvazaConstants.KEY_SDK_EXT_REF, sdkExtRef);
        }

        SelectPaymentOptionFragment fragment = new SelectPaymentOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayoutManager layoutManager;
    private MaterialLoginData loginData;
    private Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the payment flow started from an option
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Unlike SaleSummaryFragment, super is called only for results that are not a
            // successful payment.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because onCreateView needs the subsidiary's currencies and the option
        // listener passes it to the payment flow.
        loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        // Runs in onCreate, before onCreateView loads strings such as the toolbar title.
        LanguageHelper.changeLanguage(loginData.getAppSettings().getLanguage(), getContext(), loginData.getAppSettings().getCountryCode());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.select_payment_method_option_fragment_layout, parent, false);

        final PaymentMethod2 paymentMethod = (PaymentMethod2) getArguments().getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);


        String toolbarTitle = getString(R.string.Seleccionar_Cuotas);
        // With the flag, the layout's own toolbar shows the title; otherwise the host's support
        // action bar gets it and the toolbar is hidden. If neither applies, no title is set and
        // the toolbar keeps its layout visibility.
        if (getArguments().getBoolean(IxvazaConstants.KEY_USE_OWN_TOOLBAR, false)) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(toolbarTitle);

        } else if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            toolbar.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(toolbarTitle);
        }

        final RecyclerView optionsList = (RecyclerView) rootView.findViewById(R.id.optionsList);

        // The method icon and card number views of this layout are hidden on this screen.
        rootView.findViewById(R.id.pm_asset).setVisibility(View.GONE);
        rootView.findViewById(R.id.cardNumber).setVisibility(View.GONE);

        final MaterialSaleCart cart = (MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY);

        Facturator facturator = (Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR);
        // The cart base from the facturator is the amount the adapter prices each option against,
        // together with the subsidiary's currencies.
        MaterialMoney base = facturator.calculateCartBase(cart);


        final PaymentOptionsAdapter optionsAdapter = new PaymentOptionsAdapter(getContext(), loginData.getSubsidiary().getCurrencies(), base, new PaymentOptionsAdapter.OptionSelectedListener() {

            @Override
            public void onOptionSelected(Installment2 installment) {

                // The facturator is read again from the arguments and the chosen installment goes
                // to the flow manager; request code 1 matches onActivityResult.
                final Pair<Intent, TransitionHelper.TRANSITION> resultIntentAndTransition = MaterialPaymentFlowManager.getPaymentIntent(loginData, cart, getContext(), (Facturator) getArguments().getSerializable(IxvazaConstants.KEY_FACTURATOR), installment);
                if (getArguments().containsKey(IxvazaConstants.KEY_SDK_EXT_REF)) {
                    resultIntentAndTransition.first.putExtra(IxvazaConstants.KEY_SDK_EXT_REF, getArguments().getString(IxvazaConstants.KEY_SDK_EXT_REF));
                }
                startActivityForResult(resultIntentAndTransition.first, 1);
                TransitionHelper.doTransitionWith(getActivity(), resultIntentAndTransition.second);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());

        // Restores the scroll state saved under KEY_LAYOUT_MANAGER_STATE before the manager is
        // attached to the list.
        if (savedInstanceState != null)
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(SelectPaymentOptionFragment.KEY_LAYOUT_MANAGER_STATE));

        optionsList.setAdapter(optionsAdapter);

        optionsList.setLayoutManager(layoutManager);
        // The dimension comes back in pixels and is rounded to a whole number for the divider
        // decoration, which is given a tag list containing only item.
        float densityDpi = getResources().getDimension(R.dimen.history_list_side_padding);
        final String[] allowedTags = new String[]{"item"};
        SelectiveDividerItemDecoration dividerItemDecoration = new SelectiveDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, Arrays.asList(allowedTags), Math.round(densityDpi));
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));
        optionsList.addItemDecoration(dividerItemDecoration);

        // Options are handed to the adapter last, after adapter, layout manager and divider are in
        // place.
        optionsAdapter.setOptions(paymentMethod.getPaymentOptions());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the payment flow logs the screen again.
        analyticsLogger.getValue().logEvent(new ScreenViewEvent("Installments", "SelectPaymentOptionAfterSummaryFragment"));
    }

    private static final String KEY_LAYOUT_MANAGER_STATE = "LAYOUT_MANAGER_STATE";
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the list's scroll state that onCreateView restores on recreation.
        outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }
}
