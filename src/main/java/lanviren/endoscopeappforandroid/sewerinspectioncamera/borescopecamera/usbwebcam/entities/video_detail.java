/*
 * A plain holder for one video-list row, with no checks: every setter stores what it gets, null
 * included. type and videoURL are also public fields, so code can read or write them without going
 * through the accessors.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities;

import android.net.Uri;

import java.util.Date;

/**
 * One row of the video list: a saved video (type 1) or a native ad placeholder (type 2).
 */
public class video_detail {
    public int type;
    public Uri videoURL;
    private String videoName;
    /**
     * birthdate is only stored and returned here; nothing in this class fills it in.
     */
    private Date birthdate;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Uri getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(Uri videoURL) {
        this.videoURL = videoURL;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
