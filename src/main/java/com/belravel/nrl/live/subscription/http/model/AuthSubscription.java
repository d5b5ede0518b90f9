/*
 * Gson model of the auth service's subscription reply, plus helpers that derive token and
 * subscription expiry from its string fields. The token expiry is parsed from TokenExpiration as a
 * GMT timestamp and cached in a private field. tokenHasExpired, hasValidSubscription, renewsIn and
 * getRenewalDate all build on that value. A reply counts as an error when ErrorCode is non-empty,
 * and the two-argument constructor builds such a reply locally.
 */
package com.belravel.nrl.live.subscription.http.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AuthSubscription{

	/**
	 * Gson builds instances through the no-arg constructor, so defaults like this one and the
	 * empty strings object below stay in place when the key is absent.
	 */
	@SerializedName("Type")
	public String type = "";
	
	public boolean sessionHasExpired(){
		return false;
	}
	
	public String userAccount;

	@SerializedName("Strings2017")
	public SubscriptionStrings strings = new SubscriptionStrings();

	/**
	 * Cache of the last successful parse or fallback. It is not cleared when tokenExpiration later
	 * fails to parse or becomes empty.
	 */
	private Date tokenExpirationDate;

	@SerializedName("TokenExpiration")
	public String tokenExpiration;

	@SerializedName("UserToken")
	public String userToken;

	public String username;

	@SerializedName("Status")
	public String status;

	@SerializedName("SubscriptionEndTime")
	public String subscriptionEndTimeString;

	@SerializedName("ErrorCode")
	public String errorCode;
	@SerializedName("ErrorMessage")
	public String errorMessage;

	@SerializedName("Product")
	public String product;

	@SerializedName("MsisdnUrl")
	public String msisdnUrl;
	
	public AuthSubscription(){}
	
	public AuthSubscription(String errorCode, String errMsg){
		this.errorCode = errorCode;
		this.errorMessage = errMsg;
	}
	
	/**
	 * Parses tokenExpiration again on each call when it is non-empty, using the pattern without
	 * zone or fraction and reading it as GMT. When nothing has been cached yet and a user token
	 * exists, expiry falls back to one day after now. With an empty tokenExpiration the cached
	 * value, initially null, is returned as is.
	 */
	public Date getTokenExpirationDate(){
		// Attempt to parse date
		final String DateFormat = "yyyy-MM-dd'T'HH:mm:ss";
		if(!TextUtils.isEmpty(tokenExpiration)){
			try {
				SimpleDateFormat format = new SimpleDateFormat(DateFormat);
				format.setTimeZone(TimeZone.getTimeZone("GMT"));
				tokenExpirationDate = format.parse(tokenExpiration);

			} catch (ParseException e) {
				DLog.e("Error parsing expiration token date: "+tokenExpiration,e);
			}
			if(tokenExpirationDate == null){
				// Set 24 hours into the future
				if(this.userToken != null && !"".equals(this.userToken)){
					Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					cal.add(Calendar.DAY_OF_MONTH, 1);
					tokenExpirationDate = cal.getTime();
				}
			}
		}
		return tokenExpirationDate;
	}
	
	/**
	 * SubscriptionEndTime holds epoch milliseconds as a decimal string. Null or empty maps to the
	 * epoch, which counts as ended, and a non-numeric string makes parseLong throw
	 * NumberFormatException.
	 */
	public Date getSubscriptionEndTime(){
		if(!TextUtils.isEmpty(subscriptionEndTimeString)){
			return new Date(Long.parseLong(this.subscriptionEndTimeString));
		}
		else{
			return new Date(0);
		}
	}
	
	/**
	 * Returns true when no expiry can be determined, or once now is past it. The comparison is
	 * strict, so the exact expiry instant still counts as valid.
	 */
	public boolean tokenHasExpired(){
		if(getTokenExpirationDate() == null) {
			return true;
		}

		Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		Calendar expirationCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		expirationCal.setTime(getTokenExpirationDate());
		if(currentCal.after(expirationCal)){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true when the token expiry is unknown; otherwise it returns true once now is past
	 * the subscription end time.
	 */
	public boolean subscriptionHasExpired(){
		if(getTokenExpirationDate() == null) {
			return true;
		}

		Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		Calendar subCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		subCal.setTime(getSubscriptionEndTime());
		if(currentCal.after(subCal)){
			return true;
		}
		return false;
	}
	
	/**
	 * Requires a non-empty user token that has not expired; the status string and the subscription
	 * end time play no part.
	 */
	public boolean hasValidSubscription(){
		if(this.userToken == null || this.userToken.equals("") || this.tokenHasExpired()){
			return false;
		}
		return true;
	}


	/**
	 * Returns "" when there is no expiry and "Expired" once it has passed. Otherwise it returns
	 * whole days left, truncated: 36 hours left gives "1 days".
	 */
	public String renewsIn(){
		if(getTokenExpirationDate() == null) {
			return "";
		}

		if(tokenHasExpired()){
			return "Expired";
		}

		// Get time until next expiration
		Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		Calendar expirationCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		expirationCal.setTime(getTokenExpirationDate());

		long timeUntilExpiration = expirationCal.getTimeInMillis() - currentCal.getTimeInMillis();

		return formatDuration(timeUntilExpiration);
	}

	/**
	 * Checks tokenExpiration for null, not for empty. An empty string passes this check, and
	 * tokenHasExpired then gives "Expired" unless a date was cached earlier.
	 */
	public String getRenewalDate(){
		if(this.tokenExpiration == null){
			return "";
		}

		if(tokenHasExpired()){
			return "Expired";
		}

		try{
			return DateFormatter.formatDate(getTokenExpirationDate(), DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS );
		}
		catch (ParseException pe){
			return renewsIn();
		}
	}

	private String formatDuration(long delta) {
		long days = TimeUnit.MILLISECONDS.toDays(delta);
		return String.valueOf(days) + " days";
	}

	public boolean hasToken() {
		return this.userToken != null && !this.userToken.equals("");
	}

	/**
	 * For example, the two-argument constructor with code "E1" gives false, while a null or ""
	 * code gives true.
	 */
	public boolean success(){
		return this.errorCode == null || "".equals(this.errorCode);
	}
}
