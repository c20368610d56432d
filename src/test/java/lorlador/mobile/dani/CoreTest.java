package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import lorlador.mobile.dani.authentication.AccountGeneral;
import lorlador.mobile.dani.authentication.Authentication;
import lorlador.mobile.dani.controllers.UserController;
import lorlador.mobile.dani.entities.Book;
import lorlador.mobile.dani.entities.UserInfo;
import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.MySharedPreferences;

/** The core the screens rest on: sign-up and sign-in against the server, and a catalogue call. */
public class CoreTest extends AppTestCase {

    @Test
    public void signingUpAndInStoresTheUserAndToken() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String mobile = newMobile();
        signUpAndSignIn(activity, mobile, "secret12");

        Authentication auth = Authentication.getInstance(activity);
        assertTrue(auth.isLogin());
        assertTrue(auth.isParent());
        UserInfo user = UserController.getInstance(activity).getByUserId(auth.getCurrentUserId());
        assertEquals(mobile, user.getMobileNum());
        assertEquals("سارا", user.getFirstName());
        String token = new MySharedPreferences(activity).getFromPreferences("token");
        assertFalse(token.isEmpty());
        assertEquals(token, auth.getAuthToken());
    }

    @Test
    public void aWrongPasswordGivesTheServersError() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String mobile = newMobile();
        signUpAndSignIn(activity, mobile, "secret12");
        Authentication.getInstance(activity).logOut();

        JSONObject[] error = new JSONObject[1];
        AccountGeneral.sServerAuthenticate.userLogin(activity, mobile, "wrong", new ServiceHelper.IReceiverResult() {
            @Override
            public void onError(JSONObject result, String message) {
                error[0] = result;
            }
        });
        waitFor(() -> error[0] != null);
        assertEquals("invalid_grant", error[0].optString("error"));
        assertFalse(Authentication.getInstance(activity).isLogin());
    }

    @Test
    public void aBlocksBooksComeFromTheCatalogue() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> ids = new ArrayList<>();
        boolean[] done = new boolean[1];
        ServiceHelper.getInstance(activity).getBlockBooks("12", 1, 20, new ServiceHelper.IReceiverResult() {
            @Override
            public void onReceiveJsResult(JSONObject result) {
                JSONArray books = result.optJSONArray("Result");
                for (int i = 0; i < books.length(); i++)
                    ids.add(new Book(books.optJSONObject(i)).getId());
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        assertEquals(List.of(1, 2, 7), ids);
    }
}
