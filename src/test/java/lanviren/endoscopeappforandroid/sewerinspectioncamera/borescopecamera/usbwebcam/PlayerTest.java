/*
 * Opens videplayeractivity in two ways, from a row's play button in videosfragment and from a VIEW
 * intent for an mp4. For each, play checks the same things: one startVideo log, the title and URL
 * taken from the intent, full screen, the preparing state, and this player as the current one. It
 * then checks that leaving pauses the video, that coming back resumes it, and that back releases
 * the player and finishes the activity.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.videosfragment;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.videplayeractivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static void play(Intent intent, String title, String url) {
        ActivityController<videplayeractivity> controller = Robolectric.buildActivity(videplayeractivity.class, intent).setup();
        videplayeractivity player = controller.get();
        JzvdStd video = player.findViewById(R.id.jz_video);
        // Counting the "startVideo" log entries proves the video was started exactly once during
        // setup.
        assertEquals(1, ShadowLog.getLogsForTag(Jzvd.TAG).stream().filter(log -> log.msg.startsWith("startVideo")).count());
        assertEquals(title, video.jzDataSource.title);
        assertEquals(url, video.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.screen);
        assertEquals(Jzvd.STATE_PREPARING, video.state);
        assertSame(video, Jzvd.CURRENT_JZVD);

        // Leaving with home pauses a playing video, and coming back plays it on.
        StringBuilder media = new StringBuilder();
        // Replacing the media interface records the pause and start calls instead of driving a
        // real player, so their order can be checked as a string.
        video.mediaInterface = new JZMediaSystem(video) {
            @Override public void pause() { media.append("pause "); }
            @Override public void start() { media.append("start"); }
        };
        // Preparing stops at STATE_PREPARING, so forcing the playing state gives the pause on
        // leaving a playing video to pause.
        video.onStatePlaying();
        controller.pause().stop();
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        controller.restart().start().resume();
        assertEquals(Jzvd.STATE_PLAYING, video.state);
        // The exact string means one pause followed by one start, with no other calls.
        assertEquals("pause start", media.toString());
        player.onBackPressed();
        assertNull(Jzvd.CURRENT_JZVD);
        assertTrue(player.isFinishing());
    }

    @Test
    public void playButtonOpensThePlayerWithTheRowsVideo() throws IOException {
        File clip = VideosTest.saveFile("videos", "clip.mp4", 1_600_000_000_000L);
        videosfragment fragment = VideosTest.start();
        VideosTest.list(fragment).getLayoutManager().findViewByPosition(0).findViewById(R.id.playh).performClick();

        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(videplayeractivity.class.getName(), opened.getComponent().getClassName());
        play(opened, "clip.mp4", Uri.fromFile(clip).toString());
    }

    @Test
    public void viewIntentFromAnotherAppPlaysItsUri() {
        // The last path segment of the URI, pipe-4.mp4, is the title the player is expected to
        // show.
        Uri uri = Uri.parse("content://media/external/video/pipe-4.mp4");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4");
        // resolveActivity checks that the app's intent filters send a video VIEW intent to the
        // player.
        assertEquals(videplayeractivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        play(view, "pipe-4.mp4", uri.toString());
    }
}
