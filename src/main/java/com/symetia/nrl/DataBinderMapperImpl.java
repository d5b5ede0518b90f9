/*
 * Creates the data binding object for each of this module's eleven layouts from a layout resource
 * id and the tag on the root view. A static SparseIntArray turns an R.layout id into a small local
 * id. getDataBinder switches on that local id, then compares the root view's tag string to choose
 * the binding class, and throws when the tag does not fit. getLayoutId works in the other
 * direction, from a tag string to the R.layout id, using a HashMap with twelve entries because
 * velmenix_player_activity has a default and a sw600dp variant. Layouts this mapper does not know
 * give null or 0, and collectDependencies adds the base adapters mapper next to this one.
 */
package com.symetia.nrl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.databinding.LocationPermisionFragmentBindingImpl;
import com.symetia.nrl.databinding.LocationPermisionFragmentV3BindingImpl;
import com.symetia.nrl.databinding.GarreMexActivityBindingImpl;
import com.symetia.nrl.databinding.NrlBenefitsFragmentBindingImpl;
import com.symetia.nrl.databinding.NrlBenefitsFragmentV3BindingImpl;
import com.symetia.nrl.databinding.OnboardingAgeGateBindingImpl;
import com.symetia.nrl.databinding.OnboardingAgeGateV3BindingImpl;
import com.symetia.nrl.databinding.VelmenixPlayerActivityBindingImpl;
import com.symetia.nrl.databinding.VelmenixPlayerActivityBindingSw600dpImpl;
import com.symetia.nrl.databinding.VelmenixPlayerVideoUpNextOverlayBindingImpl;
import com.symetia.nrl.databinding.SubscriptionInAppCongratsFragmentBindingImpl;
import com.symetia.nrl.databinding.SubscriptionPurchaseFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not handled". Adding a layout needs the next free value here, an entry in both
   * lookup tables and a case in the switch.
   */
  private static final int LAYOUT_LOCATIONPERMISIONFRAGMENT = 1;

  private static final int LAYOUT_LOCATIONPERMISIONFRAGMENTV3 = 2;

  private static final int LAYOUT_MATCHCENTREACTIVITY = 3;

  private static final int LAYOUT_NRLBENEFITSFRAGMENT = 4;

  private static final int LAYOUT_NRLBENEFITSFRAGMENTV3 = 5;

  private static final int LAYOUT_ONBOARDINGAGEGATE = 6;

  private static final int LAYOUT_ONBOARDINGAGEGATEV3 = 7;

  private static final int LAYOUT_OOYALAPLAYERACTIVITY = 8;

  private static final int LAYOUT_OOYALAPLAYERVIDEOUPNEXTOVERLAY = 9;

  private static final int LAYOUT_SUBSCRIPTIONINAPPCONGRATSFRAGMENT = 10;

  private static final int LAYOUT_SUBSCRIPTIONPURCHASEFRAGMENT = 11;

  /**
   * Keyed by R.layout id, and the capacity of 11 matches the eleven put calls below. Both variants
   * of velmenix_player_activity share one R.layout id, so they share the single local id 8.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.location_permision_fragment, LAYOUT_LOCATIONPERMISIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.location_permision_fragment_v3, LAYOUT_LOCATIONPERMISIONFRAGMENTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.match_centre_activity, LAYOUT_MATCHCENTREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.nrl_benefits_fragment, LAYOUT_NRLBENEFITSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.nrl_benefits_fragment_v3, LAYOUT_NRLBENEFITSFRAGMENTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.onboarding_age_gate, LAYOUT_ONBOARDINGAGEGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.onboarding_age_gate_v3, LAYOUT_ONBOARDINGAGEGATEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.velmenix_player_activity, LAYOUT_OOYALAPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.velmenix_player_video_up_next_overlay, LAYOUT_OOYALAPLAYERVIDEOUPNEXTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.subscription_in_app_congrats_fragment, LAYOUT_SUBSCRIPTIONINAPPCONGRATSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.nrl.R.layout.subscription_purchase_fragment, LAYOUT_SUBSCRIPTIONPURCHASEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0, so control skips the whole block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared against literals of the form folder/name_0, for example
      // layout/onboarding_age_gate_0, so it tells which resource variant of the layout was
      // inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to a class, so this throws at
        // once instead of falling through to null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOCATIONPERMISIONFRAGMENT: {
          if ("layout/location_permision_fragment_0".equals(tag)) {
            return new LocationPermisionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permision_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPERMISIONFRAGMENTV3: {
          if ("layout/location_permision_fragment_v3_0".equals(tag)) {
            return new LocationPermisionFragmentV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permision_fragment_v3 is invalid. Received: " + tag);
        }
        // The match_centre_activity layout is bound by GarreMexActivityBindingImpl. The local
        // constant's name and the class name differ, but only the R.layout id in the lookup table
        // selects this case.
        case  LAYOUT_MATCHCENTREACTIVITY: {
          if ("layout/match_centre_activity_0".equals(tag)) {
            return new GarreMexActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_centre_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NRLBENEFITSFRAGMENT: {
          if ("layout/nrl_benefits_fragment_0".equals(tag)) {
            return new NrlBenefitsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nrl_benefits_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NRLBENEFITSFRAGMENTV3: {
          if ("layout/nrl_benefits_fragment_v3_0".equals(tag)) {
            return new NrlBenefitsFragmentV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nrl_benefits_fragment_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGAGEGATE: {
          if ("layout/onboarding_age_gate_0".equals(tag)) {
            return new OnboardingAgeGateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_age_gate is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGAGEGATEV3: {
          if ("layout/onboarding_age_gate_v3_0".equals(tag)) {
            return new OnboardingAgeGateV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_age_gate_v3 is invalid. Received: " + tag);
        }
        // Two classes serve one layout id. A root tagged layout-sw600dp/velmenix_player_activity_0
        // gives the Sw600dp class, a root tagged layout/velmenix_player_activity_0 gives the plain
        // one, and any other tag throws. The two literals differ, so the order of the checks does
        // not change the result.
        case  LAYOUT_OOYALAPLAYERACTIVITY: {
          if ("layout-sw600dp/velmenix_player_activity_0".equals(tag)) {
            return new VelmenixPlayerActivityBindingSw600dpImpl(component, view);
          }
          if ("layout/velmenix_player_activity_0".equals(tag)) {
            return new VelmenixPlayerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for velmenix_player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OOYALAPLAYERVIDEOUPNEXTOVERLAY: {
          if ("layout/velmenix_player_video_up_next_overlay_0".equals(tag)) {
            return new VelmenixPlayerVideoUpNextOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for velmenix_player_video_up_next_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONINAPPCONGRATSFRAGMENT: {
          if ("layout/subscription_in_app_congrats_fragment_0".equals(tag)) {
            return new SubscriptionInAppCongratsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_in_app_congrats_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONPURCHASEFRAGMENT: {
          if ("layout/subscription_purchase_fragment_0".equals(tag)) {
            return new SubscriptionPurchaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_purchase_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each local id from 1 to 11
    // has a case that either returns a binding or throws.
    return null;
  }

  /**
   * A null or empty array gives null. For a known layout, the first view must carry a tag or a
   * RuntimeException is thrown. Every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id. For example, both
   * layout-sw600dp/velmenix_player_activity_0 and layout/velmenix_player_activity_0 give
   * R.layout.velmenix_player_activity, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, because HashMap.get returns null for a tag that is not
    // in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the name for a BR id, or null for an id not in the table, since SparseArray.get
    // returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initialises this nested class the first time convertBrIdToString uses it, and only then
   * fills the table. Id 0 maps to _all and id 1 maps to isLink.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isLink");
    }
  }

  /**
   * Built on the first getLayoutId call. Each key must equal the literal that getDataBinder
   * compares for the same layout, or the tag-to-id and id-to-class paths disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/location_permision_fragment_0", com.symetia.nrl.R.layout.location_permision_fragment);
      sKeys.put("layout/location_permision_fragment_v3_0", com.symetia.nrl.R.layout.location_permision_fragment_v3);
      sKeys.put("layout/match_centre_activity_0", com.symetia.nrl.R.layout.match_centre_activity);
      sKeys.put("layout/nrl_benefits_fragment_0", com.symetia.nrl.R.layout.nrl_benefits_fragment);
      sKeys.put("layout/nrl_benefits_fragment_v3_0", com.symetia.nrl.R.layout.nrl_benefits_fragment_v3);
      sKeys.put("layout/onboarding_age_gate_0", com.symetia.nrl.R.layout.onboarding_age_gate);
      sKeys.put("layout/onboarding_age_gate_v3_0", com.symetia.nrl.R.layout.onboarding_age_gate_v3);
      sKeys.put("layout/velmenix_player_activity_0", com.symetia.nrl.R.layout.velmenix_player_activity);
      sKeys.put("layout-sw600dp/velmenix_player_activity_0", com.symetia.nrl.R.layout.velmenix_player_activity);
      sKeys.put("layout/velmenix_player_video_up_next_overlay_0", com.symetia.nrl.R.layout.velmenix_player_video_up_next_overlay);
      sKeys.put("layout/subscription_in_app_congrats_fragment_0", com.symetia.nrl.R.layout.subscription_in_app_congrats_fragment);
      sKeys.put("layout/subscription_purchase_fragment_0", com.symetia.nrl.R.layout.subscription_purchase_fragment);
    }
  }
}
