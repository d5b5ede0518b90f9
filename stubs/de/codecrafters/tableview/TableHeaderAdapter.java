// Stand-in for the SortableTableView library (de.codecrafters.tableview), which no registry here serves.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies one header view per column of a {@link TableView}.
 */
public abstract class TableHeaderAdapter {

    private final Context context;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }
}
