/*
 * Two shared instances, first and second, which are distinct under the identity equality inherited
 * from Object.
 */
package app.heroes;

public final class LatestEffectKind extends LatestEffect {

    public static final LatestEffectKind first = new LatestEffectKind();
    public static final LatestEffectKind second = new LatestEffectKind();
}
