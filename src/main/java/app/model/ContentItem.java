package app.model;

/**
 * Final and adds nothing; all behaviour comes from BaseContentItem and Renderable.
 */
public final class ContentItem extends BaseContentItem {
}
