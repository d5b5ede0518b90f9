/*
 * Builds the congratulations-screen binding by walking the inflated tree once with mapBindings and
 * handing the views it finds to the superclass. The layout binds no variables and no observable
 * fields, so the update cycle comes down to one dirty flag. invalidateAll sets the flag and
 * schedules a rebind, hasPendingBindings reads it, and executeBindings resets it to zero. All
 * three take the lock on this object.
 */
package com.symetia.nrl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

public class SubscriptionInAppCongratsFragmentBindingImpl extends SubscriptionInAppCongratsFragmentBinding {

  /**
   * No included layouts are bound, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array. Slot 0 is the root ScrollView, so the ids
    // take slots 1 to 5 and the array size passed below is 6.
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.web_view, 2);
    sViewsWithIds.put(R.id.terms_header_web_view, 3);
    sViewsWithIds.put(R.id.continue_button, 4);
    sViewsWithIds.put(R.id.terms_web_view, 5);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public SubscriptionInAppCongratsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SubscriptionInAppCongratsFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: continueButton comes from
    // slot 4 because continue_button maps to 4, and webView comes from slot 2.
    super(bindingComponent, root, 0
        , (com.belravel.common.android.ui.fonts.FontTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.webkit.WebView) bindings[3]
        , (android.webkit.WebView) bindings[5]
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's layout tag; setRootTag then stores this binding on root so
    // DataBindingUtil.getBinding can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must come after every field is assigned, because it schedules a rebind against this object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts with all bits set, but the constructor calls this method after the
        // field initializer has run, so a fresh binding holds 0x1. Any nonzero value marks a
        // rebind as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
