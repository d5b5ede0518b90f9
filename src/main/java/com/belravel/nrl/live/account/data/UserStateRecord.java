/*
 * Records, for each SSO feature, whether the user has seen and accepted its terms and conditions,
 * alongside two standalone flags; updateTnCs writes the entries that the two query methods read.
 */
package com.belravel.nrl.live.account.data;

import java.io.Serializable;
import java.util.HashMap;

public class UserStateRecord implements Serializable
{
    public UserStateRecord()
    {
        this.termsAndConditionsMap = new HashMap<>();
    }

    public HashMap<SSOConfigData.SSOFeatureType, TermsState> termsAndConditionsMap = new HashMap<>();

    public boolean hasSeenTM;
    public boolean hasLinkedTM;

    /**
     * Replaces any earlier state for the feature rather than merging it, so a call with blnSeen
     * true and blnAccepted false clears an earlier acceptance.
     */
    public void updateTnCs(SSOConfigData.SSOFeatureType feature, boolean blnSeen, boolean blnAccepted)
    {
        this.termsAndConditionsMap.put(feature, new TermsState(blnSeen, blnAccepted));
    }

    /**
     * A feature with no entry counts as not accepted, and hasSeenTnCs treats a missing entry as
     * not seen in the same way.
     */
    public boolean hasAcceptedTnCs(SSOConfigData.SSOFeatureType feature)
    {
        TermsState st = this.termsAndConditionsMap.get(feature);
        return (st != null && st.hasAccepted);
    }

    public boolean hasSeenTnCs(SSOConfigData.SSOFeatureType feature)
    {
        TermsState st = this.termsAndConditionsMap.get(feature);
        return (st != null && st.hasSeen);
    }

    public static class TermsState implements Serializable
    {
        public boolean hasAccepted;
        public boolean hasSeen;

        /**
         * The argument order is seen then accepted, the reverse of the field declarations.
         */
        public TermsState(boolean blnSeen, boolean blnAccept)
        {
            this.hasAccepted = blnAccept;
            this.hasSeen = blnSeen;
        }
    }
}
