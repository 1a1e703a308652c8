/*
 * Runs the long-press image save end to end, against a local HTTP server and Robolectric's
 * MediaStore provider. Each test starts MainActivity on a page from that server, sets a WebView
 * hit-test result, fires the long-click listener to open the popup and taps one of its buttons.
 * Saves use the shared AppServices queue, so setUp and tearDown clear AppServices.instance and
 * every test gets a fresh queue. The checks cover the popup and window dim, the permission request
 * and its result, the download count, the row and bytes written, and the toast that reports each
 * outcome.
 */
package com.peldelix.btyfk;

import static android.provider.MediaStore.MediaColumns.IS_PENDING;
import static android.provider.MediaStore.MediaColumns.MIME_TYPE;
import static android.webkit.WebView.HitTestResult.IMAGE_TYPE;
import static android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.peldelix.btyfk.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import services.AppServices;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveTest {

    /**
     * Served as the body of /img.png; the test reads back what the app writes, not these bytes.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAAB"
            + "CAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * The only permission the save is expected to request in these tests.
     */
    private static final String PERM = Manifest.permission.READ_MEDIA_IMAGES;
    // the first row the activity's resolver inserts
    private static final Uri ROW = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");

    /**
     * Counts every request the server takes, found or not, so a test can show a download happened
     * once or never.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String base;
    private Application app;
    private MainActivity activity;
    private ShadowContentResolver resolver;
    // Robolectric's MediaStore provider keeps the rows; the bytes go to this stream
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void setUp() throws IOException {
        // Cleared so getInstance builds a new queue for this test instead of returning the one an
        // earlier tearDown stopped.
        AppServices.instance = null;
        // Port 0 lets the system pick a free port, read back below into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            boolean found = ex.getRequestURI().getPath().equals("/img.png");
            // A length of -1 sends no body, so any path but /img.png gets an empty 404.
            ex.sendResponseHeaders(found ? 200 : 404, found ? PNG.length : -1);
            if (found) {
                ex.getResponseBody().write(PNG);
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        // The url extra makes MainActivity load a page from this server.
        Intent intent = new Intent(app, MainActivity.class).putExtra("url", base + "/page");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        resolver = shadowOf(activity.getContentResolver());
        resolver.registerOutputStream(ROW, written);
    }

    @After
    public void tearDown() {
        // Stopping the queue ends its worker threads before the next test builds another queue.
        AppServices.instance.getRequestQueue().stop();
        AppServices.instance = null;
        server.stop(0);
    }

    private PopupWindow longPress(int type, String extra) {
        ShadowWebView web = shadowOf(activity.webView);
        // The long-click listener reads this hit-test result to decide whether to open the popup
        // and which URL to keep in imageUrl.
        web.setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // WebView.performLongClick goes to the Chromium provider, which Robolectric lacks
        web.getOnLongClickListener().onLongClick(activity.webView);
        // Null when the listener opened no popup.
        return shadowOf(app).getLatestPopupWindow();
    }

    private void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        // Each popup button is expected to close the popup, whatever else it goes on to do.
        assertFalse(popup.isShowing());
    }

    // Volley answers on its own threads and delivers on the main looper
    private String awaitToast(int count) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, stopping once count toasts have shown;
        // count is a total across the whole test.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private String stored(String column) {
        try (Cursor c = activity.getContentResolver().query(ROW, new String[] {column}, null, null, null)) {
            // Null when no such row exists, as after a failed write has deleted it.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private float alpha() {
        // Window alpha shows the dim the popup applies: 0.7 while it is open and 1 once it closes.
        return activity.getWindow().getAttributes().alpha;
    }

    private void assertSettingsOpened() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                started.intent.getComponent().getClassName());
        assertEquals(16061, started.requestCode);
        assertTrue(started.intent.hasExtra("extra_app_settings"));
    }

    @Test
    public void longPressedImageIsSavedToMediaStore() throws Exception {
        // Granted up front, so the save tap goes straight to the download.
        shadowOf(app).grantPermissions(PERM);
        String url = base + "/img.png";

        PopupWindow popup = longPress(IMAGE_TYPE, url);
        assertTrue(popup.isShowing());
        assertEquals(url, activity.imageUrl);
        assertEquals(0.7f, alpha(), 0f);
        click(popup, R.id.baocun_1);
        assertEquals(1f, alpha(), 0f);

        assertEquals("保存成功", awaitToast(1));
        assertEquals(1, hits.get());
        // The row is inserted with IS_PENDING 1, so it stays hidden while the bytes are written.
        assertEquals(1, (int) resolver.getInsertStatements().get(0).getContentValues()
                .getAsInteger(IS_PENDING));
        byte[] jpeg = written.toByteArray();
        // The first two bytes must be the JPEG start marker 0xFFD8, so the download is expected to
        // be re-encoded as JPEG rather than copied.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertEquals("image/jpeg", stored(MIME_TYPE));
        // IS_PENDING read back as 0 means the row was published after the write.
        assertEquals("0", stored(IS_PENDING));
    }

    @Test
    public void popupOnlyForImagesAndBackClosesIt() {
        // An anchor hit opens no popup, leaves the window undimmed and keeps imageUrl empty.
        assertNull(longPress(SRC_ANCHOR_TYPE, base + "/page"));
        assertEquals(1f, alpha(), 0f);
        assertEquals("", activity.imageUrl);

        // The other popup button only closes the popup: no dim, no FLAG_DIM_BEHIND and no request
        // to the server.
        click(longPress(IMAGE_TYPE, base + "/img.png"), R.id.fanhui_1);
        assertEquals(1f, alpha(), 0f);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        assertEquals(0, hits.get());
    }

    @Test
    public void missingPermissionIsRequestedAndItsResultDecidesTheSave() throws Exception {
        // Without the permission, the save tap requests it with code 106 instead of downloading.
        click(longPress(IMAGE_TYPE, base + "/img.png"), R.id.baocun_1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(106, request.requestCode);
        String[] perms = {PERM};
        assertArrayEquals(perms, request.requestedPermissions);

        // The test hands each result to the activity directly, as the system would after its
        // permission dialog.
        activity.onRequestPermissionsResult(106, perms, new int[] {PackageManager.PERMISSION_DENIED});
        assertSettingsOpened();

        shadowOf(app).grantPermissions(PERM);
        // After a real grant the same callback runs the save, and no settings screen opens.
        activity.onRequestPermissionsResult(106, perms, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(next == null || !next.intent.hasExtra("extra_app_settings"));
        assertEquals("保存成功", awaitToast(1));
        // only the granted result downloaded and stored
        assertEquals(1, hits.get());
        assertEquals(1, resolver.getInsertStatements().size());
    }

    @Test
    public void failedDownloadAndFailedWriteAreReported() throws Exception {
        shadowOf(app).grantPermissions(PERM);
        // The server answers 404 for this path, so the download-failure toast shows and no row is
        // inserted.
        click(longPress(IMAGE_TYPE, base + "/missing.png"), R.id.baocun_1);
        assertEquals("图片下载失败", awaitToast(1));
        assertTrue(resolver.getInsertStatements().isEmpty());

        // Every write to the row now throws, so the download succeeds but storing it fails.
        resolver.registerOutputStream(ROW, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        click(longPress(IMAGE_TYPE, base + "/img.png"), R.id.baocun_1);
        // Two toasts are waited for, the first being the download failure above.
        assertEquals("保存失败", awaitToast(2));
        // compress reports the failed write: the row is never published, and is deleted
        assertTrue(resolver.getUpdateStatements().isEmpty());
        assertNull(stored(IS_PENDING));
    }
}
