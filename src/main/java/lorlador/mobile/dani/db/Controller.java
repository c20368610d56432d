package lorlador.mobile.dani.db;

import android.content.Context;

import lorlador.mobile.dani.Global;

/**
 * Base of the app's table controllers: the framework controller on the database
 * Global.databaseName.
 */
public abstract class Controller extends lorlador.mobile.eaf.db.Controller {

    public Controller(Context context) {
        super(context, Global.databaseName);
    }
}
