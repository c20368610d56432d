/*
 * Shows a paged leaderboard in a RecyclerView inside a rounded container with a theme-coloured
 * border. onResume resets to page 1 and fetches again, the scroll listener asks for the next page
 * once the last item comes into view, and each reply appends its members to listItems, which the
 * adapter holds by reference. The page counter and loading flag are shared by the scroll listener
 * and the server callbacks: a request sets loading and advances page, a plain-result reply clears
 * loading, and an error steps page back.
 */
package lorlador.mobile.dani.fragments.gamification;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterChampionList;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentChampionsBinding;
import lorlador.mobile.dani.entities.Champion;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentChampions extends BaseFragment
{
    public enum EnumListType
    {
        bestsOfMonth;
    }

    TextView title;
    ArrayList<Champion> listItems = new ArrayList<>();
    private RecyclerView recyclerView;
    AdapterChampionList adapter;
    private EnumListType enumListType;

    private int pastVisibleItems, visibleItemCount, totalItemCount;
    private int page = 1;
    /**
     * Set when the next page is requested, so further scroll events do not fire another request
     * until its reply comes.
     */
    private boolean loading = false;

    public FragmentChampions()
    {

    }

    /**
     * The list type travels as its enum name in the arguments and onCreate reads it back with
     * valueOf, so the fragment has to be created here or getArguments() is null.
     */
    public static FragmentChampions newInstance(EnumListType type)
    {
        FragmentChampions fragment = new FragmentChampions();
        Bundle bundle = new Bundle();
        bundle.putString("type", type.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        enumListType = EnumListType.valueOf(getArguments().getString("type"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        FragmentChampionsBinding fragmentChampionsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_champions, container, false);
        fragmentChampionsBinding.setAppTheme(Global.getAppTheme());
        View rootView = fragmentChampionsBinding.getRoot();

        title = rootView.findViewById(R.id.title);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);

        GradientDrawable gradientDrawable = new GradientDrawable();
        int radius = getResources().getDimensionPixelSize(R.dimen.radius_normal);
        // Eight values, because each of the four corners takes an x and a y radius.
        gradientDrawable.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke), Global.getAppTheme().colorPrimary);
        ((ViewGroup) rootView.findViewById(R.id.container)).setBackgroundDrawable(gradientDrawable);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        switch (enumListType) {

            case bestsOfMonth:

                break;
            default:
                break;

        }

        //loading init
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can reach the end, so upward ones are ignored.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        // The end counts as reached when first visible position plus visible count
                        // covers all items: with 20 items, 8 visible and the first at 12, 8 + 12 =
                        // 20 requests page 2.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // End has been reached
                            loading = true;
                            page++;
                            loadLeaderBoardMembersFromServer();
                        }
                    }
                }
            }
        });
        adapter = new AdapterChampionList(getActivity(), listItems);
        adapter.setOnItemClickListener(new AdapterChampionList.onItemClickListener()
        {
            @Override
            public void onItemClicked(Champion item, View view)
            {
            }
        });
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume()
    {
        // Each resume restarts from page 1 and empties the list, so coming back to the screen
        // shows fresh data and does not append it again.
        page = 1;
        listItems.clear();
        adapter.notifyDataSetChanged();
        loadLeaderBoardMembersFromServer();
        super.onResume();
    }

    /**
     * Fetches the current page and appends its results, so a caller wanting a fresh list must
     * clear listItems first, as onResume does.
     */
    private void loadLeaderBoardMembersFromServer()
    {
        ServiceHelper.getInstance(getActivity()).getLeaderBoard(page, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer result) {
                // Clearing loading here lets the scroll listener request the next page.
                loading = false;
            }

            @Override
            public void onReceiveJsResult(JSONObject result) {
                try {
                    // The title comes from Result.leaderboard_info.title and members from
                    // Result.top_member.members; a missing key throws JSONException, which goes to
                    // onError below and so also gives the page back.
                    title.setText(result.getJSONObject("Result").getJSONObject("leaderboard_info").getString("title"));
                    JSONArray leadersJson = result.getJSONObject("Result").getJSONObject("top_member").getJSONArray("members");
                    for (int i = 0; i < leadersJson.length(); i++) {
                        listItems.add(new Champion(leadersJson.getJSONObject(i)));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    onError(null, getString(R.string.error_occurred));
                }
            }
            @Override
            public void onError(JSONObject result, final String errorDetail) {
                // A failed load-more gives its page back, so the next scroll fetches it again.
                if (page > 1)
                    page--;
                try {
                    // getActivity() can be null once the fragment detaches; the catch keeps that
                    // from breaking the callback.
                    getActivity().runOnUiThread(() -> Tools.showToast(getActivity(), errorDetail, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
