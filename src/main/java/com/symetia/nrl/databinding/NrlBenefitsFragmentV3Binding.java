package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

/**
 * References into R.layout.nrl_benefits_fragment_v3: the promo WebView and the continue, login and skip buttons.
 * The isLink variable says whether the page links an account; the skip button shows only then.
 */
public abstract class NrlBenefitsFragmentV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final WebView webView;

  protected boolean mIsLink;

  protected NrlBenefitsFragmentV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueButton, TextView loginButton, TextView skipButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.loginButton = loginButton;
    this.skipButton = skipButton;
    this.webView = webView;
  }

  public abstract void setIsLink(boolean isLink);

  public boolean getIsLink() {
    return mIsLink;
  }

  @NonNull
  public static NrlBenefitsFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NrlBenefitsFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NrlBenefitsFragmentV3Binding>inflateInternal(inflater, R.layout.nrl_benefits_fragment_v3, root, attachToRoot, component);
  }

  @NonNull
  public static NrlBenefitsFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NrlBenefitsFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NrlBenefitsFragmentV3Binding>inflateInternal(inflater, R.layout.nrl_benefits_fragment_v3, null, false, component);
  }

  public static NrlBenefitsFragmentV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NrlBenefitsFragmentV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper throws unless the view's tag is "layout/nrl_benefits_fragment_v3_0".
    return (NrlBenefitsFragmentV3Binding)bind(component, view, R.layout.nrl_benefits_fragment_v3);
  }
}
