package lorlador.mobile.dani.authentication;

import lorlador.mobile.dani.controllers.AppController;

/**
 * The app's account constants and its one server authenticator.
 */
public class AccountGeneral {
    /**
     * Type of the family's Android accounts.
     */
    public static final String ACCOUNT_TYPE = "lorlador.mobile.dani";

    /**
     * Each call sets the context it is given; until then it holds the application.
     */
    public static IServerAuthenticate sServerAuthenticate = new OAuth2ServerAuthenticate(AppController.getInstance());
}
