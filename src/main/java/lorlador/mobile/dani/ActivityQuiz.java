/*
 * Runs a timed quiz. It builds a random number of blank questions as fragment pages of a
 * right-to-left ViewPager, adds a row of numbered indicators whose dot follows the selected page,
 * and counts the remaining seconds down in a text view. The timer is created in initViews and
 * cancelled in onDestroy. Back must be pressed twice within two seconds to leave.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.duolingo.open.rtlviewpager.RtlViewPager;

import lorlador.mobile.dani.adapter.AdapterViewPager;
import lorlador.mobile.dani.entities.Question;
import lorlador.mobile.dani.enums.EnumQuestionType;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.fragments.quiz.FragmentQuizQuestion;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityQuiz extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    protected View view;
    private RtlViewPager viewPager;
    private LinearLayout pager_indicator;
    private int dotsCount;
    private TextView quiz_timer;
    private List<View> indicatorList;
    private AdapterViewPager adapter;
    private List<Question> questions = new ArrayList<>();
    private boolean exitCalled = false;
    /**
     * Seconds left in the quiz; 300 gives five minutes. The tick handler lowers it by one each
     * second.
     */
    private int quizTime = 300;
    private CountDownTimer timer;

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, ActivityQuiz.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void initViews() {
        viewPager = (RtlViewPager) findViewById(R.id.pager_introduction);
        quiz_timer = (TextView) findViewById(R.id.quiz_timer);
        pager_indicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        adapter = new AdapterViewPager(getSupportFragmentManager());
        // nextInt(10) yields 0 to 9, so a quiz can have no pages and no indicators. The offscreen
        // limit equals the page count so every page stays alive; ViewPager raises a limit below 1
        // to 1.
        int count = new Random().nextInt(10);
        viewPager.setOffscreenPageLimit(count);
        for (int i = 0; i < count; i++) {
            Question question = new Question();
            // Question numbers are one-based, matching the indicator labels.
            question.setNumber(i + 1);
            questions.add(question);
            adapter.addFragment(FragmentQuizQuestion.getInstance(EnumQuestionType.Text, question), getString(R.string.last_quizzes));

        }
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(this);

        setUiPageViewController();

        // Runs for quizTime seconds, ticking each second. onTick ignores its remaining-millis
        // argument and decrements the field instead, for example 300 becomes 299 on the first
        // tick.
        timer = new CountDownTimer(quizTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                quizTime--;

                quiz_timer.setText(Tools.getTimeFromSeconds(quizTime));
            }

            @Override
            public void onFinish() {
                // Only the field is zeroed here; the timer text keeps the last value shown by
                // onTick.
                quizTime = 0;
                Tools.showToast(ActivityQuiz.this, getString(R.string.end_quiz), EnumToastType.TOAST_TYPE_SUCCESS);
            }
        };

        timer.start();
    }

    /**
     * Adds one indicator per adapter page, with the dot visible only on the first. Tapping a
     * number jumps to its page; j is a final copy of i so the lambda can capture it.
     */
    private void setUiPageViewController() {
        dotsCount = adapter.getCount();
        indicatorList = new ArrayList<>();
        for (int i = 0; i < dotsCount; i++) {
            final int j = i;
            View dotContainer = LayoutInflater.from(this).inflate(R.layout.quiz_pager_indicator, pager_indicator, false);
            TextView number = (TextView) dotContainer.findViewById(R.id.quiz_number);
            View dot = dotContainer.findViewById(R.id.quiz_dot);
            dot.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            number.setText(String.valueOf(i + 1));
            number.setOnClickListener(view -> viewPager.setCurrentItem(j));
            pager_indicator.addView(dotContainer);
            indicatorList.add(dotContainer);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsCount; i++) {
            View parent = pager_indicator.getChildAt(i);
            TextView number = (TextView) parent.findViewById(R.id.quiz_number);
            View dot = parent.findViewById(R.id.quiz_dot);

            // The selected indicator is found by its label, not its index. For example, position 2
            // matches the indicator labelled "3".
            dot.setVisibility(number.getText().toString().equals(String.valueOf(position + 1)) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Swaps the number's background between the selected and unselected dot drawables. index must
     * be a valid child of the indicator row.
     */
    public void togglIndicatorSelection(int index, boolean active) {
        TextView number = ((TextView) pager_indicator.getChildAt(index).findViewById(R.id.quiz_number));
        number.setBackgroundDrawable(getResources().getDrawable(active ? R.drawable.selecteditem_dot : R.drawable.nonselecteditem_dot));
    }

    public void nextPage(int currentPageIndex) {
        // Example: with 5 pages, index 3 moves to page 4, while index 4 is the last page and only
        // shows the end-of-quiz toast.
        if (currentPageIndex + 1 < adapter.getCount())
            viewPager.setCurrentItem(currentPageIndex + 1);
        else {
            Tools.showToast(ActivityQuiz.this, getString(R.string.end_quiz), EnumToastType.TOAST_TYPE_SUCCESS);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only warns and arms exitCalled; a second press while it is still set
        // closes the activity.
        if (exitCalled) {
            finish();
        } else {
            Tools.showToast(this, getString(R.string.alert_exit_quiz), EnumToastType.TOAST_TYPE_NORMAL);
            exitCalled = true;
            final Handler handler = new Handler();
            // Disarms the exit after 2000 ms, so a later press warns again.
            handler.postDelayed(() -> {
                exitCalled = false;
            }, 2000);
        }
    }
}
