/*
 * Runs the follow-up screen after a successful operation, with a ViewPager of one or two step
 * pages (issuing a bill, sending a receipt) and Send and Skip buttons shared by all pages. The
 * buttons call the SuccessPageCallback of the page on screen. onPagerResult merges a step's result
 * into one shared bundle and hands that bundle to every page. It then moves to the next page, or
 * after the last one finishes with RESULT_OK and the bundle. The bundle is kept across recreation
 * through the saved instance state.
 */
package checkout.sendReceipt;

import app.receipt.SuccessSendBillFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.theme.TypefaceProvider;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.ArrayList;
import java.util.HashMap;

public class SuccessPagerActivity extends AppCompatActivity implements LoadingViewInterface {

    private SuccessPagerAdapter adapter;
    private ViewPager viewPager;
    private MaterialLoginData loginData;
    private TabLayout tabLayout;
    private View bottomView;

    /**
     * Declaration order matches page order: when present, SEND_BILL always precedes SEND_RECEIPT.
     */
    enum SuccessPageType {
        SEND_BILL, SEND_RECEIPT,
    }

    /**
     * Holds the results of all steps; onCreate creates it or restores it, and onPagerResult needs
     * it non-null.
     */
    private Bundle resultBundle;
    /**
     * Created in onCreate; the LoadingViewInterface methods below forward to it, so they must not
     * run earlier.
     */
    private LoadingViewInterface loadingPopUp;

    private void startEntryAnimation() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Pager and tabs start one full display height above their place and slide down to 0; with
        // a height of 1920 they go from -1920 to 0 over 750 ms.
        int initialTransform = -1 * Math.round(size.y);
        ObjectAnimator viewPagerAnim = ObjectAnimator.ofFloat(viewPager, "translationY", initialTransform, 0).setDuration(750);

        ObjectAnimator tabLayoutAnim = ObjectAnimator.ofFloat(tabLayout, "translationY", initialTransform, 0).setDuration(750);

        // ofFloat with a single value animates from the current alpha, so it is zeroed first to
        // fade in from invisible over 1500 ms.
        bottomView.setAlpha(0);
        ObjectAnimator bottomViewAnim = ObjectAnimator.ofFloat(bottomView, "alpha", 1).setDuration(1500);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(viewPagerAnim, tabLayoutAnim, bottomViewAnim);
        animatorSet.start();

    }

    @Override
    public void show(String text) {
        loadingPopUp.show(text);
    }

    @Override
    public void show() {
        loadingPopUp.show();
    }

    @Override
    public void setText(String text) {
        loadingPopUp.setText(text);
    }

    @Override
    public void hide() {
        loadingPopUp.hide();
    }

    @Override
    public boolean isShowed() {
        return loadingPopUp.isShowed();
    }

    @Override
    public void loadingSuccess(String text) {
        loadingPopUp.loadingSuccess(text);
    }

    public class SuccessPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled in instantiateItem; a position not yet instantiated yields null from
         * getPageCallback.
         */
        private HashMap<Integer, SuccessPageCallback> fragmentsByPosition = new HashMap<>();

        private ArrayList<SuccessPageType> pageTypes = new ArrayList<>();

        public SuccessPagerAdapter(FragmentManager fm) {
            super(fm);

            // The page list is fixed at construction and reads loginData, so loginData must be set
            // first. For example, flag false with canIssueBill true gives [SEND_BILL,
            // SEND_RECEIPT]; otherwise only [SEND_RECEIPT].
            final boolean isOnlySendReceiptOption = getIntent().getBooleanExtra("KEY_ONLY_SEND_RECEIPT", false);

            boolean shouldShowSendBill = !isOnlySendReceiptOption && loginData.getSubsidiary().getBillingAccountState().canIssueBill();
            if(shouldShowSendBill){
                pageTypes.add(SuccessPageType.SEND_BILL);
            }

            pageTypes.add(SuccessPageType.SEND_RECEIPT);
        }

        public SuccessPageCallback getPageCallback(int position){
            return fragmentsByPosition.get(position);
        }

        public SuccessPageType getPageType(int position) {
            return pageTypes.get(position);
        }

        @Override
        public int getCount() {
            return pageTypes.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Defaults to 0 when the extra is absent; both page kinds get the same id and extra
            // bundle.
            final int operationId = getIntent().getIntExtra(IxvazaConstants.KEY_OPERATION_ID, 0);

            Bundle successExtraBundle = getIntent().getBundleExtra("KEY_SUCCESS_EXTRA_BUNDLE");

            SuccessPageType pageType = pageTypes.get(position);

            switch (pageType) {
                case SEND_BILL:
                    return SuccessSendBillFragment.newInstance(operationId, successExtraBundle);
                case SEND_RECEIPT:
                default:
                    return SendReceiptFragment2.newInstance(operationId, loginData, successExtraBundle);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back an existing fragment without calling getItem, so
            // the callback is recorded here. The cast requires each page fragment to implement
            // SuccessPageCallback.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentsByPosition.put(position, (SuccessPageCallback) fragment);
            return fragment;
        }
    }

    public interface SuccessPageCallback {
        void onSkip();

        void applyResult(Bundle result);

        void onSend();
    }

    /**
     * Called with one step's result; keys in result overwrite earlier values of the same key in
     * resultBundle.
     */
    public void onPagerResult(Bundle result) {
        resultBundle.putAll(result);

        hide();

        // Every page gets the merged bundle, so each position must already have a recorded
        // callback.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getPageCallback(i).applyResult(resultBundle);
        }

        // With two pages, item 0 gives 2 == 1, so the pager advances to item 1; there 2 == 2, so
        // the activity finishes.
        final boolean nextPageDontExists = adapter.getCount() == viewPager.getCurrentItem() + 1;

        if (nextPageDontExists) {
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(this);
            Intent data = new Intent();
            data.putExtras(resultBundle);
            setResult(RESULT_OK, data);
            finish();
            // Replaces the default animation of the finish above with a fade.
            TransitionHelper.fadeInFadeOut(SuccessPagerActivity.this);
            return;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Overridden without calling super, so Back does nothing and the only ways out are the page
     * steps.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExtensionsKt.setStatusBarColor(this);

        setContentView(R.layout.succes_pager_activity);

        // The loading popup is inflated into mainFrame, so it needs the content view set above.
        loadingPopUp = new LoadingPopUp(getLayoutInflater(), (FrameLayout) findViewById(R.id.mainFrame));

        loginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);

        bottomView = findViewById(R.id.bottom_view);
        final AppCompatButton skipButton = findViewById(R.id.buttonSkip);

        final AppCompatButton sendButton = findViewById(R.id.buttonSend);

        sendButton.setTypeface(TypefaceProvider.getMediumTypeface(getApplicationContext()));
        skipButton.setTypeface(TypefaceProvider.getMediumTypeface(getApplicationContext()));

        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("pageListener", String.valueOf(position));
                updateButtonText(position, sendButton);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Built after loginData is read, because the adapter constructor uses it.
        adapter = new SuccessPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tabs mirror the adapter's pages, one per step.
        tabLayout.setupWithViewPager(viewPager, true);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send and Skip act only on the page now shown, through its recorded callback.
                adapter.getPageCallback(viewPager.getCurrentItem()).onSend();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getPageCallback(viewPager.getCurrentItem()).onSkip();
            }
        });

        // On recreation the merged results come back from the saved state, and the entry animation
        // and initial label are skipped.
        if(savedInstanceState != null){
            resultBundle = savedInstanceState.getBundle(RESULT_BUNDLE_KEY);
        } else {
            resultBundle = new Bundle();

            startEntryAnimation();
            // The label for the first page is set directly rather than left to the page listener.
            updateButtonText(0, sendButton);
        }

    }

    private void updateButtonText(int position, AppCompatButton sendButton) {
        // SEND_BILL pages show "Facturar"; SEND_RECEIPT and any other type show "Enviar".
        SuccessPageType pageType = adapter.getPageType(position);
        switch (pageType) {
            case SEND_BILL:
                sendButton.setText("Facturar");
                break;
            case SEND_RECEIPT:
            default:
                sendButton.setText("Enviar");
        }
    }

    private static final String RESULT_BUNDLE_KEY = "RESULT_BUNDLE_KEY";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the merged results so that steps already done survive recreation.
        outState.putBundle(RESULT_BUNDLE_KEY, resultBundle);
        super.onSaveInstanceState(outState);
    }
}
