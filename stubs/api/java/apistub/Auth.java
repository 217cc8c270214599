// Part of the API stand-in for tests and the start: accounts, logins and tokens, not the real service.
package apistub;

import static apistub.ApiStandIn.API;
import static apistub.ApiStandIn.LOGIN;
import static apistub.ApiStandIn.enc;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.oauth;
import static apistub.ApiStandIn.str;
import static apistub.ApiStandIn.strings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login realm (password and authorization-code grants, refresh, an authorize page standing in
 * for the company identity providers) and the API's account calls. Access tokens are opaque and
 * expire after accessTokenSeconds (data, or the system property apistub.accessTokenSeconds), refresh tokens
 * after refreshTokenSeconds (or apistub.refreshTokenSeconds);
 * the id_token is an unsigned JWT carrying the company-access claims the app reads.
 */
final class Auth {
    private static final class Session {
        final JsonObject user;
        String refresh;
        long refreshExpires;

        Session(JsonObject user) {
            this.user = user;
        }
    }

    private record Token(Session session, long expires) {}

    private record Code(JsonObject user, String redirect, long expires) {}

    private final ApiStandIn s;
    private final JsonObject config;
    final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final int accessSeconds, refreshSeconds;

    Auth(ApiStandIn s) throws IOException {
        this.s = s;
        config = s.config;
        s.load("users.json").getAsJsonArray().forEach(e -> users.add(e.getAsJsonObject()));
        accessSeconds = Integer.getInteger("apistub.accessTokenSeconds", config.get("accessTokenSeconds").getAsInt());
        refreshSeconds = Integer.getInteger("apistub.refreshTokenSeconds", config.get("refreshTokenSeconds").getAsInt());
        s.on("POST", LOGIN + "protocol/openid-connect/token", this::token);
        s.on("GET", LOGIN + "protocol/openid-connect/auth", this::authorize);
        s.on("POST", LOGIN + "protocol/openid-connect/auth", this::authorize);
        s.on("POST", API + "auth/refresh", r -> refresh(r.q("token"), 401));
        s.on("GET", API + "auth/check", this::check);
        s.on("GET", API + "user-info", r -> userInfo(user(r, true)));
        s.on("GET", "/logout", this::logout);
    }

    /**
     * The caller's user. A bearer that is unknown, expired or logged out gets 401 INVALID_TOKEN
     * (a reason the app's authenticator answers with a refresh); no bearer gets 401 NOT_LOGGED_IN
     * when required, else null.
     */
    JsonObject user(ApiStandIn.Req r, boolean required) {
        if (r.bearer != null) {
            Token t = tokens.get(r.bearer);
            if (t == null || t.expires < System.currentTimeMillis()) throw ApiStandIn.fail(401, "Unauthorized", "INVALID_TOKEN", r.path);
            return t.session.user;
        }
        if (required) throw ApiStandIn.fail(401, "Unauthorized", "NOT_LOGGED_IN", r.path);
        return null;
    }

    /** Whether the user holds the role now; company users lose their roles once company access has ended. */
    static boolean has(JsonObject user, String role) {
        return roles(user).contains(role);
    }

    static List<String> roles(JsonObject user) {
        boolean ended = user == null || user.has("idp") && user.get("companyAccessDays").getAsInt() < 0;
        return ended ? List.of() : strings(user, "roles");
    }

    private JsonObject find(String email) {
        return email == null ? null : users.stream().filter(u -> str(u, "email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private JsonObject client(String id) {
        for (JsonElement c : config.getAsJsonArray("clients")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject ssoDomain(String key, String value) {
        for (JsonElement d : config.getAsJsonArray("ssoDomains")) {
            if (value != null && value.equalsIgnoreCase(str(d.getAsJsonObject(), key))) return d.getAsJsonObject();
        }
        return null;
    }

    private String newToken(String kind) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return kind + "-" + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- login realm ----

    private Object token(ApiStandIn.Req r) {
        JsonObject client = client(r.q("client_id"));
        if (client == null || client.has("secret") && !str(client, "secret").equals(r.q("client_secret"))) {
            throw oauth(401, "invalid_client", "Invalid client or client credentials");
        }
        String grant = r.q("grant_type");
        if (grant != null && !List.of("password", "authorization_code", "refresh_token").contains(grant)) {
            throw oauth(400, "unsupported_grant_type", "Unsupported grant_type");
        }
        if (!strings(client, "grants").contains(grant)) throw oauth(400, "unauthorized_client", "Grant not allowed for this client");
        if (grant.equals("refresh_token")) return refresh(r.q("refresh_token"), 400);
        JsonObject user;
        if (grant.equals("password")) {
            user = find(r.q("username"));
            if (user == null || !str(user, "password").equals(r.q("password"))) throw oauth(401, "invalid_grant", "Invalid user credentials");
            if (user.has("idp")) throw oauth(401, "invalid_grant", "Account signs in through its company (single sign-on)");
        } else {
            Code code = codes.remove(String.valueOf(r.q("code")));
            if (code == null || code.expires < System.currentTimeMillis()) throw oauth(400, "invalid_grant", "Code not valid");
            if (!code.redirect.equals(r.q("redirect_uri"))) throw oauth(400, "invalid_grant", "Incorrect redirect_uri");
            user = code.user;
        }
        return issue(new Session(user));
    }

    private JsonObject refresh(String token, int status) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.refreshExpires < System.currentTimeMillis()) throw oauth(status, "invalid_grant", "Token is not active");
        return issue(session);
    }

    /** New access and refresh tokens for the session; the old refresh token stops working. */
    private JsonObject issue(Session session) {
        long now = System.currentTimeMillis();
        String access = newToken("at"), refresh = newToken("rt");
        if (session.refresh != null) sessions.remove(session.refresh);
        session.refresh = refresh;
        session.refreshExpires = now + refreshSeconds * 1000L;
        sessions.put(refresh, session);
        tokens.put(access, new Token(session, now + accessSeconds * 1000L));
        // The scope is fixed and a requested scope is never read, whereas an OpenID Connect
        // provider answers with the scope it granted for the request.
        return obj("access_token", access, "refresh_token", refresh, "id_token", idToken(session.user, now),
                "expires_in", accessSeconds, "refresh_expires_in", refreshSeconds, "token_type", "Bearer", "scope", "openid email");
    }

    /** An unsigned JWT (alg none); company users carry gzExpireDate/idp/companyName, or the old* claims once expired. */
    private String idToken(JsonObject user, long now) {
        // These claims carry no aud or nonce; an OpenID Connect provider puts the client id in aud
        // and returns a nonce that was sent with the authorization request.
        JsonObject claims = obj("iss", s.base + "auth/realms/app", "sub", str(user, "id"), "iat", now / 1000,
                "exp", now / 1000 + accessSeconds, "email", str(user, "email"), "name", str(user, "fullName"));
        String idp = str(user, "idp");
        if (idp != null) {
            int days = user.get("companyAccessDays").getAsInt();
            String date = Instant.ofEpochMilli(now).plusSeconds(days * 86_400L).toString();
            String company = str(ssoDomain("identityProvider", idp), "companyName");
            boolean expired = days < 0;
            claims.addProperty(expired ? "gzExpiredOnDate" : "gzExpireDate", date);
            claims.addProperty(expired ? "oldIdp" : "idp", idp);
            claims.addProperty(expired ? "oldCompanyName" : "companyName", company);
        }
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // An OpenID Connect provider signs its ID tokens; here the signature part after the last
        // dot is left empty.
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /**
     * Stands in for a company identity provider: shows a login form, and on the right e-mail and
     * password of a user of that provider redirects to redirect_uri with a one-time code (in the
     * fragment when response_mode=fragment). The code is only exchanged with the same redirect_uri.
     */
    private Object authorize(ApiStandIn.Req r) {
        String redirect = r.q("redirect_uri"), idp = r.q("kc_idp_hint"), message = "";
        // response_type and scope are never read here, unlike an OAuth 2.0 authorization endpoint,
        // which requires response_type and rejects values it does not support.
        if (client(r.q("client_id")) == null || redirect == null) return Site.page(400, "Ongeldig verzoek", "<p>Onbekende client of geen redirect_uri.</p>");
        if (r.q("username") != null) {
            JsonObject user = find(r.q("username"));
            if (user != null && user.has("idp") && (idp == null || idp.equals(str(user, "idp"))) && str(user, "password").equals(r.q("password"))) {
                String code = newToken("code");
                codes.put(code, new Code(user, redirect, System.currentTimeMillis() + config.get("codeSeconds").getAsInt() * 1000L));
                String sep = "fragment".equals(r.q("response_mode")) ? "#" : redirect.contains("?") ? "&" : "?";
                String state = r.q("state");
                return ApiStandIn.Raw.redirect(redirect + sep + "code=" + enc(code) + (state == null ? "" : "&state=" + enc(state)));
            }
            message = "<p>Onjuist e-mailadres of wachtwoord.</p>";
        }
        StringBuilder form = new StringBuilder(message + "<form method=\"post\">");
        r.params.forEach((k, v) -> {
            if (!k.equals("username") && !k.equals("password")) {
                form.append("<input type=\"hidden\" name=\"").append(Site.esc(k)).append("\" value=\"").append(Site.esc(v)).append("\">");
            }
        });
        form.append("<input name=\"username\" placeholder=\"e-mail\"><input name=\"password\" type=\"password\"><button>Inloggen</button></form>");
        return Site.page(200, "Inloggen" + (idp == null ? "" : " via " + idp), form.toString());
    }

    // ---- API account calls ----

    private Object check(ApiStandIn.Req r) {
        String email = r.q("email");
        if (email == null || !email.contains("@")) throw ApiStandIn.fail(400, "Bad Request", "INVALID_EMAIL", r.path);
        JsonObject domain = ssoDomain("domain", email.substring(email.indexOf('@') + 1));
        if (domain == null) return obj("ssoInfo", null);
        return obj("ssoInfo", obj("identityProvider", str(domain, "identityProvider"), "companyName", str(domain, "companyName"), "message", str(domain, "message")));
    }

    private JsonObject userInfo(JsonObject u) {
        boolean paid = has(u, "SUBSCRIBER") || has(u, "WEEKEND");
        return obj("userId", u.get("id").getAsLong(), "userName", str(u, "fullName"), "fullName", str(u, "fullName"),
                "name", str(u, "fullName"), "email", str(u, "email"), "paidUser", paid, "customerNumber", str(u, "customerNumber"),
                "customerType", str(u, "customerType"), "roles", roles(u),
                "subscriptions", u.get("subscriptions"), "abTests", ApiStandIn.arr(u, "abTests"),
                "isBetaTester", u.has("betaTester") && u.get("betaTester").getAsBoolean(), "isLoggedIn", true, "isDigikrant", has(u, "DIGIKRANT"));
    }

    /** The site's logout: ends the session of the bearer (its access and refresh tokens), if any. */
    private Object logout(ApiStandIn.Req r) {
        Token t = r.bearer == null ? null : tokens.get(r.bearer);
        if (t != null) {
            sessions.remove(t.session.refresh);
            tokens.values().removeIf(x -> x.session == t.session);
        }
        return Site.page(200, "Uitgelogd", "<p>U bent uitgelogd.</p>");
    }
}
