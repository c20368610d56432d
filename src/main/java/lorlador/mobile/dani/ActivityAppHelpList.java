/*
 * Shows a pull-to-refresh list of help pages parsed from a JSON array cached in shared preferences
 * under "app_help". onCreate builds the views and, half a second later, fires the same refresh
 * listener that the swipe gesture uses. First load and manual refresh therefore take one path:
 * clear listItems, reparse the cached JSON, then notify the adapter. Tapping a row passes that
 * item's id and true to checkPageHelp.
 */
package lorlador.mobile.dani;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorlador.mobile.dani.adapter.AdapterAppHelpList;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityAppHelpList extends BaseActivity {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * The adapter is built over this same list instance, so the list must be cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<PageHelpInfo> listItems = new ArrayList<>();
    private AdapterAppHelpList adapter;

    public ActivityAppHelpList() {
        super("ActivityAppHelpList");
    }

    public static void navigate(Context context) {
        Intent i = new Intent(context, ActivityAppHelpList.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refreshable_list);

        initViews();

        // Posted rather than called directly so the first load runs after layout; refreshListener
        // is only assigned inside initViews, so that call must come before this line.
        mSwipeRefreshLayout.postDelayed(() -> refreshListener.onRefresh(), 500);
    }

    private void initViews() {
        findViewById(R.id.action_bar).setBackgroundColor(Global.getAppTheme().colorPrimary);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.app_help));

        findViewById(R.id.back_btn)
                .setOnClickListener(new MyOnClickListener(this, R.raw.click_1, view -> {
                    overridePendingTransition(R.anim.slide_out_to_left, R.anim.nude);
                    finish();
                }));

        ImageView background = findViewById(R.id.app_background);
        background.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        background.setBackgroundColor(Global.getAppTheme().appBackgroundColor);

        RecyclerView rcvList = findViewById(R.id.recycler_view);
        rcvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AdapterAppHelpList(this, listItems);
        adapter.setOnItemClickListener(info -> checkPageHelp(info.getId(), true));
        rcvList.setAdapter(adapter);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);

        // Loading is synchronous, so the spinner can be turned off right after loadHelpList
        // returns. Clearing first keeps repeated refreshes from appending duplicate rows.
        refreshListener = () -> {
            if (listItems != null) {
                listItems.clear();
                adapter.notifyDataSetChanged();
            }

            loadHelpList();
            mSwipeRefreshLayout.setRefreshing(false);
        };
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private void loadHelpList() {
        MySharedPreferences prefs = new MySharedPreferences(this);
        String saveData = prefs.getFromPreferences("app_help");

        // An empty stored value means nothing is cached, and the list stays empty.
        if (!saveData.equals("")) {
            JSONArray data;

            try {
                data = new JSONArray(saveData);

                for (int i = 0; i < data.length(); i++) {
                    // Each entry goes through optJSONObject, which yields null for an entry that
                    // is not a JSON object.
                    PageHelpInfo info = new PageHelpInfo(data.optJSONObject(i));
                    listItems.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter.notifyDataSetChanged();
    }
}
