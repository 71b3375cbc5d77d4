package com.ixvaza.feedback.view.materialFeedback;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.BitmapUtils;
import app.di.Injector;
import app.resources3.ResourceLiveDataKt;
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.ixvaza.utils.EndlessRecyclerViewScrollListener;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import androidx.core.content.res.ResourcesCompat;
import navigation.FeedbackNavigator;
import kotlin.Lazy;

import java.util.ArrayList;

/**
 * Paged feedback list. If the layout has a message container, details open in a child fragment
 * beside the list; otherwise they open in a separate activity.
 */
public class MaterialFeedbackFragment extends Fragment implements FeedbackListInterface.FeedbackViewInterface {

    public static final String KEY_LAYOUT_MANAGER_STATE = "KEY_LAYOUT_MANAGER_STATE";
    public static final String KEY_PRESENTER = "KEY_PRESENTER";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    private static final String MODERN_FEEDBACK_MESSAGE_FRAGMENT_TAG = "ModernFeedbackMessageFragment";
    private String language;

    private LinearLayoutManager layoutManager;

    private FeedbackListInterface.FeedbackPresenterInterface presenter;
    private LoadingViewInterface loadingView;

    private MaterialFeedbackAdapter feedbackAdapter;
    private RecyclerView feedbackList;
    private EndlessRecyclerViewScrollListener scrollListener;
    private AppCompatTextView noCommentsText;
    private View waitingSelectionView;
    private boolean hasMessageContainer;

    private Lazy<AuthService> authServiceProvider = Injector.inject(AuthService.class);
    private Lazy<LoginDataService> loginDataServiceProvider= Injector.inject(LoginDataService.class);

    private int totalFeedbacks = 0;

    /**
     * Both factories set language and country, which onCreate reads. Only this one also passes the
     * login data.
     */
    public static MaterialFeedbackFragment newInstance(MaterialLoginData loginData) {
        Bundle bundle = new Bundle();
        bundle.putString(LANGUAGE, loginData.getAppSettings().getLanguage());
        bundle.putString(COUNTRY_CODE, loginData.getAppSettings().getCountryCode());
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        MaterialFeedbackFragment materialFeedbackFragment = new MaterialFeedbackFragment();
        materialFeedbackFragment.setArguments(bundle);

        return materialFeedbackFragment;
    }

    public static MaterialFeedbackFragment newInstance(String language, String countryCode) {
        Bundle bundle = new Bundle();
        bundle.putString(LANGUAGE, language);
        bundle.putString(COUNTRY_CODE, countryCode);

        MaterialFeedbackFragment materialFeedbackFragment = new MaterialFeedbackFragment();
        materialFeedbackFragment.setArguments(bundle);

        return materialFeedbackFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without one of the factories fails here.
        if (getArguments() == null) {
            throw new IllegalArgumentException("MaterialFeedbackFragment: argumentos no recibidos");
        }
        this.language = getArguments().getString(LANGUAGE);
        String countryCode = getArguments().getString(COUNTRY_CODE);
        // Runs in onCreate, before onCreateView inflates the layout.
        LanguageHelper.changeLanguage(this.language, getContext(), countryCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentView = inflater.inflate(R.layout.material_feedback_main_fragment, container, false);

        // The inflated layout variant decides two-pane mode. The same flag is passed as the
        // adapter's selectable, so rows stay highlighted only in two-pane mode.
        if (fragmentView.findViewById(R.id.feedbackMessageFragmentContainer) == null) {
            hasMessageContainer = false;
        } else {
            hasMessageContainer = true;
        }

        // The presenter must exist before the scroll listener and onViewCreated call it.
        restorePresenter(savedInstanceState);

        loadingView = new LoadingPopUp(inflater, (FrameLayout) fragmentView.findViewById(R.id.main_frame));

        feedbackList = fragmentView.findViewById(R.id.feedbackList);
        layoutManager = new LinearLayoutManager(getContext());

        if (savedInstanceState != null) {
            // The saved scroll position is restored before the adapter is attached.
            if (savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE) != null) {
                layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE));
            }
        }

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Later pages are requested while scrolling. Page 0 is requested in onViewCreated.
                presenter.retrieveFeedback(page);
            }
        };
        feedbackAdapter = new MaterialFeedbackAdapter(getContext(), new MaterialFeedbackAdapter.OnFeedbackClickListener() {
            @Override
            public void onFeedbackClicked(MaterialFeedback feedback, int position) {
                Context context = getContext();
                Bundle args = getArguments();

                // A click can arrive after the fragment has lost its activity or arguments; it is
                // ignored then.
                if (context != null && args != null && getActivity() != null && getChildFragmentManager() != null) {

                    if (hasMessageContainer) {
                        // Mostramos el fragment con el detailview
                        if (waitingSelectionView != null) waitingSelectionView.setVisibility(View.GONE);
                        SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
                        Fragment feedbackDetailFragment = FeedbackNavigator.getModernMessageFragment(getArguments(), feedback, hasMessageContainer);
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Replacing under a fixed tag keeps a single detail fragment in the
                        // container, and lets onViewCreated find it after recreation.
                        transaction.replace(R.id.feedbackMessageFragmentContainer, feedbackDetailFragment,MODERN_FEEDBACK_MESSAGE_FRAGMENT_TAG);
                        transaction.commit();
                    } else {
                        // Abrimos el activity con el detailview
                        Intent intent = FeedbackNavigator.getFeedbackDetailIntent(context, feedback, language, args);
                        startActivity(intent);
                    TransitionHelper.forwardTransition(getActivity());

                    }
                    // Applied in both modes, and only to unread feedback, so the unread counter
                    // drops once per item.
                    if (!feedback.isRead()) markFeedbackRead(feedback, position);
                }
            }
        },hasMessageContainer);

        // The selection is restored before setAdapter so the first bind already highlights the
        // row.
        if (savedInstanceState != null) {
            feedbackAdapter.onRestoreInstanceState(savedInstanceState);
        }

        feedbackList.setLayoutManager(layoutManager);
        feedbackList.setAdapter(feedbackAdapter);
        feedbackList.addOnScrollListener(scrollListener);


        //Label no comments
        noCommentsText = fragmentView.findViewById(R.id.textViewNoComments);
        // Stays transparent until handleNoMorePages finds the list empty and fades it in.
        noCommentsText.setAlpha(0f);

        noCommentsText.setTypeface( TypefaceProvider.getRegularTypeface(getContext()));

        if (hasMessageContainer) {
            waitingSelectionView = fragmentView.findViewById(R.id.waiting_selection_view);
          waitingSelectionView.setVisibility(View.INVISIBLE);
            TextView text = waitingSelectionView.findViewById(R.id.text);
            text.setText(R.string.select_feedback_text);
            text.setTypeface( TypefaceProvider.getRegularTypeface(getContext()));
            Drawable historialIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.historial, null);

            BitmapUtils.tintDrawable(historialIcon, ResourcesCompat.getColor(getResources(), R.color.z_gray_real, null));
            text.setCompoundDrawablesWithIntrinsicBounds(null, historialIcon, null, null);
        }

        return fragmentView;
    }

    @Override
    public void onExpiredSession() {
        // Session expiry is forwarded only while the fragment is attached.
        if (!isDetached() && isAdded()  && getContext() != null) {
            authServiceProvider.getValue().expireSession();
        }
    }

    @Override
    public void onFeedbackPageRetrieved(final ArrayList<MaterialFeedback> feedbacks, int page) {
        if (!isDetached() && isAdded() && getActivity() != null){
            // Presenter callbacks are moved to the UI thread before touching views, and dropped
            // once the fragment is detached.
            this.getActivity().runOnUiThread(() -> showFeedbacks(feedbacks));
        }
    }

    @Override
    public void onNoMoreFeedbackPagesAvailable() {
        if (!isDetached() && isAdded() && getActivity() != null){
            this.getActivity().runOnUiThread(() -> handleNoMorePages());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // View and context in the presenter are transient and are reattached by restorePresenter.
        // Its loaded list is saved with it, so page 0 after recreation comes from memory.
        if (layoutManager != null)
            outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState());

        if (presenter != null) {
            outState.putSerializable(KEY_PRESENTER, presenter);
        }

        if (feedbackAdapter != null) {
            feedbackAdapter.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasMessageContainer) {
            // After recreation the child manager restores the detail fragment, so the waiting view
            // is hidden.
            Fragment fragment = getChildFragmentManager() == null ? null : getChildFragmentManager().findFragmentByTag(MODERN_FEEDBACK_MESSAGE_FRAGMENT_TAG);
            if (fragment != null) {
                // Hay fragment de detalle.
                // Escondemos la vista de espera que puede estar visible sin necesidad.

                if (waitingSelectionView != null) waitingSelectionView.setVisibility(View.GONE);

            }
        }

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(R.string.menu_feedback);
        }

        // The loader is hidden by showFeedbacks or handleNoMorePages. On a request error the
        // screen is left instead.
        loadingView.show();
        presenter.retrieveFeedback(0);

        final MaterialFeedbackFragment fragment = this;
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        ResourceLiveDataKt.unwrapPresent(loginDataServiceProvider.getValue().getLoginData()).observe(getViewLifecycleOwner(), new Observer<MaterialLoginData>() {
            @Override
            public void onChanged(MaterialLoginData materialLoginData) {
                fragment.updateFromLoginData(materialLoginData);
            }
        });
    }

    /**
     * Muestra los feedbacks recuperados, y quita la animacion de prgreso
     */
    private void showFeedbacks(ArrayList<MaterialFeedback> feedbacks) {
        // Receives the presenter's full accumulated list, not just the newest page.
        feedbackAdapter.setFeedbacks(feedbacks);
        loadingView.hide();
    }

    @Override
    public void showRequestError(String requestError) {
        if (!isDetached() && isAdded()  && getActivity() != null) {
            Toast.makeText(getContext(), requestError, Toast.LENGTH_LONG).show();
            // After a request error the toast is shown and the screen is closed.
            getActivity().onBackPressed();
        }
    }

    /**
     * Maneja cuando no se recuperan mas paginas
     */
    private void handleNoMorePages() {
        // An empty page ends paging, so scrolling sends no more requests.
        feedbackList.removeOnScrollListener(scrollListener);

        loadingView.hide();

        // Only when nothing was ever loaded: the empty-state text is shown and any detail fragment
        // under that tag is removed.
        if (feedbackAdapter.getItemCount() == 0) {
            fadeInNoComments();
            if (waitingSelectionView != null) waitingSelectionView.setVisibility(View.INVISIBLE);

            Fragment detailsFragment = null;
            if (getChildFragmentManager() != null) {
                detailsFragment = getChildFragmentManager().findFragmentByTag("ModernHistoryDetailFragment");
            }

            if (hasMessageContainer && detailsFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(detailsFragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Muestra el texto de no comments con una animacion fade in
     */
    private void fadeInNoComments() {
        noCommentsText.animate().alpha(1F);
    }

    private void updateFromLoginData(MaterialLoginData materialLoginData) {
        this.totalFeedbacks = materialLoginData.getAppSettings().getTotalFeedbacks();
    }

    /**
     * Marca el feedback como leido, en la UI, pero no en el backend
     */
    private void markFeedbackRead(MaterialFeedback feedback, int position) {
        // The unread count is read before it is zeroed. For example, 3 unread lowers the activity
        // counter by 3, and a repeat call lowers it by 0.
        feedback.messageReaded();
        feedbackAdapter.notifyItemChanged(position);
        if (getActivity() instanceof FeedbackMessageCounterUpdater) {
            ((FeedbackMessageCounterUpdater) getActivity()).decreaseFeedbackUnreadCounterBy(feedback.getFeedbackUnreadMessages());
        }
        feedback.setFeedbackUnreadMessages(0);
    }

    /**
     * Recupera el presenter del fragment. Si no hay uno previo, se crea.
     */
    private void restorePresenter(Bundle savedInstanceState) {
        // Restaurar presenters e inicializar los mismos.
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_PRESENTER) != null) {
            // A deserialized presenter has no view or context, so both are set again.
            this.presenter = (FeedbackListInterface.FeedbackPresenterInterface) savedInstanceState.getSerializable(KEY_PRESENTER);

            if (this.presenter == null) this.presenter = new MaterialFeedbackPresenter(getContext(), this);
            else {
                this.presenter.setView(this);
                this.presenter.setContext(getContext());
            }

        } else {
            this.presenter = new MaterialFeedbackPresenter(getContext(), this);
        }
    }
}
