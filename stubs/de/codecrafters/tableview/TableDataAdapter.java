// Stand-in for the SortableTableView library (de.codecrafters.tableview), which no registry here serves.
package de.codecrafters.tableview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List adapter of a {@link TableView}: each row is a horizontal LinearLayout holding one cell view
 * per column, each weighted as the table's column model says.
 */
public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {

    private static final int DIVIDER_COLOR = Color.parseColor("#1F000000");

    private int columnCount;
    private int[] columnWeights = new int[0];

    protected boolean isPrimaryTable;
    private boolean showVerticalDivider;
    private int verticalDividerColumn = -1;
    private final Set<Integer> favoriteDividerRows = new HashSet<>();

    public TableDataAdapter(Context context, List<T> data) {
        super(context, -1, data);
    }

    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    public T getRowData(int rowIndex) {
        return getItem(rowIndex);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    void setColumnModel(int columnCount, int[] columnWeights) {
        this.columnCount = columnCount;
        this.columnWeights = columnWeights;
    }

    public void setIsPrimaryTable(boolean primaryTable) {
        isPrimaryTable = primaryTable;
    }

    /** Draws a thin divider after the cell of the given column in every row. */
    public void showVerticalDivider(boolean show, int column) {
        showVerticalDivider = show;
        verticalDividerColumn = column;
    }

    /** Marks a row whose cells get the vertical divider even when it is not shown for all rows. */
    public void setShouldShowFavoriteVerticalDivider(boolean show, int rowIndex) {
        if (show) {
            favoriteDividerRows.add(rowIndex);
        } else {
            favoriteDividerRows.remove(rowIndex);
        }
    }

    @Override
    public View getView(int rowIndex, View convertView, ViewGroup parentView) {
        LinearLayout rowView = new LinearLayout(getContext());
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int dividerWidth = Math.max(1, Math.round(getContext().getResources().getDisplayMetrics().density));
        for (int column = 0; column < columnCount; column++) {
            View cellView = getCellView(rowIndex, column, rowView);
            if (cellView == null) {
                cellView = new View(getContext());
            }
            int weight = column < columnWeights.length ? columnWeights[column] : 1;
            rowView.addView(cellView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
            boolean divider = column == verticalDividerColumn
                    && (showVerticalDivider || favoriteDividerRows.contains(rowIndex));
            if (divider) {
                View line = new View(getContext());
                line.setBackgroundColor(DIVIDER_COLOR);
                rowView.addView(line, new LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return rowView;
    }
}
