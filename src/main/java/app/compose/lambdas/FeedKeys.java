/*
 * Builds a set of composable lambda instances when the class is first initialized. Each one pairs
 * a fixed int key with a lambda read from AppBarIcons or TopBarContent, and each passes false as
 * the third argument. Fifteen are kept in public static fields for other code to read. Six more
 * are built in the static block at the end and are not stored.
 */
package app.compose.lambdas;

import compose.ComposableLambdas;
import composition.LambdaInstance;

/**
 * Abstract and declaring no constructor, so it serves only as a holder of statics; no code here
 * creates an instance.
 */
public abstract class FeedKeys {

    /**
     * Fields initialize in the order written. Each lambdaInstance call reads its AppBarIcons or
     * TopBarContent field at that moment, so reading it first initializes that class if it has not
     * been initialized yet.
     */
    public static final LambdaInstance feedLoadKey = ComposableLambdas.lambdaInstance(-2138789676,
        AppBarIcons.nrlLogo, false);
    public static final LambdaInstance feedRefreshKey = ComposableLambdas.lambdaInstance(1117593046,
        AppBarIcons.symetiaLogo, false);
    public static final LambdaInstance feedErrorKey = ComposableLambdas.lambdaInstance(-1587303934,
        AppBarIcons.moreIcon, false);
    public static final LambdaInstance feedEmptyKey = ComposableLambdas.lambdaInstance(-1907697224,
        AppBarIcons.nrlLogo3, false);
    public static final LambdaInstance feedPageKey = ComposableLambdas.lambdaInstance(1439218106,
        AppBarIcons.symetiaLogo2, false);

    public static final LambdaInstance feedFilterKey = ComposableLambdas.lambdaInstance(1713076198,
        AppBarIcons.browseIcon, false);
    public static final LambdaInstance feedSortKey = ComposableLambdas.lambdaInstance(-596393457,
        AppBarIcons.moreIcon2, false);
    public static final LambdaInstance feedHeaderKey = ComposableLambdas.lambdaInstance(1119320186,
        AppBarIcons.nrlLogo4, false);
    public static final LambdaInstance feedFooterKey = ComposableLambdas.lambdaInstance(-60057127,
        AppBarIcons.backIcon3, false);
    /**
     * feedItemKey, feedBadgeKey and feedIconKey take their lambdas from TopBarContent; every other
     * field here uses AppBarIcons.
     */
    public static final LambdaInstance feedItemKey = ComposableLambdas.lambdaInstance(101548149,
        TopBarContent.navigationTopBarLogo, false);
    public static final LambdaInstance feedCountKey = ComposableLambdas.lambdaInstance(-1333690142,
        AppBarIcons.nrlLogo2, false);
    public static final LambdaInstance feedTitleKey = ComposableLambdas.lambdaInstance(1657258019,
        AppBarIcons.backIcon, false);
    public static final LambdaInstance feedBadgeKey = ComposableLambdas.lambdaInstance(-1723231721,
        TopBarContent.centerAlignedTopAppBarLogo, false);
    public static final LambdaInstance feedIconKey = ComposableLambdas.lambdaInstance(1767522438,
        TopBarContent.emptyActions2, false);
    public static final LambdaInstance feedBannerKey = ComposableLambdas.lambdaInstance(-488925957,
        AppBarIcons.backIcon2, false);

    // these instances are created but not kept in fields
    static {
        // The block runs after every field above it, because static initializers execute in
        // textual order; no two calls in this class share a key number.
        ComposableLambdas.lambdaInstance(449134158, AppBarIcons.iconContent, false);
        ComposableLambdas.lambdaInstance(1431100916, AppBarIcons.footerContent, false);
        ComposableLambdas.lambdaInstance(1720655038, AppBarIcons.buttonsContent, false);
        ComposableLambdas.lambdaInstance(-854936045, AppBarIcons.titledSectionContent, false);
        ComposableLambdas.lambdaInstance(-325280139, AppBarIcons.showTitledSectionContent, false);
        ComposableLambdas.lambdaInstance(-341682360, AppBarIcons.headerContent, false);
    }
}
