/*
 * Maps this module's two binding layouts to their binding classes for the data-binding runtime.
 * getDataBinder turns a layout resource id into a local number through layoutIds, checks the root
 * view's tag, and builds NationalIdActivityBindingImpl or NationalIdFragmentBindingImpl.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString turns an id
 * into a property name. collectDependencies lists the mappers of other modules, so layouts not
 * handled here can be resolved there.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding.NationalIdActivityBindingImpl;
import com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding.NationalIdFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local numbers 1 and 2. SparseIntArray.get
   * returns 0 for an absent key, which is why callers test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.national_id_activity, 1);
    layoutIds.put(R.layout.national_id_fragment, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A matched layout whose root view has no tag at all raises RuntimeException instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // For example, R.layout.national_id_activity maps to 1, and a root tagged
          // "layout/national_id_activity_0" yields a new NationalIdActivityBindingImpl. Any other
          // tag throws IllegalArgumentException.
          if ("layout/national_id_activity_0".equals(tag)) {
            return new NationalIdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for national_id_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/national_id_fragment_0".equals(tag)) {
            return new NationalIdFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for national_id_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids missing from layoutIds fall through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so after the tag check a known layout still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for a tag absent from InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so unknown ids yield null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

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
      sKeys.put("layout/national_id_activity_0", R.layout.national_id_activity);
      sKeys.put("layout/national_id_fragment_0", R.layout.national_id_fragment);
    }
  }
}
