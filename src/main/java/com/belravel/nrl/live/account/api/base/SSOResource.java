/*
 * Marker type that bounds what a rest method may return; it declares no members.
 */
package com.belravel.nrl.live.account.api.base;

public interface SSOResource {
}
