/*
 * Shows the signed-in user's profile screen: name, avatar, reading counters fetched from the
 * server and a horizontal theme picker, plus actions to sign out, switch user, change password and
 * edit the profile. onCreateView inflates the themed layout and wires the buttons;
 * onActivityCreated then loads the stored user, requests the dashboard counters and appends the
 * theme list. Editing runs through a dialog that showEditProfileDialog fills from userInfo.
 * Tapping its avatar starts a cropper whose result arrives in onActivityResult and is kept in
 * avatarPathPic. submitProfileEdit then either just closes the dialog or calls editUser, which
 * sends the JSON built by getUserJSONObject and, on success, saves the user locally and refreshes
 * the header.
 */
package lorlador.mobile.dani.fragments.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import lorlador.mobile.dani.ActivityChangePassword;
import lorlador.mobile.dani.ActivitySwitchUser;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.MainActivity;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.adapter.AdapterThemeList;
import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.databinding.DialogAddChildBinding;
import lorlador.mobile.dani.databinding.DialogSimpleBinding;
import lorlador.mobile.dani.databinding.FragmentProfileDetailsBinding;
import lorlador.mobile.dani.entities.AppTheme;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.enums.EnumGender;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.simplecropview.ActivityCropImagePicker;
import lorlador.mobile.dani.utils.CustomScrollHandler;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;
import lorlador.mobile.eaf.utility.graphic.ImageUtils;
import lorlador.mobile.erunapi.Config;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * userInfo is loaded by initUserInfo and read by the edit dialog and submitProfileEdit; ivAvatar,
 * btnSubmit and avatarPathPic always refer to the most recently opened edit dialog.
 */
public class FragmentProfileDetails extends BaseFragment {

    /**
     * Every view lookup outside the dialogs goes through this root, so it must be set in
     * onCreateView before initViews or initUserInfo run.
     */
    private View rootView;
    /**
     * onActivityResult only acts on results that carry this code, which is the one passed when
     * starting ActivityCropImagePicker.
     */
    public static final int REQUEST_CODE_SELECT_AVATAR = 1001;
    /**
     * onActivityCreated appends the theme list module into this container.
     */
    private LinearLayout listContainer;
    private LayoutInflater inflater;
    private ImageView ivAvatar;
    /**
     * Path of the picture chosen in the cropper. It is null until a picture is picked or a dialog
     * is dismissed, and the dismiss listener resets it to "" so a later dialog does not resend an
     * old picture.
     */
    private String avatarPathPic;
    /**
     * Stays null until initUserInfo manages to load the current user.
     */
    private UserInfo userInfo;
    private View btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because showSignOutDialog, showEditProfileDialog and getThemeListModule inflate
        // layouts later, after this method has returned.
        this.inflater = inflater;
        FragmentProfileDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_details, container, false);
        // Gives the layout's binding expressions the current theme, so its colors follow the
        // theme.
        binding.setAppTheme(Global.getAppTheme());
        rootView = binding.getRoot();
        // Runs only after rootView is assigned, because initViews finds every view through it.
        initViews();
        return rootView;
    }

    /**
     * Every click handler here is wrapped in MyOnClickListener together with a sound resource
     * (click_1 or click_2); the inner listener holds the real action.
     */
    private void initViews() {
        Tools.setContainerBackground(getActivity(), rootView.findViewById(R.id.profile_detail_container), Global.getAppTheme().colorPrimary);
        listContainer = (LinearLayout) rootView.findViewById(R.id.container);
        rootView.findViewById(R.id.sign_out).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignOutDialog();
            }
        }));
        rootView.findViewById(R.id.switch_user).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitchUser.navigate(getActivity(), true);
            }
        }));

        // Only parent accounts can change the password; for other accounts the row is set to GONE,
        // so it takes up no layout space.
        if (Authentication.getInstance(getActivity()).isParent()) {
            rootView.findViewById(R.id.change_password).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityChangePassword.class);
                    getActivity().startActivity(intent);
                }
            }));
        } else {
            rootView.findViewById(R.id.change_password).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.edit).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditProfileDialog();
            }
        }));
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle_primary);
        // SRC_ATOP keeps the circle's shape (its alpha) and replaces its color with the theme's
        // dark blue.
        drawable.setColorFilter(Global.getAppTheme().colorDarkBlue, PorterDuff.Mode.SRC_ATOP);
        rootView.findViewById(R.id.edit_icon).setBackgroundDrawable(drawable);
        ((ImageView) rootView.findViewById(R.id.divider_1)).setColorFilter(Global.getAppTheme().colorDarkBlue);
        ((ImageView) rootView.findViewById(R.id.divider_2)).setColorFilter(Global.getAppTheme().colorDarkBlue);
    }

    /**
     * The dialog has no title and a transparent window background, so only the themed layout's own
     * shape is visible.
     */
    private void showSignOutDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_simple, null, false);
        binding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.exit_account);
        ((TextView) dialog.findViewById(R.id.text)).setText(getString(R.string.exit_account_message));
        // Confirm hands sign-out to Tools.exitAccount without dismissing the dialog; cancel, or a
        // touch outside, only closes it.
        dialog.findViewById(R.id.confirm).setOnClickListener(v -> Tools.exitAccount(getActivity()));
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Runs after onCreateView, so rootView and listContainer are already set when the user data,
     * counters and theme module are filled in.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUserInfo();
        getUserDashboardFromServer();
        // Adds a new theme module each time this callback runs.
        listContainer.addView(getThemeListModule(AppTheme.loadAppThemeList()));
    }

    /**
     * Looks up the current user id in UserController and fills the header. It is also called after
     * a successful edit to show the saved values. Any exception, such as a missing stored user, is
     * only printed, which leaves the header as it was.
     */
    final void initUserInfo() {
        try {
            userInfo = UserController.getInstance(getActivity()).getByUserId(Authentication.getInstance(getActivity()).getCurrentUserId());
            ((TextView) rootView.findViewById(R.id.full_name)).setText(userInfo.getFirstName() + " " + userInfo.getLastname());
            ((ImageView) rootView.findViewById(R.id.avatar_circle_stroke)).setColorFilter(Global.getAppTheme().colorPrimary);
            final ImageView avatar = ((ImageView) rootView.findViewById(R.id.user_avatar));
            // Loads the picture from the URL built by Config.getDomainUrl; if loading fails, the
            // default avatar for this user from Tools.getDefaultAvatar is shown instead.
            Picasso.with(getActivity()).load(Config.getDomainUrl(userInfo.getPictureUrl())).error(getActivity().getResources().getDrawable(Tools.getDefaultAvatar(userInfo))).into(avatar);
            // Parents see their mobile number formatted into the _user_name string. Children get
            // no such line; instead their full name is pushed down with a top margin.
            if (Authentication.getInstance(getActivity()).isParent()) {
                ((TextView) rootView.findViewById(R.id.user_name)).setText(String.format(getString(R.string._user_name), userInfo.getMobileNum()));
            } else {
                // Replaces the layout params that full_name had in XML with match-parent width,
                // wrap-content height and a margin_high top margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_high), 0, 0);
                rootView.findViewById(R.id.full_name).setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every field from userInfo, so initUserInfo must already have loaded it. The dialog's
     * views are read again when submit is clicked.
     */
    private void showEditProfileDialog() {
        FragmentActivity activity = getActivity();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        DialogAddChildBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_child, null, false);
        binding.setAppTheme(Global.getAppTheme());
        dialog.setContentView(binding.getRoot());
        Tools.setContainerBackground(getActivity(), dialog.findViewById(R.id.container), Global.getAppTheme().colorPrimary);
        btnSubmit = dialog.findViewById(R.id.btn_submit);
        ((ImageView) dialog.findViewById(R.id.circle)).setColorFilter(Global.getAppTheme().colorPrimary);
        ivAvatar = (ImageView) dialog.findViewById(R.id.user_avatar);
        // The fragment's own startActivityForResult is used so that the cropper's result is
        // delivered to this fragment's onActivityResult.
        ivAvatar.setOnClickListener(new MyOnClickListener(getActivity(), view -> {
            Intent intent = new Intent(getActivity(), ActivityCropImagePicker.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_AVATAR);
        }));
        // Runs however the dialog closes: the close button, a touch outside, or the delayed
        // dismiss after a save.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                avatarPathPic = "";
            }
        });
        ((ImageView) dialog.findViewById(R.id.close_btn)).setColorFilter(Global.getAppTheme().colorPrimaryDark);
        dialog.findViewById(R.id.close_btn).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // One drawable is shared as the background of both name fields and the date chooser: white
        // fill, stroke in the primary color, and radius_normal on every corner (eight values, an x
        // and a y radius for each of the four corners).
        GradientDrawable drawable = new GradientDrawable();
        int r = getResources().getDimensionPixelSize(R.dimen.radius_normal);
        drawable.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        drawable.setColor(Color.WHITE);
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke), Global.getAppTheme().colorPrimary);
        final EditText firstName = (EditText) dialog.findViewById(R.id.f_name);
        firstName.setBackgroundDrawable(drawable);
        final EditText lastName = (EditText) dialog.findViewById(R.id.l_name);
        lastName.setBackgroundDrawable(drawable);
        // For parents the two labels of the gender switch read father and mother instead of the
        // layout's own text.
        if (Authentication.getInstance(getActivity()).isParent()) {
            ((TextView) dialog.findViewById(R.id.boy)).setText(getString(R.string.father));
            ((TextView) dialog.findViewById(R.id.girl)).setText(getString(R.string.mother));
        }
        SwitchCompat swCompatGender = (SwitchCompat) dialog.findViewById(R.id.switch_compat_gender);
        TextView birthday = ((TextView) dialog.findViewById(R.id.birth_date));
        // Passes the live views and the dialog, so submitProfileEdit reads the values as they are
        // when submit is clicked.
        btnSubmit.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2, v -> submitProfileEdit(this, firstName, lastName, birthday, swCompatGender, dialog, v)));
        ((ImageView) dialog.findViewById(R.id.date_icon)).setColorFilter(Global.getAppTheme().colorPrimary);
        dialog.findViewById(R.id.choose_date).setBackgroundDrawable(drawable);
        dialog.findViewById(R.id.choose_date).setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_1, v -> {
            // The date picker writes the chosen date into the birthday TextView, and submit reads
            // it from there.
            Tools.showDatePickerDialog(getActivity(), birthday);
        }));
        firstName.setText(userInfo.getFirstName());
        lastName.setText(userInfo.getLastname());
        // A checked switch means boy; submit maps it back the same way, checked to boy and
        // unchecked to girl.
        swCompatGender.setChecked(userInfo.getGender() == EnumGender.boy.getValue());
        // A null or empty stored birthday shows as blank text.
        birthday.setText(Utils.IsNullOrEmpty(userInfo.getBirthday()) ? "" : userInfo.getBirthday());
        final Picasso picasso = Picasso.with(getActivity());
        // The first attempt uses NetworkPolicy.OFFLINE, so Picasso uses only its cache. Its
        // onError then retries with a normal load, which falls back to the default avatar. A user
        // with no picture URL gets the default avatar directly.
        if (!Utils.IsNullOrEmpty(userInfo.getPictureUrl()))
            picasso.load(Config.getDomainUrl(userInfo.getPictureUrl())).networkPolicy(NetworkPolicy.OFFLINE).into(ivAvatar, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    picasso.load(Config.getDomainUrl(userInfo.getPictureUrl()))
                            .error(Tools.getDefaultAvatar(userInfo))
                            .into(ivAvatar, new Callback() {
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
        else ivAvatar.setImageDrawable(getActivity().getResources().getDrawable(Tools.getDefaultAvatar(userInfo)));
        dialog.show();
    }

    /**
     * Static, and takes the fragment as object so it can reach its private fields. For example,
     * with unchanged names, birthday and gender and no picked picture, it only closes the dialog
     * after the delay; any difference sends a full update through editUser.
     */
    public static void submitProfileEdit(FragmentProfileDetails object, EditText firstName, EditText lastName, TextView birthday, SwitchCompat swCompatGender, Dialog dialog, View v) {
        String fn = firstName.getText().toString();
        String ln = lastName.getText().toString();
        String birthdayStr = birthday.getText().toString();
        // The picked file path is encoded with Tools.getPhoto_B64. That value is both the "image"
        // sent to the server and what the no-change check below tests for emptiness.
        String avatarB64 = Tools.getPhoto_B64(object.getActivity(), object.avatarPathPic);
        // This number is used only in the no-change comparison against the stored gender; editUser
        // gets the EnumGender chosen from the same switch.
        int gender = swCompatGender.isChecked() ? 1 : 2;
        // Nothing changed: just close the dialog instead of calling the server
        if (Utils.IsNullOrEmpty(avatarB64) &&
                object.userInfo != null
                && object.userInfo.getFirstName().equals(fn)
                && object.userInfo.getLastname().equals(ln)
                && object.userInfo.getBirthday() != null && Tools.getPersianDate(object.userInfo.getBirthday()) != null
                && object.userInfo.getBirthday().equals(birthdayStr)
                && object.userInfo.getGender() == gender) {
            // The runnable is stored on the fragment and run on its handler. Even with no change
            // the dialog closes only after 1500 ms, the same delay used after a successful save.
            object.runnable = () -> {
                dialog.dismiss();
            };
            object.handler.postDelayed(object.runnable, 1500);
            return;
        }
        // All fields are sent, the unchanged ones included, together with the encoded avatar
        // value.
        object.editUser(dialog, object.userInfo,
                fn,
                ln,
                swCompatGender.isChecked() ? EnumGender.boy : EnumGender.girl,
                birthdayStr, avatarB64);
    }

    /**
     * Sends the profile JSON for this user's id. The callbacks work in order: beforeDo shows the
     * loading view, onReceiveResult hides it, onReceiveJsResult applies the changes, and onError
     * shows a toast. If building the JSON throws, the exception is printed and nothing is sent.
     */
    private void editUser(Dialog dialog, final UserInfo user, final String firstName, final String lastName, final EnumGender gender, String dob, String image) {
        try {
            JSONObject params = getUserJSONObject(firstName, lastName, dob, gender.getValue(), image);
            AccountGeneral.sServerAuthenticate.changeProfile(
                    getContext(),
                    user.getUserId(),
                    params.toString(),
                    new ServiceHelper.IReceiverResult() {
                        @Override
                        public void onReceiveJsResult(JSONObject jsObj) {
                            FragmentActivity activity = getActivity();
                            // The fragment may already be detached when the reply arrives; in that
                            // case the result is dropped. Otherwise the UI work is moved to the
                            // main thread.
                            if (activity == null) return;
                            activity.runOnUiThread(() -> {
                                try {
                                    new Authentication(getActivity());
                                    user.setFirstName(firstName);
                                    user.setLastname(lastName);
                                    user.setGender(gender.getValue());
                                    user.setBirthday(dob);
                                    // Cleared to match the empty "pattern" value sent in the
                                    // request.
                                    user.setPattern("");
                                    // Only an "image" field in the reply replaces the stored
                                    // picture; without it, the old picture is kept.
                                    if (jsObj.has("image"))
                                        user.setPicture(jsObj.getString("image"));
                                    // The user is saved to UserController and to the account under
                                    // its id as a string. initUserInfo then reloads it from
                                    // UserController, so the header shows exactly what was stored.
                                    UserController.getInstance(getActivity()).addOrUpdate(user);
                                    Authentication.getInstance(getActivity()).updateAccount("" + user.getUserId(), user);
                                    initUserInfo();
                                    runnable = () -> {
                                        dialog.dismiss();
                                    };
                                    handler.postDelayed(runnable, 1500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }

                        @Override
                        public void beforeDo() {
                            Tools.showLoading(getActivity());
                        }

                        @Override
                        public void onReceiveResult(StringBuffer result) {
                            // The loading view is hidden as soon as the raw reply arrives.
                            Tools.hideLoading(getActivity());
                        }

                        @Override
                        public void onError(JSONObject jsObject, String errorMsg) {
                            FragmentActivity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(() -> {
                                Tools.showToast(activity, errorMsg, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every key the profile call sends. Only the names, birth date, gender, image and
     * parent_id carry values; the rest are empty strings, and client_id is a fixed literal.
     * imagePath receives the encoded avatar value from submitProfileEdit.
     */
    private JSONObject getUserJSONObject(String firstName, String lastName, String dob, int gender, String imagePath) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("birth_date", dob);
        params.put("pattern", "");
        params.put("gender", gender);
        params.put("user_id", "");
        params.put("nick_name", "");
        params.put("username", "");
        params.put("password", "");
        params.put("image", imagePath);
        params.put("register_code", "");
        // parent_id is set to the current user's own id.
        params.put("parent_id", Authentication.getInstance(getActivity()).getCurrentUserId());
        params.put("relation", "");
        params.put("verify_code", "");
        params.put("client_id", "client_id");
        return params;
    }

    /**
     * Results go to updateUserLogs; errors are shown as a toast, and the empty callbacks leave
     * loading state untouched.
     */
    private void getUserDashboardFromServer() {
        ServiceHelper.getInstance(getActivity()).getUserDashboard(new ServiceHelper.IReceiverResult() {
            @Override
            public void beforeDo() {
            }

            @Override
            public void onReceiveResult(StringBuffer result) {
            }

            @Override
            public void onReceiveJsResult(JSONObject jsObject) {
                try {
                    // optJSONObject returns null when "Result" is missing. The exception this
                    // causes in updateUserLogs is caught there, so the counters stay unchanged.
                    JSONObject json = jsObject.optJSONObject("Result");
                    updateUserLogs(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(JSONObject jsObject, String errorMsg) {
                Tools.makeToast(getActivity(), errorMsg, EnumToastType.TOAST_TYPE_ERROR);
            }
        });
    }

    /**
     * optString gives "" for missing keys, so a missing counter shows as blank text. If
     * "leaderboard" is missing, reading score throws; the exception is caught, and the books and
     * pages already written are kept.
     */
    private void updateUserLogs(JSONObject json) {
        try {
            ((TextView) rootView.findViewById(R.id.read_books)).setText(json.optString("total_books"));
            ((TextView) rootView.findViewById(R.id.read_pages)).setText(json.optString("total_pages"));
            JSONObject jsonLeaderBoard = json.optJSONObject("leaderboard");
            ((TextView) rootView.findViewById(R.id.score)).setText(jsonLeaderBoard.optString("score"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the avatar request are handled. The "picturePath" extra is
        // shown at once as a bitmap and kept, so that submit can encode it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_AVATAR) {
            String pp = data.getExtras().getString("picturePath");
            ivAvatar.setImageBitmap(ImageUtils.getBitmapFromPath(pp));
            avatarPathPic = pp;
        }
    }

    /**
     * Builds the "choose theme" module with its more button hidden, around a horizontal list of
     * every theme passed in.
     */
    private View getThemeListModule(List<AppTheme> list) {
        final View v = inflater.inflate(R.layout.list_item_module, listContainer, false);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setTextColor(Global.getAppTheme().colorDarkBlue);
        title.setText(getString(R.string.choose_theme));
        v.findViewById(R.id.more_btn).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // The third argument turns on reverseLayout, so the first theme appears at the far end of
        // the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        AdapterThemeList adapter = new AdapterThemeList(getActivity(), list);
        // A theme already present locally (exist()) is applied at once. Otherwise it is downloaded
        // first and applied only when the result is 1; any other result shows an error toast.
        // Applying means saving the theme on the current user and asking the host, cast to
        // MainActivity, to redraw its colors.
        adapter.setOnItemClickListener((theme, position) -> {
            if (theme.exist()) {
                Authentication.getInstance(getActivity()).updateCurrentUserTheme(theme);
                ((MainActivity) getActivity()).setAppColorAndFeel();
            } else {
                Tools.showLoading(getActivity());
                theme.downloadTemplate(result -> {
                    // The download may finish after the fragment is detached; in that case the
                    // result is ignored.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> {
                        Tools.hideLoading();
                        if (result == 1) {
                            Authentication.getInstance(getActivity()).updateCurrentUserTheme(theme);
                            ((MainActivity) getActivity()).setAppColorAndFeel();
                        } else {
                            Tools.makeToast(getActivity(), getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
                        }
                    });
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // Scrolling of the list is passed to CustomScrollHandler along with the module's scroller
        // view.
        recyclerView.addOnScrollListener(new CustomScrollHandler(getActivity(), (ViewGroup) v.findViewById(R.id.scroller)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side margins of 7 dp each, converted to pixels by Utils.dpToPX before they are set.
        params.leftMargin = Utils.dpToPX(getActivity(), 7);
        params.rightMargin = Utils.dpToPX(getActivity(), 7);
        v.setLayoutParams(params);
        return v;
    }
}
