/*
 * Drives the word library screens in Robolectric against the BackendState that TestHost.setUp
 * returns, with a fresh login before every test. Each test enters through an ARouter path, and
 * later screens open from the intents the previous screen started, via Screens.next. The tests
 * check screen texts and also the backend tables the app wrote: collections and word_passes. The
 * textbooks table is seeded before loading. The static spell helper runs a group's spelling test,
 * and the first test uses it to pass group 1.
 */
package com.calnovik.hall.module_testing;

import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.fragment.TextBookItemFragment;
import com.calnovik.hall.module_testing.ui.TextBookActivity;
import com.calnovik.hall.module_testing.ui.TextBookInfoActivity;
import com.calnovik.hall.module_testing.ui.WordTestActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The word library: textbooks by level, a textbook's groups, learning a group and its spelling test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class WordJobsTest {

    /**
     * Backend tables for this test: read to check what the app saved, and written to add textbooks
     * before a screen loads them.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Every screen below needs a logged-in user, so login happens before each test rather than
        // inside one.
        TestHost.logIn("13800000001");
    }

    /** Switches the group's list to the test, types the spellings row by row, and hands them in. */
    static void spell(WordTestActivity screen, String... words) {
        // The same list switches from learning rows to test rows; the rows are fetched only after
        // this click.
        click(screen, R.id.btn_test);
        // Waits for at least one row per word. Word i is then typed into row i, so the words must
        // be given in row order.
        List<View> rows = Bank.rows(screen.getWindow().getDecorView(), R.id.lessonlist_lv, words.length);
        for (int i = 0; i < words.length; i++) {
            Screens.type(rows.get(i), R.id.quest_name_et, words[i]);
        }
        click(screen, R.id.btn_submit);
    }

    @Test
    public void aTextbookIsKeptAndItsFirstGroupLearntTestedAndPassed() {
        // TextBookActivity reads classId, paperType and title from these extras. The second test
        // repeats this exact route.
        TextBookActivity books = Screens.route(ARouter.getInstance().build("/test/textbook").withString("classId", "101")
                .withString("paperType", "4").withString("title", "JLPT单词库"), TextBookActivity.class);
        View page = Bank.tab(books, "N5词汇", TextBookItemFragment.class);
        // Waits for two textbook rows in the tab's list. Row 1's title is checked, then row 0 is
        // opened.
        List<View> rows = Bank.rows(page, R.id.p_lv, 2);
        assertEquals("N5场景词汇", text(rows.get(1), R.id.title));
        Bank.tap(page, R.id.p_lv, 0);

        TextBookInfoActivity book = Screens.next(TextBookInfoActivity.class);
        List<View> lessons = Bank.rows(book.getWindow().getDecorView(), R.id.lessonlist_lv, 2);
        List<View> groups = Bank.rows(lessons.get(0), R.id.chapter_mgv, 2);
        assertEquals("第2组", text(groups.get(1), R.id.chapter_name_tv));
        // Until group 1 is passed, the second group's name has no click listener.
        assertFalse(groups.get(1).findViewById(R.id.chapter_name_tv).hasOnClickListeners());
        click(book, R.id.collect_tv);
        // The label changes only after the backend replies. waitWithClock also advances the clock,
        // so a delayed handler still runs.
        assertTrue(Screens.waitWithClock(() -> text(book, R.id.collect_tv).equals("已收入学习中心")));
        // The new collection is the fourth row (index 3) and is stored with type 2.
        assertEquals(2, state.table("collections").get(3).getAsJsonObject().get("type").getAsInt());

        click(groups.get(0), R.id.chapter_name_tv);
        WordTestActivity words = Screens.next(WordTestActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(words, R.id.word_total_tv).equals("共5个单词")));
        // Next stays disabled until the spelling test is passed.
        assertFalse(words.findViewById(R.id.btn_next).isEnabled());
        // The fourth answer carries spaces on both sides, yet the test still expects a pass.
        spell(words, "おはよう", "こんにちは", "ありがとう", " さようなら ", "すいません");
        assertTrue(Screens.waitWithClock(() -> text(words, R.id.test_tip_tv).equals("恭喜您通过测试，请继续学习!")));
        // After the pass, the same button moves on to the next group: 2 words and 2 list rows.
        click(words, R.id.btn_submit);
        assertTrue(Screens.waitWithClock(() -> text(words, R.id.word_total_tv).equals("共2个单词")));
        assertEquals(2, ((ListView) words.findViewById(R.id.lessonlist_lv)).getAdapter().getCount());
        JsonElement pass = state.table("word_passes").get(0);
        assertEquals(1, pass.getAsJsonObject().get("chapter_id").getAsInt());
    }

    @Test
    public void aLevelsTextbooksStopLoadingAfterTheLastPage() {
        for (int id = 4; id <= 11; id++) {
            // Adds eight copies of the first textbook, ids 4 to 11. This gives the tab enough rows
            // for a first page of 10 plus a further load.
            JsonObject book = state.table("textbooks").get(0).getAsJsonObject().deepCopy();
            book.addProperty("id", id);
            state.table("textbooks").add(book);
        }
        TextBookActivity books = Screens.route(ARouter.getInstance().build("/test/textbook").withString("classId", "101")
                .withString("paperType", "4").withString("title", "JLPT单词库"), TextBookActivity.class);
        View page = Bank.tab(books, "N5词汇", TextBookItemFragment.class);
        Bank.rows(page, R.id.p_lv, 10);
        int shown = ShadowToast.shownToastCount();
        Screens.pullUp(page.findViewById(R.id.refreshLayout));
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals("已是最后数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(page.findViewById(R.id.refreshLayout)).contains("没有更多数据了"));
    }

    @Test
    public void aTextbookTappedToKeepBeforeItLoadsStillLoads() {
        // Opened directly by id, so collect_tv can be tapped before the lesson list arrives.
        TextBookInfoActivity book = Screens.route(ARouter.getInstance().build("/test/textbookinfo")
                .withString("textBookId", "1"), TextBookInfoActivity.class);
        click(book, R.id.collect_tv);
        Bank.rows(book.getWindow().getDecorView(), R.id.lessonlist_lv, 2);
        // Even after the early tap, the list loads and the label keeps its uncollected text.
        assertEquals("收入学习中心", text(book, R.id.collect_tv));
    }
}
