/*
 * Holds final, typed references to the five id-bearing views of
 * R.layout.subscription_in_app_congrats_fragment: one FontTextView, one LinearLayout and three
 * WebViews. Callers get an instance by inflating the layout or by binding a view tree that is
 * already inflated. Every static overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The library then builds a subclass, which hands
 * each located view to the protected constructor.
 */
package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.fonts.FontTextView;

public abstract class SubscriptionInAppCongratsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView continueButton;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView termsHeaderWebView;

  @NonNull
  public final WebView termsWebView;

  @NonNull
  public final WebView webView;

  protected SubscriptionInAppCongratsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView continueButton, LinearLayout rootView,
      WebView termsHeaderWebView, WebView termsWebView, WebView webView) {
    // The superclass records the component, the root and the count of observable fields before any
    // view field is set; the subclass shown in this package passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.rootView = rootView;
    this.termsHeaderWebView = termsHeaderWebView;
    this.termsWebView = termsWebView;
    this.webView = webView;
  }

  @NonNull
  public static SubscriptionInAppCongratsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which stays null unless the app has set
    // one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionInAppCongratsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionInAppCongratsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionInAppCongratsFragmentBinding>inflateInternal(inflater, R.layout.subscription_in_app_congrats_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubscriptionInAppCongratsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the returned root
    // view is detached.
    return ViewDataBinding.<SubscriptionInAppCongratsFragmentBinding>inflateInternal(inflater, R.layout.subscription_in_app_congrats_fragment, null, false, component);
  }

  public static SubscriptionInAppCongratsFragmentBinding bind(@NonNull View view) {
    // view is expected to be the top view of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionInAppCongratsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a ViewDataBinding for the layout id, so the cast narrows it to
    // this type.
    return (SubscriptionInAppCongratsFragmentBinding)bind(component, view, R.layout.subscription_in_app_congrats_fragment);
  }
}
