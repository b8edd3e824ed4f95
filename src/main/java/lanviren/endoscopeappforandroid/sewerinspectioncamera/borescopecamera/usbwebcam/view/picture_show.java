/*
 * Reads the title and the picture Uri from the extras of the launching intent. Glide loads the
 * picture into the ImageView asynchronously and skips both the disk cache and the memory cache, so
 * a file rewritten under the same name shows its current contents.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;

/**
 * Shows one picture, from the "photo" extra, titled by the "name" extra.
 */
public class picture_show extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_show);
        setTitle(getIntent().getStringExtra("name"));
        ImageView photo = findViewById(R.id.photo);
        Glide.with(this).load(Uri.parse(getIntent().getStringExtra("photo"))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(photo);
    }
}
