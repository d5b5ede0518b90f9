package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

/**
 * The two answer buttons of onboarding_age_gate_v3, the age question of onboarding.
 */
public abstract class OnboardingAgeGateV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView yesButton;

  protected OnboardingAgeGateV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noButton, TextView yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @NonNull
  public static OnboardingAgeGateV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingAgeGateV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingAgeGateV3Binding>inflateInternal(inflater, R.layout.onboarding_age_gate_v3, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingAgeGateV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingAgeGateV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingAgeGateV3Binding>inflateInternal(inflater, R.layout.onboarding_age_gate_v3, null, false, component);
  }

  public static OnboardingAgeGateV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingAgeGateV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper throws unless the view's tag is "layout/onboarding_age_gate_v3_0".
    return (OnboardingAgeGateV3Binding)bind(component, view, R.layout.onboarding_age_gate_v3);
  }
}
