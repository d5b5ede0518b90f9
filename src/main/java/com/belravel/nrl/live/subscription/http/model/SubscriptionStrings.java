/*
 * Gson model of the display strings attached to a subscription reply, keyed by SerializedName.
 * AuthSubscription starts with an empty instance as its default. Strings missing from the JSON
 * stay null, and both show flags read false unless the reply sets them.
 */
package com.belravel.nrl.live.subscription.http.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionStrings {

	@SerializedName("SubscriptionName")
	public String subscriptionName;

	@SerializedName("SubscriptionPeriod")
	public String subscriptionPeriod;

	@SerializedName("SubscriptionType")
	public String subscriptionType;

	@SerializedName("SubscriptionTypeHelp")
	public String subscriptionTypeHelp;

	@SerializedName("SubscriptionTypeTooltip")
	public String subscriptionTypeTooltip;

	@SerializedName("SubscriptionPass")
	public String subscriptionPass;

	@SerializedName("SubscriptionPassHelp")
	public String subscriptionPassHelp;

	@SerializedName("SubscriptionPassTooltip")
	public String subscriptionPassTooltip;

	@SerializedName("SubscriptionStatusHelp")
	public String subscriptionStatusHelp;

	@SerializedName("RenewalHelp")
	public String renewalHelp;

	@SerializedName("UsernameHelp")
	public String usernameHelp;

	@SerializedName("CopyBody")
	public String copyBody;

	@SerializedName("ManageCancelLink")
	public String manageCancelLink;

	/**
	 * Independent of the four link-button strings that follow; those stay null when the reply
	 * omits them, even if this flag is true.
	 */
	@SerializedName("ShowLinkButton")
	public boolean showLinkButton;

	@SerializedName("LinkButtonTitle")
	public String linkButtonTitle;

	@SerializedName("LinkButtonText")
	public String linkButtonText;

	@SerializedName("LinkButtonType")
	public String linkButtonType;

	@SerializedName("LinkButtonSubtext")
	public String linkButtonSubtext;

	@SerializedName("ShowLogoutButton")
	public boolean showLogoutButton;
}
