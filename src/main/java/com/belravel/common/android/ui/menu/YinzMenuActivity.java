package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;

/**
 * An activity with the app's navigation menu and a loading spinner. The menu's entries are
 * turned into intents by INTENT_RESOLVER, which the app sets at start-up.
 */
public class YinzMenuActivity extends YinzActivity {

    /**
     * Builds the intent that a menu entry opens (null: the entry opens nothing).
     */
    public interface NavigationMenuIntentResolver {
        Intent intentForEntry(Context context, NavigationMenuEntry entry);
    }

    /**
     * Where a screen's ads come from.
     */
    public enum AdSource {
        BELRAVEL
    }

    /** Whether the onboarding screens run on first launch. */
    public static boolean ONBOARDING_ENABLED = false;
    /** True when the menu comes from the server (MenuConfig URL) rather than the bundled file. */
    public static boolean NETWORK_MENU_CONFIG = false;
    /** The ad server's site name for this app. */
    public static String AD_NRL_SITE = "";

    public static NavigationMenuIntentResolver INTENT_RESOLVER;

    private View spinnerView;

    /**
     * The view that showSpinner/hideSpinner show and hide.
     */
    protected void setSpinnerView(View spinnerView) {
        this.spinnerView = spinnerView;
    }

    protected View getSpinnerView() {
        return spinnerView;
    }

    public void showSpinner() {
        View v = getSpinnerView();
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    public void hideSpinner() {
        View v = getSpinnerView();
        if (v != null) v.setVisibility(View.GONE);
    }

    /**
     * showSpinner from any thread.
     */
    public void postShowSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinner();
            }
        });
    }

    /**
     * hideSpinner from any thread.
     */
    public void postHideSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
            }
        });
    }

    /**
     * The intent for a menu entry, from INTENT_RESOLVER; null when none is set or it gives none.
     */
    public Intent intentForEntry(NavigationMenuEntry entry) {
        return INTENT_RESOLVER == null ? null : INTENT_RESOLVER.intentForEntry(this, entry);
    }

    /**
     * Puts the navigation menu (the layout SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU) in the drawer, on
     * its start side. Its entries are read (the stored server menu or the bundled file) each time it
     * starts to open; a tapped parent shows or hides its children, any other entry opens its intent.
     */
    protected void addNavigationMenu(final DrawerLayout drawer) {
        View menu = getLayoutInflater().inflate(SideNavigationMenu.RESOURCE_ID_LAYOUT_MENU, drawer, false);
        drawer.addView(menu, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
        final ListView list = menu.findViewById(SideNavigationMenu.RESOURCE_ID_LIST);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                if (state != DrawerLayout.STATE_IDLE && !drawer.isDrawerVisible(GravityCompat.START))
                    list.setAdapter(new ExpandableNavigationMenu(YinzMenuActivity.this));
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExpandableNavigationMenu adapter = (ExpandableNavigationMenu) parent.getAdapter();
                if (adapter.toggle(position)) return;
                Intent intent = intentForEntry(adapter.getItem(position));
                drawer.closeDrawers();
                if (intent != null) startActivity(intent);
            }
        });
    }
}
