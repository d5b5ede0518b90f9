/*
 * Gson model of a link reply: a type, its display strings, and an error code that success treats
 * as success when null or empty.
 */
package com.belravel.nrl.live.subscription.http.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionLinkResponse {
	
	@SerializedName("Type")
	public String type;

	@SerializedName("Strings2017")
	public SubscriptionLinkResponseStrings strings;

	@SerializedName("ErrorCode")
	public String errorCode;
	@SerializedName("ErrorMessage")
	public String errorMessage;

	public boolean success(){
		return this.errorCode == null || "".equals(this.errorCode);
	}

}
