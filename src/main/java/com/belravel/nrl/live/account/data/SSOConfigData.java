/*
 * Builds a serializable in-memory model of a single sign-on configuration from an XML Node tree.
 * The constructor reads the Config, Accounts, Features, Promos and Workflows children and fills
 * one list and three maps. Each nested class parses its own branch: Workflow builds
 * WorkflowStepConfig, which builds WorkflowButton and FormField; PromoConfig builds AuthButton;
 * SSOFeature builds AuthAccount. The two enums turn attribute text into types and back. The promos
 * and workflows maps are keyed by the enums' canonical strings, while features keep the raw Key
 * text. getAuthAccount and Workflow.getStepConfig return a placeholder built from an empty Node
 * instead of null.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Tokenizer;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.AuthenticationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SSOConfigData implements Serializable
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException, and each nested class carries its own value for the same reason.
     */
    private static final long serialVersionUID = -8619156253019818293L;

    /**
     * Stays false unless the Config node has an SSOv2Disabled child, in which case it holds the
     * inverse of that child's boolean, so SSOv2Disabled false gives true.
     */
    public boolean v2Enabled;

    /**
     * Keyed by each Feature's Key attribute exactly as written, not by the canonical
     * SSOFeatureType string, so a Key of "experience" is found only under "experience".
     */
    public HashMap<String, SSOFeature> features;
    /**
     * Kept in document order, and getAuthAccount returns the first entry whose type matches.
     */
    public ArrayList<AuthAccount> accounts;
    /**
     * Keyed by the canonical feature string when the Key attribute parses to a known
     * SSOFeatureType, and otherwise by the raw Key text.
     */
    public HashMap<String, PromoConfig> promos;
    /**
     * Keyed by WorkflowType.toString, so every workflow with an unrecognised type lands under
     * "UNKNOWN" and only the last of them is kept.
     */
    public HashMap<String, Workflow> workflows;

    public static final String KEY_FORM_FIELD_ACCOUNT_HINT = "account";
    public static final String KEY_FORM_FIELD_PASSWORD_HINT = "password";

    /**
     * KEY_STEP_FORGOT is compared case-sensitively with each step button's Key to set
     * WorkflowStepConfig.hideForgotButton.
     */
    public static final String KEY_STEP_LOGIN = "login";
    public static final String KEY_STEP_FORGOT = "forgot";
    public static final String KEY_STEP_REGISTER = "register";
    public static final String KEY_PASSWORD_STEP = "password";
    public static final String KEY_PIN_STEP = "pin";

    /**
     * WorkflowType.fromString upper-cases its input before comparing it with these values, so each
     * one must stay upper case or it can never match.
     */
    public static final String KEY_WORKFLOW_TYPE_CLEENG = "CLEENG";
    public static final String KEY_WORKFLOW_TYPE_FB = "FACEBOOK";
    public static final String KEY_WORKFLOW_TYPE_TM = "TICKETMASTER";
    public static final String KEY_WORKFLOW_TYPE_FF_REGISTER = "500_FRIENDS_REGISTER";
    public static final String KEY_WORKFLOW_TYPE_FF_LOGIN = "500_FRIENDS_LOGIN";
    public static final String KEY_WORKFLOW_TYPE_TICKETMASTER_REGISTER = "TICKETMASTER_REGISTER";
    public static final String KEY_WORKFLOW_TYPE_YC_LOGIN = "BELRAVEL_LOGIN";
    public static final String KEY_WORKFLOW_TYPE_YC_REGISTER = "BELRAVEL_REGISTER";
    public static final String KEY_WORKFLOW_TYPE_TWITTER = "TWITTER";
    public static final String KEY_WORKFLOW_TYPE_VERITIX = "VERITIX";
    public static final String KEY_WORKFLOW_TYPE_VERITIX2 = "VERITIX2";
    public static final String KEY_WORKFLOW_TYPE_INVISION = "INVISION";
    public static final String KEY_WORKFLOW_TYPE_ONESPORT = "ONESPORT";
    public static final String KEY_WORKFLOW_TYPE_YC_URL = "YC_URL";

    /**
     * SSOFeatureType.fromString compares upper-cased input against these values, so they must also
     * stay upper case to be matched.
     */
    public static final String KEY_EXPERIENCE_FEATURE_CONFIG = "EXPERIENCE";
    public static final String KEY_APPETIZE_FEATURE_CONFIG = "APPETIZE";
    public static final String KEY_SETTINGS_FEATURE_CONFIG = "SETTINGS";
    public static final String KEY_LOYALTY_FEATURE_CONFIG = "LOYALTY";
    public static final String KEY_FF_LOYALTY_FEATURE_CONFIG = "500_FRIENDS";
    public static final String KEY_STH_HUB_FEATURE_CONFIG = "STH_HUB";
    public static final String KEY_TM_MGR_FEATURE_CONFIG = "TM_MGR";
    public static final String KEY_PROMOTIONS_WEB_FEATURE_CONFIG = "PROMOTIONS_WEB";
    public static final String KEY_REFRESH_FEATURE_CONFIG = "REFRESH_TICKET";
    public static final String KEY_PICKS_GATED_VELMENIX_CONFIG = "GATED_VELMENIX_VIDEO";
    public static final String KEY_PICKS_GAME_FEATURE_CONFIG = "PICKS_GAME";
    public static final String KEY_GATED_VELMENIX_VIDEO = "GATED_VELMENIX_VIDEO";

    public static final String KEY_FORTRESS_GB_FEATURE_CONFIG = "FORTRESS_GB";
    public static final String KEY_STH_CARD_FEATURE_CONFIG = "STH_CARD";

    public static final String KEY_VERITIX_FEATURE_CONFIG = "VERITIX";

    public static final String KEY_AR_FEATURE_CONFIG = "AR_FEATURE";

    /**
     * Scans the list in order and compares enum identity. It never returns null: a miss yields a
     * new account parsed from an empty Node. That account is not added to accounts, so each miss
     * creates a separate object.
     */
    public AuthAccount getAuthAccount(AuthenticationType type)
    {
        for (AuthAccount a : accounts)
        {
            if (a.type == type)
            {
                return a;
            }
        }

        return new AuthAccount(new Node());
    }

    /**
     * Creates all four collections first, then reads each section on its own. Within a section, a
     * later element with the same map key replaces the earlier one, because HashMap.put
     * overwrites.
     */
    public SSOConfigData(Node config)
    {
        features = new HashMap<>();
        accounts = new ArrayList<>();
        promos = new HashMap<>();
        workflows = new HashMap<>();

        Node xmlConfig = config.getChildWithName("Config");
        if(xmlConfig.hasChildWithName("SSOv2Disabled"))
        {
            v2Enabled = !xmlConfig.getBooleanChildWithName("SSOv2Disabled");
        }

        Node xmlAccounts = config.getChildWithName("Accounts");
        for(Node node : xmlAccounts.getChildrenWithName("Account"))
        {
            AuthAccount account = new AuthAccount(node);
            this.accounts.add(account);
        }

        Node xmlFeatures = config.getChildWithName("Features");

        for(Node node : xmlFeatures.getChildrenWithName("Feature"))
        {
            SSOFeature feature = new SSOFeature(node);
            this.features.put(feature.typeString, feature);
        }

        Node xmlPromos = config.getChildWithName("Promos");

        for(Node node : xmlPromos.getChildrenWithName("Promo"))
        {
            PromoConfig promo = new PromoConfig(node);
            DLog.v("SSO", "Found promo config in file: " + promo.type);
            // Example: Key "experience" parses to EXPERIENCE and is stored under "EXPERIENCE". Key
            // "GATED_VELMENIX_VIDEO" parses to GATED_VELMENIX and maps back to
            // "GATED_VELMENIX_VIDEO". Key "GLOBAL_TNCS" parses to UNKNOWN because fromString has
            // no case for it, so it is stored under its raw Key.
            String type = SSOFeatureType.toString(promo.type);
            if (promo.type == SSOFeatureType.UNKNOWN) {
                promos.put(promo.key, promo);
            } else {
                promos.put(type, promo);
            }

        }

        Node xmlWorkflows = config.getChildWithName("Workflows");

        for(Node node : xmlWorkflows.getChildrenWithName("Workflow"))
        {
            Workflow workflow = new Workflow(node);
            // Example: a WorkflowType of "500_friends_login" is upper-cased to FF_LOGIN and stored
            // under "500_FRIENDS_LOGIN", so lookups must use the canonical constant rather than
            // the attribute's original casing.
            this.workflows.put(WorkflowType.toString(workflow.type), workflow);
        }
    }

    /**
     * Holds one Button element's attributes, and key also serves as its map key in
     * WorkflowStepConfig.buttons.
     */
    public static class WorkflowButton implements Serializable
    {
        private static final long serialVersionUID = 5596191787042355960L;
        public String key;
        public String label;
        public boolean hidden;
        public String ycUrl;
        public WorkflowButton(Node n)
        {
            this.label = n.getAttributeWithName("Title");
            this.key = n.getAttributeWithName("Key");
            this.hidden = n.getBooleanAttributeWithName("Hidden");
            this.ycUrl = n.getAttributeWithName("YCUrl");
        }
    }

    /**
     * Screen configuration for one step of a Workflow. Because parentWorkflow is an ordinary
     * field, serializing a step also serializes the whole workflow it points to.
     */
    public static class WorkflowStepConfig implements Serializable
    {
        private static final long serialVersionUID = 9178162958432519072L;
        public Workflow parentWorkflow;
        /**
         * Copied from the Hidden attribute of the button keyed "forgot". If several such buttons
         * appear the last one wins, and with none it stays false.
         */
        public boolean hideForgotButton;
        public String title;
        public String pageTitle;
        public String description;
        public String imageUrl;

        public HashMap<String, WorkflowButton> buttons;
        public HashMap<String, FormField> fields;
        /**
         * Values are either Boolean or String, as chosen in the constructor's Data loop, so
         * readers must check the type before casting.
         */
        public HashMap<String, Object> extraData;

        public WorkflowStepConfig(Node node, Workflow parent)
        {
            this.parentWorkflow = parent;
            this.title = node.getTextForChild("Title");
            this.pageTitle = node.getTextForChild("PageTitle");
            this.description = node.getTextForChild("Description");
            this.buttons = new HashMap<>();
            this.fields = new HashMap<>();
            this.extraData = new HashMap<>();
            Node buttonConfig = node.getChildWithName("Buttons");
            for(Node button : buttonConfig.getChildrenWithName("Button"))
            {
                WorkflowButton wb = new WorkflowButton(button);
                if(wb.key.equals(KEY_STEP_FORGOT))
                {
                    hideForgotButton = wb.hidden;
                }
                // Buttons are keyed by their Key attribute, so a duplicate Key replaces the
                // earlier button.
                this.buttons.put(wb.key, wb);
            }
            Node fieldConfig = node.getChildWithName("TextFields");
            // Text fields are likewise keyed by Key, and a later duplicate replaces an earlier
            // one.
            for(Node field : fieldConfig.getChildrenWithName("TextField"))
            {
                FormField fw = new FormField(field);
                this.fields.put(fw.key, fw);
            }
            Node extraConfig = node.getChildWithName("Data");
            for(Node entry : extraConfig.getChildrenWithName("Entry"))
            {
                entry.getAttributeWithName("Key");
                String val = entry.getAttributeWithName("Value");
                // "TRUE"/"FALSE" values are stored as booleans, everything else as text
                if(val.toUpperCase().equals("TRUE") || val.toUpperCase().equals("FALSE"))
                {
                    // The check ignores case, so "True" or "false" becomes a Boolean, while "yes"
                    // or "1" stays the String exactly as written.
                    this.extraData.put(entry.getAttributeWithName("Key"), val.toUpperCase().equals("TRUE"));
                }
                else
                {
                    this.extraData.put(entry.getAttributeWithName("Key"), entry.getAttributeWithName("Value"));
                }
            }
        }
    }

    /**
     * One TextField element: Key becomes its map key, the Description attribute becomes label and
     * Hint becomes hint.
     */
    public static class FormField implements Serializable
    {
        private static final long serialVersionUID = -142349466580011050L;
        public String key;
        public String label;
        public String hint;
        public FormField(Node n)
        {
            this.key = n.getAttributeWithName("Key");
            this.label = n.getAttributeWithName("Description");
            this.hint = n.getAttributeWithName("Hint");
        }
    }

    /**
     * Parsed from one Workflow element. Its step configurations are private and can be reached
     * only through getStepConfig.
     */
    public static class Workflow implements Serializable
    {
        private static final long serialVersionUID = 1297336280602306375L;
        public WorkflowType type;
        public boolean disableYCCredentials;
        public String url;
        /**
         * Keyed by each Configuration element's Key attribute as written.
         */
        private HashMap<String, WorkflowStepConfig> stepConfigs;

        public Workflow(Node node)
        {
            this.type = WorkflowType.fromString(node.getAttributeWithName("WorkflowType"));
            this.disableYCCredentials = node.getBooleanAttributeWithName("DisableBelraVelCredentials");

            this.stepConfigs = new HashMap<>();

            Node stepConfigs = node.getChildWithName("Configurations");
            for(Node config : stepConfigs.getChildrenWithName("Configuration"))
            {
                // Passing this gives each step a back-reference through parentWorkflow, set while
                // the Workflow constructor is still running.
                WorkflowStepConfig stepConfig = new WorkflowStepConfig(config, this);
                this.stepConfigs.put(config.getAttributeWithName("Key"), stepConfig);
            }
        }

        /**
         * A missing key yields a new, empty step config tied to this workflow. It is built on
         * every call and never stored, so changes made to it are lost; the result is never null.
         */
        public WorkflowStepConfig getStepConfig(String key)
        {
            if(this.stepConfigs.containsKey(key))
            {
                return this.stepConfigs.get(key);
            }
            else
            {
                return new WorkflowStepConfig(new Node(), this);
            }
        }
    }

    /**
     * One Promo element. key keeps the raw Key text and type holds its parsed form, and the
     * SSOConfigData constructor uses both to choose the promos map key.
     */
    public static class PromoConfig implements Serializable
    {
        private static final long serialVersionUID = 4757915987890015583L;
        public SSOFeatureType type;
        public String title;
        public String description;
        public String pageTitle;
        public String imageUrl;

        public String mobileBackgroundUrl;
        public String tabletBackgroundUrl;

        /**
         * Kept in document order with duplicates included, unlike the keyed button map of
         * WorkflowStepConfig.
         */
        public ArrayList<AuthButton> buttons;

        String key;

        public PromoConfig(Node n)
        {
            this.type = SSOFeatureType.fromString(n.getAttributeWithName("Key"));
            this.key = n.getAttributeWithName("Key");
            this.title = n.getTextForChild("Title");
            this.description = n.getTextForChild("Description");
            this.pageTitle = n.getTextForChild("PageTitle");
            this.imageUrl = n.getTextForChild("ImageUrl");

            // Use mobile/tablet-specific URLs if present, otherwise fall back to the generic tag.
            if (n.hasChildWithName("BackgroundImageUrlMobile")) {
                this.mobileBackgroundUrl = n.getTextForChild("BackgroundImageUrlMobile");
            }
            else {
                this.mobileBackgroundUrl = n.getTextForChild("BackgroundImageUrl");
            }
            if (n.hasChildWithName("BackgroundImageUrlTablet")) {
                this.tabletBackgroundUrl = n.getTextForChild("BackgroundImageUrlTablet");
            }
            else {
                this.tabletBackgroundUrl = n.getTextForChild("BackgroundImageUrl");
            }

            this.buttons = new ArrayList<>();
            Node buttonConfig = n.getChildWithName("Buttons");
            for(Node button : buttonConfig.getChildrenWithName("Button"))
            {
                AuthButton wb = new AuthButton(button);
                this.buttons.add(wb);
            }
        }
    }

    /**
     * type holds the parsed workflow and typeString keeps the attribute text, so an unrecognised
     * value survives as text even though type is UNKNOWN.
     */
    public static class AuthButton implements Serializable
    {
        private static final long serialVersionUID = -8519290566554415320L;
        public String label;
        public WorkflowType type;
        public String typeString;
        public String ycurl;

        public AuthButton(Node n)
        {
            this.type = WorkflowType.fromString(n.getAttributeWithName("WorkflowType"));
            this.typeString = n.getAttributeWithName("WorkflowType");
            this.label = n.getAttributeWithName("Title");
            this.ycurl = n.getAttributeWithName("YCUrl");
        }
    }

    /**
     * Lists the logins a feature needs. typeString keeps the raw Key text, which is also this
     * feature's key in SSOConfigData.features.
     */
    public static class SSOFeature implements Serializable
    {
        private static final long serialVersionUID = -1876760232327803611L;
        public SSOFeatureType type;
        public String typeString;
        public ArrayList<AuthAccount> optionalAccounts;
        public ArrayList<AuthAccount> requiredAccounts;
        public String velmenixTokenPath;

        public SSOFeature(Node node)
        {
            this.typeString = node.getAttributeWithName("Key");
            this.type = SSOFeatureType.fromString(typeString);

            this.optionalAccounts = new ArrayList<>();
            this.requiredAccounts = new ArrayList<>();

            Node optional = node.getChildWithName("OptionalLogins");

            for(Node login : optional.getChildrenWithName("Login"))
            {
                // Built with the type-only constructor, so these accounts carry no title text and
                // no permissions list.
                this.optionalAccounts.add(new AuthAccount(AuthenticationType.fromString(login.text)));
            }

            Node required = node.getChildWithName("RequiredLogins");

            for(Node login : required.getChildrenWithName("Login"))
            {
                this.requiredAccounts.add(new AuthAccount(AuthenticationType.fromString(login.text)));
            }

            this.velmenixTokenPath = node.getTextForChild("GetVelmenixToken");
        }
    }

    /**
     * ANONYMOUS has no KEY_ constant and is matched by its literal name, while UNKNOWN stands for
     * any text that does not match.
     */
    public enum WorkflowType
    {
        BELRAVEL_LOGIN, BELRAVEL_REGISTER, TICKETMASTER, TICKETMASTER_REGISTER, FACEBOOK, TWITTER, FF_LOGIN, FF_REGISTER, ONESPORT, CLEENG,VERITIX,INVISION,VERITIX2, UNKNOWN, ANONYMOUS, YC_URL;

        /**
         * Matching ignores case, so "facebook" and "Facebook" both give FACEBOOK. The FF values
         * are matched from "500_FRIENDS_LOGIN" and "500_FRIENDS_REGISTER", not from their constant
         * names, so "FF_LOGIN" gives UNKNOWN. Null also gives UNKNOWN.
         */
        public static WorkflowType fromString(String input)
        {
            if(input == null)
            {
                return WorkflowType.UNKNOWN;
            }

            switch(input.toUpperCase())
            {
                case KEY_WORKFLOW_TYPE_YC_LOGIN:
                    return BELRAVEL_LOGIN;
                case KEY_WORKFLOW_TYPE_YC_REGISTER:
                    return BELRAVEL_REGISTER;
                case KEY_WORKFLOW_TYPE_TM:
                    return TICKETMASTER;
                case KEY_WORKFLOW_TYPE_TICKETMASTER_REGISTER:
                    return TICKETMASTER_REGISTER;
                case KEY_WORKFLOW_TYPE_ONESPORT:
                    return ONESPORT;
                case KEY_WORKFLOW_TYPE_CLEENG:
                    return CLEENG;
                case KEY_WORKFLOW_TYPE_FB:
                    return FACEBOOK;
                case KEY_WORKFLOW_TYPE_TWITTER:
                    return TWITTER;
                case KEY_WORKFLOW_TYPE_FF_LOGIN:
                    return FF_LOGIN;
                case KEY_WORKFLOW_TYPE_FF_REGISTER:
                    return FF_REGISTER;
                case KEY_WORKFLOW_TYPE_VERITIX:
                    return VERITIX;
                case KEY_WORKFLOW_TYPE_INVISION:
                    return INVISION;
                case KEY_WORKFLOW_TYPE_VERITIX2:
                    return VERITIX2;
                case KEY_WORKFLOW_TYPE_YC_URL:
                    return YC_URL;
                case "ANONYMOUS":
                    return ANONYMOUS;
                default:
                    return WorkflowType.UNKNOWN;
            }
        }

        /**
         * The exact inverse of fromString for every constant except UNKNOWN, which gives
         * "UNKNOWN"; fromString turns that back into UNKNOWN through its default branch. The input
         * must be non-null, because switching on a null enum throws NullPointerException.
         */
        public static String toString(WorkflowType input)
        {
            switch(input)
            {
                case BELRAVEL_LOGIN:
                    return KEY_WORKFLOW_TYPE_YC_LOGIN;
                case BELRAVEL_REGISTER:
                    return KEY_WORKFLOW_TYPE_YC_REGISTER;
                case TICKETMASTER:
                    return KEY_WORKFLOW_TYPE_TM;
                case TICKETMASTER_REGISTER:
                    return KEY_WORKFLOW_TYPE_TICKETMASTER_REGISTER;
                case ONESPORT:
                    return KEY_WORKFLOW_TYPE_ONESPORT;
                case FACEBOOK:
                    return KEY_WORKFLOW_TYPE_FB;
                case TWITTER:
                    return KEY_WORKFLOW_TYPE_TWITTER;
                case FF_LOGIN:
                    return KEY_WORKFLOW_TYPE_FF_LOGIN;
                case FF_REGISTER:
                    return KEY_WORKFLOW_TYPE_FF_REGISTER;
                case CLEENG:
                    return KEY_WORKFLOW_TYPE_CLEENG;
                case VERITIX:
                    return KEY_WORKFLOW_TYPE_VERITIX;
                case INVISION:
                    return KEY_WORKFLOW_TYPE_INVISION;
                case VERITIX2:
                    return KEY_WORKFLOW_TYPE_VERITIX2;
                case YC_URL:
                    return KEY_WORKFLOW_TYPE_YC_URL;
                case ANONYMOUS:
                    return "ANONYMOUS";
                default:
                    return WorkflowType.UNKNOWN.name();
            }
        }
    }

    public enum SSOFeatureType
    {
        /**
         * GLOBAL_TNCS and FEATURE_RENDER_TMW_LOYALTY have no text form: fromString never returns
         * them, and toString maps them to "UNKNOWN".
         */
        EXPERIENCE, APPETIZE, SETTINGS, LOYALTY, FF_LOYALTY, STH_HUB, TM_MGR, PROMOTIONS_WEB, PICKS_GAME, REFRESH_TICKET, GATED_VELMENIX, GATED_VELMENIX_VIDEO, FORTRESS_GB, STH_CARD, AR_FEATURE, GLOBAL_TNCS, FEATURE_RENDER_TMW_LOYALTY, UNKNOWN;

        /**
         * Matching ignores case, and null gives UNKNOWN. Checks run in order and the first match
         * wins. GATED_VELMENIX and GATED_VELMENIX_VIDEO compare against the same text, so that text
         * yields GATED_VELMENIX.
         */
        public static SSOFeatureType fromString(String input)
        {
            if(input == null)
            {
                return UNKNOWN;
            }

            if(input.toUpperCase().equals(KEY_EXPERIENCE_FEATURE_CONFIG))
            {
                return EXPERIENCE;
            }
            if(input.toUpperCase().equals(KEY_STH_HUB_FEATURE_CONFIG))
            {
                return STH_HUB;
            }
            if(input.toUpperCase().equals(KEY_TM_MGR_FEATURE_CONFIG))
            {
                return TM_MGR;
            }
            if(input.toUpperCase().equals(KEY_APPETIZE_FEATURE_CONFIG))
            {
                return APPETIZE;
            }
            if(input.toUpperCase().equals(KEY_SETTINGS_FEATURE_CONFIG))
            {
                return SETTINGS;
            }
            if(input.toUpperCase().equals(KEY_PROMOTIONS_WEB_FEATURE_CONFIG))
            {
                return PROMOTIONS_WEB;
            }
            if(input.toUpperCase().equals(KEY_LOYALTY_FEATURE_CONFIG))
            {
                return LOYALTY;
            }
            // The text for FF_LOYALTY is "500_FRIENDS", so the string "FF_LOYALTY" itself gives
            // UNKNOWN.
            if(input.toUpperCase().equals(KEY_FF_LOYALTY_FEATURE_CONFIG))
            {
                return FF_LOYALTY;
            }
            if(input.toUpperCase().equals(KEY_REFRESH_FEATURE_CONFIG))
            {
                return REFRESH_TICKET;
            }
            if(input.toUpperCase().equals(KEY_PICKS_GAME_FEATURE_CONFIG))
            {
                return PICKS_GAME;
            }
            if(input.toUpperCase().equals(KEY_PICKS_GATED_VELMENIX_CONFIG))
            {
                return GATED_VELMENIX;
            }
            if(input.toUpperCase().equals(KEY_GATED_VELMENIX_VIDEO))
            {
                return GATED_VELMENIX_VIDEO;
            }
            if(input.toUpperCase().equals(KEY_FORTRESS_GB_FEATURE_CONFIG)) {
                return FORTRESS_GB;
            }
            if(input.toUpperCase().equals(KEY_STH_CARD_FEATURE_CONFIG)) {
                return STH_CARD;
            }
            if(input.toUpperCase().equals(KEY_AR_FEATURE_CONFIG)) {
                return AR_FEATURE;
            }

            return UNKNOWN;
        }

        /**
         * Null and unlisted constants give "UNKNOWN". GATED_VELMENIX and GATED_VELMENIX_VIDEO both
         * give the same key, so promos of either type share one entry in promos.
         */
        public static String toString(SSOFeatureType input)
        {
            if(input == null)
            {
                return UNKNOWN.name();
            }
            switch(input)
            {
                case EXPERIENCE:
                    return KEY_EXPERIENCE_FEATURE_CONFIG;
                case APPETIZE:
                    return KEY_APPETIZE_FEATURE_CONFIG;
                case STH_HUB:
                    return KEY_STH_HUB_FEATURE_CONFIG;
                case TM_MGR:
                    return KEY_TM_MGR_FEATURE_CONFIG;
                case SETTINGS:
                    return KEY_SETTINGS_FEATURE_CONFIG;
                case PROMOTIONS_WEB:
                    return KEY_PROMOTIONS_WEB_FEATURE_CONFIG;
                case LOYALTY:
                    return KEY_LOYALTY_FEATURE_CONFIG;
                case FF_LOYALTY:
                    return KEY_FF_LOYALTY_FEATURE_CONFIG;
                case REFRESH_TICKET:
                    return KEY_REFRESH_FEATURE_CONFIG;
                case PICKS_GAME:
                    return KEY_PICKS_GAME_FEATURE_CONFIG;
                case GATED_VELMENIX_VIDEO:
                case GATED_VELMENIX:
                    return KEY_GATED_VELMENIX_VIDEO;
                case FORTRESS_GB:
                    return KEY_FORTRESS_GB_FEATURE_CONFIG;
                case STH_CARD:
                    return KEY_STH_CARD_FEATURE_CONFIG;
                case AR_FEATURE:
                    return KEY_AR_FEATURE_CONFIG;
                default:
                    return UNKNOWN.name();
            }
        }
    }

    /**
     * Describes one linkable login. The Node constructor fills every field, while the type-only
     * constructor sets just the type.
     */
    public static class AuthAccount implements Serializable
    {
        private static final long serialVersionUID = 4658087261674947857L;
        public ArrayList<String> permissions;

        public AuthenticationType type;
        /**
         * These defaults only matter for the type-only constructor, since the Node constructor
         * overwrites all three.
         */
        public String title = "";
        public String description = "";

        public String buttonLabel = "";
        public String unlinkDialogTitle;
        public String unlinkDialogMessage;

        public AuthAccount(Node node)
        {
            this.type = AuthenticationType.fromString(node.getTextForChild("Type"));
            this.title = node.getTextForChild("Title");
            this.description = node.getTextForChild("Description");
            this.buttonLabel = node.getTextForChild("ButtonTitle");
            this.unlinkDialogTitle = node.getTextForChild("UnlinkAlertTitle");
            this.unlinkDialogMessage = node.getTextForChild("UnlinkAlertMessage");
            // Non-empty Permissions text is passed to Tokenizer.tokenizeString with a comma
            // separator, while empty text gives an empty list without tokenizing.
            String permissions = node.getTextForChild("Permissions");
            if(permissions.length() > 0)
            {
                this.permissions = Tokenizer.tokenizeString(permissions, ",");
            }
            else
            {
                this.permissions = new ArrayList<>();
            }
        }

        /**
         * Sets only type. title, description and buttonLabel keep their empty-string initialisers,
         * while permissions and both unlink dialog fields stay null.
         */
        public AuthAccount(AuthenticationType type)
        {
            this.type = type;
        }
    }
}
