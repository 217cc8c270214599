/*
 * Shows one frame of a stack and sets its vertical margins from its place in the stack. The first
 * frame gets a top margin and the last a bottom margin, and a frame that is both gets both.
 */
package app.articleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.fd.data.entity.article.StackFrame;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

import app.ui.binding.StackFrameBinding;
import util.ui.DimenUtils;

/**
 *
 * @see StackFrame
 */
public class StackFrameHolder extends ContentViewHolder<StackFrame> {

    private final StackFrameBinding binding;
    /**
     * Taken from the root view once at creation and used for dimension lookups and dp conversions.
     */
    private final Context context;

    private StackFrameHolder(StackFrameBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public static StackFrameHolder create(ViewGroup parent) {
        final StackFrameBinding bindingInflator =
            StackFrameBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new StackFrameHolder(bindingInflator);
    }

    @Override
    public void bind(final StackFrame stuff, PageTheme theme) {
        this.binding.setStackFrame(stuff);
        this.binding.setPageTheme(theme);

        // Marges rechtstreeks op de view zetten, afhankelijk van de plaats in de stack.
        View layout = this.binding.getRoot();
        // The cast throws ClassCastException if the parent supplied layout params that are not
        // margin params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        if (params == null) {
            // New params, with the horizontal content margin on both sides, are made only when
            // none exist yet; existing params keep their left and right margins.
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(
                context.getResources().getDimensionPixelSize(R.dimen.contentHorizontalMargin), 0,
                context.getResources().getDimensionPixelSize(R.dimen.contentHorizontalMargin), 0 );
        }

        final int IN_STACK_TOP_MARGIN = 6;
        // Frames that are not first or last get 0, which also clears a margin left by an earlier
        // bind of this reused holder.
        params.topMargin = stuff.isFirstInStack()
            ? DimenUtils.dpToPx(IN_STACK_TOP_MARGIN, context) : 0;

        final int IN_STACK_BOTTOM_MARGIN = 24;
        params.bottomMargin = stuff.isLastInStack()
            ? DimenUtils.dpToPx(IN_STACK_BOTTOM_MARGIN, context) : 0;

        layout.setLayoutParams(params);
    }
}
