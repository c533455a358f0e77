/*
 * Observes rendered PDF pages. For the fragment whose page index matches, it sets the page state
 * to NORMAL and shows the page's bitmap. Null values and pages with other indexes are ignored.
 */
package app.image.listener;

import androidx.lifecycle.Observer;

import app.binding2.ItemLoadingImageBinding;
import com.drameto.small.entity.PageState;
import com.drameto.small.view.tools.image.PdfRendererPageFragment;
import com.drameto.small.viewmodel.PdfPageEntity;
import com.drameto.small.viewmodel.PlaceholderViewModel;

public final class PdfPageObserver implements Observer {
    public final PdfRendererPageFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        PdfPageEntity pdfPageEntity = (PdfPageEntity)obj;
        // A null value is skipped with no state change.
        if (pdfPageEntity != null) {
            PdfRendererPageFragment pdfRendererPageFragment = this.fragment;
            // Only the page this fragment shows is applied.
            if (pdfRendererPageFragment.getPageIndex() == pdfPageEntity.getPageIndex()) {
                ((PlaceholderViewModel) pdfRendererPageFragment.getViewModel()).setPageState(PageState.NORMAL);
                ItemLoadingImageBinding viewBinding = (ItemLoadingImageBinding) pdfRendererPageFragment.getBinding();
                if (viewBinding != null) {
                    viewBinding.imageView.setImageBitmap(pdfPageEntity.getBitmap());
                }
            }
        }

    }
    public PdfPageObserver(PdfRendererPageFragment pdfRendererPageFragment) {
        this.fragment = pdfRendererPageFragment;
    }
}
