/*
 * Declares the data-binding holder for the sliding menu layout and exposes sixty of its views as
 * final fields. Most are LinearLayout rows and TextViews, alongside buttons, a ScrollView, a
 * ConstraintLayout and two AppCompatImageViews. A concrete subclass passes every view to the
 * protected constructor, which only stores them. The static factories follow the toolbar binding's
 * pattern: the plain overloads add DataBindingUtil's default component and forward to deprecated
 * ones that inflate or bind R.layout.sliding_menu_layout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class SlidingMenuLayoutBinding extends ViewDataBinding {
  public final LinearLayout SignoutMenuItem;

  /**
   * buttonActivateAccount is a plain Button, so AppCompat-specific methods need a cast here but
   * not on buyNowButtonBig below.
   */
  public final Button buttonActivateAccount;

  /**
   * Typed AppCompatButton, so the layout must declare a view of that class or a subclass under
   * this id.
   */
  public final AppCompatButton buyNowButtonBig;

  public final RelativeLayout tormeNexBigLayout;

  public final LinearLayout tormeNexMenuItem;

  public final TextView tormeNexTextView;

  public final LinearLayout cashOutMenuItem;

  public final LinearLayout catalogMenuItem;

  public final LinearLayout clientsMenuItem;

  public final LinearLayout closeBatchItem;

  /**
   * Plain View, so any view class the layout uses for this separator fits without a cast.
   */
  public final View closeBatchSeparator;

  public final LinearLayout customSaleMenuItem;

  public final LinearLayout depositsMenuItem;

  public final LinearLayout depositsUrlMenuItem;

  public final LinearLayout editCatalogMenuItem;

  public final LinearLayout feedbackMenuItem;

  public final LinearLayout helpChatMenuItem;

  public final LinearLayout helpMenuItem;

  public final LinearLayout historyMenuItem;

  public final LinearLayout lendingMenuItem;

  public final LinearLayout liveChatMenuItem;

  public final LinearLayout menuMain;

  public final LinearLayout rechargeMenuItem;

  public final LinearLayout rechargeServicePaymentWebview;

  public final LinearLayout referralsMenuItem;

  public final TextView referralsTextView;

  public final LinearLayout saleMenuItem;

  /**
   * The only scroll container among the fields. If the layout switches to another scrolling class,
   * this field's type has to change with it.
   */
  public final ScrollView scrollView1;

  public final LinearLayout servicePaymentMenuItem;

  public final LinearLayout staffMenuItem;

  public final LinearLayout suppliersPaymentMenuItem;

  public final LinearLayout termsMenuItem;

  public final TextView textViewAccept;

  public final TextView textViewActivateAccount;

  public final TextView textViewCatalog;

  public final TextView textViewClients;

  public final TextView textViewCloseBatch;

  public final TextView textViewCustomSaleItem;

  public final TextView textViewDeposits;

  public final TextView textViewDepositsWebView;

  public final TextView textViewEditCatalog;

  public final TextView textViewFeedback;

  public final TextView textViewHelp;

  public final TextView textViewHelpChat;

  public final TextView textViewHistory;

  public final TextView textViewLending;

  public final TextView textViewLiveChat;

  public final TextView textViewRecharge;

  public final TextView textViewRechargeServicePaymentWebView;

  public final TextView textViewSaleItem;

  public final TextView textViewServicePayment;

  public final TextView textViewSignout;

  public final TextView textViewStaff;

  public final TextView textViewSuppliersPayment;

  public final TextView textViewVersion;

  /**
   * Both tracking images are typed AppCompatImageView, so the layout must declare compatible views
   * under these ids.
   */
  public final AppCompatImageView trackingImageChevron;

  public final AppCompatImageView trackingImageStatus;

  /**
   * Typed ConstraintLayout, so layout-specific calls on it depend on the XML keeping that class.
   */
  public final ConstraintLayout trackingLayout;

  public final TextView trackingText;

  public final TextView unreadMessage;

  /**
   * Parameters line up one-to-one with the fields in declaration order. Many share the type
   * LinearLayout or TextView, so swapping two same-typed arguments still compiles and silently
   * binds the wrong view to a field.
   */
  protected SlidingMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout SignoutMenuItem, Button buttonActivateAccount, AppCompatButton buyNowButtonBig,
      RelativeLayout tormeNexBigLayout, LinearLayout tormeNexMenuItem, TextView tormeNexTextView,
      LinearLayout cashOutMenuItem, LinearLayout catalogMenuItem, LinearLayout clientsMenuItem,
      LinearLayout closeBatchItem, View closeBatchSeparator, LinearLayout customSaleMenuItem,
      LinearLayout depositsMenuItem, LinearLayout depositsUrlMenuItem,
      LinearLayout editCatalogMenuItem, LinearLayout feedbackMenuItem,
      LinearLayout helpChatMenuItem, LinearLayout helpMenuItem, LinearLayout historyMenuItem,
      LinearLayout lendingMenuItem, LinearLayout liveChatMenuItem, LinearLayout menuMain,
      LinearLayout rechargeMenuItem, LinearLayout rechargeServicePaymentWebview,
      LinearLayout referralsMenuItem, TextView referralsTextView, LinearLayout saleMenuItem,
      ScrollView scrollView1, LinearLayout servicePaymentMenuItem, LinearLayout staffMenuItem,
      LinearLayout suppliersPaymentMenuItem, LinearLayout termsMenuItem, TextView textViewAccept,
      TextView textViewActivateAccount, TextView textViewCatalog, TextView textViewClients,
      TextView textViewCloseBatch, TextView textViewCustomSaleItem, TextView textViewDeposits,
      TextView textViewDepositsWebView, TextView textViewEditCatalog, TextView textViewFeedback,
      TextView textViewHelp, TextView textViewHelpChat, TextView textViewHistory,
      TextView textViewLending, TextView textViewLiveChat, TextView textViewRecharge,
      TextView textViewRechargeServicePaymentWebView, TextView textViewSaleItem,
      TextView textViewServicePayment, TextView textViewSignout, TextView textViewStaff,
      TextView textViewSuppliersPayment, TextView textViewVersion,
      AppCompatImageView trackingImageChevron, AppCompatImageView trackingImageStatus,
      ConstraintLayout trackingLayout, TextView trackingText, TextView unreadMessage) {
    // Hands the component, root and observable-field count to ViewDataBinding before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.SignoutMenuItem = SignoutMenuItem;
    this.buttonActivateAccount = buttonActivateAccount;
    this.buyNowButtonBig = buyNowButtonBig;
    this.tormeNexBigLayout = tormeNexBigLayout;
    this.tormeNexMenuItem = tormeNexMenuItem;
    this.tormeNexTextView = tormeNexTextView;
    this.cashOutMenuItem = cashOutMenuItem;
    this.catalogMenuItem = catalogMenuItem;
    this.clientsMenuItem = clientsMenuItem;
    this.closeBatchItem = closeBatchItem;
    this.closeBatchSeparator = closeBatchSeparator;
    this.customSaleMenuItem = customSaleMenuItem;
    this.depositsMenuItem = depositsMenuItem;
    this.depositsUrlMenuItem = depositsUrlMenuItem;
    this.editCatalogMenuItem = editCatalogMenuItem;
    this.feedbackMenuItem = feedbackMenuItem;
    this.helpChatMenuItem = helpChatMenuItem;
    this.helpMenuItem = helpMenuItem;
    this.historyMenuItem = historyMenuItem;
    this.lendingMenuItem = lendingMenuItem;
    this.liveChatMenuItem = liveChatMenuItem;
    this.menuMain = menuMain;
    this.rechargeMenuItem = rechargeMenuItem;
    this.rechargeServicePaymentWebview = rechargeServicePaymentWebview;
    this.referralsMenuItem = referralsMenuItem;
    this.referralsTextView = referralsTextView;
    this.saleMenuItem = saleMenuItem;
    this.scrollView1 = scrollView1;
    this.servicePaymentMenuItem = servicePaymentMenuItem;
    this.staffMenuItem = staffMenuItem;
    this.suppliersPaymentMenuItem = suppliersPaymentMenuItem;
    this.termsMenuItem = termsMenuItem;
    this.textViewAccept = textViewAccept;
    this.textViewActivateAccount = textViewActivateAccount;
    this.textViewCatalog = textViewCatalog;
    this.textViewClients = textViewClients;
    this.textViewCloseBatch = textViewCloseBatch;
    this.textViewCustomSaleItem = textViewCustomSaleItem;
    this.textViewDeposits = textViewDeposits;
    this.textViewDepositsWebView = textViewDepositsWebView;
    this.textViewEditCatalog = textViewEditCatalog;
    this.textViewFeedback = textViewFeedback;
    this.textViewHelp = textViewHelp;
    this.textViewHelpChat = textViewHelpChat;
    this.textViewHistory = textViewHistory;
    this.textViewLending = textViewLending;
    this.textViewLiveChat = textViewLiveChat;
    this.textViewRecharge = textViewRecharge;
    this.textViewRechargeServicePaymentWebView = textViewRechargeServicePaymentWebView;
    this.textViewSaleItem = textViewSaleItem;
    this.textViewServicePayment = textViewServicePayment;
    this.textViewSignout = textViewSignout;
    this.textViewStaff = textViewStaff;
    this.textViewSuppliersPayment = textViewSuppliersPayment;
    this.textViewVersion = textViewVersion;
    this.trackingImageChevron = trackingImageChevron;
    this.trackingImageStatus = trackingImageStatus;
    this.trackingLayout = trackingLayout;
    this.trackingText = trackingText;
    this.unreadMessage = unreadMessage;
  }

  /**
   * Forwards with the default component, which may be null if none was set. root supplies layout
   * params, and the view is attached only when attachToRoot is true.
   */
  public static SlidingMenuLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  public static SlidingMenuLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already-inflated instance of this layout rather than inflating a new one.
   */
  public static SlidingMenuLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The plain overloads route through here as well, so the layout id passed here governs every
   * inflate path of this class.
   */
  @Deprecated
  public static SlidingMenuLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SlidingMenuLayoutBinding>inflateInternal(inflater, R.layout.sliding_menu_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the hierarchy is created unattached and without parent
   * layout params.
   */
  @Deprecated
  public static SlidingMenuLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SlidingMenuLayoutBinding>inflateInternal(inflater, R.layout.sliding_menu_layout, null, false, component);
  }

  /**
   * Casts the ViewDataBinding that the library returns for this layout id, so view must be the
   * root of an inflated sliding_menu_layout.
   */
  @Deprecated
  public static SlidingMenuLayoutBinding bind(View view, Object component) {
    return (SlidingMenuLayoutBinding)bind(component, view, R.layout.sliding_menu_layout);
  }
}
