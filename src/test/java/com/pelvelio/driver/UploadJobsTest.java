/*
 * Robolectric tests that drive the order upload screen and then check what the in-process backend
 * stored. Helpers open OrderUploadActivity for an order id, fetch a template row's view once the
 * list has laid it out, and pick a photo into that row's grid. Other helpers read the stored order
 * files for one order and file type. Each test acts through the UI: it picks files, clicks buttons
 * and presses dialog buttons. Uploads finish asynchronously, so each test then polls the backend
 * store with await before it asserts.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvelio.driver.adapter.AudioAdapter;
import com.pelvelio.driver.ui.activity.ImageTemplateActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.ui.fragment.UploadAudioFragment;
import com.pelvelio.driver.ui.fragment.UploadImageFragment;
import com.pelvelio.driver.ui.fragment.UploadVideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos of an order, a photo that can't be taken, the plate check, audio, video, a template's example. */
public class UploadJobsTest extends OrderWorkSteps {

    /** The upload screen of an order, opened as its detail's 上传 action opens it. */
    private static OrderUploadActivity upload(String orderId) {
        // openApp runs before the activity is started, and the order id travels as a String extra
        // under "orderId", as the detail screen passes it.
        openApp();
        return start(OrderUploadActivity.class, new Intent().putExtra("orderId", orderId));
    }

    /** The template row (every row stays on the page, which scrolls as a whole). */
    private static View row(Activity upload, int index) {
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        // Waits until the list has laid out more children than the index.
        // findViewHolderForAdapterPosition returns null for a position that is not bound to a
        // view, so without this wait the assertion below could fail on a list that is still
        // loading.
        await(() -> rows.getChildCount() > index);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(index);
        assertTrue("no row " + index, holder != null);
        return holder.itemView;
    }

    private static void pickFor(Activity upload, int row) throws Exception {
        // Each row gets its own file name, for example row 2 picks "photo2.jpg", so picks into
        // different rows never share a file.
        pick(upload, row(upload, row).findViewById(R.id.rv_selet_image), photo("photo" + row + ".jpg"));
    }

    /** The order's stored photos, by template id. */
    private static List<Long> photosOf(long orderId) {
        // Collects imageTemId from every photo file (file type 0) of the order, in store order.
        // Tests compare its toString with text such as "[1, 2, 3, 5]", so the order of the list
        // matters.
        List<Long> templates = new ArrayList<>();
        for (JsonObject f : filesOf(orderId, 0)) {
            templates.add(f.get("imageTemId").getAsLong());
        }
        return templates;
    }

    @Test
    public void uploadsAPhotoForEachTemplate() throws Exception {
        OrderUploadActivity upload = upload("1007");
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        // Order 1007 has four templates, and the loop fills each row once.
        assertEquals(4, rows.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            pickFor(upload, i);
        }
        click(upload, R.id.btn_submit);
        await(() -> !photosOf(1007).isEmpty());
        // Row positions 0 to 3 carry template ids 1, 2, 3 and 5, so an id is not simply its
        // position plus one.
        assertEquals("[1, 2, 3, 5]", photosOf(1007).toString());
        // uploadStatus reaches 1 once every required template has a stored photo.
        assertEquals(1, order(1007).get("uploadStatus").getAsInt());
        // Every stored file's qiniuKey must have bytes in the store's files map, so the file
        // records point only at uploads that arrived.
        for (JsonObject f : BackendServer.store().orderFiles) {
            assertTrue(BackendServer.store().files.containsKey(f.get("qiniuKey").getAsString()));
        }
        // a towing order at work goes on to the vehicle check
        assertEquals(WorkOrderActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotosWaitOnTheDeviceUntilUploaded() throws Exception {
        OrderUploadActivity upload = upload("1007");
        pickFor(upload, 0);
        // Going back and confirming with "是" closes the screen while the pick is still
        // unsubmitted.
        upload.onBackPressed();
        press("是");
        assertTrue(upload.isFinishing());
        OrderUploadActivity again = start(OrderUploadActivity.class, new Intent().putExtra("orderId", "1007"));
        RecyclerView grid = row(again, 0).findViewById(R.id.rv_selet_image);
        // An empty grid holds one item (see refusesAPhotoTakenBeforeTheOrder), so a count of 2
        // means the photo picked before leaving was restored on the new screen.
        await(() -> grid.getAdapter().getItemCount() == 2);
        click(again, R.id.btn_submit);
        // This toast, rather than "没有需要上传的图片", shows that the restored photo counts as a new photo
        // to upload.
        assertEquals("车牌照缺少照片", toast());
    }

    @Test
    public void deletesAnUploadedPhoto() {
        OrderUploadActivity upload = upload("1010");
        RecyclerView grid = row(upload, 0).findViewById(R.id.rv_selet_image);
        // Order 1010 already has one stored photo in its first row, so the grid shows that photo
        // plus its one base item.
        await(() -> grid.getAdapter().getItemCount() == 2);
        grid.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        // settle lets the confirmation dialog appear before "是" is pressed.
        settle();
        press("是");
        await(() -> photosOf(1010).isEmpty());
        await(() -> grid.getAdapter().getItemCount() == 1);
        // The order's uploadStatus falls back to 0 once its only photo is deleted.
        assertEquals(0, order(1010).get("uploadStatus").getAsInt());
    }

    @Test
    public void refusesAPhotoTakenBeforeTheOrder() throws Exception {
        OrderUploadActivity upload = upload("1007");
        File old = photo("old.jpg");
        // Sets the file time back 24 hours (24 × 3600 × 1000 = 86,400,000 ms), which puts it
        // before the order. The check works from the file's modification time.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 24 * 3600 * 1000L));
        RecyclerView grid = row(upload, 0).findViewById(R.id.rv_selet_image);
        pick(upload, grid, old);
        // Only the end of the message is compared, and the full text is passed as the failure
        // message.
        assertTrue(toast(), toast().endsWith(",无法上传"));
        // The refused photo is not added, and the grid keeps only its base item.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void submitNeedsNewPhotosAndEachRequiredTemplate() throws Exception {
        OrderUploadActivity upload = upload("1007");
        // With nothing picked, submit stops at the first check, which is for new photos.
        click(upload, R.id.btn_submit);
        assertEquals("没有需要上传的图片", toast());
        pickFor(upload, 0);
        click(upload, R.id.btn_submit);
        // After one pick, the next check is for required templates: row 0 alone leaves the plate
        // template empty.
        assertEquals("车牌照缺少照片", toast());
        // Neither refused submit stores anything.
        assertTrue(photosOf(1007).isEmpty());
    }

    @Test
    public void checkedOrderTakesNoFiles() {
        // The status is written into the backend's order before the screen opens, so the screen
        // reads 80 when it loads.
        order(1010).addProperty("orderStatus", 80);
        OrderUploadActivity upload = upload("1010");
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        // Waits for the adapter to fill, so that the GONE check cannot pass merely because the
        // list has not loaded yet.
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.btn_submit).getVisibility());
        click(fragment(upload, UploadVideoFragment.class).getView(), R.id.btn_record);
        assertEquals("核单之后的订单不能上传文件", toast());
        // Record is refused before any camera request is started.
        assertEquals(null, shadowOf(upload).getNextStartedActivityForResult());
    }

    @Test
    public void reportsAPhotoThatCannotBeTaken() throws Exception {
        OrderUploadActivity upload = upload("1007");
        // Row 1 carries template id 2, which the report below must name.
        tap(row(upload, 1), "报备");
        awaitDialog("上传报备");
        press("确定");
        await(() -> withText(row(upload, 1), "已报备") != null);
        JsonObject report = BackendServer.store().reports.get(0);
        assertEquals(2, report.get("imageTemId").getAsInt());
        // The confirmed dialog files reason 1.
        assertEquals(1, report.get("reason").getAsInt());
        // the reported template no longer holds the upload back
        pickFor(upload, 0);
        pickFor(upload, 2);
        click(upload, R.id.btn_submit);
        await(() -> !photosOf(1007).isEmpty());
        // Template 5 (row 3) got no photo, yet the upload status still reaches 1 below, so that
        // template is not required for this order.
        assertEquals("[1, 3]", photosOf(1007).toString());
        assertEquals(1, order(1007).get("uploadStatus").getAsInt());
    }

    @Test
    public void reportsAPlateThatDiffersFromTheOrder() {
        OrderUploadActivity upload = upload("1007");
        // Feeds a recognized plate straight into the fragment. The plate differs from the order's
        // "粤B07049", which raises the mismatch dialog.
        fragment(upload, UploadImageFragment.class).showRecognizeResult("粤B99999");
        settle();
        // "报备调度" files a report of kind carNo that carries both the recognized plate and the
        // order's plate.
        press("报备调度");
        await(() -> !BackendServer.store().reports.isEmpty());
        JsonObject report = BackendServer.store().reports.get(0);
        assertEquals("carNo", report.get("kind").getAsString());
        assertEquals("粤B99999", report.get("ocrCarNo").getAsString());
        assertEquals("粤B07049", report.get("carNo").getAsString());
    }

    @Test
    public void recognizedPlateFillsAnOrderWithoutOne() {
        // With carNo removed from the backend's order, the recognized plate is written to the
        // order and no report is filed.
        order(1007).remove("carNo");
        OrderUploadActivity upload = upload("1007");
        fragment(upload, UploadImageFragment.class).showRecognizeResult("粤B99999");
        await(() -> order(1007).has("carNo"));
        assertEquals("粤B99999", order(1007).get("carNo").getAsString());
        assertTrue(BackendServer.store().reports.isEmpty());
    }

    @Test
    public void showsATemplateExample() {
        OrderUploadActivity upload = upload("1007");
        tap(row(upload, 0), "查看示例");
        // next returns the activity the tap started, created so that its views can be read.
        ImageTemplateActivity example = (ImageTemplateActivity) next(upload);
        // Waits for the template's name to load before its description text is checked.
        await(() -> withText(example.getWindow().getDecorView(), "车辆全景照") != null);
        assertTrue(((TextView) example.findViewById(R.id.tv_content)).getText().toString().contains("站在车辆斜前方"));
    }

    @Test
    public void recordsAndUploadsAudio() {
        OrderUploadActivity upload = upload("1007");
        View page = fragment(upload, UploadAudioFragment.class).getView();
        click(page, R.id.btn_record);
        // The record button toasts on start, and stop adds one recording to the list.
        assertEquals("开始录音", toast());
        click(page, R.id.btn_stop);
        RecyclerView list = page.findViewById(R.id.rcv_voice_uploaded);
        await(() -> list.getAdapter().getItemCount() == 1);
        click(page, R.id.btn_submit);
        // Audio files are stored with file type 1, as photos use 0 and video 2 in these tests.
        await(() -> filesOf(1007, 1).size() == 1);
        // qiniuUrl holds keys joined by "|". The first is the .wav recording, named after the
        // order number with the prefix "RO1007-". Both keys must have bytes in the store.
        String[] keys = filesOf(1007, 1).get(0).get("qiniuUrl").getAsString().split("\\|");
        assertTrue(keys[0].startsWith("RO1007-") && keys[0].endsWith(".wav"));
        assertTrue(BackendServer.store().files.containsKey(keys[0]));
        assertTrue(BackendServer.store().files.containsKey(keys[1]));
        // the list now shows the saved recording
        await(() -> ((AudioAdapter) list.getAdapter()).getDataSource().get(0).getIsSaveToOrder());
    }

    @Test
    public void recordsAndUploadsVideo() throws Exception {
        OrderUploadActivity upload = upload("1007");
        View page = fragment(upload, UploadVideoFragment.class).getView();
        click(page, R.id.btn_record);
        // Record asks the camera for a result with ACTION_VIDEO_CAPTURE, and the test plays the
        // camera's part.
        ShadowActivity.IntentForResult asked = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.intent.getAction());
        // the camera writes the video where the app asked (the provider's "video" folder)
        android.net.Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is a content URI of the app's own file provider.
        assertEquals("com.pelvelio.driver.fileprovider", output.getAuthority());
        // The URI's last path segment is the file name, which is written under "msc/" in the
        // external cache dir.
        File video = new File(upload.getExternalCacheDir(), "msc/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Twelve bytes beginning with an "ftyp" box header. The size check after upload
            // compares against this length.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // Delivers RESULT_OK with a file URI, as the camera would on finishing.
        shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Waits for any dialog the result opened to close before submit is clicked.
        awaitDialogsClosed();
        click(page, R.id.btn_submit);
        await(() -> filesOf(1007, 2).size() == 1);
        String key = filesOf(1007, 2).get(0).get("qiniuUrl").getAsString().split("\\|")[0];
        // The stored bytes must be the 12 written above, so the upload carried the whole file.
        assertEquals(12, BackendServer.store().files.get(key).length);
        RecyclerView list = page.findViewById(R.id.rcv_video);
        // Waits for both the item count and a laid-out child, because getChildAt(0) needs a bound
        // view.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // and it can be taken back
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        settle();
        press("是");
        // Deleting removes the stored file record as well as the list item.
        await(() -> filesOf(1007, 2).isEmpty());
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Returns a new list of the order's file records of one type: 0 for photos, 1 for audio, 2 for
     * video. The records themselves are the store's objects.
     */
    private static List<JsonObject> filesOf(long orderId, int fileType) {
        List<JsonObject> files = new ArrayList<>();
        // the backend answers requests holding its store
        synchronized (BackendServer.store()) {
            for (JsonObject f : BackendServer.store().orderFiles) {
                // Locking the store's monitor keeps this loop from running while a request is
                // changing orderFiles.
                if (f.get("orderId").getAsLong() == orderId && f.get("fileType").getAsInt() == fileType) {
                    files.add(f);
                }
            }
        }
        return files;
    }
}
