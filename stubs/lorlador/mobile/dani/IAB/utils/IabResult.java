/*
 * Part of the in-app billing stand-in (lorlador.mobile.dani.IAB.utils, the app's copy of the
 * store's billing helper, whose store service is not rebuilt): the outcome of a billing operation,
 * a response code (0 is success) and a message.
 */
package lorlador.mobile.dani.IAB.utils;

public class IabResult {

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
