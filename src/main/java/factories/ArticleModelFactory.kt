package factories

import model.ArticleModel

/** ArticleActivity's factory: every model that it serves shares this one ArticleModel. */
class ArticleModelFactory(val articleModel: ArticleModel)
