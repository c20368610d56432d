package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.ReadPagesStackController;

/** J15: reading a book opened from the library, its pages, the end of the book and its badge. */
public class ReaderTest extends AppTestCase {

    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown())
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                find(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    /** A click through the app's MyOnClickListener, which acts when its short animation ends. */
    static void tap(View view) {
        view.performClick();
        idleFor(Duration.ofMillis(500));
    }

    /** A signed-in parent on the library tab, as the splash leaves one. */
    MainActivity signedInMain(int tab) throws Exception {
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(start, newMobile(), "secret12");
        return main(start, tab);
    }

    MainActivity main(android.app.Activity from, int tab) {
        MainActivity.navigate(from, tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the book at a position of a library block (by its title) and starts the reader as asked. */
    ActivityBookDetail_Flip openFromLibrary(MainActivity main, String block, int position) {
        RecyclerView list = null;
        for (RecyclerView rv : find(main.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>()))
            if (visibleText((View) rv.getParent().getParent()).startsWith(block))
                list = rv;
        RecyclerView books = list;
        waitFor(() -> books.findViewHolderForAdapterPosition(position) != null);
        tap(books.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv));
        return reader(nextStarted());
    }

    ActivityBookDetail_Flip reader(Intent intent) {
        assertEquals(ActivityBookDetail_Flip.class.getName(), intent.getComponent().getClassName());
        ActivityBookDetail_Flip reader = Robolectric.buildActivity(ActivityBookDetail_Flip.class, intent).setup().get();
        waitFor(() -> reader.findViewById(R.id.loading).getVisibility() == View.GONE);
        return reader;
    }

    /** The bitmaps of the pages shown, once they are decrypted and in place. */
    static List<Bitmap> pagesShown(ActivityBookDetail_Flip reader, int count) {
        View flip = reader.findViewById(R.id.flip_view);
        List<Bitmap> pages = new ArrayList<>();
        waitFor(() -> {
            pages.clear();
            for (ImageView image : find(flip, ImageView.class, new ArrayList<>()))
                if (image.getDrawable() instanceof BitmapDrawable)
                    pages.add(((BitmapDrawable) image.getDrawable()).getBitmap());
            return pages.size() == count;
        });
        return pages;
    }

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
        assertTrue(Authentication.getInstance(reader).isLogin());
        assertFalse(reader.isFinishing());
    }
}
