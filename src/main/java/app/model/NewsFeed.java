/*
 * Two shared feed constants that differ only in the parameter key, clubId or topicName, handed to
 * FeedType.
 */
package app.model;

public final class NewsFeed extends FeedType {

    public static final NewsFeed clubNews = new NewsFeed("ClubNews", "clubId");

    public static final NewsFeed topicNews = new NewsFeed("TopicNews", "topicName");

    public NewsFeed(String name, String paramName) {
        super(name, paramName);
    }
}
