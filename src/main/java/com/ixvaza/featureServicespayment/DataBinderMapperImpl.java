/*
 * Turns inflated layout roots of this module into their generated binding objects, and translates
 * between layout resource ids, root view tags and property ids. getDataBinder first converts the
 * resource id to a private index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the expected "layout/<name>_0" string before constructing the matching binding
 * class. getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString
 * turns a property id into its name. Unknown layouts come back as null or 0, and
 * collectDependencies supplies the mappers of other modules that can be asked instead.
 */
package com.ixvaza.featureServicespayment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureServicespayment.databinding.CategoryServicesFragmentBindingImpl;
import com.ixvaza.featureServicespayment.databinding.FragmentPayServiceBindingImpl;
import com.ixvaza.featureServicespayment.databinding.FragmentPayServiceConfirmationBindingImpl;
import com.ixvaza.featureServicespayment.databinding.FragmentPayServiceVoucherBindingImpl;
import com.ixvaza.featureServicespayment.databinding.SearchServiceNotFoundBindingImpl;
import com.ixvaza.featureServicespayment.databinding.SearchServicePresentationBindingImpl;
import com.ixvaza.featureServicespayment.databinding.ServiceCardItemLayoutBindingImpl;
import com.ixvaza.featureServicespayment.databinding.ServiceCategoryItemLayoutBindingImpl;
import com.ixvaza.featureServicespayment.databinding.ServicesCategoriesFragmentBindingImpl;
import com.ixvaza.featureServicespayment.databinding.ShowMoreCardItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key. That keeps
   * 0 free to mean the layout is not one of this module's.
   */
  private static final int LAYOUT_CATEGORYSERVICESFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTPAYSERVICE = 2;

  private static final int LAYOUT_FRAGMENTPAYSERVICECONFIRMATION = 3;

  private static final int LAYOUT_FRAGMENTPAYSERVICEVOUCHER = 4;

  private static final int LAYOUT_SEARCHSERVICENOTFOUND = 5;

  private static final int LAYOUT_SEARCHSERVICEPRESENTATION = 6;

  private static final int LAYOUT_SERVICECARDITEMLAYOUT = 7;

  private static final int LAYOUT_SERVICECATEGORYITEMLAYOUT = 8;

  private static final int LAYOUT_SERVICESCATEGORIESFRAGMENT = 9;

  private static final int LAYOUT_SHOWMORECARDITEMLAYOUT = 10;

  /**
   * Keyed by R.layout resource id, with the private LAYOUT_ indices as values. The initial
   * capacity of 10 fits the ten layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it. Nothing in this
    // class changes the table afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_services_fragment, LAYOUT_CATEGORYSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_service, LAYOUT_FRAGMENTPAYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_service_confirmation, LAYOUT_FRAGMENTPAYSERVICECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_service_voucher, LAYOUT_FRAGMENTPAYSERVICEVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_service_not_found, LAYOUT_SEARCHSERVICENOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_service_presentation, LAYOUT_SEARCHSERVICEPRESENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_card_item_layout, LAYOUT_SERVICECARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_category_item_layout, LAYOUT_SERVICECATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_categories_fragment, LAYOUT_SERVICESCATEGORIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_more_card_item_layout, LAYOUT_SHOWMORECARDITEMLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added. Each one is a new instance of another module's
    // mapper, covering layouts and properties not listed here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id absent from BrNameMap, so any id above 15 gives null.
    return BrNameMap.brNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id not put in the static block yields 0. That result skips the switch and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Views built from these layouts carry a tag on their root. A missing tag fails fast with an
      // exception instead of returning null, even though the layout id was recognised.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYSERVICESFRAGMENT: {
          // Comparing the tag as well as the id rejects a view whose tag names another layout or
          // variant. A root tagged "layout/category_services_fragment_1" would throw here even
          // though its layoutId matched.
          if("layout/category_services_fragment_0".equals(tag)) {
            return new CategoryServicesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_services_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYSERVICE: {
          if("layout/fragment_pay_service_0".equals(tag)) {
            return new FragmentPayServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYSERVICECONFIRMATION: {
          if("layout/fragment_pay_service_confirmation_0".equals(tag)) {
            return new FragmentPayServiceConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_service_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYSERVICEVOUCHER: {
          if("layout/fragment_pay_service_voucher_0".equals(tag)) {
            return new FragmentPayServiceVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_service_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSERVICENOTFOUND: {
          if("layout/search_service_not_found_0".equals(tag)) {
            return new SearchServiceNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_service_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSERVICEPRESENTATION: {
          if("layout/search_service_presentation_0".equals(tag)) {
            return new SearchServicePresentationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_service_presentation is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICECARDITEMLAYOUT: {
          if("layout/service_card_item_layout_0".equals(tag)) {
            return new ServiceCardItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_card_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICECATEGORYITEMLAYOUT: {
          if("layout/service_category_item_layout_0".equals(tag)) {
            return new ServiceCategoryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_category_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESCATEGORIESFRAGMENT: {
          if("layout/services_categories_fragment_0".equals(tag)) {
            return new ServicesCategoriesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_categories_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWMORECARDITEMLAYOUT: {
          if("layout/show_more_card_item_layout_0".equals(tag)) {
            return new ShowMoreCardItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_more_card_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is unknown to this module. Each of the ten known indices either
    // returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same answer as a tag that is not in sKeys.
    if (tag == null) {
      return 0;
    }
    // A tag absent from sKeys gives a null Integer. It is turned into 0 rather than unboxed, which
    // would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views go to the binding constructor
      // without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only search_service_not_found and search_service_presentation have array-taking
      // constructors here. The other eight known layouts fall out of the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHSERVICENOTFOUND: {
          if("layout/search_service_not_found_0".equals(tag)) {
            return new SearchServiceNotFoundBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_service_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSERVICEPRESENTATION: {
          if("layout/search_service_presentation_0".equals(tag)) {
            return new SearchServicePresentationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_service_presentation is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Holder class: Java initialises sKeys when InnerLayoutIdLookup is first used, by getLayoutId,
   * not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each root tag string to its R.layout id, the reverse of the tag checks in
     * getDataBinder. Unlike INTERNAL_LAYOUT_ID_LOOKUP, it yields the resource id itself, not the
     * private index.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/category_services_fragment_0", com.ixvaza.featureServicespayment.R.layout.category_services_fragment);
      sKeys.put("layout/fragment_pay_service_0", com.ixvaza.featureServicespayment.R.layout.fragment_pay_service);
      sKeys.put("layout/fragment_pay_service_confirmation_0", com.ixvaza.featureServicespayment.R.layout.fragment_pay_service_confirmation);
      sKeys.put("layout/fragment_pay_service_voucher_0", com.ixvaza.featureServicespayment.R.layout.fragment_pay_service_voucher);
      sKeys.put("layout/search_service_not_found_0", com.ixvaza.featureServicespayment.R.layout.search_service_not_found);
      sKeys.put("layout/search_service_presentation_0", com.ixvaza.featureServicespayment.R.layout.search_service_presentation);
      sKeys.put("layout/service_card_item_layout_0", com.ixvaza.featureServicespayment.R.layout.service_card_item_layout);
      sKeys.put("layout/service_category_item_layout_0", com.ixvaza.featureServicespayment.R.layout.service_category_item_layout);
      sKeys.put("layout/services_categories_fragment_0", com.ixvaza.featureServicespayment.R.layout.services_categories_fragment);
      sKeys.put("layout/show_more_card_item_layout_0", com.ixvaza.featureServicespayment.R.layout.show_more_card_item_layout);
    }
  }

  /**
   * Also a holder class, so brNames is built on the first convertBrIdToString call.
   */
  private static class BrNameMap {
    /**
     * Holds 16 names for ids 0 to 15, ordered by name. These numbers belong to this table alone;
     * BR gives title 104 where this table gives it 10.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(16);

    static {
      // Only id 0 carries the same name in both tables, "_all", the catch-all property.
      brNames.put(0, "_all");
      brNames.put(1, "agreementId");
      brNames.put(2, "backOnClick");
      brNames.put(3, "description");
      brNames.put(4, "errorMsg");
      brNames.put(5, "formattedValue");
      brNames.put(6, "inverted");
      brNames.put(7, "item");
      brNames.put(8, "presentationVisibility");
      brNames.put(9, "service");
      brNames.put(10, "title");
      brNames.put(11, "titleColor");
      brNames.put(12, "toolbarTitle");
      brNames.put(13, "valid");
      brNames.put(14, "viewModel");
      brNames.put(15, "visible");
    }
  }
}
