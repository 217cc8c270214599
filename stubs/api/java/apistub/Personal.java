// Part of the API stand-in for tests and the start: what each user keeps (favorites, follows, alerts, my news), not the real service.
package apistub;

import static apistub.ApiStandIn.API;
import static apistub.ApiStandIn.arr;
import static apistub.ApiStandIn.fail;
import static apistub.ApiStandIn.obj;
import static apistub.ApiStandIn.str;
import static apistub.ApiStandIn.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Per-user state, held in memory and read back by the list calls: favorites, follows of topics,
 * authors and rubric tags with their alert type, alert settings, my-news keyword interests and
 * their alerts, newsletters, device tokens, the free-article meter and gifts given. Every call
 * here needs a logged-in user, except where it only adds follow flags to a public answer.
 */
final class Personal {
    static final class State {
        final Set<Long> favorites = new LinkedHashSet<>(), read = new HashSet<>();
        final Map<String, String> follows = new LinkedHashMap<>();
        final Map<String, Boolean> alerts = new LinkedHashMap<>();
        final Map<String, Boolean> interests = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Set<String> devices = new LinkedHashSet<>(), newsletters = new LinkedHashSet<>();
        int gifts;
        boolean renewalRejected, suggestionsAnswered;
        long myNewsSeen, personalSeen, personalBefore;
    }

    private static final List<String> KINDS = List.of("topicId", "authorId", "rubricTagId");
    private final ApiStandIn s;
    private final Content c;
    private final Map<String, State> states = new HashMap<>();

    Personal(ApiStandIn s) {
        this.s = s;
        c = s.content;
        s.on("GET", API + "favorites", r -> obj("items", c.teasers(s.page(reversed(state(r).favorites).stream().map(c.byId::get).toList(), r.page()))));
        s.on("POST", API + "favorites", r -> {
            state(r).favorites.add(articleId(r));
            return null;
        });
        s.on("DELETE", API + "favorites", r -> {
            state(r).favorites.remove(articleId(r));
            return null;
        });
        s.on("POST", API + "(add|delete)-(interest|alert)", this::interest);
        s.on("GET", API + "my-news/interests", r -> interests(state(r)));
        s.on("GET", API + "my-news/predefined-interests", this::predefined);
        s.on("GET", API + "my-news/suggest-interests", this::suggest);
        s.on("GET", API + "my-news", r -> obj("items", c.teasers(s.page(myNews(state(r)), r.page()))));
        s.on("GET", API + "my-news/unread-count", r -> {
            State st = state(r);
            return obj("count", myNews(st).stream().filter(a -> s.time(a) > st.myNewsSeen).count());
        });
        s.on("DELETE", API + "my-news/unread-count", r -> {
            state(r).myNewsSeen = System.currentTimeMillis();
            return null;
        });
        s.on("GET", API + "alert-settings", this::alertSettings);
        s.on("POST", API + "alert-settings/([^/]+)/([^/]+)", this::updateAlertSetting);
        s.on("POST", API + "(register|deregister)-token", this::deviceToken);
        s.on("POST", API + "my-fd/newsletter/(subscribe|unsubscribe)", this::newsletter);
        s.on("POST", API + "confirm-renewal-rejection", r -> {
            state(r).renewalRejected = true;
            return null;
        });
        s.on("GET", API + "article/(\\d+)/tags", this::articleTags);
        s.on("GET", API + "article/(\\d+)/topics", this::articleTopics);
        s.on("GET", API + "personalization/articles", this::personalArticles);
        s.on("GET", API + "personalization/topics/subjects", this::subjects);
        s.on("GET", API + "personalization/topic/(\\d+)", this::topic);
        s.on("PUT", API + "personalization/interests", r -> follow(r, true));
        s.on("DELETE", API + "personalization/interests", r -> follow(r, false));
        s.on("GET", API + "personalization/interest-overview", this::overview);
        s.on("POST", API + "personalization/interest-overview/suggestions", this::acceptSuggestions);
    }

    State state(JsonObject user) {
        return states.computeIfAbsent(str(user, "email"), k -> {
            State st = new State();
            s.config.getAsJsonObject("alertDefaults").entrySet().forEach(e -> st.alerts.put(e.getKey(), e.getValue().getAsBoolean()));
            return st;
        });
    }

    private State state(ApiStandIn.Req r) {
        return state(s.auth.user(r, true));
    }

    /** The user's alert type for a follow, or null when not followed (or no user). */
    String follow(JsonObject user, String kind, long id) {
        return user == null ? null : state(user).follows.get(kind + ":" + id);
    }

    /** Whether alerts are on for a my-news keyword interest; null when the user does not follow it. */
    Boolean interestAlert(JsonObject user, String name) {
        return user == null ? null : state(user).interests.get(name);
    }

    private static <T> List<T> reversed(Set<T> set) {
        List<T> list = new ArrayList<>(set);
        Collections.reverse(list);
        return list;
    }

    private long articleId(ApiStandIn.Req r) {
        String v = r.q("value");
        if (v == null || !v.matches("\\d+") || !c.byId.containsKey(Long.parseLong(v))) throw fail(404, "Not Found", "ARTICLE_NOT_FOUND", r.path);
        return Long.parseLong(v);
    }

    private String value(ApiStandIn.Req r, String name) {
        String v = r.q(name);
        if (v == null || v.isBlank()) throw fail(400, "Bad Request", "MISSING_" + name.toUpperCase(Locale.ROOT), r.path);
        return v.trim();
    }

    // ---- my news ----

    private JsonObject interestJson(Map<String, Boolean> interests, String name, String slug, String type) {
        Boolean alert = interests == null ? null : interests.get(name);
        return obj("id", name, "name", name, "slug", slug != null ? slug : Content.slug(name), "type", type,
                "followed", alert != null, "alertEnabled", Boolean.TRUE.equals(alert));
    }

    private JsonArray interests(State st) {
        JsonArray out = new JsonArray();
        st.interests.keySet().forEach(k -> out.add(interestJson(st.interests, k, null, "SUBJECT")));
        return out;
    }

    private Object interest(ApiStandIn.Req r) {
        State st = state(r);
        String v = value(r, "value");
        boolean add = r.g(1).equals("add");
        if (r.g(2).equals("interest")) {
            if (add) st.interests.putIfAbsent(v, false);
            else st.interests.remove(v);
        } else if (add || st.interests.containsKey(v)) {
            st.interests.put(v, add);
        }
        return null;
    }

    private Object predefined(ApiStandIn.Req r) {
        JsonObject user = s.auth.user(r, false);
        JsonArray out = new JsonArray();
        strings(s.content.catalog, "predefinedInterests").forEach(t -> out.add(obj("title", t, "followed", interestAlert(user, t) != null)));
        return out;
    }

    private Object suggest(ApiStandIn.Req r) {
        State st = state(r);
        String q = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
        Set<String> names = new LinkedHashSet<>(strings(c.catalog, "predefinedInterests"));
        c.tags.values().forEach(t -> names.add(str(t, "value")));
        c.topics.values().forEach(t -> names.add(str(t, "title")));
        return ApiStandIn.GSON.toJsonTree(names.stream().filter(n -> n.toLowerCase(Locale.ROOT).contains(q) && !st.interests.containsKey(n)).limit(10).toList());
    }

    /** Articles whose title, intro or tags mention one of the user's keyword interests. */
    private List<JsonObject> myNews(State st) {
        return c.where(a -> st.interests.keySet().stream().anyMatch(k -> Content.matches(a, k)
                || strings(a, "tags").stream().anyMatch(t -> str(c.tags.get(t), "value").equalsIgnoreCase(k))));
    }

    private Object articleTags(ApiStandIn.Req r) {
        JsonObject a = c.find(r), user = s.auth.user(r, false);
        JsonArray out = new JsonArray();
        strings(a, "tags").forEach(d -> {
            JsonObject t = c.tags.get(d);
            out.add(interestJson(user == null ? null : state(user).interests, str(t, "value"), d, str(t, "category")));
        });
        return out;
    }

    // ---- alerts, devices, newsletters ----

    private Object alertSettings(ApiStandIn.Req r) {
        State st = state(r);
        Map<String, Boolean> al = st.alerts;
        return obj("news", obj("push", al.get("news/push")), "background", obj("push", al.get("background/push")),
                "myNews", obj("push", al.get("myNews/push"), "email", al.get("myNews/email"), "interests", interests(st)));
    }

    private Object updateAlertSetting(ApiStandIn.Req r) {
        State st = state(r);
        String key = r.g(1) + "/" + r.g(2), enabled = r.q("enabled");
        if (!st.alerts.containsKey(key)) throw fail(404, "Not Found", "UNKNOWN_ALERT_SETTING", r.path);
        if (!"true".equals(enabled) && !"false".equals(enabled)) throw fail(400, "Bad Request", "MISSING_ENABLED", r.path);
        st.alerts.put(key, Boolean.parseBoolean(enabled));
        return null;
    }

    private Object deviceToken(ApiStandIn.Req r) {
        String token = value(r, "deviceToken");
        if (r.g(1).equals("register")) state(r).devices.add(token);
        // A token names a device: it is dropped from whoever holds it, also once the session has ended (the app
        // deregisters while it logs out).
        else states.values().forEach(st -> st.devices.remove(token));
        return null;
    }

    private Object newsletter(ApiStandIn.Req r) {
        State st = state(r);
        String id = value(r, "id");
        boolean known = false;
        for (JsonElement n : arr(c.catalog, "newsletters")) known |= id.equals(str(n.getAsJsonObject(), "optInId"));
        if (!known) throw fail(404, "Not Found", "NEWSLETTER_NOT_FOUND", r.path);
        if (r.g(1).equals("subscribe")) st.newsletters.add(id);
        else st.newsletters.remove(id);
        return null;
    }

    // ---- personalization: follows of topics, authors and rubric tags ----

    private Predicate<JsonObject> matcher(String follow) {
        String kind = follow.substring(0, follow.indexOf(':'));
        long id = Long.parseLong(follow.substring(follow.indexOf(':') + 1));
        if (kind.equals("authorId")) return a -> arr(a, "authors").asList().stream().anyMatch(x -> x.getAsLong() == id);
        if (kind.equals("rubricTagId")) return a -> c.tags.values().stream().anyMatch(t -> t.get("id").getAsLong() == id && strings(a, "tags").contains(str(t, "directory")));
        Set<Long> ids = new HashSet<>(List.of(id));
        arr(c.topics.get(id), "topics").forEach(t -> ids.add(t.getAsJsonObject().get("topicId").getAsLong()));
        return a -> arr(a, "topics").asList().stream().anyMatch(t -> ids.contains(t.getAsLong()));
    }

    private boolean exists(String kind, long id) {
        return switch (kind) {
            case "topicId" -> c.topics.containsKey(id);
            case "authorId" -> c.authors.containsKey(id);
            default -> c.tags.values().stream().anyMatch(t -> t.get("id").getAsLong() == id && "SECTION".equals(str(t, "category")));
        };
    }

    /** PUT follows (or changes the alert type of) the one id given; DELETE unfollows it. */
    private Object follow(ApiStandIn.Req r, boolean on) {
        State st = state(r);
        String kind = KINDS.stream().filter(k -> r.q(k) != null).findFirst().orElseThrow(() -> fail(400, "Bad Request", "MISSING_ID", r.path));
        long id = Long.parseLong(r.q(kind));
        if (!exists(kind, id)) throw fail(404, "Not Found", "INTEREST_NOT_FOUND", r.path);
        String type = r.q("alertType") == null ? "NONE" : r.q("alertType");
        if (!List.of("NONE", "INSTANT", "DAILY", "WEEKLY").contains(type)) throw fail(400, "Bad Request", "INVALID_ALERT_TYPE", r.path);
        if (on) st.follows.put(kind + ":" + id, type);
        else st.follows.remove(kind + ":" + id);
        return null;
    }

    private Object personalArticles(ApiStandIn.Req r) {
        State st = state(r);
        if (r.page() == 0) {
            st.personalBefore = st.personalSeen;
            st.personalSeen = System.currentTimeMillis();
        }
        List<JsonObject> list = c.where(a -> st.follows.keySet().stream().anyMatch(f -> matcher(f).test(a)));
        return obj("lastSeen", st.personalBefore == 0 ? null : st.personalBefore, "items", c.teasers(s.page(list, r.page())));
    }

    private JsonObject topicJson(State st, JsonObject t) {
        long id = t.get("topicId").getAsLong();
        String type = st.follows.get("topicId:" + id);
        JsonObject o = obj("topicId", id, "title", str(t, "title"), "followed", type != null, "alertType", type == null ? "NONE" : type);
        if (t.has("topics")) {
            JsonArray children = new JsonArray();
            arr(t, "topics").forEach(x -> children.add(topicJson(st, x.getAsJsonObject())));
            o.add("topics", children);
        }
        return o;
    }

    private Object subjects(ApiStandIn.Req r) {
        State st = state(r);
        JsonArray out = new JsonArray();
        arr(c.catalog, "topicGroups").forEach(g -> {
            JsonArray list = new JsonArray();
            arr(g.getAsJsonObject(), "topics").forEach(t -> list.add(topicJson(st, t.getAsJsonObject())));
            out.add(obj("title", str(g.getAsJsonObject(), "title"), "topics", list));
        });
        return out;
    }

    private Object topic(ApiStandIn.Req r) {
        JsonObject t = c.topics.get(r.id(1)), user = s.auth.user(r, false);
        if (t == null) throw fail(404, "Not Found", "TOPIC_NOT_FOUND", r.path);
        String type = follow(user, "topicId", r.id(1));
        return obj("id", r.id(1), "title", str(t, "title"), "cards", c.teasers(s.page(c.where(matcher("topicId:" + r.id(1))), r.page())),
                "isFollowed", type != null, "alertType", type == null ? "NONE" : type, "time", System.currentTimeMillis());
    }

    private Object articleTopics(ApiStandIn.Req r) {
        JsonObject a = c.find(r), user = s.auth.user(r, false);
        JsonArray out = new JsonArray();
        arr(a, "topics").forEach(id -> {
            String type = follow(user, "topicId", id.getAsLong());
            out.add(obj("id", id.getAsLong(), "value", str(c.topics.get(id.getAsLong()), "title"), "followed", type != null, "alertType", type == null ? "NONE" : type));
        });
        return out;
    }

    /** The followed interests with their unseen counts, and, until the user answered them once, unfollowed topics as suggestions. */
    private Object overview(ApiStandIn.Req r) {
        State st = state(r);
        JsonArray items = new JsonArray(), suggestions = new JsonArray();
        st.follows.keySet().forEach(f -> {
            long id = Long.parseLong(f.substring(f.indexOf(':') + 1));
            long unseen = c.where(matcher(f)).stream().filter(a -> s.time(a) > st.personalSeen).count();
            JsonObject o = obj("topicId", null, "authorDirectory", null, "rubricTagDirectory", null, "unseenCount", unseen);
            if (f.startsWith("topicId")) {
                o.addProperty("topicId", id);
                o.addProperty("title", str(c.topics.get(id), "title"));
                o.add("image", c.image(str(c.topics.get(id), "image")));
            } else if (f.startsWith("authorId")) {
                o.addProperty("authorDirectory", str(c.authors.get(id), "directory"));
                o.addProperty("title", str(c.authors.get(id), "fullName"));
                o.add("image", c.image(str(c.authors.get(id), "image")));
            } else {
                JsonObject t = c.tags.values().stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElseThrow();
                o.addProperty("rubricTagDirectory", str(t, "directory"));
                o.addProperty("title", str(t, "value"));
            }
            items.add(o);
        });
        c.topics.forEach((id, t) -> {
            if (!st.suggestionsAnswered && !st.follows.containsKey("topicId:" + id)) suggestions.add(obj("id", id, "title", str(t, "title"), "image", c.image(str(t, "image"))));
        });
        return obj("items", items, "suggestions", suggestions);
    }

    private Object acceptSuggestions(ApiStandIn.Req r) {
        State st = state(r);
        for (JsonElement id : arr(r.json(), "ids")) {
            if (!c.topics.containsKey(id.getAsLong())) throw fail(404, "Not Found", "TOPIC_NOT_FOUND", r.path);
            st.follows.putIfAbsent("topicId:" + id.getAsLong(), "NONE");
        }
        st.suggestionsAnswered = true;
        return null;
    }
}
