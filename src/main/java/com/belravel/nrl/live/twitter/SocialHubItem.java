package com.belravel.nrl.live.twitter;

import com.belravel.common.android.util.SocialStreamDateFormatter;

import java.io.Serializable;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable so an item can travel inside a Bundle or Intent; it is also held by
 * TweetPostConfig.
 */
public class SocialHubItem implements Serializable
{
    private static final long serialVersionUID = -2656788985157270929L;

    public static enum ItemType
    {
        TWITTER;

        /**
         * Every string maps to TWITTER, matched or not. A null string throws a
         * NullPointerException from toLowerCase.
         */
        public static ItemType fromString(String s)
        {
            if (s.toLowerCase().equals("twitter"))
            {
                return TWITTER;
            }
            return TWITTER;
        }
    }

    public JSONObject jsonObject;
    // the ItemType of the item
    public ItemType type;
    // the unix timestamp of creation
    public long created;
    // the timestamp for the item, when formatted via SocialStreamDateFormatter
    public String date_formatted;
    // the text of the item
    public String text;
    // the name of the author
    public String name;
    // the id of the item
    public String id;
    // the screen name of the author
    public String screenName;
    // the url of the author's profile picture
    public String imageUrl;

    public int column_id;

    /**
     * "created", "type" and the "twitter" fields are all required: any missing key throws
     * JSONException and no item is built.
     */
    public SocialHubItem(JSONObject object) throws JSONException
    {
        created = object.getLong("created");

        type = ItemType.fromString(object.getString("type"));

        switch (type)
        {
            case TWITTER:
                JSONObject tw = object.getJSONObject("twitter");
                text = tw.getString("text");
                id = tw.getString("id_str");
                JSONObject twUser = tw.getJSONObject("user");
                name = twUser.getString("name");
                screenName = twUser.getString("screen_name");
                imageUrl = twUser.getString("profile_image_url");
                // A formatting failure is logged and leaves date_formatted as "", so the item is
                // still built.
                try
                {
                    date_formatted = SocialStreamDateFormatter.formatTimeOrDate(created);
                } catch (ParseException e)
                {
                    date_formatted = "";
                    e.printStackTrace();
                }
                break;
        }
    }
}
