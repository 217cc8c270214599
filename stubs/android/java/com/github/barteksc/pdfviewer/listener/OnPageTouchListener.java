/*
 * Stand-in for the page-touch listener of the app's patched AndroidPdfViewer build (not served by Maven): told
 * which page a touch went down on and where, as fractions (0..1) of that page's width and height.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageTouchListener {
    void onPageTouch(int page, float x, float y);
}
