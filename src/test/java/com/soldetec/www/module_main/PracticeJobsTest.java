/*
 * Robolectric tests of the in-class practice screen and of the list of courses a coupon applies
 * to, run with user 13800000001 logged in and backend state reset before each test. open builds
 * the practice postcard from records of the questions table, turned into CourseQuesData by Gson.
 * choose ticks an option inside the nested options list of a question row. The first test answers
 * the questions, reads the stored answers from period_answers, and then reopens the screen in
 * analysis mode to see the analysis come back.
 */
package com.soldetec.www.module_main;

import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_main.bean.CourseQuesData;
import com.soldetec.www.module_main.ui.CouponUseActivity;
import com.soldetec.www.module_main.ui.InclassPracticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In-class practice (/main/inclasspractice) and the courses a coupon applies to (/main/couponuse). */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        // Fresh backend state before each test, so the first test's period_answers row is at index
        // 0.
        server = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /** The period's questions as my-learning hands them over (the server's question records). */
    private ArrayList<CourseQuesData> questions(Integer... ids) {
        ArrayList<CourseQuesData> list = new ArrayList<>();
        // Questions keep the table's order, not the order of ids; ids missing from the table are
        // skipped, and repeated ids add nothing.
        List<Integer> wanted = Arrays.asList(ids);
        for (JsonElement q : server.table("questions")) {
            if (wanted.contains(q.getAsJsonObject().get("id").getAsInt())) {
                // Each matching record is parsed on its own into the parcelable bean the screen
                // receives.
                list.add(new Gson().fromJson(q, CourseQuesData.class));
            }
        }
        return list;
    }

    private InclassPracticeActivity open(boolean analysis) {
        // The boolean goes under the key analisys; with true the screen shows answers and analysis
        // instead of an answerable test. Period 5001 gets questions 101, 110 and 112.
        return Screens.route(ARouter.getInstance().build("/main/inclasspractice")
                .withBoolean("analisys", analysis)
                .withString("periodsId", "5001")
                .withString("quesClass", "0")
                .withParcelableArrayList("courseQuesDataList", questions(101, 110, 112)), InclassPracticeActivity.class);
    }

    /** Ticks option (0 = A) of question row. */
    private static void choose(ListView list, int row, int option) {
        // The option list sits inside the question row, so the row is found first and then the
        // option within it.
        ListView options = Screens.row(list, row).findViewById(R.id.options_lv);
        Screens.click(Screens.row(options, option), R.id.option_img);
    }

    @Test
    public void answerAndSubmitThenTheAnalysisShowsAndStaysOnTheServer() {
        InclassPracticeActivity practice = open(false);
        // The top bar must read 随堂测.
        assertTrue(Screens.texts(practice.findViewById(R.id.topbarview)).contains("随堂测"));
        ListView list = practice.findViewById(R.id.p_lv);
        // Titles are numbered from 1 in front of the question text.
        assertEquals("1.「ありがとう」的意思是？", Screens.text(Screens.row(list, 0), R.id.title_tv));
        list.performItemClick(Screens.row(list, 0), 0, 0);
        // Picks A, B and A for questions 101, 110 and 112, in row order.
        choose(list, 0, 0);
        choose(list, 1, 1);
        choose(list, 2, 0);
        Screens.clickExpectingToast(practice, R.id.submit_tv, "提交成功！");

        JsonObject answers = server.table("period_answers").get(0).getAsJsonObject().getAsJsonObject("answers");
        // Comparing the JSON text also fixes the key order, so answers must be keyed by question
        // id in row order with the option letter as the value.
        assertEquals("{\"101\":\"A\",\"110\":\"B\",\"112\":\"A\"}", answers.toString());
        // After the submit the same list reloads with the correct answers shown, here 正确答案：A on
        // the second row.
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 3
                && Screens.texts(Screens.row(list, 1)).contains("正确答案：A"), 10000));
        // The submit button is hidden once answers are stored.
        assertEquals(View.GONE, practice.findViewById(R.id.submit_tv).getVisibility());

        InclassPracticeActivity analysis = open(true);
        ListView again = analysis.findViewById(R.id.p_lv);
        assertTrue(TestHost.waitFor(() -> again.getAdapter().getCount() == 3, 10000));
        // Row 2, the third question, must show 解析： followed by the ques_analysis of the twelfth
        // questions record.
        assertTrue(Screens.texts(Screens.row(again, 2)).contains("解析：" + server.table("questions").get(11).getAsJsonObject().get("ques_analysis").getAsString()));
    }

    @Test
    public void aCouponListsTheCoursesItAppliesTo() {
        // scopeType 3 with the ids 1,3,5 limits the list to those three courses; the other extras
        // only feed the coupon header.
        CouponUseActivity coupon = Screens.route(ARouter.getInstance().build("/main/couponuse")
                .withInt("scopeType", 3).withString("courseIds", "1,3,5")
                .withString("couponName", "日语课程8折券").withString("useLimit", "无门槛").withString("validDay", "长期有效"),
                CouponUseActivity.class);
        ListView list = coupon.findViewById(R.id.p_lv);
        Screens.waitForRow(list, "日语N3冲刺");
        assertEquals(3, list.getAdapter().getCount());
        // The total in the header must match the three rows.
        assertEquals("适用课程（共3个）", Screens.text(coupon, R.id.coupon_course_total_tv));
        assertEquals("日语课程8折券", Screens.text(coupon, R.id.coupon_name_tv));

        list.performItemClick(Screens.row(list, 0), 0, 0);
        // Tapping a course opens its CourseInfoActivity.
        Screens.started(CourseInfoActivity.class);
    }
}
