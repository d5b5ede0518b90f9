/*
 * Connects the three view fields of ArticleTeamListInOutSection to the views with matching ids
 * under a source view, and clears them again on unbind.
 */
package com.belravel.nrl.live.garremex.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetia.nrl.R;

public class ArticleTeamListInOutSection_ViewBinding implements Unbinder {
  private ArticleTeamListInOutSection target;

  public ArticleTeamListInOutSection_ViewBinding(ArticleTeamListInOutSection target) {
    // When no source is given, the section itself is searched.
    this(target, target);
  }

  public ArticleTeamListInOutSection_ViewBinding(ArticleTeamListInOutSection target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its view is missing or is of another
    // type.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'homeContainer'", ViewGroup.class);
    target.awayContainer = Utils.findRequiredViewAsType(source, R.id.away_container, "field 'awayContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ArticleTeamListInOutSection target = this.target;
    // The target is dropped first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerText = null;
    target.homeContainer = null;
    target.awayContainer = null;
  }
}
