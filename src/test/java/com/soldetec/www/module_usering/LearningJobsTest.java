/*
 * Checks three screens that the logged-in user sees: bought courses with their progress, collected
 * courses, and the daily sign-in with its streak and suggested courses. Each test opens a screen
 * by route and waits for its list. Most tests check either the text of the rows or the bundle that
 * Screens.sent records for the "/course/info" route. The sign-in tests also read the "sign_logs"
 * table and the user's "starLight" field in BackendState, and the streak test seeds earlier
 * sign-ins first.
 */
package com.soldetec.www.module_usering;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_usering.ui.MyCollectActivity;
import com.soldetec.www.module_usering.ui.MyCourseActivity;
import com.soldetec.www.module_usering.ui.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import static com.seltatix.hall.testing.Screens.listRow;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My courses (/user/mycourse), my collection (/user/mycollect) and the daily sign-in (/user/signin). */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Logs in before each test; the sign-in asserts read the row of user 13800000001.
        UserCentre.logIn();
    }

    @Test
    public void boughtCoursesShowProgressAndOpenTheCourse() throws Exception {
        MyCourseActivity courses = Screens.open("/user/mycourse", MyCourseActivity.class);
        ListView list = Screens.rows(courses, R.id.collect_list, 2);
        View first = listRow(list, 0);
        assertEquals("日语入门", text(first, R.id.name_tv));
        // The first course shows progress "25%" and the days left until graduation; the second
        // shows "100%".
        assertEquals("25%", text(first, R.id.progress_title));
        assertEquals("距离毕业300天", text(first, R.id.remain_tv));
        assertEquals("100%", text(listRow(list, 1), R.id.progress_title));
        Screens.clickRow(list, 0);
        // Clicking a row routes to "/course/info" with that course's id as a string.
        assertEquals("1", Screens.sent("/course/info").getString("course_id"));
    }

    @Test
    public void collectedCoursesAreListedNewestFirstAndOpenTheCourse() throws Exception {
        MyCollectActivity collect = Screens.open("/user/mycollect", MyCollectActivity.class);
        ListView list = Screens.rows(collect, R.id.collect_list, 2);
        // Course 3 comes first and course 2 second in the collection, newest first.
        assertEquals("日语N3冲刺", text(listRow(list, 0), R.id.title_tv));
        assertEquals("韩语发音", text(listRow(list, 1), R.id.title_tv));
        Screens.clickRow(list, 0);
        assertEquals("3", Screens.sent("/course/info").getString("course_id"));
    }

    @Test
    public void openingTheSignInScreenSignsTodayAndSuggestsCourses() throws Exception {
        SignInActivity sign = Screens.open("/user/signin", SignInActivity.class);
        // With no earlier sign-ins, opening the screen signs today: a 1 day streak, star light 40,
        // one log row, and the user's starLight set to "40".
        assertTrue(TestHost.waitFor(() -> "1天".equals(Screens.text(sign, R.id.conti_sign)), 10000));
        assertTrue(TestHost.waitFor(() -> "40".equals(Screens.text(sign, R.id.star_light)), 10000));
        assertEquals(1, state.table("sign_logs").size());
        assertEquals("40", state.user("13800000001").get("starLight").getAsString());
        // The date grid always holds seven cells.
        assertEquals(7, ((GridView) sign.findViewById(R.id.date_grid)).getAdapter().getCount());

        ListView guess = Screens.rows(sign, R.id.course_list, 3);
        assertEquals("韩语发音", text(listRow(guess, 0), R.id.course_name));
        assertEquals("990星星币", text(listRow(guess, 0), R.id.price));
        // The buy view on a suggested course routes to that course's info page, here course 2.
        listRow(guess, 0).findViewById(R.id.buy).performClick();
        assertEquals("2", Screens.sent("/course/info").getString("course_id"));
    }

    @Test
    public void streakCountsConsecutiveDaysAndTodayIsSignedOnce() {
        // Days are taken in Asia/Shanghai, and each seeded log stores that zone's midnight as
        // epoch seconds. back=1 seeds yesterday with star_light 10, and back=2 seeds the day
        // before with 5.
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        for (int back = 1; back <= 2; back++) {
            JsonObject log = new JsonObject();
            log.addProperty("id", back);
            log.addProperty("user_id", 1);
            log.addProperty("sign_date", today.minusDays(back).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond());
            log.addProperty("star_light", 5 * (3 - back));
            state.table("sign_logs").add(log);
        }
        SignInActivity sign = Screens.open("/user/signin", SignInActivity.class);
        // Two earlier days plus today make a 3 day streak, and star light shows 50.
        assertTrue(TestHost.waitFor(() -> "3天".equals(Screens.text(sign, R.id.conti_sign)), 10000));
        assertTrue(TestHost.waitFor(() -> "50".equals(Screens.text(sign, R.id.star_light)), 10000));

        // Opening the screen again on the same day keeps three log rows and starLight "50", so
        // today is signed only once.
        SignInActivity again = Screens.open("/user/signin", SignInActivity.class);
        assertTrue(TestHost.waitFor(() -> "3天".equals(Screens.text(again, R.id.conti_sign)), 10000));
        assertEquals(3, state.table("sign_logs").size());
        assertEquals("50", state.user("13800000001").get("starLight").getAsString());
    }
}
