/*
 * Stand-in for de.quist.app.errorreporter.ExceptionReporter (an error-reporting library, not
 * served here). Crash reporting is not rebuilt: register() installs no handler and sends nothing.
 */
package de.quist.app.errorreporter;

import android.content.Context;

public class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static ExceptionReporter register(Context context) {
        return new ExceptionReporter();
    }
}
