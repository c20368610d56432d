/*
 * A book search screen where the user types a keyword, picks age ranges and tags, and sees the
 * matching books in a list. Age and tag options come from per-user preferences: they are read from
 * local storage first, then refreshed from the service. Each load rebuilds the filter views in
 * initializeAgeAndTags. The selected state of each age lives inside its own ageListArray JSON
 * object, which searchBooks reads when it builds the tag string. Results arrive through
 * BookSearchReceiver, which calls loadBooks on the UI thread, and visibility toggles switch the
 * screen between the filter panel and the result list.
 */
package lorlador.mobile.dani.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorlador.mobile.dani.ActivityBookDetail_Flip;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterTagList;
import lorlador.mobile.dani.adapter.AdapterVerticalBookList;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.FragmentSearchBinding;
import lorlador.mobile.dani.databinding.ListItemAgeBinding;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.entities.Tag;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSearch extends BaseFragment
{

    /**
     * Last submitted keyword, read again from the edit text on every search.
     */
    private String searchText = "";
    /**
     * The same list instance is handed to the adapter in onCreateView, so loadBooks and
     * sendSearchRequest change it in place and notify the adapter instead of replacing it.
     */
    private ArrayList<Book> listItems = new ArrayList<>();
    private EditText et_Search;
    private RecyclerView recyclerView;
    private AdapterVerticalBookList adapter;
    private AdapterTagList adapterTagList;
    private LayoutInflater inflater;
    private LinearLayout tagsContainer;
    private View rootView;
    private View filterBtn;
    /**
     * Age options taken from the preferences JSON, where each object carries its own "selected"
     * flag that the age views toggle and searchBooks reads.
     */
    private JSONArray ageListArray;
    private JSONArray interestsArray;
    private JSONArray tagsArray;
    private MySharedPreferences sp;
    private JSONObject preferences;
    /**
     * The key is per user, for example "preferences_42" for user id 42, so each account's cached
     * filters are stored separately.
     */
    private String preferencesKey;

    public FragmentSearch() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState)
    {
        this.inflater = inflater;
        FragmentSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();
        Tools.setContainerBackgroundWhite(getActivity()
                , rootView.findViewById(R.id.recycler_view_tags)
                , Global.getAppTheme().colorPrimary);
        // initViews reads rootView, so rootView must be assigned first, and it must run before
        // filterBtn gets its click listener below.
        initViews();
        tagsContainer = (LinearLayout) rootView.findViewById(R.id.tags_container);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterVerticalBookList(getActivity(), listItems);
        adapter.setOnItemClickListener(new AdapterVerticalBookList.onItemClickListener()
        {
            @Override
            public void onItemClicked(Book obj, View view)
            {
                ActivityBookDetail_Flip.navigate(getActivity(), obj.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        et_Search = (EditText)rootView.findViewById(R.id.search_text);
        rootView.findViewById(R.id.search_btn)
                .setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, (view) -> searchBooks()));
        // The keyboard search action runs the same search as the button; for other actions the
        // listener returns false so the event is not consumed.
        et_Search.setOnEditorActionListener((textView, actionId, keyEvent)  ->
        {
            if(actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                searchText = et_Search.getText().toString();
                searchBooks();
                return true;
            }
            return false;
        });
        // Toggles between the filter panel and the result list; the list is shown only when there are results
        filterBtn.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, (view) ->
        {
            if(tagsContainer.getVisibility() != View.VISIBLE)
            {
                tagsContainer.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.filter_container).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else
            {
                // With no results the list stays hidden, so the click leaves the filter panel open
                // instead of showing an empty list.
                if(listItems != null && listItems.size() > 0)
                {
                    tagsContainer.setVisibility(View.GONE);
                    rootView.findViewById(R.id.filter_container).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }));
        return rootView;
    }

    private void initViews()
    {
        filterBtn = rootView.findViewById(R.id.filter_btn);
    }

    private void searchBooks()
    {
        // Re-reads the field so the button path and the keyboard path both search the current
        // text.
        this.searchText = et_Search.getText().toString();
        // Only one- or two-character keywords are rejected. An empty keyword passes, so a search
        // can run on tags and ages alone: "ab" shows the error toast, while "" and "abc" proceed.
        if(this.searchText.length() > 0 && this.searchText.length() < 3)
        {
            Tools.makeToast(getActivity(), getString(R.string.enter_atleast_three_characters), Toast.LENGTH_SHORT,  EnumToastType.TOAST_TYPE_ERROR);
            return;
        }
        // Before any preferences have loaded, the tag adapter is null and the search starts with
        // no tag ids.
        String tagsStr = adapterTagList != null ? adapterTagList.getTagsArrayStr() : "";
        // Selected age ids are appended to the comma separated tag ids
        for(int i = 0; this.ageListArray != null && i < this.ageListArray.length(); i++)
        {
            try
            {
                JSONObject item = this.ageListArray.getJSONObject(i);
                if(item.optBoolean("selected", false))
                    tagsStr += TextUtils.isEmpty(tagsStr) ?  item.getString("id") : "," + item.getString("id");
            }
            catch (JSONException e)
            {
                // A malformed age entry is skipped, and the remaining entries still contribute
                // their ids.
                e.printStackTrace();
            }
        }
        this.sendSearchRequest(this.searchText, tagsStr);
        FabricAnswerHelper.getInstance().logSearch(this.searchText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        sp = new MySharedPreferences(getActivity());
        // onActivityCreated runs after onCreateView, so rootView and inflater already exist when
        // the preferences build the filter views.
        preferencesKey = "preferences_" + Authentication.getInstance(getActivity()).getCurrentUserId();
        this.loadUserPreferences();
    }

    public void loadUserPreferences()
    {
        // When something is cached, it is parsed and drawn at once, so the filters appear before
        // the network call returns.
        String result = sp.getFromPreferences(preferencesKey);
        if(!result.equals(""))
        {
            try
            {
                preferences = new JSONObject(result);
                initializeAgeAndTags();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The service call runs whether or not a cache exists. Its result replaces preferences, is
        // written back under the same key and rebuilds the filters, so cached filters show only
        // until the response arrives.
        ServiceHelper.getInstance(getActivity()).getUserPreferences(new ServiceHelper.IReceiverResult()
        {
            @Override
            public void onReceiveResult(StringBuffer result)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Tools.hideLoading();
                    }
                });
            }

            @Override
            public void onReceiveJsResult(final JSONObject jsResult)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // A response without "Result" throws here and is caught before the
                            // save, so the cached preferences stay in place.
                            preferences = jsResult.getJSONObject("Result");
                            sp.saveToPreferences(preferencesKey, preferences.toString());
                            initializeAgeAndTags();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void beforeDo()
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Tools.showLoading(getActivity());
                    }
                });
            }

            @Override
            public void onError(JSONObject errorResult, String error)
            {
                System.out.println(error);
            }
        });
    }

    private void initializeAgeAndTags()
    {
        // Called from both the cache path and the network path; without preferences there is
        // nothing to draw.
        if(preferences == null)
            return;
        try
        {
            TextView tv = (TextView)rootView.findViewById(R.id.age_range_text);
            tv.setTextColor(Global.getAppTheme().colorPrimary);
            ageListArray = preferences.optJSONArray("age");
            tagsArray = preferences.optJSONArray("tags");
            if(ageListArray != null)
            {
                LinearLayout listAges = (LinearLayout) rootView.findViewById(R.id.ages_list);
                GradientDrawable drawable = new GradientDrawable();
                int cornerRadius = (int) Tools.dp2px(getResources(), 2);
                // GradientDrawable takes eight radii, an x and y pair for each corner, so all four
                // corners get the same 2dp rounding.
                drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                drawable.setColor(Global.getAppTheme().colorPrimary);
                listAges.setBackgroundDrawable(drawable);
                // Clearing first lets the second call (the network refresh after the cache)
                // rebuild the list instead of appending duplicate age views.
                listAges.removeAllViews();
                final ArrayList<TextView> views = new ArrayList<>();
                for(int i = 0; i < ageListArray.length(); i++)
                {
                    JSONObject item = ageListArray.getJSONObject(i);
                    // Gives every item a flag, so the getBoolean call below does not throw for
                    // items that arrived without one.
                    if(!item.has("selected"))
                        item.put("selected", false);
                    ListItemAgeBinding ageBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_age, listAges, false);
                    ageBinding.setAppTheme(Global.getAppTheme());
                    View childView = ageBinding.getRoot();
                    final TextView textView = (TextView) childView.findViewById(R.id.text);
                    textView.setBackgroundDrawable(Tools.getSimpleWhiteBtnSelector(getActivity()));
                    textView.setText(item.getString("title"));
                    if(item.getBoolean("selected"))
                    {
                        // Restored selections get the same colors the click handler uses for a
                        // selected age, so they look the same as tapped ones.
                        textView.setBackgroundColor(getResources().getColor(R.color.transparent_light));
                        textView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                textView.setTextColor(getResources().getColor(R.color.white));
                            }
                        });
                    }
                    // Toggles the "selected" flag of the age item matching this view
                    textView.setOnClickListener((view) ->
                    {
                        try
                        {
                            // A view's position in views equals its item's index in ageListArray
                            // because both are filled in the same loop order, one view per item.
                            // The views.add call comes after this listener is attached but before
                            // any click can happen.
                            if(ageListArray.getJSONObject(views.indexOf(textView)).optBoolean("selected", false))
                            {
                                ageListArray.getJSONObject(views.indexOf(textView)).put("selected", false);
                                textView.setBackgroundColor(getResources().getColor(R.color.white));
                                textView.setTextColor(Global.getAppTheme().colorPrimary);
                            }
                            else
                            {
                                ageListArray.getJSONObject(views.indexOf(textView)).put("selected", true);
                                textView.setBackgroundColor(getResources().getColor(R.color.transparent_light));
                                textView.setTextColor(getResources().getColor(R.color.white));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    });
                    views.add(textView);
                    listAges.addView(childView);
                }
            }
            TextView tvTags = (TextView)rootView.findViewById(R.id.tvTags);
            tvTags.setTextColor(Global.getAppTheme().colorPrimary);
            if(tagsArray != null)
            {
                ArrayList<Tag> tagsList = new ArrayList<>();
                for(int i = 0; i < tagsArray.length(); i++)
                    tagsList.add(new Tag(tagsArray.getJSONObject(i)));
                RecyclerView tagsRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_tags);
                // Tags are laid out three per row.
                tagsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                // Replacing adapterTagList on every rebuild means later searches read tag ids from
                // the latest preferences.
                adapterTagList = new AdapterTagList(getActivity(), tagsList);
                adapterTagList.setOnItemClickListener(new AdapterTagList.onItemClickListener()
                {
                    @Override
                    public void onItemClicked(Tag obj, View view)
                    {

                    }
                });
                tagsRecycler.setAdapter(adapterTagList);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void sendSearchRequest(String kw, String tags)
    {
        // Switches to the result list before the request and empties the previous results, so new
        // books are not appended to old ones.
        recyclerView.setVisibility(View.VISIBLE);
        tagsContainer.setVisibility(View.GONE);
        rootView.findViewById(R.id.filter_container).setVisibility(View.GONE);
        if(adapter != null && listItems != null)
        {
            listItems.clear();
            adapter.notifyDataSetChanged();
        }
        // Results come back asynchronously to BookSearchReceiver, which passes a non-null "Result"
        // array to loadBooks on the UI thread. The arguments 1 and 20 are fixed, so each search
        // sends exactly one such request.
        ServiceHelper.getInstance(getActivity())
                .searchLibraryBooks(kw, tags, null, null, 1, 20, new BookSearchReceiver(this));
    }

    final void loadBooks(JSONArray booksArray)
    {
        // An empty result shows a toast and reopens the filter panel. Because sendSearchRequest
        // hid tagsContainer, performClick takes the branch of the filter toggle that shows the
        // panel.
        if(booksArray.length() == 0)
        {
            Tools.makeToast(getActivity(), "جستجو نتیجه ای در بر نداشت.", Toast.LENGTH_SHORT, -1);
            filterBtn.performClick();
        }
        else
        {
            for(int i = 0; i < booksArray.length(); i++)
            {
                try {
                    // A book that fails to parse is skipped, and the remaining books are still
                    // added.
                    listItems.add(new Book(booksArray.getJSONObject(i)));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean backPressed()
    {
        // When the filter panel is already showing, this returns false. Otherwise it switches from
        // the results back to the filter panel and returns true.
        if(tagsContainer.getVisibility() == View.VISIBLE)
            return false;
        else
        {
            tagsContainer.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.filter_container).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return true;
        }
    }
}
