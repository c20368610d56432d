package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the reader's tests share: a signed-in user's main screen, the library's books, the reader. */
public abstract class ReaderTestCase extends AppTestCase {

    private ActivityController<MainActivity> mainScreen;
    private ActivityController<ActivityBookDetail_Flip> readerScreen;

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

    MainActivity main(Activity from, int tab) {
        MainActivity.navigate(from, tab);
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
        return mainScreen.get();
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
        if (mainScreen != null)
            mainScreen.pause();
        readerScreen = Robolectric.buildActivity(ActivityBookDetail_Flip.class, intent).setup();
        ActivityBookDetail_Flip reader = readerScreen.get();
        waitFor(() -> reader.findViewById(R.id.loading).getVisibility() == View.GONE);
        return reader;
    }

    /** Back from the reader to the screen that opened it. */
    void leaveReader() {
        readerScreen.pause().stop().destroy();
        if (mainScreen != null)
            mainScreen.resume();
        settle();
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

}
