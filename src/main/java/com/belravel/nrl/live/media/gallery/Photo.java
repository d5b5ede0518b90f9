/*
 * Holds one gallery photo read from an XML node: id, title, description, share URL, social-share
 * data, and full and thumbnail image URLs. It is Serializable so a whole list of photos can travel
 * in an Intent extra to the full-screen viewer. The XML child names are constants, and most are
 * exposed through static getters so other code can read the same names.
 */
package com.belravel.nrl.live.media.gallery;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.data.SocialShareData;

import java.io.Serializable;

public class Photo implements Serializable {

    /**
     * A fixed value keeps serialized photos readable across builds while the fields stay
     * compatible. Changing it makes existing serialized data unreadable.
     */
    private static final long serialVersionUID = 3808815396702762380L;

    private static final String NODE_ID = "Id";
    private static final String NODE_TITLE = "Title";
    private static final String NODE_DESC = "Description";
    private static final String NODE_SOCIAL_URL = "SocialUrl";
    private static final String NODE_SOCIAL = "Social";
    private static final String NODE_IMG = "ImageUrl";
    private static final String NODE_THUMB = "ThumbUrl";

    private String id;
    private String title;
    private String description;
    private String socialUrl;
    /**
     * This field is not transient, so SocialShareData must itself be Serializable for a Photo to
     * serialize.
     */
    private SocialShareData social;
    private String imageUrl;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public SocialShareData getSocial() {
        return social;
    }

    public void setSocial(SocialShareData social) {
        this.social = social;
    }

    /**
     * Create an instance of Photo from an XML Node
     */
    public Photo(Node node) {
        this.id = node.getTextForChild(NODE_ID);
        this.title = node.getTextForChild(NODE_TITLE);
        this.description = node.getTextForChild(NODE_DESC);
        this.socialUrl = node.getTextForChild(NODE_SOCIAL_URL);

        // Whatever getChildWithName returns, null included, is passed on unchecked, so social is
        // always a new object.
        this.social = new SocialShareData(node.getChildWithName(NODE_SOCIAL));

        this.imageUrl = node.getTextForChild(NODE_IMG);
        this.thumbUrl = node.getTextForChild(NODE_THUMB);
    }

    /**
     * The getters cover every child name except NODE_TITLE.
     */
    public static String getNodeId(){return NODE_ID;}
    public static String getNodeDesc(){return NODE_DESC;}
    public static String getNodeSocialUrl(){return NODE_SOCIAL_URL;}
    public static String getNodeSocial(){return NODE_SOCIAL;}
    public static String getNodeImg(){return NODE_IMG;}
    public static String getNodeThumb(){return NODE_THUMB;}
}
