/*
 * Maps this module's ten binding layouts to their binding classes so data binding can build the
 * right binding object for an inflated view. A layout resource id is first turned into a local
 * code from 1 to 10 through layoutIds. The root view's tag string must then match the exact
 * expected tag before the binding class is constructed. getLayoutId runs the reverse path, from
 * tag string to resource id, and convertBrIdToString turns a small local property number into its
 * name. Layouts from other modules are left to the mappers listed by collectDependencies, and
 * anything not handled here yields null or 0.
 */
package com.ixvaza.featureReaderConfig;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureReaderConfig.databinding.ReaderDetailsFragmentBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderLookupBottomsheetBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderLookupFragmentBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderLookupItemBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderSelectionFragmentBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderSelectionListItemBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateConfirmationFragmentBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateErrorFragmentBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateFragmentBindingImpl;
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateSuccessFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
   * for a layout this mapper does not know.
   */
  private static final int LAYOUT_READERDETAILSFRAGMENT = 1;

  private static final int LAYOUT_READERLOOKUPBOTTOMSHEET = 2;

  private static final int LAYOUT_READERLOOKUPFRAGMENT = 3;

  private static final int LAYOUT_READERLOOKUPITEM = 4;

  private static final int LAYOUT_READERSELECTIONFRAGMENT = 5;

  private static final int LAYOUT_READERSELECTIONLISTITEM = 6;

  private static final int LAYOUT_READERUPDATECONFIRMATIONFRAGMENT = 7;

  private static final int LAYOUT_READERUPDATEERRORFRAGMENT = 8;

  private static final int LAYOUT_READERUPDATEFRAGMENT = 9;

  private static final int LAYOUT_READERUPDATESUCCESSFRAGMENT = 10;

  /**
   * Keyed by R.layout id. The capacity of 10 matches the ten puts in the static block below, which
   * fills the table once when the class loads.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.reader_details_fragment, LAYOUT_READERDETAILSFRAGMENT);
    layoutIds.put(R.layout.reader_lookup_bottomsheet, LAYOUT_READERLOOKUPBOTTOMSHEET);
    layoutIds.put(R.layout.reader_lookup_fragment, LAYOUT_READERLOOKUPFRAGMENT);
    layoutIds.put(R.layout.reader_lookup_item, LAYOUT_READERLOOKUPITEM);
    layoutIds.put(R.layout.reader_selection_fragment, LAYOUT_READERSELECTIONFRAGMENT);
    layoutIds.put(R.layout.reader_selection_list_item, LAYOUT_READERSELECTIONLISTITEM);
    layoutIds.put(R.layout.reader_update_confirmation_fragment, LAYOUT_READERUPDATECONFIRMATIONFRAGMENT);
    layoutIds.put(R.layout.reader_update_error_fragment, LAYOUT_READERUPDATEERRORFRAGMENT);
    layoutIds.put(R.layout.reader_update_fragment, LAYOUT_READERUPDATEFRAGMENT);
    layoutIds.put(R.layout.reader_update_success_fragment, LAYOUT_READERUPDATESUCCESSFRAGMENT);
  }

  /**
   * Example: for R.layout.reader_lookup_item, layoutIds gives 4, and a root tag of
   * "layout/reader_lookup_item_0" yields a new ReaderLookupItemBindingImpl. The same layout with
   * any other tag throws IllegalArgumentException, and a null tag throws RuntimeException. An
   * unknown layout id skips all checks and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so a known layout whose root has no tag fails
      // before its expected string is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_READERDETAILSFRAGMENT: {
          // Matching is exact string equality on the tag, including the "_0" suffix. Calling
          // equals on the literal also copes with a tag that is not a String, which simply fails
          // to match.
          if ("layout/reader_details_fragment_0".equals(tag)) {
            return new ReaderDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_READERLOOKUPBOTTOMSHEET: {
          if ("layout/reader_lookup_bottomsheet_0".equals(tag)) {
            return new ReaderLookupBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_lookup_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_READERLOOKUPFRAGMENT: {
          if ("layout/reader_lookup_fragment_0".equals(tag)) {
            return new ReaderLookupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_lookup_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_READERLOOKUPITEM: {
          if ("layout/reader_lookup_item_0".equals(tag)) {
            return new ReaderLookupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_lookup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_READERSELECTIONFRAGMENT: {
          if ("layout/reader_selection_fragment_0".equals(tag)) {
            return new ReaderSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_READERSELECTIONLISTITEM: {
          if ("layout/reader_selection_list_item_0".equals(tag)) {
            return new ReaderSelectionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_selection_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_READERUPDATECONFIRMATIONFRAGMENT: {
          if ("layout/reader_update_confirmation_fragment_0".equals(tag)) {
            return new ReaderUpdateConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_update_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_READERUPDATEERRORFRAGMENT: {
          if ("layout/reader_update_error_fragment_0".equals(tag)) {
            return new ReaderUpdateErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_update_error_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_READERUPDATEFRAGMENT: {
          if ("layout/reader_update_fragment_0".equals(tag)) {
            return new ReaderUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_READERUPDATESUCCESSFRAGMENT: {
          if ("layout/reader_update_success_fragment_0".equals(tag)) {
            return new ReaderUpdateSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_update_success_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId. Null tells the caller that this
    // mapper does not build that layout.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null at once, and for a known layout only
   * the first view's tag is checked for null. No layout here has a case in this method, so it
   * never returns a binding.
   */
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
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same value layoutIds uses for a miss. Example:
    // "layout/reader_details_fragment_0" returns R.layout.reader_details_fragment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a number without an entry, so ids above 14 or below 0 come
    // back as null rather than throwing.
    String tmpVal = BrIdNames.nameById.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the five mappers of the modules and libraries whose layouts this module may use. A
    // fresh instance of each is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that the map is filled only when getLayoutId first touches it, not
   * when this mapper class loads.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(10);

    static {
      layoutIdByTag.put("layout/reader_details_fragment_0", R.layout.reader_details_fragment);
      layoutIdByTag.put("layout/reader_lookup_bottomsheet_0", R.layout.reader_lookup_bottomsheet);
      layoutIdByTag.put("layout/reader_lookup_fragment_0", R.layout.reader_lookup_fragment);
      layoutIdByTag.put("layout/reader_lookup_item_0", R.layout.reader_lookup_item);
      layoutIdByTag.put("layout/reader_selection_fragment_0", R.layout.reader_selection_fragment);
      layoutIdByTag.put("layout/reader_selection_list_item_0", R.layout.reader_selection_list_item);
      layoutIdByTag.put("layout/reader_update_confirmation_fragment_0", R.layout.reader_update_confirmation_fragment);
      layoutIdByTag.put("layout/reader_update_error_fragment_0", R.layout.reader_update_error_fragment);
      layoutIdByTag.put("layout/reader_update_fragment_0", R.layout.reader_update_fragment);
      layoutIdByTag.put("layout/reader_update_success_fragment_0", R.layout.reader_update_success_fragment);
    }
  }

  /**
   * Holds fifteen names under the numbers 0 to 14, in alphabetical order. Like LayoutTagMap, it is
   * filled on first use, here by convertBrIdToString.
   */
  private static class BrIdNames {
    static final SparseArray<String> nameById = new SparseArray<String>(15);

    static {
      nameById.put(0, "_all");
      nameById.put(1, "backOnClick");
      nameById.put(2, "dataSource");
      nameById.put(3, "description");
      nameById.put(4, "device");
      nameById.put(5, "errorMsg");
      nameById.put(6, "formattedValue");
      nameById.put(7, "inverted");
      nameById.put(8, "item");
      nameById.put(9, "readerSelectionData");
      nameById.put(10, "title");
      nameById.put(11, "titleColor");
      nameById.put(12, "toolbarTitle");
      nameById.put(13, "valid");
      nameById.put(14, "viewModel");
    }
  }
}
