/*
 * Handles the reply to the finished-book badge request for ActivityBookDetail_Flip. It shows
 * loading before the call and hides it on reply. When the "Result" object's "result" is true, it
 * opens ActivityBadgeDetail with the title and description from "point"; otherwise it shows an
 * error toast.
 */
package lorlador.mobile.dani;

import lorlador.mobile.dani.enums.EnumToastType;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

class BookFinishBadgeReceiver extends ServiceHelper.IReceiverResult {
    @Override
    public void onReceiveJsResult(JSONObject jsonObject) {
        Tools.hideLoading();

        try {
            // A missing "Result" or "point" object throws JSONException, which the catch turns
            // into the generic error toast.
            jsonObject = jsonObject.getJSONObject("Result");
            if (jsonObject.optBoolean("result", false)) {
                jsonObject = jsonObject.getJSONObject("point");

                ActivityBadgeDetail.navigate(flip, R.drawable.ic_badge_finish_book, jsonObject.optString("title"), jsonObject.optString("description"));
            } else
                Tools.makeToast(flip, flip.getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
        } catch (JSONException e) {
            e.printStackTrace();

            Tools.makeToast(flip, flip.getString(R.string.error_occurred), EnumToastType.TOAST_TYPE_ERROR);
        }
    }

    @Override
    public void beforeDo() {
        Tools.showLoading(flip);
    }

    @Override
    public void onError(JSONObject jsonObject, String err) {
        Tools.hideLoading();
        Tools.makeToast(flip, err, EnumToastType.TOAST_TYPE_ERROR);
    }

    private final ActivityBookDetail_Flip flip;

    BookFinishBadgeReceiver(ActivityBookDetail_Flip flip) {
        this.flip = flip;
    }
}
