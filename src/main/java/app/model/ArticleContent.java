package app.model;

/**
 * Subclasses supply both parts: a Link header and a SponsorEntity body.
 */
public abstract class ArticleContent {
    public abstract Link getHeader();

    public abstract SponsorEntity getBody();
}
