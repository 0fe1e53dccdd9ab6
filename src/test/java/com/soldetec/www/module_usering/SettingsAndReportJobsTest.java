/*
 * Tests for the feedback, settings, version-info and learning-report screens, each opened by route
 * after the login in setUp. The feedback tests answer the picture picker themselves with a result
 * intent, then check the stored feedback row against the uploads table. The report test walks a
 * two-level expandable list: it expands a course, finds the nested chapter list, expands that,
 * searches the laid-out view tree for the row's open-report text, and follows it to the report
 * info and then the course report. The all, collect and find helpers measure and lay out the tree
 * at a fixed size first, so the expanded list views have built their rows before they are
 * searched.
 */
package com.soldetec.www.module_usering;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.fenbetec.www.common_postphoto.ui.ISListActivity;
import com.soldetec.www.module_usering.ui.CourseReportActivity;
import com.soldetec.www.module_usering.ui.FeedBackactivity;
import com.soldetec.www.module_usering.ui.MyReportActivity;
import com.soldetec.www.module_usering.ui.MySetActivity;
import com.soldetec.www.module_usering.ui.ReportInfoActivity;
import com.soldetec.www.module_usering.ui.UserActivity;
import com.soldetec.www.module_usering.ui.VersionInfoActivity;
import com.soldetec.www.module_usering.view.SecondLevelExpandableListView;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static com.seltatix.hall.testing.Screens.listRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (/user/feedback), settings (/user/set), version (/user/versioninfo), learning reports (/user/myreport). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndReportJobsTest {

    /**
     * Backend tables, reassigned before every test.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        UserCentre.logIn();
    }

    /** Native graphics: the picked picture is decoded for its grid cell. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithAPictureIsStoredForTheUser() throws Exception {
        FeedBackactivity feedback = Screens.open("/user/feedback", FeedBackactivity.class);
        // Picks the suggestion type; the stored row's type is later checked as 2.
        Screens.click(feedback, R.id.use_suggest);
        Screens.type(feedback, R.id.et_phonenum, "13800000001");
        Screens.type(feedback, R.id.feedback_et_content, "希望增加夜间模式");
        GridView pictures = (GridView) feedback.findViewById(R.id.pic_grid);
        // The grid's first cell is the add-picture cell, and clicking its image starts the picker.
        listRow(pictures, 0).findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = UserCentre.picture("feedback");
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // One picked picture plus the add cell makes two cells.
        assertEquals(2, pictures.getAdapter().getCount());

        Screens.click(feedback, R.id.tv_commit);
        // Submitting uploads the picture, stores the feedback and closes the screen with a
        // thank-you toast.
        Screens.closes(feedback);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject stored = state.table("feedback").get(0).getAsJsonObject();
        // user_id 1 is the seed user, whose id the login in HttpManagerTest also shows as 1.
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("希望增加夜间模式", stored.get("feedback_info").getAsString());
        JsonArray images = stored.getAsJsonArray("feedback_img");
        // feedback_img holds upload paths, compared here as JsonElements with the first row of the
        // uploads table.
        assertEquals(state.table("uploads").get(0).getAsJsonObject().get("path"), images.get(0));
    }

    /** The picker hands back every picture still chosen: the one picked before and the new one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesPickedAgainAreShownAndSentOnce() throws Exception {
        FeedBackactivity feedback = Screens.open("/user/feedback", FeedBackactivity.class);
        Screens.type(feedback, R.id.et_phonenum, "13800000001");
        Screens.type(feedback, R.id.feedback_et_content, "希望增加夜间模式");
        GridView pictures = (GridView) feedback.findViewById(R.id.pic_grid);
        String first = UserCentre.picture("first").getPath();
        String second = UserCentre.picture("second").getPath();
        listRow(pictures, 0).findViewById(R.id.img).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(first))));
        listRow(pictures, 1).findViewById(R.id.img).performClick();
        // The second pick returns both paths. The grid then shows three cells (two pictures plus
        // the add cell), so the already chosen picture is not added twice.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(java.util.Arrays.asList(first, second))));
        assertEquals(3, pictures.getAdapter().getCount());

        Screens.click(feedback, R.id.tv_commit);
        Screens.closes(feedback);
        // Only the two distinct pictures are stored with the feedback.
        assertEquals(2, state.table("feedback").get(0).getAsJsonObject().getAsJsonArray("feedback_img").size());
    }

    @Test
    public void settingsClearTheCacheOpenHelpAndAccountAndLogOut() {
        MySetActivity set = Screens.open("/user/set", MySetActivity.class);
        // The cache-size text is checked only for being non-empty, both before and after clearing,
        // not for its value.
        assertFalse(Screens.text(set, R.id.tv_cachesize).isEmpty());
        Screens.click(set, R.id.ll_cache);
        AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除本地缓存?", shadowOf(clear).getMessage().toString());
        clear.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(Screens.text(set, R.id.tv_cachesize).isEmpty());

        Screens.click(set, R.id.tv_faq);
        // The help entry opens WebViewActivity with a URL ending in problem.html?type=5.
        assertTrue(Screens.started(WebViewActivity.class).getStringExtra("url").endsWith("problem.html?type=5"));
        Screens.click(set, R.id.account_set);
        Screens.next(UserActivity.class);

        // Unlike the profile screen, this logout has no confirmation dialog: one click finishes
        // the screen and clears the login info.
        Screens.click(set, R.id.btn_logout);
        assertTrue(set.isFinishing());
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
    }

    @Test
    public void versionScreenShowsTheLatestAndroidRelease() {
        VersionInfoActivity version = Screens.open("/user/versioninfo", VersionInfoActivity.class);
        // Waits for the version request. The release date is formatted with SimpleDateFormat in
        // the default time zone, so the expected text is built the same way and holds in any zone.
        assertTrue(TestHost.waitFor(() -> "最新版本:2.1.0".equals(Screens.text(version, R.id.version_code)), 10000));
        assertEquals("新增每日签到和学习报告", Screens.text(version, R.id.version_info));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1704067200000L)), Screens.text(version, R.id.version_time));
    }

    @Test
    public void lessonReportShowsItsRatesAndQuestions() {
        MyReportActivity reports = Screens.open("/user/myreport", MyReportActivity.class);
        ExpandableListView courses = (ExpandableListView) reports.findViewById(R.id.report_exl);
        // The report list is filled asynchronously, and it has one course group once loaded.
        assertTrue(TestHost.waitFor(() -> courses.getExpandableListAdapter().getGroupCount() == 1, 10000));
        courses.expandGroup(0);
        // The nested chapter list exists as a view only after the course group is expanded and the
        // tree is laid out.
        SecondLevelExpandableListView chapters = find(courses, SecondLevelExpandableListView.class);
        chapters.expandGroup(0);
        // The last text view matching the text wins. If none matches, look stays null and the
        // click below fails the test with a NullPointerException.
        TextView look = null;
        for (TextView t : all(courses, TextView.class)) {
            if ("查看报告".equals(t.getText().toString())) {
                look = t;
            }
        }
        look.performClick();
        ReportInfoActivity info = Screens.next(ReportInfoActivity.class);
        assertEquals("第1节 清音", Screens.text(info, R.id.tv_chapter_title));
        assertEquals("小明", Screens.text(info, R.id.tv_username));
        Screens.click(info, R.id.tv_look_report);

        CourseReportActivity report = Screens.next(CourseReportActivity.class);
        // The three circle progress views expose their percentages through their content
        // descriptions.
        assertEquals("100%", report.findViewById(R.id.circleProgressView1).getContentDescription());
        assertEquals("75%", report.findViewById(R.id.circleProgressView2).getContentDescription());
        assertEquals("50%", report.findViewById(R.id.circleProgressView3).getContentDescription());
        ListView questions = (ListView) report.findViewById(R.id.p_lv);
        // The eight rows include section headers. With the second section's first question at row
        // 6, its header is row 5.
        assertEquals(8, questions.getAdapter().getCount());
        // Each section numbers its questions from 1, past its header row.
        assertEquals("1.「あ」的读音是", Screens.text(listRow(questions, 1), R.id.title_tv));
        assertEquals("1.「か」的读音是", Screens.text(listRow(questions, 6), R.id.title_tv));
    }

    /** Lays the view out and returns its descendants of the type. */
    private static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        // Measures at exactly 1080 by 4000 and lays out, so list views create their row views; the
        // 4000 height lets every row of the expanded groups fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        java.util.List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    /**
     * Depth-first and pre-order: a parent is added before its children, so results come in
     * on-screen tree order.
     */
    private static <T extends View> void collect(View view, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Returns the first match in that order, and throws IndexOutOfBoundsException when there
        // is none.
        return all(root, type).get(0);
    }
}
