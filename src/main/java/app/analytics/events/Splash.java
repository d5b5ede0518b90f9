/*
 * Screen event whose shared SPLASH instance describes the splash screen by path, name and title.
 */
package app.analytics.events;

public final class Splash extends TrackedScreen {
    /**
     * Mask 4 sets no bit that TrackedScreen tests, so path, name and title all stay as given.
     */
    public static final Splash SPLASH = new Splash("/splash", "splash", "Splash", 4);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Splash;
    }

    @Override
    public int hashCode() {
        return 212648758;
    }

    @Override
    public String toString() {
        return "Splash";
    }

    public Splash(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
