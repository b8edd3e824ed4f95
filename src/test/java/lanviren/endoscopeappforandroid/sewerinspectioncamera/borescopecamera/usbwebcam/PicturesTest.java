/*
 * Saves a real PNG where main looks for pictures, taps the first row and follows the started
 * intent into picture_show, then checks the title there and that the image loads. A second test
 * binds pic_adapter rows directly: a selected picture must get the highlight color and an
 * unselected one white.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter.pic_adapter;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.photo_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.main;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.picture_show;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * PushTest uses this too. The file comes from VideosTest.saveFile under the pictures folder,
     * and writing an 8 by 8 PNG into it gives Glide and BitmapFactory real image bytes to decode.
     */
    static File savePicture(String name) throws Exception {
        File picture = VideosTest.saveFile("pictures", name, 1_600_000_000_000L);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    @Test
    public void tapOpensPictureShowWhichShowsThePicture() throws Exception {
        File picture = savePicture("shot.png");
        main activity = Robolectric.buildActivity(main.class).setup().get();
        RecyclerView pictures = activity.findViewById(R.id.picture_list);
        // findViewByPosition needs a layout pass, which setup has already run. Position 0 holds
        // the newest picture.
        pictures.getLayoutManager().findViewByPosition(0).performClick();

        // Robolectric records the intent the activity tried to start instead of launching it, and
        // getNextStartedActivity returns that intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(picture_show.class.getName(), opened.getComponent().getClassName());
        assertEquals("shot.png", opened.getStringExtra("name"));
        assertEquals(Uri.fromFile(picture).toString(), opened.getStringExtra("photo"));

        picture_show show = Robolectric.buildActivity(picture_show.class, opened).setup().get();
        assertEquals("shot.png", show.getTitle().toString());
        ImageView photo = show.findViewById(R.id.photo);
        // Glide decodes off the main thread and posts the result back. The loop therefore waits at
        // most 250 × 20 ms = 5 seconds, idling the main looper each time so the posted result gets
        // applied.
        for (int i = 0; i < 250 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void selectedPicturesAreHighlighted() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        photo_detail plain = new photo_detail();
        photo_detail chosen = new photo_detail();
        for (photo_detail photo : Arrays.asList(plain, chosen)) {
            photo.setType(1);
            photo.setImageURL(Uri.parse("file:///none.png"));
        }
        ArrayList<photo_detail> selected = new ArrayList<>(Arrays.asList(chosen));
        // chosen sits at position 1 and is the only member of selected, so position 1 should be
        // highlighted and position 0 should not.
        pic_adapter adapter = new pic_adapter(activity, Arrays.asList(plain, chosen), selected);
        FrameLayout parent = new FrameLayout(activity);

        // View type 1 matches the pictures' type. createViewHolder and bindViewHolder are the
        // public wrappers that RecyclerView itself calls, so no layout pass is needed.
        pic_adapter.Postholder holder = (pic_adapter.Postholder) adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(holder, 1);
        assertEquals(ContextCompat.getColor(activity, R.color.list_item_selected_state), ((ColorDrawable) holder.rel.getBackground()).getColor());
        // Rebinding the same holder to the unselected row checks that the background is reset, not
        // only set once.
        adapter.bindViewHolder(holder, 0);
        assertEquals(ContextCompat.getColor(activity, R.color.white), ((ColorDrawable) holder.rel.getBackground()).getColor());
    }
}
