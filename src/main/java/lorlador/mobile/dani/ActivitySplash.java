/*
 * Runs the launch sequence: a fading logo, a one-time data reset, theme, help and device-info
 * loading, an update check, and then routing to the intro, the account switcher or the main
 * screen. Once PermissionUtils grants the permissions, initialize starts the steps; the theme
 * request's success handler calls checkUpdate, and checkUpdate's callbacks call checkLogin when no
 * new version applies. The countdown lowers delay every 100 ms from 5000, and checkLogin waits
 * only what is left, so the splash lasts about five seconds unless loading takes longer. The
 * pending navigation is kept in the inherited runnable so onBackPressed can cancel it.
 */
package lorlador.mobile.dani;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseActivity;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.helper.UpdateApplication;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.networking.upload.FileUploadCallback;
import lorlador.mobile.dani.networking.upload.FileUploadStreaming;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.PermissionUtils;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.db.setting.SystemSettingController;
import lorlador.mobile.eaf.db.setting.SystemSettingInfo;
import lorlador.mobile.eaf.utility.FileManager;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.erunapi.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends BaseActivity {

    /**
     * Preference store used for the reset flag, the cached theme list, the help text and the
     * preview-mode check.
     */
    MySharedPreferences sp;
    /**
     * Milliseconds of splash time still to show; the countdown lowers it and checkLogin uses what
     * is left as its navigation delay.
     */
    private int delay = 5000;
    /**
     * Whether a user was already logged in at launch; passed to safeCall when the themes are
     * requested.
     */
    private boolean enableOffline;
    private Runnable countdown;

    public ActivitySplash() {
        super("ActivitySplash");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sp = new MySharedPreferences(this);
        enableOffline = Authentication.getInstance(this).isLogin();

        View imgLogo = findViewById(R.id.splash_logo);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        imgLogo.startAnimation(animation);
        // count down the remaining splash time in 100 ms steps
        countdown = () -> {
            // Example: if checkLogin runs 1.8 s after start, 18 ticks have brought delay to 3200
            // and navigation waits 3.2 s more; once it reaches 0 the ticks stop and navigation is
            // posted with no wait.
            delay -= 100;
            if (delay > 0)
                handler.postDelayed(countdown, 100);
        };
        handler.postDelayed(countdown, 100);

        initialize();
    }

    private void initialize() {
        // The setup steps run through PermissionUtils.safeCall with the phone-state and storage
        // permissions; its cancel path closes the splash.
        PermissionUtils.getInstance(this).safeCall(new Command() {
                    @Override
                    public void onExecute() {
                        AppController.initialDataBase(ActivitySplash.this, "123");

                        // Of these steps, only loadAppThemes leads on to checkUpdate and
                        // checkLogin, so the others do not hold back navigation.
                        resetAppData();
                        uploadLogFile();
                        loadAppThemes();
                        loadAppHelp();
                        sendDeviceInfo();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        ActivitySplash.this.finish();
                    }
                },
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void resetAppData() {
        // Runs only while the data_reset preference is the empty string; after the first pass it
        // holds "done", so later launches skip deleting the external app-name directory.
        String key = "data_reset";
        if (sp.getFromPreferences(key).equals("")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.en_app_name);
            if (FileManager.directoryExist(path)) {
                Global.deleteDir(new File(path));
            }
            sp.saveToPreferences(key, "done");
        }
    }

    final void loadAppThemes() {
        // The default theme is applied before the request so the no-network dialog in onError can
        // read Global.getAppTheme().colorPrimary.
        initAppTheme();

        safeCall(new Command() {
            @Override
            public void onExecute() {
                ServiceHelper.getInstance(ActivitySplash.this).getTemplates(new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveJsResult(JSONObject jsonObject) {
                        // The raw template list is cached and checkUpdate is started before
                        // parsing, so navigation continues even when Result is missing and the
                        // JSONException below is caught.
                        sp.saveToPreferences("app_theme_list", jsonObject.toString());
                        checkUpdate();
                        try {
                            JSONArray jsTemplates = jsonObject.getJSONArray("Result");
                            // Only the first template in Result is used; an empty array leaves the
                            // default theme in place.
                            if (jsTemplates.length() > 0) {
                                JSONObject object = jsTemplates.getJSONObject(0);
                                AppTheme template = new AppTheme(object);

                                if (template.exist()) {
                                    initAppTheme();
                                } else
                                    template.downloadTemplate(status -> {
                                        if (status == 1) {
                                            initAppTheme();
                                        }
                                    });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(JSONObject response, String error) {
                        // The dialog cannot be cancelled and its close button is hidden, so the
                        // only way on is try again, which dismisses it and calls loadAppThemes
                        // again from the start.
                        runOnUiThread(() -> {
                            Dialog dialog = new Dialog(ActivitySplash.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_no_network_connection);
                            dialog.setCancelable(false);
                            ((CardView) dialog.findViewById(R.id.cv)).setCardBackgroundColor(Global.getAppTheme().colorPrimary);
                            dialog.findViewById(R.id.try_again).setOnClickListener(new MyOnClickListener(ActivitySplash.this, R.raw.click_1, v -> {
                                dialog.dismiss();
                                loadAppThemes();
                            }));
                            dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
                            dialog.show();
                        });
                    }
                });
            }

            @Override
            public void onCancel() {
                // Declining in safeCall ends the splash without navigating.
                ActivitySplash.this.finish();
            }

        }, true, enableOffline);
    }

    private void loadAppHelp() {
        // Stores the text of the bundled help.json asset under app_help on each launch.
        sp.saveToPreferences("app_help", Tools.loadStringFromAsset(this, "help.json"));
    }

    final void initAppTheme() {
        // Applies the default template and, on API 21 and above, colours the status and navigation
        // bars purple.
        Global.setAppTheme(AppTheme.getDefaultTemplate());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.purple));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.purple));
        }
    }

    final void checkLogin() {
        overridePendingTransition(R.anim.fade_in, R.anim.nude);

        // Preview mode goes to the intro; otherwise a logged-in user goes to the account switcher
        // when SWITCH_USER is "1" or to the main screen's library tab, and a logged-out user goes
        // to the intro.
        if (isPreviewMode()) {
            runOnUiThread(() -> {
                // Navigation is kept in the inherited runnable and posted after the remaining
                // delay, so onBackPressed can remove it before it fires.
                runnable = () -> {
                    ActivityIntro.navigate(this);
                    finish();
                };

                handler.postDelayed(runnable, delay);
            });
        } else if (allowRun()) {
            runOnUiThread(() -> {
                runnable = () -> {
                    // Login is checked again when the runnable fires, not taken from
                    // enableOffline, which was captured at launch.
                    if (Authentication.getInstance(this).isLogin()) {
                        if (showActivitySwitchUser())
                            ActivitySwitchUser.navigate(this);
                        else
                            MainActivity.navigate(this, R.id.library);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.nude);
                    } else {
                        ActivityIntro.navigate(this);
                        finish();
                    }
                };

                handler.postDelayed(runnable, delay);
            });
        } else {
            finish();
        }
    }

    public boolean isPreviewMode() {
        // True only when the preview_mode preference is the empty string and no user is logged in.
        boolean isPreviewMode = sp.getFromPreferences("preview_mode").equals("") && !Authentication.getInstance(this).isLogin();
        return isPreviewMode;
    }

    private boolean allowRun() {
        // Returns true unconditionally, so checkLogin always takes one of its two navigation
        // branches.
        return true;
    }

    private void syncUsersWithNabaat(String response) {
        try {
            // All stored users are deleted before parsing; for example, with three entries where
            // the second is null, optJSONObject gives null, the exception is caught and only the
            // first user remains.
            UserController.getInstance(this).deleteAllUser();

            JSONArray jsResult = new JSONArray(response);
            for (int i = 0; i < jsResult.length(); i++) {
                UserInfo user = new UserInfo(jsResult.optJSONObject(i).toString());
                UserController.getInstance(this).add(user);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void checkUpdate() {
        try {
            // onHasNewVersion(false) and onCancelled(false) both continue to checkLogin; with a
            // new version the flow waits on the download, errors open the retry dialog, and
            // onForceUpdate does nothing here.
            UpdateApplication.getInstance(this, new UpdateApplication.IReceiverResult() {
                @Override
                public void onHasNewVersion(boolean hasNewVersion) {
                    if (!hasNewVersion) {
                        checkLogin();
                    }
                }

                @Override
                public void onError(boolean update, String error) {
                    runOnUiThread(() -> showRetryUpdateDialog(update, error));
                }

                @Override
                public void onCancelled(boolean update) {
                    if (!update) {
                        checkLogin();
                    }
                }

                @Override
                public void onDownloadCompleted(String destinationPath) {

                    try {
                        Tools.makeToast(ActivitySplash.this, getString(R.string.downloadSuccess), EnumToastType.TOAST_TYPE_SUCCESS);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            File file = new File(destinationPath);
                            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationInfo().packageName + ".provider", file);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.setDataAndType(Uri.parse("file://" + destinationPath), "application/vnd.android.package-archive");
                        }
                        startActivityForResult(intent, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onForceUpdate() {

                }
            }).checkUpdate(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The update flag decides the exits: when true the dialog can't be cancelled and Cancel closes
     * the splash, when false it can be cancelled and Cancel goes on to checkLogin; Confirm
     * dismisses and runs checkUpdate again.
     */
    final void showRetryUpdateDialog(boolean update, String error) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogSimpleBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(!update);
        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.error_update);
        ((TextView) dialog.findViewById(R.id.text)).setText(error);
        ((TextView) dialog.findViewById(R.id.confirm)).setText(getString(R.string.try_again));
        dialog.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            checkUpdate();
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (update)
                this.finish();
            else
                checkLogin();
        });

        dialog.findViewById(R.id.title).post(() -> {
            dialog.findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.c_red));
            ((TextView) dialog.findViewById(R.id.confirm)).setTextColor(getResources().getColor(R.color.c_red));
            ((TextView) dialog.findViewById(R.id.cancel)).setTextColor(getResources().getColor(R.color.c_red));
        });

        dialog.show();
    }

    private boolean showActivitySwitchUser() {
        try {
            // Returns true only when the SWITCH_USER setting exists and equals "1"; a missing
            // setting or any exception gives false. ActivitySwitchUser writes "1" when it opens
            // and "0" after a successful switch, so leaving it without switching sends the next
            // launch back there.
            SystemSettingInfo setting = SystemSettingController.getInstance(this).get("SWITCH_USER");
            if (setting != null && setting.getValue().equals("1"))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Removes the pending navigation so backing out of the splash does not start the next
        // screen after the delay.
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onBackPressed();
    }

    private void uploadLogFile() {
        try {
            // The upload runs only when the log file at the relative path sdcard/log.txt exists
            // and a network is connected.
            if (new File("sdcard/log.txt").exists() &&
                    Utils.isNetworkConnected(this)) {
                File file = new File("sdcard/log.txt");
                Map<String, String> map = new HashMap<>();
                map.put("authToken", Authentication.getInstance(this).getAuthToken());
                map.put("className", "system");
                map.put("methodName", "log");

                JSONObject params = new JSONObject();
                try {
                    params.put("state", "123");
                    params.put("response_type", "token");
                    params.put("client_id", "client_id");
                    SystemSettingInfo setting = SystemSettingController.getInstance(this).get("DEFAULT_COMMUNITY");
                    // When DEFAULT_COMMUNITY or DEFAULT_CLUB is not stored, -1 is sent in its
                    // place.
                    params.put("community_id", setting != null ? setting.getValue() : -1);
                    setting = SystemSettingController.getInstance(this).get("DEFAULT_CLUB");
                    params.put("club_id", setting != null ? setting.getValue() : -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                map.put("params", params.toString());

                FileUploadStreaming fileUploadStreaming = new FileUploadStreaming();
                FileUploadCallback callback = new FileUploadCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // The log file is deleted only after a successful upload; on failure it
                        // stays and is tried again on a later launch.
                        file.delete();
                    }

                    @Override
                    public void onFailure(int statusCode, String response, Throwable throwable) {

                    }
                };

                fileUploadStreaming.post(Config.DoUrl, file, map, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendDeviceInfo() {
        ServiceHelper.getInstance(this).sendDeviceInfo(getWindowManager(), new ServiceHelper.IReceiverResult() {
            @Override
            public void beforeDo() {
            }

            @Override
            public void onReceiveResult(StringBuffer result) {

            }

            @Override
            public void onReceiveJsResult(JSONObject jsonObject) {
                try {
                    // A successful response records DEVICEINFO as "1"; the other callbacks ignore
                    // results and errors.
                    SystemSettingController.getInstance(ActivitySplash.this).addUpdate("DEVICEINFO", 1 + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JSONObject jsonObject, String error) {

            }
        });
    }
}
