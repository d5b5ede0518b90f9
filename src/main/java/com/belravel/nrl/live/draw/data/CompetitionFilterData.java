/*
 * Parses the filter part of a scores node: the list of all competitions, the selected competition,
 * week and year, the available weeks and years, and betting details. The base constructor reads
 * each of these children by name. WeekData and YearData are lists that also keep an array of
 * names, filled index for index from the Week and Year children.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class CompetitionFilterData implements Serializable
{
    private static final long serialVersionUID = -3656647130207594393L;
    protected static final String NODE_WEEK = "Week";
    protected static final String NODE_DAY = "Day";

    public ArrayList<Competition> competitions = new ArrayList<>();
    public Competition selectedCompetition;
    public Week selectedRound;
    public Year selectedYear;
    public WeekData weeks;
    public YearData years;
    public Betting betting;

    public CompetitionFilterData(Node doc)
    {
        // Competitions keep the order of the Competition children under AllCompetitions.
        for(Node competition : doc.getChildWithName("AllCompetitions").getChildrenWithName("Competition")) {
            competitions.add(new Competition(competition));
        }
        // The selected competition, week and year are parsed from their own single children. They
        // are separate objects from the list entries, even when they describe the same item.
        selectedCompetition = new Competition(doc.getChildWithName("Competition"));
        selectedRound = new Week(doc.getChildWithName(NODE_WEEK));
        selectedYear = new Year(doc.getChildWithName("Year"));

        weeks = new CompetitionFilterData.WeekData(doc.getChildWithName("Weeks"));
        years = new CompetitionFilterData.YearData(doc.getChildWithName("Years"));
        betting = new Betting(doc.getChildWithName("Betting"));
    }

    public static class Year implements Serializable {
        private static final long serialVersionUID = 3810008156838268844L;
        public String name;
        public String id;


        public Year(Node node){
            id = node.getAttributeWithName("Id");
            name = node.getAttributeWithName("Name");
        }
    }

    public static class YearData extends ArrayList<Year> {
        private static final long serialVersionUID = -2510063289615780790L;
        public String[] yearArray;

        public YearData(Node node){
            // The array is sized from the Year child count and filled at the same index as each
            // Year added, so yearArray[i] is the name of get(i).
            yearArray = new String[node.countChildrenWithName("Year")];
            ArrayList<Node> items = node.getChildrenWithName("Year");
            for (int i = 0; i < items.size(); i++) {
                Node item = items.get(i);
                Year year = new Year(item);
                super.add(year);
                yearArray[i] = year.name;
            }
        }
    }
    public static class Week implements Serializable {
        private static final long serialVersionUID = 3810008156838268844L;
        public String name;
        public String id;
        /**
         * Stays 0 when the Id attribute is not an integer. The parse failure is logged and not
         * rethrown.
         */
        public int id_int = 0;

        public Week(Node node){
            id = node.getAttributeWithName("Id");
            name = node.getAttributeWithName("Name");
            try {
                id_int = Integer.parseInt(id);
            }catch (Exception e){
                DLog.v("Error reading selected week id as int: "+id);
            }
        }
    }

 public static class WeekData extends ArrayList<Week> {
        private static final long serialVersionUID = -6554670505294408986L;
        public String previous;
        public String current;
        public String next;
        public String[] weekArray;

        /**
         * previous, current and next are child text, not Week objects. weekArray pairs with the
         * list the same way yearArray does.
         */
        public WeekData(Node node){
            previous = node.getTextForChild("Previous");
            current = node.getTextForChild("Current");
            next = node.getTextForChild("Next");
            weekArray = new String[node.countChildrenWithName("Week")];
            ArrayList<Node> items = node.getChildrenWithName("Week");
            for (int i = 0; i < items.size(); i++) {
                Node item = items.get(i);
                Week week = new Week(item);
                super.add(week);
                weekArray[i] = week.name;
            }
        }
    }

}
