/*
 * Defines five fixed bottom-navigation entries as shared static instances. Each is built from a
 * route key string, a string resource for its title and a drawable resource for its icon, and the
 * public constructor allows more items of the same shape.
 */
package app.navigation2;

import com.symetia.nrl.R;

/**
 * Bottom navigation items with their route, title and icon.
 */
public final class BottomNavItem extends Competition {

    public static final BottomNavItem ladderRoot =
            new BottomNavItem("ladder_root", R.string.bottom_nav_ladder, R.drawable.ic_ladder);

    public static final BottomNavItem latestRoot = new BottomNavItem("latest_root", R.string.bottom_nav_latest, R.drawable.ic_home);

    public static final BottomNavItem matchesRoot = new BottomNavItem("matches_root", R.string.bottom_nav_matches, R.drawable.ic_draw);

    public static final BottomNavItem statsRoot = new BottomNavItem("stats_root", R.string.bottom_nav_stats, R.drawable.ic_stats);

    public static final BottomNavItem videosRoot = new BottomNavItem("videos_root", R.string.bottom_nav_videos, R.drawable.ic_play_inversed);


    /**
     * Forwards all three values unchanged to Competition; title and icon are resource ids, not the
     * text or image itself.
     */
    public BottomNavItem(String key, int title, int icon) {
        super(key, title, icon);
    }

}
