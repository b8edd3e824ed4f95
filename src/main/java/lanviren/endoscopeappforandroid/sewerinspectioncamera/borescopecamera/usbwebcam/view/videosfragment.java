/*
 * Shows the recorded videos found in the endoscope1/videos folder of external storage as a list,
 * with a banner ad above it and sometimes one native ad row inside it. onCreateView builds
 * videoList from the folder, hands it to video_adapter and wires touch handling. A long press
 * starts a contextual action mode, after which taps toggle entries in selectedVideos. The delete
 * action drops the chosen entries from the list, deletes their files and ends the mode, whose
 * teardown clears the selection. refreshAdapter gives the adapter the fragment's current list and
 * selection, so both read the same state.
 */
package lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.ConnectivityReceiver;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.R;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.adapter.video_adapter;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.application.MyApplication;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.entities.video_detail;
import lanviren.endoscopeappforandroid.sewerinspectioncamera.borescopecamera.usbwebcam.utils.RecyclerItemClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class videosfragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    AdView bannerAdView;
    private String nativeUnitId;
    SharedPreferences adPreferences;
    TextView emptyView;
    video_detail videoDetail;
    /**
     * Holds type 1 entries for video files and at most one type 2 entry for the native ad row;
     * touch positions index this list directly.
     */
    public ArrayList<video_detail> videoList = new ArrayList<>();
    video_adapter adapter;
    public ActionMode mActionMode;
    Menu contextMenu;
    /**
     * Entries picked in action mode, matched by equals; replaced with a fresh list when a mode
     * starts and again when it ends.
     */
    ArrayList<video_detail> selectedVideos = new ArrayList<>();
    /**
     * True from the first long press until the action mode is destroyed; only while it is true do
     * plain taps select.
     */
    boolean isMultiSelect = false;
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            contextMenu =menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu was not changed, so it is not redrawn.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:

                    // Entries leave the list before their files are deleted, so an entry whose
                    // file fails to delete is still gone from the list. With an empty selection
                    // nothing changes, yet the click still counts as handled.
                    if (selectedVideos.size()>0){

                    for(int i = 0;i<selectedVideos.size();i++){

                        videoList.remove(selectedVideos.get(i));


                    }

                        for (int j = 0;j<selectedVideos.size();j++){
                            String path = selectedVideos.get(j).videoURL.getPath();
                            File file = new File(path);
                            if (file.exists()) {
                                if (file.delete()) {
                                    // One toast per existing file; entries whose file is already
                                    // gone give no message.
                                    Toast.makeText(getContext(),"the file was deleted",Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getContext(),"the file not deleted",Toast.LENGTH_LONG).show();

                                }
                            }
                        }


                        adapter.notifyDataSetChanged();
                        if (mActionMode != null) {
                            // Finishing the mode calls onDestroyActionMode, which clears the
                            // selection and refreshes the adapter again.
                            mActionMode.finish();

                        }



                }

                    return true;


            }
            // Any other menu item is left unhandled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionMode = null;
            isMultiSelect = false;
            // A new list rather than a cleared one, so refreshAdapter must pass the new reference
            // on to the adapter.
            selectedVideos = new ArrayList<>();
            refreshAdapter();
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_frag,container,false);
        adPreferences = getActivity().getSharedPreferences("ad", Context.MODE_PRIVATE);
        String bannerUnitId = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getString("banner", "");
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        LinearLayout bannerContainer = view.findViewById(R.id.li);

        bannerAdView = new AdView(getActivity());
        bannerAdView.setAdSize( AdSize.SMART_BANNER);
        bannerAdView.setAdUnitId(bannerUnitId);
        bannerContainer.addView(bannerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);


        emptyView = view.findViewById(R.id.empty_view2);

        final RecyclerView rvVideos = view.findViewById(R.id.your_play_list2);
        rvVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVideos.setHasFixedSize(true);

        // If this folder is missing, videoList stays empty and the empty view is shown.
        File  videosDir = new File( Environment.getExternalStorageDirectory() + File.separator + "endoscope1/videos");

        nativeUnitId = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("native", "");

        if (videosDir.exists()){

            File[] files = videosDir.listFiles();
            // listFiles returns null when the path cannot be listed as a directory; an empty array
            // makes the loop run zero times.
            if (files == null) {
                files = new File[0];
            }

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

            for (int i = 0; i < files.length; i++){
                File file = files[i];
                videoDetail = new video_detail();
                videoDetail.setVideoName(file.getName());
                videoDetail.setVideoURL(Uri.fromFile(file));
                // Formatting and then parsing the timestamp drops the milliseconds: a file
                // modified at 10:15:30.750 gets a birthdate of 10:15:30 on that day.
                videoDetail.setBirthdate(new Date(sdf.format(file.lastModified())));
                videoDetail.setType(1);

                Log.d("data", sdf.format(file.lastModified()));



                // Sorting after each add leaves videoList ordered newest first when the loop ends;
                // entries with the same second keep their insertion order, as Collections.sort is
                // stable.
                videoList.add(videoDetail);

                // newest first
                Collections.sort(videoList, new Comparator<video_detail>() {
                    @Override
                    public int compare(video_detail o1, video_detail o2) {
                        return o2.getBirthdate().compareTo(o1.getBirthdate());
                    }
                });


            }
            boolean connected = ConnectivityReceiver.isConnected();
            // The ad row is added only when a native unit id is set and the device is online at
            // this moment.
            if (!nativeUnitId.equals("")){
                if (connected) {
                    // native ad placeholder item
                    videoDetail = new video_detail();
                    videoDetail.setType(2);
                    // Needs at least four videos: with four, the ad goes in at index 2 as the
                    // third row and the list grows to five.
                    if (videoList.size() > 3) {

                        videoList.add(2, videoDetail);
                    }

                }
            }
        }


        adapter = new video_adapter(getActivity(), videoList);
        rvVideos.setAdapter(adapter);
        if(adapter.getItemCount() == 0){
            emptyView .setVisibility(View.VISIBLE);
        }else {
            // Set when the list has any row; it is not reset here when the list is empty.
            adPreferences.edit()
                    .putBoolean("item2", true)
                    .apply();

        }


        rvVideos.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), rvVideos, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes videoList directly, so it can land on the ad row. The
                // type 1 check keeps that row out of the selection.
                video_detail video = videoList.get(position);
                if (isMultiSelect ){
                    if (video.getType()==1) {
                        multi_select(position);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                video_detail video = videoList.get(position);

                // The first long press opens the action mode; later long presses only toggle
                // entries, like taps. Long-pressing the ad row still opens the mode, with nothing
                // selected.
                if (!isMultiSelect){
                    selectedVideos = new ArrayList<video_detail>();
                    isMultiSelect = true;
                    if (mActionMode == null) {
                        mActionMode = getActivity().startActionMode(mActionModeCallback);
                    }

                }



                if (video.getType()==1) {
                    multi_select(position);
                }

            }
        }));



        return view;

    }
    public void multi_select(int position) {
        if (mActionMode != null) {
            // Toggles the entry, so a second press on the same video removes it. With no action
            // mode open this does nothing.
            if (selectedVideos.contains(videoList.get(position)))
                selectedVideos.remove(videoList.get(position));
            else
                selectedVideos.add(videoList.get(position));


            if (selectedVideos.size() > 0) {
                // The title shows the count, e.g. "3" for three picks, and goes blank when the
                // last pick is removed.
                mActionMode.setTitle("" + selectedVideos.size());
            } else {
                mActionMode.setTitle("");
            }
            refreshAdapter();



        }
    }

    public void refreshAdapter()
    {
        // Passes the fragment's current references before redrawing, since selectedVideos is
        // replaced rather than cleared.
        adapter.selectedVideos =selectedVideos;
        adapter.videoList =videoList;
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        // Registers this fragment with the application for connectivity changes each time it
        // resumes.
        MyApplication.getInstance().setConnectivityListener(this);



    }

    @Override
    public void onDestroy() {
        // Releases the banner ad when the fragment is destroyed; pause and resume above follow the
        // fragment's visibility.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ad row is chosen once, in onCreateView; connection changes reported here leave the list
     * as it is.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {


    }
}
