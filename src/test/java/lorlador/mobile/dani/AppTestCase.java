package lorlador.mobile.dani;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lorlador.mobile.dani.IAB.utils.IabHelper;
import lorlador.mobile.dani.IAB.utils.Purchase;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.controllers.ChatController;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.controllers.ReadPagesStackController;
import lorlador.mobile.dani.controllers.ReadPagesTimeStackController;
import lorlador.mobile.dani.helper.LoginHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.erunapi.utility.Utils;
import lorlador.server.DaniServer;

/**
 * Base of the app's tests: the replacement server runs, the permissions the splash asks for are
 * granted as a user would grant them, the phone is silent (no click sounds), the given
 * controllers' singletons start afresh with each test's new application, the database is set up
 * as the splash sets it up at start, and a crash that the app's crash handler catches ends at its
 * process kill instead of the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.ShadowEndingProcess.class)
public abstract class AppTestCase {

    /** The process as the crash handler ends it (before its System.exit), the test's JVM going on. */
    @Implements(Process.class)
    public static class ShadowEndingProcess extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            ShadowProcess.killProcess(pid);
            throw new IllegalStateException("the process ended");
        }
    }

    private static int userCount;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        // each sandbox (a test that names other shadows has its own) has its own server
        DaniServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        for (Class<?> c : new Class<?>[]{ChatController.class, NotificationController.class, OfflineBookController.class,
                ReadPagesStackController.class, ReadPagesTimeStackController.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
        AppController.initialDataBase(app, "123");
    }

    /** The next test's application installs its own crash handler (install keeps one already there). */
    @After
    public void removeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Runs the main looper (and its clock) until the condition holds; server replies come from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper's clock run on, e.g. past a screen's delay. */
    protected static void idleFor(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the latest toast, plain or built from the app's toast layout. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null)
            return null;
        if (toast.getView() == null)
            return ShadowToast.getTextOfLatestToast();
        return visibleText(toast.getView());
    }

    /** The visible text of a view tree, each text followed by " | ". */
    protected static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        appendText(view, text);
        return text.toString();
    }

    private static void appendText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                appendText(((ViewGroup) view).getChildAt(i), text);
    }

    protected static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** A mobile number no earlier test has used. */
    protected static String newMobile() {
        return String.format("0912%03d%04d", (int) (ProcessHandle.current().pid() % 1000), ++userCount);
    }

    /** One of the app's own calls to the server. */
    protected interface Call {
        void send(ServiceHelper.IReceiverResult receiver) throws Exception;
    }

    /** The reply of one of the app's own calls to the server, or an empty object for an error. */
    protected static JSONObject reply(Call call) throws Exception {
        JSONObject[] reply = new JSONObject[1];
        call.send(new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject result) {
                reply[0] = result;
            }

            @Override
            public void onError(JSONObject result, String message) {
                reply[0] = new JSONObject();
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** A purchase paid in the store through the app's billing helper; the test names PaidBilling. */
    protected static Purchase paidInStore(Activity activity, String sku, String payload) {
        IabHelper billing = new IabHelper(activity, "");
        billing.startSetup(result -> {
        });
        Purchase[] bought = new Purchase[1];
        billing.launchPurchaseFlow(activity, sku, 1, (result, purchase) -> bought[0] = purchase, payload);
        waitFor(() -> bought[0] != null);
        return bought[0];
    }

    /**
     * Signs a new parent up through the app's own calls (SMS code, verification, OAuth2 register)
     * and signs in through LoginHelper, as the sign-up and sign-in screens do.
     */
    protected static void signUpAndSignIn(Activity activity, String mobile, String password) throws Exception {
        reply(r -> ServiceHelper.getInstance(activity).getRegisterCode(mobile, r));
        reply(r -> ServiceHelper.getInstance(activity).verifyRegisterCode(DaniServer.lastSmsCode(mobile), r));
        JSONObject user = new JSONObject().put("user_id", "").put("first_name", "سارا").put("last_name", "احمدی")
                .put("nick_name", mobile).put("username", mobile).put("mobile", mobile)
                .put("password", Utils.toMD5(password)).put("pattern", "").put("register_code", "")
                .put("parent_id", 0).put("relation", "").put("client_id", "client_id").put("gender", 2);
        reply(r -> AccountGeneral.sServerAuthenticate.userRegister(activity, user, r));
        boolean[] done = new boolean[1];
        LoginHelper.getInstance(activity).login(mobile, password, new LoginHelper.IReceiverLoginResult() {
            @Override
            public void isLoginSuccessful(boolean isLoginSuccessful) {
                done[0] = true;
            }

            @Override
            public void onErrorMessage(String message) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        settle();
    }

    /** Lets calls still in flight (e.g. the family fetched after sign-in) come back. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
