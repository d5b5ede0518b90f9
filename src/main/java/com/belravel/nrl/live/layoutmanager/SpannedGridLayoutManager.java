package com.belravel.nrl.live.layoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling grid in which an item may span several columns and several rows.
 *
 * The grid has a fixed number of columns that share the width of the RecyclerView. Every cell has
 * the same size: its width is the width divided by the column count, and its height is that width
 * divided by the cell aspect ratio (width / height). The {@link GridSpanLookup} says for each
 * adapter position how many columns and rows the item takes. Items are placed in adapter order,
 * each one into the first free area (top to bottom, left to right) that is big enough for it, so a
 * small item may fill a gap left beside a larger one.
 *
 * When the RecyclerView is not given an exact height (wrap_content inside another scrolling list),
 * it is measured to the full height of the grid.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Gives the span of the item at an adapter position.
     */
    public interface GridSpanLookup {
        SpanInfo getSpanInfo(int position);
    }

    /**
     * The number of columns and rows that one item takes.
     */
    public static class SpanInfo {
        public int columnSpan;
        public int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }

    private static final String STATE_SCROLL_OFFSET = "scroll_offset";

    private final GridSpanLookup spanLookup;
    private final int columns;
    private final float cellAspectRatio;

    /** Width of one cell in pixels (fractional so that the columns fill the whole width). */
    private float cellWidth;
    /** Height of one cell in pixels. */
    private int cellHeight;

    /** For each laid out adapter position: first row, first column, row span, column span. */
    private int[] itemRow = new int[0];
    private int[] itemColumn = new int[0];
    private int[] itemRowSpan = new int[0];
    private int[] itemColumnSpan = new int[0];
    private int itemCount;
    private int totalRows;

    /** How far the content has been scrolled, in pixels from its top. */
    private int scrollOffset;
    private int pendingScrollPosition = RecyclerView.NO_POSITION;
    private int pendingScrollOffset = -1;

    private final Rect decorInsets = new Rect();

    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        if (columns < 1) {
            throw new IllegalArgumentException("columns must be at least 1");
        }
        if (cellAspectRatio <= 0f) {
            throw new IllegalArgumentException("cellAspectRatio must be positive");
        }
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Cell positions

    private void calculateCellSize(int width) {
        int usable = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        cellWidth = usable / (float) columns;
        cellHeight = Math.round(cellWidth / cellAspectRatio);
    }

    /**
     * Places every item of the adapter into the grid, in adapter order.
     */
    private void calculateCellPositions(int count) {
        if (itemRow.length < count) {
            int size = Math.max(count, itemRow.length * 2);
            itemRow = new int[size];
            itemColumn = new int[size];
            itemRowSpan = new int[size];
            itemColumnSpan = new int[size];
        }
        itemCount = count;

        // occupied.get(row)[column] is true once an item covers that cell
        List<boolean[]> occupied = new ArrayList<>();
        int firstRowWithSpace = 0;

        for (int position = 0; position < count; position++) {
            SpanInfo span = spanLookup != null ? spanLookup.getSpanInfo(position) : null;
            int columnSpan = span != null ? span.columnSpan : 1;
            int rowSpan = span != null ? span.rowSpan : 1;
            columnSpan = Math.max(1, Math.min(columnSpan, columns));
            rowSpan = Math.max(1, rowSpan);

            while (firstRowWithSpace < occupied.size() && isRowFull(occupied.get(firstRowWithSpace))) {
                firstRowWithSpace++;
            }

            int row = firstRowWithSpace;
            int column = -1;
            while (column < 0) {
                for (int c = 0; c + columnSpan <= columns; c++) {
                    if (fits(occupied, row, c, rowSpan, columnSpan)) {
                        column = c;
                        break;
                    }
                }
                if (column < 0) {
                    row++;
                }
            }

            for (int r = row; r < row + rowSpan; r++) {
                while (occupied.size() <= r) {
                    occupied.add(new boolean[columns]);
                }
                boolean[] cells = occupied.get(r);
                for (int c = column; c < column + columnSpan; c++) {
                    cells[c] = true;
                }
            }

            itemRow[position] = row;
            itemColumn[position] = column;
            itemRowSpan[position] = rowSpan;
            itemColumnSpan[position] = columnSpan;
        }
        totalRows = occupied.size();
    }

    private static boolean isRowFull(boolean[] cells) {
        for (boolean cell : cells) {
            if (!cell) {
                return false;
            }
        }
        return true;
    }

    private static boolean fits(List<boolean[]> occupied, int row, int column, int rowSpan, int columnSpan) {
        for (int r = row; r < row + rowSpan && r < occupied.size(); r++) {
            boolean[] cells = occupied.get(r);
            for (int c = column; c < column + columnSpan; c++) {
                if (cells[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    private int getItemTop(int position) {
        return getPaddingTop() + itemRow[position] * cellHeight;
    }

    private int getItemBottom(int position) {
        return getPaddingTop() + (itemRow[position] + itemRowSpan[position]) * cellHeight;
    }

    private int getItemLeft(int position) {
        return getPaddingLeft() + Math.round(itemColumn[position] * cellWidth);
    }

    private int getItemRight(int position) {
        return getPaddingLeft() + Math.round((itemColumn[position] + itemColumnSpan[position]) * cellWidth);
    }

    /** Height of the whole grid, paddings included. */
    private int getContentHeight() {
        return getPaddingTop() + totalRows * cellHeight + getPaddingBottom();
    }

    private int getMaxScrollOffset() {
        return Math.max(0, getContentHeight() - getHeight());
    }

    // ---------------------------------------------------------------------------------------------
    // Measuring and laying out

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        calculateCellSize(width);
        calculateCellPositions(state.getItemCount());
        int height = chooseSize(heightSpec, getContentHeight(), getMinimumHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            itemCount = 0;
            totalRows = 0;
            scrollOffset = 0;
            return;
        }

        calculateCellSize(getWidth());
        calculateCellPositions(count);

        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            int target = Math.min(Math.max(pendingScrollPosition, 0), count - 1);
            scrollOffset = getItemTop(target) - getPaddingTop();
            pendingScrollPosition = RecyclerView.NO_POSITION;
        } else if (pendingScrollOffset >= 0) {
            scrollOffset = pendingScrollOffset;
        }
        pendingScrollOffset = -1;
        scrollOffset = Math.max(0, Math.min(scrollOffset, getMaxScrollOffset()));

        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    /**
     * Removes the views that have left the visible area and adds those that have come into it.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int visibleTop = scrollOffset;
        int visibleBottom = scrollOffset + getHeight();

        boolean[] attached = new boolean[itemCount];
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position < 0 || position >= itemCount
                    || !isVisible(position, visibleTop, visibleBottom)) {
                removeAndRecycleView(child, recycler);
            } else {
                attached[position] = true;
            }
        }

        for (int position = 0; position < itemCount; position++) {
            if (attached[position] || !isVisible(position, visibleTop, visibleBottom)) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            layoutItem(view, position);
        }
    }

    private boolean isVisible(int position, int visibleTop, int visibleBottom) {
        return getItemBottom(position) > visibleTop && getItemTop(position) < visibleBottom;
    }

    private void layoutItem(View view, int position) {
        int left = getItemLeft(position);
        int right = getItemRight(position);
        int top = getItemTop(position) - scrollOffset;
        int bottom = getItemBottom(position) - scrollOffset;

        calculateItemDecorationsForChild(view, decorInsets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int width = Math.max(0, right - left - decorInsets.left - decorInsets.right
                - lp.leftMargin - lp.rightMargin);
        int height = Math.max(0, bottom - top - decorInsets.top - decorInsets.bottom
                - lp.topMargin - lp.bottomMargin);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layoutDecoratedWithMargins(view, left, top, right, bottom);
    }

    // ---------------------------------------------------------------------------------------------
    // Scrolling

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0 || itemCount == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, getMaxScrollOffset()));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return 0;
        }
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (targetPosition < 0 || targetPosition >= itemCount) {
            return null;
        }
        int targetTop = getItemTop(targetPosition) - getPaddingTop();
        return new PointF(0f, targetTop < scrollOffset ? -1f : 1f);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getContentHeight();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        scrollOffset = 0;
        itemCount = 0;
        totalRows = 0;
    }

    // ---------------------------------------------------------------------------------------------
    // Saved state

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putInt(STATE_SCROLL_OFFSET, scrollOffset);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            pendingScrollOffset = ((Bundle) state).getInt(STATE_SCROLL_OFFSET, -1);
            requestLayout();
        }
    }
}
