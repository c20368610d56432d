package lorlador.mobile.dani.fragments.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.ActivityQuiz;
import lorlador.mobile.dani.ActivityWithFragment;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.ListItemQuizBinding;
import lorlador.mobile.dani.entities.Quiz;
import lorlador.mobile.dani.enums.EnumQuizListType;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the quiz list. Quizzes come from no server, and taken quizzes are not kept, so only
 * the latest-quizzes tab has one: the quiz the quiz screen runs.
 */
public class FragmentQuizList extends BaseFragment {
    private final List<Quiz> quizzes = new ArrayList<>();

    public static FragmentQuizList getInstance(EnumQuizListType type) {
        Bundle args = new Bundle();
        args.putString("type", type.name());
        FragmentQuizList fragment = new FragmentQuizList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quizzes.clear();
        if (EnumQuizListType.valueOf(getArguments().getString("type")) == EnumQuizListType.LastQuizzes)
            quizzes.add(Quiz.getSimple());
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.layout_recyclerview, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ListItemQuizBinding binding = ListItemQuizBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Quiz quiz = quizzes.get(position);
                ListItemQuizBinding binding = ListItemQuizBinding.bind(holder.itemView);
                String title = Tools.isEmpty(quiz.title) ? getString(R.string.quiz) : quiz.title;
                binding.title.setText(title);
                binding.title.setTextColor(Global.getAppTheme().colorPrimary);
                binding.description.setText(getString(R.string.quiz_time_limit, Tools.getTimeFromSeconds(quiz.time)));
                binding.btnJoinToQuiz.setBackgroundDrawable(Tools.getBtnSelector(getActivity()));
                binding.btnJoinToQuiz.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> ActivityQuiz.navigate(getActivity())));
                binding.container.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1,
                        v -> ActivityWithFragment.navigate(getActivity(), ActivityWithFragment.FRAGMENT_QUIZ_DETAILS, title)));
            }

            @Override
            public int getItemCount() {
                return quizzes.size();
            }
        });
        return recyclerView;
    }
}
