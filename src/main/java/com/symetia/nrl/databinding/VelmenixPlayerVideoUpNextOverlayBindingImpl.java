/*
 * Builds the up-next overlay binding from seven binding slots found in one tree walk and forwards
 * them to the superclass. The layout binds no variables and no observable fields, so the update
 * cycle is a single dirty bit. invalidateAll sets the bit, hasPendingBindings reads it and
 * executeBindings clears it, each under synchronized(this).
 */
package com.symetia.nrl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

public class VelmenixPlayerVideoUpNextOverlayBindingImpl extends VelmenixPlayerVideoUpNextOverlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 6. Slot 0 is the root ConstraintLayout, which gives the array size of 7
    // passed to mapBindings.
    sViewsWithIds.put(R.id.textView5, 1);
    sViewsWithIds.put(R.id.up_next_overlay_countdown, 2);
    sViewsWithIds.put(R.id.textView6, 3);
    sViewsWithIds.put(R.id.textView7, 4);
    sViewsWithIds.put(R.id.up_next_overlay_play_button, 5);
    sViewsWithIds.put(R.id.up_next_overlay_cancel_button, 6);
  }

  public VelmenixPlayerVideoUpNextOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VelmenixPlayerVideoUpNextOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, so the slots are out of sequence: the
    // cancel button comes from slot 6 and the countdown from slot 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // linearLayout is slot 0, the root itself, so there is no separate root field. Its layout tag
    // is cleared before setRootTag stores this binding on it.
    this.linearLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set, because it schedules a rebind of this object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field initializer sets all bits, and this call in the constructor replaces them with
        // 0x1. Any nonzero value means a rebind is pending.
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
    // Always false, because no observable field is registered; the local field count is 0.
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
