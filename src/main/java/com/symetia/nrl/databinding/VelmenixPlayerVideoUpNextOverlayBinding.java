/*
 * Maps the overlay layout's views to final fields and exposes four inflate overloads and two bind
 * overloads. Each of them ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.velmenix_player_video_up_next_overlay. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so one path per operation does the
 * work. The library returns a subclass, which hands each located view to the protected
 * constructor.
 */
package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

/**
 * Direct references to the views of R.layout.velmenix_player_video_up_next_overlay: textView5 to
 * textView7, a countdown, and play and cancel buttons. Fields are final and set once.
 */
public abstract class VelmenixPlayerVideoUpNextOverlayBinding extends ViewDataBinding {
  /**
   * Declared as a ConstraintLayout, so only ConstraintLayout and ViewGroup methods apply. The
   * subclass takes it from slot 0, which makes it the tree's top view.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView upNextOverlayCancelButton;

  /**
   * Holds whatever text a caller writes to it; the subclass's executeBindings sets no view values.
   */
  @NonNull
  public final TextView upNextOverlayCountdown;

  @NonNull
  public final TextView upNextOverlayPlayButton;

  protected VelmenixPlayerVideoUpNextOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout linearLayout, TextView textView5, TextView textView6,
      TextView textView7, TextView upNextOverlayCancelButton, TextView upNextOverlayCountdown,
      TextView upNextOverlayPlayButton) {
    // The superclass stores the root and the field count before the seven view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.upNextOverlayCancelButton = upNextOverlayCancelButton;
    this.upNextOverlayCountdown = upNextOverlayCountdown;
    this.upNextOverlayPlayButton = upNextOverlayPlayButton;
  }

  @NonNull
  public static VelmenixPlayerVideoUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the overlay comes back detached and ready to be added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VelmenixPlayerVideoUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true, the overlay is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelmenixPlayerVideoUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<VelmenixPlayerVideoUpNextOverlayBinding>inflateInternal(inflater, R.layout.velmenix_player_video_up_next_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VelmenixPlayerVideoUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<VelmenixPlayerVideoUpNextOverlayBinding>inflateInternal(inflater, R.layout.velmenix_player_video_up_next_overlay, null, false, component);
  }

  public static VelmenixPlayerVideoUpNextOverlayBinding bind(@NonNull View view) {
    // view should be the overlay's top ConstraintLayout, the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelmenixPlayerVideoUpNextOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind is typed to ViewDataBinding, hence the cast.
    return (VelmenixPlayerVideoUpNextOverlayBinding)bind(component, view, R.layout.velmenix_player_video_up_next_overlay);
  }
}
