package android.ancientchinese.chinese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts screens as the app does and reads what they show. */
final class Screens {

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(Duration.ofMillis(200)); // the ad loaders run 100 ms after start
        return controller;
    }

    /** A book's chapter list, started as the book list starts it. */
    static CategoryActivity chapters(String directory, String title) {
        return start(CategoryActivity.class,
                new Intent().putExtra("directory", directory).putExtra("title", title)).get();
    }

    /** The texts of the chapter 學而, started as the chapter list starts them. */
    static SubcategoryActivity texts() {
        return start(SubcategoryActivity.class, new Intent().putExtra("title", "學而")
                .putExtra("file_directories", new ArrayList<>(Arrays.asList("xueer1", "xueer2")))).get();
    }

    /** A text's reading screen, started as the text list starts it. */
    static ActivityController<ContentActivity> reading(String directory) {
        return start(ContentActivity.class,
                new Intent().putExtra("directory", directory).putExtra("send_subcat", 1));
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static List<String> rows(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
        return rows;
    }

    static Intent tap(ListView listView, int position) {
        listView.performItemClick(null, position, position);
        return shadowOf((Activity) listView.getContext()).getNextStartedActivity();
    }

    /** The "pref" file: first_run and the bookmarks. */
    static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    static SharedPreferences defaults() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
