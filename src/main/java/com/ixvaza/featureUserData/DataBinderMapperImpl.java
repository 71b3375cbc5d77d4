/*
 * Resolves the three layouts of the user data module to their bindings. A layout resource id is
 * first turned into a local constant. The root view's tag must then equal that layout's exact tag
 * string before the matching BindingImpl is built. getLayoutId maps from tag back to resource id,
 * and convertBrIdToString names BR ids. collectDependencies adds the base adapters mapper, so its
 * bindings can be looked up as well.
 */
package com.ixvaza.featureUserData;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureUserData.databinding.UserDataOnboardingBindingImpl;
import com.ixvaza.featureUserData.databinding.UserDataSingleFragmentActivityBindingImpl;
import com.ixvaza.featureUserData.databinding.UserDataWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_USERDATAONBOARDING = 1;

  private static final int LAYOUT_USERDATASINGLEFRAGMENTACTIVITY = 2;

  private static final int LAYOUT_USERDATAWEBVIEW = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not from this module;
   * that is why the constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.featureUserData.R.layout.user_data_onboarding, LAYOUT_USERDATAONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.featureUserData.R.layout.user_data_single_fragment_activity, LAYOUT_USERDATASINGLEFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.featureUserData.R.layout.user_data_webview, LAYOUT_USERDATAWEBVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids fall through to return null, leaving them to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched, so this throws rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_USERDATAONBOARDING: {
          if ("layout/user_data_onboarding_0".equals(tag)) {
            return new UserDataOnboardingBindingImpl(component, view);
          }
          // Throws with the received tag whenever the root's tag is not this layout's exact
          // string.
          throw new IllegalArgumentException("The tag for user_data_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_USERDATASINGLEFRAGMENTACTIVITY: {
          if ("layout/user_data_single_fragment_activity_0".equals(tag)) {
            return new UserDataSingleFragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_data_single_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERDATAWEBVIEW: {
          if ("layout/user_data_webview_0".equals(tag)) {
            return new UserDataWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_data_webview is invalid. Received: " + tag);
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
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has several roots, so even a known id with a tagged first view returns
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag return 0, the same value the layout lookup uses for
    // absent entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holder classes fill their tables only when a method using them first runs,
   * because a class's static block runs on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/user_data_onboarding_0", com.ixvaza.featureUserData.R.layout.user_data_onboarding);
      sKeys.put("layout/user_data_single_fragment_activity_0", com.ixvaza.featureUserData.R.layout.user_data_single_fragment_activity);
      sKeys.put("layout/user_data_webview_0", com.ixvaza.featureUserData.R.layout.user_data_webview);
    }
  }
}
