/*
 * Lists the steps of the subscription flow, each with fixed flags for whether going back and
 * skipping are allowed; fromString maps a name back to its step.
 */
package com.belravel.nrl.live.subscription;

public enum SubscriptionState
{
    LANDING(false),
    VERIFY_SYMETIA(true),
    SYMETIA_VERIFIED(false),
    SYMETIA_VERIFIED_AUTO_ENROLL(false),
    /**
     * Only DETAIL and AUTO_ENROLL set the skip flag explicitly, and AUTO_ENROLL is the only step
     * where skipping is off.
     */
    DETAIL(false, true),
    AUTO_ENROLL(false, false),
    VOUCHER(false),
    NRL_LOGIN_LINK(true),
    NRL_SIGN_UP_LINK(true),
    NRL_LOGIN_VOUCHER(true),
    NRL_SIGN_UP_VOUCHER(true),
    NRL_LOGIN_PURCHASE(true),
    NRL_SIGN_UP_PURCHASE(true),
    NRL_BENEFITS_LINK(true),
    NRL_BENEFITS_PURCHASE(true),
    NRL_BENEFITS_SKIP(true),
    NRL_BENEFITS_VOUCHER(true),
    PURCHASE_CONGRATS(false),
    PURCHASE(true);

    private final boolean mSupportsBackButton;
    private final boolean mSupportsSkipButton;

    // Skip button is supported unless stated otherwise
    SubscriptionState(boolean supportsBackButton)
    {
        this(supportsBackButton, true);
    }
    SubscriptionState(boolean supportsBackButton, boolean supportsSkipButton)
    {
        this.mSupportsBackButton = supportsBackButton;
        this.mSupportsSkipButton = supportsSkipButton;
    }

    public boolean supportsBackButton()
    {
        return mSupportsBackButton;
    }

    public boolean supportsSkipButton()
    {
        return mSupportsSkipButton;
    }

    /**
     * Matches the exact, case-sensitive constant name by a linear scan and returns null for an
     * unknown or null name, where valueOf would throw.
     */
    public static SubscriptionState fromString(String name)
    {
        for (SubscriptionState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }

        return null;
    }
}
