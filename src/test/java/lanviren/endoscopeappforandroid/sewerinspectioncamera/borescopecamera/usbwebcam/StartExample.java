/*
 * Seeds the emulated external storage with files from the folder named by a system property,
 * builds the main activity under Robolectric, then reads the picture list's adapter and the videos
 * fragment's list and prints one line per entry. The files must be copied before the activity is
 * built, because the activity reads storage when it starts up.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter.pic_adapter;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.photo_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.video_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.main;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.videosfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The README's start: copies the "videos" and "pictures" folders of -Dexample.dir into the
 * emulated external storage's "endoscope1", starts main in Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws IOException {
        for (String folder : new String[] {"videos", "pictures"}) {
            File target = new File(Environment.getExternalStorageDirectory(), "endoscope1/" + folder);
            target.mkdirs();
            // listFiles returns null when the source folder does not exist, so a missing "videos"
            // or "pictures" folder copies nothing and does not fail.
            File[] files = new File(System.getProperty("example.dir"), folder).listFiles();
            for (File file : files == null ? new File[0] : files) {
                // COPY_ATTRIBUTES keeps each file's last-modified time, and that time decides the
                // newest-first order of the video list.
                Files.copy(file.toPath(), new File(target, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Runs the work queued on the main looper, so both lists are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Pictures:");
        pic_adapter pictures = (pic_adapter) ((RecyclerView) activity.findViewById(R.id.picture_list)).getAdapter();
        for (photo_detail picture : pictures.photoList) {
            System.out.println("  " + picture.getImageName());
        }
        System.out.println("Saved videos:");
        videosfragment videos = (videosfragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView empty = videos.getView().findViewById(R.id.empty_view2);
        // The empty view is visible only when no videos were listed, so its text is printed in
        // place of rows.
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("  " + empty.getText());
        }
        for (video_detail video : videos.videoList) {
            // An entry of type 2 is the native ad slot and not a file, so it has no video name to
            // print.
            System.out.println("  " + (video.type == 2 ? "[native ad row]" : video.getVideoName()));
        }
    }
}
