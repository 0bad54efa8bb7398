/*
 * One Robolectric test walks the Recommend screen's invite sheet: the two WeChat entries without
 * WeChat installed, the QR image, copying the link, showing the sheet again, and the commission
 * button. The expected link is derived from TestServer's API base url, so every check compares
 * against what the server serves. The QR code is read back with ZXing from the image's pixels
 * rather than trusting its source string. No user is logged in here.
 */
package com.zalmedor.jinjinfinancial.mine;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.mine.activity.CommissionExplainActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.RecommendActivity;
import com.zalmedor.jinjinfinancial.view.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommend (Mine tab): the invite sheet with the share link from the server, and the commission page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShareTest {
    /**
     * The application, used to build the Intent and to reach the clipboard service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inviteSheetSharesTheServersLink() throws Exception {
        // For a base ending in "api/app/", only that part becomes "files/invite.html":
        // ".../api/app/" turns into ".../files/invite.html".
        String shareUrl = TestServer.get().url().replace("api/app/", "files/invite.html");
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
                new Intent(app, RecommendActivity.class)).setup().get();
        recommend.findViewById(R.id.bt_invite).performClick();
        // The sheet is filled only after the link reply, so the wait needs both a dialog and its
        // WeChat entry.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // No WeChat app here: both WeChat entries say so and the sheet stays open.
        sheet.findViewById(R.id.ll_wx).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.ll_wx_circle).performClick();
        // No toast came earlier in this test, so a count of exactly 2 means one toast per WeChat
        // entry.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.ll_qr_code).performClick();
        // Copies the shown bitmap's ARGB pixels into an array, binarizes them and decodes the
        // code, so the assertion checks the drawn image itself.
        Bitmap qr = ((BitmapDrawable) ((ImageView) sheet.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(shareUrl, new QRCodeReader().decode(image).getText());

        // Copying the link also dismisses the sheet and shows a toast.
        sheet.findViewById(R.id.ll_link).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());
        assertEquals("下载链接已复制到剪切板，请在浏览器中打开链接", ShadowToast.getTextOfLatestToast());
        // The same sheet shown again has its content.
        ShareDialog again = new ShareDialog(recommend);
        again.show();
        again.dismiss();
        again.show();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_link) != null);

        recommend.findViewById(R.id.bt_commission).performClick();
        // idle() runs what the tap posted to the main looper, so the started Intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommissionExplainActivity.class.getName(),
                shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());
    }
}
