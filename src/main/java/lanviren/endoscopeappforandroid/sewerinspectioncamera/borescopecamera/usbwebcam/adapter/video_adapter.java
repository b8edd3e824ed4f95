/*
 * Shows recorded videos, mixed with native ad rows, in a RecyclerView, using the same row-type
 * scheme as the photo adapter. Each video_detail's type picks the row: 1 inflates a video row with
 * a thumbnail, a name and a play button, and 2 inflates an ad row that loads its own ad. Binding
 * sets the name, decodes a thumbnail from the video file and highlights rows found in
 * selectedVideos. Pressing the play button, not the row, starts videplayeractivity with the
 * video's name and URL.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.photo_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.video_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.videplayeractivity;

import java.util.ArrayList;
import java.util.List;

public class video_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<video_detail> videoList;
    /**
     * Not set by the constructor, so it starts empty and no row is highlighted until a caller
     * fills or replaces it.
     */
    public ArrayList<video_detail> selectedVideos = new ArrayList<>();

    View view;
    RecyclerView playlisRecyclerView;

    photo_detail mi;
    private Context context;

    private SparseBooleanArray mSelectedItemsIds;
    private static final int image = 0;
    private static final int ad = 1;

    /**
     * Stores the caller's list itself, so items added there appear after the adapter is notified.
     */
    public video_adapter(Context context, List<video_detail> videoList) {
        this.videoList= videoList;
        this.context = context;
    }

    // View types: 1 = video, 2 = native ad
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_item,parent,false);
                return new Adsholder(view);


            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
                return new Postholder(view);
        }
        return null;
    }

    public class Adsholder extends RecyclerView.ViewHolder{
        public LinearLayout ln;
        /**
         * Read in a field initializer, which runs right after super(itemView), so itemView is
         * available here.
         */
        String nativeUnitId = PreferenceManager.getDefaultSharedPreferences(itemView.getContext()).getString("native","");
        public Adsholder(final View itemView) {
            super(itemView);
            // One ad request per holder creation; rebinding a recycled ad row does not fetch a new
            // ad.
            new AdLoader.Builder(itemView.getContext(), nativeUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // The ad container becomes visible only when the loader reports an ad.
                    ln = itemView.findViewById(R.id.ln);
                    ln.setVisibility(View.VISIBLE);
                    TemplateView templateView = itemView.findViewById(R.id.my_template);
                    templateView.setNativeAd(ad);

                }
            }).build().loadAd(new PublisherAdRequest.Builder().
                    build());
        }
    }

    class Postholder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout rel;
        public TextView videoNameTextView;

        public Postholder(View view) {
            super(view);
            rel = view.findViewById(R.id.re2);

            thumbnail = view.findViewById(R.id.imageView2);
            Button playButton = view.findViewById(R.id.playh);

            videoNameTextView = view.findViewById(R.id.ImageNameTextView2);



            // Only the play button reacts to taps, and it reads getAdapterPosition at click time
            // so the intent matches the row's current item.
            playButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    video_detail video = videoList.get(getAdapterPosition());


                    Intent intent = new Intent(context, videplayeractivity.class);
                    intent.putExtra("name", video.getVideoName());
                    intent.putExtra("videourl", video.getVideoURL().toString());
                    view.getContext().startActivity(intent);
                }
            });


        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        video_detail detail = videoList.get(position);
        if(detail!=null)
        {
            {
                switch (detail.type){
                    case 2:
                        // Ad rows are left alone here; their content is filled by the loader
                        // started in Adsholder.
                        break;
                    case 1:
                        // Type 1 items always get a Postholder, since getItemViewType returns 1
                        // for them and onCreateViewHolder builds a Postholder for 1.
                        video_adapter.Postholder postholder =(video_adapter.Postholder)holder;
                        postholder.videoNameTextView.setText(detail.getVideoName());
                        // Only the path part of the video URL is passed to Glide.
                        String path= detail.getVideoURL().getPath();


                        // asBitmap makes Glide decode a still image from the video file at that
                        // path for the thumbnail; unlike the photo adapter, default caching
                        // applies.
                        Glide.with(context).asBitmap().load(path).into(postholder.thumbnail);

                        {
                            // Highlighting relies on equals through contains; for example, a video
                            // present in selectedVideos gets the selected colour and every other
                            // video gets white.
                            if (selectedVideos.contains(videoList.get(position))) {

                                postholder.rel.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_selected_state));
                            } else {

                                postholder.rel.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            }
                        }
                        break;
                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 map to themselves and every other type maps to -1.
        switch (videoList.get(position).type){
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;

        }
    }
    @Override
    public int getItemCount() {
        return videoList.size();
    }

}
