/*
 * A set of authentication types; adding the same type twice keeps only one entry.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.nrl.live.account.api.AuthenticationType;

import java.util.HashSet;

@SuppressWarnings("serial")
public class AuthedUserAccounts extends HashSet<AuthenticationType> {
}
