package lorlador.mobile.dani.fragments.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorlador.mobile.dani.ActivityQuiz;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentQuizQuestionBinding;
import lorlador.mobile.dani.entities.Question;
import lorlador.mobile.dani.enums.EnumQuestionType;
import lorlador.mobile.dani.utils.MyOnClickListener;

/**
 * One question page of the quiz: its number and four numbered options. Choosing an option marks
 * the question answered in the quiz's dots and moves to the next question.
 */
public class FragmentQuizQuestion extends BaseFragment {
    private TextView[] options;

    public static FragmentQuizQuestion getInstance(EnumQuestionType type, Question question) {
        Bundle args = new Bundle();
        args.putString("type", type.name());
        args.putInt("number", question.getNumber());
        FragmentQuizQuestion fragment = new FragmentQuizQuestion();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQuizQuestionBinding binding = FragmentQuizQuestionBinding.inflate(inflater, container, false);
        int number = getArguments().getInt("number");
        binding.questionTitle.setText(getString(R.string.quiz_question, number));
        binding.questionTitle.setTextColor(Global.getAppTheme().colorPrimary);
        // A text question has no picture and no further description.
        binding.questionImage.setVisibility(View.GONE);
        binding.questionDescription.setVisibility(View.GONE);
        options = new TextView[]{binding.option1, binding.option2, binding.option3, binding.option4};
        for (int i = 0; i < options.length; i++) {
            final int choice = i;
            options[i].setText(getString(R.string.quiz_option, i + 1));
            options[i].setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> choose(number - 1, choice)));
        }
        showChoice(-1);
        return binding.getRoot();
    }

    private void choose(int pageIndex, int choice) {
        showChoice(choice);
        if (getActivity() instanceof ActivityQuiz) {
            ActivityQuiz quiz = (ActivityQuiz) getActivity();
            quiz.togglIndicatorSelection(pageIndex, true);
            quiz.nextPage(pageIndex);
        }
    }

    private void showChoice(int choice) {
        for (int i = 0; i < options.length; i++) {
            options[i].setBackgroundColor(i == choice ? Global.getAppTheme().colorPrimary : Color.WHITE);
            options[i].setTextColor(i == choice ? Color.WHITE : Global.getAppTheme().colorDarkBlue);
        }
    }
}
