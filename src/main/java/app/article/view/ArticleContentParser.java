/*
 * Turns an article body stream into an ordered list of Content blocks. buildDocument puts a
 * DOCTYPE that declares named accented-letter entities in front of the stream, optionally wraps
 * the stream in a root element, and parses the result with DOM. parse2 then walks the root's
 * element children in order, and parseElement sends paragraphs to RichText and every other tag to
 * parseContentOfType. Two values carry across that loop: whether a non-empty paragraph has been
 * seen yet, and the last block kept, which sets the first and last flags of consecutive stack
 * frames.
 */
package app.article.view;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.fd.data.entity.RichText;
import nl.fd.data.entity.article.Audio;
import nl.fd.data.entity.article.BulletList;
import nl.fd.data.entity.article.Content;
import nl.fd.data.entity.article.ContentType;
import nl.fd.data.entity.article.FdmgImage;
import nl.fd.data.entity.article.Heading;
import nl.fd.data.entity.article.HtmlEmbed;
import nl.fd.data.entity.article.InfoGraphic;
import nl.fd.data.entity.article.InfoGraphicXT;
import nl.fd.data.entity.article.NumberFrame;
import nl.fd.data.entity.article.Paragraph;
import nl.fd.data.entity.article.PdfDocumentLink;
import nl.fd.data.entity.article.Quote;
import nl.fd.data.entity.article.ReadMore;
import nl.fd.data.entity.article.ReadMoreV2;
import nl.fd.data.entity.article.RelatedLink;
import nl.fd.data.entity.article.StackFrame;
import nl.fd.data.entity.article.SubHeading;
import nl.fd.data.entity.article.Summary;
import nl.fd.data.entity.article.TextFrame;
import nl.fd.data.entity.article.Tweet;
import nl.fd.data.entity.article.VimeoClip;
import nl.fd.data.entity.article.YouTubeClip;
import nl.fd.data.util.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ArticleContentParser {

    private static final byte[] ROOT_OPEN_BYTES = "<root>".getBytes(StandardCharsets.UTF_8);
    private static final byte[] ROOT_CLOSE_BYTES = "</root>".getBytes(StandardCharsets.UTF_8);

    /**
     * Internal DTD subset placed before all content. A non-validating parser still reads these
     * declarations, so entities such as &eacute; expand to their characters; an entity that is not
     * declared here makes the parse throw SAXException. The stream carries no XML declaration, so
     * the parser reads all of it as UTF-8, and the content must be UTF-8 too.
     */
    private static final byte[] DOCTYPE_BYTES = ("<!DOCTYPE root [ " +
            "<!ENTITY nbsp \" \">" +
            "<!ENTITY Aring \"Å\"><!ENTITY aring \"å\">" +
            "<!ENTITY Ccedil \"Ç\"><!ENTITY ccedil \"ç\">" +
            "<!ENTITY Ntilde \"Ñ\"><!ENTITY ntilde \"ñ\">" +
            "<!ENTITY Eacute \"É\"><!ENTITY Egrave \"È\"><!ENTITY Ecirc \"Ê\"><!ENTITY Euml \"Ë\">" +
            "<!ENTITY eacute \"é\"><!ENTITY egrave \"è\"><!ENTITY ecirc \"ê\"><!ENTITY euml \"ë\">" +
            "<!ENTITY Aacute \"Á\"><!ENTITY Agrave \"À\"><!ENTITY Acirc \"Â\"><!ENTITY Auml \"Ä\">" +
            "<!ENTITY aacute \"á\"><!ENTITY agrave \"à\"><!ENTITY acirc \"â\"><!ENTITY auml \"ä\">" +
            "<!ENTITY Iacute \"Í\"><!ENTITY Igrave \"Ì\"><!ENTITY Icirc \"Î\"><!ENTITY Iuml \"Ï\">" +
            "<!ENTITY iacute \"í\"><!ENTITY igrave \"ì\"><!ENTITY icirc \"î\"><!ENTITY iuml \"ï\">" +
            "<!ENTITY Oacute \"Ó\"><!ENTITY Ograve \"Ò\"><!ENTITY Ocirc \"Ô\"><!ENTITY Ouml \"Ö\">" +
            // &oacute; (was declared as "acute", so &oacute; stopped the parse)
            "<!ENTITY oacute \"ó\"><!ENTITY ograve \"ò\"><!ENTITY ocirc \"ô\"><!ENTITY ouml \"ö\">" +
            "<!ENTITY Uacute \"Ú\"><!ENTITY Ugrave \"Ù\"><!ENTITY Ucirc \"Û\"><!ENTITY Uuml \"Ü\">" +
            "<!ENTITY uacute \"ú\"><!ENTITY ugrave \"ù\"><!ENTITY ucirc \"û\"><!ENTITY uuml \"ü\">" +
            " ]>").getBytes(StandardCharsets.UTF_8);


    /**
     * The stream is consumed and closed inside buildDocument before any element is mapped. Text,
     * whitespace and comment nodes are skipped, and so is any element that yields null.
     */
    public static List<Content> parse2(InputStream inputStream, boolean hasHtmlFragment) throws ParserConfigurationException, SAXException, IOException {
        List<Content> tagContentList = new ArrayList<>();
        NodeList childNodes = buildDocument(inputStream, hasHtmlFragment).getDocumentElement().getChildNodes();
        Content lastAddedContent = null;
        // Stays true until the first paragraph that produces content, so only that paragraph is
        // built as the lead one. Empty paragraphs and other block types that come before it leave
        // the flag true.
        boolean isFirst = true;
        for (int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            Element element = (Element) childNodes.item(i);
            Content currentContent = parseElement(isFirst, lastAddedContent, element);
            if (element.getNodeName().equals(ContentType.PARAGRAPH.getTagName()) && currentContent != null) {
                isFirst = false;
            }

            // Ends a run of stack frames: if the previous kept block is a StackFrame and this
            // element did not yield one, even when it yielded null, that frame is marked last.
            // Non-element nodes were skipped above, so whitespace between frames does not break a
            // run.
            if (lastAddedContent instanceof StackFrame) {
                StackFrame s = (StackFrame) lastAddedContent;
                if (!(currentContent instanceof StackFrame)) {
                    s.setLastInStack(true);
                }
            }
            // A null result is dropped and does not replace lastAddedContent, so the next element
            // is compared with the last block actually kept.
            if (currentContent != null) {
                tagContentList.add(currentContent);
                lastAddedContent = currentContent;
            }
        }

        // A frame at the very end has no successor to close it inside the loop. Example: frames A
        // and B followed by a paragraph mark B last in the loop; frames A and B at the end mark B
        // last here.
        if (lastAddedContent instanceof StackFrame) {
            ((StackFrame) lastAddedContent).setLastInStack(true);
        }
        return tagContentList;
    }

    /**
     * An empty inner XML returns null, so a blank paragraph never enters the list and never uses
     * up the isFirst flag.
     */
    private static Content parseElement(boolean isFirst, Content lastAddedContent, Element element) {
        Content currentContent = null;
        if (element.getNodeName().equals(ContentType.PARAGRAPH.getTagName())) {
            String xmlString = XmlUtils.getInnerXml(element);
            if (!TextUtils.isEmpty(xmlString)) {
                RichText richText = RichText.fromXmlString(xmlString);
                currentContent = new Paragraph(richText, isFirst);
            }
        } else {
            currentContent = parseContentOfType(lastAddedContent, element);
        }
        return currentContent;
    }

    /**
     * A null type, or a type with no case here, returns null and parse2 drops the element.
     * lastAddedContent is read only for stack frames.
     */
    private static Content parseContentOfType(Content lastAddedContent, Element element) {
        Content currentContent = null;
        ContentType type = ContentType.Companion.fromTagName(element.getNodeName());

        if (type != null) {
            switch (type) {
                case AUDIO:
                    currentContent = Audio.CREATOR.parseNodes(element.getChildNodes());
                    break;
                case TWITTER:
                    currentContent = Tweet.Companion.parse(element.getChildNodes());
                    break;
                case YOUTUBE:
                    currentContent = new YouTubeClip(element.getChildNodes());
                    break;
                case VIMEO:
                    currentContent = new VimeoClip(element.getChildNodes());
                    break;
                case HTML_EMBED:
                    currentContent = new HtmlEmbed();
                    break;
                case SUBHEADING:
                    RichText richText = RichText.fromXmlString(XmlUtils.getInnerXml(element));
                    currentContent = new SubHeading(richText);
                    break;
                case HEADING:
                    currentContent = new Heading(element.getTextContent());
                    break;
                case IMAGE:
                    currentContent = new FdmgImage(element.getChildNodes());
                    break;
                // The flag is true only when the previous kept block is not a StackFrame, which
                // marks this frame as the first of its run.
                case STACK_FRAME:
                    boolean followsStackFrame = lastAddedContent instanceof StackFrame;
                    currentContent = new StackFrame(element.getChildNodes(), !followsStackFrame);
                    break;
                case QUOTE:
                    currentContent = new Quote(element.getChildNodes());
                    break;
                case INFOGRAPHIC:
                    // getAttribute returns "" when the attribute is absent, which selects the
                    // constructor without a height. A value of "450" gives 450, but "450px" makes
                    // parseInt throw NumberFormatException and aborts the whole parse.
                    if (!TextUtils.isEmpty(element.getAttribute("height"))) {
                        currentContent = new InfoGraphic(element.getChildNodes(), Integer.parseInt(element.getAttribute("height")));
                    } else {
                        currentContent = new InfoGraphic(element.getChildNodes());
                    }
                    break;
                case INFOGRAPHIC_XT:
                    currentContent = new InfoGraphicXT(element.getChildNodes());
                    break;
                case RELATED_LINK:
                    currentContent = new RelatedLink(element.getChildNodes());
                    break;
                case PDF:
                    currentContent = new PdfDocumentLink(element.getChildNodes());
                    break;
                case BULLET_LIST:
                    currentContent = BulletList.CREATOR.fromXml(element);
                    break;
                case NUMBER_FRAME:
                    currentContent = new NumberFrame(element.getChildNodes());
                    break;
                case TEXT_FRAME:
                    currentContent = TextFrame.Companion.parseNodes(element.getChildNodes());
                    break;
                case READ_MORE:
                    currentContent = ReadMore.Companion.fromXml(element);
                    break;
                case READ_MORE_V2:
                    currentContent = new ReadMoreV2(element);
                    break;
                case SUMMARY:
                    currentContent = Summary.Companion.fromXml(element);
            }
        }
        return currentContent;
    }

    private static Document buildDocument(InputStream inputStream, boolean hasHtmlFragment) throws IOException, ParserConfigurationException, SAXException {
        // A fresh factory with default, non-validating settings is made on each call, so the
        // DOCTYPE only declares entities.
        DocumentBuilderFactory pfdoc = DocumentBuilderFactory.newInstance();

        // The given stream is closed as well, whether parsing succeeds or fails
        try (InputStream sourceStream = inputStream;
             InputStream documentStream = wrapWithRoot(inputStream, hasHtmlFragment)) {
            DocumentBuilder builder = pfdoc.newDocumentBuilder();
            return builder.parse(documentStream);
        }
    }

    /**
     * Example: with hasHtmlFragment true, "<p>a</p><p>b</p>" is read as the DOCTYPE followed by
     * "<root><p>a</p><p>b</p></root>", so both paragraphs become children of the document element.
     * With the flag false, the input must already have exactly one top-level element. In both
     * cases the input cannot begin with its own XML declaration or DOCTYPE, because the prepended
     * DOCTYPE already comes first.
     */
    private static InputStream wrapWithRoot(InputStream inputStream, boolean hasHtmlFragment) {
        List<InputStream> streams = new ArrayList<>();
        // A new ByteArrayInputStream is made on every call, so the shared static arrays are read
        // from their start each time.
        streams.add(new ByteArrayInputStream(DOCTYPE_BYTES));
        if (hasHtmlFragment) {
            streams.add(new ByteArrayInputStream(ROOT_OPEN_BYTES));
        }
        streams.add(inputStream);
        if (hasHtmlFragment) {
            streams.add(new ByteArrayInputStream(ROOT_CLOSE_BYTES));
        }
        return new SequenceInputStream(Collections.enumeration(streams));
    }

}
