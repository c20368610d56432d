/*
 * Static helpers shared across the app's screens: styled toasts, Persian and Gregorian date
 * conversion, a shared full-screen loading dialog and a progress dialog, a press-twice-to-exit
 * flow with a rating prompt, file, asset, zip and hash utilities, themed button and container
 * drawables, and subscription-expiry handling. Most state is static and shared: the loading
 * dialog, the progress dialog, the exit flag, the last exit toast, and a countdown that sets how
 * long a hide waits. A hide should follow its matching show, because the hide methods act on
 * whatever dialog the shared fields hold at that moment.
 */
package lorlador.mobile.dani.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.wang.avi.AVLoadingIndicatorView;

import lorlador.mobile.dani.ActivityIntro;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.entities.Notification;
import lorlador.mobile.dani.entities.SubscriptionInfo;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.FabricAnswerHelper;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.services.AlarmReceiver;
import lorlador.mobile.dani.utils.persiandatepicker.PersianDatePicker;
import lorlador.mobile.dani.utils.persiandatepicker.util.PersianCalendar;
import lorlador.mobile.erunapi.Config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
    /**
     * The single progress dialog shared by showLoadingDialog and the hide methods; each show
     * replaces it and each hide clears it to null.
     */
    private static ProgressDialog pDialog;
    /**
     * Runs the loading countdown and the delayed finish after the rating dialog.
     */
    private static Handler handler = new Handler();
    /**
     * Set by the first back press in exitApp and cleared 2000 ms later; a second press while it is
     * true goes on to exit.
     */
    public static boolean exitCalled = false;
    /**
     * Countdown task; each run subtracts 100 from delay and reposts itself until delay reaches
     * zero.
     */
    private static Runnable runnable;
    /**
     * Milliseconds the hide methods still wait before dismissing, counted down from 1500 in steps
     * of 100 after each show.
     */
    private static int delay;
    /**
     * Toast from the first back press, kept so the second press can cancel it before finishing.
     */
    private static Toast toast;
    /**
     * The current loading dialog, or null when none is showing; shared by showLoading and both
     * hideLoading methods.
     */
    public static Dialog dialog;

    public static Toast makeToast(Activity activity, String message, int duration, int intToastType) {
        // Maps the integer toast type to EnumToastType before delegating.
        return makeToast(activity, message, duration, EnumToastType.byValue(intToastType));
    }

    public static Toast makeToast(Activity activity, String message, EnumToastType toastType) {
        return makeToast(activity, message, Toast.LENGTH_SHORT, toastType);
    }

    /**
     * Inflates the toast layout and colours its text by type: gray for normal, the error colour
     * for errors, green for success. Any exception is printed and null is returned, so callers
     * must allow a null toast.
     */
    public static Toast makeToast(Activity activity, String message, int duration, EnumToastType toastType) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
            TextView text = view.findViewById(R.id.text);
            text.setText(message);
            switch (toastType) {
                case TOAST_TYPE_NORMAL:
                    text.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                    break;
                case TOAST_TYPE_ERROR:
                    text.setTextColor(activity.getResources().getColor(R.color.error_color));
                    break;
                case TOAST_TYPE_SUCCESS:
                    text.setTextColor(activity.getResources().getColor(R.color.green));
                    break;
            }
            // Built with the application context, so the toast does not hold a reference to the
            // activity.
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
            return toast;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getPersianDate(long timStamp) {
        final Date date = new Date(timStamp);
        ShamsiCalendar ic = new ShamsiCalendar();
        // SolarCalendar is an inner class, so it needs a ShamsiCalendar instance to be created.
        ShamsiCalendar.SolarCalendar sc = ic.new SolarCalendar(date);
        // Joins year, month and day with slashes; the string overload below uses dashes.
        return sc.year + "/" + sc.month + "/" + sc.date;
    }

    public static String getPersianDate(String date) {
        // Picks the parse pattern from the separator, so both "2020-08-10" and "2020/08/10" are
        // accepted. The English locale keeps the digits ASCII whatever the device locale is.
        final String PATTERN = date.contains("-") ? "yyyy-MM-dd" : "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN, new Locale("en"));

        try {
            final Date dtDate = sdf.parse(date);
            ShamsiCalendar ic = new ShamsiCalendar();
            ShamsiCalendar.SolarCalendar sc = ic.new SolarCalendar(dtDate);
            return sc.year + "-" + sc.month + "-" + sc.date;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Null is returned for any unparsable input.
            return null;
        }
    }

    /**
     * convert Persian date to gregorian date
     *
     * @param persianDate : date for convert
     * @return : convertCalendar gregorian date
     */
    public static String getGregorianDate(String persianDate) {
        try {
            // Splits on "-" if present, otherwise on "/". For example, "1399-05-20" gives 1399, 5
            // and 20; fewer than three parts or a non-number lands in the catch and returns null.
            String[] persianDateSplited = persianDate.split(persianDate.contains("-") ? "-" : "/");
            CalendarTool cal = new CalendarTool();
            cal.setIranianDate(Integer.parseInt(persianDateSplited[0]), Integer.parseInt(persianDateSplited[1]), Integer.parseInt(persianDateSplited[2]));
            return cal.getGregorianDate();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Can be called from any thread. With an Activity behind the context, creation is posted to
     * its UI thread; otherwise the dialog is built on the calling thread.
     */
    public static void showLoading(final Context mContext) {
        final Activity activity = scanForActivity(mContext);

        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createLoading(activity);
                }
            });
        else
            createLoading(mContext);
    }

    private static void createLoading(Context mContext) {
        // A dialog already showing is reused, so repeated calls do not stack dialogs or restart
        // the countdown.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window is made fullscreen and transparent, so the layout covers the whole screen
            // behind the spinner.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_loading);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            AVLoadingIndicatorView preLoader = dialog.findViewById(R.id.preLoader);
            preLoader.show();
            // Restarting at 1500 makes each hide wait for whatever is left of 1.5 s since the
            // show. For example, a hide 400 ms later waits about 1100 ms, and a hide after 1.5 s
            // waits 0 ms.
            delay = 1500;
            runnable = () -> {
                delay -= 100;
                if (delay > 0)
                    handler.postDelayed(runnable, 100);
            };

            handler.postDelayed(runnable, 100);
        }
    }

    public static void hideLoading() {
        if (dialog != null) {
            // The dismissal is posted on the dialog's root view after the remaining delay. The
            // inner null check covers another hide having already cleared the dialog during the
            // wait.
            dialog.findViewById(R.id.root).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        AVLoadingIndicatorView preLoader = dialog.findViewById(R.id.preLoader);
                        preLoader.hide();
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }, delay);
        }
    }

    /**
     * Posts a plain Handler delay on the activity's UI thread; unlike the no-argument version, it
     * dismisses without hiding the spinner first. With no activity found, it falls back to
     * hideLoading().
     */
    public static void hideLoading(final Context mContext) {
        Activity activity = scanForActivity(mContext);

        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    }, delay);
                }
            });
        else
            hideLoading();
    }

    /**
     * Replaces any previous progress dialog reference. Global.appFont must name a font file in
     * assets, and the message view is looked up after show(), once the dialog's layout exists.
     */
    public static void showLoadingDialog(Context context, String msg) {
        pDialog = new ProgressDialog(context);
        pDialog.setMessage(msg);
        pDialog.setInverseBackgroundForced(false);
        pDialog.show();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), Global.appFont);
        TextView message = (TextView) pDialog.findViewById(android.R.id.message);
        message.setTypeface(typeface);
        message.setTextColor(context.getResources().getColor(R.color.gray_dark));
    }

    /**
     * The context must be an Activity, because it is cast to reach runOnUiThread.
     */
    public static void hideLoadingDialog(Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pDialog != null) {
                    pDialog.dismiss();
                    pDialog = null;
                }
            }
        });
    }

    /**
     * Converts dp to px for the specified {@link Resources}
     *
     * @param r  Resources object that contains information about the current screen density
     * @param dp Density independent pixel value to be converted to screen pixels
     * @return returns <code>dp</code> converted to screen pixels
     */
    public static float dp2px(Resources r, float dp) {
        // Adding 0.5 makes a later int cast round instead of truncate. For example, 10 dp at
        // density 2.0 gives 20.5, which casts to 20.
        return dp * r.getDisplayMetrics().density + 0.5f;
    }

    /**
     * Converts sp to px for the specified {@link Resources}
     *
     * @param r  Resources object that contains information about the current screen density
     * @param sp Scale independent pixel value to be converted to screen pixels
     * @return returns <code>sp</code> converted to screen pixels
     */
    public static float sp2px(Resources r, float sp) {
        return sp * r.getDisplayMetrics().scaledDensity;
    }

    public static String limitString(String s, int length) {
        // A truncated result is exactly length characters, including the three dots. For example,
        // ("abcdefghij", 8) gives "abcde...".
        String temp = s.length() > length ? s.substring(0, length - 3) + "..." : s;
        return temp;
    }

    public static String getDate(long milliSeconds) {
        // Formatted as day-month-year in the device's default time zone.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null and anything the platform email pattern rejects give false.
        return !(target == null || !Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public static boolean isValidPhone(String phone) {
        // Matches "09" followed by exactly nine digits, such as "09123456789"; null input gives
        // false through IsMatch.
        return Tools.IsMatch(phone, "^(?i)(09\\d{9})$");
    }

    /**
     * Back has to be pressed twice within 2000 ms to exit. The first press only shows a hint toast
     * and arms exitCalled.
     */
    public static void exitApp(Activity mActivity) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(mActivity);
        int requestCommentCounter = mySharedPreferences.getFromIntegerPreferences("request_comment_counter");
        String requestComment = mySharedPreferences.getFromPreferences("request_comment");

        if (exitCalled) {
            // A counter of 0 prompts for a rating unless the user chose never. The rating dialog
            // then finishes the activity itself.
            if (requestCommentCounter == 0 && !requestComment.equals("never"))
                showDialogRating(mActivity, true);
            else {
                // Each exit advances the counter and wraps at 3 to 0: after "later" sets it to 1,
                // exits go 1→2, 2→3, 3→0, and the fourth exit shows the prompt again.
                mySharedPreferences.saveToPreferences("request_comment_counter", requestCommentCounter == 3 ? 0 : ++requestCommentCounter);

                if (toast != null)
                    toast.cancel();

                (new MySharedPreferences(mActivity)).saveToPreferences("status", "off");
                mActivity.finish();
            }
        } else {
            toast = Tools.makeToast(mActivity, mActivity.getString(R.string.alert_exit), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_NORMAL.getValue());
            exitCalled = true;
            // Disarms the double press after two seconds, so the next press shows the hint again.
            new Handler().postDelayed(() -> exitCalled = false, 2000);
        }
    }

    /**
     * @param mActivity       : current activity
     * @param finishActivity : if called of exit operation
     */
    public static void showDialogRating(Activity mActivity, boolean finishActivity) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(mActivity);
        final Dialog dialogRating = new Dialog(mActivity);
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRating.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRating.setContentView(R.layout.dialog_request_comment);
        dialogRating.setCanceledOnTouchOutside(true);
        dialogRating.setCancelable(true);
        // Both the outer container and the card are tinted with the theme's primary colour.
        setContainerBackground(mActivity, dialogRating.findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        setContainerBackground(mActivity, dialogRating.findViewById(R.id.cv), Global.getAppTheme().colorPrimary);
        ((TextView) dialogRating.findViewById(R.id.dialog__txt_message)).setTextColor(Global.getAppTheme().colorTextPrimary);

        // Opens the app's store details page through the package set on the intent, then records
        // never so the prompt is not shown again. This button does not finish the activity.
        dialogRating.findViewById(R.id.dialog_btn_ok).setOnClickListener(v -> {
            final Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("bazaar://details?id=" + mActivity.getApplicationContext().getPackageName()));
            intent.setPackage("com.farsitel.bazaar");
            mActivity.startActivity(intent);
            dialogRating.dismiss();
            mySharedPreferences.saveToPreferences("request_comment", "never");
        });

        dialogRating.findViewById(R.id.dialog_btn_never).setOnClickListener(v -> {
            mySharedPreferences.saveToPreferences("request_comment", "never");
            dialogRating.dismiss();
            // When the dialog came from exitApp, the activity finishes 500 ms after the dismissal.
            if (finishActivity)
                handler.postDelayed(mActivity::finish, 500);
        });

        dialogRating.findViewById(R.id.dialog_btn_later).setOnClickListener(v -> {
            // Setting the counter to 1 makes exitApp skip the prompt for the next three exits.
            mySharedPreferences.saveToPreferences("request_comment_counter", 1);
            dialogRating.dismiss();
            if (finishActivity)
                handler.postDelayed(mActivity::finish, 500);
        });

        dialogRating.show();
    }

    public static boolean deleteDir(String path) {
        return deleteDir(new File(path));
    }

    /**
     * Depth-first: children are removed before their directory. The first child that fails stops
     * the walk and returns false, leaving the rest in place. A plain file is deleted directly, and
     * null gives false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success)
                    return false;
            }
        }
        // The directory is now empty so delete it
        return dir != null && dir.delete();
    }

    /**
     * Checks if str matches the regex s
     *
     * @param str the string to checkMatch against the regex
     * @param s   regex expression
     * @return boolean containing true if <code>str</code> matches <code>s</code>, false otherwise
     */
    public static boolean IsMatch(final String str, String s) {
        // The whole string must match. An invalid pattern or a null input throws a
        // RuntimeException, which is turned into false.
        try {
            final Pattern pattern = Pattern.compile(s);
            final Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void alert(Context context, int soundResource) {
        // Vibrates for 500 ms while the sound plays; the player releases itself when playback
        // completes.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        MediaPlayer player = MediaPlayer.create(context, soundResource); // Context, Audio
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Unwraps nested ContextWrappers until an Activity is found. It returns null for null or for a
     * chain with no Activity, such as the application context.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

    public static String loadStringFromAsset(Context context, String path) {
        String json;
        try {
            InputStream is = context.getAssets().open(path);

            // Sizes the buffer from available() and fills it with one read, decoding the bytes as
            // UTF-8. Null is returned on IOException.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static String loadStringFromPath(String path) {
        String json;
        try {
            InputStream is = new FileInputStream(path);

            // Works like loadStringFromAsset but reads a filesystem path.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Converts <code>s</code> to MD5 hash (32 length string)
     *
     * @param s string to be converted to its md5 hash
     * @return md5 hash of <code>s</code>
     */
    public static String toMD5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Each of the 16 digest bytes becomes two hex digits, lowercased, so the result is 32
            // characters. An empty string is returned if MD5 is unavailable.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder buffer = new StringBuilder();
            for (byte b : messageDigest)
                buffer.append(String.format("%02X", b).toLowerCase());

            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * gets IMEI/Device id
     *
     * @param context
     * @return IMEI
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressWarnings("deprecation") String IMEI = telephonyManager.getDeviceId();
        // Null or empty IDs become "unknown", so callers always get a non-empty string.
        if (IMEI == null || IMEI.equals(""))
            IMEI = "unknown";
        return IMEI;
    }

    public static String toEnglishDigit(Object persianString) {
        // String.valueOf turns null into "null". Each Persian digit is replaced by its ASCII
        // digit, and all other characters are kept.
        return String.valueOf (persianString)
                .replace("۰", "0")
                .replace("۱", "1")
                .replace("۲", "2")
                .replace("۳", "3")
                .replace("۴", "4")
                .replace("۵", "5")
                .replace("۶", "6")
                .replace("۷", "7")
                .replace("۸", "8")
                .replace("۹", "9");
    }

    public static String getResizedImageUrl(String imagePatch, int width, int height) {
        // Builds a resize request on the configured domain that carries the image path as a query
        // parameter.
        return Config.DomainUrl + "android/Image/resize?width=" + width + "&height=" + height + "&image=" + imagePatch;
    }

    public static String getResizedImageUrlWithDomain(String imagePatch, int width, int height) {
        // A height of 0 leaves the height parameter out. The domain in the image URL is then
        // replaced by this endpoint, so the rest of the original URL becomes the image parameter.
        String url = (height == 0) ? Config.DomainUrl + "android/Image/resize?width=" + width + "&image=" : Config.DomainUrl + "android/Image/resize?width=" + width + "&height=" + height + "&image=";
        return imagePatch.replaceAll(Config.DomainUrl, url);
    }

    /**
     * The built-in avatar of a user without a picture: dad or mom for a parent (parent id 0), boy
     * or girl for a child.
     */
    public static int getDefaultAvatar(UserInfo user) {
        // Gender is compared with the integer value of EnumGender.boy; any other value picks the
        // mom or girl avatar.
        boolean boy = user.getGender() == EnumGender.boy.getValue();
        if (user.getParentId() == 0)
            return boy ? R.drawable.default_avatar_dad : R.drawable.default_avatar_mom;
        return boy ? R.drawable.default_avatar_boy : R.drawable.default_avatar_girl;
    }

    /**
     * Same as hideLoadingDialog; the context must also be an Activity here.
     */
    public static void hideLoadingDialogForce(final Context mContext) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pDialog != null) {
                    pDialog.dismiss();
                    pDialog = null;
                }
            }
        });
    }

    public static void showToast(Activity mActivity, final String message, final EnumToastType toastType) {
        showToast(mActivity, message, Toast.LENGTH_SHORT, toastType);
    }

    /**
     * Null activities are ignored. The toast is built on the UI thread, so callers may be on any
     * thread; unlike makeToast, it returns nothing and catches nothing.
     */
    public static void showToast(Activity mActivity, final String message, final int duration, final EnumToastType toastType) {
        if (mActivity == null)
            return;

        mActivity.runOnUiThread(() -> {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View view = inflater.inflate(R.layout.toast_layout, (ViewGroup) mActivity.findViewById(R.id.toast_layout_root));

            TextView text = view.findViewById(R.id.text);
            text.setText(message);

            switch (toastType) {
                case TOAST_TYPE_NORMAL:
                    text.setTextColor(mActivity.getResources().getColor(R.color.gray_dark));
                    break;
                case TOAST_TYPE_ERROR:
                    text.setTextColor(mActivity.getResources().getColor(R.color.error_color));
                    break;
                case TOAST_TYPE_SUCCESS:
                    text.setTextColor(mActivity.getResources().getColor(R.color.green));
                    break;
            }

            Toast toast = new Toast(mActivity.getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        });
    }

    public static byte[] fileToBytes(File file) {
        // The buffer is sized from the file length cast to int and filled with one read. Null is
        // returned on IOException, and the stream is closed by try-with-resources.
        byte[] b = new byte[(int) file.length()];
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            bis.read(b, 0, b.length);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return b;
    }

    public static boolean isEmpty(String s) {
        // The literal text "null" also counts as empty, so a stringified null is treated like a
        // missing value.
        return s== null || s.equals("null") || s.length() == 0;
    }

    public static String strip(String toStrip) {
        // Returns "" for null, "null" or empty input, and the input itself otherwise.
        return isEmpty(toStrip) ? "" : toStrip;
    }

    public static StateListDrawable getBtnSelector(Context context) {
        return getBtnSelector(Global.getAppTheme().colorPrimary, Global.getAppTheme().colorPrimaryDark, context.getResources().getDimensionPixelSize(R.dimen.radius_normal));
    }

    public static StateListDrawable getBtnSelector(int colorNormal, int colorPressed, int radiusLeftRight) {
        GradientDrawable normal = new GradientDrawable();
        // Eight values give an x and y radius for each of the four corners, so every corner is
        // rounded equally.
        normal.setCornerRadii(new float[]{radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight});
        normal.setColor(colorNormal);

        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadii(new float[]{radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight, radiusLeftRight});
        pressed.setColor(colorPressed);

        StateListDrawable returnState = new StateListDrawable();

        // The pressed state is added first because StateListDrawable uses the first matching
        // entry. The empty state set is the fallback.
        returnState.addState(new int[]{android.R.attr.state_pressed}, pressed);
        returnState.addState(new int[]{}, normal);

        return returnState;
    }

    public static StateListDrawable getSimpleWhiteBtnSelector(Context context) {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);

        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(Global.getAppTheme().colorPrimary);

        StateListDrawable returnState = new StateListDrawable();

        returnState.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // A negated attribute matches when the state is absent, so disabled buttons also show the
        // primary colour. White is left for enabled, unpressed buttons.
        returnState.addState(new int[]{-android.R.attr.state_enabled}, pressed);
        returnState.addState(new int[]{}, normal);

        return returnState;
    }

    public static void setContainerBackground(Context context, View view, int containerColor) {
        LayerDrawable container = (LayerDrawable) context.getResources().getDrawable(R.drawable.bg_container);
        // Only the "below" layer is tinted; SRC_ATOP keeps that layer's shape and replaces its
        // colour.
        container.findDrawableByLayerId(R.id.below).setColorFilter(containerColor, PorterDuff.Mode.SRC_ATOP);

        // The padding is saved and restored around the background change, because setting a
        // background drawable can replace the view's padding with the drawable's own.
        int scaledPaddingLeft = view.getPaddingLeft();
        int scaledPaddingTop = view.getPaddingTop();
        int scaledPaddingRight = view.getPaddingRight();
        int scaledPaddingBottom = view.getPaddingBottom();
        view.setBackgroundDrawable(container);
        view.setPadding(scaledPaddingLeft, scaledPaddingTop, scaledPaddingRight, scaledPaddingBottom);
    }

    public static void setContainerBackgroundWhite(Context context, View view, int containerColor) {
        LayerDrawable container = (LayerDrawable) context.getResources().getDrawable(R.drawable.bg_container_);
        // Uses the other container drawable and tints its "above" layer instead.
        container.findDrawableByLayerId(R.id.above).setColorFilter(containerColor, PorterDuff.Mode.SRC_ATOP);

        int scaledPaddingLeft = view.getPaddingLeft();
        int scaledPaddingTop = view.getPaddingTop();
        int scaledPaddingRight = view.getPaddingRight();
        int scaledPaddingBottom = view.getPaddingBottom();
        view.setBackgroundDrawable(container);
        view.setPadding(scaledPaddingLeft, scaledPaddingTop, scaledPaddingRight, scaledPaddingBottom);
    }

    public static void updateSubscriptionInfo(Context context) {
        ServiceHelper.getInstance(context).getSubscriptionInfo(new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject response) {
                try {
                    // Fetch previous subscriptionInfo if exist
                    String previousSubInfo = Authentication.getInstance(context).getSubscriptionInfo();
                    String subInfo = response.optString("Result");
                    SubscriptionInfo current = null;
                    if (!TextUtils.isEmpty(previousSubInfo))
                        current = new SubscriptionInfo(new JSONObject(previousSubInfo));

                    // Create SubscriptionInfo from JSON response
                    SubscriptionInfo _new = new SubscriptionInfo(new JSONObject(subInfo));

                    // Cancel alarm and re-set if the expireDate is changed
                    if (current == null || !current.expireDate.equals(_new.expireDate)) {
                        if (_new.isExpired) {
                            MySharedPreferences preferences = new MySharedPreferences(context);
                            Calendar cal = Calendar.getInstance();
                            String createTimeStr = preferences.getFromPreferences("expire_notification_create_date");
                            // An empty stored timestamp counts as 0, so the first expired notice
                            // always passes the one-day gate. After that, a notice is created at
                            // most once per 24 hours.
                            cal.setTimeInMillis(createTimeStr.equals("") ? 0 : Long.valueOf(createTimeStr));
                            cal.add(Calendar.DAY_OF_YEAR, 1);
                            if (System.currentTimeMillis() > cal.getTimeInMillis()) {
                                // The id is the current millisecond time modulo 100000, which
                                // keeps it in the range 0 to 99999.
                                int id = (int) (System.currentTimeMillis() % 100000);
                                Notification notification = new Notification();
                                notification.id = id;
                                notification.type = 0;
                                notification.archived = false;
                                notification.title = context.getString(R.string.subscription_expire_alert);
                                notification.createDate = System.currentTimeMillis();
                                notification.text = context.getString(R.string.subscription_expired_message);
                                notification.htmlText = context.getString(R.string.subscription_expired_message);
                                NotificationController.getInstance(context).addOrUpdate(notification);
                                InboxUtils.createNotification(context, notification);
                                InboxUtils.sendNotificationBroadcast(context, notification);
                                // The notice time is recorded so the one-day gate above uses it
                                // next time.
                                preferences.saveToPreferences("expire_notification_create_date", String.valueOf(System.currentTimeMillis()));
                            }
                        } else {
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            // Request code 100 with the same receiver intent matches the earlier
                            // PendingIntent, so cancel removes the previous alarm before a new one
                            // is set.
                            PendingIntent contentIntent = PendingIntent.getBroadcast(context, 100, new Intent(context, AlarmReceiver.class), 0);
                            alarmManager.cancel(contentIntent);
                            // The Persian expiry date is converted to Gregorian and parsed as
                            // year/month/day, so the alarm fires at local midnight of that day.
                            long expire = new SimpleDateFormat("yyyy/MM/dd").parse(getGregorianDate(_new.expireDate)).getTime();
                            // expire is a wall-clock time, so an RTC alarm type is needed
                            alarmManager.set(AlarmManager.RTC_WAKEUP, expire, contentIntent);
                        }
                    }
                    // The new info is stored only after the checks above succeed. A JSON or parse
                    // failure skips it, so the old baseline is compared again next time.
                    Authentication.getInstance(context).updateSubscriptionInfo(subInfo);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the image at <code>url</code> into the cache under a timestamped file name
     *
     * @param context
     * @param url
     * @return result of the copy, or null if <code>url</code> is empty
     */
    public static String getPhoto_B64(Context context, String url) {
        // The cache file name is the current time in milliseconds plus ".png".
        final long timeStamp = Calendar.getInstance().getTime().getTime();
        final String filename = timeStamp + ".png";

        String Photo_B64 = null;
        CopyFileToCache copyFileToCache = new CopyFileToCache(context);

        if (!lorlador.mobile.eaf.utility.Utils.IsNullOrEmpty(url)) {
            Photo_B64 = copyFileToCache.Copy(url, filename);
        }
        return Photo_B64;
    }

    public static void showDatePickerDialog(Activity mActivity, TextView textView) {
        // A one-element array, so the listeners below can replace the chosen date.
        final String[] pickedDate = {""};
        final Dialog dialogDatePicker = new Dialog(mActivity);
        dialogDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDatePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDatePicker.setContentView(R.layout.dialog_date_picker);
        dialogDatePicker.setCanceledOnTouchOutside(true);
        setContainerBackground(mActivity, dialogDatePicker.findViewById(R.id.container), Global.getAppTheme().colorPrimary);

        ((ImageView) dialogDatePicker.findViewById(R.id.close_btn)).setColorFilter(Global.getAppTheme().colorPrimaryDark);

        dialogDatePicker.findViewById(R.id.close_btn)
                .setOnClickListener(new MyOnClickListener(mActivity, R.raw.click_1, v -> dialogDatePicker.dismiss()));

        dialogDatePicker.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            if (pickedDate[0].equals("")) {
                // Shows a hint instead of writing text when no date was captured; the dialog is
                // dismissed in both cases.
                Tools.makeToast(mActivity, mActivity.getString(R.string.choose_birth_date), Toast.LENGTH_SHORT, -1);
            } else {
                textView.setText(pickedDate[0]);
            }
            dialogDatePicker.dismiss();
        });

        PersianDatePicker datePicker = dialogDatePicker.findViewById(R.id.date_picker);
        PersianCalendar persianCalendar = datePicker.getDisplayPersianDate();
        // Seeded with the date the picker first shows, so confirming without touching the wheels
        // writes that date. The format is not zero-padded, such as "1399-5-20", which
        // getGregorianDate accepts because it splits on "-".
        pickedDate[0] = String.format(Locale.US, "%d-%d-%d", persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

        datePicker.setOnDateChangedListener((year, month, day) -> pickedDate[0] = String.format(Locale.US, "%d-%d-%d", year, month, day));

        dialogDatePicker.show();
    }

    /**
     * @param color   : color to be changed
     * @param opacity : new opacity in the range of 0 to 100
     * @return color with new opacity
     */
    public static int changeColorOpacity(@ColorInt int color, int opacity) {
        // The percentage is scaled to 0–255 with integer division. For example, 80 becomes 204, or
        // hex "cc", and "cc000000" OR the colour's RGB gives alpha 0xCC; 0 gives a fully
        // transparent alpha.
        opacity = opacity * 255 / 100; //to covert percentage(example 80 % opacity) to this scale(0-255)
        return (int) (Long.parseLong(Integer.toHexString(opacity) + "000000", 16) | (color & 0x00ffffff));
    }

    public static boolean unpackZip(String zipFilePath, String destinationPath) {
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            String filename;
            is = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            // Each entry path is appended directly to destinationPath, so the destination normally
            // ends with a separator. An entry that resolves outside the destination aborts the
            // unpack with false, and files already written stay.
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                File target = new File(destinationPath + filename);
                if (!isWithinDestination(destinationPath, target))
                    throw new IOException("Zip entry outside destination: " + filename);

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    // Directory entries only create folders and have no data to copy.
                    target.mkdirs();
                    continue;
                }

                try (FileOutputStream fout = new FileOutputStream(target)) {
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                }
                // Closes the current entry so getNextEntry moves to the next one.
                zis.closeEntry();
            }

            zis.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing the zip stream also closes the file stream it wraps, so the raw stream
                // is closed only when the wrapper was never created.
                if (zis != null)
                    zis.close();
                else if (is != null)
                    is.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static boolean isWithinDestination(String destinationPath, File target) throws IOException {
        // An empty destination resolves against the working directory.
        File base = new File(destinationPath.isEmpty() ? "." : destinationPath);
        // Without a trailing separator, plain concatenation puts entries beside the named path, so
        // the allowed base becomes its parent. For example, "/data/out" with "a.txt" writes
        // "/data/outa.txt" under "/data".
        if (!destinationPath.isEmpty() && !destinationPath.endsWith("/") && !destinationPath.endsWith(File.separator)) {
            File parent = base.getAbsoluteFile().getParentFile();
            if (parent != null)
                base = parent;
        }
        // Canonical paths resolve ".." and links before comparing. For example, "../x" under
        // "/data/out/" becomes "/data/x", which lacks the "/data/out/" prefix and is rejected.
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/outer" from passing as being
        // inside "/data/out".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // Today's date only, as year/month/day in the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(cal.getTime());
    }

    public static String getTimeFromSeconds(int totalSecond) {
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted "01:02:05".
        // Hours are not wrapped at 24.
        int hours = totalSecond / 3600;
        int minutes = (totalSecond % 3600) / 60;
        int seconds = totalSecond % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static void grayScaleImageView(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all colour, leaving luminance only.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);
    }

    public static void exitAccount(Activity context) {
        // Sign-out is logged and the session cleared before the current screen closes and the
        // intro screen is opened.
        FabricAnswerHelper.getInstance().logSignOut();
        Authentication.getInstance(context).logOut();
        context.finish();
        ActivityIntro.navigate(context);
    }

}
