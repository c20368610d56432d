/*
 * Shows a grid of books for one of three list kinds chosen by the fragment argument: downloaded
 * books read from the local offline store for the current user, or favorite and recent books
 * fetched page by page from the server. newInstance stores the kind, onCreate reads it and clears
 * a preference slot keyed by its name, onCreateView builds the grid, scroll pager and refresh
 * listener, and onActivityCreated attaches the adapter and starts the first load. Every path
 * appends into listItems, the list the adapter displays, so the adapter must exist before getBooks
 * or refreshBookList run. On resume, a book JSON found in the slot either replaces the matching
 * entry or, for favorites, reloads the list.
 */
package lorlador.mobile.dani.fragments.my_library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorlador.mobile.dani.ActivityBookDetail_Flip;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterCheckableBookList;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.entities.OfflineBookInfo;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentBookListOffline extends BaseFragment {

    /**
     * The constant names are written as strings into the fragment arguments and used as preference
     * keys, so renaming a constant changes both the argument value and the key read in onResume.
     */
    public enum EnumListType {
        myBook, recent, favorite
    }

    private MySharedPreferences sharePre;
    /**
     * One-based server page: the scroll listener increments it before fetching, a refresh resets
     * it to 1, and a failed load-more decrements it.
     */
    int page = 1;
    private ImageView garbage;
    /**
     * Set when the scroll listener asks for the next page and cleared in the server result
     * callbacks, blocking further scroll fetches while a request is outstanding.
     */
    boolean loading = false;
    int visibleItemCount;
    int totalItemCount;
    int pastVisibleItems;
    EnumListType enumListType;
    ArrayList<Book> listItems = new ArrayList<>();
    AdapterCheckableBookList adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * onCreate depends on the "book_list_type" argument, since EnumListType.valueOf throws on a
     * missing or unknown name.
     */
    public static FragmentBookListOffline newInstance(FragmentBookListOffline.EnumListType listType) {
        Bundle bundle = new Bundle();
        FragmentBookListOffline fragment = new FragmentBookListOffline();
        bundle.putString("book_list_type", listType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enumListType = EnumListType.valueOf(getArguments().getString("book_list_type"));
        this.sharePre = new MySharedPreferences(getActivity());
        // Clearing the slot here keeps a value left by an earlier instance from being applied on
        // this fragment's first resume.
        this.sharePre.saveToPreferences(enumListType.name(), null);
    }

    public void onResume() {
        super.onResume();
        if (enumListType != null) {
            String itemDetailJson = this.sharePre.getFromPreferences(enumListType.name());
            if (!Utils.IsNullOrEmpty(itemDetailJson)) {
                // The slot is emptied before the update is applied so the same book is handled
                // only once across resumes.
                this.sharePre.saveToPreferences(enumListType.name(), null);
                // Favorites are reloaded afresh from page 1 instead of patching the single returned
                // book.
                if (this.enumListType == EnumListType.favorite) {
                    refreshListener.onRefresh();
                } else {
                    this.refreshBookList(itemDetailJson);
                }
            }
        }
    }

    /**
     * Replaces the first entry whose id matches the parsed book; if none matches the list stays as
     * it is, and a parse failure is only printed.
     */
    private void refreshBookList(String itemDetailJson) {
        try {
            Book item = new Book(new JSONObject(itemDetailJson));
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).getId() == item.getId()) {
                    listItems.set(i, item);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_library_book_list, container, false);

        garbage = (ImageView) rootView.findViewById(R.id.garbage);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Five columns is a placeholder until the view has a measured width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener keeps the span count from being recomputed on every
                // layout. Example: a 1080px width with a 200px item dimension gives floor(5.4) = 5
                // columns; a width smaller than one item gives 0, which falls back to 5.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = recyclerView.getMeasuredWidth();
                        float listItemBookWidth = getActivity().getResources().getDimension(R.dimen.list_item_book_large_width);
                        int noOfSpans = (int) Math.floor(width / listItemBookWidth);
                        layoutManager.setSpanCount(noOfSpans > 0 ? noOfSpans : 5);
                        layoutManager.requestLayout();
                    }
                });
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can page. Example: 10 visible children starting at
                // position 30 with 40 items gives 40 >= 40, so page goes up and the next page is
                // requested.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            page++;
                            getBooks(enumListType);
                        }
                    }
                }
            }
        });
        //SWIPE REFRESH
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1 and empties the shown list before loading again; the
                // cancel path just stops the spinner after one second.
                Command refresh = new Command() {
                    @Override
                    public void onExecute() {
                        page = 1;
                        listItems.clear();
                        adapter.notifyDataSetChanged();
                        getBooks(enumListType);
                    }

                    @Override
                    public void onCancel() {
                        mSwipeRefreshLayout.postDelayed(() -> {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }, 1000);
                    }
                };
                // Downloaded books are read locally and run at once; the server-backed kinds are
                // routed through safeCall instead.
                if (enumListType == EnumListType.myBook) {
                    refresh.onExecute();
                } else {
                    safeCall(refresh, true);
                }
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AdapterCheckableBookList(getActivity(), listItems);
        adapter.setOnItemClickListener(new AdapterCheckableBookList.onItemClickListener() {
            @Override
            public void onItemClicked(Book item, View view) {
                ActivityBookDetail_Flip.navigate(getActivity(), item.getId(), item.isFreeBook(), enumListType);
            }
        });
        recyclerView.setAdapter(adapter);

        // The first tap turns on check mode and shows the done icon; the next tap turns it off,
        // removes the checked items and restores the garbage icon.
        garbage.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> {
            if (adapter.isRemovingEnabled()) {
                garbage.setImageResource(R.drawable.ic_garbage_active);
                adapter.setRemoveItemsEnabled(false);
                adapter.removeCheckedItems();
            } else {
                garbage.setImageResource(R.drawable.ic_done);
                adapter.setRemoveItemsEnabled(true);
            }
        }));
        // The first load waits until here because it needs the adapter created above.
        if (enumListType != null) refreshListener.onRefresh();
    }

    final void getBooks(final EnumListType enumListType) {
        switch (enumListType) {
            case myBook:
                // Downloaded books ignore page: getBooksFromDB clears and rereads the whole store
                // each call, so a scroll-triggered page increase reloads the full list instead of
                // appending.
                mSwipeRefreshLayout.setRefreshing(true);
                garbage.setVisibility(View.VISIBLE);
                getBooksFromDB();
                break;
            case favorite:
                ServiceHelper.getInstance(getActivity()).getBookLikes(page, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer result) {
                        mSwipeRefreshLayout.postDelayed(() -> {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }, 500);
                        Tools.hideLoading(getActivity());
                        loading = false;
                    }

                    @Override
                    public void onReceiveJsResult(JSONObject jsResult) {
                        try {
                            // A missing or empty "Result" array leaves the list unchanged.
                            JSONArray array = jsResult.optJSONArray("Result");
                            if (array != null && array.length() > 0) {
                                loadBooks(array);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void beforeDo() {
                        // The spinner is shown only for the first page; later pages load without
                        // it.
                        if (page == 1)
                            mSwipeRefreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onError(JSONObject jsError, String error) {
                        System.out.println(error);
                        // A failed load-more gives its page back, so the next scroll fetches it
                        // again.
                        if (page > 1)
                            page--;
                    }
                });
                break;
            case recent:
                ServiceHelper.getInstance(getActivity()).getRecentBooks(page, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer result) {
                        mSwipeRefreshLayout.postDelayed(() -> {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }, 500);
                        Tools.hideLoading(getActivity());
                        loading = false;
                    }

                    @Override
                    public void onReceiveJsResult(JSONObject jsResult) {
                        try {
                            JSONArray array = jsResult.optJSONArray("Result");
                            if (array != null && array.length() > 0) {
                                loadBooks(array);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void beforeDo() {
                        if (page == 1)
                            mSwipeRefreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onError(JSONObject jsError, String error) {
                        System.out.println(error);
                        // A failed load-more gives its page back, so the next scroll fetches it again.
                        if (page > 1)
                            page--;
                    }
                });
                break;
        }
    }

    /**
     * Each element's "product" object becomes a Book appended to the list; an element that fails
     * is skipped and the rest still load, all on the UI thread before the adapter is notified.
     */
    final void loadBooks(final JSONArray array) {
        getActivity().runOnUiThread(() -> {
            try {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject ob = array.optJSONObject(i);
                        listItems.add(new Book(ob.optJSONObject("product")));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private void getBooksFromDB() {
        try {
            // The spinner is stopped after a fixed two seconds regardless of how long the read
            // takes.
            mSwipeRefreshLayout.postDelayed(() -> {
                mSwipeRefreshLayout.setRefreshing(false);
            }, 2000);
            listItems.clear();
            List<OfflineBookInfo> fileList = OfflineBookController.getInstance(getActivity())
                    .getAll(Authentication.getInstance(getActivity()).getCurrentUserId());
            JSONArray array = new JSONArray();
            for (OfflineBookInfo fileName : fileList) {
                // loadBooks reads "product" from each element, so each stored details object must
                // carry the book under that key.
                final JSONObject js = fileName.getJsDetails();
                array.put(js);
            }
            loadBooks(array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
