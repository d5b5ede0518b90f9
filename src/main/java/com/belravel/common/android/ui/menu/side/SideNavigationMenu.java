package com.belravel.common.android.ui.menu.side;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The overlay (side) navigation menu: a list of NavigationSideMenuEntries drawn with the layouts
 * and ids that the app hands in at start-up (RESOURCE_ID_*). The menu comes from the stored
 * server config or the bundled raw resource RESOURCE_ID_CONFIG_FILE.
 */
public class SideNavigationMenu extends BaseAdapter {

    public static int RESOURCE_ID_CONFIG_FILE;
    /** 0: items are direct children of the root; 1: items may nest child items. */
    public static int MENU_XML_VERSION = 1;

    public static int RESOURCE_ID_LAYOUT_MENU;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_HEADER;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_DIVIDER;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_IMAGE;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_TEAM_LOGO;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO;
    public static int RESOURCE_ID_LIST;
    public static int RESOURCE_ID_MENU_LIST_ITEM_LABEL;
    public static int RESOURCE_ID_MENU_LIST_ITEM_ICON;
    public static int RESOURCE_ID_MENU_LIST_ITEM_INDICATOR;
    public static int RESOURCE_ID_MENU_LIST_HEADER_IMAGE;
    public static int RESOURCE_ID_MENU_LIST_HEADER_LABEL;
    public static int RESOURCE_ID_IMAGE_VIEW;
    public static int RESOURCE_ID_ITEM_BG_STATE;
    public static int RESOURCE_ID_ITEM_BG_SELECTED;
    public static int RESOURCE_ID_TEXT_COLOR;
    public static int RESOURCE_ID_TEXT_COLOR_SEL;

    public static final String PREFS_FILE = "Navigation Menu Prefs File";
    public static final String PREFS_MENU_CONFIG = "Navigation Menu Prefs Menu Config";

    protected final Context context;
    protected final LayoutInflater inflater;
    protected ArrayList<NavigationSideMenuEntry> entries;
    protected String selectedId;

    public SideNavigationMenu(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entries = loadEntries(context);
    }

    /**
     * The entries meant for this device, in menu order.
     */
    public static ArrayList<NavigationSideMenuEntry> loadEntries(Context context) {
        ArrayList<NavigationSideMenuEntry> entries = new ArrayList<NavigationSideMenuEntry>();
        Node root = null;
        if (YinzMenuActivity.NETWORK_MENU_CONFIG) {
            String stored = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(PREFS_MENU_CONFIG, null);
            if (stored != null && stored.length() > 0) root = NodeFactory.nodeFromString(stored);
        }
        if (root == null && RESOURCE_ID_CONFIG_FILE != 0) root = NodeFactory.nodeFromRawXmlResource(context, RESOURCE_ID_CONFIG_FILE);
        if (root == null) return entries;
        int i = 0;
        for (Node item : root.getChildrenWithName("Item")) {
            NavigationSideMenuEntry entry = new NavigationSideMenuEntry(item, String.valueOf(i));
            if (!NavigationMenuEntry.validateFormFactorAndPlatform(entry)) continue;
            if (MENU_XML_VERSION == 0) entry.children.clear();
            entries.add(entry);
            i++;
        }
        return entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public NavigationSideMenuEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return NavigationMenuEntry.EntryType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).type.ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        NavigationMenuEntry.EntryType t = entries.get(position).type;
        return t != NavigationMenuEntry.EntryType.HEADER && t != NavigationMenuEntry.EntryType.DIVIDER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindEntry(entries.get(position), convertView, parent);
    }

    /**
     * The row for one entry, from the layout of its type.
     */
    protected View bindEntry(NavigationSideMenuEntry entry, View convertView, ViewGroup parent) {
        int layout = layoutFor(entry.type);
        View v = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        boolean selected = entry.id.equals(selectedId);
        switch (entry.type) {
            case DIVIDER:
                break;
            case HEADER: {
                TextView label = find(v, RESOURCE_ID_MENU_LIST_HEADER_LABEL);
                if (label != null) label.setText(entry.heading.length() > 0 ? entry.heading : entry.title);
                ImageView image = find(v, RESOURCE_ID_MENU_LIST_HEADER_IMAGE);
                loadIcon(image, entry.icon_uri);
                break;
            }
            case IMAGE:
            case TEAM_LOGO: {
                ImageView image = find(v, RESOURCE_ID_IMAGE_VIEW);
                loadIcon(image, entry.icon_uri);
                break;
            }
            default: {
                TextView label = find(v, RESOURCE_ID_MENU_LIST_ITEM_LABEL);
                if (label != null) {
                    label.setText(entry.title);
                    int color = selected ? RESOURCE_ID_TEXT_COLOR_SEL : RESOURCE_ID_TEXT_COLOR;
                    if (color != 0) label.setTextColor(ContextCompat.getColor(context, color));
                }
                loadIcon((ImageView) find(v, RESOURCE_ID_MENU_LIST_ITEM_ICON), entry.icon_uri);
                View indicator = find(v, RESOURCE_ID_MENU_LIST_ITEM_INDICATOR);
                if (indicator != null) indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                int bg = selected ? RESOURCE_ID_ITEM_BG_SELECTED : RESOURCE_ID_ITEM_BG_STATE;
                if (bg != 0) v.setBackgroundResource(bg);
            }
        }
        return v;
    }

    protected int layoutFor(NavigationMenuEntry.EntryType type) {
        switch (type) {
            case HEADER: return RESOURCE_ID_LAYOUT_MENU_LIST_HEADER;
            case DIVIDER: return RESOURCE_ID_LAYOUT_MENU_LIST_DIVIDER;
            case IMAGE: return RESOURCE_ID_LAYOUT_MENU_LIST_IMAGE;
            case TEAM_LOGO: return RESOURCE_ID_LAYOUT_MENU_LIST_TEAM_LOGO;
            case RADIO: return RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO;
            default: return RESOURCE_ID_LAYOUT_MENU_LIST_ITEM;
        }
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View parent, int id) {
        return id == 0 ? null : (V) parent.findViewById(id);
    }

    protected static void loadIcon(ImageView image, String uri) {
        if (image == null) return;
        if (uri == null || uri.length() == 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(uri).into(image);
        }
    }
}
