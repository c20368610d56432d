package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lorlador.mobile.dani.fragments.quiz.FragmentQuizQuestion;
import lorlador.mobile.dani.utils.Tools;

/** The quiz list and the quiz, each started by its own intent (nothing in the app starts them). */
public class QuizTest extends AppTestCase {

    @Test
    public void quizListOpensTheQuizWhichRunsItsQuestionsAndClock() {
        ActivityQuizList list = Robolectric.buildActivity(ActivityQuizList.class, new Intent(app, ActivityQuizList.class)).setup().get();
        settle();
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        String text = visibleText(list);
        for (int title : new int[]{R.string.quizzes_results, R.string.my_quizzes, R.string.last_quizzes, R.string.quiz})
            assertTrue(text.contains(app.getString(title)));

        // The quiz row opens its details; their start button, like the row's, opens the quiz.
        list.findViewById(R.id.container).performClick();
        settle();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityWithFragment.FRAGMENT_QUIZ_DETAILS, details.getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));
        ActivityWithFragment detailsScreen = Robolectric.buildActivity(ActivityWithFragment.class, details).setup().get();
        settle();
        assertTrue(visibleText(detailsScreen).contains(Tools.getTimeFromSeconds(300)));
        detailsScreen.findViewById(R.id.begin_quiz).performClick();
        settle();
        assertEquals(ActivityQuiz.class.getName(), shadowOf(detailsScreen).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.btn_join_to_quiz).performClick();
        settle();
        Intent quizIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityQuiz.class.getName(), quizIntent.getComponent().getClassName());

        ActivityQuiz quiz = Robolectric.buildActivity(ActivityQuiz.class, quizIntent).setup().get();
        settle();
        ViewPager pager = quiz.findViewById(R.id.pager_introduction);
        int count = pager.getAdapter().getCount();
        assertEquals(count, ((ViewGroup) quiz.findViewById(R.id.viewPagerCountDots)).getChildCount());
        // Choosing an option moves on to the next question; after the last the quiz ends.
        for (int i = 0; i < count; i++) {
            assertEquals(i, pager.getCurrentItem());
            question(quiz, i + 1).getView().findViewById(R.id.option2).performClick();
            settle();
        }
        if (count > 0)
            assertTrue(latestToast().contains(app.getString(R.string.end_quiz)));
        ShadowToast.reset();
        idleFor(Duration.ofSeconds(301));
        assertTrue(latestToast().contains(app.getString(R.string.end_quiz)));

        // Leaving needs a second back within two seconds.
        quiz.onBackPressed();
        assertTrue(latestToast().contains(app.getString(R.string.alert_exit_quiz)));
        idleFor(Duration.ofSeconds(3));
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    private static Fragment question(ActivityQuiz quiz, int number) {
        for (Fragment f : quiz.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentQuizQuestion && f.getArguments().getInt("number") == number)
                return f;
        throw new AssertionError("no question " + number);
    }
}
