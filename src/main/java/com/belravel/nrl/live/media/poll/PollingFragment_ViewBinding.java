/*
 * Connects PollingFragment's view fields to the views in its inflated layout and clears them
 * again. ButterKnife.bind(this, v) in onCreateView runs the constructor, which looks up each id
 * and fails if a view is missing or of the wrong type. unbind nulls the same fields and works only
 * once; a second call throws IllegalStateException.
 */
package com.belravel.nrl.live.media.poll;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetia.nrl.R;

public class PollingFragment_ViewBinding implements Unbinder {
  private PollingFragment target;

  public PollingFragment_ViewBinding(PollingFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised if the lookup fails.
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'pollTitle'", TextView.class);
    target.pollQuestion = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'pollQuestion'", TextView.class);
    target.optionGroup = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionGroup'", RadioGroup.class);
    target.voteButton = Utils.findRequiredViewAsType(source, R.id.btn_vote, "field 'voteButton'", Button.class);
    target.resultsContainer = Utils.findRequiredViewAsType(source, R.id.results_container, "field 'resultsContainer'", LinearLayout.class);
    target.totalVotes = Utils.findRequiredViewAsType(source, R.id.total_votes, "field 'totalVotes'", TextView.class);
  }

  @Override
  public void unbind() {
    PollingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the bindings as released, so a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.pollTitle = null;
    target.pollQuestion = null;
    target.optionGroup = null;
    target.voteButton = null;
    target.resultsContainer = null;
    target.totalVotes = null;
  }
}
