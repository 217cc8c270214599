/*
 * Watches a TextView and calls the listener only when its content switches between non-blank and
 * blank, not on every edit. The constructor registers the watcher and records the starting state
 * without notifying, and afterTextChanged compares each new state with the stored one.
 */
package app.support;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.function.Consumer;
import logging.LoggerFactory;
import logging.Logger;

public class HasTextWatcher implements TextWatcher
{
    private static final Logger logger = LoggerFactory.getLogger(HasTextWatcher.class);

    private boolean hasText;
    private final Consumer<Boolean> listener;

    public HasTextWatcher(TextView textView, Consumer<Boolean> changeListener)
    {
        textView.addTextChangedListener(this);
        hasText = containsText(textView.getText());
        listener = changeListener;
    }

    private boolean containsText(final CharSequence s)
    {
        // Whitespace-only text counts as empty: "   " has a trimmed length of 0.
        return TextUtils.getTrimmedLength(s) > 0;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
    }

    @Override
    public void afterTextChanged(final Editable s)
    {
        boolean textCheck = containsText(s);
        // Edits that keep the state, such as typing more letters, notify nothing.
        if (hasText != textCheck)
        {
            logger.trace("Change in hasText: now set to {}", textCheck);
            hasText = textCheck;
            listener.accept(hasText);
        }
    }
}
