package lorlador.mobile.dani.authentication;

import android.content.Context;

import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.erunapi.webservice.RequestSender;

import org.json.JSONObject;

/**
 * The server's account calls: sign-up, sign-in, the family, profile and password changes.
 */
public interface IServerAuthenticate {

    void validateUsername(Context context, String userName, ServiceHelper.IReceiverResult iReceiverResult);

    String[] userRegister(Context context, JSONObject objects, ServiceHelper.IReceiverResult iReceiverResult);

    String[] userLogin(Context context, String username, String pass, ServiceHelper.IReceiverResult iReceiverResult);

    JSONObject getFamily(ServiceHelper.IReceiverResult iReceiverResult);

    boolean changeProfile(Context context, int userId, String data, ServiceHelper.IReceiverResult iReceiverResult);

    void completeProfile(Context context, JSONObject jsonObject, ServiceHelper.IReceiverResult iReceiverResult);

    void changePass(int userId, String oldPass, String newPass, RequestSender.ResponseReceiver receiver);

    void forgetPassword(String userName, RequestSender.ResponseReceiver receiver);

    void verifyCode(String verifyCode, String userName, String password, JSONObject jsonFamilyObject,
                    RequestSender.ResponseReceiver receiver);

    void setContext(Context context);

    void removeChild(Context context, String userName, ServiceHelper.IReceiverResult iReceiverResult);
}
