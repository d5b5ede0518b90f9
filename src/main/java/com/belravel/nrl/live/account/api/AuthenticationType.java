/*
 * Maps the authentication types to and from their string names; fromString ignores case and falls
 * back to NONE for null or unknown text, and toString gives the uppercase name.
 */
package com.belravel.nrl.live.account.api;

public enum AuthenticationType {
    BELRAVEL,
    ANONYMOUS,
    NONE,
    NRL;

    public static AuthenticationType fromString(String s) {
        if (s == null)
            return NONE;

        // The text form of NRL is NRLACCOUNT, so fromString("nrlAccount") gives NRL while
        // fromString("NRL") gives NONE; toString(NRL) returns NRLACCOUNT, which keeps the round
        // trip intact.
        if (s.toUpperCase().equals("BELRAVEL"))
            return BELRAVEL;
        else if (s.toUpperCase().equals("ANONYMOUS"))
            return ANONYMOUS;
        else if (s.toUpperCase().equals("NRLACCOUNT"))
            return NRL;
        else
            return NONE;
    }

    public static String toString(AuthenticationType type) {

        switch (type) {
            case BELRAVEL:
                return "BELRAVEL";
            case ANONYMOUS:
                return "ANONYMOUS";

            case NRL:
                return "NRLACCOUNT";

            case NONE:
            default:
                return "NONE";


        }
    }

}
