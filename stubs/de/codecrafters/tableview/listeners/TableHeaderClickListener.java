// Stand-in for the SortableTableView library (de.codecrafters.tableview), which no registry here serves.
package de.codecrafters.tableview.listeners;

/**
 * Told when a header cell of a {@link de.codecrafters.tableview.TableView} is clicked: once with the
 * column index, once with the cell's description and its on-screen position.
 */
public interface TableHeaderClickListener {

    void onHeaderClicked(int columnIndex);

    void onHeaderClicked(String headerText, float x, float y);
}
