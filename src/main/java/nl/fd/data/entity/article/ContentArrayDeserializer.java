/*
 * Gson deserializer that turns one JSON string holding markup into a Content array. The string is
 * encoded as UTF-8, streamed into ArticleContentParser.parse2 with the flag true, and the
 * resulting list is copied into an array. Parser setup, SAX or IO failures are logged as a warning
 * and give an empty array, so the surrounding JSON parse still succeeds.
 */
package nl.fd.data.entity.article;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import logging.Logger;
import logging.LoggerFactory;
import app.article.view.ArticleContentParser;
import streams.StreamUtils;

public class ContentArrayDeserializer implements JsonDeserializer<Content[]> {
    private static final Logger logger = LoggerFactory.getLogger(ContentArrayDeserializer.class);

    @Override
    public Content[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String contentSourceRaw = json.getAsString();
        try {
            List<Content> contentList = ArticleContentParser.parse2(StreamUtils.toInputStream(contentSourceRaw, StandardCharsets.UTF_8), true);
            return contentList.toArray(new Content[contentList.size()]);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            logger.warnWithCause("Error deserializing content", e);
            // Returns an empty array rather than null, so callers can iterate the result without a
            // null check.
            return new Content[0];
        }
    }

}
