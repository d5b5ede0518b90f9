package app.compose.lambdas;

import compose.ComposableLambdas;
import composition.LambdaInstance;

/**
 * every key is a static final field, so each is built once at class load and the same instance is
 * shared by all callers
 */
public abstract class FeedKeys {

    public static final LambdaInstance feedLoadKey = ComposableLambdas.lambdaInstance(-2138789676,
        AppBarIcons.LeagueLogo, false);
    public static final LambdaInstance feedRefreshKey = ComposableLambdas.lambdaInstance(1117593046,
        AppBarIcons.SymetiaLogo, false);
    public static final LambdaInstance feedErrorKey = ComposableLambdas.lambdaInstance(-1587303934,
        AppBarIcons.MoreIcon, false);
    public static final LambdaInstance feedEmptyKey = ComposableLambdas.lambdaInstance(-1907697224,
        AppBarIcons.LeagueLogoThird, false);
    public static final LambdaInstance feedPageKey = ComposableLambdas.lambdaInstance(1439218106,
        AppBarIcons.SymetiaLogoAlt, false);

    public static final LambdaInstance feedFilterKey = ComposableLambdas.lambdaInstance(1713076198,
        AppBarIcons.BrowseIcon, false);
    public static final LambdaInstance feedSortKey = ComposableLambdas.lambdaInstance(-596393457,
        AppBarIcons.MoreIconAlt, false);
    public static final LambdaInstance feedHeaderKey = ComposableLambdas.lambdaInstance(1119320186,
        AppBarIcons.LeagueLogoFourth, false);
    public static final LambdaInstance feedFooterKey = ComposableLambdas.lambdaInstance(-60057127,
        AppBarIcons.BackIconDefault, false);
    public static final LambdaInstance feedItemKey = ComposableLambdas.lambdaInstance(101548149,
        TopBarContent.NavigationBar, false);
    public static final LambdaInstance feedCountKey = ComposableLambdas.lambdaInstance(-1333690142,
        AppBarIcons.LeagueLogoAlt, false);
    public static final LambdaInstance feedTitleKey = ComposableLambdas.lambdaInstance(1657258019,
        AppBarIcons.BackIcon, false);
    public static final LambdaInstance feedBadgeKey = ComposableLambdas.lambdaInstance(-1723231721,
        TopBarContent.CenteredBar, false);
    public static final LambdaInstance feedIconKey = ComposableLambdas.lambdaInstance(1767522438,
        TopBarContent.DefaultBar, false);
    public static final LambdaInstance feedBannerKey = ComposableLambdas.lambdaInstance(-488925957,
        AppBarIcons.BackIconAlt, false);

    // these instances are created but not kept in fields
    static {
        // Java runs static initialisers in source order, so these calls happen only after every
        // field above is set; moving a field below this block would change that order
        ComposableLambdas.lambdaInstance(449134158, AppBarIcons.FirstAction, false);
        ComposableLambdas.lambdaInstance(1431100916, AppBarIcons.SecondAction, false);
        ComposableLambdas.lambdaInstance(1720655038, AppBarIcons.ThirdAction, false);
        ComposableLambdas.lambdaInstance(-854936045, AppBarIcons.TitleText, false);
        ComposableLambdas.lambdaInstance(-325280139, AppBarIcons.TitleTextAlt, false);
        ComposableLambdas.lambdaInstance(-341682360, AppBarIcons.ActionVariant, false);
    }
}
