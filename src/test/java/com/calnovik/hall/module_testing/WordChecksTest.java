/*
 * Checks the word test screen against the backend: the spellings given for a group are marked word
 * by word into word_answers, a rate under 80% asks for a retest, and a passed group leads on to
 * the next group of the textbook. Spellings are entered through WordJobsTest.spell, and each test
 * waits on the text on screen, because marking and loading finish after the taps.
 */
package com.calnovik.hall.module_testing;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.ui.WordTestActivity;
import com.google.gson.JsonElement;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the word test: marking from the typed spellings, the 80% pass mark, and the next group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class WordChecksTest {

    /**
     * Replaced by each setUp and read to check the marks and passes that were stored.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /**
     * Waits until the word total has text, so the rows exist before anything is spelled.
     */
    private static WordTestActivity group(String chapterId, String title) {
        WordTestActivity screen = Screens.route(ARouter.getInstance().build("/test/wordtest")
                .withString("chapterId", chapterId).withString("title", title), WordTestActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(screen, R.id.word_total_tv).length() > 0));
        return screen;
    }

    private static String title(WordTestActivity screen) {
        return screen.<com.wb.baselib.view.TopBarView>findViewById(R.id.topBarView).getCenterTextView().getText().toString();
    }

    @Test
    public void aTestBelowEightyPercentIsTakenAgain() {
        WordTestActivity screen = group("1", "问候语（一）");
        // One spelling left empty and the stored marks showing two words wrong gives 3 right of 5,
        // which is 60%, below the 80% pass mark, so the retest tip shows.
        WordJobsTest.spell(screen, "おはよう", "", "ありがとう", "さよなら", "すみません");
        assertTrue(Screens.waitWithClock(() -> text(screen, R.id.test_tip_tv).equals("您的正确率60%，需要重新测试!")));
        assertEquals("重新测试", text(screen, R.id.btn_submit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_relearn).getVisibility());
        String[] marks = new String[5];
        for (JsonElement e : state.table("word_answers")) {
            // Word ids run from 1 to 5 here, so each id minus one indexes the marks array.
            marks[e.getAsJsonObject().get("word_id").getAsInt() - 1] = e.getAsJsonObject().get("test_right").getAsString();
        }
        assertEquals("1,0,1,0,1", String.join(",", marks));
        // A failed test stores no pass.
        assertEquals(0, state.table("word_passes").size());

        // The retest clears the entries and enables them again, while relearn shows the words,
        // with the first one reading 'おはよう'.
        click(screen, R.id.btn_submit);
        List<View> rows = Bank.rows(screen.getWindow().getDecorView(), R.id.lessonlist_lv, 5);
        assertTrue(rows.get(0).findViewById(R.id.quest_name_et).isEnabled());
        assertEquals("", text(rows.get(0), R.id.quest_name_et));
        click(screen, R.id.btn_relearn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.test_ll).getVisibility());
        assertEquals("おはよう", text(Bank.rows(screen.getWindow().getDecorView(), R.id.lessonlist_lv, 5).get(0), R.id.quest_name_et));
    }

    @Test
    public void theNextGroupFollowsTheTextbookOnceAGroupIsPassed() {
        WordTestActivity screen = group("2", "问候语（二）");
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
        // Both words are right, which is 100%, so the submit button turns into '继续学习'.
        WordJobsTest.spell(screen, "おやすみ", "はじめまして");
        assertTrue(Screens.waitWithClock(() -> text(screen, R.id.btn_submit).equals("继续学习")));
        click(screen, R.id.btn_submit);
        // the next group is the first of the next lesson
        assertTrue(Screens.waitWithClock(() -> title(screen).equals("数字")));
        // Three correct spellings pass this group as well.
        WordJobsTest.spell(screen, "いち", "に", "さん");
        assertTrue(Screens.waitWithClock(() -> text(screen, R.id.btn_submit).equals("继续学习")));
        click(screen, R.id.btn_submit);
        // the textbook's last group has no next one: the screen stays on it
        TestHost.waitFor(() -> false, 1500);
        assertEquals("数字", title(screen));

        WordTestActivity passed = group("2", "问候语（二）");
        // Reopening the passed group enables the next button and disables the test button, and
        // next goes straight to the following group.
        assertTrue(passed.findViewById(R.id.btn_next).isEnabled());
        assertFalse(passed.findViewById(R.id.btn_test).isEnabled());
        click(passed, R.id.btn_next);
        assertTrue(Screens.waitWithClock(() -> title(passed).equals("数字")));
    }
}
