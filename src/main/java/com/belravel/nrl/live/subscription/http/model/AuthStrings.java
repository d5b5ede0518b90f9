/*
 * Gson model for a block of display strings from the auth service, each field filled from its
 * SerializedName key. Fields missing from the JSON stay null.
 */
package com.belravel.nrl.live.subscription.http.model;

import com.google.gson.annotations.SerializedName;

public class AuthStrings {
	/**
	 * Simple class name, available as a log tag.
	 */
	public static final String TAG = AuthStrings.class.getSimpleName();

	@SerializedName("SubscriptionName")
	public String subscriptionName;

	@SerializedName("SubscriptionPeriod")
	public String subscriptionPeriod;

	@SerializedName("SubscriptionType") // UI type not to be confused with AuthSubscriber "type"
	public String subscriptionType;

	@SerializedName("SubscriptionTypeHelp")
	public String subscriptionTypeHelp;

	@SerializedName("SubscriptionPassHelp")
	public String subscriptionPassHelp;

	@SerializedName("SubscriptionStatusHelp")
	public String subscriptionStatusHelp;

	@SerializedName("RenewalHelp")
	public String renewalHelp;

	@SerializedName("UsernameHelp")
	public String usernameHelp;

	@SerializedName("CopyBody")
	public String copyBody;


}
