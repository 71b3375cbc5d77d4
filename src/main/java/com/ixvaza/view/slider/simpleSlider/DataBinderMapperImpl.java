/*
 * Resolves the simple_slider layout to its binding class for the data binding runtime. A view
 * passed to getDataBinder with layout id R.layout.simple_slider must carry the tag
 * "layout/simple_slider_0", and then gets a new SimpleSliderBindingImpl. A missing tag raises
 * RuntimeException, any other tag raises IllegalArgumentException, and other layout ids return
 * null. getLayoutId maps that tag back to the layout id, the array overload never builds a
 * binding, and convertBrIdToString names only id 0.
 */
package com.ixvaza.view.slider.simpleSlider;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.view.slider.simpleSlider.databinding.SimpleSliderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagCheckIds = new SparseIntArray(1);

  /**
   * @return list of included {@link DataBinderMapper}s.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The static block below stores R.layout.simple_slider -> 1 here; any other id reads as 0 and
    // falls through to the null return.
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SIMPLESLIDER: {
          if ("layout/simple_slider_0".equals(tag)) {
            return new SimpleSliderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_slider is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for simple_slider, a non-null tag only reaches the default branch, so a multi-view
      // array always ends in null; a null tag still throws.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default:
          return null;
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  private static final int LAYOUT_SIMPLESLIDER = 1;


  static {
    // Runs once at class initialization, after tagCheckIds is created, so the mapping exists
    // before any getDataBinder call.
    tagCheckIds.put(R.layout.simple_slider, LAYOUT_SIMPLESLIDER);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Example: getLayoutId("layout/simple_slider_0") returns R.layout.simple_slider, while
      // "layout/simple_slider_1" or null returns 0.
      sKeys.put("layout/simple_slider_0", R.layout.simple_slider);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
