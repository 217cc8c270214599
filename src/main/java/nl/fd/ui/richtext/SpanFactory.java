/*
 * Abstract factory that pairs a markup span class with a method creating new instances of it.
 */
package nl.fd.ui.richtext;

import lombok.AllArgsConstructor;
import lombok.Getter;

import markup.MarkupSpan;

@AllArgsConstructor
abstract class SpanFactory<T extends MarkupSpan> {

    @Getter
    private final Class<T> type;

    protected abstract T create();
}
