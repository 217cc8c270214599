/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served by Maven; its
 * Pdfium renderer is native code): only the members the app calls. The pages of a file are rendered with
 * android.graphics.pdf.PdfRenderer (or read with pdfbox-android where PdfRenderer has no native part) and drawn
 * fitted to the view's width, one under the other, or side by side with swipeHorizontal; zoomTo scales them. A
 * touch going down on a page is reported to the OnPageTouchListener with the point as fractions of that page, and
 * that page becomes the current page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageTouchListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
    private final List<Bitmap> pages = new ArrayList<>();
    private boolean swipeHorizontal;
    private boolean swipeEnabled = true;
    private float zoom = 1f;
    private int currentPage;
    private OnPageTouchListener onPageTouchListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void recycle() {
        for (Bitmap page : pages) page.recycle();
        pages.clear();
        currentPage = 0;
        invalidate();
    }

    /** The stand-in never drags its pages, so swiping is off whatever is set. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public float getZoom() {
        return zoom;
    }

    /** The pages are not moved within the view, so the offset stays 0. */
    public float getCurrentYOffset() {
        return 0f;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void load(File file, boolean horizontal, OnErrorListener onError, OnPageTouchListener onPageTouch) {
        recycle();
        swipeHorizontal = horizontal;
        onPageTouchListener = onPageTouch;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        } catch (Exception | LinkageError e) {
            // LinkageError: a runtime without PdfRenderer's native part can't render; pdfbox below reads the file.
        }
        // No page from PdfRenderer (Robolectric's has no native part): the pages are read with pdfbox-android.
        if (pages.isEmpty()) {
            try (PDDocument document = PDDocument.load(file)) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    Bitmap bitmap;
                    try {
                        bitmap = renderer.renderImage(i);
                    } catch (RuntimeException | LinkageError noGraphics) {
                        // A runtime that can't draw: the page keeps its size, blank.
                        PDRectangle box = document.getPage(i).getMediaBox();
                        bitmap = Bitmap.createBitmap((int) box.getWidth(), (int) box.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                    }
                    pages.add(bitmap);
                }
            } catch (Exception e) {
                if (onError != null) onError.onError(e);
            }
        }
        invalidate();
    }

    /** Where page i is drawn, in view coordinates: all pages together fill the view's width. */
    private RectF pageRect(int i) {
        float total = 0;
        for (Bitmap page : pages) total += swipeHorizontal ? page.getWidth() : 0;
        float left = 0, top = 0;
        for (int j = 0; j < i; j++) {
            Bitmap page = pages.get(j);
            float scale = getWidth() / (swipeHorizontal ? total : page.getWidth());
            if (swipeHorizontal) left += page.getWidth() * scale; else top += page.getHeight() * scale;
        }
        Bitmap page = pages.get(i);
        float scale = getWidth() / (swipeHorizontal ? total : page.getWidth()) * zoom;
        return new RectF(left * zoom, top * zoom, left * zoom + page.getWidth() * scale, top * zoom + page.getHeight() * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pages.size(); i++) {
            if (!pages.get(i).isRecycled()) canvas.drawBitmap(pages.get(i), null, pageRect(i), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < pages.size(); i++) {
                RectF rect = pageRect(i);
                if (rect.contains(event.getX(), event.getY())) {
                    currentPage = i;
                    if (onPageTouchListener != null) {
                        onPageTouchListener.onPageTouch(i, (event.getX() - rect.left) / rect.width(), (event.getY() - rect.top) / rect.height());
                    }
                }
            }
        }
        // The pages are not dragged here; drags go to the parent (the pager the pages sit in), which intercepts them.
        return true;
    }

    /** Collects the options of one load. */
    public class Configurator {
        private final File file;
        private boolean swipeHorizontal;
        private OnErrorListener onErrorListener;
        private OnPageTouchListener onPageTouchListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageTouch(OnPageTouchListener onPageTouchListener) {
            this.onPageTouchListener = onPageTouchListener;
            return this;
        }

        public void load() {
            PDFView.this.load(file, swipeHorizontal, onErrorListener, onPageTouchListener);
        }
    }
}
