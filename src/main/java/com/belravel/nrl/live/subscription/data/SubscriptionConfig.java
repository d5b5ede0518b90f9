/*
 * Reads a parsed XML subscription configuration into plain fields once, in the constructor, and
 * then serves them through getters. The constructor picks the Page child whose id matches the
 * requested page id and turns it into a Page. That Page wraps its HTML fragments in a shared style
 * header and footer so each becomes a full document. Optional sections such as FlashpointConfig,
 * NRLServerAPI and the sports pass settings are read only when present. Otherwise their fields
 * keep Java defaults or the initial values declared here. Both the config and its Page implement
 * Serializable.
 */
package com.belravel.nrl.live.subscription.data;

import android.text.TextUtils;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class SubscriptionConfig implements Serializable {
    /**
     * Stored serialized copies can only be read back by a class declaring this same value, so
     * changing it makes them unreadable.
     */
    private static final long serialVersionUID = 5l;
    /**
     * Stays null when no Page element carries the requested id.
     */
    private Page page;
    /**
     * Each stays null unless its NRLServerAPI or FlashpointConfig section is present in the XML.
     */
    private String serverBaseUrl, clientId, redirectUri, loginEndpoint, signupEndpoint, flashpointUrl, flashpointIconUrl, logoutRedirectUri, tokenEndpoint;
    private boolean enableFlashpointConfig;
    private boolean disableAutoSportsPassOffer;
    /**
     * True only when PromoSportsPassPeriod is present; the period itself is kept in
     * congratsPostPurchasePeriod.
     */
    private boolean showCongratsPostPurchase = false;
    private double congratsPostPurchasePeriod;
    /**
     * Stays 1 when the AutoSportsPassOfferStopGap element is missing.
     */
    private int autoSportsPassOfferStopGap = 1;


    /**
     * Non-static inner class, so each Page keeps a reference to its enclosing SubscriptionConfig,
     * and serializing a Page also serializes that config.
     */
    public class Page implements Serializable {
        private final String id, promoHtml, onBoardingImageUrl, onBoardingSponsorImageUrl, onBoardingButtonUrl, termsHtml, symetiaOnlyString;
        private final String termsHeaderHtml;
        private final String claimHtml;
        /**
         * Opens every wrapped HTML field with a head whose style rules set the body colour, bold
         * undecorated links, and fonts loaded from the app assets. The fragment text follows
         * directly after the closing head tag.
         */
        static final String HTML_START = "<html><head>" +
                "    <style>" +
                "        body {" +
                "            color: #005447;\t\t\t margin: 0px;" +
                "        }" +
                "a:link, a:visited, a:hover, a:active {" +
                "    color: #00874f; \t font-weight: bold;" +
                "\t text-decoration: none;" +
                "}" +
                "@font-face {" +
                "font-family: 'AppFont';  src: url('file:///android_asset/fonts/rl2_regular.otf');" +
                "}" +
                "@font-face {" +
                "font-family: 'AppFontBold';  src: url('file:///android_asset/fonts/RL2-ExtraBold.otf');" +
                "}" +
                "strong {" +
                "font-family: 'AppFontBold' !important;" +
                "}" +
                "body {" +
                "font-family: 'AppFont' !important;" +
                "}" +
                "li {" +
                "font-family: 'AppFont' !important;" +
                "}" +
                "p {" +
                "font-family: 'AppFont' !important;" +
                "}" +
                "</style>" +
                "</head>";

        static final String HTML_END = "</html>";

        /**
         * Only the enclosing constructor creates a Page, and only from the element whose id
         * matched.
         */
        private Page(Node pageNode) {
            id = pageNode.getAttributeWithName("id");
            onBoardingImageUrl = pageNode.getTextForChild("ImageUrl");
            onBoardingSponsorImageUrl = pageNode.getTextForChild("SponsorImageUrl");
            onBoardingButtonUrl = pageNode.getTextForChild("ButtonUrl");

            DLog.v("Onboarding images", onBoardingImageUrl + ", " + onBoardingSponsorImageUrl);
            // The Android-specific promo wins when present, so a page with both PromoHtmlAndroid
            // and PromoHtml yields the Android text wrapped in HTML_START and HTML_END. PromoHtml
            // is read only as the fallback.
            if (pageNode.hasChildWithName("PromoHtmlAndroid")) {
                promoHtml = HTML_START + pageNode.getTextForChild("PromoHtmlAndroid") + HTML_END;
            } else {
                promoHtml = HTML_START + pageNode.getTextForChild("PromoHtml") + HTML_END;
            }

            termsHtml = HTML_START + pageNode.getTextForChild("TermsHtml") + HTML_END;
            termsHeaderHtml = HTML_START + pageNode.getTextForChild("TermsHeaderHtml") + HTML_END;
            // Kept as raw text like the image and button URLs, not wrapped like the HTML fields.
            symetiaOnlyString = pageNode.getTextForChild("SymetiaOnlyString");
            // Reads the element spelled ClaimHTML, unlike the Html suffix used by the other
            // elements.
            claimHtml = HTML_START + pageNode.getTextForChild("ClaimHTML") + HTML_END;
        }

        public String getId() {
            return id;
        }

        public String getPromoHtml() {
            return promoHtml;
        }

        public String getOnBoardingImageUrl() {
            return onBoardingImageUrl;
        }

        public String getSponsorImageUrl() {
            return onBoardingSponsorImageUrl;
        }

        public String getOnBoardingButtonUrl() {
            return onBoardingButtonUrl;
        }

        public String getTermsHtml() {
            return termsHtml;
        }

        public String getTermsHeaderHtml() {
            return termsHeaderHtml;
        }

        public String getSymetiaOnlyString() {
            return symetiaOnlyString;
        }

        public String getClaimHtml() {
            return claimHtml;
        }
    }

    /**
     * pageId must be non-null because equals is called on it. Each section below is checked on its
     * own, so any of them may be absent without affecting the others.
     */
    public SubscriptionConfig(Node subscriptionConfigNode, String pageId) {
        // Scans the Page children in order and stops at the first id match, so a later Page with a
        // duplicate id is ignored.
        for (Node pageNode: subscriptionConfigNode.getChildWithName("Pages").getChildrenWithName("Page")) {
            if (pageId.equals(pageNode.getAttributeWithName("id"))) {
                this.page = new Page(pageNode);
                break;
            }
        }

        // Without this section enableFlashpointConfig stays false and both Flashpoint URLs stay
        // null.
        if (subscriptionConfigNode.hasChildWithName("FlashpointConfig")) {
            Node flashpointNode = subscriptionConfigNode.getChildWithName("FlashpointConfig");
            enableFlashpointConfig = flashpointNode.getBooleanChildWithName("EnableFlashpoint");
            flashpointUrl = flashpointNode.getTextForChild("FlashpointUrl");
            flashpointIconUrl = flashpointNode.getTextForChild("FlashpointIconUrl");
        }

        // A missing element leaves the flag at false.
        if (subscriptionConfigNode.hasChildWithName("DisableAutoSportsPassOffer")) {
            disableAutoSportsPassOffer = subscriptionConfigNode.getBooleanChildWithName("DisableAutoSportsPassOffer");
        }

        if (subscriptionConfigNode.hasChildWithName("AutoSportsPassOfferStopGap")) {
            // The 1 passed here is the same value the field starts with.
            autoSportsPassOfferStopGap = subscriptionConfigNode.getIntChildWithName("AutoSportsPassOfferStopGap", 1);
        }

        if (subscriptionConfigNode.hasChildWithName("NRLServerAPI")) {
            Node apiNode = subscriptionConfigNode.getChildWithName("NRLServerAPI");
            serverBaseUrl = apiNode.getTextForChild("ServerBaseUrl");
            clientId = apiNode.getTextForChild("client_id_android");
            // Prefers the Android client id and falls back to client_id when that text is null or
            // empty. For example, an empty client_id_android with client_id set uses client_id.
            if (TextUtils.isEmpty(clientId)) {
                clientId = apiNode.getTextForChild("client_id");
            }
            redirectUri = apiNode.getTextForChild("redirect_uri");
            logoutRedirectUri = apiNode.getTextForChild("logout_redirect_uri");
            loginEndpoint = apiNode.getTextForChild("LoginAPI");
            signupEndpoint = apiNode.getTextForChild("SignupAPI");
            tokenEndpoint = apiNode.getTextForChild("TokenAPI");
        }

        // Presence alone turns the congratulations flag on. The text must parse as a double, e.g.
        // "7" gives 7.0; non-numeric text makes Double.valueOf throw NumberFormatException out of
        // this constructor.
        if (subscriptionConfigNode.hasChildWithName("PromoSportsPassPeriod")) {
            showCongratsPostPurchase = true;
            congratsPostPurchasePeriod = Double.valueOf(subscriptionConfigNode.getTextForChild("PromoSportsPassPeriod"));
        }
    }

    public int getAutoSportsPassOfferStopGap() {
        return autoSportsPassOfferStopGap;
    }

    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getLoginEndpoint() {
        return loginEndpoint;
    }

    public String getSignupEndpoint() {
        return signupEndpoint;
    }

    public String getTokenEndpoint() {
        return tokenEndpoint;
    }

    public boolean isEnableFlashpointConfig() {
        return enableFlashpointConfig;
    }

    /**
     * Only the Flashpoint values have setters, so they are the only fields callers can change
     * after parsing.
     */
    public void setEnableFlashpointConfig(boolean enableFlashpointConfig) {
        this.enableFlashpointConfig = enableFlashpointConfig;
    }

    public String getFlashpointUrl() {
        return flashpointUrl;
    }

    public void setFlashpointUrl(String flashpointUrl) {
        this.flashpointUrl = flashpointUrl;
    }

    public String getFlashpointIconUrl() {
        return flashpointIconUrl;
    }

    public void setFlashpointIconUrl(String flashpointIconUrl) {
        this.flashpointIconUrl = flashpointIconUrl;
    }

    public boolean getDisableAutoSportsPassOffer() {
        return disableAutoSportsPassOffer;
    }

    public String getLogoutRedirectUri() {
        return logoutRedirectUri;
    }

    public boolean isShowCongratsPostPurchase() {
        return showCongratsPostPurchase;
    }

    public double getCongratsPostPurchasePeriod() {
        return congratsPostPurchasePeriod;
    }


    public Page getPage() {
        return page;
    }

}
