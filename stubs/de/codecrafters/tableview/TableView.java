// Stand-in for the SortableTableView library (de.codecrafters.tableview), which no registry here serves.
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.codecrafters.tableview.listeners.TableHeaderClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A table: a header row built from a {@link TableHeaderAdapter} above a ListView fed by a
 * {@link TableDataAdapter}; both share one column model (column count and a weight per column).
 */
public class TableView<T> extends LinearLayout {

    private final LinearLayout headerView;
    private final ListView dataView;
    private final List<TableHeaderClickListener> headerClickListeners = new ArrayList<>();
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<T> dataAdapter;
    private int columnCount;
    private int[] columnWeights = new int[0];

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public TableView(Context context, AttributeSet attributes, int styleAttributes) {
        super(context, attributes, styleAttributes);
        setOrientation(VERTICAL);
        headerView = new LinearLayout(context);
        headerView.setOrientation(HORIZONTAL);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataView = new ListView(context);
        dataView.setDivider(null);
        addView(dataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        int[] weights = Arrays.copyOf(columnWeights, columnCount);
        for (int i = columnWeights.length; i < columnCount; i++) {
            weights[i] = 1;
        }
        columnWeights = weights;
        applyColumnModel();
    }

    public void setColumnWeight(int columnIndex, int weight) {
        if (columnIndex >= columnWeights.length) {
            setColumnCount(columnIndex + 1);
        }
        columnWeights[columnIndex] = weight;
        applyColumnModel();
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        renderHeader();
    }

    public TableHeaderAdapter getHeaderAdapter() {
        return headerAdapter;
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        if (dataAdapter != null) {
            dataAdapter.setColumnModel(columnCount, columnWeights);
        }
        dataView.setAdapter(dataAdapter);
    }

    public TableDataAdapter<T> getDataAdapter() {
        return dataAdapter;
    }

    public void addHeaderClickListener(TableHeaderClickListener listener) {
        if (listener != null) {
            headerClickListeners.add(listener);
        }
    }

    public void setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    private void applyColumnModel() {
        if (dataAdapter != null) {
            dataAdapter.setColumnModel(columnCount, columnWeights);
            dataAdapter.notifyDataSetChanged();
        }
        renderHeader();
    }

    private void renderHeader() {
        headerView.removeAllViews();
        if (headerAdapter == null) {
            return;
        }
        for (int column = 0; column < columnCount; column++) {
            View cell = headerAdapter.getHeaderView(column, headerView);
            if (cell == null) {
                cell = new View(getContext());
            }
            final int columnIndex = column;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    CharSequence description = findDescription(view);
                    String text = description != null ? description.toString() : "";
                    for (TableHeaderClickListener listener : new ArrayList<>(headerClickListeners)) {
                        listener.onHeaderClicked(columnIndex);
                        listener.onHeaderClicked(text, location[0] + view.getWidth() / 2f, location[1] + view.getHeight());
                    }
                }
            });
            headerView.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnWeights[column]));
        }
    }

    /** The first content description in the cell's view tree (header cells often set it on an inner text). */
    private static CharSequence findDescription(View view) {
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            return view.getContentDescription();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CharSequence description = findDescription(group.getChildAt(i));
                if (description != null) {
                    return description;
                }
            }
        }
        return null;
    }
}
