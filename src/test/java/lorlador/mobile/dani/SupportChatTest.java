package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.ChatController;
import lorlador.mobile.dani.entities.ChatMessage;
import lorlador.mobile.dani.fragments.FragmentChat;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.server.DaniServer;

/** The support chat, reached from settings or from the settings tab when support answered. */
public class SupportChatTest extends AppTestCase {

    /** The chat as the settings' support row opens it: ActivityWithFragment with its chat. */
    private ActivityWithFragment openChat(AppCompatActivity host) {
        ActivityWithFragment.navigate(host, ActivityWithFragment.FRAGMENT_CHAT, host.getString(R.string.support));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityWithFragment chat = Robolectric.buildActivity(ActivityWithFragment.class, intent).setup().get();
        settle();
        return chat;
    }

    /** The status dot of a row, the list laid out at once (before the server's reply is handled). */
    private static ImageView statusOfRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status);
    }

    @Test
    public void aMessageShowsPendingThenSentAndIsStored() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        ActivityWithFragment chat = openChat(host);

        ((EditText) chat.findViewById(R.id.input)).setText("کتاب‌ها باز نمی‌شوند");
        chat.findViewById(R.id.send).performClick();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP), statusOfRow(list, 0).getColorFilter());
        assertEquals("", ((EditText) chat.findViewById(R.id.input)).getText().toString());

        ChatController chats = ChatController.getInstance(chat);
        waitFor(() -> !chats.getChatMessagesByGroupId(FragmentChat.groupId).isEmpty());
        assertEquals(new PorterDuffColorFilter(Color.rgb(0x43, 0xA0, 0x47), PorterDuff.Mode.SRC_ATOP), statusOfRow(list, 0).getColorFilter());
        ChatMessage stored = chats.getChatMessagesByGroupId(FragmentChat.groupId).get(0);
        assertEquals("کتاب‌ها باز نمی‌شوند", stored.getMess_body());
        assertTrue(stored.getMessage_id_pk() > 0);
        assertTrue(visibleText(chat).contains("کتاب‌ها باز نمی‌شوند"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        ActivityWithFragment chat = openChat(host);

        chat.findViewById(R.id.send).performClick();
        settle();
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(ChatController.getInstance(chat).getChatMessagesByGroupId(FragmentChat.groupId).isEmpty());
    }

    @Test
    public void anUnreadAnswerRaisesTheBadgeAndTheSettingsTabOpensTheChat() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        signUpAndSignIn(host, newMobile(), "secret12");
        MainActivity.navigate(host, R.id.library);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();
        View settingTab = ((android.view.ViewGroup) main.get().findViewById(R.id.menu_items_container)).getChildAt(5);
        assertEquals(View.GONE, settingTab.findViewById(R.id.count).getVisibility());

        DaniServer.answerSupport(Authentication.getInstance(host).getCurrentUserId(), "کتاب را دوباره باز کنید");
        main.pause().resume();
        waitFor(() -> settingTab.findViewById(R.id.count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) settingTab.findViewById(R.id.count)).getText().toString());

        settingTab.performClick();
        settle();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivityWithFragment.class.getName(), intent.getComponent().getClassName());
        assertEquals(ActivityWithFragment.FRAGMENT_CHAT, intent.getIntExtra(ActivityWithFragment.FRAGMENT_ID, 0));
        ActivityWithFragment chat = Robolectric.buildActivity(ActivityWithFragment.class, intent).setup().get();
        settle();
        assertTrue(visibleText(chat).contains("کتاب را دوباره باز کنید"));
        assertEquals(0, new MySharedPreferences(host).getFromIntegerPreferences("message_count"));
    }
}
