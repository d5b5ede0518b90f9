package app.article.screen;

/**
 * Hilt's members injector of ArticleActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface ArticleComponent {
}
