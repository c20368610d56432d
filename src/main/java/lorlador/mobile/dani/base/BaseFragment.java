/*
 * Base fragment with the same connectivity-guarded command queue as the activity base. safeCall
 * runs all queued commands when a network is connected, and otherwise shows a retry dialog whose
 * dismissal cancels them. The queue, dialog and cancel flag are shared across calls, and the entry
 * points return early when the fragment has no activity. It also registers error reporting once
 * the activity exists, and on stop it cancels requests tagged with TAG and removes the stored
 * runnable.
 */
package lorlador.mobile.dani.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;

import de.quist.app.errorreporter.ExceptionReporter;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.controllers.AppController;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;

import io.fabric.sdk.android.Fabric;

import java.util.LinkedList;
import java.util.Queue;

public class BaseFragment extends Fragment {
    private final Queue<Command> commandQueue = new LinkedList<>();
    protected String TAG = "BaseFragment";
    public Handler handler;
    public Runnable runnable;
    private Dialog dialog;
    private boolean isCancelable = true;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    public BaseFragment() {
        handler = new Handler();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the Fragment default, so subclasses supply their own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null)
            return;
        // Error reporting needs the host activity, so it is registered here rather than in the
        // constructor.
        ExceptionReporter.register(getActivity());
        Fabric.with(getActivity(), new Crashlytics());
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * With no activity the command is neither run nor cancelled. Unlike the activity version, the
     * dialog offers no offline-books option.
     */
    protected void safeCall(final Command command, boolean cancelable) {
        if (getActivity() == null)
            return;
        commandQueue.add(command);
        isCancelable = isCancelable && cancelable;
        if (isConnectingToInternet()) {
            while (!commandQueue.isEmpty())
                commandQueue.remove().onExecute();
            isCancelable = true;
        } else {
            if (dialog == null) {
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_no_network_connection);
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
                ((CardView) dialog.findViewById(R.id.cv)).setCardBackgroundColor(Global.getAppTheme().colorPrimary);
                dialog.findViewById(R.id.try_again).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, view -> {
                    // Clearing the dismiss listener keeps this dismissal from cancelling the
                    // queued commands, which the retry reuses.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                    dialog = null;
                    // It is still queued and safeCall queues it again; once is enough.
                    commandQueue.remove(command);
                    safeCall(command, cancelable);
                }));
                if (isCancelable) {
                    dialog.findViewById(R.id.btn_close).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, view -> {
                        dialog.dismiss();
                        dialog = null;
                    }));
                } else
                    dialog.findViewById(R.id.btn_close).setVisibility(View.GONE);
                dialog.show();
            } else {
                if (!dialog.isShowing()) {
                    dialog.setCancelable(isCancelable);
                    dialog.setCanceledOnTouchOutside(isCancelable);
                    dialog.show();
                } else {
                    Log.i("InternetStatus", "Alert Already Shown.");
                }

            }
            // Any dismissal other than a retry calls onCancel on every queued command. The field
            // is cleared only while it still points to this dialog, so a newer dialog is kept.
            dialog.setOnDismissListener(dialog -> {
                while (!commandQueue.isEmpty())
                    commandQueue.remove().onCancel();
                if (BaseFragment.this.dialog == dialog)
                    BaseFragment.this.dialog = null;
            isCancelable = true;
        });

        }
    }

    /**
     * Checking for all possible internet providers
     **/
    public boolean isConnectingToInternet() {
        // Without an activity there is no system service to ask, so offline is reported.
        if (getActivity() == null)
            return false;
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        if (Tools.dialog != null)
            Tools.dialog.dismiss();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Tagged requests and the stored runnable are dropped when the fragment stops, not only
        // when it is destroyed.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onStop();
    }

    /**
     * The base version returns false; subclasses can override it.
     */
    public boolean backPressed() {
        return false;
    }

}
