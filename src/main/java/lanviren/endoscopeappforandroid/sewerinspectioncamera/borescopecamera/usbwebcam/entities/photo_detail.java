package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities;

import android.net.Uri;

/**
 * One row of the picture list: a saved picture (type 1) or a native ad placeholder (type 2).
 */
public class photo_detail {
    public int type;
    private String imageName;
    private Uri imageURL;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Uri getImageURL() {
        return imageURL;
    }

    public void setImageURL(Uri imageURL) {
        this.imageURL = imageURL;
    }

    public void setType(int type) {
        this.type = type;
    }
}
