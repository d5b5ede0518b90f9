/*
 * Builds parameter bundles for Facebook app events and hands them to an AppEventsLogger supplied
 * by the caller, flushing after each one. Live pass and ticket purchases go through logPurchase
 * with a fixed amount of 1 in the currency of the device's default locale. Content views go
 * through logEvent with a value of zero. The public string constants are values that callers pass
 * in as event, section, ticket type and source, and the private ones are the custom parameter
 * keys. No state is kept between calls apart from these constants.
 */
package com.belravel.nrl.live.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class FacebookAppEventManager {
    /**
     * Custom parameter keys under which each method stores the caller's values in its Bundle.
     */
    private static final String FB_PARAM_EVENT = "LIVEPASS_EVENT";
    private static final String FB_PARAM_SOURCE = "SECTION";
    private static final String FB_PARAM_TICKET_TYPE = "TICKET_TYPE";
    private static final String FB_PARAM_TICKET_SOURCE = "TICKET_SECTION";
    private static final String FB_PARAM_TICKET_TITLE = "TICKET_NAME";
    private static final String FB_PARAM_SUBSCRIPTION_TYPE = "SUBSCRIPTION_TYPE";

    /**
     * Values meant for the section parameter of the live pass purchase log.
     */
    public static final String SOURCE_MORE_MENU = "More menu";
    public static final String SOURCE_COMPLETED_FREE_PRE = "Completed free-preview";
    public static final String SOURCE_ONBOARDING = "Onboarding";

    /**
     * Values meant for the ticket source parameter. TICKET_SOURCE_MORE_MENU_SYMETIA_THANKS has the
     * same text as SOURCE_MORE_MENU, so the two can be told apart only by the parameter key they
     * are stored under.
     */
    public static final String TICKET_SOURCE_HOME_HERO_PRELIVE = "Pre-live home hero";
    public static final String TICKET_SOURCE_MATCH_CENTER_PRELIVE = "Pre-live Match Centre";
    public static final String TICKET_SOURCE_TEAM_LIST_PRELIVE = "More Team list";
    public static final String TICKET_SOURCE_BOTTOM_NAV_DRAW = "Draw";
    public static final String TICKET_SOURCE_MORE_MENU_SYMETIA_THANKS = "More menu";
    public static final String TICKET_SOURCE_INLINE_MATCH_PREVIEW_ARTICLES = "Articles";

    public static final String TICKET_TYPE_REGULAR = "Buy Tickets";
    public static final String TICKET_TYPE_SYMETIA_THANKS = "Symetia Thanks Tickets";

    private static final String SUBSCRIPTION_TYPE_SYMETIA_CONGRATS = "Symetia Live Pass";

    public static final String EVENT_LIVE_PASS_PURCHASE = "Live Pass";

    /**
     * Resolved once when the class loads, from the device's default locale, so every purchase is
     * reported in that locale's currency.
     */
    private static final Currency CURRENCY = Currency.getInstance(Locale.getDefault());
    /**
     * Every purchase is logged with this nominal amount of 1, because no real price is passed in.
     */
    private final static BigDecimal AMOUNT = BigDecimal.valueOf(1L);
    /**
     * Private and never assigned in this class, so it keeps the default 0.0 and content views are
     * logged with a value of zero.
     */
    private static double AMOUNT_NOT_APPLICABLE;
    private static final double AMOUNT_DOUBLE = 1.0d;

    public static final String VIEW_SOURCE_MATCH_CENTER_LIVE = "live";
    public static final String VIEW_SOURCE_ADHOC_LIVE = "adhoc_live";

    //Live Passed Purchased
    public static void logEVENT_NAME_PURCHASEDEvent(AppEventsLogger logger, String event, String section) {
        // Event and section come from the caller. The subscription type is always the fixed
        // Symetia value.
        Bundle parameters = new Bundle();
        parameters.putString(FB_PARAM_EVENT, event);
        parameters.putString(FB_PARAM_SOURCE, section);
        parameters.putString(FB_PARAM_SUBSCRIPTION_TYPE, SUBSCRIPTION_TYPE_SYMETIA_CONGRATS);
        // logPurchase records the standard purchase event with the fixed amount and currency.
        // flush then sends the queued events straight away instead of leaving them to the SDK's
        // batching.
        logger.logPurchase(AMOUNT, CURRENCY, parameters);
        logger.flush();
    }

    public static void logEVENT_NAME_VIEWED_CONTENTEvent(AppEventsLogger logger, String fb_content_id, String fb_content, String fb_content_type) {
        Bundle parameters = new Bundle();
        // Uses the SDK's standard content parameter keys instead of the custom keys above, so the
        // values land in the standard viewed-content fields.
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, fb_content_type);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, fb_content);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, fb_content_id);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, AMOUNT_NOT_APPLICABLE, parameters);
        logger.flush();
    }

    public static void logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger logger, String ticket_type, String ticket_source, String ticket_name) {
        Bundle parameters = new Bundle();
        parameters.putString(FB_PARAM_TICKET_TYPE, ticket_type);
        parameters.putString(FB_PARAM_TICKET_SOURCE, ticket_source);
        // The ticket name is optional. When it is null the key is left out of the bundle instead
        // of being stored with a null value.
        if (ticket_name != null)
            parameters.putString(FB_PARAM_TICKET_TITLE, ticket_name);
        logger.logPurchase(AMOUNT, CURRENCY, parameters);
        logger.flush();
    }
}
