// Stand-in for the app's backend (stubs/): an account.
package backend;

import java.util.UUID;

public final class User {
    public final String id;
    public final String guid = UUID.randomUUID().toString();
    public String email, handle, password, avatarName;
    public boolean needsPasswordReset, showSurveyOnboarding;

    public User(String id) {
        this.id = id;
    }

    /** The support chat's channel, on which PremiumChat publishes. */
    public String supportChannel() {
        return "support." + guid;
    }

    public int number() {
        return Integer.parseInt(id);
    }
}
