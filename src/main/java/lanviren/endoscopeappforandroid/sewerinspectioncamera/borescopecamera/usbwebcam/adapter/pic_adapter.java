/*
 * Shows a list of photos, mixed with native ad rows, in a RecyclerView. Each photo_detail's type
 * field drives the row kind: getItemViewType passes 1 and 2 through, onCreateViewHolder inflates a
 * picture row or an ad row for them, and onBindViewHolder fills only picture rows. Picture rows
 * are highlighted when their item is in the shared selectedPhotos list, and tapping one opens
 * picture_show with its name and URL. Ad rows request their own ad as soon as the holder is built.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.photo_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view.picture_show;

import java.util.ArrayList;
import java.util.List;

public  class  pic_adapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public List<photo_detail> photoList;
    public ArrayList<photo_detail> selectedPhotos = new ArrayList<>();
    View view;
    RecyclerView playlisRecyclerView;
    private Context context;
    private SparseBooleanArray mSelectedItemsIds;
    pic_adapter adapter;
    private static final int image = 0;
    private static final int ad = 1;

    /**
     * Keeps the caller's list references, not copies, so selection changes made elsewhere show up
     * on the next bind.
     */
    public pic_adapter(Context context, List<photo_detail> photoList, ArrayList<photo_detail> selectedPhotos) {
        this.photoList = photoList;
        this.selectedPhotos = selectedPhotos;
        this.context = context;
    }

    // View types: 1 = picture, 2 = native ad
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_item,parent,false);
                return new Adsholder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_item,parent,false);
                return new Postholder(view);
        }
        return null;
    }
    /**
     * Row for one photo; the click handler reads the position at click time, so it follows the
     * item even after rows shift.
     */
    public class Postholder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView imageNameTextView;
        public RelativeLayout rel;
        public Postholder(View view) {
            super(view);
            rel = view.findViewById(R.id.rel);
            imageView = view.findViewById(R.id.imageView);


            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    photo_detail photo = photoList.get(getAdapterPosition());
                    Intent intent = new Intent(context, picture_show.class);
                    intent.putExtra("name", photo.getImageName());
                    intent.putExtra("photo", photo.getImageURL().toString());
                    view.getContext().startActivity(intent);

                }
            });

        }
    }
    public  class Adsholder extends RecyclerView.ViewHolder{
        public LinearLayout ln;
        /**
         * A field initializer runs after the super call in the constructor, so itemView is already
         * set when the preference is read.
         */
        String nativeUnitId = PreferenceManager.getDefaultSharedPreferences(itemView.getContext()).getString("native","");
        public Adsholder(final View itemView) {
            super(itemView);
            // The ad is requested once per holder when it is created, not per bind, so a recycled
            // ad row keeps whatever ad it already showed.
            new AdLoader.Builder(itemView.getContext(), nativeUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // The ad container is made visible only once an ad has loaded.
                    ln = itemView.findViewById(R.id.ln);
                    ln.setVisibility(View.VISIBLE);
                    TemplateView templateView = itemView.findViewById(R.id.my_template);
                    templateView.setNativeAd(ad);

                }
            }).build().loadAd(new PublisherAdRequest.Builder().
                    build());
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        photo_detail detail = photoList.get(position);
        if(detail!=null)
        {
            {
                switch (detail.type){
                    // Ad rows need no binding; their content comes from the loader started in
                    // Adsholder.
                    case 2:
                        break;
                    case 1:
                       // The cast holds because type 1 items always get a Postholder:
                       // getItemViewType returns 1 for them and onCreateViewHolder builds a
                       // Postholder for 1.
                       pic_adapter.Postholder postholder =(pic_adapter.Postholder)holder;

                        // Caching is off on disk and in memory, so every bind reloads the image
                        // from its URL and an edited file at the same URL is shown fresh.
                        Glide.with(context).load(detail.getImageURL()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(postholder.imageView);
                        {
                            // List.contains uses equals, so highlighting depends on how
                            // photo_detail compares items; for example, a photo present in
                            // selectedPhotos gets the selected colour and every other photo gets
                            // white.
                            if (selectedPhotos.contains(photoList.get(position))) {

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
        // Types 1 and 2 pass through unchanged; any other type maps to -1.
        switch (photoList.get(position).type){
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
        return photoList.size();
    }
}
