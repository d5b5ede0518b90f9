/*
 * Parses filter definitions from an XML node tree and keeps the chosen item id for each filter,
 * keyed by its query parameter, to build query strings for reloading data. The constructor seeds
 * selections from each filter's Current attribute; setFilterSelection then updates one entry and
 * returns the rebuilt string. Filter and FilterItem are the parsed shapes, and
 * copyFilterSettingsTo carries choices over to a freshly parsed FilterData.
 */
package com.belravel.nrl.live.util.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterData implements Serializable
{
    public ArrayList<Filter> filters;
    public HashMap<String, String> selections; // queryParam: selectedId

    public FilterData(Node root)
    {
        filters = new ArrayList<>();
        selections = new HashMap<>();

        // Accepts either a parent holding a Filters element or the Filters element itself.
        Node rootNode = root.hasChildWithName("Filters") ? root.getChildWithName("Filters") : root;
        ArrayList<Node> filterNodes = rootNode.getChildrenWithName("Filter");

        for (Node n: filterNodes)
        {
            Filter f = new Filter(n);
            filters.add(f);

            // If two filters share a query parameter, the later filter's selection replaces the
            // earlier one here.
            selections.put(f.queryParam, f.currentSelectionId);
        }
    }

    public String getCurrentFilterQueryString()
    {
        return getFilterQueryStringFor(selections);
    }

    public static String getFilterQueryStringFor(HashMap<String, String> selections)
    {
        // Each pair is prefixed with "&", so {round=5} gives "&round=5" and an empty map gives "".
        // The order of pairs follows HashMap iteration, which is unspecified.
        String qs = "";
        for (String queryParam : selections.keySet())
        {
            String id = selections.get(queryParam);
            qs += "&" + queryParam + "=" + id;
        }
        return qs;
    }

    // Call this to return the new filter query string
    public String setFilterSelection(Filter f, String newSelectionId)
    {
        selections.put(f.queryParam, newSelectionId);
        return getCurrentFilterQueryString();
    }

    public String getCurrentSelection(Filter f)
    {
        String s = selections.get(f.queryParam);
        // With no stored selection this falls back to the first item's id, and to "" when the
        // filter has no items.
        if ((s == null) && (f.filterItems.size() > 0)) {
            s = f.filterItems.get(0).id;
        }

        return (s != null) ? s : "";
    }

    public void copyFilterSettingsTo(FilterData target)
    {
        for (String queryParam : selections.keySet())
        {
            String value = selections.get(queryParam);
            // Only keys the target already has are copied, so filters absent from the new data are
            // dropped rather than added.
            if (target.selections.containsKey(queryParam))
            {
                target.selections.put(queryParam, value);
            }
        }
    }

    public Filter getFilterByQueryParam(String queryParam)
    {
        for (Filter filter : filters)
        {
            // Matches ignoring case, unlike the case-sensitive keys of selections.
            if (filter.queryParam.equalsIgnoreCase(queryParam))
                return filter;
        }

        return null;
    }

    public static class Filter implements Serializable
    {
        public String name;
        public String queryParam;
        public String currentSelectionId;
        public ArrayList<FilterItem> filterItems;
        public boolean reloadOnSelect;
        /**
         * Holds the item names in the same order as filterItems, so an index into one fits the
         * other.
         */
        public ArrayList<String> filterItemsArray;

        public Filter(Node fn)
        {
            name = fn.getAttributeWithName("Name");
            queryParam = fn.getAttributeWithName("QueryParameter");
            currentSelectionId = fn.getAttributeWithName("Current");
            reloadOnSelect = fn.getBooleanAttributeWithName("ReloadFiltersOnSelect");
            filterItems = new ArrayList<>();
            filterItemsArray = new ArrayList<>();

            Node filterItemsNode = fn.getChildWithName("FilterItems");

            for (Node fi: filterItemsNode.getChildrenWithName("Items"))
            {
                FilterItem i = new FilterItem(fi);
                filterItems.add(i);
                filterItemsArray.add(i.name);
            }
        }

        public FilterItem getFilterItem(String filterItemId)
        {
            for (FilterItem i : filterItems)
            {
                if (i.id.equals(filterItemId))
                    return i;
            }
            return null;
        }

        public FilterItem getCurrentFilterItem()
        {
            for (FilterItem i : filterItems)
            {
                if (i.id.equals(currentSelectionId))
                    return i;
            }
            return null;
        }

        public int positionOfItem(String theId)
        {
            for (int i = 0; i < filterItems.size(); i++)
            {
                if (filterItems.get(i).id.equals(theId))
                {
                    return i;
                }
            }
            // An unknown id returns 0, the same as the first item.
            return 0;
        }
    }

    public static class FilterItem implements Serializable
    {
        public String name;
        public String id;

        public FilterItem(Node i)
        {
            name = i.getAttributeWithName("Name");
            id = i.getAttributeWithName("Id");
        }
    }
}
