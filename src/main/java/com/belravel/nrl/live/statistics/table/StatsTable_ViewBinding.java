/*
 * Connects a StatsTable's six view fields to the views with matching ids under a given root, and
 * clears them again. The constructor looks up each id and casts the view to the field's type,
 * failing if a view is missing or has another type. unbind nulls every field and can succeed only
 * once per binding.
 */
package com.belravel.nrl.live.statistics.table;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.syncscroll.CustomizedHorizontalScrollView;

import de.codecrafters.tableview.TableView;

public class StatsTable_ViewBinding implements Unbinder {
  private StatsTable target;

  @UiThread
  public StatsTable_ViewBinding(StatsTable target, View source) {
    this.target = target;

    target.primaryTable = Utils.findRequiredViewAsType(source, R.id.primary_table, "field 'primaryTable'", TableView.class);
    target.dataTable = Utils.findRequiredViewAsType(source, R.id.data_table, "field 'dataTable'", TableView.class);
    target.primaryHeaderTable = Utils.findRequiredViewAsType(source, R.id.primary_header_table, "field 'primaryHeaderTable'", TableView.class);
    target.dataHeaderTable = Utils.findRequiredViewAsType(source, R.id.data_header_table, "field 'dataHeaderTable'", TableView.class);
    target.headerScrollView = Utils.findRequiredViewAsType(source, R.id.header_scroll_view, "field 'headerScrollView'", CustomizedHorizontalScrollView.class);
    target.dataScrollView = Utils.findRequiredViewAsType(source, R.id.data_scroll_view, "field 'dataScrollView'", CustomizedHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsTable target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryTable = null;
    target.dataTable = null;
    target.primaryHeaderTable = null;
    target.dataHeaderTable = null;
    target.headerScrollView = null;
    target.dataScrollView = null;
  }
}
