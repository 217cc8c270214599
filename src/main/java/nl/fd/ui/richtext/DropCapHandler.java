/*
 * Builds a drop cap for the start of an article's text. applyDropCap takes the first character,
 * sizes a large cap from a given width plus three line heights, and measures it. It pads the first
 * paragraph when that paragraph wraps to fewer lines than the cap spans, then hides the original
 * character and attaches a DropCapSpan over the first paragraph. DropCapSpan indents the first
 * lines by the measured cap width and paints the cap into that margin. applyDropCap also tags the
 * view, so a DropCapAttachListener installed on the RecyclerView remeasures it when it is
 * attached.
 */
package nl.fd.ui.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.article.FontScaling;
import nl.fdmg.fd.R;

import util.ui.DimenUtils;
import textutils.ExtraHeightSpan;

public class DropCapHandler
{
	private static final Logger log = LoggerFactory.getLogger(DropCapHandler.class);

	static void applyDropCap(TextView textView, Editable articleText, int textColor, int dropCapWidthDp)
	{
		// A DropCapSpan already on the text means the cap was applied earlier; returning here
		// keeps repeated binding from stacking a second cap and extra padding.
		if(articleText.getSpans(0, articleText.length(), DropCapSpan.class).length != 0)
			return;

		Typeface dropCapTypeface = ResourcesCompat.getFont(textView.getContext(), R.font.proxima_nova_regular);
		float dropCapWidth = DimenUtils.dpToPx(dropCapWidthDp, textView.getContext());
		int nrLines = 3;
		// The font size is the cap width in pixels plus three line heights, times the FontScaling
		// scale; e.g. 40 px width, 30 px lines and scale 1.0 give 40 + 90 = 130 px.
		float dropCapFontSize = (dropCapWidth + (textView.getLineHeight() * nrLines)) * FontScaling.getFontScale();

		String cap = firstCharacter(articleText);
		CharSequence firstLine = firstLine(articleText);

		TextPaint capPaint = new TextPaint();
		capPaint.setTypeface(dropCapTypeface);
		capPaint.setTextSize(dropCapFontSize);
		// The measured glyph width, not the dp width passed in, becomes the leading margin and is
		// used when counting the wrapped lines.
		float calculatedWidth = capPaint.measureText(cap);

		padBottomLines(textView, firstLine, articleText, nrLines, cap, (int) calculatedWidth);

		DropCapSpan dropCapSpan = DropCapSpan.builder().setCap(cap).setFontSize(dropCapFontSize).setTextColor(textColor).setTypeface(dropCapTypeface).setWidth(calculatedWidth).setNrLines(nrLines)
				.build();

		// A zero-size span over the first one or two characters makes the original letter take no
		// visible space, so only the painted cap shows.
		articleText.setSpan(new AbsoluteSizeSpan(0), 0, cap.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span covers the whole first paragraph; drawLeadingMargin paints only when a line
		// starts at this span's start.
		articleText.setSpan(dropCapSpan, 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		// DropCapAttachListener checks this tag to force a measure pass when the row is attached.
		textView.setTag(R.id.force_measure, true);
	}

	/**
	 * Returns "" for null or empty text, two chars when the first is a high surrogate so a
	 * surrogate pair stays whole, and uppercases the result.
	 */
	private static String firstCharacter(Editable articleText)
	{
		if(articleText == null || articleText.length() == 0)
			return "";
		String cap;
		char charAt0 = articleText.charAt(0);
		cap = String.valueOf(charAt0);
		if(DimenUtils.isHighSurrogate(charAt0))
		{
			cap = articleText.subSequence(0, 2).toString();
		}
		return cap.toUpperCase();
	}

	/**
	 * Text up to the first newline, or the whole text when there is none; text starting with a
	 * newline yields an empty first line.
	 */
	private static CharSequence firstLine(Editable articleText)
	{
		int indexOfNewline = articleText.toString().indexOf('\n');
		CharSequence firstLine;
		if(indexOfNewline >= 0)
		{
			firstLine = articleText.subSequence(0, indexOfNewline);
		}
		else
		{
			firstLine = articleText;
		}
		return firstLine;
	}

	/**
	 * Lays out the rest of the first paragraph at display width minus cap width; if it needs fewer
	 * lines than the cap spans, extra height is added. E.g. 1 line against 3 gives missingLines 2
	 * and adds 3 line heights.
	 */
	private static void padBottomLines(TextView textView, CharSequence firstLine, Editable articleText, int nrLines, String cap, int dropCapWidth)
	{
		DisplayMetrics displayMetrics = textView.getContext().getResources().getDisplayMetrics();
		String restOfText = firstLine.subSequence(cap.length(), firstLine.length()).toString();
		int maxWidth = displayMetrics.widthPixels - dropCapWidth;
		int nrOfLinesForRest = DimenUtils.createLayout(restOfText, textView.getPaint(), maxWidth).getLineCount();
		int missingLines = nrLines - nrOfLinesForRest;
		if(missingLines > 0)
		{
			int heightToAdd = (missingLines + 1) * textView.getLineHeight(); // one line more than is missing
			log.warnWithArg("Not enough lines to reach the bottom of the DropCap. Need {} more lines", missingLines);
			// The extra height goes at the last character of the first line, or at index 0 when
			// that line is empty.
			int placement = firstLine.length() > 0 ? firstLine.length() - 1 : 0;
			articleText.setSpan(new ExtraHeightSpan(heightToAdd), placement, placement, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * As a LeadingMarginSpan2 it reserves the margin for the first `lines` lines of its paragraph
	 * instead of only the first line.
	 */
	public static class DropCapSpan implements LeadingMarginSpan.LeadingMarginSpan2
	{
		private final String cap;
		private final Typeface typeface;
		private final int textColor;
		private final int lines;
		private final float textSize;
		private final float marginWidth;

		public static DropCapSpanBuilder builder()
		{
			return new DropCapSpanBuilder();
		}

		@Override public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout)
		{
			log.debugVarargs("drawLeadingMargin x:{}, dir:{}, top:{}, baseline:{}, bottom:{}, text:{}}({}-{}), first:{}}, layout.width:{}", x, dir, top, baseline, bottom, text.subSequence(start, end),
					start, end, first, layout.getWidth());
			// drawLeadingMargin runs once for each line of the paragraph; comparing the line start
			// with the span start draws the cap just once.
			if(start == ((Spanned) text).getSpanStart(this))
			{
				// The paint is shared with normal text drawing, so its size, typeface and colour
				// are saved here and restored after the cap is drawn.
				float previousTextSize = p.getTextSize();
				Typeface previousTypeface = p.getTypeface();
				int previousColor = p.getColor();
				log.traceWithArgs("drawing firstParagraph '{}}', setting baseline at line {}", cap, lines - 1);
				p.setColor(textColor);
				p.setTextSize(textSize);
				p.setTypeface(typeface);

				// The y position depends on how many lines the paragraph has: with one line, the
				// bottom of that line minus its baseline; with fewer than `lines`, the last line's
				// bottom minus the first line's descent; otherwise, the baseline of the last
				// indented line.
				if(layout.getLineCount() == 1)
				{
					c.drawText(cap, 0, layout.getLineBottom(layout.getLineCount() - 1) - layout.getLineBaseline(0), p);
				}
				else if(layout.getLineCount() < lines)
				{
					c.drawText(cap, 0, layout.getLineBottom(layout.getLineCount() - 1) - layout.getLineDescent(0), p);
				}
				else
				{
					// baseline may not go passed the DropCap lines
					c.drawText(cap, 0, layout.getLineBaseline(lines - 1), p);
				}

				p.setTextSize(previousTextSize);
				p.setTypeface(previousTypeface);
				p.setColor(previousColor);
			}
		}

		@Override public int getLeadingMargin(boolean first)
		{
			// Only lines flagged first, i.e. within getLeadingMarginLineCount, are indented; later
			// lines get 0.
			int margin = first ? (int) marginWidth : 0;
			log.traceWithArgs("getLeadingMargin(first:{}}) -> {}", first, margin);
			return margin;
		}

		@Override public int getLeadingMarginLineCount()
		{
			return lines;
		}

		private DropCapSpan(String cap, Typeface typeface, float textSize, float marginWidth, int textColor, int lines)
		{
			this.cap = cap;
			this.typeface = typeface;
			this.textColor = textColor;
			this.lines = lines;
			this.textSize = textSize;
			this.marginWidth = marginWidth;
		}

		/**
		 * Fields left unset keep their Java defaults (null, 0) when build is called.
		 */
		public static class DropCapSpanBuilder
		{
			private String cap;
			private Typeface typeface;
			private float fontSize;
			private float width;
			private int textColor;
			private int nrLines;

			public DropCapSpan build()
			{
				return new DropCapSpan(cap, typeface, fontSize, width, textColor, nrLines);
			}

			public DropCapSpanBuilder setCap(String cap)
			{
				this.cap = cap;
				return this;
			}

			public DropCapSpanBuilder setFontSize(float fontSize)
			{
				this.fontSize = fontSize;
				return this;
			}

			public DropCapSpanBuilder setTextColor(int textColor)
			{
				this.textColor = textColor;
				return this;
			}

			public DropCapSpanBuilder setTypeface(Typeface typeface)
			{
				this.typeface = typeface;
				return this;
			}

			public DropCapSpanBuilder setWidth(float width)
			{
				this.width = width;
				return this;
			}

			public DropCapSpanBuilder setNrLines(int nrLines)
			{
				this.nrLines = nrLines;
				return this;
			}

			@Override public String toString()
			{
				return "DropCapHandler.DropCapSpan.DropCapSpanBuilder(cap=" + this.cap + ", dropCapTypeface=" + this.typeface + ", dropCapFontSize=" + this.fontSize + ", dropCapWidth=" + this.width
						+ ", dropCapTextColor=" + this.textColor + ", nrLines=" + this.nrLines + ")";
			}

			DropCapSpanBuilder()
			{
			}
		}
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, so tagged children lay out their text again with the
	 * drop-cap spans in place.
	 */
	static class DropCapAttachListener implements RecyclerView.OnChildAttachStateChangeListener
	{
		@Override public void onChildViewDetachedFromWindow(View view)
		{
		}

		@Override public void onChildViewAttachedToWindow(View view)
		{
			if(view.getTag(R.id.force_measure) != null)
				view.measure(0, 0);
		}
	}

	/**
	 * Each call adds another listener, so it belongs once per RecyclerView.
	 */
	public static void installAttachListener(RecyclerView recyclerView)
	{
		recyclerView.addOnChildAttachStateChangeListener(new DropCapAttachListener());
	}
	static boolean hasDropCap(Editable spanned)
	{
		// True when a DropCapSpan exists anywhere in the text.
		boolean hasSpan = spanned.getSpans(0, spanned.length(), DropCapSpan.class).length != 0;

		log.traceWithArgs("hasDropCap({}: {}", DimenUtils.abbreviate(spanned, 15), hasSpan);
		return hasSpan;
	}

}
