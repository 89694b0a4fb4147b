/*
 * Drives the Q&A tab against the test server. questions() logs in as the agent and keeps clicking
 * the tab until the TAX question is listed, and each test starts from that screen. From there the
 * tests search by keyword and by hot tag, like an answer and publish a new one, and open one of my
 * answers. Helpers for finding text, tapping and following started screens come from
 * SettingsAndCalculatorJobsTest. The @After settle keeps replies from one test from landing in the
 * next.
 */
package com.mivivia.activity;

import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.find;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.frames;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.login;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.next;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.open;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.tap;
import static com.mivivia.activityMyHome.SettingsAndCalculatorJobsTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.AppTestBase;
import com.mivivia.R;
import com.mivivia.fragment.MyQuestionsFragment;
import com.mivivia.fragment.ThreeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The Q&A tab, a question's answers, answering and my answers. */
@Config(qualifiers = "h2000dp")
public class QuestionJobsTest extends AppTestBase {
    /**
     * Question titles the server returns for the agent account. Rows are found by these exact
     * strings, so they must match the server's data.
     */
    private static final String TAX = "二手房满五唯一能省多少税";
    private static final String FUND = "公积金贷款额度怎么计算";

    /** Lets requests still under way finish here rather than in the next test. */
    @After
    public void letRequestsFinish() {
        settle(500);
    }

    /** Logs in and opens the Q&A tab, waiting for its newest questions. */
    private static MainActivity questions() {
        final MainActivity main = login(AGENT_MOBILE, PASSWORD);
        // The click sits inside the wait, so the tab switch is retried on every poll until TAX is
        // listed, rather than relying on a single click.
        waitFor(() -> {
            click(main, R.id.three);
            return find(main, TAX) != null;
        });
        return main;
    }

    @Test
    public void browseTabsAndSearchByKeywordOrTag() {
        final MainActivity main = questions();
        // The newest list holds both questions, and the search below must tell them apart.
        assertTrue(find(main, FUND) != null);
        // Waits for the banner image before switching to the ll_gxs list, which must list TAX
        // again.
        waitFor(() -> ((ImageView) main.findViewById(R.id.iv_home_img)).getDrawable() != null);
        click(main, R.id.ll_gxs);
        frames(main);
        waitFor(() -> find(main, TAX) != null);

        click(main, R.id.iv_right2);
        // The search icon starts AnswersSearchActivity, and follow builds that screen from the
        // started intent. The hot tags, with "贷款" among them, show once they are loaded.
        final AnswersSearchActivity search = follow(next());
        waitFor(() -> find(search, "贷款") != null);
        type(search, R.id.edit_search, "满五唯一");
        ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(search, TAX) != null);
        // The keyword search must list TAX and leave FUND out.
        assertNull(find(search, FUND));
        // the list's end is shown once the next page's reply came, as a user sees it before going on
        waitFor(() -> find(search, "没有更多了") != null);

        // a hot tag searches for itself
        type(search, R.id.edit_search, "");
        // Clearing the box first makes the tag tap search for the tag alone, and the result flips:
        // FUND is shown and TAX is not.
        tap(search, "贷款");
        waitFor(() -> find(search, FUND) != null);
        assertNull(find(search, TAX));
    }

    @Test
    public void readAQuestionLikeAnAnswerAndAnswerIt() {
        MainActivity main = questions();
        final AnswersDetailActivity detail = open(main, TAX);
        // A reply that comes before the list's first layout finds no header to fill (the screen's
        // own note says so) and the answers stay away; a user then pulls the list down to reload.
        settle(1500);
        if (find(detail, "只需缴纳契税") == null) {
            // onRefresh runs only when the answer is still missing, so the test passes whichever
            // way the race goes.
            detail.onRefresh();
        }
        waitFor(() -> find(detail, "只需缴纳契税") != null);
        // The answer text's parent is its row, which holds the like count tv_dz and the like icon
        // iv_dz.
        View row = (View) find(detail, "只需缴纳契税").getParent();
        final TextView likes = (TextView) row.findViewById(R.id.tv_dz);
        final int before = Integer.parseInt(likes.getText().toString());
        row.findViewById(R.id.iv_dz).performClick();
        // A count of 3 must read 4 after the click. Each poll finds the row again instead of
        // reusing the old view.
        waitFor(() -> find(detail, "只需缴纳契税") != null && String.valueOf(before + 1).equals(
                ((TextView) ((View) find(detail, "只需缴纳契税").getParent()).findViewById(R.id.tv_dz)).getText().toString()));

        // answer it: an empty answer cannot be published
        click(detail, R.id.edit_search);
        // The ask intent is kept so that its result can later be handed back to the detail screen.
        Intent ask = next();
        HuiDaActivity answer = follow(ask);
        type(answer, R.id.et_huida, "");
        // The publish button is not clickable while the answer is empty.
        assertFalse(answer.findViewById(R.id.tv_publish).isClickable());
        type(answer, R.id.et_huida, "个税按差额20%或全额1%征收");
        click(answer, R.id.tv_publish);
        waitFor(() -> answer.isFinishing());
        assertTrue(toasted("回答成功"));
        // The new answer is expected in the list only after detail receives RESULT_OK for the ask
        // intent.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, null);
        waitFor(() -> find(detail, "个税按差额20%或全额1%征收") != null);
    }

    @Test
    public void myAnswersOpenTheirDetails() {
        final MainActivity main = questions();
        click(main, R.id.ll_my_problem);
        frames(main);
        // The my-answers list sits in a child fragment of ThreeFragment, so the search looks in
        // that page's view and not in the whole activity.
        waitFor(() -> find(myAnswersPage(main), "满五唯一免征个税") != null);
        final MyAnswersDetailActivity mine = open(main, "满五唯一免征个税");
        waitFor(() -> text(mine, R.id.tv_content).contains("满五唯一免征个税"));
        // The detail screen shows the answering agent's name and the question's title.
        assertEquals("王经纪", text(mine, R.id.tv_my_name));
        assertTrue(text(mine, R.id.tv_question).contains(TAX));
    }

    /** The view of the "my answers" tab's page. */
    private static View myAnswersPage(MainActivity main) {
        // Walks the activity's fragments, then ThreeFragment's child fragments, and returns the
        // first MyQuestionsFragment's view. That view is null until the page has created it.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ThreeFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof MyQuestionsFragment) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no my-answers page");
    }
}
