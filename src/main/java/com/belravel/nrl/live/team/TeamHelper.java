/*
 * Keeps the favourite team, as id, name and tricode, in the default shared preferences under three
 * keys and mirrors it onto an optional bottom tab bar. Saving writes all three keys and removing
 * deletes all three; the getters fall back to "-1" for the id and "" for the name and tricode when
 * a key is absent. When the tab bar is null, only the preferences change. Writes use apply, so
 * later reads through this class see the new values at once even before they reach disk.
 */
package com.belravel.nrl.live.team;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belravel.nrl.live.activity.view.YinzBottomTabBar;

public class TeamHelper {

    private final Context mContext;
    /**
     * May be null, in which case every tab bar update below is skipped.
     */
    private final YinzBottomTabBar mTabBar;

    public TeamHelper(Context context, YinzBottomTabBar tabBar) {
        mTabBar = tabBar;
        mContext = context;
    }

    public void setFavoriteTeam(String id, String tricode, String name) {

        if (mTabBar != null) {
            // The tab bar takes name, tricode, id, which is the reverse of this method's parameter
            // order.
            mTabBar.setFavoriteTeam(name, tricode, id);
            mTabBar.invalidate();
        }

        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        sharedPrefEditor.putString("Home activity shared prefs favorite team id", id);
        sharedPrefEditor.putString("Home activity shared prefs favorite team name", name);
        sharedPrefEditor.putString("Home activity shared prefs favorite team tricode", tricode);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getters here see the change straight away.
        sharedPrefEditor.apply();
    }

    /**
     * Pushes the stored favorite to the tab bar when all three keys exist, else the plain "My Club"
     * tab. Without a tab bar this does nothing.
     */
    public void setFavoriteTeam() {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);


        // A favourite counts only when all three keys are present; a partial set is treated as no
        // favourite.
        if (sharedPref.contains("Home activity shared prefs favorite team id")
                && sharedPref.contains("Home activity shared prefs favorite team name")
                && sharedPref.contains("Home activity shared prefs favorite team tricode")) {
            if (mTabBar != null) {
                mTabBar.setFavoriteTeam(sharedPref.getString("Home activity shared prefs favorite team name", ""),
                        sharedPref.getString("Home activity shared prefs favorite team tricode", "-1"),
                        sharedPref.getString("Home activity shared prefs favorite team id", "-1"));
                mTabBar.invalidate();
            }
        } else if (mTabBar != null) {
            mTabBar.removeFavoriteTeam();
        }
    }

    public void removeFavoriteTeam() {

        if (mTabBar != null) {
            mTabBar.removeFavoriteTeam();
            mTabBar.invalidate();
        }

        SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // All three keys are removed together, so the contains checks elsewhere report no
        // favourite afterwards.
        sharedPrefEditor.remove("Home activity shared prefs favorite team id");
        sharedPrefEditor.remove("Home activity shared prefs favorite team name");
        sharedPrefEditor.remove("Home activity shared prefs favorite team tricode");
        sharedPrefEditor.apply();
    }

    public String getFavoriteTeamId() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);

        // "-1" marks the absence of a favourite id, both here and as the fallback below.
        if (sharedPref.contains("Home activity shared prefs favorite team id")) {
            return sharedPref.getString("Home activity shared prefs favorite team id", "-1");
        }

        return "-1";
    }

    public String getFavoriteTeamName() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);

        if (sharedPref.contains("Home activity shared prefs favorite team name")) {
            return sharedPref.getString("Home activity shared prefs favorite team name", "");
        }

        return "";
    }

    public String getFavoriteTeamTricode() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);

        if (sharedPref.contains("Home activity shared prefs favorite team tricode")) {
            return sharedPref.getString("Home activity shared prefs favorite team tricode", "");
        }

        return "";
    }
}
