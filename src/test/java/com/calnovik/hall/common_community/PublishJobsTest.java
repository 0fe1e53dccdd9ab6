/*
 * Robolectric tests that publish community posts end to end against the in-process backend state:
 * text with a #topic and @user, photos or a single video, the screen's refusals, and a topic
 * page's own topic. setUp resets the host, logs in, empties the static ConfigInfo specialty, and
 * registers Videos as the MediaStore provider, whose rows come from the static Videos.paths that
 * tests fill before pressing the video button. Each test opens PostMessageActivity, hands picker
 * results back through receiveResult, and then calls publish(), which presses the top bar's right
 * text and waits for a new toast. last() then reads the row the publish appended to a backend
 * table.
 */
package com.calnovik.hall.common_community;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.calnovik.hall.common_community.ui.GambitActivity;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.SelectXyActivity;
import com.calnovik.hall.common_community.ui.SearchUserActivity;
import com.calnovik.hall.common_community.ui.SearchUserHistoryActivity;
import com.fenbetec.www.common_postphoto.ui.ISListActivity;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.viewOf;
import static com.calnovik.hall.common_community.PostJobsTest.picture;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the community tab: text, #topic, @user, photos or one video; the checks; the post in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * Handle on the backend tables, used by last() and by publishChecks to read and remove rows.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
        // 社区的当前专业是进程内的静态值：别的测试选过的专业不带进来
        ConfigInfo.specialty_id = "";
        ConfigInfo.specialty_name = "";
        // paths is static and outlives a test, so entries from an earlier test would otherwise
        // reach this test's video list; it is cleared before the provider is registered.
        Videos.paths.clear();
        // Registers Videos under MediaStore.AUTHORITY, so MediaStore queries the app makes in this
        // test are answered by Videos.query.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        // With these granted, the shadow application reports camera and external storage
        // permission as held when the screens check for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void publishTextTopicMentionAndPhotosThenSeeItInTheFeed() throws Exception {
        PostMessageActivity post = startFromTheCommunityTab();
        // Before a specialty is picked the label names only the college that the community tab
        // passed in.
        assertEquals("发表到 日语学院", Screens.text(post, R.id.select_xy_tv));
        // 专业：学院首页加载的专业列表
        Screens.click(post, R.id.select_xy_tv);
        Intent pickSpecialty = started(SelectXyActivity.class);
        // The picker is built from the exact Intent the post screen started, so it sees the same
        // extras; its result Intent is handed back on the next step as if it had finished.
        SelectXyActivity specialties = Robolectric.buildActivity(SelectXyActivity.class, pickSpecialty).setup().get();
        ListView specialtyRows = specialties.findViewById(R.id.xy_lv);
        specialtyRows.performItemClick(null, rowWith(specialtyRows, "日语N2"), 0);
        shadowOf(post).receiveResult(pickSpecialty, Activity.RESULT_OK, shadowOf(specialties).getResultIntent());
        // After a specialty is picked, the label joins college and specialty with a hyphen, and
        // the text gains a second space after 发表到.
        assertEquals("发表到  日语学院-日语N2", Screens.text(post, R.id.select_xy_tv));
        Screens.type(post, R.id.emoji_edit_text, "五十音终于背完了 ");
        ((EditText) post.findViewById(R.id.emoji_edit_text)).setSelection(9);

        // #话题
        Screens.click(post, R.id.ht_img);
        Intent pickTopic = started(GambitActivity.class);
        GambitActivity topics = Robolectric.buildActivity(GambitActivity.class, pickTopic).setup().get();
        ListView topicRows = topics.findViewById(R.id.gambit_lv);
        topicRows.performItemClick(null, rowWith(topicRows, "五十音"), 0);
        shadowOf(post).receiveResult(pickTopic, Activity.RESULT_OK, shadowOf(topics).getResultIntent());

        // @某人：搜索历史页 -> 搜索结果 -> 点一个人
        Screens.click(post, R.id.at_img);
        SearchUserHistoryActivity history = Screens.next(SearchUserHistoryActivity.class);
        EditText field = history.findViewById(R.id.search_editText);
        field.setText("小红");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The user search saved the keyword under "userhistory"/"text"; a trailing comma is
        // stripped because the saved list may end in one.
        assertEquals("小红", SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "userhistory", "text", "").replaceAll(",$", ""));
        SearchUserActivity users = Screens.next(SearchUserActivity.class);
        ListView userRows = users.findViewById(R.id.p_lv);
        userRows.performItemClick(null, rowWith(userRows, "小红"), 0);
        // The condition never holds, so this only lets 200 ms pass, giving the picked user time to
        // reach the post screen.
        TestHost.waitFor(() -> false, 200);
        // Expected result: typed text, then "#五十音# ", then "@小红 ", each inserted at the cursor.
        assertEquals("五十音终于背完了 #五十音# @小红 ", Screens.text(post, R.id.emoji_edit_text));

        // 两张图片
        Screens.click(post, R.id.post_photo_img);
        Intent pickPhotos = started(ISListActivity.class);
        // The photo picker's answer carries the chosen paths in the "result" string-list extra;
        // picture() builds them in PostJobsTest.
        shadowOf(post).receiveResult(pickPhotos, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture("a"), picture("b")))));
        assertEquals(View.VISIBLE, post.findViewById(R.id.showgv).getVisibility());

        publish(post, "发表成功");
        Screens.closes(post);
        JsonObject created = last("posts");
        // user_id and college_id go through JsonElement.toString, so they must be stored as JSON
        // numbers to print as plain 1; info uses getAsString, which drops the quotes.
        assertEquals("1/1/五十音终于背完了 #五十音# @小红 ", created.get("user_id") + "/" + created.get("college_id") + "/" + created.get("info").getAsString());
        assertEquals("[1]", created.get("gambit_ids").toString());
        // Specialty "2" is the 日语N2 row picked above, stored as a string.
        assertEquals("2", created.get("specialty_id").getAsString());
        assertEquals("[{\"id\":\"2\",\"user_name\":\"小红\"}]", created.get("users_url").toString());
        assertEquals(2, created.getAsJsonArray("images_url").size());

        // A freshly hosted community tab must list the new post, so the feed is read from the
        // backend again.
        CommunityFragment community = new CommunityFragment();
        host(community);
        ListView feed = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        rowWith(feed, "五十音终于背完了 #五十音# @小红 ");
    }

    @Test
    public void publishOneVideoInsteadOfPhotos() throws Exception {
        PostMessageActivity post = startFromTheCommunityTab();
        Screens.click(post, R.id.post_photo_img);
        // One photo is attached first so the next step can show that choosing a video replaces it.
        shadowOf(post).receiveResult(started(ISListActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture("a")))));
        // A 2048-byte file is listed before the video button queries the gallery.
        Videos.paths.add(video("clip", 2048));
        Screens.click(post, R.id.post_video_img);
        // The video button shows a list dialog of Videos rows; item 0 is the clip just added.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(View.VISIBLE, post.findViewById(R.id.video_rel).getVisibility());
        // Choosing a video hides the photo grid, and the earlier photo is not sent, as images_url
        // below is empty.
        assertEquals(View.GONE, post.findViewById(R.id.showgv).getVisibility());

        publish(post, "发表成功");
        JsonObject created = last("posts");
        assertEquals(0, created.getAsJsonArray("images_url").size());
        assertTrue(created.get("video_url").getAsString().endsWith(".mp4"));
        // The upload record keeps the video's byte size, matching the 2048 set above.
        assertEquals(2048, last("forum_uploads").get("size").getAsInt());
    }

    @Test
    public void publishChecks() throws Exception {
        // 没有可发表的学院
        state.table("forum_colleges").remove(1);
        state.table("forum_colleges").remove(0);
        // No extras and no college rows left, so the screen has no college to publish to.
        PostMessageActivity post = Robolectric.buildActivity(PostMessageActivity.class).setup().get();
        // The condition never holds, so this waits the full 500 ms for the screen's loading to
        // finish.
        TestHost.waitFor(() -> false, 500);
        Screens.type(post, R.id.emoji_edit_text, "你好");
        publish(post, "请先选择要发表的学院");

        // 文字、图片、视频一样都没有
        post = Robolectric.buildActivity(PostMessageActivity.class,
                new Intent().putExtra("postId", "1").putExtra("collegeName", "日语学院")).setup().get();
        publish(post, "文字或图片或视频至少选择一个！");

        // 视频大于 100MB；视频没有路径
        Videos.paths.add(video("big", 100 * 1024 * 1024 + 1));
        // A null path becomes a row whose name is "?" in Videos.query.
        Videos.paths.add(null);
        Screens.click(post, R.id.post_video_img);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("视频大于100MB无法上传!", ShadowToast.getTextOfLatestToast());
        Screens.click(post, R.id.post_video_img);
        // Item 1 is the null-path row added above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("视频异常请重新选择!", ShadowToast.getTextOfLatestToast());
        // Neither rejected video opens the video area.
        assertEquals(View.GONE, post.findViewById(R.id.video_rel).getVisibility());
        // No check above let a post reach the table, so the post count stays where it was.
        assertEquals(12, state.table("posts").size());
    }

    @Test
    public void publishFromATopicPageSendsItsTopic() {
        PostMessageActivity post = Robolectric.buildActivity(PostMessageActivity.class,
                new Intent().putExtra("htId", "2").putExtra("htTitle", "韩语发音")).setup().get();
        // Waits up to 10 s for the college label to load before typing, since publishing needs a
        // college.
        assertTrue(TestHost.waitFor(() -> Screens.text(post, R.id.select_xy_tv).startsWith("发表到 "), 10000));
        Screens.type(post, R.id.emoji_edit_text, "发音求教");
        publish(post, "发表成功");
        // gambit_ids carries the htId extra, 2, though no topic was picked on the screen.
        assertEquals("[2]", last("posts").get("gambit_ids").toString());
    }

    @Test
    public void userResultsWithoutAKeywordCanBeClosed() {
        // Started without a keyword, the user results screen must still close on cancel.
        SearchUserActivity users = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        users.findViewById(R.id.search_cancel).performClick();
        assertTrue(users.isFinishing());
    }

    /** The community tab's 首页 publishes ConfigInfo's college; its post button opens the publish screen with it. */
    private static PostMessageActivity startFromTheCommunityTab() {
        // The tab's feed must have loaded, shown by the known post 敬语好难, before the post button is
        // pressed, so the college is already set when the publish screen opens.
        CommunityFragment community = new CommunityFragment();
        host(community);
        ListView feed = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        rowWith(feed, "敬语好难");
        community.getView().findViewById(R.id.community_topic).performClick();
        return Screens.next(PostMessageActivity.class);
    }

    private static void publish(Activity post, String toast) {
        // Counting toasts before the click means the wait ends only on a toast raised by this
        // publish, not an older one.
        int shown = ShadowToast.shownToastCount();
        ((TopBarView) post.findViewById(R.id.postmessage_tb)).getRightTextView().performClick();
        // Fails if no new toast appears within 10 s.
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private JsonObject last(String table) {
        // Rows are appended, so the last index is the newest row.
        return state.table(table).get(state.table(table).size() - 1).getAsJsonObject();
    }

    /** A video file of that many bytes (sparse, so a large one costs no disk). */
    private static String video(String name, long bytes) throws Exception {
        // The .mp4 ending is what publishOneVideoInsteadOfPhotos checks on video_url.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp4");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength grows the file without writing any bytes, so even 100 MB+ stays sparse.
            out.setLength(bytes);
        }
        return file.getAbsolutePath();
    }

    /** The device's videos as MediaStore lists them to the gallery: path and name, in the order added. */
    public static class Videos extends ContentProvider {
        /**
         * Static, so the test fills it and the provider instance Robolectric creates reads the
         * same list.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor.addRow needs exactly as many values as columns, so each query must ask
            // for two columns, read as path then name.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                // new File(null) would throw, so a null path gets the name "?" while the row still
                // carries the null path.
                cursor.addRow(new Object[]{path, path == null ? "?" : new File(path).getName()});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only query feeds the gallery; writes change nothing and report nothing done.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
