/*
 * Asks the server whether a newer build of the running app exists. Depending on the answer, it
 * downloads the build at once when the update is forced, asks first through a dialog when it is
 * optional, or reports that there is none. checkUpdate sends the package name, version code and
 * store id through Do, and hasUpdateReciever reads the reply string and routes to a forced or a
 * usual start. downloadNewVersion saves the APK into the external cache and reports
 * onDownloadCompleted only when isSignedLikeInstalledApp finds the same package and signing
 * certificates as the installed app; otherwise the file is deleted and onError is sent. The
 * context must be an Activity, since results are posted with runOnUiThread and the cast appears on
 * several paths.
 */
package lorlador.mobile.dani.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import lorlador.mobile.dani.R;
import lorlador.mobile.dani.networking.Do;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.eaf.utility.webservice.DownloadFileFromURL;
import lorlador.mobile.erunapi.Config;
import lorlador.mobile.erunapi.webservice.RequestSender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApplication {
    private static UpdateApplication updateApplication;
    private final String TAG = "UpdateApplication";
    private IReceiverResult receiverResult;
    private Context context;
    /**
     * Set from the server reply, then cleared after a verified download and set again when the
     * download or the signature check fails.
     */
    private boolean hasUpdate;
    private boolean isForce;
    /**
     * Built on the first optional-update prompt and reused afterwards, keeping the listeners
     * created with that first context.
     */
    private Dialog dialog;
    /**
     * Whether a non-forced update may be offered to the user
     */
    private boolean userAllowInDownload = true;

    public UpdateApplication(Context context, IReceiverResult receiverResult) {
        this.context = context;
        this.receiverResult = receiverResult;
    }

    public boolean isUserAllowInDownload() {
        return userAllowInDownload;
    }

    public void setUserAllowInDownload(boolean userAllowInDownload) {
        this.userAllowInDownload = userAllowInDownload;
    }

    /**
     * Creates a fresh instance on every call; the static field only remembers the latest.
     */
    public static UpdateApplication getInstance(Context context, IReceiverResult receiverResult) {
        updateApplication = new UpdateApplication(context, receiverResult);
        return updateApplication;
    }


    /**
     * If the package info lookup fails, it returns without any request or callback.
     */
    public void checkUpdate(boolean showToastIfNoUpdate) {
        int appVersionCode = 1;
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo == null)
            return;

        // The same value is hard-coded in the download URL in downloadNewVersion, so the two must
        // change together.
        final int STORE_ID = 24;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("package", context.getPackageName());
            jsonObject.put("versionCode", appVersionCode);
            jsonObject.put("store_id", STORE_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new Do(context, "", "store.apk", "checkApp", jsonObject
                , hasUpdateReciever(showToastIfNoUpdate, context));
    }

    private RequestSender.ResponseReceiver hasUpdateReciever(final boolean showToastIfNoUpdate, final Context context) {
        return new RequestSender.ResponseReceiver() {
            @Override
            public void gotResponse(Object requestId, StringBuffer response, StringBuffer ex) {
                Log.v(TAG, response != null ? "checkUpdate:result=" + response.toString() : "checkUpdate:result=null");
                // A null response ends here without calling any receiver method.
                if (response == null)
                    return;
                String result = response.toString();
                // Only "2" counts as forced and "1" as optional; any other text, such as "0" or
                // "", sets both to false and reports onHasNewVersion(false), as does "1" when
                // userAllowInDownload is false.
                isForce = result.equals("2");
                hasUpdate = result.equals("1");

                if (isForce) {
                    startDownloadNewVersionAsForce(context, isForce);
                } else if (hasUpdate && userAllowInDownload)
                    startDownloadNewVersionAsUsual(context);
                else {
                    receiverResult.onHasNewVersion(false);
                }
            }
        };
    }


    /**
     * onHasNewVersion and onForceUpdate run on the response thread, and only the download is
     * posted to the UI thread.
     */
    private void startDownloadNewVersionAsForce(Context context, boolean isForce) {
        receiverResult.onHasNewVersion(true);
        receiverResult.onForceUpdate();
        ((Activity) context).runOnUiThread(() ->
                downloadNewVersion(context, isForce));
    }

    private void startDownloadNewVersionAsUsual(Context context) {
        receiverResult.onHasNewVersion(true);

        ((Activity) context).runOnUiThread(() ->
                showDialogConfirmDownload((Activity) context));
    }

    private void showDialogConfirmDownload(final Context context) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_alert);

            // The dialog cannot be dismissed with the back button, so the user must choose one of
            // the two buttons.
            dialog.setCancelable(false);

            dialog.findViewById(R.id.btn_2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_1).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);

            TextView text = dialog.findViewById(R.id.text);
            text.setText(context.getString(R.string.newVersionFounded));

            ((TextView) dialog.findViewById(R.id.btn_1)).setText(context.getString(R.string.yes));
            ((TextView) dialog.findViewById(R.id.btn_2)).setText(context.getString(R.string.cancel));

            dialog.findViewById(R.id.btn_1).setOnClickListener(new MyOnClickListener(context, R.raw.click_1, (view) -> {
                // Starts a non-forced download and closes the prompt.
                downloadNewVersion(context);
                dialog.dismiss();
            }));
            dialog.findViewById(R.id.btn_2).setOnClickListener(new MyOnClickListener(context, R.raw.click_1, (view) -> {
                dialog.dismiss();
                // Reports the refusal. isForce is false here, because the prompt is only reached
                // when the reply was not "2".
                receiverResult.onCancelled(isForce);
            }));
            dialog.show();
        } else
            dialog.show();
    }

    private void downloadNewVersion(Context context) {
        downloadNewVersion(context, false);
    }

    private void downloadNewVersion(Context context, boolean isForce) {
        // The file name is fixed, so each download writes to the same path in the external cache.
        String externalDownloadedFileUrl = context.getExternalCacheDir().toString() + "/" + "store.apk";

        new DownloadFileFromURL(context, externalDownloadedFileUrl) {
            @Override
            protected void onPostExecute(String onPostResult) {
                super.onPostExecute(onPostResult);
                // An empty error from HasError means the transfer finished, and the file is then
                // checked against the installed app's signatures.
                if (Utils.IsNullOrEmpty(HasError())) {
                    if (isSignedLikeInstalledApp(context, externalDownloadedFileUrl)) {
                        receiverResult.onDownloadCompleted(externalDownloadedFileUrl);
                        hasUpdate = false;
                    } else {
                        // A file that fails the signature check is removed so it can't be opened
                        // later.
                        new File(externalDownloadedFileUrl).delete();
                        hasUpdate = true;
                        receiverResult.onError(isForce, context.getString(R.string.download_failed));
                    }
                } else {
                    // This branch only marks the update as still pending and sends no callback
                    // itself.
                    hasUpdate = true;
                }
            }

            @Override
            protected void onError(Exception ex) {
                // Notifies the receiver first, then appends the exception message and device
                // details to a log file; any failure while logging is only printed.
                try {
                    receiverResult.onError(isForce, context.getString(R.string.download_failed));
                    String errStr = getExceptionErrorInfo();
                    Utils.logAppendToFile("DownloadFileFromURL error: \n" + ex.getMessage() + "\n" + errStr
                            , true, "LOG_KEY_PLACEHOLDER".getBytes("UTF-8"));
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }

            // Builds a multi-line diagnostic block with the time, the app version and package, the
            // device model, the SDK, the release and the IMEI.
            private String getExceptionErrorInfo() throws PackageManager.NameNotFoundException {
                PackageInfo pInfo = ((Activity) context).getPackageManager().getPackageInfo(((Activity) context).getPackageName(), 0);
                String errStr = "";
                errStr += "dateTime: " + Utils.toEnglishDigit(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "\n";
                errStr += "appVersionCode: " + pInfo.versionCode + "\n";
                errStr += "appVersionName: " + pInfo.versionName + "\n";
                errStr += "appPackageName: " + pInfo.packageName + "\n";
                errStr += "devModel: " + android.os.Build.MODEL + "\n";
                errStr += "devSdk: " + android.os.Build.VERSION.SDK + "\n";
                errStr += "devReleaseVersion: " + android.os.Build.VERSION.RELEASE + "\n";
                errStr += "IMEI: " + Utils.getIMEI(context.getApplicationContext()) + "\n";
                return errStr;
            }

            @Override
            protected void onCancelled(String onCancelResult) {
                try {
                    // A cancelled forced download restarts through startDownloadNewVersionAsForce,
                    // which reports onHasNewVersion and onForceUpdate again before onCancelled is
                    // sent.
                    if (isForce)
                        startDownloadNewVersionAsForce(context, isForce);

                    receiverResult.onCancelled(isForce);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute(Config.RootUrl + "store/apk/download?pkg=" + context.getPackageName() + "&store_id=24");
    }

    /**
     * Returns false when the archive can't be parsed, either side has no signatures, the package
     * names differ, or any exception occurs. Signatures are compared as sets, so the same
     * certificates in a different order still match, for example {A,B} against {B,A}.
     */
    private boolean isSignedLikeInstalledApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0)
                return false;
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Carries every outcome of a check and its download to the caller; isForce tells whether an
     * error or cancel came from a forced update.
     */
    public interface IReceiverResult {
        void onHasNewVersion(boolean result);

        void onForceUpdate();

        void onDownloadCompleted(String filePath);

        void onError(boolean isForce, String error);

        void onCancelled(boolean isForce);
    }
}
