package com.belravel.common.android.onboarding;

import com.belravel.common.android.xml.Node;

/**
 * One onboarding page, read from an Item of the onboarding config. The Action attribute is kept
 * both as written (actionString, which the activity switches on and uses as a fragment tag) and
 * as a PageActionType.
 */
public class OnboardingPage {

    public enum PageActionType {
        PERMISSION,
        LOCATION_PERMISSION,
        AGE,
        SUBSCRIPTION,
        /** An Action attribute that names none of the types above, or no Action at all. */
        UNKNOWN;

        /**
         * Case-insensitive match on the constant name; anything else gives UNKNOWN.
         */
        public static PageActionType fromString(String action) {
            if (action != null) {
                for (PageActionType type : values()) {
                    if (type.name().equalsIgnoreCase(action.trim())) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /** The page id recorded once the page has been viewed. */
    public final String id;
    public final String actionString;
    public final PageActionType action;
    /** The page's position among the config's Items. */
    public final int index;

    private OnboardingPage(String id, String actionString, int index) {
        this.id = id;
        this.actionString = actionString;
        this.action = PageActionType.fromString(actionString);
        this.index = index;
    }

    /**
     * An Item without an Id attribute gets its index as id, so viewed pages can still be told
     * apart. A missing Action gives an empty action string.
     */
    public static OnboardingPage create(Node item, int index) {
        String id = item.getAttributeWithName("Id", String.valueOf(index));
        String action = item.getAttributeWithName("Action", "");
        return new OnboardingPage(id, action, index);
    }
}
