/*
 * Parses one news article from an XML node tree into public fields, with nested Authors and Author
 * types for the byline. All the work happens in the constructor. It copies plain text children,
 * sets the exclusivity flags, builds the optional video and story body items when present, and
 * formats the ISO 8601 timestamp two ways. It then reads related media, the sponsor image and the
 * news categories, and groups Metadata entries by type into key/value maps. The object and its
 * author types are Serializable, so every instance field they hold must be serializable too.
 */
package com.belravel.nrl.live.media.news;

import android.util.Log;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.SocialShareData;
import com.belravel.nrl.live.media.data.StoryBody;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsData implements Serializable{
	private static final String TAG = NewsData.class.getSimpleName();
	/**
	 * Fixed so that serialized copies stay readable after the class changes.
	 */
	private static final long serialVersionUID = -5238252246546280856L;

	public String id;
	public String socialUrl;
	public SocialShareData social;
	public String date;
	public String imageUrl;
	public String sponsorImageUrl;
	public String storyUrl;
	public String headline;
	public String story;
	public String storyHtml;
	public String baseUrl;
	public String category;
	public String timestamp;
	public MediaItem videoItem;
	public StoryBody storyBody;


	/**
	 * Maps a metadata type name (CONVIVA, DOUBLECLICK or GOOGLEANALYTICS) to that type's key/value
	 * pairs.
	 */
	public HashMap<String, HashMap<String,String>> metaData;
	public MediaGroup relatedItems;

	public Authors articleAuthors;

	public String leftLogoUrl;

	public ArrayList<String> newsCategories;
	public String date_formatted;
	public String date_formatted_numeric;

	//flags for the zone the article is exclusive to, for example the pass
	public boolean FLAG_NEEDS_NRL_ACCOUNT = false;
	/**
	 * Both flags start false and are only ever set to true, by the constructor.
	 */
	public boolean FLAG_NEEDS_LIVEPASS = false;

	public static final String GOOGLE_ANALYTICS_METADATA_TAG = "GOOGLEANALYTICS";

	private static final String NODE_ID = "Id";
	private static final String NODE_SOCIAL_URL = "SocialUrl";
	private static final String NODE_SOCIAL = "Social";
	private static final String NODE_DATE = "Date";
	private static final String NODE_IMG = "ImageUrl";
	private static final String NODE_URL = "Url";
	private static final String NODE_HEAD = "Headline";
	private static final String NODE_STORY = "Story";
	private static final String NODE_CATEGORY = "Category";

    public NewsData(Node child)
    {
    	metaData = new HashMap<String, HashMap<String,String>>();

    	// Authors accepts a missing node and yields an empty list.
    	articleAuthors = new Authors(child.getChildWithName("Authors"));

    	// leftLogoUrl stays null when there is no Competition child.
    	if(child.hasChildWithName("Competition")){
    		leftLogoUrl = child.getChildWithName("Competition").getTextForChild("LogoUrl");
		}
    	
    	id = child.getTextForChild(NODE_ID);
    	socialUrl = child.getTextForChild(NODE_SOCIAL_URL);
        social = new SocialShareData(child.getChildWithName(NODE_SOCIAL));
        date = child.getTextForChild(NODE_DATE);
        imageUrl = child.getTextForChild(NODE_IMG);
        storyUrl = child.getTextForChild(NODE_URL);
        headline = child.getTextForChild(NODE_HEAD);
        story = child.getTextForChild(NODE_STORY);
        storyHtml = child.getTextForChild("StoryHtml");
        baseUrl = child.getTextForChild("BaseUrl");
        category = child.getTextForChild(NODE_CATEGORY);

        Node subtree = child.getChildWithName("ExclusiveFlags");
        for(Node childNode : subtree.getChildrenWithName("ExclusiveFlag")){
        	if(childNode.hasText()){
        		// A known flag name switches its field on; any other text is logged and ignored.
        		// Repeating a flag has no further effect.
        		switch(childNode.text){
        			case "NRLAccount":
                        FLAG_NEEDS_NRL_ACCOUNT = true;
                        break;
			        case "LivePass":
                        FLAG_NEEDS_LIVEPASS = true;
                        break;
                    default:
                        Log.e(TAG, "Unknown exclusivity tag found:"+childNode.text);
			        }
		        }
	        }

        // videoItem and storyBody stay null when their child is absent.
        if(child.hasChildWithName("VideoItem")){
            videoItem = new MediaItem(child.getChildWithName("VideoItem"));
        }

		if(child.hasChildWithName("StoryBody")){
			storyBody = new StoryBody(child.getChildWithName("StoryBody"));
		}

		if(storyBody != null){
			Log.d("NATIVE_ARTICLE", "Story Body = [" + storyBody.toString() + "]");
		}

        timestamp = child.getTextForChild("Timestamp");
        // For a valid timestamp both formatted dates are set. On ParseException, date_formatted
        // falls back to the raw Date text and date_formatted_numeric stays null.
        try{
            Date dt = DateFormatter.parseIso8601(timestamp);
            date_formatted = DateFormatter.formatDate(dt, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS_SMALL);
            date_formatted_numeric = DateFormatter.formatDate(dt, DateFormatter.DATE_FORMATTER_NUMERIC_AUS);
        }
        catch(ParseException e){
            date_formatted = date;
        }

        //Links tag: only the related resources are read

		Node Links = child.getChildWithName("Links");
		Node Related = Links.getChildWithName("Related");
		
		relatedItems = new MediaGroup(Related);


		newsCategories = new ArrayList<String>();       

        Node adsNode = child.getChildWithName("Ads");
        // The sponsor image url and the categories come from the Ads node, not from the article
        // root.
        sponsorImageUrl = adsNode.getTextForChild("SponsorImageUrl");
	   	  
        Node node = adsNode.getChildWithName("NewsCategories");
        // Categories are appended in document order, and duplicates are kept.
        for (Node childCat : node.getChildrenWithName("NewsCategory")) {
        	newsCategories.add(childCat.text);
        }

		// Types match case-insensitively, and any other type is skipped. Within one Metadata node
		// a repeated Key keeps its last Value. A later Metadata node of the same type replaces the
		// whole earlier map, so two CONVIVA nodes leave only the second node's pairs.
		for(Node metadata : child.getChildrenWithName("Metadata")){
			String type = metadata.getAttributeWithName("Type");
			if("CONVIVA".equalsIgnoreCase(type)){
				HashMap<String,String> data = new HashMap<>();
				for(Node cTemp : metadata.getChildrenWithName("Data")){
					String key = cTemp.getAttributeWithName("Key");
					String value = cTemp.getAttributeWithName("Value");
					data.put(key, value);
				}
				metaData.put("CONVIVA",data);
			}
			if("DOUBLECLICK".equalsIgnoreCase(type)){
				HashMap<String,String> data = new HashMap<>();
				for(Node cTemp : metadata.getChildrenWithName("Data")){
					String key = cTemp.getAttributeWithName("Key");
					String value = cTemp.getAttributeWithName("Value");
					data.put(key, value);
				}
				metaData.put("DOUBLECLICK",data);
			}
			if(GOOGLE_ANALYTICS_METADATA_TAG.equalsIgnoreCase(type)){
				HashMap<String,String> data = new HashMap<>();
				for(Node cTemp : metadata.getChildrenWithName("Data")){
					String key = cTemp.getAttributeWithName("Key");
					String value = cTemp.getAttributeWithName("Value");
					data.put(key, value);
				}
				metaData.put(GOOGLE_ANALYTICS_METADATA_TAG,data);
			}
		}


    }

	/**
	 * Reports only the NRL account flag; FLAG_NEEDS_LIVEPASS plays no part.
	 */
	public boolean isInsidePass() {
		return FLAG_NEEDS_NRL_ACCOUNT;
	}


    /**
     * Serializable list of Author entries in document order.
     */
    class Authors extends ArrayList<Author> implements Serializable{
        private static final long serialVersionUID = -5238252246546280859L;

        public Authors(Node Authors){
            if(Authors != null){
                for(Node author : Authors.getChildrenWithName("Author")){
                    add(new Author(author));
                }
            }
        }
    }

    class Author implements Serializable{
        private static final long serialVersionUID = -5238252246546280858L;

		private String authorName;
        private String authorJobTitle;
        private String authorPhotoUrl;

		public String getAuthorName() {
			return authorName;
		}

		public String getAuthorJobTitle() {
			return authorJobTitle;
		}

		public String getAuthorPhotoUrl() {
			return authorPhotoUrl;
		}

        /**
         * The name comes from the node's text; the job title and photo url come from its JobTitle
         * and ImageUrl attributes.
         */
        public Author(Node author){
            authorName = author.text;
            authorJobTitle = author.getAttributeWithName("JobTitle");
            authorPhotoUrl = author.getAttributeWithName("ImageUrl");
        }
    }

}
