package com.github.barteksc.pdfviewer

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import nl.fd.newspaperreader.model.ClickArea
import nl.fd.newspaperreader.model.NewspaperPage

/**
 * Put on a newspaper page's PDF view when a touch goes down on a page, with the point touched (as
 * fractions of the page's width and height). When that touch ends as a tap, the click area holding
 * the point is handed to the listener with its page: the paired page when the right half of a
 * spread was touched.
 */
class ClickAreaTouchListener(
    private val pdfView: PDFView,
    private val page: NewspaperPage,
    private val clickAreas: ArrayList<ClickArea>?,
    private val pairedPage: NewspaperPage?,
    private val pairedClickAreas: ArrayList<ClickArea>?,
    private val listener: OnClickAreaListener,
    private val x: Float,
    private val y: Float,
) : View.OnTouchListener {

    interface OnClickAreaListener {
        fun onClickArea(area: ClickArea, page: NewspaperPage)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A touch held longer than a long press, or a drag the pager took, is no tap.
        if (event.actionMasked == MotionEvent.ACTION_UP &&
            event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()
        ) {
            val onPairedPage = pairedPage != null && pdfView.currentPage == 1
            val areas = if (onPairedPage) pairedClickAreas else clickAreas
            areas?.firstOrNull { x >= it.x && x <= it.x + it.width && y >= it.y && y <= it.y + it.height }
                ?.let { listener.onClickArea(it, if (onPairedPage) pairedPage!! else page) }
        }
        // The PDF view still gets every event.
        return false
    }
}
