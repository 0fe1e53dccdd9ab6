/*
 * Covers question-bank screens that are opened by route rather than from the tab bar: score
 * search, question categories, past-paper and exam levels, and word-bank categories with a class
 * book. Each test opens its first screen with Screens.route, waits for list rows through Bank.rows
 * or Bank.row, taps, and checks the intent extras or top-bar title of the next screen. Score
 * search checks its fields one after another and reports each outcome as a toast, which the tests
 * match exactly.
 */
package com.calnovik.hall.module_testing;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_dotesting.ui.TestInfoActivity;
import com.calnovik.hall.module_testing.fragment.PracticeItemFragment;
import com.calnovik.hall.module_testing.ui.ClassBookInfoActivity;
import com.calnovik.hall.module_testing.ui.LiveLevelActivity;
import com.calnovik.hall.module_testing.ui.PracticeActivity;
import com.calnovik.hall.module_testing.ui.QuestionClassflyActivity;
import com.calnovik.hall.module_testing.ui.ReportCardActivity;
import com.calnovik.hall.module_testing.ui.ResultClassflyActivity;
import com.calnovik.hall.module_testing.ui.ScoreSearchActivity;
import com.calnovik.hall.module_testing.ui.TextBookActivity;
import com.calnovik.hall.module_testing.ui.WordBankClassflyActivity;
import com.google.gson.JsonObject;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Score search, question categories, and the bank screens reached only by their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LookupJobsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /**
     * Reads the centre text of the TopBarView with the given id, since screens use different ids
     * for their top bar.
     */
    private static String title(android.app.Activity screen, int id) {
        return screen.<TopBarView>findViewById(id).getCenterTextView().getText().toString();
    }

    /**
     * Opens the two-cell subject grid, picks the JLPT cell by its text rather than by its
     * position, and returns the score search screen that the tap starts.
     */
    private static ScoreSearchActivity scoreSearch() {
        ResultClassflyActivity subjects = Screens.route(ARouter.getInstance().build("/test/resultclassfly"), ResultClassflyActivity.class);
        List<View> cells = Bank.rows(subjects.getWindow().getDecorView(), R.id.p_gv, 2);
        click(Bank.row(cells, R.id.classfly_name_tv, "JLPT"), R.id.classfly_name_tv);
        return Screens.next(ScoreSearchActivity.class);
    }

    @Test
    public void aScoreIsFoundByTheTypedExamNumberIdNumberAndName() {
        ScoreSearchActivity search = scoreSearch();
        type(search, R.id.user_exam_number_et, "202406010000001");
        type(search, R.id.identity_card_et, "11010120000101123X");
        type(search, R.id.real_name_et, "王小红");
        // With this name, the exam number and id number find no score and the not-found toast
        // shows; only the matching name gives '保存成功！' and goes on to the report card.
        clickExpectingToast(search, R.id.btn_search_tv, "没有查到成绩，请核对准考证号、身份证号和姓名");
        type(search, R.id.real_name_et, "王小明");
        clickExpectingToast(search, R.id.btn_search_tv, "保存成功！");
        ReportCardActivity card = Screens.next(ReportCardActivity.class);
        // The report card receives class id 101 as a string extra.
        assertEquals("101", card.getIntent().getStringExtra("classId"));
        assertEquals("成绩查询", title(card, R.id.topBarView));
    }

    @Test
    public void theScoreSearchChecksItsFieldsInOrder() {
        ScoreSearchActivity search = scoreSearch();
        // Each tap reports only the first rule that fails: an empty exam number, then one that is
        // too short, then an empty id number, then an empty name.
        clickExpectingToast(search, R.id.btn_search_tv, "请输入准考证号");
        type(search, R.id.user_exam_number_et, "20240601000000");
        // This exam number has 14 characters, one short of the 15 the rule asks for; the next
        // value adds one digit.
        clickExpectingToast(search, R.id.btn_search_tv, "卡号至少15位");
        type(search, R.id.user_exam_number_et, "202406010000001");
        clickExpectingToast(search, R.id.btn_search_tv, "请输入身份证号");
        type(search, R.id.identity_card_et, "11010120000101123X");
        clickExpectingToast(search, R.id.btn_search_tv, "请输入真实姓名");
    }

    @Test
    public void aQuestionCategoryStartsItsExam() {
        QuestionClassflyActivity screen = Screens.route(ARouter.getInstance().build("/test/questiontype")
                .withString("classId", "2").withString("title", "问候语（二）"), QuestionClassflyActivity.class);
        List<View> rows = Bank.rows(screen.getWindow().getDecorView(), R.id.p_lv, 2);
        assertEquals("N4", text(rows.get(1), R.id.level_name_tv));
        // The second category row starts its exam with its own class id 32, not the 2 the screen
        // was routed with.
        click(rows.get(1), R.id.dotest_tv);
        assertEquals("32", Screens.next(TestInfoActivity.class).getIntent().getStringExtra("classId"));
    }

    @Test
    public void pastPapersAndExamLevelsShowTheirData() {
        PracticeActivity practice = Screens.route(ARouter.getInstance().build("/test/practice").withString("type", "1"), PracticeActivity.class);
        assertEquals("历年真题", title(practice, R.id.error_tb));
        // For type 1 the screen is titled '历年真题', and its JLPT tab shows a grid of three
        // exercises.
        View page = Bank.tab(practice, "JLPT", PracticeItemFragment.class);
        assertEquals("N4动词练习", text(Bank.rows(page, R.id.p_gv, 3).get(2), R.id.exercise_title));

        LiveLevelActivity exams = Screens.route(ARouter.getInstance().build("/test/livelevel").withString("classId", "101")
                .withString("paperType", "2").withString("title", "在线统考"), LiveLevelActivity.class);
        List<View> cells = Bank.rows(exams.getWindow().getDecorView(), R.id.p_gv, 3);
        // Cells are found by name because the order of the grid is not asserted, and the exam cell
        // passes class id 41 to TestInfoActivity.
        click(Bank.row(cells, R.id.level_name_tv, "JLPT春季统考"), R.id.level_name_tv);
        assertEquals("41", Screens.next(TestInfoActivity.class).getIntent().getStringExtra("classId"));
    }

    @Test
    public void pastPapersAreLoadedAgainWhenPulledDown() {
        PracticeActivity practice = Screens.route(ARouter.getInstance().build("/test/practice").withString("type", "1"), PracticeActivity.class);
        View page = Bank.tab(practice, "JLPT", PracticeItemFragment.class);
        Bank.rows(page, R.id.p_gv, 3);
        // Copies the third exercise and gives it id 4 and a new name, so the new row differs only
        // where the list shows it.
        JsonObject added = TestHost.state().table("class_exercises").get(2).getAsJsonObject().deepCopy();
        added.addProperty("id", 4);
        added.addProperty("name", "N4形容词练习");
        TestHost.state().table("class_exercises").add(added);
        // Pulling down has to fetch again, so the grid grows to four cells with the added exercise
        // last.
        Screens.pullDown(page.findViewById(R.id.refreshLayout));
        assertEquals("N4形容词练习", text(Bank.rows(page, R.id.p_gv, 4).get(3), R.id.exercise_title));
    }

    @Test
    public void wordBankCategoriesAndAClassBookShowTheirData() {
        WordBankClassflyActivity categories = Screens.route(ARouter.getInstance().build("/test/wordbankclassfly"), WordBankClassflyActivity.class);
        // Tapping the first word-bank category opens a textbook list titled with that category.
        click(Bank.rows(categories.getWindow().getDecorView(), R.id.p_gv, 2).get(0), R.id.classfly_name_tv);
        TextBookActivity books = Screens.next(TextBookActivity.class);
        assertEquals("JLPT", title(books, R.id.error_tb));

        ClassBookInfoActivity book = Screens.route(ARouter.getInstance().build("/test/classbookinfo")
                .withString("classId", "1").withString("title", "课本"), ClassBookInfoActivity.class);
        // The book's title arrives only after loading, so the test waits for it before it reads
        // the lesson list.
        assertTrue(Screens.waitWithClock(() -> text(book, R.id.title_tv).equals("N5核心词汇")));
        View lesson = Bank.rows(book.getWindow().getDecorView(), R.id.lessonlist_lv, 2).get(0);
        // Each lesson row holds its own nested list of chapters, and the test button of the second
        // chapter opens the question categories for class id 2.
        View chapter = Bank.rows(lesson, R.id.mlv, 2).get(1);
        assertEquals("问候语（二）", text(chapter, R.id.chapter_name_tv));
        click(chapter, R.id.do_test_tv);
        assertEquals("2", Screens.next(QuestionClassflyActivity.class).getIntent().getStringExtra("classId"));
    }
}
