/*
 * Resolves the layout resource ids and root view tags of signature_activity and signature_fragment
 * to their binding classes. getDataBinder first turns the resource id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it builds the binding.
 * A layout unknown here yields null, and collectDependencies lists the five other mappers.
 * getLayoutId and convertBrIdToString answer the reverse lookups from the two inner tables.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.signatureImplementation.databinding.SignatureActivityBindingImpl;
import com.ixvaza.payments.additionaldata.signatureImplementation.databinding.SignatureFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_SIGNATUREACTIVITY = 1;

  private static final int LAYOUT_SIGNATUREFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_activity, LAYOUT_SIGNATUREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_fragment, LAYOUT_SIGNATUREFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id from another module is absent, so get returns 0, this branch is
    // skipped, and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is an error, not a null result, because the layout id has already matched
      // here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SIGNATUREACTIVITY: {
          // Only the _0 tag of each layout is accepted. Any other tag for a known layout throws
          // IllegalArgumentException that includes the received tag.
          if ("layout/signature_activity_0".equals(tag)) {
            return new SignatureActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATUREFRAGMENT: {
          if ("layout/signature_fragment_0".equals(tag)) {
            return new SignatureFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes several root views but checks only the first view's tag. For both
    // layouts here it returns null once that tag is present, and throws only when the tag is
    // missing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in InnerBrLookup, because SparseArray.get does that for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances and returns them in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.signatureview.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 12 names keyed 0 to 11, with _all first and the rest in alphabetical order. This
     * numbering is separate from the constants in BR.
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
     * Maps each accepted root tag back to its layout resource id, using the same tag strings that
     * getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/signature_activity_0", R.layout.signature_activity);
      sKeys.put("layout/signature_fragment_0", R.layout.signature_fragment);
    }
  }
}
