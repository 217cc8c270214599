/*
 * An immutable alert with a title, body and action text, set through the chaining Builder. The
 * private constructor copies the builder's three fields, so changing the builder after build
 * leaves the alert unchanged. toString prints all three, and a null one shows as "null".
 */
package events;

/** Posted when the version check answers with an alert: the user is sent to the store. */
public final class VersionAlert {
    /**
     * Built from an empty builder, so title, body and action are all null.
     */
    public static final VersionAlert TYPE = builder().build();

    private final String title;
    private final String body;
    private final String action;

    private VersionAlert(Builder builder) {
        title = builder.title;
        body = builder.body;
        action = builder.action;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "VersionAlert(" + title + ", " + body + ", " + action + ")";
    }

    public static final class Builder {
        private String title;
        private String body;
        private String action;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public VersionAlert build() {
            return new VersionAlert(this);
        }
    }
}
