/*
 * Click handler for the PDF renderer screen. Kind 0 opens the album with request code 1011. Any
 * other kind starts the activity's result launcher with the PDF MIME type.
 */
package app.image.listener;

import android.view.View;

import com.drameto.small.view.my.album.AlbumActivity;
import com.drameto.small.view.tools.image.PdfRendererActivity;

import app.navigation.ViewFinder;

public final class PdfClickListener implements View.OnClickListener {
    public final int kind;
    public final PdfRendererActivity activity;

    @Override
    public final void onClick(View view) {
        PdfRendererActivity pdfRendererActivity = this.activity;
        switch (this.kind) {
            case 0:
                int code = AlbumActivity.defaultCode;
                ViewFinder.openAlbum(pdfRendererActivity, 1011);
                return;
            default:
                // The one-element array is the launcher's input and names only the application/pdf
                // type.
                pdfRendererActivity.getResultLauncher().launch(new String[]{"application/pdf"});
                return;
        }
    }

    public PdfClickListener(PdfRendererActivity pdfRendererActivity, int kind) {
        this.kind = kind;
        this.activity = pdfRendererActivity;
    }
}
