/*
 * Lists the books the user has liked, fetched page by page from ServiceHelper.getBookLikes. The
 * scroll listener, the refresh listener and the response callbacks share the page counter, the
 * loading flag and listItems. listItems is the same list the adapter displays, so every change to
 * it is followed by notifyDataSetChanged. Each resume and each swipe reloads from page 1, and
 * scrolling to the end requests the next page. onCreateView must build refreshListener, and
 * onActivityCreated must build the adapter, before onResume fires the first refresh.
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
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterVerticalBookList;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentBookFavoriteList extends BaseFragment {


    ArrayList<Book> listItems = new ArrayList<>();
    /**
     * page is the next page number sent to the service and starts at 1. The other three are
     * scratch values recomputed on every downward scroll.
     */
    int pastVisibleItems, visibleItemCount, totalItemCount, page = 1;
    AdapterVerticalBookList adapter;
    private RecyclerView recyclerView;
    /**
     * Set when a load-more starts and cleared in onReceiveResult, so further scrolling does not
     * request the same page twice.
     */
    boolean loading = false;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning from a book's detail screen shows the
        // current likes.
        refreshListener.onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_library_book_list, container, false);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        // The end is reached when the visible rows cover the last item. With 20
                        // items, first visible position 16 and 4 rows on screen, 16 + 4 = 20
                        // requests the next page.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            page = page + 1;
                            getBooks();
                        }
                    }
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.green
        );

        // Clearing the list and notifying the adapter before the request removes old rows at once.
        // onCancel only stops the spinner, after one second.
        refreshListener = () -> safeCall(new Command() {
            @Override
            public void onExecute() {
                page = 1;
                listItems.clear();
                adapter.notifyDataSetChanged();
                getBooks();
            }

            @Override
            public void onCancel() {
                mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 1000);
            }
        }, true);


        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AdapterVerticalBookList(getActivity(), listItems);
        adapter.setOnItemClickListener((book, view) -> ActivityBookDetail_Flip.navigate(getActivity(), book.getId()));
        recyclerView.setAdapter(adapter);
    }

    final void getBooks() {
        ServiceHelper.getInstance(getActivity()).getBookLikes(page, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer input) {
                mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 500);
                // Releases the loading flag so the next scroll to the end can ask for another
                // page.
                loading = false;
            }

            @Override
            public void onReceiveJsResult(JSONObject jsonResult) {
                try {
                    JSONArray jsonArray = jsonResult.optJSONArray("Result");
                    if (jsonArray != null) {
                        // A missing or empty Result array leaves the list as it is, and the page
                        // counter keeps the value it was raised to.
                        if (jsonArray.length() > 0) {
                            loadBooks(jsonArray);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeDo() {
                // The refresh spinner is shown only for the first page; load-more requests run
                // without it.
                if (page == 1)
                    mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onError(JSONObject jsonResult, String result) {
                System.out.println(result);
                // A failed load-more gives its page back, so the next scroll fetches it again.
                if (page > 1)
                    page = page - 1;
            }
        });
    }

    final void loadBooks(JSONArray jsonArray) {

        // listItems and the adapter are changed on the UI thread, where the RecyclerView reads
        // them.
        getActivity().runOnUiThread(() -> {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // A book whose construction throws is skipped, and the rest of the page is
                        // still added.
                        listItems.add(new Book(jsonArray.optJSONObject(i)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


}
