/*
 * Maps the module's two CVV layouts to their binding classes. A framework layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local 1 or 2. A miss gives 0, and the mapper
 * then answers null for a layout it does not own. For a matched layout, the root view's tag must
 * equal the expected layout tag, otherwise an exception is thrown. getLayoutId and
 * convertBrIdToString are the reverse lookups, by tag string and by property id.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.cvvImplementation.databinding.CvvActivityBindingImpl;
import com.ixvaza.payments.additionaldata.cvvImplementation.databinding.CvvFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CVVACTIVITY = 1;

  private static final int LAYOUT_CVVFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static  {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cvv_activity, LAYOUT_CVVACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cvv_fragment, LAYOUT_CVVFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the test below treats 0 as not one of
    // these layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CVVACTIVITY: {
          // Example: a view inflated from cvv_activity carries "layout/cvv_activity_0". Any other
          // tag, even the fragment's, throws.
          if ("layout/cvv_activity_0".equals(tag)) {
            return new CvvActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cvv_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CVVFRAGMENT: {
          if ("layout/cvv_fragment_0".equals(tag)) {
            return new CvvFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cvv_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view variant only checks that the first view has a tag. It returns null for every
    // input, even a matched and tagged layout.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same not-found value used for layout ids above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that has no entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numbers its names 0 to 11 independently of the BR constants: 1 is backOnClick here but
   * accepted in BR.
   */
  private static class InnerBrLookup {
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/cvv_activity_0", R.layout.cvv_activity);
      sKeys.put("layout/cvv_fragment_0", R.layout.cvv_fragment);
    }
  }
}
