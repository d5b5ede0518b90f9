/*
 * Abstract holder whose getHeader yields a LinkEntity and getBody a SponsorEntity.
 */
package app.model;

public abstract class ArticleContent {
    public abstract LinkEntity getHeader();

    public abstract SponsorEntity getBody();
}
