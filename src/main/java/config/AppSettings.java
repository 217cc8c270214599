/*
 * Holds five boolean flags, exposed through getters only. Nothing in the class assigns them, so
 * each reads false, Java's boolean default, unless something outside fills the private fields.
 */
package config;

/**
 * The five feature flags GET settings answers.
 */
public class AppSettings {
    private boolean vwdEnabled;
    private boolean markViewEnabled;
    private boolean loginEnabled;
    private boolean paywallEnabled;
    private boolean interestSuggestionsEnabled;

    public boolean isVwdEnabled() {
        return vwdEnabled;
    }

    public boolean isMarkViewEnabled() {
        return markViewEnabled;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public boolean isPaywallEnabled() {
        return paywallEnabled;
    }

    public boolean isInterestSuggestionsEnabled() {
        return interestSuggestionsEnabled;
    }
}
