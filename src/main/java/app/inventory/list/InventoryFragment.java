/*
 * Hosts a swipeable, tabbed set of catalog list pages, products, categories and, when the
 * discounts flag is on, discounts, and a floating add button whose visibility follows the current
 * page's isEmpty. onCreate reads the login data from the arguments. onCreateView then binds the
 * views, builds the pager and tabs, and observes the shared inventory LiveData. Pager and tab
 * callbacks update the action bar title and the button as the user swipes. The ResultListener
 * callbacks lock the screen on success and unlock it on failure, hiding or restoring the button,
 * swiping and the tab strip.
 */
package app.inventory.list;

import ui.categories.CategoryListFragment;
import ui.categories.CategoryListHost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.CustomViewPager;
import com.ixvaza.viewutils.fragment.SmartFragmentStatePagerAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.ProductCatalog;

import app.viewmodel.MainViewModel;

import inventory.discount.DiscountListFragment;
import inventory.products.ProductListFragment;

public class InventoryFragment extends Fragment implements ResultListener {

    /**
     * Builds a fresh page fragment per position and a custom icon-and-text view per tab, reading
     * tabTitles and tabIcons at the same index.
     */
    public class CatalogPagerAdapter extends SmartFragmentStatePagerAdapter {

        private String[] tabTitles;

        private int[] tabIcons;

        private int tabCount;

        public CatalogPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            tabTitles = getResources().getStringArray(R.array.actionBar_inventorySettings_list_menu);
            tabIcons = new int[]{R.drawable.products, R.drawable.categories, R.drawable.discounts};
            // With the flag off the count is 2, so position 2 (discounts) is never requested and
            // its title and icon are never read.
            tabCount = !GeneralFlavorConstants.HAS_DISCOUNTS_FEATURE ? 2 : 3;
        }

        /**
         * Inflated with no parent; the tab applies its own layout params once the view is set as
         * its custom view.
         */
        private View createTabView(int position) {
            View liCustomTab = LayoutInflater.from(getContext()).inflate(R.layout.catalog_tab, null);
            ImageView ivTabIcon = (ImageView) liCustomTab.findViewById(R.id.tab_icon);
            ivTabIcon.setImageResource(tabIcons[position]);
            TextView tvTabText = (TextView) liCustomTab.findViewById(R.id.tab_text);
            tvTabText.setText(tabTitles[position]);
            return liCustomTab;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        /**
         * Passes the enclosing fragment's loginData, so onCreate must have run before the pager
         * asks for pages.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = ProductListFragment.newInstance(loginData);
                    break;
                case 1:
                    fragment = CategoryListFragment.newInstance(loginData);
                    break;

                case 2:
                    fragment = DiscountListFragment.newInstance(loginData);

                    break;
                default:
                    fragment = CategoryListFragment.newInstance(loginData);
                    break;
            }
            return fragment;

        }

        /**
         * Defers to the base title; the visible labels come from the custom views set in
         * setupTabLayout.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        /**
         * Must run after tabLayout.setupWithViewPager, which creates the tabs this loop decorates;
         * otherwise getTabCount is 0 and nothing is set.
         */
        public void setupTabLayout(TabLayout tabLayout) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                View tabView = createTabView(i);
                tabAt.setCustomView(tabView);
                if (i == 0){
                    tabView.setSelected(true);
                    tabAt.select();
                }
            }
            // The base listener moves the pager to the chosen tab. Invalidating the menu makes
            // onCreateOptionsMenu run again and clear it.
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    getActivity().invalidateOptionsMenu();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }
            });
        }

    }

    private FloatingActionButton addItemButton;

    private TabLayout tabLayout;

    private CustomViewPager viewPager;

    private CatalogPagerAdapter pagerAdapter;

    /**
     * Read once in onCreate and handed to every page the adapter creates.
     */
    private MaterialLoginData loginData;
    /**
     * Scoped to the activity, so each call returns the same MainViewModel that other fragments in
     * that activity share.
     */
    private MainViewModel getInventoryViewModel() {
        return new ViewModelProvider(getActivity()).get(MainViewModel.class);
    }

    /**
     * The catalog value itself is unused; any change just re-checks the button against the current
     * page.
     */
    private void onInventoryChanged(ProductCatalog inventory) {
        refreshAddItemButton();
    }
    private void initViews() {
        pagerAdapter = new CatalogPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive. For example, 3 tabs give a limit of 2, so from any tab the other
        // two stay within range and are not destroyed.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at -1 so the first scroll callback always updates the button.
            int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so this fires once per page boundary
                // crossed rather than on every pixel.
                if (position != lastPosition) {
                    lastPosition = position;
                    // Every page the adapter creates is cast to CategoryListHost, so each page
                    // type must implement it.
                    CategoryListHost fragment = (CategoryListHost) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                    updateAddItemButton(fragment);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 leave the title unchanged.
                switch (position) {
                    case 0:
                        setActionBarTitle(getString(R.string.productos));
                        break;
                    case 1:
                        setActionBarTitle(getString(R.string.categories_tab));
                        break;

                    case 2:
                        setActionBarTitle(getString(R.string.discounts));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Looked up for every state change but used only when the pager comes to rest.
                CategoryListHost fragment = (CategoryListHost) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        updateAddItemButton(fragment);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // The button stays hidden while a swipe is in progress. Once the pager is
                        // idle, the page's isEmpty decides whether it shows again.
                        addItemButton.hide();
                        break;
                    default:
                        break;

                }

            }
        });
        // Order matters: this creates the tabs from the adapter count, setupTabLayout then
        // replaces their views, and the click handler is wired last.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setupTabLayout(tabLayout);
        setupAddItemClick();

    }

    /**
     * The page may not be registered yet, in which case the click is ignored. Every page type is
     * asked to openCreateCategory.
     */
    private void onAddItemClicked(View v) {
        Fragment fragment = pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            ((CategoryListHost) fragment).openCreateCategory();
        }

    }

    /**
     * Storing the login data in the arguments lets it survive fragment recreation, since onCreate
     * reads it back from there.
     */
    public static Fragment newInstance(MaterialLoginData loginData) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);

        InventoryFragment fragment = new InventoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null page leaves the button in whatever state it already has.
     */
    private void updateAddItemButton(CategoryListHost fragment) {
        if (fragment != null) {
            if (fragment.isEmpty()) {
                addItemButton.hide();
            } else {
                addItemButton.show();

            }
        }
    }

    private void setupAddItemClick() {
        addItemButton.setOnClickListener(this::onAddItemClicked);
    }

    private void setActionBarTitle(String title) {
        // Assumes the host is an AppCompatActivity; with no action bar the title is silently
        // skipped.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Locks the screen on the current page. It hides the button, stops swiping, and slides the tab
     * strip down by its own height while fading it out, making it GONE at the end.
     */
    @Override
    public void onSuccess() {
        addItemButton.hide();
        viewPager.setPagingEnabled(false);
        tabLayout.setEnabled(false);
        tabLayout.animate()
                .translationY(tabLayout.getHeight())
                .alpha(0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tabLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reverses onSuccess. Visibility is restored first so the slide back up and fade in can be
     * seen.
     */
    @Override
    public void onFailure() {
        addItemButton.show();
        viewPager.setPagingEnabled(true);
        tabLayout.setEnabled(true);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.animate()
                .translationY(0.0f)
                .alpha(1.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
    }

    /**
     * Must run before initViews and refreshAddItemButton, which use these fields.
     */
    public void bindViews(View view){
        tabLayout = view.findViewById(R.id.sliding_tabs);
        viewPager = view.findViewById(R.id.pager);
        addItemButton = view.findViewById(R.id.addItemBtn);
    }
    /**
     * Needs pagerAdapter, so it is only valid after initViews.
     */
    public void refreshAddItemButton(){
        updateAddItemButton((CategoryListHost) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance.
        loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Removes every item already in the menu, so no option items show while this fragment is
        // in place.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.material_inventory, container, false);
        bindViews(view);
        initViews();
        // Observing with the view's lifecycle drops the observer when the view is destroyed. It
        // comes after initViews because onInventoryChanged reads the pager.
        getInventoryViewModel().getInventoryLiveData().observe(getViewLifecycleOwner(), this::onInventoryChanged);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the initial title. Later page selections replace it with the page's own title.
        setActionBarTitle(getString(R.string.menu_edit_catalog));

    }
}
