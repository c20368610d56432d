/*
 * Receives the plan list requested by loadSubscriptionPlans. It refills the activity's listItems
 * from the "Result" array, sorts it by ascending price and calls initSubscriptionPlans on the UI
 * thread. Loading is shown in beforeDo and hidden on a raw result or an error, and errors also
 * show a toast.
 */
package lorlador.mobile.dani;

import android.widget.Toast;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorlador.mobile.dani.entities.Subscription;
import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.Tools;

class SubscriptionPlansReceiver extends ServiceHelper.IReceiverResult {

    final ActivitySubscription activity;

    public SubscriptionPlansReceiver(ActivitySubscription activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(StringBuffer result) {
        Tools.hideLoading(activity);
    }

    @Override
    public void onReceiveJsResult(final JSONObject result) {
        activity.runOnUiThread(() -> {
            // The list is cleared before parsing, so a bad item leaves a partial list and skips
            // initSubscriptionPlans; e.g. with three items and a broken second one, the list keeps
            // one plan.
            activity.listItems.clear();
            try {

                JSONArray js = result.getJSONArray("Result");
                for (int i = 0; i < js.length(); i++) {
                    activity.listItems.add(new Subscription(js.getJSONObject(i)));
                }

                // Sorts by ascending price, e.g. prices 300, 100, 200 become 100, 200, 300.
                Collections.sort(activity.listItems, (lhs, rhs) -> {

                    if (lhs.price == rhs.price)
                        return 0;
                    else if (lhs.price < rhs.price)
                        return -1;
                    else
                        return 1;
                });
                activity.initSubscriptionPlans();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void beforeDo() {
        Tools.showLoading(activity);
    }

    @Override
    public void onError(final JSONObject response, final String error) {
        System.out.println(error);
        activity.runOnUiThread(() -> {
            Tools.hideLoading(activity);
            Tools.makeToast(activity, error, Toast.LENGTH_SHORT, EnumToastType.TOAST_TYPE_ERROR);
        });
    }
}
