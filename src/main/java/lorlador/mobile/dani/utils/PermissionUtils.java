package lorlador.mobile.dani.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import lorlador.mobile.dani.interfaces.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a command once the user has granted the runtime permissions it needs.
 */
public class PermissionUtils {
    private static PermissionUtils instance;
    private static int requestCount;
    private final Context context;

    private PermissionUtils(Context context) {
        this.context = context;
    }

    public static PermissionUtils getInstance(Context context) {
        if (instance == null || instance.context != context)
            instance = new PermissionUtils(context);
        return instance;
    }

    /**
     * Executes the command at once when every permission is granted; otherwise asks the user
     * for the missing ones through the activity and executes it when all are granted, or cancels
     * it when one is refused (or there is no activity to ask through).
     */
    public void safeCall(Command command, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) {
            command.onExecute();
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            command.onCancel();
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) context).getActivityResultRegistry().register("permissions_" + requestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    for (String permission : missing)
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            command.onCancel();
                            return;
                        }
                    command.onExecute();
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
