/*
 * Shows a paged grid of books for either a block id or a tag id taken from the launch intent,
 * fetching 20 books per request through ServiceHelper. onCreate reads the extras and, after 500
 * ms, fires the same refresh listener a swipe uses, which resets to page 1, clears the list and
 * requests the first page. Scrolling down to the last item increments page and requests the next
 * one, and the loading flag blocks further scroll triggers until a result arrives. Every refresh
 * bumps requestGeneration, and each request captures it so callbacks from requests started before
 * the latest refresh are dropped. Parsed books are appended by loadBooks on the UI thread.
 */
package lorlador.mobile.dani;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorlador.mobile.dani.adapter.AdapterLargeBookList;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVerticalBookList extends BaseActivity {


    private RecyclerView rv;
    private ImageView appBackground;
    List<Book> listItems = new ArrayList<>();
    AdapterLargeBookList adapter;

    SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * دسته بندی یا کتاب بستر تحصیلی
     **/
    String blockId;

    /**
     * کلمه کلیدی تگ
     **/
    String tagId;

    /**
     * صفحه جاری
     **/
    int page = 1;

    /**
     * Refresh counter: each request copies its value when started and ignores its own callbacks
     * once it has changed, so late responses from an older listing neither fill the cleared list
     * nor touch page or loading.
     */
    private int requestGeneration = 0;

    /**
     * Refilled from the layout manager on each downward scroll and compared to detect that the
     * last item is on screen.
     */
    int pastVisibleItems, visibleItemCount, totalItemCount;

    /**
     * Set when a next-page request is issued and cleared only by a current-generation
     * onReceiveResult; it guards the scroll trigger alone, not refresh.
     */
    private boolean loading = false;

    public ActivityVerticalBookList() {
        super("ActivityVerticalBookList");
    }

    /**
     * نمایش صفحه لیست کتاب های پایه تحصیلی
     *
     * @param eduFieldId اگر یکی از دو پارامتر «eduFieldId» یا «tagId» را ارسال نکنید، کتاب ها نمایش داده نمیشوند.
     */
    public static void navigate(Activity ctx, String title, int eduFieldId) {
        // The int id becomes its decimal string and is sent as the block id with no tag.
        navigate(ctx, title, String.valueOf(eduFieldId), null);
    }

    /**
     * نمایش صفحه لیست کتاب های پایه تحصیلی
     *
     * @param eduFieldId اگر یکی از دو پارامتر «eduFieldId» یا «tagId» را ارسال نکنید، کتاب ها نمایش داده نمیشوند.
     * @param tagId اگر یکی از دو پارامتر «eduFieldId» یا «tagId» را ارسال نکنید، کتاب ها نمایش داده نمیشوند.
     */
    public static void navigate(Activity ctx, String title, String eduFieldId, String tagId) {
        Intent intent = new Intent(ctx, ActivityVerticalBookList.class);
        intent.putExtra("title", title);
        // A non-null tagId wins even when eduFieldId is also given; the block id is used only when
        // tagId is null and eduFieldId is non-empty, and with neither the activity is not started.
        if (tagId != null) {
            intent.putExtra("tag_id", tagId);
        } else if (!Tools.isEmpty(eduFieldId)) {
            intent.putExtra("block_id", eduFieldId);
        } else {
            Log.e("ActivityVerticalBook", "Wrong Block Id or Tag Id");
            return;
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refreshable_list);
        initViews();
        initRecyclerView();

        blockId = getIntent().getStringExtra("block_id");
        tagId = getIntent().getStringExtra("tag_id");

        // Both extras empty means nothing can be loaded, so the screen shows an error toast and
        // closes before any request.
        if (Tools.isEmpty(blockId) && Tools.isEmpty(tagId)) {
            Tools.makeToast(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
            finish();
            return;
        }
        // The first load goes through the refresh listener, so it takes the same reset path (page
        // 1, new generation, cleared list) as a swipe.
        this.mSwipeRefreshLayout.postDelayed(() -> refreshListener.onRefresh(), 500);
    }

    private void initViews() {
        try {
            findViewById(R.id.action_bar).setBackgroundColor(Global.getAppTheme().colorPrimary);
            findViewById(R.id.back_btn).setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
                overridePendingTransition(R.anim.slide_out_to_left, R.anim.nude);
                finish();
            }));

            appBackground = (ImageView) findViewById(R.id.app_background);
            appBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
            appBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);

            if (getIntent().hasExtra("title"))
                ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initRecyclerView() {

        // Starts with 5 columns; the real count is set once the list has been measured.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rv = (RecyclerView) this.findViewById(R.id.recycler_view);
        rv.setLayoutManager(layoutManager);

        ViewTreeObserver vto = rv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the span is computed only on the first layout
                // pass. Example: a 1080 px wide list with 300 px items gives floor(3.6) = 3
                // columns.
                rv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float width = getResources().getDimension(R.dimen.list_item_book_large_width);
                int spanCount = (int) Math.floor(rv.getMeasuredWidth() / width);
                layoutManager.setSpanCount(spanCount);
                layoutManager.requestLayout();
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Example: 10 children visible, first visible at position 12 and 22 items in
                    // total gives 22 >= 22, so the next page is requested. page is incremented
                    // before the call, so the request carries the new number, and its onError
                    // hands it back.
                    if (!loading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        loading = true;
                        page++;
                        // Block id takes precedence over tag id, as in navigate.
                        if (!Tools.isEmpty(blockId))
                            getBooksByBlockId();
                        else
                            getBooksByTagId();
                    }
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onCancel stops the refresh spinner after a one-second delay instead of loading.
                safeCall(new Command() {
                    @Override
                    public void onExecute() {
                        page = 1;
                        // The generation is bumped before clearing, so any response still in
                        // flight for the old listing is discarded instead of being appended.
                        requestGeneration++;
                        if (listItems != null) {
                            listItems.clear();
                            adapter.notifyDataSetChanged();
                        }

                        if (!Tools.isEmpty(blockId)) {
                            getBooksByBlockId();
                        } else if (!Tools.isEmpty(tagId)) {
                            getBooksByTagId();
                        }
                    }

                    @Override
                    public void onCancel() {
                        mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 1000);
                    }
                }, true);

            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new AdapterLargeBookList(this, listItems);
        adapter.setOnItemClickListener(new AdapterLargeBookList.onItemClickListener() {
            @Override
            public void onItemClicked(Book obj, View v) {
                // Tapping a book opens its detail screen with that book's id.
                ActivityBookDetail_Flip.navigate(ActivityVerticalBookList.this, obj.getId());
            }
        });
        rv.setAdapter(adapter);
    }

    final void getBooksByBlockId() {
        // Captured per request; compared in every callback against the current value.
        final int generation = requestGeneration;
        ServiceHelper.getInstance(getApplicationContext()).getBlockBooks(String.valueOf(blockId), page, 20, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer result) {
                // Clears the spinner, the loading overlay and the loading flag only for the
                // current generation; a stale response leaves the state set by the newer request
                // alone.
                if (generation != requestGeneration) return;
                mSwipeRefreshLayout.setRefreshing(false);
                Tools.hideLoading(ActivityVerticalBookList.this);
                loading = false;
            }

            @Override
            public void onReceiveJsResult(JSONObject jsResult) {
                // Adapter changes are posted to the UI thread, and the generation check is
                // repeated there because a refresh can happen between posting and running.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration) return;
                        try {
                            // A missing "Result" key throws, is printed, and adds nothing.
                            loadBooks(jsResult.getJSONArray("Result"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void beforeDo() {
                // Only the first page shows the pull-to-refresh spinner; later pages load without
                // it.
                if (page == 1)
                    mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onError(JSONObject js, String error) {
                System.out.println(error);
                // A failed load-more gives its page back (unless a refresh has reset it since).
                if (generation == requestGeneration && page > 1)
                    page--;
            }
        });
    }

    final void getBooksByTagId() {
        final int generation = requestGeneration;
        // Searches by tag alone, with the same page number and page size of 20 as the block
        // request.
        ServiceHelper.getInstance(this).searchLibraryBooks("",String.valueOf( tagId),null,null, page, 20, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveResult(StringBuffer result) {
                if (generation != requestGeneration) return;
                mSwipeRefreshLayout.setRefreshing(false);
                Tools.hideLoading(ActivityVerticalBookList.this);
                loading = false;
            }

            @Override
            public void onReceiveJsResult(JSONObject jsResult) {
                // optJSONArray yields null when the key is missing; a missing or empty result
                // returns without posting anything to the UI thread.
                final JSONArray jsArray = jsResult.optJSONArray("Result");
                if (jsArray == null || jsArray.length() == 0) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration) return;
                        try {
                            loadBooks(jsArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void beforeDo() {
                if (page == 1)
                    mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onError(JSONObject js, String error) {
                System.out.println(error);
                // Same page give-back as the block request: only a failed later page from the
                // current generation decrements it.
                if (generation == requestGeneration && page > 1)
                    page--;
            }
        });
    }

    /**
     * افزودن آیتم های دریافت شده به لیست
     */
    private void loadBooks(JSONArray ary) {
        // Insertion starts after the current last item. Example: 20 books shown and 20 received
        // gives notifyItemRangeInserted(20, 20).
        int lastIndex = 0;
        lastIndex = listItems != null ? listItems.size() : 0;
        int count = ary != null ? ary.length() : 0;

        for (int i = 0; i < ary.length(); i++) {
            try {
                // Entries are parsed one by one; an entry that fails is skipped with its trace
                // printed and the rest are still added.
                listItems.add(new Book(ary.getJSONObject(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter.notifyItemRangeInserted(lastIndex, count);
    }
}
