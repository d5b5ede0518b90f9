/*
 * Binds the views of an ArticleFragment from a given source view and later releases them. The
 * constructor looks up each view by its resource id and assigns it straight into the fragment's
 * fields, so those fields are filled as soon as this object is built. unbind then nulls those same
 * fields. A bound instance can be unbound exactly once, after which it holds no fragment.
 */
package com.belravel.nrl.live.media.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caverock.androidsvg.SVGImageView;
import com.symetia.nrl.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It also marks whether the bindings are live, since unbind
   * sets it to null.
   */
  private ArticleFragment target;

  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name is used in the error raised when the id is
    // absent or the view is not of the given class.
    target.topLeftImageView = Utils.findRequiredViewAsType(source, R.id.article_top_left_image, "field 'topLeftImageView'", ImageView.class);
    target.presentedByTextView = Utils.findRequiredViewAsType(source, R.id.presented_by, "field 'presentedByTextView'", TextView.class);
    target.sponsorImageView = Utils.findRequiredViewAsType(source, R.id.sponsor_image, "field 'sponsorImageView'", ImageView.class);
    target.sponsorImageViewSVG = Utils.findRequiredViewAsType(source, R.id.sponsor_image_svg, "field 'sponsorImageViewSVG'", SVGImageView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.news_category, "field 'category'", TextView.class);
    target.author1Name = Utils.findRequiredViewAsType(source, R.id.author_1_name, "field 'author1Name'", TextView.class);
    target.author1Designation = Utils.findRequiredViewAsType(source, R.id.author_1_designation, "field 'author1Designation'", TextView.class);
    target.author1Image = Utils.findRequiredViewAsType(source, R.id.author_1_image, "field 'author1Image'", ImageView.class);
    target.author2Name = Utils.findRequiredViewAsType(source, R.id.author_2_name, "field 'author2Name'", TextView.class);
    target.author2Designation = Utils.findRequiredViewAsType(source, R.id.author_2_designation, "field 'author2Designation'", TextView.class);
    target.author2Image = Utils.findRequiredViewAsType(source, R.id.author_2_image, "field 'author2Image'", ImageView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.authorSeparator = Utils.findRequiredView(source, R.id.separator_2, "field 'authorSeparator'");
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'dateTextView'", TextView.class);
    target.relatedTextView = Utils.findRequiredViewAsType(source, R.id.related_textview, "field 'relatedTextView'", TextView.class);
    target.relatedSlash = Utils.findRequiredViewAsType(source, R.id.related_slash, "field 'relatedSlash'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the fragment object itself lives
    // on.
    target.topLeftImageView = null;
    target.presentedByTextView = null;
    target.sponsorImageView = null;
    target.sponsorImageViewSVG = null;
    target.category = null;
    target.author1Name = null;
    target.author1Designation = null;
    target.author1Image = null;
    target.author2Name = null;
    target.author2Designation = null;
    target.author2Image = null;
    target.authorSeparator = null;
    target.dateTextView = null;
    target.relatedTextView = null;
    target.relatedSlash = null;
  }
}
