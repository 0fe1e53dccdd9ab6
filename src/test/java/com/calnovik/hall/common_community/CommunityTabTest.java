package com.calnovik.hall.common_community;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.SearchHistoryActivity;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calnovik.hall.common_community.CommunityScreens.host;
import static com.calnovik.hall.common_community.CommunityScreens.viewOf;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 社区 tab: 精选 / 关注 / 首页, search and the post button. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void opensOnTheCollegeHomeAndPostsToItsCollege() {
        CommunityFragment community = new CommunityFragment();
        FragmentActivity main = host(community);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        ListView college = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        waitForRow(college, "日语学院");
        waitForRow(college, "敬语好难");
        assertEquals("1", ConfigInfo.xyId);

        main.findViewById(R.id.community_topic).performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostMessageActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("日语学院", post.getStringExtra("collegeName"));

        main.findViewById(R.id.community_search).performClick();
        assertEquals(SearchHistoryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
