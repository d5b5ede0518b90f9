package com.belravel.common.android.ui.menu;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One item of the server-driven navigation menu, read from an &lt;Item&gt; element:
 * attributes Type, FormFactor and Platform, children Title, AltTitle/AltName, Heading, Url, Icon,
 * WebConfig, AnalyticsMajorResource, AnalyticsMinorResource and Data (free key/value pairs, as
 * child elements or attributes).
 */
public class NavigationMenuEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum EntryType {
        ITEM,
        HEADER,
        DIVIDER,
        IMAGE,
        TEAM_LOGO,
        RADIO,
        FAVORITETEAM,
        PARENT,
        CHILD;

        /**
         * The type named by the Type attribute; an empty or unknown name is a plain item.
         */
        public static EntryType fromString(String s) {
            if (s == null || s.length() == 0) return ITEM;
            try {
                return valueOf(s.trim().toUpperCase());
            } catch (IllegalArgumentException e) {
                return ITEM;
            }
        }
    }

    public static final String FORM_FACTOR_TABLET = "tablet";
    public static final String FORM_FACTOR_MOBILE = "mobile";
    public static final String PLATFORM_ANDROID = "android";

    public String id = "";
    public EntryType type = EntryType.ITEM;
    public String title = "";
    public String alt_name = "";
    public String heading = "";
    public String url = "";
    public String icon_uri = "";
    public String web_config_url = "";
    public String analyticsMajor = "";
    public String analyticsMinor = "";
    public String formFactor = "";
    public String platform = "";
    public HashMap<String, String> data = new HashMap<String, String>();

    public NavigationMenuEntry() {
    }

    public NavigationMenuEntry(Node node, String id) {
        this.id = id;
        this.type = EntryType.fromString(node.getAttributeWithName("Type"));
        this.formFactor = node.getAttributeWithName("FormFactor");
        this.platform = node.getAttributeWithName("Platform");
        this.title = node.getTextForChild("Title");
        if (node.hasChildWithName("AltTitle")) this.alt_name = node.getTextForChild("AltTitle");
        else if (node.hasChildWithName("AltName")) this.alt_name = node.getTextForChild("AltName");
        else this.alt_name = this.title;
        this.heading = node.getTextForChild("Heading");
        this.url = node.getTextForChild("Url");
        this.icon_uri = node.getTextForChild("Icon");
        this.web_config_url = node.getTextForChild("WebConfig");
        this.analyticsMajor = node.getTextForChild("AnalyticsMajorResource");
        this.analyticsMinor = node.getTextForChild("AnalyticsMinorResource");
        Node dataNode = node.getChildWithName("Data");
        if (dataNode != null) {
            data.putAll(dataNode.getAttributes());
            for (Node child : dataNode.getChildren()) {
                data.put(child.getName(), child.getText() == null ? "" : child.getText());
            }
        }
        if (title == null) title = "";
        if (heading == null) heading = "";
        if (url == null) url = "";
        if (icon_uri == null) icon_uri = "";
    }

    /**
     * False when the entry names a form factor (tablet/mobile) or platform other than this app's.
     * Empty values or "all" match every device.
     */
    public static boolean validateFormFactorAndPlatform(NavigationMenuEntry entry) {
        if (entry == null) return false;
        String ff = entry.formFactor == null ? "" : entry.formFactor.trim().toLowerCase();
        if (ff.length() > 0 && !"all".equals(ff)) {
            String mine = BaseConfig.isTabletApp ? FORM_FACTOR_TABLET : FORM_FACTOR_MOBILE;
            if (!ff.contains(mine)) return false;
        }
        String pf = entry.platform == null ? "" : entry.platform.trim().toLowerCase();
        if (pf.length() > 0 && !"all".equals(pf) && !pf.contains(PLATFORM_ANDROID)) return false;
        return true;
    }
}
