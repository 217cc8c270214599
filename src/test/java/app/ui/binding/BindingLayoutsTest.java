/*
 * Robolectric tests that the app's generated view and data bindings match their layouts under the
 * app theme. One test loads every compiled class in the binding package and calls each static
 * inflate(LayoutInflater, ViewGroup, boolean) it finds. It collects the failures, so a single run
 * reports all of them. The other tests check an included layout's views, data-bound text and
 * visibility, and the layout variant picked for a w600dp screen.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannedString;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

/** The layouts carry the views and tags that their bindings look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * The theme wrapper lets theme attributes in the layouts resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<String> failed = new ArrayList<>();
        // Reads the class files from the build output on disk, so nested classes are loaded too
        // and are skipped if they have no inflate.
        for (String name : new File("target/classes/app/ui/binding").list((dir, file) -> file.endsWith(".class"))) {
            Class<?> type = Class.forName("app.ui.binding." + name.replace(".class", ""));
            Method inflate;
            try {
                // Only classes with this static signature count as bindings; any other class is
                // passed over.
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException notABinding) {
                continue;
            }
            try {
                // The FrameLayout supplies layout params, and attachToParent is false, so the root
                // is returned without being added to it.
                Object binding = inflate.invoke(null, inflater, new FrameLayout(context), false);
                if (((ViewBinding) binding).getRoot() == null) failed.add(name);
            } catch (Exception | Error e) {
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void viewBindingFindsItsViewsAndTheIncludedOnes() {
        // The footer layout includes the nav bar; a title set through binding.navBar and then
        // found by id on the root proves both reach the same view.
        FooterBinding binding = FooterBinding.bind(inflater.inflate(R.layout.fg_copyright_privacy, null));
        binding.navBar.title.setText(R.string.copyright_and_privacy);
        assertEquals("Copyright en privacy", ((TextView) binding.getRoot().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void dataBindingShowsItsBoundText() {
        ConnectivityBannerBinding binding = new ConnectivityBannerBinding(null, inflater.inflate(R.layout.offline_message_layout, null));
        binding.setSituation(new ConnectivitySituation(false));
        binding.setText(new SpannedString("Geen internetverbinding"));
        // Data binding applies set values lazily, and this forces them onto the views before the
        // checks.
        binding.executePendingBindings();
        assertEquals("Geen internetverbinding", binding.label.getText().toString());
        assertEquals(View.VISIBLE, binding.container.getVisibility());
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void wideScreensGetTheW600dpLayout() {
        View view = inflater.inflate(R.layout.list_item_supplement_overview, null);
        // The tag names the layout variant that was chosen, here the w600dp one.
        assertEquals("layout-w600dp/list_item_supplement_overview_0", view.getTag());
        // Binding the wide variant over that view must not throw.
        new ListItemSupplementOverviewBindingW600dpImpl(null, view).executePendingBindings();
    }
}
