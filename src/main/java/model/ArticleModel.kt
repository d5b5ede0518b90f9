package model

import android.content.Context
import common.SharedService
import config.AppConfig
import content.ContentService
import data.DataSource
import repository.ContentRepository

/** What the article screen's models are built on, put together once per injection of ArticleActivity. */
class ArticleModel(
    val sharedService: SharedService,
    val contentService: ContentService,
    val contentRepository: ContentRepository,
    val dataSource: DataSource,
    val appConfig: AppConfig,
    val context: Context,
)
