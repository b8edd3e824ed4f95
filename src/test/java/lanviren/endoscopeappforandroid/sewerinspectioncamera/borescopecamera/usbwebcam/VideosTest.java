package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.video_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.main;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.videosfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the main activity's videos fragment against files written into the emulated
 * "endoscope1/videos" folder. Each test saves files with chosen modification times and ad unit ids
 * in preferences, then calls start to build a fresh activity that reads them. It then inspects the
 * fragment's entries, rows and views, and touch sends taps and long presses through the
 * RecyclerView to drive selection and deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private static final long SECOND = 1000;
    /**
     * Base modification time for saved files; adding multiples of SECOND to it fixes their order.
     */
    private static final long SAVED = 1_600_000_000_000L;

    static File saveFile(String folder, String name, long lastModified) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "endoscope1/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // createNewFile returns false for an existing name, so a name is saved once per test
        // unless it is deleted first; setLastModified sets the time the list sorts by.
        assertTrue(file.createNewFile() && file.setLastModified(lastModified));
        return file;
    }

    /**
     * Each call builds a new activity, so disk and preferences are read again; idling lets queued
     * work finish first.
     */
    static videosfragment start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (videosfragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static RecyclerView list(videosfragment fragment) {
        return fragment.getView().findViewById(R.id.your_play_list2);
    }

    /**
     * Reads only the rows attached to the view, in layout order.
     */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.ImageNameTextView2)).getText().toString());
        }
        return names;
    }

    /**
     * commit writes synchronously, so the values are in place when start builds the next activity.
     */
    private static SharedPreferences.Editor defaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    @Test
    public void listsVideosNewestFirstOrShowsTheEmptyView() throws IOException {
        // The "item2" flag stays unset while no videos are found and becomes true once they are
        // listed.
        SharedPreferences ad = RuntimeEnvironment.getApplication().getSharedPreferences("ad", Context.MODE_PRIVATE);
        videosfragment none = start();
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.empty_view2).getVisibility());
        assertFalse(ad.contains("item2"));
        // A plain file named "videos" in place of the folder still leaves the list empty; it is
        // deleted afterwards so that saveFile can create the real folder.
        File unlisted = new File(Environment.getExternalStorageDirectory(), "endoscope1/videos");
        assertTrue(unlisted.getParentFile().mkdirs() && unlisted.createNewFile());
        assertEquals(View.VISIBLE, start().getView().findViewById(R.id.empty_view2).getVisibility());
        assertTrue(unlisted.delete());

        // The files are saved out of order, so the expected order new, middle, old can only come
        // from their times of +20 s, +10 s and +0 s.
        saveFile("videos", "old.mp4", SAVED);
        saveFile("videos", "new.mp4", SAVED + 20 * SECOND);
        saveFile("videos", "middle.mp4", SAVED + 10 * SECOND);
        defaultPreferences().putString("banner", "banner-unit").commit();
        videosfragment fragment = start();

        assertEquals(Arrays.asList("new.mp4", "middle.mp4", "old.mp4"), rowNames(list(fragment)));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_view2).getVisibility());
        assertTrue(ad.getBoolean("item2", false));
        LinearLayout banner = fragment.getView().findViewById(R.id.li);
        // Child 0 of "li" is the banner AdView, which carries the unit id stored under "banner".
        assertEquals("banner-unit", ((AdView) banner.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void adRowStandsThirdWithAUnitAConnectionAndMoreThanThreeVideos() throws IOException {
        File[] videos = new File[4];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = saveFile("videos", "v" + i + ".mp4", SAVED + i * SECOND);
        }
        // With no "native" unit id, four videos give four entries and no ad entry.
        assertEquals(4, start().videoList.size());

        defaultPreferences().putString("native", "native-unit").commit();
        videosfragment fragment = start();
        assertEquals(5, fragment.videoList.size());
        // With the unit id set, a type 2 entry is inserted at index 2, so there are five entries
        // and the ad is the third row.
        assertEquals(2, fragment.videoList.get(2).type);
        View adRow = list(fragment).getLayoutManager().findViewByPosition(2);
        assertEquals(View.GONE, adRow.findViewById(R.id.ln).getVisibility());
        assertNotNull(adRow.findViewById(R.id.my_template));

        assertTrue(videos[0].delete());
        // With three videos left, the list holds just those three and no ad entry.
        assertEquals(3, start().videoList.size());

        // Brings back a fourth video so that only the missing network differs from the five-entry
        // case; the "native" unit id is still stored.
        saveFile("videos", "v0.mp4", SAVED);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        for (video_detail row : start().videoList) {
            assertEquals(1, row.type);
        }
    }

    /**
     * Presses one pixel inside the row's left edge, half way down, advances the main looper clock
     * by holdMillis, then lifts. A hold of 0 makes a tap, and a hold past the long-press timeout
     * makes a long press. The final idle runs the work posted on release.
     */
    static void touch(RecyclerView list, int position, long holdMillis) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 1;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(RecyclerView list, int position) {
        // Casts the "re2" background to ColorDrawable, so it fails if that background is not a
        // plain color.
        return ((ColorDrawable) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.re2).getBackground()).getColor();
    }

    @Test
    public void multiSelectDeletesTheChosenVideosAndTheirFiles() throws IOException {
        // The timestamps put first at position 0, second at 1 and kept at 2.
        File kept = saveFile("videos", "kept.mp4", SAVED);
        File second = saveFile("videos", "second.mp4", SAVED + SECOND);
        File first = saveFile("videos", "first.mp4", SAVED + 2 * SECOND);
        videosfragment fragment = start();
        RecyclerView list = list(fragment);
        Context context = fragment.getContext();
        int selected = ContextCompat.getColor(context, R.color.list_item_selected_state);
        int white = ContextCompat.getColor(context, R.color.white);

        // A tap before any long press opens no action mode.
        touch(list, 0, 0);
        assertNull(fragment.mActionMode);
        touch(list, 0, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals("1", fragment.mActionMode.getTitle().toString());
        // Rows 2, 1 and 2 again take the count to 2, then 3, then back to 2, leaving rows 0 and 1
        // selected.
        touch(list, 2, 0);
        touch(list, 1, 0);
        touch(list, 2, 0);
        assertEquals("2", fragment.mActionMode.getTitle().toString());
        assertEquals(selected, background(list, 0));
        assertEquals(selected, background(list, 1));
        assertEquals(white, background(list, 2));

        // Fires the action mode's delete item, and the idle lets the deletion and the list update
        // finish.
        fragment.mActionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("kept.mp4"), rowNames(list));
        assertFalse(first.exists() || second.exists());
        assertTrue(kept.exists());
        // Exactly two toasts were shown during this test.
        assertEquals(2, ShadowToast.shownToastCount());
        // Deleting ends the action mode, and the remaining row goes back to white.
        assertNull(fragment.mActionMode);
        assertEquals(white, background(list, 0));
    }
}
