/*
 * Robolectric tests drive the app's dialogs, activities and utilities through their views. Each
 * test gets a new instance whose field initializers launch MainActivity and capture the latest
 * dialog, which is the consent dialog when no consent is stored. Network cases use a one-shot
 * local HttpServer, or a freed port where connections are refused. waitFor polls while idling the
 * main looper, so results posted from background threads arrive. Assertions read toasts, started
 * intents and view state through Robolectric shadows.
 */
package com.ym.xuemaimai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.ym.xuemaimai.activity.MainActivity;
import com.ym.xuemaimai.activity.WebActivity;
import com.ym.xuemaimai.bean.Notify;
import com.ym.xuemaimai.dialog.*;
import com.ym.xuemaimai.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Each test starts at a first launch: the consent dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Zero-filled 50,000-byte body served as the update file. Only its exact bytes are checked
     * after the download, and its 50,000 length lets progress reach 100.
     */
    private static final byte[] APK = new byte[50_000];
    /**
     * JUnit creates an instance per test, so this runs before every test; setup() drives create,
     * start and resume, so MainActivity has already chosen between starting the SDK and showing
     * the dialog.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Captured before any test body runs, so even the test that stores consent holds the
     * first-launch DialogPrivacy here.
     */
    private final Dialog privacy = ShadowDialog.getLatestDialog();

    /**
     * Encodes a 1x1 bitmap of the given ARGB colour as a PNG, so pixel (0,0) of a decoded image
     * tells which image was shown.
     */
    private static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A URL on 127.0.0.1 serving body once; for null, one where nothing listens. */
    private static String url(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port; closing the socket frees it again, so a later
        // connection to it is refused.
        if (body == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                return "http://127.0.0.1:" + socket.getLocalPort() + "/";
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Sending the exact length sets Content-Length, which FileCallBack uses as total, so
            // done/total reaches 1.0 on the last chunk.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Stop runs on its own thread so that it does not block the handler that is still
            // finishing this exchange; after one response the URL serves nothing more.
            new Thread(() -> server.stop(0)).start();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Polls up to 1000 rounds of 10 ms, about 10 seconds. Each round idles the main looper so
     * runnables posted by OkHttp or Glide threads run. On timeout it returns quietly and leaves
     * the next assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Text of the latest toast in the test, or null when none has been shown yet.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Dialog> T shown(T dialog) {
        dialog.show();
        return dialog;
    }

    /**
     * Throws NullPointerException if the dialog's content has no view with that id.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Pressing sure without the box ticked only toasts a reminder, and back is ignored. Once the
     * box is ticked, sure closes the dialog, stores consent, starts the SDK on the App context and
     * runs the caller's listener.
     */
    @Test
    public void firstLaunchAsksConsentUntilTicked() {
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] sureClick = {false};
        ((DialogPrivacy) privacy).setSureClick(v -> sureClick[0] = true);
        click(privacy, R.id.sure);
        assertEquals("请勾选阅读并同意隐私政策和用户协议", toast());
        // The dialog must stay open after back, and the listener must not have run on the rejected
        // click.
        privacy.onBackPressed();
        assertTrue(privacy.isShowing() && !sureClick[0]);
        ((CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        click(privacy, R.id.sure);
        assertFalse(privacy.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("privacy"));
        assertSame(App.getInstance(), UMConfigure.getInitContext());
        assertTrue(sureClick[0]);
    }

    @Test
    public void launchAfterConsentStartsSdkWithoutDialog() {
        // Stored before the second launch, so its MainActivity.onCreate takes the SDK branch.
        SPUtils.getInstance().put("privacy", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the first one, which proves the second launch showed none.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertSame(App.getInstance(), UMConfigure.getInitContext());
    }

    @Test
    public void consentLinksOpenPolicyAndAgreementPages() {
        // Stays null if neither text carries a span, and the WebActivity launch below then has no
        // intent to use.
        Intent intent = null;
        for (int id : new int[]{R.id.info, R.id.info2}) {
            TextView view = privacy.findViewById(id);
            Spanned text = (Spanned) view.getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                span.onClick(view);
                intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
                // The default of true makes the check fail when the extra is missing; the extra
                // must be present and false.
                assertFalse(intent.getBooleanExtra("showMore", true));
                String label = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
                // The label must read 隐私政策 or 用户协议, each optionally wrapped in 《 》 brackets.
                assertTrue(label, label.matches("《?(隐私政策|用户协议)》?"));
                // A label containing 隐私 must give a URL ending in &pid=128; the other label must
                // give one that does not.
                assertEquals(label.contains("隐私"), intent.getStringExtra("url").endsWith("&pid=128"));
            }
        }
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity passes its WebView to setContentView, so it is the first child of the
        // android.R.id.content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Close replaces the consent dialog with a DialogPrivacySure that ignores back. Its sure
     * button dismisses it and shows a new DialogPrivacy rather than reopening the first.
     */
    @Test
    public void decliningOffersSecondChance() {
        click(privacy, R.id.close);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof DialogPrivacySure && !privacy.isShowing());
        second.onBackPressed();
        assertTrue(second.isShowing());
        click(second, R.id.sure);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof DialogPrivacy && again != privacy && again.isShowing());
        assertFalse(second.isShowing());
    }

    @Test
    public void loadingShowsSpinner() {
        // The loading dialog's only content is a ProgressBar, found as the first child of its
        // content frame.
        ViewGroup root = shown(new DialogLoading(activity)).findViewById(android.R.id.content);
        assertTrue(root.getChildAt(0) instanceof ProgressBar);
    }

    @Test
    public void sureCancelShowsTextAndButtonsWork() {
        DialogSureCancel dialog = shown(new DialogSureCancel(activity));
        // An empty title must hide the title view (GONE), and a non-empty one must show it again.
        dialog.setTitle("");
        assertEquals(View.GONE, dialog.getTitleView().getVisibility());
        dialog.setTitle("T");
        assertEquals(View.VISIBLE, dialog.getTitleView().getVisibility());
        dialog.setContent("C");
        // Joining the two texts as "T" + "C" = "TC" checks title and content in one assertion.
        assertEquals("TC", "" + dialog.getTitleView().getText() + dialog.getContentView().getText());
        boolean[] sure = {false};
        // A listener set through getSureView must still fire, so the dialog does not replace it on
        // click.
        dialog.getSureView().setOnClickListener(v -> sure[0] = true);
        click(dialog, R.id.sure);
        assertTrue(sure[0]);
        click(dialog, R.id.cancel);
        assertFalse(dialog.isShowing());
    }

    private DialogNotify notice(String icon) {
        // Resets Glide's singleton so each notice loads without images or requests left over from
        // earlier ones.
        Glide.tearDown();
        Notify notify = new Notify();
        notify.setTitle("T");
        notify.setUrl("https://shop.example/");
        notify.setIcon(icon);
        return shown(new DialogNotify(activity, notify));
    }

    private static int iconColor(Dialog dialog) throws InterruptedException {
        ImageView img = dialog.findViewById(R.id.img);
        waitFor(() -> img.getDrawable() != null);
        // Expects a BitmapDrawable; pixel (0,0) of the 1x1 PNG, or of the fallback image,
        // identifies what was loaded.
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * An empty icon and an unreachable icon URL must both show an image whose pixel (0,0) is
     * 0xFFE53935, while a served blue PNG shows Color.BLUE. qx dismisses; rt dismisses and opens
     * WebActivity with the notice URL.
     */
    @Test
    public void noticeShowsIconOrLogoAndButtonsWork() throws Exception {
        DialogNotify empty = notice("");
        assertEquals(0xFFE53935, iconColor(empty));
        assertEquals(0xFFE53935, iconColor(notice(url(null))));
        click(empty, R.id.qx);
        assertFalse(empty.isShowing());
        DialogNotify dialog = notice(url(png(Color.BLUE)));
        assertEquals("T", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(Color.BLUE, iconColor(dialog));
        click(dialog, R.id.rt);
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://shop.example/", intent.getStringExtra("url"));
    }

    /**
     * Save must dismiss the dialog at once and report its result later as a toast. The two calls
     * in the test expect different texts, so the earlier toast cannot satisfy the later wait.
     */
    private void saveImage(String url, String toast) throws InterruptedException {
        DialogSelect dialog = shown(new DialogSelect(activity, url));
        click(dialog, R.id.save);
        assertFalse(dialog.isShowing());
        waitFor(() -> toast.equals(toast()));
        assertEquals(toast, toast());
    }

    /**
     * A refused connection must toast the failure text. A served green PNG must be saved in the
     * public Pictures folder and handed to the media scanner as the only scanned path. Cancel
     * dismisses without saving.
     */
    @Test
    public void savesServedImageToGalleryOrSaysItFailed() throws Exception {
        saveImage(url(null), "图片下载失败");
        saveImage(url(png(Color.GREEN)), "图片已保存到相册");
        // Only one save succeeds in this test, so the first listed file is taken as the saved
        // JPEG.
        File saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0];
        // Re-encoding as JPEG keeps the size, so a width of 1 shows the served 1x1 image was
        // decoded and written.
        assertEquals(1, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals(Set.of(saved.getPath()), ShadowMediaScannerConnection.getSavedPaths());
        DialogSelect dialog = shown(new DialogSelect(activity, ""));
        click(dialog, R.id.quxiao);
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds an update with the given forced flag, an HTML update log and the apk URL. The dialog
     * and the manager that downloads share one bean.
     */
    private DialogUpdate update(boolean forced, String url) {
        UpdateAppBean bean = new UpdateAppBean();
        bean.setConstraint(forced);
        // Expected to show as "2.0\nfix": the tags are dropped and <br> becomes a newline.
        bean.setUpdateLog("<b>2.0</b><br>fix");
        bean.setApkFileUrl(url);
        return shown(new DialogUpdate(activity, bean, new UpdateAppManager(activity, bean)));
    }

    /**
     * Clicks the update button and waits for the next started activity, the installer intent; it
     * returns null if none starts within about 10 seconds.
     */
    private Intent install(Dialog dialog) throws InterruptedException {
        click(dialog, R.id.btn_ok);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Each test calls this before any other toast, so waiting for any toast catches the error. The
     * refused-connection message names the host 127.0.0.1.
     */
    private static void failUpdate(Dialog dialog) throws InterruptedException {
        click(dialog, R.id.btn_ok);
        waitFor(() -> toast() != null);
        assertTrue(toast().contains("127.0.0.1"));
    }

    /**
     * A failed optional update toasts its error and closes. A served APK shows the rendered log,
     * hides the button, fills the bar to 100 and closes. It also starts an ACTION_VIEW apk intent
     * whose file holds exactly the served bytes.
     */
    @Test
    public void updateDownloadsAndInstallsOrToastsFailure() throws Exception {
        DialogUpdate failed = update(false, url(null));
        failUpdate(failed);
        assertFalse(failed.isShowing());
        DialogUpdate dialog = update(false, url(APK));
        assertEquals("2.0\nfix", ((TextView) dialog.findViewById(R.id.tv_update_info)).getText().toString());
        Intent installer = install(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.npb)).getProgress());
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer's data is a file URI, so its path reads the downloaded update.apk in the
        // cache directory.
        assertArrayEquals(APK, Files.readAllBytes(Path.of(installer.getData().getPath())));
    }

    /**
     * For a forced update, a failure leaves the button shown for a retry and the close icon is
     * INVISIBLE. Clicking it and pressing back do not close the dialog, and it stays shown even
     * after the installer starts.
     */
    @Test
    public void forcedUpdateCannotBeLeft() throws Exception {
        DialogUpdate failed = update(true, url(null));
        failUpdate(failed);
        assertTrue(failed.findViewById(R.id.btn_ok).isShown());
        DialogUpdate dialog = update(true, url(APK));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        // performClick runs any listener even on an invisible view, so this checks that the dialog
        // itself refuses to close, not just that the icon is hidden.
        click(dialog, R.id.iv_close);
        dialog.onBackPressed();
        assertNotNull(install(dialog));
        assertTrue(dialog.isShowing());
    }
}
