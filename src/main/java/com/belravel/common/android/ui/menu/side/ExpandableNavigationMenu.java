package com.belravel.common.android.ui.menu.side;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;

import java.util.ArrayList;

/**
 * The side menu with expandable parents: an entry with child entries shows a caret, and tapping
 * it (toggle) shows or hides its children beneath it. Parent and child rows use their own
 * layouts and backgrounds (RESOURCE_ID_*).
 */
public class ExpandableNavigationMenu extends SideNavigationMenu {

    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_CHILD;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_PARENT;
    public static int RESOURCE_ID_ITEM_PARENT_BG_STATE;
    public static int RESOURCE_ID_ITEM_CHILD_BG_STATE;
    public static int RESOURCE_ID_ITEM_PARENT_BG_EXPANDED;
    public static int RESOURCE_ID_ITEM_EXPAND_ICON;
    public static int RESOURCE_ID_EXPAND_ICON_COLLAPSED;
    public static int RESOURCE_ID_EXPAND_ICON_EXPANDED;
    public static int RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD;
    public static int RESOURCE_ID_RADIO_CHILD_ICON;

    /** The rows shown: top-level entries with the children of expanded ones after them. */
    private final ArrayList<NavigationSideMenuEntry> visible = new ArrayList<NavigationSideMenuEntry>();
    private final ArrayList<Boolean> isChild = new ArrayList<Boolean>();

    public ExpandableNavigationMenu(Context context) {
        super(context);
        rebuild();
    }

    private void rebuild() {
        visible.clear();
        isChild.clear();
        for (NavigationSideMenuEntry e : entries) {
            visible.add(e);
            isChild.add(false);
            if (e.expanded) {
                for (NavigationSideMenuEntry c : e.children) {
                    visible.add(c);
                    isChild.add(true);
                }
            }
        }
    }

    /**
     * Expands or collapses the entry at this row; false when it has no children.
     */
    public boolean toggle(int position) {
        NavigationSideMenuEntry e = visible.get(position);
        if (!e.hasChildren()) return false;
        e.expanded = !e.expanded;
        rebuild();
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public NavigationSideMenuEntry getItem(int position) {
        return visible.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        NavigationSideMenuEntry e = visible.get(position);
        if (isChild.get(position)) return e.type == NavigationMenuEntry.EntryType.RADIO && RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD != 0
                ? super.getViewTypeCount() + 2 : super.getViewTypeCount();
        if (e.hasChildren()) return super.getViewTypeCount() + 1;
        return e.type.ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        NavigationMenuEntry.EntryType t = visible.get(position).type;
        return t != NavigationMenuEntry.EntryType.HEADER && t != NavigationMenuEntry.EntryType.DIVIDER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationSideMenuEntry e = visible.get(position);
        boolean child = isChild.get(position);
        if (!child && !e.hasChildren()) return bindEntry(e, convertView, parent);

        int layout;
        if (child) {
            layout = e.type == NavigationMenuEntry.EntryType.RADIO && RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD != 0
                    ? RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD : RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_CHILD;
        } else {
            layout = RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_PARENT;
        }
        View v = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        TextView label = find(v, RESOURCE_ID_MENU_LIST_ITEM_LABEL);
        if (label != null) label.setText(e.title);
        loadIcon((ImageView) find(v, RESOURCE_ID_MENU_LIST_ITEM_ICON), e.icon_uri);
        if (child) {
            if (RESOURCE_ID_ITEM_CHILD_BG_STATE != 0) v.setBackgroundResource(RESOURCE_ID_ITEM_CHILD_BG_STATE);
            View radio = find(v, RESOURCE_ID_RADIO_CHILD_ICON);
            if (radio != null) radio.setVisibility(e.type == NavigationMenuEntry.EntryType.RADIO ? View.VISIBLE : View.GONE);
        } else {
            int bg = e.expanded ? RESOURCE_ID_ITEM_PARENT_BG_EXPANDED : RESOURCE_ID_ITEM_PARENT_BG_STATE;
            if (bg != 0) v.setBackgroundResource(bg);
            ImageView caret = find(v, RESOURCE_ID_ITEM_EXPAND_ICON);
            int icon = e.expanded ? RESOURCE_ID_EXPAND_ICON_EXPANDED : RESOURCE_ID_EXPAND_ICON_COLLAPSED;
            if (caret != null && icon != 0) caret.setImageResource(icon);
        }
        return v;
    }
}
