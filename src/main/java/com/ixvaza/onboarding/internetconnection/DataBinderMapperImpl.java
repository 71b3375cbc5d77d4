/*
 * Maps layout resource ids to the binding classes for three screens of this module and lists the
 * mappers it depends on. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then the view's tag is checked against the expected layout tag before
 * the matching binding is built. getLayoutId runs the other way, from tag to layout id, and
 * convertBrIdToString turns a local id back into its name. Unknown layouts give null or 0 rather
 * than throwing.
 */
package com.ixvaza.onboarding.internetconnection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.internetconnection.databinding.InternetConnectionActivityBindingImpl;
import com.ixvaza.onboarding.internetconnection.databinding.InternetConnectionChipInstructiveFragmentBindingImpl;
import com.ixvaza.onboarding.internetconnection.databinding.InternetConnectionFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_INTERNETCONNECTIONACTIVITY = 1;

  private static final int LAYOUT_INTERNETCONNECTIONCHIPINSTRUCTIVEFRAGMENT = 2;

  private static final int LAYOUT_INTERNETCONNECTIONFRAGMENT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.onboarding.internetconnection.R.layout.internet_connection_activity, LAYOUT_INTERNETCONNECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.onboarding.internetconnection.R.layout.internet_connection_chip_instructive_fragment, LAYOUT_INTERNETCONNECTIONCHIPINSTRUCTIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.onboarding.internetconnection.R.layout.internet_connection_fragment, LAYOUT_INTERNETCONNECTIONFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of internet_connection_fragment maps to 3; any other layout id, including
    // ones from other modules, yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag cannot be matched, so it is a hard failure rather
      // than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INTERNETCONNECTIONACTIVITY: {
          // The tag must name the same layout with the _0 suffix; a tag for any other layout
          // throws instead of building a binding on the wrong view tree.
          if ("layout/internet_connection_activity_0".equals(tag)) {
            return new InternetConnectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for internet_connection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERNETCONNECTIONCHIPINSTRUCTIVEFRAGMENT: {
          if ("layout/internet_connection_chip_instructive_fragment_0".equals(tag)) {
            return new InternetConnectionChipInstructiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for internet_connection_chip_instructive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERNETCONNECTIONFRAGMENT: {
          if ("layout/internet_connection_fragment_0".equals(tag)) {
            return new InternetConnectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for internet_connection_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is nothing to bind. For a known layout the first view must still have a
    // tag, but no case here builds a binding from several views, so every path ends in null.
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
    // A null tag returns 0, the same as a tag that is not one of the three known layout tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, so the result may be null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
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
    /**
     * Tag-to-layout table behind getLayoutId; each key is the tag getDataBinder checks for the
     * same layout, so the two must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/internet_connection_activity_0", com.ixvaza.onboarding.internetconnection.R.layout.internet_connection_activity);
      sKeys.put("layout/internet_connection_chip_instructive_fragment_0", com.ixvaza.onboarding.internetconnection.R.layout.internet_connection_chip_instructive_fragment);
      sKeys.put("layout/internet_connection_fragment_0", com.ixvaza.onboarding.internetconnection.R.layout.internet_connection_fragment);
    }
  }
}
