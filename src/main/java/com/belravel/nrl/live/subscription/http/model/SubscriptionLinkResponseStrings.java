/*
 * Gson model of the text for a link result page, mostly HTML fragments taken by key. A missing
 * notes flag leaves it false, the boolean default, and missing strings stay null.
 */
package com.belravel.nrl.live.subscription.http.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionLinkResponseStrings {
	
	@SerializedName("LinkResultPageTitleHtml")
	public String linkResultPageTitleHtml;

	@SerializedName("LinkResultPageSubtextHtml")
	public String linkResultPageSubtextHtml;

	@SerializedName("LinkResultPageMoreInfoHtml")
	public String linkResultPageMoreInfoHtml;

	@SerializedName("LinkResultPageNotesEnabled")
	public boolean linkResultPageNotesEnabled;

	@SerializedName("LinkResultPageNotesHtml")
	public String linkResultPageNotesHtml;

}
