/*
 * Shows one user's reading history as a vertical list fetched page by page from the server, with a
 * date header row inserted before each run of entries from the same date. onCreateView sets up the
 * scroll pager and refresh listener, onActivityCreated reads the user id and attaches the adapter,
 * and onResume runs a full reload the first time and again after an item was opened. Server pages
 * pass through loadReadBooks, which compares each entry's date with the previous one to decide
 * where headers go. Back navigates to the profile screen and finishes the current activity.
 */
package lorlador.mobile.dani.fragments.my_library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorlador.mobile.dani.ActivityBookDetail_Flip;
import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterReadBookLogs;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.entities.BookLog;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBookReadLogs extends BaseFragment {

    /**
     * Argument key under which the caller passes the user whose history is listed.
     */
    public static String KEY_USER_ID = "userId";
    AdapterReadBookLogs adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private View rootView;
    private LayoutInflater inflater;
    private int userId;
    ArrayList<BookLog> listItems = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * True at creation so the first resume loads, and set again when an item is opened so
     * returning reloads the list.
     */
    private boolean doRefresh = true;
    int page = 1;
    boolean loading = false;
    int visibleItemCount;
    int totalItemCount;
    int pastVisibleItems;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.rootView = inflater.inflate(R.layout.fragment_my_library_book_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Example: 8 visible rows starting at position 12 with 20 items gives 20
                        // >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            page++;
                            getReadBooksFromServer();
                        }
                    }
                }
            }
        });
        //SWIPE REFRESH
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);
        // Every refresh goes through safeCall; the cancel path stops the spinner after one second.
        refreshListener = () -> {
            safeCall(new Command() {
                @Override
                public void onExecute() {
                    page = 1;
                    listItems.clear();
                    adapter.notifyDataSetChanged();
                    getReadBooksFromServer();
                }

                @Override
                public void onCancel() {
                    mSwipeRefreshLayout.postDelayed(() -> {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }, 1000);
                }
            }, true);
        };
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        return rootView;
    }

    public void onResume() {
        super.onResume();
        if (doRefresh) {
            doRefresh = false;
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, before the first refresh that onResume triggers; Bundle.getInt yields 0 when
        // the key is absent.
        userId = getArguments().getInt(KEY_USER_ID);
        adapter = new AdapterReadBookLogs(getActivity(), listItems);
        adapter.setOnItemClickListener((item, view) -> {
            ActivityBookDetail_Flip.navigate(getActivity(), item.getId());
            doRefresh = true;
        });
        recyclerView.setAdapter(adapter);
    }

    final void getReadBooksFromServer() {
        ServiceHelper.getInstance(getActivity()).getReadBooks(String.valueOf(userId), page, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer result) {
                mSwipeRefreshLayout.postDelayed(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                }, 500);
                loading = false;
            }

            @Override
            public void onReceiveJsResult(JSONObject jsResult) {
                try {
                    JSONArray array = jsResult.optJSONArray("Result");
                    // A missing "Result" makes loadReadBooks fail on the null array inside its
                    // outer try, so nothing is added and the adapter is not notified.
                    loadReadBooks(array);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(JSONObject jsError, String error) {
                // A failed load-more gives its page back, so the next scroll fetches it again.
                if (page > 1)
                    page--;
                Tools.makeToast(getActivity(), error, EnumToastType.TOAST_TYPE_ERROR);
            }
        });
    }

    final void loadReadBooks(final JSONArray array) {
        try {
            // Starting from the last shown item keeps a page that continues the previous date from
            // repeating its header. Example: list ending on date D1, page with D1, D1, D2 adds
            // log, log, header D2, log. Each header takes the total time of the first entry of its
            // date, and an entry that fails to parse is skipped.
            BookLog logBefore = listItems.isEmpty() ? null : listItems.get(listItems.size() - 1);
            for (int i = 0; i < array.length(); i++) {
                try {
                    BookLog log = new BookLog(array.getJSONObject(i));
                    if (logBefore == null || !logBefore.getDate().equals(log.getDate())) {
                        BookLog logForDate = new BookLog();
                        logForDate.setDate(log.getDate());
                        logForDate.setTotalTime(log.getTotalTime());
                        logForDate.setDateTime(true);
                        listItems.add(logForDate);
                    }
                    listItems.add(log);
                    logBefore = log;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returning true marks the back press as handled after switching to the profile screen.
     */
    @Override
    public boolean backPressed() {
        MainActivity.navigate(getActivity(), R.id.profile);
        getActivity().finish();
        return true;
    }
}
