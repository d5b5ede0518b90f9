/*
 * Parses one story body element into a typed item: attributes give its kind, ad subtype, id,
 * author, title and optional media length, and child elements give its content, link and image
 * link. The two enums map the feed's type strings to constants and fall back to HTML or BANNER for
 * unknown values. A numeric length in seconds is reformatted into a clock-style string, any other
 * length text is kept as given, and a missing length leaves a placeholder.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Locale;

public class StoryItem implements Serializable
{
    private static final String NODE_URL = "Url";
    private static final String NODE_IMAGE_URL = "ImageUrl";
    private static final String NODE_CONTENT = "Content";

    private static final String ATTR_TYPE = "Type";
    private static final String ATTR_SUBTYPE = "SubType";
    private static final String ATTR_ID = "Id";
    private static final String ATTR_AUTOR = "Author";
    private static final String ATTR_TITLE = "Title";
    private static final String ATTR_LENGTH = "Length";

    private static final long serialVersionUID = 1697058911554404007L;

    // a list of types of story body items
    public enum Type
    {
        HTML, IMAGE, VIDEO, TWEET, INSTAGRAM, FACEBOOK, GAME, QUOTE, INLINE_AD, SPONSOR, AUDIO, PODCAST, GALLERY, TEAMLIST, POLL;

        /**
         * Matches the feed's type names case-sensitively; any name not listed gives HTML, and a
         * null argument throws NullPointerException because equals is called on it.
         */
        public static Type fromString(String string)
        {
            if (string.equals("Html"))
                return HTML;
            else if (string.equals("Video"))
                return VIDEO;
            else if (string.equals("Audio"))
                return AUDIO;
            else if (string.equals("Podcast"))
                return PODCAST;
            else if (string.equals("TwitterTweet"))
                return TWEET;
            else if (string.equals("InstagramPost"))
                return INSTAGRAM;
            else if (string.equals("FacebookPost"))
                return FACEBOOK;
            else if (string.equals("Image"))
                return IMAGE;
            else if (string.equals("Game"))
                return GAME;
            else if (string.equals("Quote"))
                return QUOTE;
            else if (string.equals("Ad"))
                return INLINE_AD;
            else if (string.equals("Sponsor"))
                return SPONSOR;
            else if (string.equals("Gallery")) {
                return GALLERY;
            }
            else if(string.equals("TeamList"))
                return TEAMLIST;
            else if(string.equals("Poll"))
                return POLL;
            else
                return HTML;
        }

        /**
         * Gives back the feed name for the eleven types that have a case, matching what fromString
         * accepts; every other type takes the default branch.
         */
        public static String stringValue(Type t)
        {
            switch (t) {
                case HTML:
                    return "Html";
                case VIDEO:
                    return "Video";
                case AUDIO:
                    return "Audio";
                case PODCAST:
                    return "Podcast";
                case TWEET:
                    return "TwitterTweet";
                case INSTAGRAM:
                    return "InstagramPost";
                case IMAGE:
                    return "Image";
                case GAME:
                    return "Game";
                case QUOTE:
                    return "Quote";
                case INLINE_AD:
                    return "Ad";
                case SPONSOR:
                    return "Sponsor";

                default: {
                    return "";
                }
            }
        }
    }

    public enum Subtype
    {
        BANNER, MREC;
        /**
         * Only the exact lowercase strings match; anything else logs a warning and gives BANNER,
         * and null throws NullPointerException.
         */
        public static Subtype fromString(String s)
        {
            if (s.equals("mrec"))
            {
                return MREC;
            }
            else if (s.equals("banner"))
            {
                return BANNER;
            }
            else
            {
                DLog.w("Articles: Unknown ad subtype. Returning BANNER");
                return BANNER;
            }
        }
    }

    public Type type;
    public Subtype subtype;
    public String id;
    public String author;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    /**
     * Stays as this placeholder when the node has no Length attribute.
     */
    public String mediaLength = "--:--";

    // parse from xml node
    public StoryItem(Node node)
    {
        this.type = Type.fromString(node.getAttributeWithName(ATTR_TYPE));
        // Subtype is parsed for every item, whatever its type, so a value other than mrec or
        // banner yields BANNER with a logged warning.
        this.subtype = Subtype.fromString(node.getAttributeWithName(ATTR_SUBTYPE));
        this.id = node.getAttributeWithName(ATTR_ID);
        this.author = node.getAttributeWithName(ATTR_AUTOR);
        this.title = node.getAttributeWithName(ATTR_TITLE);

        this.content = node.getTextForChild(NODE_CONTENT);
        this.url = node.getTextForChild(NODE_URL);
        this.imageUrl = node.getTextForChild(NODE_IMAGE_URL);
        if (node.hasAttributeWithName(ATTR_LENGTH)) {
            mediaLength = node.getAttributeWithName(ATTR_LENGTH);
            try {
                // Parsed as whole seconds; a value such as 12.5 or 1:30 throws, and the raw text
                // stays in place.
                long lengthSeconds = Long.parseLong(mediaLength);
                // The test is strictly greater than an hour, so exactly 3600 falls to the next
                // branch and shows as 60:00.
                if (lengthSeconds > 3600) {
                    int mediaLengthT = (int) lengthSeconds;
                    // For 3725: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 125 % 60 = 5
                    // seconds, giving 01:02:05.
                    long hour = mediaLengthT / 3600;
                    long min = (mediaLengthT % 3600) / 60;
                    long sec = (mediaLengthT % 3600) % 60;

                    // hh:mm:ss
                    mediaLength = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);

                } else if (lengthSeconds >= 60) {
                    // A minute or more: 125 gives "02:05".
                    long min = lengthSeconds / 60;
                    long sec = lengthSeconds % 60;
                    // mm:ss
                    mediaLength = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
                } else if (lengthSeconds > 0) {
                    // 00:ss
                    mediaLength = String.format(Locale.getDefault(), "00:%02d", lengthSeconds);
                }
            } catch (NumberFormatException nfe) {
                // not numeric, keep the raw attribute value
            }
        }
    }
}
