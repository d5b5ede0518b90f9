/*
 * Holds final, typed references to the eleven id-bearing views of
 * R.layout.subscription_purchase_fragment. Among them are Buttons named for weekly, monthly and
 * yearly plans, a restore Button, two WebViews and three FontTextViews. An instance comes from
 * inflating the layout or from binding an existing view tree. All six static entry points pass
 * this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the library
 * builds a subclass that supplies each view to the protected constructor.
 */
package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.fonts.FontTextView;

public abstract class SubscriptionPurchaseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView kayoWebView;

  @NonNull
  public final FontTextView nrlLivePassTerms;

  /**
   * Typed as plain View, so only View-level methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View orKayoSeparatorView;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final FontTextView skipButton;

  @NonNull
  public final Button subscriptionMonthly;

  @NonNull
  public final Button subscriptionWeekly;

  @NonNull
  public final Button subscriptionYearly;

  /**
   * Declared as a LinearLayout despite its name, so Button methods are not available on it.
   */
  @NonNull
  public final LinearLayout symetiaButton;

  @NonNull
  public final FontTextView textNotSymetia;

  @NonNull
  public final WebView webView;

  protected SubscriptionPurchaseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView kayoWebView, FontTextView nrlLivePassTerms,
      View orKayoSeparatorView, Button restoreButton, FontTextView skipButton,
      Button subscriptionMonthly, Button subscriptionWeekly, Button subscriptionYearly,
      LinearLayout symetiaButton, FontTextView textNotSymetia, WebView webView) {
    // The superclass stores the root and the local field count before the eleven view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.kayoWebView = kayoWebView;
    this.nrlLivePassTerms = nrlLivePassTerms;
    this.orKayoSeparatorView = orKayoSeparatorView;
    this.restoreButton = restoreButton;
    this.skipButton = skipButton;
    this.subscriptionMonthly = subscriptionMonthly;
    this.subscriptionWeekly = subscriptionWeekly;
    this.subscriptionYearly = subscriptionYearly;
    this.symetiaButton = symetiaButton;
    this.textNotSymetia = textNotSymetia;
    this.webView = webView;
  }

  @NonNull
  public static SubscriptionPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form with the default component, which yields a
    // root that is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated tree is added to root; if false,
    // root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal, so no cast is written
    // here.
    return ViewDataBinding.<SubscriptionPurchaseFragmentBinding>inflateInternal(inflater, R.layout.subscription_purchase_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubscriptionPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree whose layout parameters come only
    // from the layout itself.
    return ViewDataBinding.<SubscriptionPurchaseFragmentBinding>inflateInternal(inflater, R.layout.subscription_purchase_fragment, null, false, component);
  }

  public static SubscriptionPurchaseFragmentBinding bind(@NonNull View view) {
    // view should be the top view of a tree inflated from subscription_purchase_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionPurchaseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind is typed to ViewDataBinding, so the result is narrowed to this type by a cast.
    return (SubscriptionPurchaseFragmentBinding)bind(component, view, R.layout.subscription_purchase_fragment);
  }
}
