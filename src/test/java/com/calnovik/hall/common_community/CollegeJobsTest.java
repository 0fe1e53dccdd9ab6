package com.calnovik.hall.common_community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.fragment.CollegeMajorFragment;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.calnovik.hall.common_community.ui.CollegeDetailsActivity;
import com.calnovik.hall.common_community.ui.CollegeIntroActivity;
import com.calnovik.hall.common_community.ui.CollegeMajorIntroActivity;
import com.calnovik.hall.common_community.ui.CollegeSelectActivity;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.StickPostActivity;
import com.calnovik.hall.common_community.ui.UserCenterActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.texts;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static com.seltatix.hall.testing.Screens.viewOf;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The college home's header, choosing a college, a college's page with its specialties, intros and pinned posts. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void collegeHomeHeaderAndChoosingTheCollegeToPostTo() {
        CommunityFragment community = new CommunityFragment();
        View main = host(community).getWindow().getDecorView();
        ListView home = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        rowWith(home, "新生入学须知");
        View header = row(home, 0);
        assertTrue(texts(header).contains("日语学院"));
        AdapterView<?> pinned = header.findViewById(R.id.college_listview);
        int plan = rowWith(pinned, "N2备考计划");
        pinned.performItemClick(row(pinned, plan), plan, 0);
        assertEquals("4", started(InvitationActivity.class).getStringExtra("topicId"));
        header.findViewById(R.id.college_my).performClick();
        started(UserCenterActivity.class);

        header.findViewById(R.id.college_select).performClick();
        CollegeSelectActivity select = Screens.next(CollegeSelectActivity.class);
        ListView colleges = select.findViewById(R.id.college_lv);
        int korean = rowWith(colleges, "韩语学院");
        colleges.performItemClick(row(colleges, korean), korean, 0);
        assertTrue(select.isFinishing());
        assertEquals("2", ConfigInfo.xyId);

        main.findViewById(R.id.community_topic).performClick();
        Intent post = started(PostMessageActivity.class);
        assertEquals("2", post.getStringExtra("postId"));
        assertEquals("韩语学院", post.getStringExtra("collegeName"));
    }

    @Test
    public void collegePageWithSpecialtiesIntrosAndPinnedPosts() {
        CollegeDetailsActivity college = Robolectric.buildActivity(CollegeDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        assertTrue(TestHost.waitFor(() -> "日语学院".equals(Screens.text(college, R.id.college_title)), 10000));
        ListView beginners = majorFeed(college, "1");
        rowWith(beginners, "敬语好难");
        waitForRow(beginners, "置顶");
        assertEquals(1, Collections.frequency(rowTexts(beginners), "敬语好难"));
        assertFalse(rowTexts(beginners).contains("听力素材推荐"));

        ((TopBarView) college.findViewById(R.id.topbarview)).getRightTextView().performClick();
        Intent post = started(PostMessageActivity.class);
        assertEquals("1", post.getStringExtra("postId"));
        assertEquals("1", post.getStringExtra("specialty_id"));

        row(beginners, 0).findViewById(R.id.stick_all).performClick();
        StickPostActivity pinned = Screens.next(StickPostActivity.class);
        ListView pinnedList = pinned.findViewById(R.id.stick_list);
        int welcome = rowWith(pinnedList, "新生入学须知");
        row(pinnedList, welcome).findViewById(R.id.top_ll).performClick();
        assertEquals("3", started(InvitationActivity.class).getStringExtra("topicId"));

        college.findViewById(R.id.college_more).performClick();
        CollegeIntroActivity intro = Screens.next(CollegeIntroActivity.class);
        assertEquals("从五十音到N1，一起学日语。", Screens.text(intro, R.id.agency_detail_college));
        AdapterView<?> majors = intro.findViewById(R.id.major_gridview);
        int n2 = rowWith(majors, "日语N2");
        majors.performItemClick(row(majors, n2), n2, 0);
        CollegeMajorIntroActivity major = Screens.next(CollegeMajorIntroActivity.class);
        assertTrue(TestHost.waitFor(() -> "日语N2".equals(Screens.text(major, R.id.m_toolbar_title)), 10000));
        assertEquals("N2考试的词汇、语法、阅读和听力。", Screens.text(major, R.id.agency_detail_major));
    }

    /** The post list of the specialty's tab on the college page. */
    private static ListView majorFeed(CollegeDetailsActivity college, String specialtyId) {
        assertTrue(TestHost.waitFor(() -> major(college, specialtyId) != null, 10000));
        return major(college, specialtyId).getView().findViewById(R.id.p_lv);
    }

    private static Fragment major(CollegeDetailsActivity college, String specialtyId) {
        List<Fragment> fragments = college.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof CollegeMajorFragment && specialtyId.equals(f.getArguments().getString("specialty_id")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
