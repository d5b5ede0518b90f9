/*
 * Holds fixed credential strings for the client, MIS and Twitter integrations, returned by
 * instance getters, with separate test variants for the MIS id and secret.
 */
package com.belravel.nrl.live.util;

public class Constants {

	public String getMVP2ClientId() { return "YOUR_MVP2_CLIENT_ID"; }
	public String getMVP2ClientSecret() { return "YOUR_MVP2_CLIENT_SECRET"; }

	public String getMisId() {return "YOUR_MIS_ID";}
	public String getMisIdTest() {return "YOUR_MIS_ID_TEST";}
	public String getMisSec() {return "YOUR_MIS_SECRET";}
	public String getMisSecTest() {return "YOUR_MIS_SECRET_TEST";}
	
	public String getTwitterKey() { return "YOUR_TWITTER_KEY"; }
	public String getTwitterSecret() { return "YOUR_TWITTER_SECRET"; }

}
