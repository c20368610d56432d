package lorlador.mobile.dani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lorlador.mobile.dani.entities.AppTheme;

/**
 * Every binding class inflates its layout: a data-binding layout through DataBindingUtil and the
 * mapper (which must hand back that class, bound to the default theme), a plain one through its
 * own bind, which finds each view it names.
 */
public class BindingsTest extends AppTestCase {

    @Test
    public void everyBindingClassInflatesWithItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Global.setAppTheme(AppTheme.getDefaultTemplate());
        List<String> failures = new ArrayList<>();
        String[] names = new File("src/main/java/lorlador/mobile/dani/databinding").list((dir, name) -> name.endsWith("Binding.java"));
        assertTrue(names.length > 90);
        for (String name : names) {
            Class<?> type = Class.forName("lorlador.mobile.dani.databinding." + name.replace(".java", ""));
            try {
                LayoutInflater inflater = LayoutInflater.from(activity);
                if (ViewDataBinding.class.isAssignableFrom(type)) {
                    String layout = type.getSimpleName().replace("Binding", "").replaceAll("(?<=.)([A-Z]|(?<![0-9])[0-9])", "_$1").toLowerCase();
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                            app.getResources().getIdentifier(layout, "layout", app.getPackageName()), new FrameLayout(activity), false);
                    assertTrue(type.isInstance(binding));
                    for (Method m : type.getMethods())
                        if (m.getName().equals("setAppTheme"))
                            m.invoke(binding, Global.getAppTheme());
                    binding.executePendingBindings();
                } else {
                    Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(activity), false);
                    assertTrue(type.isInstance(binding) && ((ViewBinding) binding).getRoot() != null);
                }
            } catch (Throwable e) {
                failures.add(type.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
