/*
 * Reads the picture folder once, on create. It sorts the files newest first by modification time,
 * wraps each one as a type 1 photo_detail with a file Uri, and gives the list to a pic_adapter
 * with an empty selection. Pictures saved later show up only when the activity is created again.
 * The videos come from videosfragment, which is added only on a fresh start.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter.pic_adapter;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.photo_detail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The start screen: the pictures in "endoscope1/pictures" on external storage, newest first, and
 * the saved videos below them.
 */
public class main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<photo_detail> pictures = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, so the list is then
        // left empty instead of failing. Every entry, folders included, becomes a row.
        File[] files = new File(Environment.getExternalStorageDirectory() + File.separator + "endoscope1/pictures").listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // The arguments are reversed to give descending order: a file modified at 2000
                    // ms sorts before one modified at 1000 ms. Long.compare avoids the overflow
                    // that subtracting timestamps could cause.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });
            for (File file : files) {
                photo_detail photo = new photo_detail();
                photo.setImageName(file.getName());
                photo.setImageURL(Uri.fromFile(file));
                photo.setType(1);
                pictures.add(photo);
            }
        }
        RecyclerView pictureList = findViewById(R.id.picture_list);
        pictureList.setLayoutManager(new LinearLayoutManager(this));
        pictureList.setAdapter(new pic_adapter(this, pictures, new ArrayList<photo_detail>()));

        // After a configuration change, the fragment manager restores the earlier videosfragment;
        // adding another here would stack a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new videosfragment()).commit();
        }
    }
}
