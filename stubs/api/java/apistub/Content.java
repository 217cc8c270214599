// Part of the API stand-in for tests and the start: articles, lists, access walls and gifting, not the real service.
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
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Articles and everything listed from them: the home page, sections, tags, authors, search, the
 * timeline, related and read-more teasers, comments, stocks, gifting, settings and the version
 * check. Paid articles pass subscribers, a valid gift token, weekend subscribers at weekends and
 * logged-in users within their free-article meter; archive articles need the ARCHIVE role.
 */
final class Content {
    static final ZoneId ZONE = ZoneId.of("Europe/Amsterdam");

    private static final class Gift {
        final long articleId, expires;
        int reads;

        Gift(long articleId, long expires, int reads) {
            this.articleId = articleId;
            this.expires = expires;
            this.reads = reads;
        }
    }

    private final ApiStandIn s;
    final JsonObject catalog;
    final List<JsonObject> articles = new ArrayList<>(), podcasts = new ArrayList<>();
    final Map<Long, JsonObject> byId = new HashMap<>(), authors = new HashMap<>(), topics = new LinkedHashMap<>();
    final Map<String, JsonObject> tags = new LinkedHashMap<>();
    private final Map<String, String> sections = new LinkedHashMap<>();
    private final Map<Long, JsonArray> comments = new HashMap<>();
    private final Map<String, Gift> gifts = new HashMap<>();

    Content(ApiStandIn s) throws IOException {
        this.s = s;
        catalog = s.load("catalog.json").getAsJsonObject();
        s.load("articles.json").getAsJsonArray().forEach(e -> articles.add(e.getAsJsonObject()));
        articles.sort(Comparator.comparingLong(s::time).reversed());
        s.load("podcasts.json").getAsJsonArray().forEach(e -> podcasts.add(e.getAsJsonObject()));
        for (JsonObject a : articles) {
            byId.put(a.get("id").getAsLong(), a);
            JsonArray list = new JsonArray();
            arr(a, "comments").forEach(c -> list.add(comment(str(c.getAsJsonObject(), "displayName"), s.time(c.getAsJsonObject()), str(c.getAsJsonObject(), "text"), true)));
            comments.put(a.get("id").getAsLong(), list);
        }
        arr(catalog, "authors").forEach(e -> authors.put(e.getAsJsonObject().get("authorId").getAsLong(), e.getAsJsonObject()));
        arr(catalog, "tags").forEach(e -> tags.put(str(e.getAsJsonObject(), "directory"), e.getAsJsonObject()));
        arr(catalog, "sections").forEach(e -> sections.put(str(e.getAsJsonObject(), "key"), str(e.getAsJsonObject(), "title")));
        arr(catalog, "topicGroups").forEach(g -> arr(g.getAsJsonObject(), "topics").forEach(t -> {
            topics.put(t.getAsJsonObject().get("topicId").getAsLong(), t.getAsJsonObject());
            arr(t.getAsJsonObject(), "topics").forEach(c -> topics.put(c.getAsJsonObject().get("topicId").getAsLong(), c.getAsJsonObject()));
        }));

        s.on("GET", API + "article/(\\d+)", this::article);
        s.on("POST", API + "article/(\\d+)/mark-read", this::markRead);
        s.on("GET", API + "article/(\\d+)/relevant", r -> relevant(find(r)));
        s.on("GET", API + "article/(\\d+)/comments", r -> comments(find(r), s.auth.user(r, false)));
        s.on("POST", API + "article/(\\d+)/comments", this::postComment);
        s.on("POST", API + "readmore/list", this::readMore);
        s.on("GET", API + "home/sections", this::home);
        s.on("GET", API + "section/([^/]+)", this::section);
        s.on("GET", API + "tag/([^/]+)", this::tag);
        s.on("GET", API + "author/([^/]+)", this::author);
        s.on("GET", API + "search", this::search);
        s.on("GET", API + "timeline", this::timeline);
        s.on("GET", API + "stock/([^/]+)/([^/]+)", this::stock);
        s.on("GET", API + "gifting/details", r -> giftingDetails(r, false));
        s.on("POST", API + "gifting/token", r -> giftingDetails(r, true));
        s.on("GET", API + "settings", r -> s.config.get("settings"));
        s.on("GET", API + "check-version", this::checkVersion);
    }

    // ---- shapes ----

    static String slug(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** The article's site path, such as /economie/1001/energieprijzen-dalen. */
    static String path(JsonObject a) {
        return "/" + str(a, "section") + "/" + a.get("id").getAsLong() + "/" + slug(str(a, "title"));
    }

    JsonObject image(String rel) {
        return rel == null ? null : obj("url", s.abs(rel));
    }

    JsonObject author(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("image");
        o.add("imageUrl", image(str(a, "image")));
        return o;
    }

    private JsonArray authorsOf(JsonObject a) {
        JsonArray out = new JsonArray();
        arr(a, "authors").forEach(id -> out.add(author(authors.get(id.getAsLong()))));
        return out;
    }

    JsonObject teaser(JsonObject a) {
        long id = a.get("id").getAsLong();
        return obj("type", "ARTICLE", "id", String.valueOf(id), "articleId", id, "title", str(a, "title"), "intro", str(a, "intro"),
                "label", str(a, "label"), "category", str(a, "category"), "template", str(a, "template"), "section", str(a, "section"),
                "url", s.abs(path(a)), "shareUrl", path(a), "publicationDate", s.time(a), "image", image(str(a, "image")),
                "authors", authorsOf(a), "access", str(a, "access").toUpperCase(Locale.ROOT));
    }

    JsonArray teasers(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(a -> out.add(teaser(a)));
        return out;
    }

    List<JsonObject> where(Predicate<JsonObject> p) {
        return articles.stream().filter(p).toList();
    }

    JsonObject episode(JsonObject p) {
        return obj("id", str(p, "id"), "title", str(p, "title"), "intro", str(p, "intro"), "introHtml", str(p, "introHtml"),
                "podcastTitle", str(p, "podcastTitle"), "audioUrl", s.abs("podcasts/audio/" + str(p, "id") + ".wav"),
                "imageUrl", s.abs(str(p, "image")), "durationSeconds", p.get("durationSeconds").getAsFloat());
    }

    JsonObject find(ApiStandIn.Req r) {
        JsonObject a = byId.get(r.id(1));
        if (a == null) throw fail(404, "Not Found", "ARTICLE_NOT_FOUND", r.path);
        return a;
    }

    /** Site-relative URLs inside the content markup become absolute ones on this server. */
    String markup(JsonObject a) {
        return str(a, "content").replaceAll("(<fdmg-(?:url|image-url|details-url|relatedurl)>|href=\")(?!https?:)/?", "$1" + s.base);
    }

    // ---- articles and access ----

    /** Null when the caller may read the article, else the reason the app's access walls know. */
    private String denied(JsonObject a, JsonObject user) {
        String access = str(a, "access");
        if (access.equals("free")) return null;
        if (access.equals("archive")) return Auth.has(user, "ARCHIVE") ? null : user == null ? "NOT_LOGGED_IN" : "MISSING_ARCHIVE_ROLE";
        if (Auth.has(user, "SUBSCRIBER")) return null;
        if (user == null) return "NOT_LOGGED_IN";
        if (Auth.has(user, "WEEKEND")) return weekend() ? null : "NOT_WEEKEND";
        Set<Long> read = s.personal.state(user).read;
        return read.contains(a.get("id").getAsLong()) || read.size() < s.config.get("meterLimit").getAsInt() ? null : "OUT_OF_ARTICLES";
    }

    static boolean weekend() {
        DayOfWeek d = LocalDate.now(ZONE).getDayOfWeek();
        return d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY;
    }

    private Gift gift(String token, long articleId) {
        Gift g = token == null ? null : gifts.get(token);
        return g != null && g.articleId == articleId && g.expires > System.currentTimeMillis() && g.reads > 0 ? g : null;
    }

    private Object article(ApiStandIn.Req r) throws Exception {
        JsonObject a = find(r), user = s.auth.user(r, false);
        long id = a.get("id").getAsLong();
        Gift g = gift(r.q("giftToken"), id);
        String reason = g == null ? denied(a, user) : null;
        if (reason != null) {
            ApiStandIn.Fail f = fail(401, "Unauthorized", reason, r.path);
            f.body.add("access", obj("decision", "DENIED", "reason", reason));
            throw f;
        }
        if (g != null && !"true".equals(r.q("revisit"))) g.reads--;
        String markup = markup(a);
        Set<String> elements = new LinkedHashSet<>();
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(("<root>" + markup + "</root>").getBytes(StandardCharsets.UTF_8))).getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) elements.add(nodes.item(i).getNodeName());
        List<String> tagNames = strings(a, "tags").stream().map(t -> str(tags.get(t), "value")).toList();
        return obj("id", id, "template", str(a, "template"), "content", markup, "label", str(a, "label"), "title", str(a, "title"),
                "authors", authorsOf(a), "intro", str(a, "intro"), "url", path(a), "shareUrl", path(a), "publicationDate", s.time(a),
                "section", str(a, "section"), "favorite", user != null && s.personal.state(user).favorites.contains(id),
                "access", obj("decision", "GRANTED", "reason", g != null ? "GIFT" : str(a, "access").toUpperCase(Locale.ROOT)),
                "tags", tagNames, "commentsEnabled", a.get("commentsEnabled").getAsBoolean(),
                "wordCount", markup.replaceAll("<[^>]+>", " ").trim().split("\\s+").length, "containedElements", elements);
    }

    /** Counts a paid article against a metered user's free articles and says whether they are used up. */
    private Object markRead(ApiStandIn.Req r) {
        JsonObject a = find(r), user = s.auth.user(r, false);
        if (user == null || Auth.has(user, "SUBSCRIBER")) return obj("outOfArticles", false);
        Set<Long> read = s.personal.state(user).read;
        if (str(a, "access").equals("paid") && gift(r.q("giftToken"), r.id(1)) == null && denied(a, user) == null) read.add(r.id(1));
        return obj("outOfArticles", read.size() >= s.config.get("meterLimit").getAsInt());
    }

    private Object relevant(JsonObject a) {
        Set<String> shared = new LinkedHashSet<>(strings(a, "tags"));
        List<JsonObject> list = where(o -> o != a && !str(o, "access").equals("archive") && strings(o, "tags").stream().anyMatch(shared::contains));
        return obj("title", "Meer over dit onderwerp", "teasers", teasers(list.subList(0, Math.min(3, list.size()))));
    }

    private Object readMore(ApiStandIn.Req r) {
        List<String> urls = strings(r.json(), "urls");
        return teasers(where(a -> urls.stream().anyMatch(u -> u.contains("/" + a.get("id").getAsLong() + "/") || u.endsWith(path(a)))));
    }

    // ---- comments ----

    private static JsonObject comment(String name, long time, String text, boolean moderated) {
        return obj("displayName", name, "submitDate", time, "text", text, "moderated", moderated);
    }

    private Object comments(JsonObject a, JsonObject user) {
        String allow = !a.get("commentsEnabled").getAsBoolean() ? "BLOCKED" : user == null ? "NOT_ALLOWED" : "ALLOWED";
        return obj("comments", comments.get(a.get("id").getAsLong()), "allowPost", allow);
    }

    private Object postComment(ApiStandIn.Req r) {
        JsonObject a = find(r), user = s.auth.user(r, true);
        if (!a.get("commentsEnabled").getAsBoolean()) throw fail(403, "Forbidden", "COMMENTS_BLOCKED", r.path);
        String text = str(r.json(), "text");
        if (text == null || text.isBlank()) throw fail(400, "Bad Request", "EMPTY_COMMENT", r.path);
        JsonObject c = comment(str(user, "fullName"), System.currentTimeMillis(), text.trim(), false);
        comments.get(a.get("id").getAsLong()).add(c);
        return obj("success", true, "comment", c);
    }

    // ---- lists ----

    private Object home(ApiStandIn.Req r) {
        JsonObject user = s.auth.user(r, false);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(catalog, "home")) {
            JsonObject h = e.getAsJsonObject();
            String type = str(h, "type"), section = str(h, "section"), title = section != null ? sections.get(section) : str(h, "title");
            JsonArray items = new JsonArray();
            if (type.equals("PODCASTS")) {
                podcasts.forEach(p -> items.add(obj("type", "PODCAST", "episode", episode(p))));
            } else if (type.equals("NEWSLETTERS")) {
                arr(catalog, "newsletters").forEach(n -> {
                    JsonObject card = n.getAsJsonObject().deepCopy();
                    card.addProperty("type", "NEWSLETTER");
                    card.addProperty("subscribed", user != null && s.personal.state(user).newsletters.contains(str(card, "optInId")));
                    card.addProperty("enabled", true);
                    items.add(card);
                });
            } else {
                items.addAll(teasers(where(a -> !str(a, "access").equals("archive") && (section == null || section.equals(str(a, "section"))))
                        .stream().limit(h.has("limit") ? h.get("limit").getAsInt() : 3).toList()));
            }
            out.add(obj("type", type, "title", title, "moreTitle", section != null ? "Meer " + title : str(h, "moreTitle"),
                    "moreUrl", s.abs(section != null ? section : str(h, "moreUrl")), "items", items));
        }
        return obj("sections", out);
    }

    private Object section(ApiStandIn.Req r) {
        String key = r.g(1);
        if (!sections.containsKey(key)) throw fail(404, "Not Found", "SECTION_NOT_FOUND", r.path);
        return obj("title", sections.get(key), "items", teasers(s.page(where(a -> key.equals(str(a, "section"))), r.page())));
    }

    private Object tag(ApiStandIn.Req r) {
        // By directory (a deep link) or by name regardless of case (an article's label, as shown).
        JsonObject t = tags.get(r.g(1)), user = s.auth.user(r, false);
        if (t == null) t = tags.values().stream().filter(x -> str(x, "value").equalsIgnoreCase(r.g(1))).findFirst().orElse(null);
        if (t == null) throw fail(404, "Not Found", "TAG_NOT_FOUND", r.path);
        String dir = str(t, "directory"), value = str(t, "value");
        boolean rubric = "SECTION".equals(str(t, "category"));
        String follow = rubric ? s.personal.follow(user, "rubricTagId", t.get("id").getAsLong()) : null;
        Boolean alert = rubric ? null : s.personal.interestAlert(user, value);
        JsonObject info = obj("id", t.get("id").getAsLong(), "value", value, "directory", dir, "intro", str(t, "intro"),
                "category", str(t, "category"), "imageUrl", null, "interest", follow != null || alert != null,
                "alert", "INSTANT".equals(follow) || Boolean.TRUE.equals(alert), "lastSeen", null);
        return obj("tagInfo", info, "items", teasers(s.page(where(a -> strings(a, "tags").contains(dir)), r.page())));
    }

    private Object author(ApiStandIn.Req r) {
        JsonObject au = authors.values().stream().filter(x -> str(x, "directory").equals(r.g(1))).findFirst()
                .orElseThrow(() -> fail(404, "Not Found", "AUTHOR_NOT_FOUND", r.path));
        long id = au.get("authorId").getAsLong();
        String follow = s.personal.follow(s.auth.user(r, false), "authorId", id);
        List<JsonObject> list = where(a -> arr(a, "authors").asList().stream().anyMatch(x -> x.getAsLong() == id));
        return obj("author", author(au), "interest", follow != null, "alert", "INSTANT".equals(follow), "lastSeen", null,
                "results", teasers(s.page(list, r.page())));
    }

    static boolean matches(JsonObject a, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        return str(a, "title").toLowerCase(Locale.ROOT).contains(q) || str(a, "intro").toLowerCase(Locale.ROOT).contains(q);
    }

    private Object search(ApiStandIn.Req r) {
        String query = r.q("query") == null ? "" : r.q("query").trim();
        List<JsonObject> found = query.isEmpty() ? List.of() : where(a -> matches(a, query));
        return obj("results", teasers(s.page(found, r.page())), "numberOfResults", found.size());
    }

    /** The newest page on initial=true (or time 0); else the page just before time, or with forward=true the page just after it. */
    private Object timeline(ApiStandIn.Req r) {
        long time = r.q("time") == null ? 0 : Long.parseLong(r.q("time"));
        List<JsonObject> list;
        if ("true".equals(r.q("initial")) || time <= 0) list = s.page(articles, 0);
        else if ("true".equals(r.q("forward"))) {
            List<JsonObject> newer = where(a -> s.time(a) > time);
            list = newer.subList(Math.max(0, newer.size() - s.pageSize()), newer.size());
        } else list = where(a -> s.time(a) < time).stream().limit(s.pageSize()).toList();
        return obj("items", teasers(list));
    }

    private Object stock(ApiStandIn.Req r) {
        for (JsonElement e : arr(catalog, "stocks")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (str(o, "exchange").equalsIgnoreCase(r.g(1)) && str(o, "isin").equals(r.g(2))) {
                o.addProperty("url", s.abs(str(o, "url")));
                return o;
            }
        }
        throw fail(404, "Not Found", "STOCK_NOT_FOUND", r.path);
    }

    // ---- gifting, settings, version ----

    /** Gifting details, or with create a new gift token; problems travel in the "error" field of a 200 answer. */
    private Object giftingDetails(ApiStandIn.Req r, boolean create) {
        JsonObject user = s.auth.user(r, false), g = s.config.getAsJsonObject("gifting");
        String id = r.q("articleId");
        JsonObject a = id == null || !id.matches("\\d+") ? null : byId.get(Long.parseLong(id));
        String error = user == null ? "NOT_AUTHENTICATED" : a == null ? "ARTICLE_NOT_FOUND" : !Auth.has(user, "SUBSCRIBER") ? "GIFTING_DISABLED" : null;
        int total = g.get("giftsPerMonth").getAsInt(), left = user == null ? 0 : total - s.personal.state(user).gifts;
        if (error == null && left <= 0) error = "LIMIT_EXCEEDED";
        if (create) {
            if (error != null) return obj("token", null, "error", error);
            String token = UUID.randomUUID().toString().replace("-", "");
            int days = g.get("expirationDays").getAsInt();
            gifts.put(token, new Gift(a.get("id").getAsLong(), System.currentTimeMillis() + days * 86_400_000L, g.get("maxArticleReads").getAsInt()));
            s.personal.state(user).gifts++;
            return obj("token", token, "error", null);
        }
        return obj("totalGifts", total, "remainingGifts", Math.max(0, left), "expirationDays", g.get("expirationDays").getAsInt(),
                "maxArticleReads", g.get("maxArticleReads").getAsInt(), "renewalDate", LocalDate.now(ZONE).withDayOfMonth(1).plusMonths(1).toString(),
                "error", error);
    }

    private Object checkVersion(ApiStandIn.Req r) {
        String[] have = String.valueOf(r.q("version")).split("\\."), min = System.getProperty("apistub.minimumVersion", str(s.config, "minimumVersion")).split("\\.");
        for (int i = 0; i < min.length; i++) {
            int h = i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0, m = Integer.parseInt(min[i]);
            if (h != m && h < m) {
                return obj("alert", s.config.getAsJsonObject("versionAlert"));
            }
            if (h != m) break;
        }
        return obj("alert", null);
    }
}
