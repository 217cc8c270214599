package nl.fd.ui.richtext;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import logging.LoggerFactory;

import markup.MarkupSpan;

import org.xml.sax.XMLReader;

import textutils.TagCloser;

/**
 * Handles custom tags: &lt;body&gt; and &lt;html&gt;, stock quote tags, and a fallback for all other tags.
 */
public class RichTextTagHandler implements Html.TagHandler
{
	private static final Logger log = LoggerFactory.getLogger(RichTextTagHandler.class);

	/**
	 * Span instances are used as markers for open tags.
	 * <p>
	 * When the opening tag is encountered, a new instance of the applicable Span class is inserted into the
	 * {@link Editable}.
	 * <p>
	 * When the corresponding closing tag is encountered, the most recently inserted marker of the same class is looked up.
	 */
	private static final Map<String, SpanFactory<?>> handlers = new HashMap<>();
	/**
	 * Fallback for every tag not in `handlers`. Its closer deletes all text from the opening
	 * marker to the end, so the content of such tags is dropped.
	 */
	private static final SpanFactory<DropCapTagCloser> dropCapHandler = new SpanFactory<DropCapTagCloser>(DropCapTagCloser.class)
	{
		@Override protected DropCapTagCloser create()
		{
			return new DropCapTagCloser();
		}
	};
	public static final RichTextTagHandler instance = new RichTextTagHandler();

	static
	{
		// body and html get separate factories but the same marker type. A closing tag of either
		// matches the latest BodyTagHandler marker.
		handlers.put("body", BodyTagHandler.createHandler());
		handlers.put("html", BodyTagHandler.createHandler());
		StockQuoteHolder.registerFactories(handlers);
	}

	static Object findSpan(Editable target, Class clazz)
	{
		return findMarkerSpan(target, clazz);
	}

	static CharSequence getSpanText(Editable target, Class clazz)
	{
		return textFromSpanStart(target, clazz);
	}

	static void closeSpan(Editable target, Class clazz)
	{
		removeSpanAndText(target, clazz);
	}

	/**
	 * Walks the getSpans result from the end and returns the last span whose flags are exactly
	 * SPAN_MARK_MARK. Returns null when there is none.
	 */
	private static <T> T findMarkerSpan(Editable target, Class<T> clazz)
	{
		Object[] spans = target.getSpans(0, target.length(), clazz);
		if(spans.length == 0)
			return null;

		for(int i = spans.length; i > 0; --i)
		{
			if(target.getSpanFlags(spans[i - 1]) == Spanned.SPAN_MARK_MARK)
				return (T) spans[i - 1];
		}

		return null;
	}

	private static <T> CharSequence textFromSpanStart(Editable target, Class<T> clazz)
	{
		T dropcapTag = findMarkerSpan(target, clazz);
		int spanStart = target.getSpanStart(dropcapTag);
		return target.subSequence(spanStart, target.length());
	}

	private static <T> void removeSpanAndText(Editable target, Class<T> clazz)
	{
		T dropcapTag = findMarkerSpan(target, clazz);
		int spanStart = target.getSpanStart(dropcapTag);
		int length = target.length();
		target.removeSpan(dropcapTag);
		// No delete when the marker sits at the end, meaning the tag had no text.
		if(spanStart != length)
			target.delete(spanStart, length);
	}

	private static void insertMarker(Editable target, Object marker)
	{
		int length = target.length();
		// A zero-length mark at the current end; later text appends after it, so the marker start
		// is where the tag's content begins.
		target.setSpan(marker, length, length, Spanned.SPAN_MARK_MARK);
	}

	@Override public void handleTag(boolean opening, String tag, Editable target, XMLReader xmlReader)
	{
		SpanFactory<?> handler = handlers.get(tag);
		if(handler == null)
			handler = dropCapHandler;

		if(opening)
		{
			insertMarker(target, handler.create());
		}
		else
		{
			MarkupSpan closingTagHandler = (MarkupSpan) findMarkerSpan(target, handler.getType());
			// A closing tag without a matching open marker is logged and ignored.
			if(closingTagHandler == null)
			{
				log.infoWithArgs("No span of type {} found for closing tag '{}'.", handler.getType().getSimpleName(), tag);
				return;
			}

			closingTagHandler.apply(target);
		}
	}

	/*
		All Spans share a common life cycle: they are created when the opening tag
		is encountered and removed when the closing tag is found.
	 */

	protected static abstract class PairedSpanHandler<P, T> implements TagCloser
	{
		private final Class<P> parentClass;
		private final Class<T> spanClass;

		public PairedSpanHandler(Class<P> parentHandler, Class<T> spanType)
		{
			this.parentClass = parentHandler;
			this.spanClass = spanType;
		}

		abstract void onClosed(P parent, CharSequence dropCapText);

		@Override
		public void close(Editable target)
		{
			CharSequence dropCapText = getSpanText(target, spanClass);
			P parentSpan = (P) findSpan(target, parentClass);
			closeSpan(target, spanClass);
			onClosed(parentSpan, dropCapText);
		}
	}

	private static class BodyTagHandler implements TagCloser
	{
		static SpanFactory<BodyTagHandler> createHandler()
		{
			return new SpanFactory<BodyTagHandler>(BodyTagHandler.class)
			{
				@Override protected BodyTagHandler create()
				{
					return new BodyTagHandler();
				}
			};
		}

		/**
		 * Removes only the marker and keeps the enclosed text.
		 */
		@Override public void close(Editable editable)
		{
			BodyTagHandler handler = (BodyTagHandler) findSpan(editable, BodyTagHandler.class);
			editable.removeSpan(handler);
		}
	}

	private static class DropCapTagCloser implements TagCloser
	{
		@Override public void close(Editable editable)
		{
			closeSpan(editable, DropCapTagCloser.class);
		}
	}
	private RichTextTagHandler()
	{
	}
}
