package com.symetia.nrl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

/**
 * Binding for garremex_live_player, in the single-class form that the layout's mapper builds
 * directly from the inflated view. It declares no variables and observes nothing.
 */
public class GarremexLivePlayerBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root FrameLayout, found by its layout tag, so ids start at slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_fragment_container, 1);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  public final android.widget.FrameLayout playerFragmentContainer;

  public GarremexLivePlayerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag the layout used to locate the root, leaving it free for app code.
    this.mboundView0.setTag(null);
    this.playerFragmentContainer = (android.widget.FrameLayout) bindings[1];
    // Lets this binding be found again from the root view.
    setRootTag(root);
    // Replaces the all-ones initial value with 1, so one rebind is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Every id is reported as handled, although nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields there is no observable to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound here. Clearing under the same lock invalidateAll uses makes
    // hasPendingBindings false after the rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
