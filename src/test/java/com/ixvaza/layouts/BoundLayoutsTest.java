package com.ixvaza.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding;
import com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBindingImpl;
import com.ixvaza.features.sale.customAmount.databinding.NumpadViewBinding;
import com.ixvaza.features.sale.customAmount.databinding.NumpadViewBindingSw720dpImpl;
import com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick;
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

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void moduleMapperBindsTheInflatedLayoutByItsRootTag() {
        View root = inflater.inflate(com.ixvaza.view.slider.simpleSlider.R.layout.simple_slider, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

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
        LayoutTitleDescriptionRowBinding binding = new LayoutTitleDescriptionRowBindingImpl(null, root);

        binding.setTitle("Cuenta");
        binding.setDescription("Caja de ahorro en pesos");
        binding.executePendingBindings();

        assertSame(root, binding.clRoot);
        assertEquals("Cuenta", ((TextView) root.findViewById(com.ixvaza.commonresources.R.id.tv_title)).getText().toString());
        assertEquals("Caja de ahorro en pesos", binding.tvDescription.getText().toString());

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
        NumpadViewBinding binding = new NumpadViewBindingSw720dpImpl(null, root);
        final List<Integer> pressed = new ArrayList<>();
        binding.setKeyListener(new OnNumpadKeyClick() {
            @Override public void handleNumberButton(int value) { pressed.add(value); }
            @Override public String leftExtraButton() { return "00"; }
            @Override public void handleLeftExtraButton() { pressed.add(-1); }
            @Override public void handleRightExtraButton() { pressed.add(-2); }
            @Override public int rightExtraImageButton() { return 0; }
            @Override public int leftExtraImageButton() { return 0; }
        });
        binding.executePendingBindings();

        binding.button5.performClick();
        binding.button0.performClick();
        binding.leftExtraButton.performClick();
        binding.rightExtraImageButton.performClick();

        assertEquals(List.of(5, 0, -1, -2), pressed);
        assertEquals("00", binding.leftExtraButton.getText().toString());
        assertEquals(View.VISIBLE, binding.leftExtraButton.getVisibility());
        // The wide layout has no guidelines.
        assertNull(binding.guideline);
    }
}
