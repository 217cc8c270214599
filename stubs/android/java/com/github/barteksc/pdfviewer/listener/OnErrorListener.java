/*
 * Stand-in for AndroidPdfViewer's error listener (com.github.barteksc:android-pdf-viewer, not served by Maven):
 * told when a document can't be opened or rendered.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
