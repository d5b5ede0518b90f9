/*
 * Declares four TextView fields for the location_permision_fragment_v3 layout and static inflate
 * and bind methods tied to R.layout.location_permision_fragment_v3. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). inflateInternal and bind both go through the
 * mapper, which checks the root tag and builds the concrete subclass.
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

public abstract class LocationPermisionFragmentV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView yesButton;

  /**
   * Parameters follow alphabetical field order, and all four are TextView, so the compiler cannot
   * catch a swapped argument. For example, passing yesButton where noButton is expected would wire
   * the buttons the wrong way round.
   */
  protected LocationPermisionFragmentV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noButton, TextView textView, TextView textView3,
      TextView yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noButton = noButton;
    this.textView = textView;
    this.textView3 = textView3;
    this.yesButton = yesButton;
  }

  @NonNull
  public static LocationPermisionFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermisionFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the v3 layout id. Passing the non-v3 id here would make the mapper build the other
    // binding class and the cast would fail.
    return ViewDataBinding.<LocationPermisionFragmentV3Binding>inflateInternal(inflater, R.layout.location_permision_fragment_v3, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPermisionFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationPermisionFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached and
    // without layout parameters.
    return ViewDataBinding.<LocationPermisionFragmentV3Binding>inflateInternal(inflater, R.layout.location_permision_fragment_v3, null, false, component);
  }

  public static LocationPermisionFragmentV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPermisionFragmentV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view tagged layout/location_permision_fragment_v3_0. Any other tag makes
    // the mapper throw IllegalArgumentException.
    return (LocationPermisionFragmentV3Binding)bind(component, view, R.layout.location_permision_fragment_v3);
  }
}
