/*
 * Robolectric tests that inflate data-bound layouts with a plain LayoutInflater and build their
 * generated binding classes from the inflated views, either directly or through a module's
 * DataBinderMapperImpl. They check that binding fields hold the same view objects findViewById
 * returns, and that values set on a binding appear after executePendingBindings. They also check
 * that screen-width variants are told apart by the root's tag, and that the home navigation and
 * the cart menu hold the expected items. The two sw720dp tests run with that qualifier, so the
 * wide resources are inflated. The deposits test also builds a 360dp configuration context to
 * inflate the default variant in the same run.
 */
package com.ixvaza.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding;
import com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBindingImpl;
import com.ixvaza.features.sale.customAmount.databinding.NumpadViewBinding;
import com.ixvaza.features.sale.customAmount.databinding.NumpadViewBindingSw720dpImpl;
import com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick;
import com.ixvaza.mpossdk.databinding.DepositFragmentLayoutBinding;
import com.ixvaza.mpossdk.databinding.DepositFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.DepositFragmentLayoutBindingSw720dpImpl;
import com.ixvaza.mpossdk.databinding.DepositTaxMessageBinding;
import com.ixvaza.mpossdk.databinding.DepositTaxMessageBindingImpl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvaza.view.slider.simpleSlider.DataBinderMapperImpl;
import com.ixvaza.view.slider.simpleSlider.databinding.SimpleSliderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates bound layouts and hands them to the tree's generated bindings the way the mappers do:
 * the root tag picks the binding class and the binding_N tags and ids give it its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundLayoutsTest {

    /**
     * An inflater on the application context without a theme. Tests whose layouts need theme
     * attributes wrap the context in a Material or AppCompat theme instead.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void moduleMapperBindsTheInflatedLayoutByItsRootTag() {
        // Inflated without DataBindingUtil, so the generated tag is still on the root for the
        // mapper to read.
        View root = inflater.inflate(com.ixvaza.view.slider.simpleSlider.R.layout.simple_slider, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        // No DataBindingComponent is passed; the layout id selects the mapper's entry and the
        // root's tag selects the binding class.
        ViewDataBinding binding = mapper.getDataBinder(null, root,
                com.ixvaza.view.slider.simpleSlider.R.layout.simple_slider);

        assertTrue(binding instanceof SimpleSliderBinding);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(com.ixvaza.view.slider.simpleSlider.R.id.view_pager),
                ((SimpleSliderBinding) binding).viewPager);
        // The binding takes the tag over, so the layout is bound once.
        assertNull(root.getTag());
    }

    @Test
    public void boundValuesShowInTheTaggedViews() {
        View root = inflater.inflate(com.ixvaza.commonresources.R.layout.layout_title_description_row, null);
        // Builds the binding class directly on the inflated root, as the mapper does once the tag
        // has matched.
        LayoutTitleDescriptionRowBinding binding = new LayoutTitleDescriptionRowBindingImpl(null, root);

        binding.setTitle("Cuenta");
        binding.setDescription("Caja de ahorro en pesos");
        // Values set on a binding reach the views only when the pending bindings run.
        binding.executePendingBindings();

        // The root view itself is exposed as a field of the binding.
        assertSame(root, binding.clRoot);
        assertEquals("Cuenta", ((TextView) root.findViewById(com.ixvaza.commonresources.R.id.tv_title)).getText().toString());
        assertEquals("Caja de ahorro en pesos", binding.tvDescription.getText().toString());

        // A null description clears the text to empty, and the title keeps the value set before.
        binding.setDescription(null);
        binding.executePendingBindings();
        assertEquals("", binding.tvDescription.getText().toString());
        assertEquals("Cuenta", binding.tvTitle.getText().toString());
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void wideScreenVariantCarriesItsOwnTagAndWiresTheKeys() {
        View root = inflater.inflate(com.ixvaza.features.sale.customAmount.R.layout.numpad_view, null);
        // The mapper tells the variants apart by this tag alone.
        assertEquals("layout-sw720dp/numpad_view_0", root.getTag());
        // The sw720dp binding class is built on the wide inflated view.
        NumpadViewBinding binding = new NumpadViewBindingSw720dpImpl(null, root);
        final List<Integer> pressed = new ArrayList<>();
        // Records each key press: a digit as its value, the left extra key as -1 and the right
        // extra key as -2. The left key's label is "00", and the image resources are 0.
        binding.setKeyListener(new OnNumpadKeyClick() {
            @Override public void handleNumberButton(int value) { pressed.add(value); }
            @Override public String leftExtraButton() { return "00"; }
            @Override public void handleLeftExtraButton() { pressed.add(-1); }
            @Override public void handleRightExtraButton() { pressed.add(-2); }
            @Override public int rightExtraImageButton() { return 0; }
            @Override public int leftExtraImageButton() { return 0; }
        });
        // Applies the listener and the labels to the views.
        binding.executePendingBindings();

        // Clicks 5, 0, then both extra keys, which gives [5, 0, -1, -2].
        binding.button5.performClick();
        binding.button0.performClick();
        binding.leftExtraButton.performClick();
        binding.rightExtraImageButton.performClick();

        assertEquals(List.of(5, 0, -1, -2), pressed);
        // The left key's label comes from the listener's leftExtraButton().
        assertEquals("00", binding.leftExtraButton.getText().toString());
        assertEquals(View.VISIBLE, binding.leftExtraButton.getVisibility());
        // The wide layout has no guidelines.
        assertNull(binding.guideline);
    }

    @Test
    public void taxMessageShowsItsTextInTheRow() {
        View root = inflater.inflate(com.ixvaza.mpossdk.R.layout.deposit_tax_message, null);
        // Builds the binding class directly, as in the title and description test.
        DepositTaxMessageBinding binding = new DepositTaxMessageBindingImpl(null, root);

        binding.setText("Incluye retenciones de IIBB");
        binding.executePendingBindings();

        // The layout's root is the TextView that shows the bound text.
        assertEquals("Incluye retenciones de IIBB", ((TextView) binding.getRoot()).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void wideDepositsLayoutHoldsTheDetailPaneAndTheNarrowOneDoesNot() {
        // Wrapped in a Material theme so the Material views in the layout can inflate.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        View wide = LayoutInflater.from(themed).inflate(com.ixvaza.mpossdk.R.layout.deposit_fragment_layout, null);
        // The wide binding holds both the detail pane and the pager.
        DepositFragmentLayoutBinding twoPane = new DepositFragmentLayoutBindingSw720dpImpl(null, wide);
        assertSame(wide.findViewById(com.ixvaza.mpossdk.R.id.deposit_detail), twoPane.depositDetail);
        assertSame(wide.findViewById(com.ixvaza.mpossdk.R.id.viewPager), twoPane.viewPager);

        // A copy of the current sw720dp configuration with 360dp widths, so resources resolve to
        // the default layout folder.
        Configuration narrowConfig = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        narrowConfig.smallestScreenWidthDp = 360;
        narrowConfig.screenWidthDp = 360;
        Context narrowContext = RuntimeEnvironment.getApplication().createConfigurationContext(narrowConfig);
        View narrow = LayoutInflater.from(new ContextThemeWrapper(narrowContext,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)).inflate(com.ixvaza.mpossdk.R.layout.deposit_fragment_layout, null);
        // The default variant's tag names the plain layout folder, with index 0.
        assertEquals("layout/deposit_fragment_layout_0", narrow.getTag());
        DepositFragmentLayoutBinding onePane = new DepositFragmentLayoutBindingImpl(null, narrow);
        // The narrow layout has no detail pane, so the binding's field for it is null.
        assertNull(onePane.depositDetail);
        assertSame(narrow.findViewById(com.ixvaza.mpossdk.R.id.tabLayout), onePane.tabLayout);
    }

    @Test
    public void homeBottomNavigationOffersTheFiveSections() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        View root = LayoutInflater.from(themed).inflate(com.ixvaza.mpossdk.R.layout.home_activity_layout, null);
        // The bottom navigation's menu, read from the inflated home layout.
        Menu menu = ((BottomNavigationView) root.findViewById(com.ixvaza.mpossdk.R.id.bottomNavigator)).getMenu();

        // Exactly five items, in the order of the ids below: sale, business, history, settings and
        // account.
        assertEquals(5, menu.size());
        int[] sections = {com.ixvaza.mpossdk.R.id.action_sale, com.ixvaza.mpossdk.R.id.action_business,
                com.ixvaza.mpossdk.R.id.action_history, com.ixvaza.mpossdk.R.id.action_settings,
                com.ixvaza.mpossdk.R.id.action_account};
        for (int i = 0; i < sections.length; i++) {
            assertEquals(sections[i], menu.getItem(i).getItemId());
        }
    }

    @Test
    public void cartMenuItemCarriesItsCounter() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        // A MenuBuilder outside any activity. SupportMenuInflater reads the menu resource,
        // including each item's action layout.
        MenuBuilder menu = new MenuBuilder(themed);
        new SupportMenuInflater(themed).inflate(com.ixvaza.mpossdk.R.menu.main_sale_menu, menu);

        // The cart item's action view is inflated from its menu entry.
        View actionView = menu.findItem(com.ixvaza.mpossdk.R.id.action_cart).getActionView();
        TextView counter = actionView.findViewById(com.ixvaza.mpossdk.R.id.counterImage);
        // The counter starts hidden.
        assertEquals(View.GONE, counter.getVisibility());
    }

    @Test
    public void prepaidCardLayoutBindsThroughEitherMapperEntry() {
        // The viewutils module's mapper, which takes either a single view or an array of views for
        // the same layout.
        com.ixvaza.viewutils.DataBinderMapperImpl mapper = new com.ixvaza.viewutils.DataBinderMapperImpl();
        int layout = com.ixvaza.viewutils.R.layout.prepaid_card_data;

        // Two separate inflations, one for each mapper entry, so each binding gets its own views.
        View single = inflater.inflate(layout, null);
        ViewDataBinding fromView = mapper.getDataBinder(null, single, layout);
        View first = inflater.inflate(layout, null);
        // With an array, the first view is the binding's root.
        ViewDataBinding fromViews = mapper.getDataBinder(null, new View[]{first}, layout);

        assertSame(single.findViewById(com.ixvaza.viewutils.R.id.tv_card_number),
                ((com.ixvaza.viewutils.databinding.PrepaidCardDataBinding) fromView).tvCardNumber);
        assertSame(first, fromViews.getRoot());
        assertSame(first.findViewById(com.ixvaza.viewutils.R.id.tv_card_name),
                ((com.ixvaza.viewutils.databinding.PrepaidCardDataBinding) fromViews).tvCardName);
    }
}
