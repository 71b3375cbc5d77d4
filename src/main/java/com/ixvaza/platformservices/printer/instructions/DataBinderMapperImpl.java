/*
 * Creates binding objects for two layouts by turning a layout resource id into a local id,
 * checking the root view's tag, and building the matching binding class. It also turns tags back
 * into layout ids and local property ids into names, and lists the mappers of the modules it
 * depends on.
 */
package com.ixvaza.platformservices.printer.instructions;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.platformservices.printer.instructions.databinding.PrinterInstructionsActivityBindingImpl;
import com.ixvaza.platformservices.printer.instructions.databinding.PrinterInstructionsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not a layout of this module".
     */
    private static final int LAYOUT_PRINTERINSTRUCTIONSACTIVITY = 1;

    private static final int LAYOUT_PRINTERINSTRUCTIONSFRAGMENT = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.printer_instructions_activity, LAYOUT_PRINTERINSTRUCTIONSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.printer_instructions_fragment, LAYOUT_PRINTERINSTRUCTIONSFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an unknown layout id this yields 0, the check fails and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be checked, so it fails hard instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_PRINTERINSTRUCTIONSACTIVITY: {
                    // The tag must match exactly; any other tag on a known layout throws
                    // IllegalArgumentException instead of returning null.
                    if ("layout/printer_instructions_activity_0".equals(tag)) {
                        return new PrinterInstructionsActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for printer_instructions_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_PRINTERINSTRUCTIONSFRAGMENT: {
                    if ("layout/printer_instructions_fragment_0".equals(tag)) {
                        return new PrinterInstructionsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for printer_instructions_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Even for a known layout with a tag, this overload returns null; it only throws when the
        // first view has no tag.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // Both a null tag and an unknown tag give 0; the null check on tmpVal keeps unboxing
            // from throwing.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so unknown ids give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
        result.add(new com.ixvaza.platformservices.printer.instructionsPublic.DataBinderMapperImpl());
        result.add(new com.ixvaza.utils.DataBinderMapperImpl());
        result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Twelve entries, ids 0 to 11; this numbering belongs to the table and is looked up only
         * by convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "backOnClick");
            sKeys.put(2, "description");
            sKeys.put(3, "errorMsg");
            sKeys.put(4, "formattedValue");
            sKeys.put(5, "inverted");
            sKeys.put(6, "item");
            sKeys.put(7, "title");
            sKeys.put(8, "titleColor");
            sKeys.put(9, "toolbarTitle");
            sKeys.put(10, "valid");
            sKeys.put(11, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder checks, each mapped to its layout
         * resource.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/printer_instructions_activity_0", R.layout.printer_instructions_activity);
            sKeys.put("layout/printer_instructions_fragment_0", R.layout.printer_instructions_fragment);
        }
    }
}
