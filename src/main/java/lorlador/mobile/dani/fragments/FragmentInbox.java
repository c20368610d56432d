/*
 * Lists notifications from local storage through NotificationController and refreshes them from
 * the server through ServiceHelper, with a pull-to-refresh spinner. The server answer is written
 * into storage item by item, and refresh() rebuilds listItems from storage, so server data reaches
 * the screen only through storage. Tapping an item opens it, marks it seen and stores that change,
 * while the delete actions archive it and remove its row. An adapter observer shows the not_found
 * image when a full data-set change leaves the list empty, and each seen or delete change asks
 * MainActivity to update its counter.
 */
package lorlador.mobile.dani.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterInbox;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.NotificationController;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.entities.Notification;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.interfaces.Command;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.dani.utils.views.JustifiedTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentInbox extends BaseFragment {


    private View rootView;
    private AdapterInbox adapter;
    /**
     * Backing list given to AdapterInbox. refresh() clears and refills it in place, and the
     * dialogs remove items from it.
     */
    private List<Notification> listItems = new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Kept from onCreateView so showRemoveDialog can inflate its data-bound layout.
     */
    private LayoutInflater inflater;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_inbox, container, false);

        ImageView notFound = rootView.findViewById(R.id.not_found);
        notFound.setColorFilter(Global.getAppTheme().colorDarkBlue);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green);
        // The refresh action goes through safeCall with a Command. onExecute asks the server, and
        // onCancel stops the spinner 1000 ms later instead of leaving it spinning.
        refreshListener = () -> safeCall(new Command() {
            @Override
            public void onExecute() {
                requestNotifications();
            }

            @Override
            public void onCancel() {
                mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 1000);
            }
        }, true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new AdapterInbox(getActivity(), listItems);
        // Opening a notification marks it seen, stores that change and redraws only its row.
        // Casting getActivity() to MainActivity means the host must be that activity, or a
        // ClassCastException is thrown.
        adapter.setOnItemClickListener((notification, position) -> {
            showMassageDialog(notification, position);
            notification.seen = true;
            NotificationController.getInstance(getActivity()).update(notification);
            adapter.notifyItemChanged(position);
            ((MainActivity) getActivity()).updateNotificationCounter();
        });

        // Only onChanged is overridden, so the empty view is updated on notifyDataSetChanged but
        // not on notifyItemRemoved or notifyItemChanged. This is why the delete paths follow
        // notifyItemRemoved with a delayed notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Handle Visibility of RecyclerView and NotFoundLayout
                if (adapter.getItemCount() == 0) {
                    rootView.findViewById(R.id.not_found).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.not_found).setVisibility(View.GONE);
                }
                super.onChanged();
            }
        });


        adapter.setOnRemoveClickListener((notification, position) -> {
            showRemoveDialog(notification, position);
        });


        recyclerView.setAdapter(adapter);

        // Shows the stored notifications at once, before any server reply arrives.
        refresh();

        // After 500 ms the spinner is turned on and the same listener used for a swipe runs, so
        // the first server fetch takes the same path as a manual refresh.
        mSwipeRefreshLayout.postDelayed(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        }, 500);

    }


    /**
     * Asks the server for page 1 with 10 notifications. The spinner is set in beforeDo and cleared
     * in onReceiveResult, or in onError on the UI thread together with an error toast.
     */
    final void requestNotifications() {
        Log.i("Notifications","--- Getting notifications from server...");
        ServiceHelper.getInstance(getActivity()).getUserNotifications(1, 10, new ServiceHelper.IReceiverResult() {
            @Override
            public void beforeDo() {
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onReceiveResult(StringBuffer response) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(final JSONObject error, final String errorMessage) {
                getActivity().runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Tools.makeToast(getActivity(), errorMessage, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                });
            }


            @Override
            public void onReceiveJsResult(JSONObject jsRes) {
                // A missing or empty "Result" array leaves both storage and the list unchanged.
                JSONArray results = jsRes.optJSONArray("Result");
                if (results != null) {
                    if (results.length() != 0) {
                        try {
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject item = results.getJSONObject(i);
                                Notification notification = new Notification(item);
                                // Each item is stored with addOrUpdate, and only a return value of
                                // 1 reloads the list, so one response can trigger several full
                                // reloads. A JSONException ends the loop at that item, and items
                                // stored before it stay stored.
                                int status = NotificationController.getInstance(getActivity()).addOrUpdate(notification);
                                if (status == 1) {
                                    refresh();
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        });
    }


    /**
     * Rebuilds listItems in place from every stored notification and notifies a full change, which
     * also lets the observer toggle not_found. With nothing stored, the list becomes empty and
     * not_found is shown.
     */
    final void refresh() {
        listItems.clear();
        List<Notification> all = NotificationController.getInstance(getActivity()).getAll();
        for (Notification item : all) {
            listItems.add(item);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Shows the notification's title and htmlText in a dialog themed with the app's primary color.
     * The transparent window background lets the layout's own background show through.
     */
    private void showMassageDialog(Notification notification, int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_show_message);
        dialog.setCanceledOnTouchOutside(true);

        Tools.setContainerBackground(getActivity(), dialog.findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        dialog.findViewById(R.id.title).setBackgroundColor(Global.getAppTheme().colorPrimary);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(notification.title);

        JustifiedTextView text = dialog.findViewById(R.id.text);
        text.setText(notification.htmlText);

        // Deleting archives the notification, removes it from listItems by object and animates the
        // removal at the clicked position. 500 ms later a full change is notified, so the observer
        // can show not_found if the list is now empty.
        dialog.findViewById(R.id.delete).setOnClickListener(v -> {
            NotificationController.getInstance(getActivity()).archive(notification);
            listItems.remove(notification);
            adapter.notifyItemRemoved(position);
            handler.postDelayed(adapter::notifyDataSetChanged, 500);
            dialog.dismiss();
            ((MainActivity) getActivity()).updateNotificationCounter();
        });

        // Close dismisses the dialog through MyOnClickListener, which is given the raw click_1
        // resource.
        dialog.findViewById(R.id.close).setOnClickListener(
                new MyOnClickListener(getActivity(), R.raw.click_1, v -> {
                    dialog.dismiss();
                }));

        dialog.show();
    }

    /**
     * Asks for confirmation before deleting, using dialog_simple inflated through data binding
     * with the stored inflater and bound to the app theme. Confirm runs the same archive, remove
     * and counter steps as the delete button in showMassageDialog, and cancel only closes the
     * dialog.
     */
    private void showRemoveDialog(Notification notification, int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(R.string.delete_notification);

        TextView text = dialog.findViewById(R.id.text);
        text.setText(R.string.delete_notification_message);


        dialog.findViewById(R.id.confirm).setOnClickListener(v -> {
            NotificationController.getInstance(getActivity()).archive(notification);
            listItems.remove(notification);
            adapter.notifyItemRemoved(position);
            handler.postDelayed(adapter::notifyDataSetChanged, 500);
            dialog.dismiss();
            ((MainActivity) getActivity()).updateNotificationCounter();
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


}
