/*
 * Parses a roster XML node into its filters and its display sections. The "Filters" child becomes
 * a list of filters, each with its "Current" attribute and a list of items read from "Items"
 * children, whose "Id" and "Name" attributes are kept. Each "Group" child of the root becomes a
 * SortRosterSection, which supplies the rows the roster adapter shows.
 */
package com.belravel.nrl.live.roster;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public  class SortRosterData implements Serializable {

	private static final long serialVersionUID = -5675892404395294909L;
	class RosterFilters extends ArrayList<RosterFilter> {

        private static final long serialVersionUID = -5675892404395294913L;

        public RosterFilters(Node node){
            if(node != null) {
                for (Node childNode : node.getChildrenWithName("Filter")) {
                    this.add(new RosterFilter(childNode));
                }
            }
        }
    }


    class RosterFilter implements Serializable {
        private static final long serialVersionUID = -5675892404395294912L;
        public String currentId;
        public RosterFilterItems filterItems;

        /**
         * A null node leaves both currentId and filterItems null.
         */
        public RosterFilter(Node node) {
            if (node != null) {
                currentId = node.getAttributeWithName("Current");
                filterItems = new RosterFilterItems(node.getChildWithName("FilterItems"));
            }
        }
    }


    class RosterFilterItems extends ArrayList<RosterFilterItem>{

        private static final long serialVersionUID = -5675892404395294911L;

        /**
         * A null node yields an empty list, so a filter without a "FilterItems" child still gets a
         * list.
         */
        public RosterFilterItems(Node node){
            if(node != null){
                for(Node childNode : node.getChildrenWithName("Items"))
                    this.add(new RosterFilterItem(childNode));
            }
        }
    }


    class RosterFilterItem implements Serializable{

        private static final long serialVersionUID = -5675892404395294910L;

        String toggleLabel;
        String teamId;

        public RosterFilterItem(Node node){

            if(node != null){
                teamId = node.getAttributeWithName("Id");
                toggleLabel = node.getAttributeWithName("Name");
            }

        }

    }

	public RosterFilters filters;
	public ArrayList<SortRosterSection> sections = new ArrayList<SortRosterSection>();

    /**
     * root must not be null; if there is no "Filters" child and the lookup returns null, filters
     * is an empty list.
     */
    public SortRosterData(Node root) {
        filters = new RosterFilters(root.getChildWithName("Filters"));

            //To populate the data shown on the screen
            for (Node groupNode : root.getChildrenWithName("Group")) {
                sections.add(new SortRosterSection(groupNode));
            }


    }
}
