package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Pair;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;


import java.io.File;

import lorlador.mobile.dani.IAB.utils.PaidBilling;
import lorlador.mobile.dani.IAB.utils.Purchase;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.ReadPagesStackController;
import lorlador.mobile.dani.controllers.ReadPagesTimeStackController;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.fragments.my_library.FragmentBookReadLogs;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.fragments.my_library.FragmentMyLibrary;
import lorlador.mobile.eaf.db.setting.SystemSettingController;

/** A book's offline copy and my library's offline, recent and favourite books. */
public class MyLibraryTest extends ReaderTestCase {

    /** The book list of one tab of my library (myBook, recent or favorite). */
    static RecyclerView myLibraryList(MainActivity main, String type) {
        Fragment library = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentMyLibrary)
                library = f;
        for (Fragment f : library.getChildFragmentManager().getFragments())
            if (type.equals(f.getArguments().getString("book_list_type")))
                return f.getView().findViewById(R.id.recycler_view);
        throw new AssertionError("no list " + type);
    }

    static void tapBook(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flip_card));
    }

    void saveOffline(ActivityBookDetail_Flip reader) {
        tap(reader.findViewById(R.id.ivOffline));
        String saved = reader.getString(R.string.reader_saved_offline);
        waitFor(() -> String.valueOf(latestToast()).contains(saved));
    }

    @Test
    public void aBookSavedOfflineIsInMyLibraryAndReadsWithoutNetwork() throws Exception {
        MainActivity main = signedInMain(R.id.library);
        ActivityBookDetail_Flip reader = openFromLibrary(main, "کتاب‌های رایگان", 0);
        saveOffline(reader);
        leaveReader();

        // the app starts again with no network, and its no-network dialog offers the offline books
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : network.getAllNetworkInfo())
            shadowOf(network).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(network).setActiveNetworkInfo(null);
        new MySharedPreferences(app).saveToPreferences("data_reset", "done");
        Robolectric.buildActivity(ActivitySplash.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.offline) != null && ShadowDialog.getLatestDialog().isShowing());
        // a retry while still offline offers them again
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first.findViewById(R.id.try_again));
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.offline).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.offline));
        Intent offline = nextStarted();
        assertEquals(ActivityWithFragment.FRAGMENT_OFFLINE_BOOKS, offline.getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));
        // turned, the screen is made again with its one list
        ActivityWithFragment books = Robolectric.buildActivity(ActivityWithFragment.class, offline).setup().recreate().get();
        assertEquals(1, books.getSupportFragmentManager().getFragments().size());
        RecyclerView list = books.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapBook(list, 0);
        Intent intent = nextStarted();
        assertEquals("myBook", intent.getStringExtra("list_type"));
        ActivityBookDetail_Flip again = reader(intent);
        assertTrue(visibleText(again).contains("خرگوش کوچولو و ماه"));
        tap(again.findViewById(R.id.next));
        pagesShown(again, 2);

        // and in my library, whence it can be removed, its pages with it
        RecyclerView mine = myLibraryList(main(main, R.id.my_library), "myBook");
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        View garbage = ((View) mine.getParent().getParent()).findViewById(R.id.garbage);
        tap(garbage);
        tapBook(mine, 0);
        tap(garbage);
        assertEquals(0, mine.getAdapter().getItemCount());
        assertEquals(0, OfflineBookController.getInstance(main).getAll(Authentication.getInstance(main).getCurrentUserId()).size());
        assertFalse(new File(Global.getBooksDirectory(main) + "/1").exists());
    }

    @Test
    public void theOfflineQuotaRefusesOneBookTooMany() throws Exception {
        MainActivity main = signedInMain(R.id.library);
        SystemSettingController.getInstance(main).addUpdate("OFFLINE_BOOK_COUNT", "1");
        saveOffline(openFromLibrary(main, "کتاب‌های رایگان", 0));

        ActivityBookDetail_Flip second = openFromLibrary(main, "کتاب‌های رایگان", 1);
        tap(second.findViewById(R.id.ivOffline));
        assertTrue(latestToast().contains(second.getString(R.string.reader_offline_quota)));
        int user = Authentication.getInstance(main).getCurrentUserId();
        assertEquals(1, OfflineBookController.getInstance(main).getAll(user).size());
        assertEquals(null, OfflineBookController.getInstance(main).getByUserIdAndProductId(user, 2));
    }

    @Test
    public void aFavouriteIsKeptByTheServerAndListedInMyLibrary() throws Exception {
        MainActivity main = signedInMain(R.id.library);
        ActivityBookDetail_Flip reader = openFromLibrary(main, "کتاب‌های رایگان", 1);
        tap(reader.findViewById(R.id.favorite));
        settle();
        leaveReader();

        MainActivity library = main(main, R.id.my_library);
        RecyclerView favourites = myLibraryList(library, "favorite");
        waitFor(() -> favourites.getAdapter().getItemCount() == 1);
        assertEquals(1, myLibraryList(library, "recent").getAdapter().getItemCount());
        // opened from the list and no longer a favourite, it leaves the list on the way back
        tapBook(favourites, 0);
        Intent intent = nextStarted();
        assertEquals(2, intent.getIntExtra("book_id", 0));
        reader = reader(intent);
        tap(reader.findViewById(R.id.favorite));
        settle();
        leaveReader();
        waitFor(() -> favourites.getAdapter().getItemCount() == 0);
    }

    @Test
    @Config(shadows = PaidBilling.class)
    public void aChildsReadingLogListsABookRead() throws Exception {
        MainActivity main = signedInMain(R.id.library);
        Authentication auth = Authentication.getInstance(main);
        int parent = auth.getCurrentUserId();
        // a family buys a plan (billing paid for this test only), then adds a child as the
        // children's screen does
        Purchase bought = paidInStore(main, "subscription_30", "subscription_" + parent);
        reply(r -> ServiceHelper.getInstance(main).consumeBazaarSubscription(bought, r, false));
        JSONObject child = new JSONObject().put("first_name", "نیما").put("last_name", "احمدی").put("birth_date", "1398-1-1")
                .put("pattern", "").put("gender", 1).put("user_id", "").put("nick_name", "").put("username", "")
                .put("password", "").put("image", JSONObject.NULL).put("register_code", "").put("parent_id", parent)
                .put("relation", "").put("verify_code", "").put("client_id", "client_id");
        auth.saveFamily(reply(r -> AccountGeneral.sServerAuthenticate.userRegister(main, child, r)));
        int childId = UserController.getInstance(main).getAllChild(String.valueOf(parent)).get(0).getUserId();

        assertTrue(auth.switchUser(String.valueOf(childId)));
        ActivityBookDetail_Flip reader = openFromLibrary(main(main, R.id.library), "کتاب‌های رایگان", 2);
        tap(reader.findViewById(R.id.next));
        pagesShown(reader, 2);
        leaveReader();
        waitFor(() -> ReadPagesStackController.getInstance(main).getAll().isEmpty()
                && ReadPagesTimeStackController.getInstance(main).getAll().isEmpty());

        auth.switchUser(String.valueOf(parent));
        ActivityWithFragment.navigate(main, ActivityWithFragment.FRAGMENT_BOOK_READ_LOGS, "گزارش خواندن نیما",
                new Pair<>(FragmentBookReadLogs.KEY_USER_ID, childId));
        ActivityWithFragment logs = Robolectric.buildActivity(ActivityWithFragment.class, nextStarted()).setup().get();
        waitFor(() -> visibleText(logs).contains("لالایی‌های مادربزرگ"));
        assertTrue(visibleText(logs).contains("100 %"));
    }
}
