/*
 * Manages a parent's children as a three-column grid with dialogs to add, edit, delete and switch
 * to each child. The child list comes from the local UserController store for the current user id,
 * and the adapter's callbacks open the dialogs. Add and edit share one form dialog whose submit
 * builds a JSON request with getUserJSONObject and sends it through
 * AccountGeneral.sServerAuthenticate. Each server reply is handled on the UI thread, where local
 * stores, the shared childrenList and the adapter are updated. A photo picked in
 * ActivityCropImagePicker comes back through onActivityResult into the avatar fields, which the
 * form reads when it is submitted.
 */
package lorlador.mobile.dani.fragments.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.ActivityWithFragment;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterChildrenList;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.databinding.DialogAddChildBinding;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.fragments.my_library.FragmentBookReadLogs;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.simplecropview.ActivityCropImagePicker;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.eaf.utility.graphic.ImageUtils;
import lorlador.mobile.erunapi.Config;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A profile-area fragment that keeps one shared list and adapter, both built once in
 * onActivityCreated and changed in place by the server callbacks.
 */
public class FragmentChildrenManagement extends BaseFragment {

    /**
     * Request code used when starting the crop picker; onActivityResult only handles results that
     * carry this code.
     */
    public static final int REQUEST_CODE_SELECT_AVATAR = 1000;
    /**
     * Built in loadChildrenInfo; the register and edit callbacks check it for null before
     * refreshing, the delete path does not.
     */
    AdapterChildrenList adapterChildren;
    /**
     * Loaded from the local store in onActivityCreated and changed in place by delete and
     * register, never reassigned afterwards.
     */
    List<UserInfo> childrenList;
    private RecyclerView recyclerView;
    /**
     * Kept from onCreateView so each dialog can inflate its data-binding layout later.
     */
    private LayoutInflater inflater;
    /**
     * Points to the submit button of the form dialog opened most recently; it is replaced each
     * time the form opens.
     */
    private View btnSubmit;
    /**
     * Holds the raw picked path after onActivityResult, then the encoded photo after submit; it is
     * sent as "image" and cleared to "" when the form dialog is dismissed.
     */
    private String avatarPathPic;
    /**
     * Path of the photo picked for the open form, or "" after dismissal; the submit handler
     * encodes it into avatarPathPic.
     */
    private String avatarPickedPath;
    /**
     * Avatar view of the open form dialog; onActivityResult draws the picked bitmap into it, so it
     * must be set before a result arrives.
     */
    private ImageView ivAvatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Storing the inflater here is needed because the dialog methods inflate layouts outside
        // this callback.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Children are looked up by the current user's id turned into a string, so this list is
        // the parent's children as stored on the device, not a server fetch.
        childrenList = UserController.getInstance(getActivity()).getAllChild(Authentication.getInstance(getActivity()).getCurrentUserId() + "");
        loadChildrenInfo(childrenList);
    }

    private void loadChildrenInfo(List<UserInfo> children) {

        // Three columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);


        // The adapter's add button and item actions are wired to this fragment's dialogs before
        // the adapter is attached.
        adapterChildren = new AdapterChildrenList(getActivity(), children);
        adapterChildren.setOnAddButtonClickListener(view -> showAddChildDialog());

        adapterChildren.setOnItemClickListener(new AdapterChildrenList.onItemClickListener() {
            @Override
            public void onEditClicked(UserInfo userInfo, View view) {
                // Opens the shared form in edit mode with this child's values filled in.
                showAddChildDialog(true, userInfo);
            }

            @Override
            public void onRemoveClicked(UserInfo userInfo, View view) {
                showDeleteChildDialog(userInfo);
            }

            @Override
            public void onReadingLogClicked(UserInfo userInfo, View view) {
                // Opens the reading log screen for the child, with the child's first name in the
                // title and the child's user id passed under FragmentBookReadLogs.KEY_USER_ID.
                ActivityWithFragment.navigate(getActivity(),
                        ActivityWithFragment.FRAGMENT_BOOK_READ_LOGS,
                        String.format(getString(R.string._reading_log), userInfo.getFirstName()),
                        new Pair<>(FragmentBookReadLogs.KEY_USER_ID, userInfo.getUserId()));
            }

            @Override
            public void onSwitchUserClicked(UserInfo userInfo, View view) {
                showSwitchUserDialog(userInfo);
            }

        });

        recyclerView.setAdapter(adapterChildren);
    }

    /**
     * Asks for confirmation before making the tapped child the active account; cancel or a touch
     * outside closes the dialog without switching.
     */
    private void showSwitchUserDialog(final UserInfo userInfo) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());

        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.switch_accoumt);
        ((TextView) dialog.findViewById(R.id.text)).setText(String.format(getString(R.string._switch_account), userInfo.getFirstName()));


        dialog.findViewById(R.id.confirm).setOnClickListener(view -> {
            Authentication authentication = Authentication.getInstance(getActivity());
            // The child's numeric id is passed as a string; after switching, MainActivity is sent
            // to its profile destination.
            authentication.switchUser(String.valueOf(userInfo.getUserId()));
            MainActivity.navigate(getActivity(), R.id.profile);

            dialog.dismiss();
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Confirm dialog for deletion; the actual removal is done by deleteChild, which closes this
     * dialog only when the server reports success.
     */
    private void showDeleteChildDialog(UserInfo userInfo) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());

        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.delete_child);
        ((TextView) dialog.findViewById(R.id.text)).setText(R.string.confirm_delete_child);


        // The dialog is handed to deleteChild so the success path can dismiss it.
        dialog.findViewById(R.id.confirm).setOnClickListener(view -> deleteChild(dialog, userInfo));

        dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Asks the server to remove the child and, on success, removes it from the account store, the
     * local database and the grid. The loading indicator is shown in beforeDo and hidden in
     * onReceiveResult.
     */
    public void deleteChild(Dialog dialog, UserInfo userInfo) {
        AccountGeneral.sServerAuthenticate.removeChild(getActivity(),
                userInfo.getUserId() + "",
                new ServiceHelper.IReceiverResult() {
                    @Override
                    public void onReceiveResult(StringBuffer result) {
                        // Hides the loading indicator that beforeDo showed.
                        Tools.hideLoading(getActivity());
                    }

                    @Override
                    public void onReceiveJsResult(final JSONObject jsResult) {
                        try {
                            getActivity().runOnUiThread(() -> {
                                try {
                                    // Success needs a "result" key whose string value
                                    // Utils.toBoolean reads as true; any other reply leaves the
                                    // dialog open and the list unchanged.
                                    if (jsResult != null
                                            && jsResult.has("result")
                                            && Utils.toBoolean(jsResult.optString("result"))) {

                                        Authentication authentication = Authentication.getInstance(getActivity());
                                        authentication.removeAccount(userInfo.getUserId() + "");

                                        UserController.getInstance(getActivity()).delete(userInfo);


                                        // The position is read before removal because the item can
                                        // no longer be found in the list once it is removed, and
                                        // notifyItemRemoved needs its old position.
                                        int index = childrenList.indexOf(userInfo);
                                        childrenList.remove(userInfo);
                                        adapterChildren.notifyItemRemoved(index);

                                        // After 500 ms the whole grid is rebound, so the items
                                        // after the removed one pick up their new positions once
                                        // the removal animation has had time to run.
                                        new Handler().postDelayed(() ->
                                                adapterChildren.notifyDataSetChanged(), 500);


                                        dialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void beforeDo() {
                        Tools.showLoading(getActivity());
                    }

                    @Override
                    public void onError(JSONObject mJSONObject, String msg) {
                        Tools.showToast(getActivity(), msg, EnumToastType.TOAST_TYPE_ERROR);
                    }
                });
    }

    /**
     * Add mode: no existing child, so every field starts empty except the prefilled last name.
     */
    private void showAddChildDialog() {
        showAddChildDialog(false, null);
    }

    /**
     * Builds the add/edit form. When isEditForm is true, userInfo must be non-null, because its
     * fields fill the form and are compared on submit.
     */
    private void showAddChildDialog(boolean isEditForm, UserInfo userInfo) {
        // With an expired subscription no form opens: the user is sent to the subscription screen
        // and gets a short toast, for both add and edit.
        if (Authentication.getInstance(getActivity()).isSubscriptionExpired()) {
            ActivityWithFragment.navigate(getActivity(), ActivityWithFragment.FRAGMENT_SUBSCRIPTION, getString(R.string.subscription));
            Tools.makeToast(getActivity(), getString(R.string.need_app_subscription), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_NORMAL);
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        DialogAddChildBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_child, null, false);
        binding.setAppTheme(Global.getAppTheme());

        dialog.setContentView(binding.getRoot());

        Tools.setContainerBackground(getActivity(), dialog.findViewById(R.id.container),
                Global.getAppTheme().colorPrimary);

        // Clearing both avatar fields on dismissal stops a photo picked for one form from being
        // sent with the next one.
        dialog.setOnDismissListener(dialogInterface -> avatarPathPic = avatarPickedPath = "");

        btnSubmit = dialog.findViewById(R.id.btn_submit);

        ((ImageView) dialog.findViewById(R.id.close_btn)).setColorFilter(Global.getAppTheme().colorPrimaryDark);
        dialog.findViewById(R.id.close_btn).setOnClickListener(new MyOnClickListener(getActivity(),
                R.raw.click_1,
                view -> dialog.dismiss()));

        ((ImageView) dialog.findViewById(R.id.circle)).setColorFilter(Global.getAppTheme().colorPrimary);

        ivAvatar = dialog.findViewById(R.id.user_avatar);
        // Picking a photo goes through the crop activity, and its result arrives in
        // onActivityResult using REQUEST_CODE_SELECT_AVATAR.
        ivAvatar.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, view -> {
            startActivityForResult(new Intent(getActivity(), ActivityCropImagePicker.class), REQUEST_CODE_SELECT_AVATAR);
        }));

        final GradientDrawable drawable = new GradientDrawable();
        int dpSize = getResources().getDimensionPixelSize(R.dimen.radius_normal);
        // Eight values give an x and y radius for each of the four corners, all set to the
        // radius_normal dimension in pixels.
        drawable.setCornerRadii(new float[]{dpSize, dpSize, dpSize, dpSize, dpSize, dpSize, dpSize, dpSize});
        drawable.setColor(Color.WHITE);
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke), Global.getAppTheme().colorPrimary);

        EditText firstNameEdit = dialog.findViewById(R.id.f_name);
        firstNameEdit.setBackgroundDrawable(drawable);
        EditText lastNameEdit = dialog.findViewById(R.id.l_name);
        lastNameEdit.setBackgroundDrawable(drawable);
        // In add mode the last name defaults to the signed-in parent's last name; in edit mode it
        // is overwritten further down with the child's own.
        if (!isEditForm)
            lastNameEdit.setText(Authentication.getInstance(getActivity()).getCurrentUserInfo().getLastname());

        SwitchCompat switchGender = dialog.findViewById(R.id.switch_compat_gender);

        TextView birthDate = dialog.findViewById(R.id.birth_date);

        // The submit handler reads the form, then either validates and registers a new child or
        // sends an edit; any exception is printed and the dialog stays open.
        btnSubmit.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, view -> {
            try {
                String firstName = firstNameEdit.getText().toString();
                String lastName = lastNameEdit.getText().toString();
                String birthDateStr = birthDate.getText().toString();

                // Encodes the picked file path. The result is what goes out
                // as "image" in the request. When no photo was picked, the field starts out as an
                // empty string.
                avatarPathPic = Tools.getPhoto_B64(getActivity(), avatarPickedPath);

                // Checked means 1 and unchecked means 2, matching the integer that
                // userInfo.getGender returns in the unchanged-form test.
                int newGender = switchGender.isChecked() ? 1 : 2;

                // Add mode passes the raw strings to addChild, which runs the validation; edit
                // mode skips that validation.
                if (!isEditForm)
                    addChild(dialog, firstName, lastName,
                            switchGender.isChecked() ? EnumGender.boy : EnumGender.girl
                            , birthDateStr);
                else {
                    // nothing changed: just close the dialog without calling the server
                    if (Utils.IsNullOrEmpty(avatarPathPic) && userInfo.getFirstName().equals(firstName)
                            && userInfo.getLastname().equals(lastName)
                            && userInfo.getBirthday().equals(birthDateStr)
                            && userInfo.getGender() == newGender) {
                        // The dismissal is posted through the handler with a 1000 ms delay rather
                        // than done at once.
                        runnable = () -> dialog.dismiss();
                        handler.postDelayed(runnable, 1000);
                        return;
                    }

                    // Reached when a photo was picked or any text field or gender differs, for
                    // example only the first name changing from the stored one.
                    editUser(dialog, userInfo, firstName, lastName
                            , switchGender.isChecked() ? EnumGender.boy : EnumGender.girl
                            , birthDateStr);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        ((ImageView) dialog.findViewById(R.id.date_icon)).setColorFilter(Global.getAppTheme().colorPrimary);

        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setStroke(2, Global.getAppTheme().colorPrimary);
        colorDrawable.setColor(Color.WHITE);
        colorDrawable.setCornerRadii(new float[]{3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f});



        // The date row uses the same rounded, stroked background as the name fields; tapping it
        // opens a date picker that writes into birthDate.
        View chooseDate = dialog.findViewById(R.id.choose_date);
        chooseDate.setBackgroundDrawable(drawable);
        chooseDate.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1,
                view -> Tools.showDatePickerDialog(getActivity(), birthDate)));

        // Fills the form from the child being edited; a missing birthday becomes "" so the
        // unchanged-form comparison works on text.
        if (isEditForm) {
            firstNameEdit.setText(userInfo.getFirstName());
            lastNameEdit.setText(userInfo.getLastname());
            // The switch is on only when the stored gender equals EnumGender.boy's value.
            switchGender.setChecked(userInfo.getGender() == EnumGender.boy.getValue());
            birthDate.setText(Utils.IsNullOrEmpty(userInfo.getBirthday()) ? "" : userInfo.getBirthday());


            Picasso picasso = Picasso.with(getActivity());
            // With a picture URL, Picasso first tries with NetworkPolicy.OFFLINE, which uses only
            // its cache; without one, the default boy or girl avatar is shown at once.
            if (!Utils.IsNullOrEmpty(userInfo.getPictureUrl())) {
                picasso.load(Config.getDomainUrl(userInfo.getPictureUrl()))
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(ivAvatar, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // The second attempt runs without the offline policy, so the image
                                // can be fetched over the network, and the default avatar for the
                                // child's gender is shown if that also fails.
                                picasso.load(Config.getDomainUrl(userInfo.getPictureUrl()))
                                        .error(userInfo.getGender() == EnumGender.boy.getValue() ? R.drawable.default_avatar_boy : R.drawable.default_avatar_girl)
                                        .into(ivAvatar, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso", "Could not fetch imageUrl");
                                            }
                                        });
                            }
                        });
            } else
                ivAvatar.setImageDrawable(getActivity().getResources().getDrawable(userInfo.getGender() == EnumGender.boy.getValue() ?
                        R.drawable.default_avatar_boy : R.drawable.default_avatar_girl));
        }

        dialog.show();
    }

    /**
     * Validates the add form in order (first name, last name, birth date, gender), shows a toast
     * for the first failure and stops there; only input that passes every check reaches
     * registerChild.
     */
    private void addChild(Dialog dialog, String firstName, String lastName
            , EnumGender gender, String birthDate) {
        if (firstName.equals("")) {
            Tools.makeToast(getActivity(), getActivity().getString(R.string.enter_child_first_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
            return;
        }

        if (lastName.equals("")) {
            Tools.makeToast(getActivity(), getActivity().getString(R.string.enter_child_last_name), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
            return;
        }

        // The birth date must be non-empty and contain a dash, so "2015-04-10" passes while "" or
        // a value with no dash gets the birth-year message.
        if (birthDate.equals("") || !birthDate.contains("-")) {
            Tools.makeToast(getActivity(), getActivity().getString(R.string.enter_child_birth_year), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
            return;
        }

        // The submit handler always passes boy or girl here, so this check is never hit from that
        // path.
        if (gender == null) {
            Tools.makeToast(getActivity(), getActivity().getString(R.string.enter_child_gender), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
            return;
        }

        registerChild(dialog, firstName, lastName, birthDate, gender.getValue());
    }

    /**
     * Sends the registration request with the current encoded avatar and, on success, saves the
     * returned family data and reloads the grid from the local store.
     */
    private void registerChild(Dialog dialog, String firstName, String lastName, String birthDate, int gender) {
        try {
            // avatarPathPic is read from the field here, so the submit handler must set it before
            // addChild runs.
            JSONObject jsON_UserRequest = getUserJSONObject(firstName, lastName, birthDate, gender, avatarPathPic);

            AccountGeneral.sServerAuthenticate.userRegister(getActivity(),
                    jsON_UserRequest,
                    new ServiceHelper.IReceiverResult() {
                        @Override
                        public void onReceiveResult(StringBuffer result) {
                            Tools.hideLoading(getContext());
                        }

                        @Override
                        public void onReceiveJsResult(final JSONObject jsResult) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // saveFamily stores the reply, and the children are then
                                        // read back from the local store.
                                        new Authentication(getActivity()).saveFamily(jsResult);

                                        Tools.showToast(getActivity(), getString(R.string.hint_ok_submit), Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_SUCCESS);
                                        if (adapterChildren != null) {
                                            List<UserInfo> children = UserController.getInstance(getActivity()).getAllChild(Authentication.getInstance(getContext()).getCurrentUserId() + "");
                                            // The same list object is cleared and refilled instead
                                            // of the field being reassigned, and the whole grid is
                                            // then refreshed.
                                            childrenList.clear();
                                            for (UserInfo item : children)
                                                childrenList.add(item);

                                            adapterChildren.notifyDataSetChanged();
                                        }

                                        // The form closes one second after the success toast,
                                        // through the shared handler.
                                        runnable = () -> dialog.dismiss();
                                        handler.postDelayed(runnable, 1000);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }

                        @Override
                        public void beforeDo() {

                            Tools.showLoading(getActivity());
                        }

                        @Override
                        public void onError(JSONObject mJSONObject, String msg) {
                            // Stops if the fragment has lost its activity, before touching UI.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() ->
                                    Tools.showToast(getActivity(), msg, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));

                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body used by both register and edit: the form values, the avatar string
     * and the current user as parent_id. The account fields user_id, nick_name, username,
     * password, register_code, relation, verify_code and pattern are always blank.
     */
    private JSONObject getUserJSONObject(String firstName, String lastName, String birthDate, int gender, String avatarPathPic) throws JSONException {

        JSONObject jsON_UserRequest = new JSONObject();
        jsON_UserRequest.put("first_name", firstName);
        jsON_UserRequest.put("last_name", lastName);
        jsON_UserRequest.put("birth_date", birthDate);
        jsON_UserRequest.put("pattern", "");
        jsON_UserRequest.put("gender", gender);
        jsON_UserRequest.put("user_id", "");
        jsON_UserRequest.put("nick_name", "");
        jsON_UserRequest.put("username", "");
        jsON_UserRequest.put("password", "");
        jsON_UserRequest.put("image", avatarPathPic);
        jsON_UserRequest.put("register_code", "");
        jsON_UserRequest.put("parent_id", Authentication.getInstance(getActivity()).getCurrentUserId());
        jsON_UserRequest.put("relation", "");
        jsON_UserRequest.put("verify_code", "");
        // client_id is the literal text "client_id" in every request.
        jsON_UserRequest.put("client_id", "client_id");
        return jsON_UserRequest;
    }

    /**
     * Sends the edited profile for the given child id and, on success, copies the new values into
     * that same UserInfo object, then saves it locally and to the account store.
     */
    private void editUser(Dialog dialog, UserInfo userInfo, String firstName, String lastName
            , EnumGender gender, String birthDate) {
        try {
            // The same builder as registration is used, so the edit body also carries a parent_id
            // and blank account fields.
            JSONObject userJSONObject = getUserJSONObject(firstName, lastName, birthDate, gender.getValue(), avatarPathPic);
            AccountGeneral.sServerAuthenticate.changeProfile(getContext(),
                    userInfo.getUserId(),
                    userJSONObject.toString(),
                    new ServiceHelper.IReceiverResult() {
                        @Override
                        public void onReceiveResult(StringBuffer result) {
                            Tools.hideLoading(getActivity());
                        }

                        @Override
                        public void onReceiveJsResult(final JSONObject jsResult) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Authentication authentication = new Authentication(getActivity());

                                        // The form values are written into the UserInfo the click
                                        // handler passed in, and pattern is reset to "".
                                        userInfo.setFirstName(firstName);
                                        userInfo.setLastname(lastName);
                                        userInfo.setGender(gender.getValue());
                                        userInfo.setBirthday(birthDate);
                                        userInfo.setPattern("");

                                        // The picture changes only when the reply includes
                                        // "image"; otherwise the stored picture stays as it was.
                                        if (jsResult.has("image"))
                                            userInfo.setPicture(jsResult.getString("image"));

                                        UserController.getInstance(getActivity()).addOrUpdate(userInfo);
                                        Authentication.getInstance(getActivity()).updateAccount("" + userInfo.getUserId(), userInfo);

                                        // The grid is refreshed only for an account that has a
                                        // parent id, which is the case for a child opened from
                                        // this grid.
                                        if (userInfo.getParentId() != 0 && adapterChildren != null)
                                            adapterChildren.notifyDataSetChanged();


                                        // As with registration, the form closes one second later
                                        // rather than at once.
                                        runnable = () -> dialog.dismiss();
                                        handler.postDelayed(runnable, 1000);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }

                        @Override
                        public void beforeDo() {

                            Tools.showLoading(getActivity());
                        }

                        @Override
                        public void onError(JSONObject mJSONObject, String msg) {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() -> Tools.showToast(getActivity(), msg, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR));

                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the crop picker's result: the picked file is shown in the form's avatar and kept for
     * the next submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the avatar and both path fields
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_AVATAR) {
            // The path arrives in the "picturePath" extra of the returned intent.
            String picturePath = data.getExtras().getString("picturePath");
            ivAvatar.setImageBitmap(ImageUtils.getBitmapFromPath(picturePath));
            // Both fields get the raw path; on submit avatarPickedPath is encoded and the result
            // overwrites avatarPathPic.
            avatarPathPic = picturePath;
            avatarPickedPath = picturePath;
        }
    }
}
