package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lorlador.mobile.dani.controllers.ReadPagesStackController;

/** Reading a book opened from the library, its pages, the end of the book and its badge. */
public class ReaderTest extends ReaderTestCase {

    @Test
    public void aBookFromTheLibraryShowsItsDetailsItsDecryptedPagesAndItsBadgeAtTheEnd() throws Exception {
        MainActivity main = signedInMain(R.id.library);
        ActivityBookDetail_Flip reader = openFromLibrary(main, "کتاب‌های رایگان", 0);

        String details = visibleText(reader);
        assertTrue(details, details.contains("خرگوش کوچولو و ماه"));
        assertTrue(details, details.contains("مریم شکیبا"));
        assertTrue(details, details.contains("نشر گلبرگ"));
        assertTrue(details, details.contains("خرگوش کوچولو هر شب با ماه حرف می‌زند"));
        assertTrue(reader.findViewById(R.id.controllers_play_btn).isShown());

        tap(reader.findViewById(R.id.next));
        List<Bitmap> pages = pagesShown(reader, 2);
        assertEquals(800, pages.get(0).getWidth());
        assertEquals(600, pages.get(0).getHeight());
        assertEquals("1 | 2 | ", visibleText(reader.findViewById(R.id.page_controls)));
        // the page file is kept on disk as the server sent it, encrypted
        File page = new File(Global.getBooksDirectory(reader) + "/1/101");
        assertTrue(page.exists());
        assertNotEquals((byte) 0x89, Files.readAllBytes(page.toPath())[0]);
        waitFor(() -> !ReadPagesStackController.getInstance(reader).getAll().isEmpty());

        tap(reader.findViewById(R.id.next));
        pagesShown(reader, 1);
        tap(reader.findViewById(R.id.next));
        assertTrue(visibleText(reader).contains(reader.getString(R.string.reader_read_count, 3, 3)));
        tap(find(reader.findViewById(R.id.flip_view), View.class, new ArrayList<>()).stream()
                .filter(v -> v.getId() == R.id.finish_book).findFirst().get());
        Intent badge = nextStarted();
        assertEquals(ActivityBadgeDetail.class.getName(), badge.getComponent().getClassName());
        ActivityBadgeDetail shown = Robolectric.buildActivity(ActivityBadgeDetail.class, badge).setup().get();
        assertTrue(visibleText(shown).contains("کتاب‌خوان"));
        assertTrue(visibleText(shown).contains("خرگوش کوچولو و ماه"));
    }

    @Test
    public void aBookThatIsNotFreeMeetsTheSubscriptionGate() throws Exception {
        MainActivity main = signedInMain(R.id.library);
        // from the library, which knows the book is not free
        ActivityBookDetail_Flip reader = openFromLibrary(main, "تازه‌ها", 0);
        assertGate(reader);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_question_btn_yes));
        Intent subscription = nextStarted();
        assertEquals(ActivityWithFragment.class.getName(), subscription.getComponent().getClassName());
        assertEquals(ActivityWithFragment.FRAGMENT_SUBSCRIPTION, subscription.getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));
        assertTrue(reader.isFinishing());

        // from a block's "more" list, which opens it by id alone: the server refuses its pages
        View more = null;
        for (View button : find(main.getWindow().getDecorView(), View.class, new ArrayList<>()))
            if (button.getId() == R.id.more_btn && visibleText((View) button.getParent()).contains("تازه‌ها"))
                more = button;
        tap(more);
        ActivityVerticalBookList list = Robolectric.buildActivity(ActivityVerticalBookList.class, nextStarted()).setup().get();
        RecyclerView books = list.findViewById(R.id.recycler_view);
        waitFor(() -> books.getAdapter().getItemCount() == 8 && books.findViewHolderForAdapterPosition(0) != null);
        tap(books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv));
        Intent byId = nextStarted();
        assertFalse(byId.hasExtra("is_free"));
        assertGate(reader(byId));

        // from the search results, whose rows show the writer and ages
        MainActivity search = main(main, R.id.search);
        ((EditText) search.findViewById(R.id.search_text)).setText("کلاغ");
        tap(search.findViewById(R.id.search_btn));
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        View row = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("کلاغ و روباه | سارا آذرپاد | " + search.getString(R.string.reader_age_range, 4, 7) + " | سال | ", visibleText(row));
        tap(row);
        assertGate(reader(nextStarted()));
    }

    static void assertGate(ActivityBookDetail_Flip reader) {
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertTrue(visibleText(gate.getWindow().getDecorView()).contains("برای خواندن این کتاب اشتراک لازم است"));
        assertFalse(reader.findViewById(R.id.flip_view).isShown());
        assertFalse(new File(Global.getBooksDirectory(reader) + "/" + reader.getIntent().getIntExtra("book_id", 0)).exists());
    }
}
