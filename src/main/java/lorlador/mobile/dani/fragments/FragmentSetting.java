/*
 * Builds the settings screen as a vertical list of rows, each made by getSettingItemView with a
 * title, a description and one coloured button wired to an action. onActivityCreated picks which
 * rows appear from the signed-in user's profile state and role, then adds them in a fixed order.
 * The cache row ties removeCache to the CalculateCacheSize task, and both walk the books directory
 * with the same filter, so the size shown is what the delete button would remove. The update row
 * hands off to UpdateApplication and answers its callbacks with toasts or an install prompt.
 */
package lorlador.mobile.dani.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlador.mobile.dani.ActivityChangePassword;
import lorlador.mobile.dani.ActivitySwitchUser;
import lorlador.mobile.dani.ActivityWithFragment;
import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.base.BaseFragment;
import lorlador.mobile.dani.controllers.OfflineBookController;
import lorlador.mobile.dani.enums.EnumBtnType;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.helper.UpdateApplication;
import lorlador.mobile.dani.networking.Config;
import lorlador.mobile.dani.utils.MyOnClickListener;
import lorlador.mobile.dani.utils.MySharedPreferences;
import lorlador.mobile.dani.utils.Tools;
import lorlador.mobile.eaf.utility.Utils;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class FragmentSetting extends BaseFragment
{
	private MySharedPreferences sp;
	private LinearLayout itemsContainer;
	private LayoutInflater inflater;
	/**
	 * Cache row kept in a field so its click listener can refresh the size in the same description
	 * view after deleting.
	 */
	private View viewRemoveCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.fragment_setting, container, false);
		itemsContainer = (LinearLayout) v.findViewById(R.id.container);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		sp = new MySharedPreferences(getActivity());

		// Captured so the anonymous listeners below can reach this fragment's methods and
		// activity.
		final FragmentSetting frag = this;

		final boolean isProfileCompleted = Authentication.getInstance(getActivity()).isProfileCompleted();

		viewRemoveCache = getSettingItemView(getString(R.string.delete_cache), getString(R.string.delete1), EnumBtnType.red.getValue(), getString(R.string.delete_cache), new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				frag.removeCache();
				// Recomputed after removeCache returns, so the description shows what is left
				// rather than the old total.
				frag.calculateCacheSize(viewRemoveCache);
			}
		});
		// Fills in the first size in the background; the row is added at once and its description
		// changes when the task finishes.
		frag.calculateCacheSize(viewRemoveCache);
		itemsContainer.addView(viewRemoveCache);

		itemsContainer.addView(getSettingItemView(getString(R.string.my_account), getString(R.string.exit_account), EnumBtnType.red.getValue(), getString(R.string.sign_out_account), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Tools.exitAccount(frag.getActivity());
			}
		}));

		// Switching account is offered only once the profile is completed.
		if (isProfileCompleted) {
			itemsContainer.addView(getSettingItemView(getString(R.string.switch_accoumt), getString(R.string.switch_accoumt), EnumBtnType.green.getValue(), getString(R.string.switch_accoumt_message), new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					ActivitySwitchUser.navigate(frag.getActivity(), true);
				}
			}));
		}




		// Changing the password needs both a completed profile and a parent account.
		if (isProfileCompleted && Authentication.getInstance(getActivity()).isParent()) {
			itemsContainer.addView(getSettingItemView(getString(R.string.change_password), getString(R.string.change_password), EnumBtnType.green.getValue(), getString(R.string.change_password_account), new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent i = new Intent(frag.getActivity(), ActivityChangePassword.class);
					frag.getActivity().startActivity(i);
				}
			}));
		}





		itemsContainer.addView(getSettingItemView(getString(R.string.support), getString(R.string.send_message), EnumBtnType.green.getValue(), getString(R.string.support_message), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ActivityWithFragment.navigate(frag.getActivity(), ActivityWithFragment.FRAGMENT_CHAT, frag.getString(R.string.support));
			}
		}));

		// The update text is a format string that receives the installed version name.
		String msg = String.format(getString(R.string.update_text), Config.getAppVersionName(getActivity()));
		itemsContainer.addView(getSettingItemView(getString(R.string.update), getString(R.string.update), EnumBtnType.green.getValue(), msg, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				frag.checkUpdate();
			}
		}));
	}

	private void getSubscriptionInfo(final View viewSubscription)
	{
		ServiceHelper.getInstance(getActivity()).getSubscriptionExpireDate(new ServiceHelper.IReceiverResult()
		{
			@Override
			public void onReceiveJsResult(JSONObject result)
			{
				try {
					TextView tv = (TextView) viewSubscription.findViewById(R.id.description);
					tv.setText(result.optString("Result"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Starts a new task on each call, because an AsyncTask instance can be executed only once.
	 */
	private void calculateCacheSize(View view)
	{
		TextView tvDes = ((TextView) view.findViewById(R.id.description));
		new CalculateCacheSize(tvDes).execute();
	}

	/**
	 * Runs on the calling thread behind a loading indicator. It first deletes the current user's
	 * offline book records, then removes each book folder whose name parses as a positive id and
	 * whose getProductCount is zero. The record deletion happens before the walk, so the counts
	 * are queried after it. Any exception stops the walk, but the finally block still hides the
	 * indicator.
	 */
	public void removeCache()
	{
		try {
			Tools.showLoading(getActivity());
			OfflineBookController.getInstance(getActivity()).delete(Authentication.getInstance(getActivity()).getCurrentUserId());

			File booksDir = new File(Global.getBooksDirectory(getActivity()));
			String[] children;
			if (booksDir.isDirectory()) {
				children = booksDir.list();
				for (int i = 0; i < children.length; i++) {
					File bdir = new File(booksDir, children[i]);
					if (bdir.isDirectory()) {
						// Folder names that are not numbers map to -1 and are skipped, as is 0, so
						// only folders named by a positive id are touched.
						int bookId = Utils.toInt32(bdir.getName(), -1);
						if (bookId > 0 && OfflineBookController.getInstance(getActivity()).getProductCount(bookId) == 0)
							Global.deleteDir(bdir);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Tools.hideLoading();
		}
	}

	/**
	 * Background task that sums the size of the same folders removeCache would delete, off the UI
	 * thread, and posts a readable total to the given description view.
	 */
	class CalculateCacheSize extends AsyncTask<Object, Void, String>
	{
		private TextView tvDes;

		public CalculateCacheSize(TextView tvDes)
		{
			this.tvDes = tvDes;
		}

		@Override
		protected String doInBackground(Object... params)
		{
			long cacheSize = 0;
			try {
				File booksDir = new File(Global.getBooksDirectory(getActivity()));
				String[] children;
				if (booksDir.isDirectory()) {
					children = booksDir.list();
					for (int i = 0; i < children.length; i++) {
						File bdir = new File(booksDir, children[i]);
						if (bdir.isDirectory()) {
							int bookId = Utils.toInt32(bdir.getName(), -1);
							// Same filter as removeCache (positive numeric name and zero
							// products), so the figure matches what deletion frees.
							if (bookId > 0 && OfflineBookController.getInstance(getActivity()).getProductCount(bookId) == 0)
								cacheSize += dirSize(bdir);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return readableFileSize(cacheSize);
		}

		/**
		 * Scales bytes by powers of 1024, where digitGroups is the floor of log base 1024 of the
		 * size and picks both unit and divisor. For 1536 bytes, log10(1536)/log10(1024) is about
		 * 1.06, so digitGroups is 1 and 1536/1024 prints as "1.5kB", while 500 bytes stays "500B".
		 * Zero or negative sizes return "0.0B" before the logarithm, which is undefined for them.
		 */
		public String readableFileSize(long size)
		{
			try {
				if (size <= 0) return "0.0B";
				final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
				int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
				// The pattern adds grouping separators and keeps at most two decimals without
				// trailing zeros, so 1.50 prints as 1.5.
				return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + units[digitGroups];
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "0.0B";
		}

		@Override
		protected void onPostExecute(final String size)
		{
			// The task may finish after the fragment has left its activity; skipping then avoids
			// getString and the UI update on a detached fragment.
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (tvDes != null)
							tvDes.setText(getString(R.string.cache) + " " + size);
					}
				});
			}
		}

		/**
		 * Recursively adds file lengths under dir. A missing directory, or any exception during
		 * the walk, returns 0 for that directory and discards what was summed so far.
		 */
		private long dirSize(File dir)
		{
			long result = 0;
			try {
				if (dir.exists()) {
					File[] fileList = dir.listFiles();
					for (int i = 0; i < fileList.length; i++) {
						if (fileList[i].isDirectory()) {
							result += dirSize(fileList[i]);
						} else {
							result += fileList[i].length();
						}
					}
					return result; // return the file size
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	/**
	 * Inflates one row without attaching it, since the caller adds it, and colours divider and
	 * texts with the theme's dark blue. The green drawable is used only when btnType equals the
	 * green value; any other value gets red. The listener is wrapped in MyOnClickListener together
	 * with the raw resource click_2.
	 */
	private View getSettingItemView(String titleString, String buttonString, int btnType, String desString, View.OnClickListener listener)
	{
		View view = inflater.inflate(R.layout.list_item_setting, itemsContainer, false);
		view.findViewById(R.id.divider).setBackgroundColor(Global.getAppTheme().colorDarkBlue);
		((TextView) view.findViewById(R.id.title)).setTextColor(Global.getAppTheme().colorDarkBlue);
		((TextView) view.findViewById(R.id.description)).setTextColor(Global.getAppTheme().colorDarkBlue);
		((TextView) view.findViewById(R.id.title)).setText(titleString);
		TextView btn = (TextView) view.findViewById(R.id.btn);
		btn.setText(buttonString);
		if (btnType == EnumBtnType.green.getValue()) {
			btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green));
		} else {
			btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_red));
		}
		((TextView) view.findViewById(R.id.description)).setText(desString);
		btn.setOnClickListener(new MyOnClickListener(getActivity(), R.raw.click_2,
			listener));
		return view;
	}

	/**
	 * Starts an update check through UpdateApplication. The no-update and error callbacks post
	 * their toasts with runOnUiThread and return quietly when the fragment has no activity.
	 */
	private void checkUpdate()
	{
		try {
			UpdateApplication.getInstance(getActivity(), new UpdateApplication.IReceiverResult() {

				@Override
				public void onHasNewVersion(final boolean hasNewVersion)
				{
					final Activity activity = getActivity();
					// A true value shows nothing in this callback.
					if(!hasNewVersion && activity != null){
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Tools.makeToast(activity,activity.getString(R.string.update_not_needed),EnumToastType.TOAST_TYPE_SUCCESS);
							}
						});
					}
				}

				@Override
				public void onError(boolean downloadFailed,final String updateErrDes)
				{
					final Activity activity = getActivity();
					if (activity == null)
						return;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Tools.makeToast(activity,updateErrDes,EnumToastType.TOAST_TYPE_ERROR);
						}
					});
				}

				@Override
				public void onDownloadCompleted(String targetFilePath)
				{
					try {
						Tools.makeToast(getActivity(),getString(R.string.downloadSuccess),EnumToastType.TOAST_TYPE_SUCCESS);
						Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://" + targetFilePath), "application/vnd.android.package-archive");
						startActivityForResult(i, 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onCancelled(boolean bool)
				{

				}
				@Override
				public void onForceUpdate()
				{

				}
			}).checkUpdate(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
