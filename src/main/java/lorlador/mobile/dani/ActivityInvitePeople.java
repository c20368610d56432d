package lorlador.mobile.dani;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.erunapi.Config;

/**
 * Invites friends to the app: shows the invitation with the app's download link and shares it
 * through any app that takes text.
 */
public class ActivityInvitePeople extends BaseActivity {

    public ActivityInvitePeople() {
        super("ActivityInvitePeople");
    }

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, ActivityInvitePeople.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_people);
        // The same download address the update check uses.
        String link = Config.RootUrl + "store/apk/download?pkg=" + getPackageName() + "&store_id=24";
        String text = getString(R.string.invite_text, link);
        ((TextView) findViewById(R.id.invite_text)).setText(text);
        findViewById(R.id.invite_share).setBackgroundColor(Global.getAppTheme().colorPrimary);
        findViewById(R.id.invite_share).setOnClickListener(new MyOnClickListener(this, R.raw.click_2, v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, getString(R.string.invite_share)));
        }));
    }
}
