/*
 * Enumerates the account API operations; several request methods in this package record one in
 * mRequestType when constructed.
 */
package com.belravel.nrl.live.account.api;

public enum AccountRequestType {
    REGISTER,
    AVAILABLE,
    AUTHENTICATE,
    LINK_ACCOUNT,
    UNLINK_ACCOUNT,
    VALIDATE,
    VERIFY,
    GET_COMBINED_PROFILE,
    GET_PROFILE_SEGMENT,
    UPDATE_PROFILE_SEGMENT,
    PW_RESET_BEGIN,
    PW_RESET_VALIDATE,
    PW_RESET_END,
    GET_ACCOUNT_LINKAGES,
    GET_SEAT_INFO;
}
