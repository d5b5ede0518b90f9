package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import app.model.MatchTab

/**
 * 深度链接导航器
 *
 * 构造指向目标 Activity 类名的 intent 并启动。
 * 除 openNotificationSettings 外，所有 open* 方法均通过 startIntent 启动 intent，
 * 并根据需要携带 Extra 或 deep link URI。
 */
class DeepLinkNavigator(private val context: Context) {

    /**
     * 构建基础 Intent。使用应用包名设置目标类名，data 置为 null。
     *
     * @param className 目标 Activity 的全限定类名
     */
    fun buildIntent(className: String) = Intent().apply {
        setClassName(context.applicationContext.packageName, className)
        data = null
    }

    /**
     * 打开文章页面，通过 "article_id" Extra 传递文章 id。
     *
     * @param articleId 文章 id
     */
    fun openArticle(articleId: Long) = startIntent(buildIntent(ACTIVITY_ARTICLE).apply {
        // The receiving screen reads the id from the "article_id" extra, not from the URI.
        putExtra("article_id", articleId)
    })

    /**
     * 打开更多页面并跳转到隐藏比分。使用 deep link URI "nrl://hide_scores"。
     */
    fun openHideScores() {
        // The More screen is the same for each entry point. The URI picks which section opens.
        val intent = buildIntent(ACTIVITY_MORE).apply { data = Uri.parse("nrl://hide_scores") }
        startIntent(intent)
    }

    /**
     * 启动主页面；若 context 是 ComponentActivity，则关闭当前 Activity。
     */
    fun returnToMain() {
        // Starts the main screen before finishing, so the new activity is launched from a context
        // that is still live. Non-activity contexts are not finished.
        startIntent(buildIntent(ACTIVITY_MAIN))
        (context as? ComponentActivity)?.finish()
    }

    /**
     * 打开比赛中心页面。使用 deep link URI "nrl://match/{matchId}/{tab}"。
     *
     * @param matchId 比赛 id
     * @param matchTab 要打开的 Tab
     */
    fun openPeltaVio(matchId: Long, matchTab: MatchTab) {
        startIntent(
            buildIntent(ACTIVITY_MATCH_CENTER).apply {
                data = Uri.parse("nrl://match/" + matchId + "/" + matchTab.value)
            },
        )
    }

    /**
     * 打开更多页面(无特定跳转）。
     */
    fun openMore() = startIntent(buildIntent(ACTIVITY_MORE))

    /**
     * 打开系统应用通知设置页面。使用 Intent action ACTION_APP_NOTIFICATION_SETTINGS。
     */
    fun openNotificationSettings() = context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
    )

    /**
     * 打开更多页面的通知页面，可附带 id 与子 id。
     *
     * @param id 可选 id，不为空时追加到 URI
     * @param subId 可选子 id，仅在 id 也不为空时追加到 URI
     */
    fun openNotifications(id: Long? = null, subId: Long? = null) {
        startIntent(
            buildIntent(ACTIVITY_MORE).apply {
                this.data = when {
                    id != null && subId != null -> Uri.parse("nrl://notifications/" + id + "/" + subId)
                    id != null -> Uri.parse("nrl://notifications/" + id)
                    else -> Uri.parse("nrl://notifications")
                }
            },
        )
    }

    /**
     * 打开视频播放页面，通过 "video_id" Extra 传递视频 id。
     *
     * @param videoId 视频 id
     */
    fun openVideo(videoId: Long) = startIntent(
        buildIntent(ACTIVITY_VIDEO_PLAYER).apply {
            // Key must stay "video_id" to match what the player reads.
            putExtra("video_id", videoId)
        },
    )

    /**
     * 启动目标 Intent。设置包名后调用 {@link android.content.Context#startActivity}。
     *
     * @param intent 待启动 Intent
     */
    fun startIntent(intent: Intent) {
        // Every intent from buildIntent goes through here and is limited to this app's package.
        // openNotificationSettings is the only one that skips this, because it targets the system
        // settings screen.
        context.startActivity(intent.setPackage(context.packageName))
    }

    companion object {
        /** 更多页面 Activity 的全限定类名。 */
        private const val ACTIVITY_MORE = "com.pl.nrl.more.MoreActivity"

        /** 视频播放 Activity 的全限定类名。 */
        private const val ACTIVITY_VIDEO_PLAYER = "com.pl.nrl.videos.screens.videoplayer.VideoPlayerActivity"

        /** 比赛中心 Activity 的全限定类名。 */
        private const val ACTIVITY_MATCH_CENTER = "com.pl.nrl.match_center.PeltaVioActivity"

        /** 文章页面 Activity 的全限定类名。 */
        private const val ACTIVITY_ARTICLE = "com.pl.nrl.article.ArticleActivity"

        /** 主页面 Activity 的全限定类名。 */
        private const val ACTIVITY_MAIN = "com.pl.nrl.main.MainActivity"
    }
}
