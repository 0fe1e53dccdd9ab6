/*
 * Robolectric tests of post search opened from the community tab and of the keyword history kept
 * in shared preferences under "history"/"text". search() types a keyword, presses the keyboard's
 * search key, and expects the history screen to finish and SearchActivity to start with the
 * keyword in its "words" extra. The history rules checked are: newest first, one entry per
 * keyword, at most ten kept, two shown until expanded, and deleting one entry or all of them.
 */
package com.calnovik.hall.common_community;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.ui.SearchActivity;
import com.calnovik.hall.common_community.ui.SearchHistoryActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching posts from the community tab, with the keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchPostsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void searchPostsByKeyword() {
        // host returns the fragment's view; its search button opens the history screen.
        host(new CommunityFragment()).findViewById(R.id.community_search).performClick();
        SearchHistoryActivity history = Screens.next(SearchHistoryActivity.class);
        SearchActivity results = search(history, "五十音");
        ListView list = results.findViewById(R.id.p_lv);
        rowWith(list, "片假名也要背吗");
        rowWith(list, "平假名练习打卡");
        // A post that lacks the keyword must not appear among the results.
        assertFalse(rowTexts(list).contains("敬语好难"));
        assertEquals("五十音", history("text"));

        // Tapping the results screen's field goes back to the history screen rather than editing
        // in place.
        results.findViewById(R.id.search_editText).performClick();
        Screens.next(SearchHistoryActivity.class);
    }

    @Test
    public void keywordHistoryRules() {
        SearchHistoryActivity history = open();
        EditText field = history.findViewById(R.id.search_editText);
        // With an empty field, the search key shows a toast and starts no screen.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 新的在前，重复的只留最新一次
        search(open(), "助词");
        search(open(), "敬语");
        search(open(), "助词");
        assertEquals("助词,敬语", history("text"));

        // 最多十条
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "history", "text", "k1,k2,k3,k4,k5,k6,k7,k8,k9,k10");
        search(open(), "k0");
        assertEquals("k0,k1,k2,k3,k4,k5,k6,k7,k8,k9", history("text"));

        // 先显示两条；"全部搜索历史"显示全部；删一条；"点击清空历史"清空
        history = open();
        ListView rows = history.findViewById(R.id.search_top_listview);
        // Only the first two entries show until the list is expanded.
        assertEquals(Arrays.asList("k0", "k1"), rowTexts(rows));
        history.findViewById(R.id.all_history_rl).performClick();
        assertEquals(10, rowTexts(rows).size());
        // Deleting row 1 removes k1 from both the list and the stored history.
        Screens.row(rows, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("k0,k2,k3,k4,k5,k6,k7,k8,k9", history("text"));
        // Once the full list is shown, the same row turns into the clear-all button, and the next
        // click empties everything and hides the row.
        assertEquals("点击清空历史", Screens.text(history, R.id.all_history_tv));
        history.findViewById(R.id.all_history_rl).performClick();
        assertEquals("", history("text"));
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.GONE, history.findViewById(R.id.all_history_rl).getVisibility());
    }

    @Test
    public void resultsScreenWithoutAKeywordCanBeClosed() {
        SearchActivity results = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup().get();
        results.findViewById(R.id.search_cancel).performClick();
        assertTrue(results.isFinishing());
    }

    private static SearchHistoryActivity open() {
        return org.robolectric.Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
    }

    /** Types the keyword, presses the keyboard's search key and opens the results screen. */
    private static SearchActivity search(SearchHistoryActivity history, String keyword) {
        EditText field = history.findViewById(R.id.search_editText);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The history screen closes itself when a search starts.
        assertTrue(history.isFinishing());
        SearchActivity results = Screens.next(SearchActivity.class);
        assertEquals(keyword, results.getIntent().getStringExtra("words"));
        return results;
    }

    private static String history(String key) {
        // The stored list may end in a comma, so it is stripped before comparing.
        return SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "history", key, "").replaceAll(",$", "");
    }
}
