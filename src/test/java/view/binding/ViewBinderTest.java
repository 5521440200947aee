/*
 * Exercises ViewBinder on a Robolectric activity: a Screen whose annotated fields and methods name
 * view ids is bound against a LinearLayout holding views with ids 1 to 3. The test expects a
 * single view and an id-ordered list to be injected, a click handler that disables its view for
 * the 500 ms cooldown, and a text-change handler that receives the new text. It also expects no
 * further events once unbind is called on the binder that bind returns.
 */
package view.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import view.binding.annotation.listener.OnClick;
import view.binding.annotation.listener.OnTextChanged;
import view.binding.annotation.resource.BindView;

@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {

    static class Screen {
        @BindView(1) TextView title;
        @BindView({1, 2}) List<View> both;
        final List<String> events = new ArrayList<>();

        @OnClick(value = 2, cooldown = 500)
        void onOk(View v) {
            events.add("ok");
        }

        @OnTextChanged(3)
        void onText(CharSequence s, int start, int before, int count) {
            events.add("text " + s);
        }
    }

    @Test
    public void bindsViewsClicksWithCooldownAndTextChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView title = view(root, new TextView(activity), 1);
        View ok = view(root, new View(activity), 2);
        EditText input = view(root, new EditText(activity), 3);
        Screen screen = new Screen();

        ViewBinder binder = new ViewBinder().bind(activity, screen, root);
        assertSame(title, screen.title);
        assertEquals(List.of(title, ok), screen.both);

        ok.performClick();
        assertFalse(ok.isEnabled());
        // The test expects the view to be enabled again once the main looper's clock has moved
        // past the 500 ms cooldown.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(ok.isEnabled());
        input.setText("hi");
        assertEquals(List.of("ok", "text hi"), screen.events);

        binder.unbind();
        ok.performClick();
        input.setText("again");
        // Still two events: after unbind, neither the click nor the new text reaches the handlers.
        assertEquals(2, screen.events.size());
    }

    /**
     * Sets the id and adds the view under root, so that bind, given root, can reach it by that id.
     */
    private static <T extends View> T view(LinearLayout root, T view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }
}
