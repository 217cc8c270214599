// Part of the API stand-in for tests and the start: newspaper editions, page PDFs and thumbnails, not the real service.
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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One edition a day for the last `days` days (none on the weekdays in noEditionOn), each with the
 * publications of newspaper.json that appear on that weekday. Publications need the DIGIKRANT role,
 * or the WEEKEND role for a weekend edition; otherwise 403 with the reason. Page PDFs carry a
 * signature handed out with the publications, so only callers that were let in can fetch them.
 */
final class Newspaper {
    private final ApiStandIn s;
    private final JsonObject data;
    private final byte[] key = new byte[16];

    Newspaper(ApiStandIn s) throws IOException {
        this.s = s;
        data = s.load("newspaper.json").getAsJsonObject();
        new SecureRandom().nextBytes(key);
        s.on("GET", API + "newspaper/recent", this::recent);
        s.on("GET", API + "v2/newspaper/(\\d+)/(\\d+)/(\\d+)", this::publications);
        s.on("GET", "/newspaper/(\\d{4}-\\d{2}-\\d{2})/(\\d+)/p\\d+-(\\d+)\\.(pdf|jpg)", this::file);
    }

    private List<LocalDate> editions() {
        List<LocalDate> out = new ArrayList<>();
        LocalDate today = LocalDate.now(Content.ZONE);
        for (int i = 0; i < data.get("days").getAsInt(); i++) {
            LocalDate d = today.minusDays(i);
            if (!strings(data, "noEditionOn").contains(d.getDayOfWeek().name())) out.add(d);
        }
        return out;
    }

    private List<JsonObject> publicationsOn(LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : arr(data, "publications")) {
            JsonObject o = p.getAsJsonObject();
            if (!o.has("on") || strings(o, "on").contains(d.getDayOfWeek().name())) out.add(o);
        }
        return out;
    }

    private String file(LocalDate d, int publication, int page, String ext) {
        // The file name holds the publication as well: the app keeps a date's files in one folder by file name.
        return "newspaper/" + d + "/" + publication + "/p" + publication + "-" + page + "." + ext;
    }

    private String sign(String path) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(path.getBytes(StandardCharsets.UTF_8)), 0, 12);
    }

    private Object recent(ApiStandIn.Req r) {
        s.auth.user(r, false);
        int limit = r.q("limit") == null ? 21 : Integer.parseInt(r.q("limit"));
        JsonArray out = new JsonArray();
        for (LocalDate d : editions().stream().limit(limit).toList()) {
            JsonArray supplements = new JsonArray();
            for (JsonObject p : publicationsOn(d)) {
                int n = p.get("number").getAsInt();
                if (n > 0) supplements.add(obj("publication", n, "title", str(p, "title"), "thumbnailUrl", s.abs(file(d, n, 1, "jpg"))));
            }
            out.add(obj("date", obj("year", d.getYear(), "month", d.getMonthValue(), "day", d.getDayOfMonth()), "title", str(data, "title"),
                    "metadataUrl", s.abs(API + "v2/newspaper/" + d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth()),
                    "supplements", supplements, "thumbnailUrl", s.abs(file(d, 0, 1, "jpg"))));
        }
        return out;
    }

    private Object publications(ApiStandIn.Req r) throws GeneralSecurityException {
        JsonObject user = s.auth.user(r, false);
        LocalDate d;
        try {
            d = LocalDate.of((int) r.id(1), (int) r.id(2), (int) r.id(3));
        } catch (RuntimeException e) {
            d = null;
        }
        if (d == null || !editions().contains(d)) throw fail(404, "Not Found", "EDITION_NOT_FOUND", r.path);
        boolean weekendEdition = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        String reason = user == null ? "NOT_LOGGED_IN" : Auth.has(user, "DIGIKRANT") ? null
                : Auth.has(user, "WEEKEND") ? (weekendEdition ? null : "NOT_WEEKEND") : "MISSING_DIGIKRANT_ROLE";
        if (reason != null) throw fail(403, "Forbidden", reason, r.path);
        JsonArray publications = new JsonArray();
        for (JsonObject p : publicationsOn(d)) {
            int n = p.get("number").getAsInt(), number = 0;
            JsonArray pages = new JsonArray();
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonElement pg : arr(p, "pages")) {
                number++;
                JsonArray links = new JsonArray();
                for (JsonElement l : arr(pg.getAsJsonObject(), "links")) {
                    JsonObject link = l.getAsJsonObject();
                    JsonArray area = link.getAsJsonArray("area");
                    JsonObject a = link.has("articleId") ? s.content.byId.get(link.get("articleId").getAsLong()) : null;
                    if (a != null) ordered.add(a);
                    links.add(obj("url", a != null ? s.abs(Content.path(a)) : s.abs(str(link, "url")), "title", a != null ? str(a, "title") : str(link, "title"),
                            "area", obj("x", area.get(0), "y", area.get(1), "width", area.get(2), "height", area.get(3)),
                            "type", a != null ? "ARTICLE" : str(link, "type"), "sapOrderId", link.get("sapOrderId")));
                }
                String pdf = file(d, n, number, "pdf");
                pages.add(obj("pdfUrl", s.abs(pdf) + "?sig=" + sign(pdf), "thumbnailUrl", s.abs(file(d, n, number, "jpg")), "links", links));
            }
            // An edition's teasers carry the article's content, so that a downloaded edition reads offline.
            JsonArray teasers = s.content.teasers(ordered);
            for (int i = 0; i < ordered.size(); i++) teasers.get(i).getAsJsonObject().addProperty("content", s.content.markup(ordered.get(i)));
            publications.add(obj("number", n, "pages", pages, "orderedTeasers", teasers));
        }
        return obj("publications", publications);
    }

    /** A page PDF (signature checked) or its thumbnail, drawn with the page's link areas and titles. */
    private Object file(ApiStandIn.Req r) throws Exception {
        LocalDate d = LocalDate.parse(r.g(1));
        int n = (int) r.id(2), number = (int) r.id(3);
        JsonObject pub = editions().contains(d) ? publicationsOn(d).stream().filter(p -> p.get("number").getAsInt() == n).findFirst().orElse(null) : null;
        if (pub == null || number < 1 || number > arr(pub, "pages").size()) return Site.page(404, "Niet gevonden", "");
        if (r.g(4).equals("jpg")) return new ApiStandIn.Raw(200, "image/jpeg", Site.jpeg(150, 212, d + "/" + n, number));
        if (!sign(file(d, n, number, "pdf")).equals(r.q("sig"))) return Site.page(403, "Geen toegang", "");
        StringBuilder st = new StringBuilder("BT /F1 20 Tf 40 800 Td (" + Site.pdfText(str(pub, "title") + " " + d + " - pagina " + number) + ") Tj ET\n");
        for (JsonElement l : arr(arr(pub, "pages").get(number - 1).getAsJsonObject(), "links")) {
            JsonObject link = l.getAsJsonObject();
            JsonArray a = link.getAsJsonArray("area");
            float x = 595 * a.get(0).getAsFloat(), w = 595 * a.get(2).getAsFloat(), h = 842 * a.get(3).getAsFloat(), y = 842 - 842 * a.get(1).getAsFloat() - h;
            JsonObject art = link.has("articleId") ? s.content.byId.get(link.get("articleId").getAsLong()) : null;
            String title = art != null ? str(art, "title") : str(link, "title");
            st.append(String.format(Locale.ROOT, "%.1f %.1f %.1f %.1f re S\nBT /F1 14 Tf %.1f %.1f Td (%s) Tj ET\n", x, y, w, h, x + 10, y + h - 24, Site.pdfText(title)));
        }
        return new ApiStandIn.Raw(200, "application/pdf", Site.pdf(st.toString()));
    }
}
