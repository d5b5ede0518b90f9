/*
 * Declares the four view fields of the location_permision_fragment layout, which are two TextView
 * buttons and two FontTextView texts, plus static inflate and bind entry points that all resolve
 * to R.layout.location_permision_fragment. Overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(). The object returned is whichever subclass the mapper
 * picks for this layout.
 */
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
import com.belravel.common.android.ui.fonts.FontTextView;

public abstract class LocationPermisionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noButton;

  @NonNull
  public final FontTextView textView;

  @NonNull
  public final FontTextView textView3;

  @NonNull
  public final TextView yesButton;

  /**
   * Arguments arrive in alphabetical field order. textView and textView3 share a type, and so do
   * the two buttons, so swapping either pair at a call site compiles and silently exchanges the
   * views.
   */
  protected LocationPermisionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noButton, FontTextView textView, FontTextView textView3, TextView yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noButton = noButton;
    this.textView = textView;
    this.textView3 = textView3;
    this.yesButton = yesButton;
  }

  @NonNull
  public static LocationPermisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's id and then asks the mapper for the matching binding,
    // so the result is never a bare view.
    return ViewDataBinding.<LocationPermisionFragmentBinding>inflateInternal(inflater, R.layout.location_permision_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPermisionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationPermisionFragmentBinding>inflateInternal(inflater, R.layout.location_permision_fragment, null, false, component);
  }

  public static LocationPermisionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPermisionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws IllegalArgumentException unless the view's tag is exactly
    // layout/location_permision_fragment_0.
    return (LocationPermisionFragmentBinding)bind(component, view, R.layout.location_permision_fragment);
  }
}
