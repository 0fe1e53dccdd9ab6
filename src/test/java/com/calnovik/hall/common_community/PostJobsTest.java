/*
 * Exercises the post page opened by the /community/invation route, in Robolectric against the
 * in-memory backend and logged in as 13800000001 (user 1). Each test calls open to route to a post
 * and wait for it to load. It then acts through views, the ⋯ menu (menu and pick) or popups, and
 * checks the screen, the toasts via toastAfter and the backend tables through has, last and find.
 * open, menu, pick, position, infos, toastAfter and picture are static so other tests can call
 * them; PeopleJobsTest uses toastAfter.
 */
package com.calnovik.hall.common_community;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.ui.CommentListActivity;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.common_community.view.EmojiLayout;
import com.fenbetec.www.common_postphoto.ui.ISListActivity;
import com.fenbetec.www.common_postphoto.ui.ISLookActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jiguang.share.android.api.JShareInterface;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.laidOut;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.texts;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static com.calnovik.hall.common_community.PostRowActionsTest.clickSpan;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post page (/community/invation): read, like, comment, collect, report, filter and order, delete, share, gift, its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /**
     * Backend from TestHost.setUp; tests read and edit its tables through it.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void readAPostWithItsTopicPhotoAndComments() {
        Activity post = open("4");
        assertEquals("小红", Screens.text(post, R.id.nice_tv));
        assertEquals("日语学院", Screens.text(post, R.id.xy_tv));
        assertTrue(Screens.text(post.findViewById(R.id.cmt), R.id.rich_text_2).contains("三个月备考N2的时间表。"));
        // The comment count fills in after the header does, so it is waited for rather than read
        // at once.
        assertTrue(TestHost.waitFor(() -> "评论(2)".equals(Screens.text(post, R.id.pl_tv)), 10000));
        AdapterView<?> comments = post.findViewById(R.id.comment_lv);
        // Comments come in server order, read from each row's emoji text view.
        assertEquals(Arrays.asList("三个月够吗？", "基础好的话够"), infos(comments));

        // A #topic# span in the body opens that topic, here group 3.
        clickSpan(post.findViewById(R.id.cmt), "#考试经验#");
        assertEquals("3", started(TopicDetalisActivity.class).getStringExtra("groupId"));
        GridView photos = post.findViewById(R.id.tp_gv);
        // Clicking the first photo launches the image viewer.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        started(ISLookActivity.class);
        // The avatar opens the author's profile, user 2.
        post.findViewById(R.id.usertx_img).performClick();
        assertEquals("2", started(UserInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void likeAndUnlikeThePost() {
        Activity post = open("4");
        // The like goes through the heart image and lands in forum_praises as user 1, type 1,
        // target post 4.
        toastAfter(() -> Screens.click(post, R.id.dz_img), "点赞成功");
        assertTrue(has("forum_praises", 1, 4));
        // The likes tab lists who liked: 小明, the logged-in user, with count 1.
        Screens.click(post, R.id.zan_ll);
        waitForRow(post.findViewById(R.id.pration_lv), "小明");
        assertEquals("点赞(1)", Screens.text(post, R.id.dz_tv));

        toastAfter(() -> Screens.click(post, R.id.dz_img), "取消点赞成功");
        assertFalse(has("forum_praises", 1, 4));
    }

    @Test
    public void commentWithTextEmojiAndAPhoto() throws Exception {
        Activity post = open("4");
        Screens.type(post, R.id.emoji_edit_text, "我也在备考");
        ((android.widget.EditText) post.findViewById(R.id.emoji_edit_text)).setSelection(5);
        Screens.click(post, R.id.emjo_img);
        GridView emoji = (GridView) ((EmojiLayout) post.findViewById(R.id.emojiLayout)).getChildAt(0);
        // Emoji cells are located by their code string; clicking [u401] inserts that code into the
        // text.
        int smile = position(emoji.getAdapter(), "[u401]");
        emoji.performItemClick(emoji.getAdapter().getView(smile, null, emoji), smile, smile);
        Screens.click(post, R.id.post_photo_img);
        GridView photo = post.findViewById(R.id.photo_gv);
        // The first photo cell launches the picker; its result is then fed back as a one-path list
        // under "result", pointing at a real PNG.
        photo.performItemClick(photo.getAdapter().getView(0, null, photo), 0, 0);
        Intent picker = started(ISListActivity.class);
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture("desk")))));

        // Sending uploads the photo and posts the comment: images_url holds the uploaded path, the
        // input clears and the count goes from 2 to 3.
        Screens.click(post, R.id.send_post_tv);
        AdapterView<?> comments = post.findViewById(R.id.comment_lv);
        waitForRow(comments, "我也在备考[u401]");
        JsonObject comment = last("forum_comments");
        assertEquals(1, comment.get("user_id").getAsInt());
        assertEquals(last("forum_uploads").get("path"), comment.getAsJsonArray("images_url").get(0));
        assertEquals("", Screens.text(post, R.id.emoji_edit_text));
        assertEquals("评论(3)", Screens.text(post, R.id.pl_tv));
    }

    @Test
    public void collectAndUncollectThePost() {
        Activity post = open("4");
        // 小明 collected it before
        toastAfter(() -> menu(post, "取消收藏"), "取消收藏成功");
        assertFalse(has("forum_attentions", 6, 4));
        toastAfter(() -> menu(post, "收藏"), "收藏成功");
        assertTrue(has("forum_attentions", 6, 4));
    }

    @Test
    public void reportThePostForAReasonOrInOwnWords() {
        Activity post = open("4");
        menu(post, "举报");
        // A listed reason reports at once, while 其他 opens a popup with a text box and a submit
        // button.
        toastAfter(() -> pick("诈骗信息"), "举报成功");
        menu(post, "举报");
        pick("其他");
        View other = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.type(other, R.id.edit_text, "标题党");
        toastAfter(() -> Screens.click(other, R.id.submit), "举报成功");
        JsonObject first = state.table("forum_reports").get(0).getAsJsonObject();
        JsonObject second = last("forum_reports");
        // The listed reason stores its code with empty details ("2/"); the own-words report stores
        // code 6 with the typed text.
        assertEquals("2/", first.get("reason").getAsString() + "/" + first.get("details").getAsString());
        assertEquals("6/标题党", second.get("reason").getAsString() + "/" + second.get("details").getAsString());
    }

    @Test
    public void onlyTheAuthorsCommentsAndReverseOrder() {
        Activity post = open("1");
        AdapterView<?> comments = post.findViewById(R.id.comment_lv);
        // Post 1 has three comments; the middle one is by the author.
        assertEquals(Arrays.asList("用五十音之歌记，很好用", "谢谢，我试试[u401]", "每天默写一遍也有用"), infos(comments));
        menu(post, "倒序查看");
        // 倒序查看 puts the last comment first.
        assertTrue(TestHost.waitFor(() -> infos(comments).get(0).equals("每天默写一遍也有用"), 10000));
        menu(post, "只看楼主");
        // 只看楼主 keeps only the author's comment, and the header count follows the filtered list.
        assertTrue(TestHost.waitFor(() -> infos(comments).equals(Arrays.asList("谢谢，我试试[u401]")), 10000));
        assertEquals("评论(1)", Screens.text(post, R.id.pl_tv));
        menu(post, "查看全部");
        // 查看全部 brings back all three.
        assertTrue(TestHost.waitFor(() -> infos(comments).size() == 3, 10000));
    }

    @Test
    public void deleteOwnPost() {
        Activity post = open("12");
        // Post 12 belongs to the logged-in user; deleting it closes the page and removes the row
        // from posts.
        toastAfter(() -> menu(post, "删除"), "删除成功");
        Screens.closes(post);
        assertEquals(null, find("posts", 12));
    }

    @Test
    public void shareThePost() {
        JShareInterface.SHARES.clear();
        Activity post = open("6");
        Screens.click(post, R.id.share_img);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // A condition that never holds just gives queued work 100 ms to run before the share is
        // read.
        TestHost.waitFor(() -> false, 100);
        assertEquals("N2阅读总是做不完怎么才能提速", JShareInterface.SHARES.get(0).title);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giveTheTwoGiftsTabShowsIt() {
        Activity post = open("4");
        // Gives the page 500 ms of queued work before the gift buttons are used.
        TestHost.waitFor(() -> false, 500);
        Screens.click(post, R.id.post_gift_img);
        // The bottom bar's gift button opens a popup too; it is only checked for showing and then
        // closed.
        PopupWindow fromBar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(fromBar.isShowing());
        fromBar.dismiss();
        Screens.click(post, R.id.gift_img);
        View gifts = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        // The first gift page is instantiated through the pager's adapter to reach its 鲜花 cell.
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        toastAfter(() -> Screens.click(gifts, R.id.send_gift), "赠送成功");
        assertEquals("110", state.user("13800000001").get("starCoin").getAsString());
        AdapterView<?> list = post.findViewById(R.id.p_lv);
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        // The tab reloads its first page; a pull sent before that answer would ask for page 1 again.
        AtomicInteger reloads = new AtomicInteger();
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        // Switching to the gift tab triggers its reload, which the observer counts.
        Screens.click(post, R.id.gift_ll);
        assertTrue(TestHost.waitFor(() -> reloads.get() > 0, 10000));
        waitForRow(list, "小明");
        assertTrue(rowTexts(list).contains("鲜花"));
        assertEquals("礼物(2)", Screens.text(post, R.id.gift_tv));
        // Pulls for the next page; after up to 1.5 s the list must still hold two rows, so page 1
        // was not appended again.
        Screens.pullUp(post.findViewById(R.id.refresh));
        TestHost.waitFor(() -> list.getAdapter().getCount() > 2, 1500);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aGiftTheServerRefusesKeepsTheSavedBalance() {
        Activity post = open("4");
        TestHost.waitFor(() -> false, 500);
        // Balance saved in the login info, compared at the end.
        String before = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin();
        // spent elsewhere since this login
        state.user("13800000001").addProperty("starCoin", "5");
        Screens.click(post, R.id.gift_img);
        View gifts = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        // With the server balance at 5 the server refuses 鲜花 with 星光币不足, and the saved balance
        // must not change.
        toastAfter(() -> Screens.click(gifts, R.id.send_gift), "星光币不足");
        assertEquals(before, AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
    }

    @Test
    public void likeACommentAndOpenItsThread() {
        Activity post = open("4");
        AdapterView<?> comments = post.findViewById(R.id.comment_lv);
        // Layout makes comments.getChildAt return real rows.
        laidOut(post.getWindow().getDecorView());
        View first = comments.getChildAt(rowWith(comments, "三个月够吗？"));
        // A comment like is forum_praises type 2 for the comment's id, 5.
        first.findViewById(R.id.dz_ll).performClick();
        assertTrue(TestHost.waitFor(() -> has("forum_praises", 2, 5), 10000));
        // A further 300 ms so the row's like count is redrawn before it is read.
        TestHost.waitFor(() -> false, 300);
        assertEquals("1", ((TextView) first.findViewById(R.id.dz_tv)).getText().toString());

        first.findViewById(R.id.comment_ll).performClick();
        Intent thread = started(CommentListActivity.class);
        // The thread opens with post 4, comment 5 and isMine 0, all passed as strings.
        assertEquals("4/5/0", thread.getStringExtra("pId") + "/" + thread.getStringExtra("cId") + "/" + thread.getStringExtra("isMine"));
    }

    @Test
    public void theAuthorDeletesACommentOnHisPost() {
        Activity post = open("1");
        AdapterView<?> comments = post.findViewById(R.id.comment_lv);
        View comment = row(comments, rowWith(comments, "每天默写一遍也有用"));
        // A long press on a comment opens a dialog whose first item deletes it.
        comment.findViewById(R.id.comment_ll).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestHost.waitFor(() -> infos(comments).size() == 2, 10000));
        assertEquals(null, find("forum_comments", 3));
        // Deleting comment 3 drops post 1's comment_count to 2.
        assertEquals(2, find("posts", 1).get("comment_count").getAsInt());
    }

    // ---- helpers ----

    /** Opens the post as every row and message does: the route with its id. */
    static Activity open(String id) {
        // The route carries the post id as topicId; the name view filling marks the load, then 300
        // more ms lets the lists and counts settle.
        InvitationActivity post = Screens.route(ARouter.getInstance().build("/community/invation").withString("topicId", id),
                InvitationActivity.class);
        assertTrue(TestHost.waitFor(() -> !Screens.text(post, R.id.nice_tv).isEmpty(), 10000));
        TestHost.waitFor(() -> false, 300);
        return post;
    }

    /** Opens the ⋯ menu and picks the item. */
    static void menu(Activity post, String item) {
        ((TopBarView) post.findViewById(R.id.invitation_tb)).getRightImageButton().performClick();
        pick(item);
    }

    /** Picks the item of the latest list dialog. */
    static void pick(String item) {
        // Works on the most recent AlertDialog, so it must follow the click that opened the list.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        shadowOf(dialog).clickOnItem(position(items, item));
    }

    static int position(android.widget.Adapter adapter, String item) {
        // Compares String.valueOf of each item, so items must render as their labels; a missing
        // item fails the test with an AssertionError.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The comment texts the list shows, in order. */
    static List<String> infos(AdapterView<?> comments) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            // One row per adapter position, taken from Screens.row.
            out.add(((TextView) row(comments, i).findViewById(R.id.txtEmojicon)).getText().toString());
        }
        return out;
    }

    /**
     * Counts toasts before the action and waits up to 10 s for a newer one, then compares only the
     * latest text, so when several appear only the last is checked.
     */
    static void toastAfter(Runnable action, String toast) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A small picture file on the device. */
    static String picture(String name) throws Exception {
        // Writes an 8×8 ARGB PNG into the app's cache dir and returns its absolute path for picker
        // results.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private boolean has(String table, int type, int target) {
        for (JsonElement e : state.table(table)) {
            JsonObject o = e.getAsJsonObject();
            // forum_praises rows carry target_id and forum_attentions rows third_id; whichever the
            // row has is compared.
            String key = o.has("target_id") ? "target_id" : "third_id";
            // Counts only rows of user 1, the logged-in account.
            if (o.get("user_id").getAsInt() == 1 && o.get("type").getAsInt() == type && o.get(key).getAsInt() == target) {
                return true;
            }
        }
        return false;
    }

    private JsonObject last(String table) {
        // The last row, the one most recently appended; an empty table throws.
        return state.table(table).get(state.table(table).size() - 1).getAsJsonObject();
    }

    /**
     * The row with this id, or null when there is none.
     */
    private JsonObject find(String table, int id) {
        for (JsonElement e : state.table(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
