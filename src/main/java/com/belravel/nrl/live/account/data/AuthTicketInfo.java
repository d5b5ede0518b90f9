package com.belravel.nrl.live.account.data;

import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.AccountUtils;
import com.belravel.nrl.live.account.api.base.SSOResource;

import java.io.Serializable;

public class AuthTicketInfo implements SSOResource, Serializable {
	private static final long	serialVersionUID	= 872208371399372866L;

	public String				ticket;

	public String				expiration_rel_string;

	public long					expiration_rel_millis;

	public long					expiration_rel_secs;

	public String				expiration_abs_string;

	public long					expiration_abs_millis;

	public long					expiration_abs_secs;

	public AuthTicketInfo(final String aTicket, final String anExpiration) {
		// The two-argument form treats the expiration as relative milliseconds.
		this(aTicket, anExpiration, true, true);
	}

	/**
	 * The flags choose which group, relative or absolute, is filled. The other unit is then
	 * derived from it: seconds = millis / 1000, and millis = seconds * 1000. A number that cannot
	 * be parsed becomes 0 instead of throwing. Only the relative branches also fill the absolute
	 * fields. The absolute branches leave the relative string null and its numbers 0.
	 */
	public AuthTicketInfo(final String aTicket, final String anExpiration, final boolean isMillis, final boolean isRelative) {
		this.ticket = aTicket;
		// the ticket itself is a credential and is not written to the log
		DLog.v("YCAuth", "YCAccountManager AuthTicketInfo: ticket: " + (aTicket != null ? "<redacted>" : null) + "\nExpiration: " + anExpiration + "\nmillis: " + isMillis + "\nrelative: " + isRelative);
		// For a null or empty expiration, only the matching string field is set, and every numeric
		// field stays 0.
		if (anExpiration == null || anExpiration.length() == 0) {
			if (isRelative) {
				this.expiration_rel_string = anExpiration;
			} else {
				this.expiration_abs_string = anExpiration;
			}
		} else if (isMillis) {
			if (isRelative) {
				// passed in anExpiration was relative millis
				this.expiration_rel_string = anExpiration;
				// store expiration, relative -- millis and secs
				try {
					this.expiration_rel_millis = Long.parseLong(this.expiration_rel_string);
				} catch (final NumberFormatException nfe) {
					this.expiration_rel_millis = 0;
					nfe.printStackTrace();
				}
				// Integer division truncates: 90500 ms gives 90 s.
				this.expiration_rel_secs = this.expiration_rel_millis / 1000;
				// use AccountUtils to store expiration, absolute -- millis and secs
				this.expiration_abs_string = AccountUtils.absoluteExpiration(this.expiration_rel_string, true);
				try {
					this.expiration_abs_millis = Long.parseLong(this.expiration_abs_string);
				} catch (final NumberFormatException nfe) {
					this.expiration_abs_millis = 0;
					nfe.printStackTrace();
				}
				this.expiration_abs_secs = this.expiration_abs_millis / 1000;
			} else {
				// passed in anExpiration was absolute millis
				this.expiration_abs_string = anExpiration;
				// store expiration, absolute -- millis and secs
				try {
					this.expiration_abs_millis = Long.parseLong(this.expiration_abs_string);
				} catch (final NumberFormatException nfe) {
					this.expiration_abs_millis = 0;
					nfe.printStackTrace();
				}
				this.expiration_abs_secs = this.expiration_abs_millis / 1000;
			} // if/else relative
		} else {
			if (isRelative) {
				// passed in anExpiration was relative seconds
				this.expiration_rel_string = anExpiration;
				// store expiration, relative -- secs and millis
				try {
					this.expiration_rel_secs = Long.parseLong(this.expiration_rel_string);
				} catch (final NumberFormatException nfe) {
					this.expiration_rel_secs = 0;
					nfe.printStackTrace();
				}
				// Multiplying back drops no precision, because the input was already whole
				// seconds.
				this.expiration_rel_millis = this.expiration_rel_secs * 1000;
				// use AccountUtils to store expiration, absolute -- secs and millis
				this.expiration_abs_string = AccountUtils.absoluteExpiration(this.expiration_rel_string, false);
				try {
					this.expiration_abs_secs = Long.parseLong(this.expiration_abs_string);
				} catch (final NumberFormatException nfe) {
					this.expiration_abs_secs = 0;
					nfe.printStackTrace();
				}
				this.expiration_abs_millis = this.expiration_abs_secs * 1000;
			} else {
				// passed in anExpiration was absolute seconds
				this.expiration_abs_string = anExpiration;
				// store expiration, absolute -- secs and millis
				try {
					this.expiration_abs_secs = Long.parseLong(this.expiration_abs_string);
				} catch (final NumberFormatException nfe) {
					this.expiration_abs_secs = 0;
					nfe.printStackTrace();
				}
				this.expiration_abs_millis = this.expiration_abs_secs * 1000;
			} // if/else relative
		} // if/else millis
	}
}
