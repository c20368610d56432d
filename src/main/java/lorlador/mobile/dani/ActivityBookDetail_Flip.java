package lorlador.mobile.dani;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.controllers.ReadPagesStackController;
import lorlador.mobile.dani.controllers.ReadPagesTimeStackController;
import lorlador.mobile.dani.databinding.ActivityBookDetailFlipBinding;
import lorlador.mobile.dani.databinding.BookPageBinding;
import lorlador.mobile.dani.databinding.BookPageEndBinding;
import lorlador.mobile.dani.databinding.BookPageStartBinding;
import lorlador.mobile.dani.databinding.DialogDownloadProgressBinding;
import lorlador.mobile.dani.databinding.DialogReadingHelpBinding;
import lorlador.mobile.dani.databinding.DialogRequestSubscriptionBinding;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.entities.OfflineBookInfo;
import lorlador.mobile.dani.entities.ReadPageInfo;
import lorlador.mobile.dani.entities.ReadPageTimeInfo;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.fragments.my_library.FragmentBookListOffline;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.Utils;
import lorlador.mobile.eaf.utility.webservice.DownloadFileFromURL;
import lorlador.mobile.erunapi.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader. It loads the book (from the server, or its offline copy when there is no
 * connection), shows its details page, its pages two by two and an end page, and keeps what was
 * read for the server. Books that are not free need a running subscription.
 */
public class ActivityBookDetail_Flip extends BaseActivity {
    private static final float[] BRIGHTNESS_LEVELS = {1f, 0.6f, 0.3f};
    private static final int ACTIVE_COLOR = Color.rgb(0xFF, 0xC1, 0x07);

    private ActivityBookDetailFlipBinding binding;
    private Authentication authentication;
    private MySharedPreferences preferences;
    private int bookId;
    private FragmentBookListOffline.EnumListType listType;
    /**
     * The book as getDetails answered it: the Book keys, writer, publisher, ageFrom, ageTo,
     * description, pages [{id, number, url, sound_url}], isFavorite, bookmark and audioUrl.
     */
    private JSONObject details;
    private Book book;
    private JSONArray pages = new JSONArray();
    private PageLoadRequestQueue queue;
    private final Set<Integer> readPageIds = new HashSet<>();
    private long readStart;
    private boolean fullScreen;
    private MediaPlayer player;
    private boolean prepared;
    private List<String> sounds = new ArrayList<>();
    private int soundIndex;
    private Dialog dialog;
    private DownloadFileFromURL offlineDownload;

    public ActivityBookDetail_Flip() {
        super("ActivityBookDetail_Flip");
    }

    public static void navigate(Context context, int bookId) {
        context.startActivity(new Intent(context, ActivityBookDetail_Flip.class).putExtra("book_id", bookId));
    }

    /**
     * listType names the list the book was opened from; the book's JSON is handed back to it.
     */
    public static void navigate(Context context, int bookId, boolean isFree, FragmentBookListOffline.EnumListType listType) {
        Intent intent = new Intent(context, ActivityBookDetail_Flip.class).putExtra("book_id", bookId).putExtra("is_free", isFree);
        if (listType != null)
            intent.putExtra("list_type", listType.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookDetailFlipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        authentication = Authentication.getInstance(this);
        preferences = new MySharedPreferences(this);
        queue = new PageLoadRequestQueue();
        bookId = getIntent().getIntExtra("book_id", 0);
        String type = getIntent().getStringExtra("list_type");
        listType = type == null ? null : FragmentBookListOffline.EnumListType.valueOf(type);
        initViews();
        loadBook();
    }

    private void initViews() {
        binding.appBackground.setImageBitmap(BitmapFactory.decodeFile(Global.getAppTheme().appBackground));
        binding.appBackground.setBackgroundColor(Global.getAppTheme().appBackgroundColor);
        binding.bookControls.setBackgroundColor(Global.getAppTheme().colorPrimary);
        bottomBar().setBackgroundColor(Global.getAppTheme().colorPrimary);
        binding.playProgress.setColorFilter(Global.getAppTheme().colorPrimaryDark);
        binding.flipView.setVisibility(View.GONE);
        binding.bookCover.setVisibility(View.GONE);
        // No job of the reader is behind the community button.
        binding.community.setVisibility(View.GONE);
        // Guests keep no favourites, bookmarks or offline books.
        int userOnly = authentication.isLogin() ? View.VISIBLE : View.GONE;
        binding.favorite.setVisibility(userOnly);
        binding.bookmark.setVisibility(userOnly);
        binding.ivOffline.setVisibility(userOnly);
        // The brightness chosen last time; the system's until one is chosen.
        String brightness = preferences.getFromPreferences(Global.APP_BRIGHTNESS);
        if (!Utils.IsNullOrEmpty(brightness))
            applyBrightness(Float.parseFloat(brightness));

        binding.next.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> binding.flipView.flipNext()));
        binding.previous.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> binding.flipView.flipPrevious()));
        binding.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    binding.flipView.flipTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.flipView.setOnFlipListener((flipView, position, id) -> onPageShown(position));
        binding.favorite.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> toggleFavorite()));
        binding.bookmark.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> bookmarkCurrentPage()));
        binding.ivOffline.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> saveOffline()));
        binding.brightness.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> nextBrightness()));
        binding.fullScreen.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> setFullScreen(true)));
        binding.readingHelp.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> showReadingHelp()));
        binding.controllersPlayBtn.setOnClickListener(new MyOnClickListener(this, v -> togglePlay()));
    }

    /**
     * The bar of page controls that holds the seek bar.
     */
    private View bottomBar() {
        return (View) binding.progress.getParent();
    }

    private boolean mustSubscribe() {
        return !authentication.isLogin() || authentication.isSubscriptionExpired();
    }

    private void loadBook() {
        OfflineBookInfo offline = authentication.isLogin()
                ? OfflineBookController.getInstance(this).getByUserIdAndProductId(authentication.getCurrentUserId(), bookId) : null;
        if (offline != null && !isConnectingToInternet()) {
            showBook(offline.getJsDetails().optJSONObject("product"));
            return;
        }
        // A list that knows the book is not free spares the request.
        if (getIntent().hasExtra("is_free") && !getIntent().getBooleanExtra("is_free", false) && mustSubscribe()) {
            binding.loading.setVisibility(View.GONE);
            showSubscriptionRequest();
            return;
        }
        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivityBookDetail_Flip.this).getBookDetails(bookId, new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer result) {
                        binding.loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceiveJsResult(JSONObject jsResult) {
                        JSONObject result = jsResult.optJSONObject("Result");
                        if (result == null)
                            showError(getString(R.string.error_occurred));
                        else
                            showBook(result);
                    }

                    @Override
                    public void onError(JSONObject error, String errorMessage) {
                        if (error != null && "need_subscription".equals(error.optString("error")))
                            showSubscriptionRequest();
                        else
                            showError(errorMessage);
                    }
                });
            }

            @Override
            public void onCancel() {
                finish();
            }
        }, true);
    }

    private void showError(String message) {
        binding.emptyView.setText(message);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    private void showBook(JSONObject json) {
        binding.loading.setVisibility(View.GONE);
        if (json == null) {
            showError(getString(R.string.error_occurred));
            return;
        }
        details = json;
        book = new Book(json);
        pages = json.optJSONArray("pages") == null ? new JSONArray() : json.optJSONArray("pages");
        if (!book.isFreeBook() && mustSubscribe()) {
            binding.bookCover.setVisibility(View.VISIBLE);
            Picasso.with(this).load(Config.getDomainUrl(book.getImageUrl())).into(binding.bookCover);
            showSubscriptionRequest();
            return;
        }
        showActiveState(binding.favorite, json.optBoolean("isFavorite"));
        showActiveState(binding.ivOffline, isSavedOffline());
        sounds.clear();
        binding.controllersPlayBtn.setVisibility(hasAudio() ? View.VISIBLE : View.GONE);
        binding.flipView.setVisibility(View.VISIBLE);
        binding.flipView.setAdapter(new PagesAdapter());
        binding.progress.setMax(binding.flipView.getPageCount() - 1);
        int bookmark = json.optInt("bookmark");
        if (bookmark > 0)
            binding.flipView.flipTo(spreadOf(bookmark));
        onPageShown(binding.flipView.getCurrentPage());
        readStart = System.currentTimeMillis();
    }

    /**
     * Flip view position of the spread holding the page numbered n (1-based); 0 is the details
     * page.
     */
    private int spreadOf(int n) {
        return (n + 1) / 2;
    }

    private int spreadCount() {
        return (pages.length() + 1) / 2;
    }

    /**
     * The pages of the spread at this position, none for the details and end pages.
     */
    private List<JSONObject> pagesOf(int position) {
        List<JSONObject> list = new ArrayList<>();
        if (position >= 1 && position <= spreadCount())
            for (int i = (position - 1) * 2; i < Math.min(position * 2, pages.length()); i++)
                list.add(pages.optJSONObject(i));
        return list;
    }

    private void onPageShown(int position) {
        List<JSONObject> shown = pagesOf(position);
        binding.progress.setProgress(position);
        binding.acBookDetailsRightPageNumber.setText(shown.size() > 0 ? String.valueOf(shown.get(0).optInt("number")) : "");
        binding.acBookDetailsLeftPageNumber.setText(shown.size() > 1 ? String.valueOf(shown.get(1).optInt("number")) : "");
        boolean bookmarked = false;
        for (JSONObject page : shown) {
            bookmarked |= page.optInt("number") == details.optInt("bookmark");
            if (readPageIds.add(page.optInt("id")) && authentication.isLogin()) {
                ReadPageInfo info = new ReadPageInfo();
                info.setUserId(authentication.getCurrentUserId());
                info.setPageId(page.optInt("id"));
                info.setUserToken(authentication.getAuthToken());
                ReadPagesStackController.getInstance(this).add(info);
            }
        }
        showActiveState(binding.bookmark, bookmarked);
        // Turns green once every page was seen.
        if (readPageIds.size() >= pages.length() && pages.length() > 0)
            binding.readPagesStatus.setColorFilter(Color.GREEN);
        // Page sounds follow the pages; the book's own audio plays on.
        if (player != null && !isBookAudio()) {
            boolean playing = player.isPlaying();
            releasePlayer();
            if (playing)
                playSounds(currentSounds());
        }
    }

    private void showActiveState(ImageView view, boolean active) {
        view.setColorFilter(active ? ACTIVE_COLOR : Color.WHITE);
    }

    private boolean isSavedOffline() {
        return authentication.isLogin()
                && OfflineBookController.getInstance(this).getByUserIdAndProductId(authentication.getCurrentUserId(), bookId) != null;
    }

    /**
     * A guest is led to the intro, where one signs up, a user to the subscription screen; closing
     * leaves the book.
     */
    private void showSubscriptionRequest() {
        DialogRequestSubscriptionBinding request = DialogRequestSubscriptionBinding.inflate(getLayoutInflater());
        dialog = newDialog(request.getRoot(), false);
        boolean guest = !authentication.isLogin();
        if (guest)
            request.dialogQuestionBtnYes.setText(R.string.reader_sign_up);
        request.btnClose.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> {
            dialog.dismiss();
            finish();
        }));
        request.dialogQuestionBtnYes.setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> {
            dialog.dismiss();
            if (guest)
                ActivityIntro.navigate(this);
            else
                ActivityWithFragment.navigate(this, ActivityWithFragment.FRAGMENT_SUBSCRIPTION, getString(R.string.subscription));
            finish();
        }));
        dialog.show();
    }

    private Dialog newDialog(View content, boolean cancelable) {
        Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(content);
        d.setCancelable(cancelable);
        return d;
    }

    private void showReadingHelp() {
        DialogReadingHelpBinding help = DialogReadingHelpBinding.inflate(getLayoutInflater());
        Dialog d = newDialog(help.getRoot(), true);
        help.root.setOnClickListener(v -> d.dismiss());
        d.show();
    }

    private void toggleFavorite() {
        if (details == null)
            return;
        boolean like = !details.optBoolean("isFavorite");
        ServiceHelper.getInstance(this).likeBook(bookId, like, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject jsResult) {
                try {
                    details.put("isFavorite", like);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showActiveState(binding.favorite, like);
            }

            @Override
            public void onError(JSONObject error, String errorMessage) {
                Tools.showToast(ActivityBookDetail_Flip.this, errorMessage, EnumToastType.TOAST_TYPE_ERROR);
            }
        });
    }

    private void bookmarkCurrentPage() {
        List<JSONObject> shown = pagesOf(binding.flipView.getCurrentPage());
        if (shown.isEmpty())
            return;
        int number = shown.get(0).optInt("number");
        ServiceHelper.getInstance(this).bookmarkBook(bookId, number, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject jsResult) {
                try {
                    details.put("bookmark", number);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showActiveState(binding.bookmark, true);
                Tools.showToast(ActivityBookDetail_Flip.this, getString(R.string.reader_bookmarked), EnumToastType.TOAST_TYPE_SUCCESS);
            }

            @Override
            public void onError(JSONObject error, String errorMessage) {
                Tools.showToast(ActivityBookDetail_Flip.this, errorMessage, EnumToastType.TOAST_TYPE_ERROR);
            }
        });
    }

    private void nextBrightness() {
        float current = getWindow().getAttributes().screenBrightness;
        int next = 0;
        for (int i = 0; i < BRIGHTNESS_LEVELS.length; i++)
            if (BRIGHTNESS_LEVELS[i] == current)
                next = (i + 1) % BRIGHTNESS_LEVELS.length;
        applyBrightness(BRIGHTNESS_LEVELS[next]);
        preferences.saveToPreferences(Global.APP_BRIGHTNESS, String.valueOf(BRIGHTNESS_LEVELS[next]));
    }

    private void applyBrightness(float level) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = level;
        getWindow().setAttributes(params);
    }

    /**
     * Full screen hides the reader's bars; back shows them again.
     */
    private void setFullScreen(boolean on) {
        fullScreen = on;
        binding.bookControls.setVisibility(on ? View.GONE : View.VISIBLE);
        bottomBar().setVisibility(on ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (fullScreen)
            setFullScreen(false);
        else
            super.onBackPressed();
    }

    //======================================== AUDIO ==============================================

    private boolean hasAudio() {
        if (!Tools.isEmpty(details.optString("audioUrl")))
            return true;
        for (int i = 0; i < pages.length(); i++)
            if (!Tools.isEmpty(pages.optJSONObject(i).optString("sound_url")))
                return true;
        return false;
    }

    /**
     * The sounds of the pages shown, or else the book's own audio.
     */
    private List<String> currentSounds() {
        List<String> list = new ArrayList<>();
        for (JSONObject page : pagesOf(binding.flipView.getCurrentPage()))
            if (!Tools.isEmpty(page.optString("sound_url")))
                list.add(page.optString("sound_url"));
        if (list.isEmpty() && !Tools.isEmpty(details.optString("audioUrl")))
            list.add(details.optString("audioUrl"));
        return list;
    }

    private boolean isBookAudio() {
        return sounds.size() == 1 && sounds.get(0).equals(details.optString("audioUrl"));
    }

    private void togglePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
            binding.playIcon.setImageResource(R.drawable.reader_play);
        } else if (player != null && prepared) {
            player.start();
            binding.playIcon.setImageResource(R.drawable.reader_pause);
        } else if (player == null) {
            playSounds(currentSounds());
        }
    }

    private void playSounds(List<String> list) {
        sounds = list;
        soundIndex = 0;
        playSound();
    }

    /**
     * Plays sounds[soundIndex] and then the ones after it.
     */
    private void playSound() {
        releasePlayer();
        if (soundIndex >= sounds.size())
            return;
        binding.playIcon.setImageResource(R.drawable.reader_pause);
        try {
            player = new MediaPlayer();
            player.setDataSource(Config.getDomainUrl(sounds.get(soundIndex)));
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
            });
            player.setOnCompletionListener(mp -> {
                soundIndex++;
                playSound();
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        binding.playIcon.setImageResource(R.drawable.reader_play);
    }

    //======================================== OFFLINE ============================================

    private String bookDirectory() {
        String directory = Global.getBooksDirectory(this);
        return (Tools.isEmpty(directory) ? getCacheDir().getPath() : directory) + "/" + bookId;
    }

    private File pageFile(JSONObject page) {
        return new File(bookDirectory(), String.valueOf(page.optInt("id")));
    }

    /**
     * Downloads url into file through a ".part" file, so a broken download leaves no page behind.
     */
    private DownloadFileFromURL download(String url, File file, Command done) {
        File part = new File(file.getPath() + ".part");
        DownloadFileFromURL task = new DownloadFileFromURL(this, part.getPath()) {
            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                if (path != null && part.renameTo(file))
                    done.onExecute();
                else
                    done.onCancel();
            }
        };
        task.execute(Config.getDomainUrl(url));
        return task;
    }

    /**
     * Downloads every page missing on disk and the cover, then records the book in the offline
     * list, within the user's offline quota.
     */
    private void saveOffline() {
        if (details == null)
            return;
        int userId = authentication.getCurrentUserId();
        if (isSavedOffline()) {
            Tools.showToast(this, getString(R.string.reader_already_offline), EnumToastType.TOAST_TYPE_NORMAL);
            return;
        }
        if (!OfflineBookController.getInstance(this).canSaveOfflineBook(userId)) {
            Tools.showToast(this, getString(R.string.reader_offline_quota), EnumToastType.TOAST_TYPE_ERROR);
            return;
        }
        DialogDownloadProgressBinding progress = DialogDownloadProgressBinding.inflate(getLayoutInflater());
        dialog = newDialog(progress.getRoot(), false);
        progress.totalCount.setText(String.valueOf(pages.length()));
        progress.btnClose.setOnClickListener(new MyOnClickListener(this, R.raw.click_1, v -> {
            if (offlineDownload != null)
                offlineDownload.cancel(true);
            dialog.dismiss();
        }));
        dialog.show();
        downloadPage(progress, 0);
    }

    private void downloadPage(DialogDownloadProgressBinding progress, int index) {
        if (!dialog.isShowing())
            return;
        progress.downloadedCount.setText(String.valueOf(index));
        int width = ((View) progress.progressFront.getParent()).getWidth();
        ViewGroup.LayoutParams params = progress.progressFront.getLayoutParams();
        params.width = pages.length() == 0 ? width : width * index / pages.length();
        progress.progressFront.setLayoutParams(params);
        Command next = new Command() {
            @Override
            public void onExecute() {
                downloadPage(progress, index + 1);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                Tools.showToast(ActivityBookDetail_Flip.this, getString(R.string.reader_download_failed), EnumToastType.TOAST_TYPE_ERROR);
            }
        };
        if (index < pages.length()) {
            File file = pageFile(pages.optJSONObject(index));
            if (file.exists())
                next.onExecute();
            else
                offlineDownload = download(pages.optJSONObject(index).optString("url"), file, next);
            return;
        }
        // The offline list shows the cover from <books>/cover/<file name>.
        File cover = new File(Global.getBooksDirectory(this) + "/cover/" + Utils.getFilenameFromUrl(book.getImageUrl()));
        if (index == pages.length() && !cover.exists() && !Tools.isEmpty(book.getImageUrl())) {
            offlineDownload = download(book.getImageUrl(), cover, new Command() {
                @Override
                public void onExecute() {
                    downloadPage(progress, index + 1);
                }

                @Override
                public void onCancel() {
                    downloadPage(progress, index + 1);
                }
            });
            return;
        }
        dialog.dismiss();
        try {
            OfflineBookController.getInstance(this).addOrUpdate(authentication.getCurrentUserId(), bookId,
                    new JSONObject().put("product", details).toString(), pages.toString());
            showActiveState(binding.ivOffline, true);
            Tools.showToast(this, getString(R.string.reader_saved_offline), EnumToastType.TOAST_TYPE_SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //======================================== READING LOGS =======================================

    @Override
    protected void onResume() {
        super.onResume();
        readStart = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
            binding.playIcon.setImageResource(R.drawable.reader_play);
        }
        if (details == null || binding.flipView.getVisibility() != View.VISIBLE)
            return;
        // The list the book came from takes it back, with what changed here.
        if (listType != null)
            preferences.saveToPreferences(listType.name(), details.toString());
        long seconds = (System.currentTimeMillis() - readStart) / 1000;
        if (authentication.isLogin() && seconds > 0) {
            ReadPageTimeInfo info = new ReadPageTimeInfo();
            info.setUserId(authentication.getCurrentUserId());
            info.setBookId(bookId);
            info.setReadTime(String.valueOf(seconds));
            info.setUserToken(authentication.getAuthToken());
            ReadPagesTimeStackController.getInstance(this).add(info);
        }
        sendReadingLogs();
    }

    /**
     * Sends the current user's queued pages and reading times; once the server has them, they
     * leave the queues, and rows of other users or queued meanwhile stay.
     */
    private void sendReadingLogs() {
        if (!authentication.isLogin() || !isConnectingToInternet())
            return;
        int userId = authentication.getCurrentUserId();
        ReadPagesStackController pagesStack = ReadPagesStackController.getInstance(this);
        List<ReadPageInfo> readPages = new ArrayList<>();
        for (ReadPageInfo info : pagesStack.getAll())
            if (info.getUserId() == userId)
                readPages.add(info);
        if (!readPages.isEmpty())
            ServiceHelper.getInstance(this).sendReadPages(readPages, new ServiceHelper.IReceiverResult() {
                @Override
                public void onReceiveJsResult(JSONObject jsResult) {
                    Set<Integer> sent = new HashSet<>();
                    for (ReadPageInfo info : readPages)
                        sent.add(info.getId());
                    List<ReadPageInfo> left = pagesStack.getAll();
                    pagesStack.deleteAll();
                    for (ReadPageInfo info : left)
                        if (!sent.contains(info.getId()))
                            pagesStack.add(info);
                }
            });
        ReadPagesTimeStackController timeStack = ReadPagesTimeStackController.getInstance(this);
        List<ReadPageTimeInfo> readTimes = new ArrayList<>();
        for (ReadPageTimeInfo info : timeStack.getAll())
            if (info.getUserId() == userId)
                readTimes.add(info);
        if (!readTimes.isEmpty())
            ServiceHelper.getInstance(this).sendReadTime(readTimes, new ServiceHelper.IReceiverResult() {
                @Override
                public void onReceiveJsResult(JSONObject jsResult) {
                    Set<Integer> sent = new HashSet<>();
                    for (ReadPageTimeInfo info : readTimes)
                        sent.add(info.getId());
                    List<ReadPageTimeInfo> left = timeStack.getAll();
                    timeStack.deleteAll();
                    for (ReadPageTimeInfo info : left)
                        if (!sent.contains(info.getId()))
                            timeStack.add(info);
                }
            });
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        queue.clear();
        if (offlineDownload != null)
            offlineDownload.cancel(true);
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    //======================================== PAGES ==============================================

    /**
     * The details page, the spreads of two pages (the first on the right) and the end page.
     */
    private class PagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return spreadCount() + 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            if (position == 0) {
                BookPageStartBinding start = DataBindingUtil.inflate(inflater, R.layout.book_page_start, parent, false);
                start.setAppTheme(Global.getAppTheme());
                start.title.setText(book.getName());
                start.writer.setText(getString(R.string.reader_writer, details.optString("writer")));
                start.publisher.setText(getString(R.string.reader_publisher, details.optString("publisher")));
                start.ageRange.setText(getString(R.string.reader_ages, details.optInt("ageFrom"), details.optInt("ageTo")));
                start.description.setText(details.optString("description"));
                return start.getRoot();
            }
            if (position == getCount() - 1) {
                BookPageEndBinding end = BookPageEndBinding.inflate(inflater, parent, false);
                end.readCount.setText(getString(R.string.reader_read_count, readPageIds.size(), pages.length()));
                end.finishBook.setBackgroundDrawable(Tools.getBtnSelector(ActivityBookDetail_Flip.this));
                end.finishBook.setOnClickListener(new MyOnClickListener(ActivityBookDetail_Flip.this, R.raw.click_2, v -> {
                    if (authentication.isLogin())
                        ServiceHelper.getInstance(ActivityBookDetail_Flip.this).finishBook(bookId, new BookFinishBadgeReceiver(ActivityBookDetail_Flip.this));
                    else
                        finish();
                }));
                return end.getRoot();
            }
            BookPageBinding spread = BookPageBinding.inflate(inflater, parent, false);
            List<JSONObject> shown = pagesOf(position);
            queue.add(new PageToLoad(shown.get(0), spread.page1, spread.page1Progress));
            if (shown.size() > 1)
                queue.add(new PageToLoad(shown.get(1), spread.page2, spread.page2Progress));
            else
                spread.page2Container.setVisibility(View.INVISIBLE);
            return spread.getRoot();
        }
    }

    /**
     * One page to show: its JSON and the image and spinner it goes into.
     */
    class PageToLoad {
        private final JSONObject page;
        private final ImageView pageImage;
        private final View progress;

        PageToLoad(JSONObject page, ImageView pageImage, View progress) {
            this.page = page;
            this.pageImage = pageImage;
            this.progress = progress;
            pageImage.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.VISIBLE);
        }

        Book getBookDetailsInfo() {
            return book;
        }

        ImageView getPageImage() {
            return pageImage;
        }

        View getProgress() {
            return progress;
        }
    }

    /**
     * Loads the pages one at a time: downloads a page file that is not on disk yet, then decrypts
     * it with PageBitmapLoadTask, which hands the bitmap over through bitmapLruCache.
     */
    class PageLoadRequestQueue {
        final Activity activity = ActivityBookDetail_Flip.this;
        final BitmapLruCache bitmapLruCache = new BitmapLruCache();
        private final LinkedList<PageToLoad> requests = new LinkedList<>();
        private boolean busy;

        void add(PageToLoad pageToLoad) {
            requests.add(pageToLoad);
            if (!busy)
                startNext();
        }

        void startNext() {
            PageToLoad next = requests.poll();
            busy = next != null;
            if (next == null || isDestroyed())
                return;
            File file = pageFile(next.page);
            if (file.exists()) {
                new PageBitmapLoadTask(this, file, next).execute();
                return;
            }
            download(next.page.optString("url"), file, new Command() {
                @Override
                public void onExecute() {
                    new PageBitmapLoadTask(PageLoadRequestQueue.this, file, next).execute();
                }

                @Override
                public void onCancel() {
                    next.getProgress().setVisibility(View.GONE);
                    startNext();
                }
            });
        }

        void loadImageFromCache(PageToLoad pageToLoad) {
            pageToLoad.getPageImage().setImageBitmap(bitmapLruCache.getBitmap(String.valueOf(pageToLoad.getBookDetailsInfo().getId())));
        }

        void clear() {
            requests.clear();
        }
    }

    /**
     * Bitmaps by key, within an eighth of the memory the app may use.
     */
    static class BitmapLruCache extends LruCache<String, Bitmap> {
        BitmapLruCache() {
            super((int) (Runtime.getRuntime().maxMemory() / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        void putBitmap(String key, Bitmap bitmap) {
            put(key, bitmap);
        }

        Bitmap getBitmap(String key) {
            return get(key);
        }
    }
}
