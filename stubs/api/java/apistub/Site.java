// Part of the API stand-in for tests and the start: the site's pages and files, generated on request, not the real service.
package apistub;

import static apistub.ApiStandIn.arr;
import static apistub.ApiStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The site at the root: article pages, section pages, the podcast page (with the buttons that call
 * the app's audioPlayerAndroid bridge), the plain pages named in the catalog, and generated files:
 * the stock streamer page (whose script answers the app's AndroidBridge), JPEG images for any /images/NAME.jpg, episode audio as short silent WAV files, and one-page PDFs.
 */
final class Site {
    private final ApiStandIn s;
    private final Content c;

    Site(ApiStandIn s) {
        this.s = s;
        c = s.content;
        s.on("GET", "/images/([^/]+)\\.jpg", r -> new ApiStandIn.Raw(200, "image/jpeg", jpeg(320, 180, r.g(1), 0)));
        s.on("GET", "/podcasts/audio/([^/]+)\\.wav", this::audio);
        s.on("GET", "/podcasts", r -> podcasts());
        s.on("GET", "/\\.app/vwdStreamer", r -> streamer());
        s.on("GET", "/([a-z-]+)/(\\d+)/([^/]*)", this::article);
        s.on("GET", "/(?!private/|auth/)(.*)", this::page);
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static ApiStandIn.Raw page(int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new ApiStandIn.Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private String links(List<JsonObject> articles) {
        StringBuilder b = new StringBuilder("<ul>");
        articles.forEach(a -> b.append("<li><a href=\"").append(esc(s.abs(Content.path(a)))).append("\">").append(esc(str(a, "title"))).append("</a></li>"));
        return b.append("</ul>").toString();
    }

    /** A web article: the full text of free articles, the intro only of the others. */
    private Object article(ApiStandIn.Req r) {
        JsonObject a = c.byId.get(r.id(2));
        if (a == null || !str(a, "section").equals(r.g(1))) return page(404, "Niet gevonden", "");
        String text = str(a, "access").equals("free") ? c.markup(a) : "<p><em>Dit artikel is voor abonnees.</em></p>";
        return page(200, str(a, "title"), "<p><strong>" + esc(str(a, "intro")) + "</strong></p>" + text);
    }

    private Object page(ApiStandIn.Req r) {
        String path = r.g(1).replaceAll("/$", "");
        if (path.isEmpty()) return page(200, "Nieuws", links(c.articles));
        for (var e : arr(c.catalog, "sections")) {
            if (str(e.getAsJsonObject(), "key").equals(path)) return page(200, str(e.getAsJsonObject(), "title"), links(c.where(a -> path.equals(str(a, "section")))));
        }
        JsonObject pages = c.catalog.getAsJsonObject("pages");
        return pages.has(path) ? page(200, pages.get(path).getAsString(), "<p>" + esc(pages.get(path).getAsString()) + "</p>") : page(404, "Niet gevonden", "");
    }

    private Object podcasts() {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject p : c.podcasts) {
            b.append("<li><img src=\"").append(esc(s.abs(str(p, "image")))).append("\" width=\"80\"> ").append(esc(str(p, "podcastTitle")))
                    .append(": ").append(esc(str(p, "title"))).append(" <button data-episode=\"").append(esc(c.episode(p).toString()))
                    .append("\" onclick=\"audioPlayerAndroid.postMessage(this.dataset.episode)\">Afspelen</button></li>");
        }
        return page(200, "Podcasts", b.append("</ul>").toString());
    }

    /**
     * The stock streamer page the app loads in a hidden WebView. The app calls subscribeTo([ids]) and
     * unSubscribeFrom([ids]); for each subscribed id the script calls
     * AndroidBridge.onStockValueUpdate(id, type, value, time) with type LastPrice (the price),
     * AdjustedRelativeDifference (the change in percent, a plain number) and IsTrading (true or false),
     * from the catalog's stocks that carry the streamer's instrument id. An instrument trades on weekdays
     * within its hours (Amsterdam time). The updates sit in the page as JSON: [[id, type, value, time], ...].
     */
    private Object streamer() {
        ZonedDateTime now = ZonedDateTime.now(Content.ZONE);
        String time = now.toLocalTime().withNano(0).toString();
        JsonArray updates = new JsonArray();
        for (JsonElement e : arr(c.catalog, "stocks")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("id")) continue;
            String[] hours = str(o, "hours").split("-");
            boolean trading = now.getDayOfWeek().compareTo(DayOfWeek.SATURDAY) < 0
                    && !now.toLocalTime().isBefore(LocalTime.parse(hours[0])) && now.toLocalTime().isBefore(LocalTime.parse(hours[1]));
            String[][] values = {{"LastPrice", str(o, "price")}, {"AdjustedRelativeDifference", str(o, "difference").replace("%", "")},
                    {"IsTrading", String.valueOf(trading)}};
            for (String[] v : values) {
                JsonArray u = new JsonArray();
                u.add(o.get("id").getAsInt());
                u.add(v[0]);
                u.add(v[1]);
                u.add(time);
                updates.add(u);
            }
        }
        String script = "var updates = JSON.parse(document.getElementById('updates').textContent);"
                + "function subscribeTo(ids) { updates.forEach(function (u) { if (ids.indexOf(u[0]) >= 0) AndroidBridge.onStockValueUpdate(u[0], u[1], u[2], u[3]); }); }"
                + "function unSubscribeFrom(ids) { /* the quotes were sent once on subscribing; nothing is pending */ }";
        return page(200, "Koersen", "<script type=\"application/json\" id=\"updates\">" + updates + "</script><script>" + script + "</script>");
    }

    private Object audio(ApiStandIn.Req r) {
        JsonObject p = c.podcasts.stream().filter(x -> str(x, "id").equals(r.g(1))).findFirst().orElse(null);
        if (p == null) return page(404, "Niet gevonden", "");
        return new ApiStandIn.Raw(200, "audio/wav", wav(Math.round(p.get("durationSeconds").getAsFloat())));
    }

    // ---- generated files ----

    /** A small JPEG in a colour taken from the name, with `marks` dark squares (a page number), drawn without fonts. */
    static byte[] jpeg(int w, int h, String name, int marks) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(4, 4, w - 9, h - 9);
        for (int i = 0; i < marks; i++) g.fillRect(10 + i * 14, 10, 10, 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** Mono 8-bit 8 kHz silence of the given length. */
    static byte[] wav(int seconds) {
        int n = 8000 * Math.max(1, seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
    }

    /** A valid one-page A4 PDF whose page stream is the given content (PDF operators, ASCII). */
    static byte[] pdf(String stream) {
        String[] objects = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
            "<</Length " + stream.length() + ">>\nstream\n" + stream + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Text for a PDF string: ASCII only, with the PDF escapes. */
    static String pdfText(String t) {
        return t.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
