/*
 * Connects the seven view fields of ArticleTeamListRow to the views with matching ids under a
 * source view, and clears them again on unbind.
 */
package com.belravel.nrl.live.garremex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetia.nrl.R;

public class ArticleTeamListRow_ViewBinding implements Unbinder {
  private ArticleTeamListRow target;

  public ArticleTeamListRow_ViewBinding(ArticleTeamListRow target) {
    // When no separate source is given, the lookups search the row itself.
    this(target, target);
  }

  public ArticleTeamListRow_ViewBinding(ArticleTeamListRow target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if its view is missing or, for the
    // TextView fields, is of another type.
    target.homeFirstName = Utils.findRequiredViewAsType(source, R.id.home_fname, "field 'homeFirstName'", TextView.class);
    target.homeLastName = Utils.findRequiredViewAsType(source, R.id.home_lname, "field 'homeLastName'", TextView.class);
    target.awayFirstName = Utils.findRequiredViewAsType(source, R.id.away_fname, "field 'awayFirstName'", TextView.class);
    target.awayLastName = Utils.findRequiredViewAsType(source, R.id.away_lname, "field 'awayLastName'", TextView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    // The containers are looked up as plain View with no type check, which matches their View
    // fields.
    target.homeContainer = Utils.findRequiredView(source, R.id.home_container, "field 'homeContainer'");
    target.awayContainer = Utils.findRequiredView(source, R.id.away_container, "field 'awayContainer'");
  }

  @Override
  public void unbind() {
    ArticleTeamListRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind hits the check above and throws.
    this.target = null;

    target.homeFirstName = null;
    target.homeLastName = null;
    target.awayFirstName = null;
    target.awayLastName = null;
    target.centerText = null;
    target.homeContainer = null;
    target.awayContainer = null;
  }
}
