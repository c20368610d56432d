/*
 * Builds a library screen: an auto-advancing slide carousel, a horizontal row of categories, and a
 * vertical stack of modules for the selected category, each showing either a row of books or a row
 * of sub-collections. Categories, slides and child blocks are fetched through ServiceHelper.
 * Slides and categories are also cached in MySharedPreferences, so cached data can fill the screen
 * when a request fails or before a fresh one returns. Selecting a category clears the stack and
 * rebuilds it a few modules at a time: more are appended as the scroll view reports scrolling. A
 * preview mode set before onActivityCreated swaps the carousel for a sign-up and sign-in header
 * and sends locked content to a sign-up dialog.
 */
package lorlador.mobile.dani.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorlador.mobile.dani.ActivityBookDetail_Flip;
import lorlador.mobile.dani.ActivityVerticalBookList;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterBookFormatList;
import lorlador.mobile.dani.adapter.AdapterBookList;
import lorlador.mobile.dani.adapter.AdapterCategoryList;
import lorlador.mobile.dani.adapter.AdapterCollections;
import lorlador.mobile.dani.adapter.AdapterInterestList;
import lorlador.mobile.dani.adapter.AdapterSlider;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.databinding.DialogPreferencesBinding;
import lorlador.mobile.dani.databinding.ListItemAgeBinding;
import lorlador.mobile.dani.entities.Block;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.entities.BookFormat;
import lorlador.mobile.dani.entities.Interest;
import lorlador.mobile.dani.entities.Slide;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.interfaces.OnTaskCompleted;
import lorlador.mobile.dani.interfaces.onReadyListener;
import lorlador.mobile.dani.utils.CustomScrollHandler;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.ObservableScrollView;
import lorlador.mobile.dani.utils.views.discretescrollview.DiscreteScrollView;
import lorlador.mobile.dani.utils.views.discretescrollview.InfiniteScrollAdapter;
import lorlador.mobile.dani.utils.views.discretescrollview.transform.ScaleTransformer;
import lorlador.mobile.eaf.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the screen's state: the category list shared with its adapter, the selected category, how
 * far that category's blocks have been rendered, the slide list and the carousel's auto-scroll
 * flag.
 */
public class FragmentLibrary extends BaseFragment {

    /**
     * Shared-preferences key under which the last successful top-level category response is
     * stored; onError reads it back as a fallback.
     */
    private static final String CATEGORIES_KEY = "collection";
    private View rootView;
    private LayoutInflater inflater;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout bookBlocksContainer;
    private ObservableScrollView scrollView;
    private TextView selectedAge;
    private JSONObject preferences;
    private DiscreteScrollView sliderLayout;
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Backing list handed to AdapterCategoryList; it is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<Block> categories = new ArrayList<Block>();
    private AdapterCategoryList adapter;
    /**
     * Category whose blocks are on screen; loadNextBlock and its async callbacks compare against
     * it to drop results that arrive for a category no longer selected.
     */
    private Block selectedCategory;
    /**
     * Position in selectedCategory.blocks of the next block to render; loadBlocks resets it to 0
     * and each loadNextBlock call advances it by one.
     */
    private int blockIndex = 0;
    private onReadyListener mOnReadyListener;
    /**
     * Read in onActivityCreated and whenever a module is built, so it must be set through
     * setPreviewMode before the fragment reaches onActivityCreated to affect the layout.
     */
    private boolean previewMode = false;
    private onSignUpListener mOnSignUpListener;
    private onSignInListener mOnSignInListener;
    MySharedPreferences sp;
    /**
     * Backing list for AdapterSlider; initializeSlides replaces its contents and then notifies the
     * infinite wrapper around that adapter.
     */
    private List<Slide> slideItems = new ArrayList<>();
    /**
     * True while a self-reposting auto-scroll runnable is queued; it keeps startScrollingSlider
     * from queueing a second chain and lets onPause know there is one to remove.
     */
    private boolean isScrolling = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.inflater = inflater;

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_library, container, false);
        // A pull-to-refresh re-requests only the categories, not the slides; the spinner is
        // stopped in the request's onReceiveResult callback.
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);
        mSwipeRefreshLayout.setOnRefreshListener
                (new SwipeRefreshLayout.OnRefreshListener() {
                     @Override
                     public void onRefresh() {
                         getCategoriesFromServer();
                     }
                 }
                );
        sliderLayout = (DiscreteScrollView) rootView.findViewById(R.id.slider_layout);
        bookBlocksContainer = (LinearLayout) rootView.findViewById(R.id.book_blocks_container);
        final RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_category);
        // The third argument reverses the layout, so the first category is drawn at the far end of
        // the row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        adapter = new AdapterCategoryList(getActivity(), categories);

        // Tapping a category makes it the selected one and rebuilds the module stack for it from
        // scratch.
        adapter.setOnItemClickListener(category -> {
            selectedCategory = category;
            loadBlocks();
        });

        mRecyclerView.setAdapter(adapter);
        final View moreBtn = rootView.findViewById(R.id.more);
        moreBtn.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative x offset makes the "more" button scroll the category row 150dp to
                // the left.
                int sizePx = -(int) Tools.dp2px(getResources(), 150);
                mRecyclerView.smoothScrollBy(sizePx, 0);
            }
        }));

        /* handling scroll-view event(when reaches bottom) */
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll_view);
        // Sets the scroll view's bottom-trigger distance to zero; block loading on scroll is wired
        // later by loadBlocks.
        scrollView.setBottomDistanceForTrigger(0);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Preferences helper is created here, so loadSliderData, loadPreferences and the category
        // callbacks below depend on onActivityCreated having run first.
        sp = new MySharedPreferences(getActivity());
        if (mOnReadyListener != null) mOnReadyListener.onReady();

        // adding slider to layout
        if (previewMode) {
            rootView.findViewById(R.id.header).setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.GONE);
            // The same tinted Drawable instance is set as the background of both the sign-up and
            // sign-in buttons.
            Drawable btnDrawable = getResources().getDrawable(R.drawable.bg_radius_green_extra);
            btnDrawable.setColorFilter(Global.getAppTheme().colorPrimary, PorterDuff.Mode.SRC_ATOP);
            rootView.findViewById(R.id.sign_up_free).setBackgroundDrawable(btnDrawable);
            rootView.findViewById(R.id.sign_up_free).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSignUpListener != null) mOnSignUpListener.onSignUp();
                }
            }));
            rootView.findViewById(R.id.sign_in).setBackgroundDrawable(btnDrawable);
            rootView.findViewById(R.id.sign_in).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSignInListener != null) mOnSignInListener.onSignIn();
                }
            }));
        } else {
            rootView.findViewById(R.id.header).setVisibility(View.GONE);
            sliderLayout.setVisibility(View.VISIBLE);
            AdapterSlider adapterSlider = new AdapterSlider(getActivity(), slideItems);
            adapterSlider.setOnItemClickListener(new AdapterSlider.onItemClickListener() {
                @Override
                public void onItemClicked(Slide slide, View view) {
                    if (!Tools.isEmpty(slide.tagId))
                        ActivityVerticalBookList.navigate(getActivity(), slide.title, null, slide.tagId);
                }
            });

            // The slide adapter is wrapped in InfiniteScrollAdapter so the carousel can keep
            // moving forward; real slide indexes are translated to adapter positions through this
            // wrapper.
            infiniteAdapter = InfiniteScrollAdapter.wrap(adapterSlider);
            sliderLayout.setAdapter(infiniteAdapter);
            sliderLayout.setItemTransitionTimeMillis(500);
            // Equal min and max scale means slides keep full size while moving, so the transformer
            // applies no scaling effect.
            sliderLayout.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(1.00f)
                    .setMinScale(1.00f)
                    .build());

            // Passing true shows cached slides first, when present, and then refreshes them from
            // the server.
            loadSliderData(true);

            //load preferences
            loadPreferences(true);
        }

        // start loading categories
        getCategoriesFromServer();
    }

    /**
     * With loadFromServer true and a non-empty cache, the cached slides are shown and the method
     * calls itself with false, which takes the else branch and requests fresh slides. With an
     * empty cache it goes straight to the request. If the cached text does not parse, the
     * JSONException is caught before the recursive call, so no request is made in that pass.
     */
    private void loadSliderData(boolean loadFromServer) {

        String savedPreferences = sp.getFromPreferences("ketabkhan_slides");
        if (!savedPreferences.equals("") && loadFromServer) {
            try {
                JSONArray jsonArray = new JSONArray(savedPreferences);

                initializeSlides(jsonArray);
                loadSliderData(false);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            safeCall(new Command() {
                @Override
                public void onExecute() {
                    ServiceHelper.getInstance(getActivity()).getSlides(new ServiceHelper.IReceiverResult() {
                        @Override
                        public void onReceiveJsResult(JSONObject jsonObject) {
                            try {

                                // Only a response with a "Result" array replaces the cache and the
                                // slides; other responses and errors leave the current slides on
                                // screen.
                                if (jsonObject.has("Result")) {
                                    JSONArray resultData = jsonObject.getJSONArray("Result");
                                    sp.saveToPreferences("ketabkhan_slides", resultData.toString());
                                    initializeSlides(resultData);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void beforeDo() {

                        }

                        @Override
                        public void onError(JSONObject err, String message) {

                        }
                    });
                }
            }, true);
        }
    }

    /**
     * Rebuilds the slide list on the UI thread, since the server callback may arrive on another
     * thread. An entry whose Slide constructor throws is skipped and the rest still load.
     * Auto-scrolling starts once slides are present, and the isScrolling guard means a second call
     * does not add another timer.
     */
    private void initializeSlides(JSONArray jsonArray) {

        getActivity().runOnUiThread(() -> {
            slideItems.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    slideItems.add(new Slide(jsonArray.optJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            infiniteAdapter.notifyDataSetChanged();
            startScrollingSlider();
        });
    }

    /**
     * Every 4000 ms the runnable moves the carousel to the next real slide and reposts itself.
     * Example with 5 slides: at real position 4 the wanted position is 5, which is not below 5, so
     * it wraps to 0. getClosestPosition then picks the adapter position for real slide 0 nearest
     * the current one, so the carousel keeps moving forward instead of rewinding. With no slides
     * the runnable only reposts, polling until slides arrive.
     */
    private void startScrollingSlider() {

        if (!isScrolling) {
            isScrolling = true;
            runnable = () -> {
                if (slideItems.size() > 0) {

                    int wantedPosition = infiniteAdapter.getRealCurrentPosition() + 1;
                    if (wantedPosition >= infiniteAdapter.getRealItemCount()) {
                        wantedPosition = 0; // <--- reset position
                    }

                    int actualPosition = infiniteAdapter.getClosestPosition(wantedPosition);
                    sliderLayout.smoothScrollToPosition(actualPosition);
                }
                handler.postDelayed(runnable, 4000);
            };

            handler.postDelayed(runnable, 4000);
        }
    }

    @Override
    public void onResume() {

        // Auto-scroll restarts only when the carousel is visible and its adapter exists, which
        // rules out preview mode and a resume before onActivityCreated.
        if (sliderLayout != null && sliderLayout.getVisibility() == View.VISIBLE)
            if (infiniteAdapter != null)
                startScrollingSlider();

        super.onResume();
    }

    @Override
    public void onPause() {

        // Removing the pending runnable ends the chain, because each run only reposts itself when
        // it executes; clearing the flag lets onResume start a fresh chain.
        if (isScrolling) {
            isScrolling = false;
            handler.removeCallbacks(runnable);
        }

        super.onPause();
    }

    /**
     * Opens a dialog that edits the preferences JSON in place: age choice, checked book formats
     * and checked interests are written straight into the arrays held by the preferences object.
     * Nothing happens when preferences is null. A missing "age_list", "book_formats" or
     * "interests" array throws JSONException, which is caught, and the dialog is still shown
     * without the rows built after the failure.
     */
    private void showPreferencesDialog() {

        if (preferences != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            DialogPreferencesBinding dialogPreferencesBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_preferences, null, false);
            dialogPreferencesBinding.setAppTheme(Global.getAppTheme());
            dialog.setContentView(dialogPreferencesBinding.getRoot());
            dialog.findViewById(R.id.close_btn).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }));

            try {

                final ArrayList<TextView> ages = new ArrayList<>();
                final JSONArray ageList = preferences.getJSONArray("age_list");
                final JSONArray bookTypes = preferences.getJSONArray("book_formats");
                final JSONArray interestList = preferences.getJSONArray("interests");
                LinearLayout agesList = (LinearLayout) dialog.findViewById(R.id.ages_list);

                GradientDrawable background = new GradientDrawable();
                int borderRadius = (int) Tools.dp2px(getResources(), 2);
                // GradientDrawable takes eight radii, an x and y pair for each of the four
                // corners, so the same 2dp value rounds every corner equally.
                background.setCornerRadii(new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius});
                background.setColor(Global.getAppTheme().colorPrimary);
                agesList.setBackgroundDrawable(background);

                for (int i = 0; i < ageList.length(); i++) {
                    ListItemAgeBinding listItemAgeBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_age, agesList, false);
                    listItemAgeBinding.setAppTheme(Global.getAppTheme());
                    View view = listItemAgeBinding.getRoot();

                    // Each age TextView is added to ages in the same order as ageList, so
                    // ages.indexOf(view) gives the matching JSON entry's index.
                    final TextView textView = (TextView) view.findViewById(R.id.text);
                    textView.setBackgroundDrawable(Tools.getSimpleWhiteBtnSelector(getActivity()));

                    textView.setText(ageList.getJSONObject(i).getString("text"));
                    // The entry marked selected is shown disabled with white text, and it becomes
                    // the current selection the click handler will later reset.
                    if (ageList.getJSONObject(i).getBoolean("selected")) {
                        textView.setEnabled(false);
                        textView.setTextColor(getActivity().getResources().getColor(R.color.white));

                        selectedAge = textView;
                    }
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Keeps the age choice single-select: the previous selection's entry
                            // is set false and re-enabled with the theme colour, then the tapped
                            // entry is set true and disabled.
                            try {
                                if (selectedAge != null) {
                                    ageList.getJSONObject(ages.indexOf(selectedAge)).put("selected", false);

                                    selectedAge.setEnabled(true);
                                    selectedAge.setTextColor(Global.getAppTheme().colorPrimary);
                                }

                                ageList.getJSONObject(ages.indexOf(textView)).put("selected", true);

                                textView.setEnabled(false);
                                textView.setTextColor(getActivity().getResources().getColor(R.color.white));

                                selectedAge = textView;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    ages.add(textView);
                    agesList.addView(view);
                }

                /*book formats*/
                ArrayList<BookFormat> arrBookTypes = new ArrayList<BookFormat>();
                for (int i = 0; i < bookTypes.length(); i++) {
                    arrBookTypes.add(new BookFormat(bookTypes.getJSONObject(i)));
                }

                final RecyclerView formatsRecyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_tags);
                // Three-column vertical grid with reversed layout; checkbox changes write
                // "checked" back into bookTypes at the reported adapter position.
                formatsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, true));
                AdapterBookFormatList adapterBookFormat = new AdapterBookFormatList(arrBookTypes);
                adapterBookFormat.setOnCheckChangedListener(new AdapterBookFormatList.onCheckChangedListener() {
                    @Override
                    public void onChanged(boolean isChecked, int position) {
                        try {
                            bookTypes.getJSONObject(position).put("checked", isChecked);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                formatsRecyclerView.setAdapter(adapterBookFormat);

                /*interest list*/
                ArrayList<Interest> arrInterests = new ArrayList<>();
                for (int i = 0; i < interestList.length(); i++) {
                    arrInterests.add(new Interest(interestList.getJSONObject(i)));
                }

                final RecyclerView interestRecyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_interests);
                interestRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
                AdapterInterestList adapterInterest = new AdapterInterestList(getActivity(), arrInterests);
                adapterInterest.setOnCheckChangedListener(new AdapterInterestList.onCheckChangedListener() {
                    @Override
                    public void onChanged(boolean isChecked, int position) {
                        try {
                            interestList.getJSONObject(position).put("checked", isChecked);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                interestRecyclerView.setAdapter(adapterInterest);

                // submit button
                dialog.findViewById(R.id.btn_submit).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("Preferences", "~~~" + preferences.toString());
                        dialog.dismiss();
                    }
                }));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialog.show();
        }
    }

    /**
     * With loadFromServer true and a cached value, the cache is parsed and the method calls itself
     * with false, which loads preferences.json from assets and overwrites both the field and the
     * cache. So after a successful call with true, preferences holds the asset contents whether or
     * not a cache existed. A parse failure leaves preferences as it was.
     */
    private void loadPreferences(boolean loadFromServer) {

        try {
            String pps = sp.getFromPreferences("preferences");
            if (!pps.equals("") && loadFromServer) {
                preferences = new JSONObject(pps);

                loadPreferences(false);
            } else {

                // load json from assets storage
                preferences = new JSONObject(Tools.loadStringFromAsset(getActivity(), "preferences.json"));

                sp.saveToPreferences("preferences", preferences.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the top-level categories by passing 0 as the id, where getBlockBlocksList passes a
     * block's own id. beforeDo shows the loading indicator. A JSON result is cached under
     * CATEGORIES_KEY and rendered on the UI thread. onError falls back to the cached list when one
     * exists.
     */
    private void getCategoriesFromServer() {

        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(getActivity()).getLibraryBookCategories(0, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveJsResult(JSONObject jsonObject) {

                        // The indicator is hidden here and again in onReceiveResult, so it is
                        // cleared on either success callback.
                        Tools.hideLoading(getActivity());

                        getActivity().runOnUiThread(() -> {
                            JSONArray jsonArray = jsonObject.optJSONArray("Result");
                            // A response without a "Result" array makes jsonArray null, and the
                            // toString call would then throw inside this runnable.
                            sp.saveToPreferences(CATEGORIES_KEY, jsonArray.toString());
                            initializeCategoryList(jsonArray);
                        });

                    }

                    @Override
                    public void onReceiveResult(StringBuffer result) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isShown()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        Tools.hideLoading(getActivity());
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(getActivity());
                    }

                    @Override
                    public void onError(JSONObject err, String message) {

                        System.out.println(message);
                        // An empty cached value means no category request has succeeded yet, and
                        // the row stays as it is.
                        String cachedCategories = sp.getFromPreferences(CATEGORIES_KEY);
                        if (!cachedCategories.equals("")) {
                            try {

                                JSONArray obj = new JSONArray(cachedCategories);

                                initializeCategoryList(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, true);
    }

    /**
     * Replaces the categories in place, then selects the first one, marks it checked and builds
     * its modules. The adapter is notified right after clearing so the RecyclerView never holds
     * positions for removed items while the list is refilled. An empty array leaves the previous
     * selection and the current module stack untouched. Exceptions are logged and not rethrown.
     */
    final void initializeCategoryList(JSONArray jsonArray) {

        try {
            if (categories != null && categories.size() > 0) categories.clear();
            adapter.notifyDataSetChanged();

            for (int i = 0; i < jsonArray.length(); i++)
                categories.add(new Block(jsonArray.optJSONObject(i)));


            if (categories.size() > 0) {
                selectedCategory = categories.get(0);
                selectedCategory.checked = true;

                loadBlocks();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the module stack and renders the selected category. If its child blocks are not known
     * yet they are fetched first, and this method is re-entered from the completion callback once
     * blocks is non-null. It then renders 2 modules on normal screens, 3 on large and 4 on
     * extra-large, and installs a scroll listener that renders one more per callback.
     */
    private void loadBlocks() {

        bookBlocksContainer.removeAllViews();
        if (selectedCategory.blocks != null) {

            blockIndex = 0;

            loadNextBlock();
            loadNextBlock();

            // Masking screenLayout isolates the size class; for example SCREENLAYOUT_SIZE_XLARGE
            // adds two extra modules for a total of four before any scrolling.
            int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                loadNextBlock();
            } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                loadNextBlock();
                loadNextBlock();
            }

            // Replaces any listener from a previous category, so scrolling only advances this
            // category's blockIndex; once every block is rendered, further calls do nothing.
            scrollView.setScrollViewListener((view, x, y, oldX, oldY) -> loadNextBlock());

        } else {
            getBlockBlocksList(selectedCategory, new OnTaskCompleted() {
                @Override
                public void onTaskCompleted(int result) {
                    loadBlocks();
                }
            });
        }
    }

    /**
     * Renders the block at blockIndex and advances the index. Plain blocks get a book-row module
     * appended at once. Blocks with children are fetched first and inserted when the fetch
     * returns. A NullPointerException, such as from an unset selectedCategory or blocks list, is
     * swallowed so that scroll callbacks cannot crash the screen.
     */
    private void loadNextBlock() {

        try {

            if (blockIndex < selectedCategory.blocks.size()) {
                Block block = selectedCategory.blocks.get(blockIndex++);
                if (block.hasBlocks) {
                    final Block finalBlock = block;
                    // The block's position is captured now because the insert happens later.
                    // Example: blocks A (with children), B and C: B and C are appended at
                    // positions 0 and 1, and when A's fetch returns it goes in at min(0, 2) = 0,
                    // giving A, B, C.
                    final int myIndex = selectedCategory.blocks.indexOf(block);
                    final Block myCategory = selectedCategory;
                    getBlockBlocksList(finalBlock, new OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(int result) {
                            // Drops the result if the user has switched category meanwhile, so a
                            // late response cannot add modules to the wrong stack.
                            if (myCategory != selectedCategory) return;
                            bookBlocksContainer.addView(getBlockCollectionsModule(finalBlock), Math.min(myIndex, bookBlocksContainer.getChildCount()));
                        }
                    });
                } else {
                    bookBlocksContainer.addView(getBlockBookListModule(block));
                }
            }

        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Fetches a block's children by id, replaces block.blocks with the parsed list and then runs
     * the completion callback with 0. Only the JSON-result callback is overridden, so on failure
     * taskCompleted never runs and the caller waits indefinitely. A response without "Result"
     * would make jsonArray null and throw on length().
     */
    private void getBlockBlocksList(final Block block, final OnTaskCompleted taskCompleted) {
        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(getActivity()).getLibraryBookCategories(block.id, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveJsResult(JSONObject jsonObject) {
                        JSONArray jsonArray = jsonObject.optJSONArray("Result");


                        block.blocks = new ArrayList<Block>();
                        for (int i = 0; i < jsonArray.length(); i++)
                            block.blocks.add(new Block(jsonArray.optJSONObject(i)));

                        if (taskCompleted != null)
                            taskCompleted.onTaskCompleted(0);
                    }
                });
            }
        }, true);
    }

    /**
     * Builds a module showing a block's child blocks as a horizontal row of collections. The
     * progress bar and "more" button are hidden because the children are already loaded when this
     * runs. Tapping a collection opens its book list, or the sign-up dialog in preview mode.
     */
    private View getBlockCollectionsModule(Block block) {

        @SuppressLint("InflateParams") View module = inflater.inflate(R.layout.list_item_module, bookBlocksContainer, false);
        module.findViewById(R.id.progress).setVisibility(View.GONE);
        module.findViewById(R.id.more_btn).setVisibility(View.GONE);

        TextView titleTV = (TextView) module.findViewById(R.id.title);
        titleTV.setText(block.text);

        CustomScrollHandler scrollHandler;
        if (previewMode) {
            titleTV.setTextColor(getResources().getColor(R.color.purple));
            // Preview mode tints the scroll indicator with purple at 50 opacity and solid purple,
            // whereas the normal path uses CustomScrollHandler's own colours.
            scrollHandler = new CustomScrollHandler(getActivity(), (ViewGroup) module.findViewById(R.id.scroller), Tools.changeColorOpacity(getResources().getColor(R.color.purple), 50), getResources().getColor(R.color.purple));
        } else {
            titleTV.setTextColor(Global.getAppTheme().colorDarkBlue);
            scrollHandler = new CustomScrollHandler(getActivity(), (ViewGroup) module.findViewById(R.id.scroller));
        }

        final RecyclerView rv_collection = (RecyclerView) module.findViewById(R.id.recycler_view);
        rv_collection.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        // The adapter is given block.blocks itself, so this module shows the list produced by
        // getBlockBlocksList.
        AdapterCollections adapterCollections = new AdapterCollections(getActivity(), block.blocks);
        adapterCollections.setOnItemClickListener(new AdapterCollections.onItemClickListener() {
            @Override
            public void onItemClicked(Block collection, View view) {
                if (!previewMode) {
                    ActivityVerticalBookList.navigate(getActivity(), collection.text, collection.id);
                } else {
                    showSignUpDialog();
                }
            }
        });
        rv_collection.setAdapter(adapterCollections);
        rv_collection.addOnScrollListener(scrollHandler);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 7dp side margins are set in code because the module was inflated without being attached,
        // and its layout params would otherwise be the container's defaults.
        layoutParams.leftMargin = Utils.dpToPX(getActivity(), 7);
        layoutParams.rightMargin = Utils.dpToPX(getActivity(), 7);
        module.setLayoutParams(layoutParams);

        return module;
    }

    /**
     * Builds a horizontal book-row module for a block and starts loading its books right away.
     * Loading is driven by the retry button's click handler, which is triggered once
     * programmatically, so the first load and every retry share one path. The request asks for
     * page 1 with 20 books, and the row starts empty until a result arrives.
     */
    private View getBlockBookListModule(final Block block) {

        @SuppressLint("InflateParams") View module = inflater.inflate(R.layout.list_item_module, bookBlocksContainer, false);

        ((TextView) module.findViewById(R.id.more_text)).setTextColor(Global.getAppTheme().colorDarkBlue);
        Drawable btnDrawable = getResources().getDrawable(R.drawable.shape_circle);
        btnDrawable.setColorFilter(Global.getAppTheme().colorPrimary, PorterDuff.Mode.SRC_ATOP);
        module.findViewById(R.id.more_icon).setBackgroundDrawable(btnDrawable);

        TextView titleTV = (TextView) module.findViewById(R.id.title);
        titleTV.setText(block.text);

        CustomScrollHandler scrollHandler;
        if (previewMode) {
            titleTV.setTextColor(getResources().getColor(R.color.purple));
            // The "more" link, which opens the block's full book list, is hidden in preview mode
            // and wired only in normal mode.
            module.findViewById(R.id.more_btn).setVisibility(View.GONE);
            scrollHandler = new CustomScrollHandler(getActivity(), (ViewGroup) module.findViewById(R.id.scroller), Tools.changeColorOpacity(getResources().getColor(R.color.purple), 50), getResources().getColor(R.color.purple));
        } else {
            titleTV.setTextColor(Global.getAppTheme().colorDarkBlue);
            module.findViewById(R.id.more_btn).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityVerticalBookList.navigate(getActivity(), block.text, block.id);
                }
            }));
            scrollHandler = new CustomScrollHandler(getActivity(), (ViewGroup) module.findViewById(R.id.scroller));
        }

        // The adapter holds this same list, so clearing and refilling it followed by
        // notifyDataSetChanged updates the row without a new adapter.
        final ArrayList<Book> arrBooks = new ArrayList<Book>();

        // via online book list json request
        final RecyclerView rv_books = (RecyclerView) module.findViewById(R.id.recycler_view);
        rv_books.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        final AdapterBookList booksAdapter = new AdapterBookList(getActivity(), arrBooks);
        booksAdapter.setOnItemClickListener(new AdapterBookList.onItemClickListener() {
            @Override
            public void onItemClicked(Book book, View view) {
                // In preview mode only free books open their detail page; others show the sign-up
                // dialog. A book with id 0 is ignored.
                if (book != null) {
                    if (previewMode && !book.isFreeBook()) {
                        showSignUpDialog();
                    } else if (getActivity() != null && book.getId() != 0) {
                        ActivityBookDetail_Flip.navigate(getActivity(), book.getId(), book.isFreeBook(), null);
                    }
                }
            }
        });

        rv_books.setAdapter(booksAdapter);
        rv_books.addOnScrollListener(scrollHandler);

        //progressbar (while loading..)
        final ContentLoadingProgressBar progress = (ContentLoadingProgressBar) module.findViewById(R.id.progress);

        //retry button
        final TextView tv = (TextView) module.findViewById(R.id.try_again);
        Drawable btnBg = getResources().getDrawable(R.drawable.bg_radius_bordered_white_15);
        btnBg.setColorFilter(Global.getAppTheme().colorDarkBlue, PorterDuff.Mode.SRC_ATOP);
        tv.setBackgroundDrawable(btnBg);
        tv.setTextColor(Global.getAppTheme().colorDarkBlue);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide retry button and load the block's books
                tv.setVisibility(View.GONE);
                safeCall(new Command() {
                    @Override
                    public void onExecute() {
                        ServiceHelper.getInstance(getActivity()).getBlockBooks(String.valueOf(block.id), 1, 20,
                                new ServiceHelper.IReceiverResult() {
                                    public void onError(JSONObject err, String s) {
                                        progress.hide();
                                        tv.setVisibility(View.VISIBLE);
                                    }

                                    public void beforeDo() {
                                        progress.show();
                                    }

                                    public void onReceiveJsResult(JSONObject mj) {

                                        try {

                                            // A response without "Result" leaves the previous
                                            // books in place and only hides the progress bar.
                                            if (mj.has("Result")) {
                                                arrBooks.clear();
                                                JSONArray jsonArray = mj.optJSONArray("Result");

                                                for (int i = 0; i < jsonArray.length(); i++)
                                                    arrBooks.add(new Book(jsonArray.optJSONObject(i)));

                                                booksAdapter.notifyDataSetChanged();
                                                Log.i("getBlockBooks", jsonArray.toString());
                                            }

                                            progress.hide();

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            progress.hide();
                                            tv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    }
                }, true);
            }
        });
        // Fires the first load as soon as the module is built, before it is added to the
        // container.
        tv.performClick();


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Utils.dpToPX(getActivity(), 7);
        layoutParams.rightMargin = Utils.dpToPX(getActivity(), 7);
        module.setLayoutParams(layoutParams);
        return module;
    }

    /**
     * Shows the sign-up dialog used for locked content in preview mode. The close button always
     * dismisses. The sign-up button dismisses and notifies only when a sign-up listener is set;
     * otherwise the tap does nothing and the dialog stays open.
     */
    private void showSignUpDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_get_free_plan);
        dialog.setCanceledOnTouchOutside(true);
        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.close_btn);
        // The close button's circle is tinted pink, and the same variable is then reused for the
        // sign-up button's separate green background.
        Drawable btnDrawable = getResources().getDrawable(R.drawable.shape_circle);
        btnDrawable.setColorFilter(getResources().getColor(R.color.pink), PorterDuff.Mode.SRC_ATOP);
        closeBtn.setBackgroundDrawable(btnDrawable);
        closeBtn.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        btnDrawable = getResources().getDrawable(R.drawable.bg_radius_green_extra);
        btnDrawable.setColorFilter(Global.getAppTheme().colorPrimary, PorterDuff.Mode.SRC_ATOP);
        dialog.findViewById(R.id.sign_up_free).setBackgroundDrawable(btnDrawable);
        dialog.findViewById(R.id.sign_up_free).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignUpListener != null) {
                    dialog.dismiss();
                    mOnSignUpListener.onSignUp();
                }
            }
        }));
        dialog.show();
    }

    /**
     * onReady is invoked once, from onActivityCreated, so a listener set after that point is not
     * called for this instance.
     */
    public void setOnReadyListener(onReadyListener listener) {
        mOnReadyListener = listener;
    }

    /**
     * Takes effect only when set before onActivityCreated; modules built afterwards read it too,
     * so changing it later mixes the two styles.
     */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void setOnSignUpListener(onSignUpListener listener) {
        mOnSignUpListener = listener;
    }

    public void setOnSignInListener(onSignInListener listener) {
        mOnSignInListener = listener;
    }

    /**
     * Raised from the preview header's sign-up button and from the sign-up dialog.
     */
    public interface onSignUpListener {
        void onSignUp();
    }

    /**
     * Raised only from the preview header's sign-in button.
     */
    public interface onSignInListener {
        void onSignIn();
    }

}
