/*
 * Pairs a profile value with its source segment; null arguments replace the empty-string defaults.
 */
package com.belravel.nrl.live.account.data;

import java.io.Serializable;

public class ProfileValue implements Serializable {
	public String	segment	= "";
	public String	value	= "";

	public ProfileValue(final String value, final String segment) {
		this.segment = segment;
		this.value = value;
	}
}
