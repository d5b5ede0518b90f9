/*
 * Login result kinds, each holding its lowercase string form in value.
 */
package login;

public enum LoginOutcome {
    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error");
    
    public final String value;

    private LoginOutcome(String str) {
        this.value = str;
    }
}
