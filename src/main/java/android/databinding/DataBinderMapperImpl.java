/*
 * Maps a layout resource id plus the tag on a view to the binding class for that layout, and maps
 * a tag back to its layout id. getDataBinder switches on the layout id and then checks the view's
 * tag string to choose the binding to build. getLayoutId does the reverse lookup from tag to id.
 * convertBrIdToString reads binding variable names by index from a static array. Both switches
 * name the same tags, so a tag read from a view resolves to a layout id that getDataBinder can
 * build.
 */
package android.databinding;

import android.view.View;

import com.symetia.nrl.R;
import com.symetia.nrl.databinding.LocationPermisionFragmentBinding;
import com.symetia.nrl.databinding.GarremexLivePlayerBinding;
import com.symetia.nrl.databinding.NrlBenefitsFragmentBinding;
import com.symetia.nrl.databinding.OnboardingAgeGateBinding;
import com.symetia.nrl.databinding.VelmenixPlayerActivityBindingImpl;
import com.symetia.nrl.databinding.VelmenixPlayerActivityBindingSw600dpImpl;
import com.symetia.nrl.databinding.VelmenixPlayerVideoUpNextOverlayBinding;
import com.symetia.nrl.databinding.SubscriptionInAppCongratsFragmentBinding;
import com.symetia.nrl.databinding.SubscriptionPurchaseFragmentBinding;

/**
 * Instances hold no state, so every method answers from its switch or from the static key table.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id that no case lists falls out of the switch and reaches the null return at the
    // end.
    switch(layoutId) {
        case R.layout.location_permision_fragment: {
          final Object tag = view.getTag();
          // A view without a tag cannot be matched to any variant, so this throws a
          // RuntimeException rather than returning null.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/location_permision_fragment_0".equals(tag)) {
            return new LocationPermisionFragmentBinding(bindingComponent, view);
          }
          // A non-null tag that doesn't match throws IllegalArgumentException with the received
          // tag in the message. For example, a tag from another layout passed with this layout's
          // id ends up here.
          throw new IllegalArgumentException("The tag for location_permision_fragment is invalid. Received: " + tag);
        }
        case R.layout.garremex_live_player: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/garremex_live_player_0".equals(tag)) {
            return new GarremexLivePlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for garremex_live_player is invalid. Received: " + tag);
        }
        case R.layout.nrl_benefits_fragment: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/nrl_benefits_fragment_0".equals(tag)) {
            return new NrlBenefitsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nrl_benefits_fragment is invalid. Received: " + tag);
        }
        case R.layout.onboarding_age_gate: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/onboarding_age_gate_0".equals(tag)) {
            return new OnboardingAgeGateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_age_gate is invalid. Received: " + tag);
        }
        case R.layout.velmenix_player_activity: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // This layout has two variants, and the tag shows which resource folder the view was
          // inflated from. "layout-sw600dp/..." gets the Sw600dp binding and "layout/..." gets the
          // default one. Both share R.layout.velmenix_player_activity as the switch key.
          if ("layout-sw600dp/velmenix_player_activity_0".equals(tag)) {
            return new VelmenixPlayerActivityBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout/velmenix_player_activity_0".equals(tag)) {
            return new VelmenixPlayerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for velmenix_player_activity is invalid. Received: " + tag);
        }
        case R.layout.velmenix_player_video_up_next_overlay: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/velmenix_player_video_up_next_overlay_0".equals(tag)) {
            return new VelmenixPlayerVideoUpNextOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for velmenix_player_video_up_next_overlay is invalid. Received: " + tag);
        }
        case R.layout.subscription_in_app_congrats_fragment: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/subscription_in_app_congrats_fragment_0".equals(tag)) {
            return new SubscriptionInAppCongratsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subscription_in_app_congrats_fragment is invalid. Received: " + tag);
        }
        case R.layout.subscription_purchase_fragment: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/subscription_purchase_fragment_0".equals(tag)) {
            return new SubscriptionPurchaseFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subscription_purchase_fragment is invalid. Received: " + tag);
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The overload for an array of views returns null for every layout id. None of these layouts
    // is bound from several root views through this method.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gets at the end, so 0 means no layout.
    if (tag == null) {
      return 0;
    }
    // A String switch matches exactly and is case-sensitive, so "Layout/onboarding_age_gate_0"
    // finds no case and returns 0.
    switch(tag) {
      case "layout/subscription_purchase_fragment_0": {
        return R.layout.subscription_purchase_fragment;
      }
      case "layout/location_permision_fragment_0": {
        return R.layout.location_permision_fragment;
      }
      case "layout/nrl_benefits_fragment_0": {
        return R.layout.nrl_benefits_fragment;
      }
      case "layout/velmenix_player_video_up_next_overlay_0": {
        return R.layout.velmenix_player_video_up_next_overlay;
      }
      case "layout/onboarding_age_gate_0": {
        return R.layout.onboarding_age_gate;
      }
      case "layout/garremex_live_player_0": {
        return R.layout.garremex_live_player;
      }
      case "layout/velmenix_player_activity_0": {
        return R.layout.velmenix_player_activity;
      }
      case "layout/subscription_in_app_congrats_fragment_0": {
        return R.layout.subscription_in_app_congrats_fragment;
      }
      // This is the same layout id as the default velmenix_player_activity tag above. A new variant
      // tag needs its own case here and in getDataBinder.
      case "layout-sw600dp/velmenix_player_activity_0": {
        return R.layout.velmenix_player_activity;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to length minus 1 return null instead of throwing. With the two keys here, id
    // 1 gives "isLink", and both id 2 and id -1 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Each array index is a binding variable id, so index 0 is "_all" and index 1 is "isLink".
   * Because the array sits in a nested class, it is created only when convertBrIdToString first
   * reads it.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "isLink"};
  }
}
