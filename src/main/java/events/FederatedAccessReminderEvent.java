/*
 * An immutable event that carries the identity provider's name and the company name. The chaining
 * Builder collects both values, and build hands idp and companyName to the private constructor;
 * any value not set stays null.
 */
package events;

/** Posted when the user's access through an identity provider (a company) is about to expire. */
public final class FederatedAccessReminderEvent {
    /**
     * Built from an empty builder, so getIdpName and getCompanyName of this instance both return
     * null.
     */
    public static final FederatedAccessReminderEvent TYPE = builder().build();

    private final String idpName;
    private final String companyName;

    private FederatedAccessReminderEvent(String idpName, String companyName) {
        this.idpName = idpName;
        this.companyName = companyName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getIdpName() {
        return idpName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public static final class Builder {
        private String idp;
        private String companyName;

        public Builder idp(String idp) {
            this.idp = idp;
            return this;
        }

        public Builder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public FederatedAccessReminderEvent build() {
            return new FederatedAccessReminderEvent(idp, companyName);
        }
    }
}
