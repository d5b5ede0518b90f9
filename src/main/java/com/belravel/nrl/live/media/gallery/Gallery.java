/*
 * Builds a serializable photo gallery record from a parsed XML node. Scalar fields come from named
 * child elements, each Photo element under Photos becomes a Photo, ExclusiveFlags sets the two
 * access flags, and Metadata elements of three recognised types become key/value maps. All parsing
 * happens once in the constructor. After that the object is read through getters, and the scalar
 * fields and photo list can be replaced through setters. The timestamp is kept both as raw text
 * and as a parsed Date, which is left null when parsing fails.
 */
package com.belravel.nrl.live.media.gallery;

import android.util.Log;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Gallery implements Serializable {
    @SuppressWarnings("UnusedDeclaration")
    private static final long serialVersionUID = -5238252246546280857L;
    private static final String TAG = Gallery.class.getSimpleName();

    private static final String NODE_PHOTO = "Photo";
    private static final String NODE_PHOTOS = "Photos";
    private static final String NODE_ID = "Id";
    private static final String NODE_TITLE = "Title";
    private static final String NODE_DESC = "Description";
    private static final String NODE_TIMESTAMP = "Timestamp";
    private static final String NODE_CATEGORY = "Category";
    private static final String NODE_HEADLINE_IMAGE = "ImageUrl";
    public static final String GOOGLE_ANALYTICS_METADATA_TAG = "GOOGLEANALYTICS";

    private String id;
    private String description;
    private String timestamp;
    private String category;
    private String title;
    private String headlineImageUrl;
    private List<Photo> photos;
    /**
     * Set by the constructor when an ExclusiveFlag element's text is exactly NRLAccount; it is
     * public, so callers read it directly as well as through isInsidePass.
     */
    public boolean FLAG_NEEDS_NRL_ACCOUNT = false;
    /**
     * Set when an ExclusiveFlag's text is exactly LivePass; either flag alone, or both together,
     * mark the gallery as restricted.
     */
    public boolean FLAG_NEEDS_LIVEPASS = false;
    /**
     * Parsed form of timestamp; null when the text is not accepted by the ISO 8601 parser.
     */
    private Date date;
    /**
     * Only assigned when a Competition child exists, so it stays null otherwise.
     */
    private String leftLogoUrl;

    /* Each entry in the hashmap is keyed by the metadata type and holds a map of the
     * "Key" attributes to their "Value" attributes for that type.
     * For eg. Conviva Data
     * {Asset Name:home, Tags:tag1, tag2}
     */
    public HashMap<String, HashMap<String, String>> metaData;

    public Gallery(Node node) {
        metaData = new HashMap<>();
        photos = new ArrayList<>();
        // Competition is optional and checked before use; without it leftLogoUrl stays null.
        if (node.hasChildWithName("Competition")) {
            Node competitionNode = node.getChildWithName("Competition");
            leftLogoUrl = competitionNode.getTextForChild("LogoUrl");
        }
        id = node.getTextForChild(NODE_ID);
        description = node.getTextForChild(NODE_DESC);
        timestamp = node.getTextForChild(NODE_TIMESTAMP);
        // A ParseException leaves date null instead of aborting construction, so consumers must
        // null-check getDate.
        try {
            date = DateFormatter.parseIso8601(timestamp);
        } catch (ParseException ignored) {
            date = null;
        }
        category = node.getTextForChild(NODE_CATEGORY);
        title = node.getTextForChild(NODE_TITLE);
        headlineImageUrl = node.getTextForChild(NODE_HEADLINE_IMAGE);

        // Unlike Competition, Photos and ExclusiveFlags are fetched without a hasChildWithName
        // check. Each Photo element is appended in the order the list returns them.
        for (Node photoNode : node.getChildWithName(NODE_PHOTOS).getChildrenWithName(NODE_PHOTO)) {
            Photo photoObject = new Photo(photoNode);
            photos.add(photoObject);
        }

        List<Node> exclusivityTags = node.getChildWithName("ExclusiveFlags").getChildrenWithName("ExclusiveFlag");
        for(Node n : exclusivityTags){
            // Flags without text are skipped, unknown values are only logged, and a repeated value
            // just sets the same flag again.
            if(n.hasText()){
                switch (n.text){
                    case "NRLAccount":
                        FLAG_NEEDS_NRL_ACCOUNT = true;
                        break;
                    case "LivePass":
                        FLAG_NEEDS_LIVEPASS = true;
                        break;
                    default:
                        Log.e(TAG,"Unknown exclusivity tag found:"+n.text);

                }
            }
        }

        //Metadata
        List<Node> metaDataList = node.getChildrenWithName("Metadata");
        // A Metadata element whose Type matches CONVIVA, DOUBLECLICK or GOOGLEANALYTICS, ignoring
        // case, becomes a map of its Data children's Key to Value attributes; other types are
        // dropped. Maps are stored under the upper-case name, so a second element of the same type
        // replaces the first map. Within one element, a repeated Key keeps its last Value.
        for (Node metaNode : metaDataList) {
            if ("CONVIVA".equalsIgnoreCase(metaNode.getAttributeWithName("Type"))) {
                List<Node> metaChildNodeList = metaNode.getChildrenWithName("Data");
                HashMap<String, String> dataMap = new HashMap<>();
                for (Node metaChildNode : metaChildNodeList) {
                    String key = metaChildNode.getAttributeWithName("Key");
                    String value = metaChildNode.getAttributeWithName("Value");
                    dataMap.put(key, value);
                }
                metaData.put("CONVIVA", dataMap);
            }
            if ("DOUBLECLICK".equalsIgnoreCase(metaNode.getAttributeWithName("Type"))) {
                List<Node> metaChildNodeList = metaNode.getChildrenWithName("Data");
                HashMap<String, String> dataMap = new HashMap<>();
                for (Node metaChildNode : metaChildNodeList) {
                    String key = metaChildNode.getAttributeWithName("Key");
                    String value = metaChildNode.getAttributeWithName("Value");
                    dataMap.put(key, value);
                }
                metaData.put("DOUBLECLICK", dataMap);
            }
            if(GOOGLE_ANALYTICS_METADATA_TAG.equalsIgnoreCase(metaNode.getAttributeWithName("Type"))){
                List<Node> metaChildNodeList = metaNode.getChildrenWithName("Data");
                HashMap<String, String> dataMap = new HashMap<>();
                for (Node metaChildNode : metaChildNodeList) {
                    String key = metaChildNode.getAttributeWithName("Key");
                    String value = metaChildNode.getAttributeWithName("Value");
                    dataMap.put(key, value);
                }
                metaData.put(GOOGLE_ANALYTICS_METADATA_TAG, dataMap);
            }
        }

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public String getHeadlineImageUrl() {
        return headlineImageUrl;
    }

    public void setHeadlineImageUrl(String headlineImageUrl) {
        this.headlineImageUrl = headlineImageUrl;
    }

    /**
     * Reflects only the NRL account flag, so a gallery flagged LivePass alone returns false here.
     */
    public boolean isInsidePass() {
        return FLAG_NEEDS_NRL_ACCOUNT;
    }

    public Date getDate() {
        return date;
    }

    public String getLeftLogoUrl() {
        return leftLogoUrl;
    }
}
