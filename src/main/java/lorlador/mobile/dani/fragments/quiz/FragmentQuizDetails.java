package lorlador.mobile.dani.fragments.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlador.mobile.dani.ActivityQuiz;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentQuizPreviewBinding;
import lorlador.mobile.dani.entities.Quiz;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

/**
 * A quiz before it starts: its title, number of questions and time limit, and the start button.
 * A quiz carries no dates or books, so those rows stay hidden.
 */
public class FragmentQuizDetails extends BaseFragment {

    public static FragmentQuizDetails getInstance(Quiz quiz) {
        Bundle args = new Bundle();
        args.putString("title", quiz.title);
        args.putInt("question_count", quiz.questionCount);
        args.putInt("time", quiz.time);
        FragmentQuizDetails fragment = new FragmentQuizDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQuizPreviewBinding binding = FragmentQuizPreviewBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        String title = args.getString("title");
        binding.title.setText(Tools.isEmpty(title) ? getString(R.string.quiz) : title);
        binding.title.setTextColor(Global.getAppTheme().colorPrimary);
        int count = args.getInt("question_count");
        binding.questionsCount.setText(String.valueOf(count));
        // No questions are chosen before the quiz starts.
        binding.questionsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.questionsCountLabel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.timeLimitation.setText(Tools.getTimeFromSeconds(args.getInt("time")));
        for (View view : new View[]{binding.beginDate, binding.beginDateLabel, binding.endDate, binding.endDateLabel, binding.books, binding.recyclerView})
            view.setVisibility(View.GONE);
        binding.beginQuiz.setBackgroundDrawable(Tools.getBtnSelector(getActivity()));
        binding.beginQuiz.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> ActivityQuiz.navigate(getActivity())));
        return binding.getRoot();
    }
}
