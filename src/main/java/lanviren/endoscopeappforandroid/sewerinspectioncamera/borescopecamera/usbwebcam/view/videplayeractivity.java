/*
 * Plays one video full screen with the JZVideo player and starts it at once. The source comes from
 * the "videourl" and "name" extras, unless the intent carries a data URI, which replaces it.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;

public class videplayeractivity extends AppCompatActivity {



    private JzvdStd jzvdStd;
    private String videoUrl;
    private String videoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videplayeractivity);

        jzvdStd = findViewById(R.id.jz_video);

        Intent intent = getIntent();
        videoName = intent.getStringExtra("name");
        videoUrl = intent.getStringExtra("videourl");

        jzvdStd.setUp(videoUrl,videoName);

        // A data URI takes the place of the extras; its title is the text after the last slash, so
        // /videos/clip.mp4 gives clip.mp4.
        Uri uri = getIntent().getData();
        if (uri != null) {

            String uriString = uri.toString();
            String path= uri.getPath();
            String fileName= path.substring(path.lastIndexOf("/")+1);
            jzvdStd.setUp(uriString,fileName);
        }

        jzvdStd.setScreenFullscreen();
        jzvdStd.startVideo();

    }

    @Override
    public void onBackPressed() {
        // Clears any floating player window before the activity closes.
        jzvdStd.clearFloatScreen();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Leaving the screen pauses the video, and coming back plays it on.
    @Override
    protected void onStop() {
        super.onStop();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Jzvd.goOnPlayOnResume();
    }

}
