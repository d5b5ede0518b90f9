package com.belravel.nrl.live.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.media.data.MediaItem;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.symetia.nrl.R;

import java.util.Map;

/**
 * Shared values for the inline ads of the lists.
 */
public class AdUtils {

    /** Ad number returned for a list position that holds no ad. */
    public static final int AD_DOES_NOT_EXIST = -1;

    /** Set from the environment settings screen to ask for test ads. */
    public static boolean SHOW_TEST_ADS = false;

    private AdUtils() {
    }

    /**
     * Destroys the banners in an ad slot and empties it, so a reload does not stack new ads on
     * the earlier ones.
     */
    public static void clearAdContainer(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                ((AdView) container.getChildAt(i)).destroy();
            }
        }
        container.removeAllViews();
    }

    /**
     * The 1x1 size used by out-of-page placements, whose creative sizes itself.
     */
    public static AdSize oneByOneAd() {
        return new AdSize(1, 1);
    }

    /**
     * Pre-roll ads play only before on-demand items, and only for users without Symetia or Sports Pass access.
     */
    public static boolean shouldShowPreroll(MediaItem mediaItem) {
        return mediaItem.getTimeStampType() != MediaItem.TimestampType.LIVE
                && !BelravelAccountManager.isSymetiaCustomerOrHasSportsPass();
    }

    /**
     * The pre-roll ad tag for the item: the ad unit of article or video pages, the video id and the encoded
     * custom targeting parameters.
     */
    public static String getPrerollUrl(Context context, boolean fromArticlePage, MediaItem mediaItem) {
        String preRollParams = context.getString(fromArticlePage ? R.string.pre_roll_iu_param_article : R.string.pre_roll_iu_param_video);
        return String.format(context.getString(R.string.pre_roll_ads_url_velmenix), preRollParams, mediaItem.video_id,
                getDoubleClickAdsParams(fromArticlePage, mediaItem));
    }

    private static String getDoubleClickAdsParams(boolean fromArticlePage, MediaItem mediaItem) {
        StringBuilder params = new StringBuilder();
        params.append(BelravelAccountManager.isOver18() ? "age%3Dover18" : "age%3Dunder18");
        params.append("%26birthYear%3D").append(BelravelAccountManager.getBirthYear());
        params.append("%26clubfav%3D").append(BelravelAccountManager.getFavoriteTeam());
        params.append("%26gen%3D").append(BelravelAccountManager.getGender());
        params.append("%26statefav%3D").append(BelravelAccountManager.getStatefav());
        params.append("%26nationalfav%3D").append(BelravelAccountManager.getNationalfav());
        params.append(BelravelAccountManager.isNRLAccount() ? "%26loggedIn%3Dy" : "%26loggedIn%3Dn");
        params.append(fromArticlePage ? "%26pagetype%3Darticle" : "%26pagetype%3Dvideo");
        for (Map.Entry<String, String> metaData : mediaItem.getDoubleClickMetaData().entrySet()) {
            params.append("%26").append(metaData.getKey()).append("%3D")
                    .append(metaData.getValue().replaceAll("\\s", "%20").replaceAll(",", "%2C"));
        }
        return params.toString();
    }
}
