/*
 * Holds the views of a PDF viewer screen: a loading overlay, the PDFView that renders the
 * document, and the constraint root, which a subclass passes in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfViewerBinding extends ViewDataBinding {

  public final FrameLayout loading;

  public final PDFView pdfImage;

  public final ConstraintLayout rootLayout;

  protected PdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loading, PDFView pdfImage, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.pdfImage = pdfImage;
    this.rootLayout = root;
  }
}
