package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

/** J28: the help list, started by its own intent (nothing in the app starts it). */
public class AppHelpListTest extends AppTestCase {

    @Test
    public void helpListShowsTheHelpTheSplashStored() {
        // The splash stores assets/help.json as pref app_help.
        new MySharedPreferences(app).saveToPreferences("app_help", Tools.loadStringFromAsset(app, "help.json"));
        ActivityAppHelpList activity = Robolectric.buildActivity(ActivityAppHelpList.class, new Intent(app, ActivityAppHelpList.class)).setup().get();
        idleFor(Duration.ofSeconds(1));
        settle();
        String text = visibleText(activity);
        assertTrue(text.contains(app.getString(R.string.app_help)));
        for (String title : new String[]{"کتابخانه", "جستجوی کتاب", "کتابخانه من", "خواندن کتاب"})
            assertTrue(text.contains(title + " | "));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());

        // A tap goes to BaseActivity.checkPageHelp, whose body is empty in the given code.
        list.getChildAt(0).performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.back_btn).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
