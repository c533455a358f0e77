/*
 * Covers the QR code screen in both directions. Typed text is encoded, shown and saved, and a
 * picture shared in with ACTION_SEND is read back. Shared pictures reach the screen through
 * startTool with an explicit intent. ZXing decodes each bitmap the screen produces, so the checks
 * compare decoded text rather than pixels.
 */
package com.drameto.small.view.tools.image

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.TextView
import com.drameto.small.AppStart
import com.drameto.small.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickResponseActivityTest {

    /**
     * Reads the text of a QR code from a bitmap with ZXing.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels with a stride equal to the width fills the array row by row, the layout that
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // The PURE_BARCODE hint tells the reader that the bitmap holds only the code with nothing
        // around it.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun encodesTheTypedTextAndSavesTheCode() {
        val activity = startTool(QuickResponseActivity::class.java)
        // The non-ASCII text checks that multibyte characters survive both encoding and decoding.
        activity.binding.inputContent.setInputText("hello 二维码")
        activity.binding.btnSubmit.performClick()
        // Encoding runs in the background, and the display gets its drawable when it is done.
        waitFor { activity.binding.ivDisplay.drawable != null }
        assertEquals("hello 二维码", decode((activity.binding.ivDisplay.drawable as BitmapDrawable).bitmap))

        // The second title action saves the shown code under QRCode.
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        assertEquals("hello 二维码", decode(BitmapFactory.decodeFile(activity.savedAfterToast("QRCode").single().path)))
    }

    @Test
    fun emptyTextShowsTheHint() {
        val activity = startTool(QuickResponseActivity::class.java)
        // Submits with the input left empty.
        activity.binding.btnSubmit.performClick()
        waitFor { toast() != null }
        assertEquals(activity.getString(R.string.qr_code_intpu_hide), toast())
    }

    /** Opens the screen as a picture shared in from another app. */
    private fun share(picture: Bitmap): QuickResponseActivity {
        val app = AppStart.start()
        val file = File(app.cacheDir, "code.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(app, QuickResponseActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        // startTool starts the app again and clears the image settings before the screen is built
        // with this intent.
        return startTool(QuickResponseActivity::class.java, intent)
    }

    @Test
    fun aSharedCodeIsReadAndItsTextCopied() {
        val matrix = QRCodeWriter().encode("shared text", BarcodeFormat.QR_CODE, 200, 200)
        // Each matrix cell becomes one pixel. Index it maps to x = it % 200 and y = it / 200, and
        // set cells take the first colour.
        val activity = share(Bitmap.createBitmap(IntArray(200 * 200) { if (matrix[it % 200, it / 200]) -0x1000000 else -1 }, 200, 200, Bitmap.Config.ARGB_8888))
        // The text read from the shared code appears as the TipsDialog message.
        val dialog = activity.dialogView("TipsDialog")
        assertEquals("shared text", dialog.requireViewById<TextView>(R.id.tv_msg).text.toString())
        // Confirming the dialog puts the text on the clipboard.
        dialog.requireViewById<TextView>(R.id.btn_positive).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("shared text", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aSharedPictureWithoutACodeSaysSo() {
        val activity = share(solid(100, 100, Color.WHITE))
        waitFor { toast() != null }
        assertEquals(activity.getString(R.string.qr_code_parse_error), toast())
        // The failed read shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
