/*
 * Social login providers whose toString returns the lowercase value, so concatenation yields
 * "facebook" or "instagram".
 */
package login;

public enum SocialProvider {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String value;

    private SocialProvider(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
