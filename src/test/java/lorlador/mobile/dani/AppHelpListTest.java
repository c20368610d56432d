package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lorlador.mobile.dani.base.FragmentHelpPage;

import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;

/** The help list, started by its own intent (nothing in the app starts it). */
public class AppHelpListTest extends AppTestCase {

    @Test
    public void helpListShowsTheHelpTheSplashStored() {
        // The splash stores assets/help.json as pref app_help; here the first entry's picture differs.
        new MySharedPreferences(app).saveToPreferences("app_help",
                Tools.loadStringFromAsset(app, "help.json").replaceFirst("logo_transparent", "library_help"));
        ActivityAppHelpList activity = Robolectric.buildActivity(ActivityAppHelpList.class, new Intent(app, ActivityAppHelpList.class)).setup().get();
        idleFor(Duration.ofSeconds(1));
        settle();
        String text = visibleText(activity);
        assertTrue(text.contains(app.getString(R.string.app_help)));
        for (String title : new String[]{"کتابخانه", "جستجوی کتاب", "کتابخانه من", "خواندن کتاب"})
            assertTrue(text.contains(title + " | "));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());

        // A tap shows that entry's help pages (the reading help has two) over the screen.
        list.getChildAt(3).performClick();
        settle();
        ViewPager pages = activity.findViewById(R.id.viewpager);
        assertTrue(pages.isShown() && activity.findViewById(R.id.viewpager_indicator).isShown());
        assertEquals(2, pages.getAdapter().getCount());
        activity.findViewById(R.id.hide_help).performClick();
        assertFalse(pages.isShown() || activity.findViewById(R.id.hide_help).isShown());

        // The next entry shows its own page, not the one shown first before.
        list.getChildAt(0).performClick();
        settle();
        List<String> shown = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (page instanceof FragmentHelpPage && page.isVisible())
                shown.add(page.getArguments().getString("image_url"));
        assertEquals(List.of("android.resource://lorlador.mobile.dani/drawable/library_help"), shown);
        activity.findViewById(R.id.hide_help).performClick();
        activity.findViewById(R.id.back_btn).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
