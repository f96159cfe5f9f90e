/*
 * Builds swipeable detail pages from a list of POIMedia and lets each page start audio or open a
 * video. For each page a path is looked up inside the downloaded tour folder through Utils, and
 * the remote media or thumbnail URL is used when that lookup comes back empty; Picasso draws the
 * preview. A single MediaPlayer owned by the adapter serves every page: tapping the play icon runs
 * PrepareAudioTask to reset and prepare it, the pause button toggles it, and pauseAudio stops it
 * and forces every page to be rebuilt. The url and isFromlocal fields are overwritten on every
 * page build and click.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belsalin.R;
import com.belsalin.model.POIMedia;
import com.belsalin.ui.FullscreenVideoPlayer;
import com.belsalin.utils.Utils;
import com.rey.material.widget.ProgressView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerMuseumAdapterDetail extends PagerAdapter
{
    /**
     * Each position indexes this list directly; getCount returns its size.
     */
    ArrayList<POIMedia> arrPoiMedias;
    private Context mContext;

    String pointName, tourID, zipFileName;
    String url = "";
    /**
     * Set only when the offline lookup returned a path; it chooses File loading over URL loading
     * in Picasso.
     */
    boolean isFromlocal = false;
    /**
     * Shared by every page, so starting audio on one page replaces what another page was playing.
     */
    MediaPlayer mp;

    /**
     * A null zipFileName skips the offline lookup and all pages use remote URLs.
     */
    public ViewPagerMuseumAdapterDetail(Context context, ArrayList<POIMedia> arrPoiMedias, String pointName, String tourID, String zipFileName)
    {
        mContext = context;
        this.arrPoiMedias = arrPoiMedias;
        this.pointName = pointName;

        this.tourID = tourID;
        this.zipFileName = zipFileName;

        mp = new MediaPlayer();
    }

    @Override
    public int getCount()
    {
        return arrPoiMedias.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The inflated item root must be a LinearLayout for this cast and the one in destroyItem
        // to succeed.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        View itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_gallery_item, container, false);
        final ImageView imageView = itemView.findViewById(R.id.id_index_gallery_item_image);
        final ImageView imgIsVideo = itemView.findViewById(R.id.iconIsVideo);
        final ImageView btnPause = itemView.findViewById(R.id.btnPause);
        final ProgressView progressLoader = itemView.findViewById(R.id.ProgressView);
        String media_type = arrPoiMedias.get(position).getMedia_type();

        // The play icon is hidden only for images; videos, audio and unknown types keep it as the
        // tap target.
        if (media_type.equalsIgnoreCase("image")) {
            imgIsVideo.setVisibility(View.GONE);
        } else if (media_type.equalsIgnoreCase("video")) {
            imgIsVideo.setVisibility(View.VISIBLE);
        } else {
            imgIsVideo.setVisibility(View.VISIBLE);
        }


        // Both fields are cleared first because the previous page's values would otherwise carry
        // over. An empty lookup result means not found: an image then uses media_url and any other
        // type uses thumb_url.
        url = "";
        isFromlocal = false;
        File tourFolder = new File(Utils.zipFolder, tourID);
        if (tourFolder.exists() && zipFileName != null) {

            url = Utils.getoffLinePathFromMediaName(new File(tourFolder, zipFileName), arrPoiMedias.get(position).getMedia_name());
            // Only a page whose file was found loads it as a file path; others use the remote URL.
            isFromlocal = url.length() > 0;
        }
        if (url.length() == 0) {
            if (media_type.equalsIgnoreCase("image")) {
                url = arrPoiMedias.get(position).getMedia_url();
            } else {
                url = arrPoiMedias.get(position).getThumb_url();
            }
        }

        Log.d("TAG", "instantiateItem: musicType==>" + media_type);
        // Audio pages get fixed artwork instead of a loaded image, and the pause button stays
        // hidden until playback starts.
        if (media_type.equalsIgnoreCase("audio")) {
            imageView.setImageResource(R.mipmap.img_audio_image);
            btnPause.setVisibility(View.GONE);
            imgIsVideo.setVisibility(View.VISIBLE);
        } else {
            if (isFromlocal) {
                Picasso.with(mContext).load(new File(url)).placeholder(R.mipmap.img_loading).error(R.mipmap.img_loading).into(imageView);
            } else {
                Picasso.with(mContext).load(url).placeholder(R.mipmap.img_loading).error(R.mipmap.img_loading).into(imageView);

            }
        }


        // The URL is derived again on tap, since the shared url field may now hold another page's
        // value.
        imgIsVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                url = "";
                String mediaType = arrPoiMedias.get(position).getMedia_type();

                File tourFolder = new File(Utils.zipFolder, tourID);
                if (tourFolder.exists() && zipFileName != null) {

                    url = Utils.getoffLinePathFromMediaName(new File(tourFolder, zipFileName), arrPoiMedias.get(position).getMedia_name());
                }
                // For audio and video the fallback is media_url, unlike the thumb_url used for the
                // preview; an image tap sets url but starts nothing.
                if (url.length() == 0) {
                    if (mediaType.equalsIgnoreCase("image")) {
                        url = arrPoiMedias.get(position).getThumb_url();
                    } else {
                        url = arrPoiMedias.get(position).getMedia_url();
                    }
                }
                if (mediaType.equalsIgnoreCase("audio")) {

                    arrPoiMedias.get(position).isPlaying = true;
                    // On Honeycomb and later the task uses the thread pool executor, so it does
                    // not wait behind other AsyncTasks on the serial executor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        new PrepareAudioTask(imgIsVideo, btnPause, progressLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                    } else {
                        new PrepareAudioTask(imgIsVideo, btnPause, progressLoader).execute(url);

                    }
                } else if (mediaType.equalsIgnoreCase("video")) {
                    // The chosen URL or local path and the point name travel to
                    // FullscreenVideoPlayer as intent extras.
                    Intent i = new Intent(mContext, FullscreenVideoPlayer.class);
                    i.putExtra("video_url", url);
                    i.putExtra("point_name", pointName);
                    mContext.startActivity(i);
                }
            }
        });

        // If mp is playing, it pauses and the play icon returns; otherwise start resumes it and
        // the pause icon shows. It controls whichever source was last prepared, from any page.
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                arrPoiMedias.get(position).isPlaying = false;
                if (mp.isPlaying()) {
                    if (mp != null) {

                        mp.pause();
                        btnPause.setVisibility(View.GONE);
                        imgIsVideo.setVisibility(View.VISIBLE);
                    }
                } else {

                    if (mp != null) {
                        mp.start();
                        imgIsVideo.setVisibility(View.GONE);
                        btnPause.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        container.addView(itemView);


        return itemView;
    }
    /**
     * Stops the shared player and calls notifyDataSetChanged; with POSITION_NONE every page is
     * recreated in its initial state. PrepareAudioTask's reset is what makes the stopped player
     * usable again.
     */
    public void pauseAudio() {
        if (mp != null) {
            mp.stop();
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);
    }

    /**
     * Marks every page as changed so notifyDataSetChanged always recreates the views.
     */
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

    /**
     * Prepares the shared MediaPlayer in the background and updates the play, pause and spinner
     * views of the page that started it. failed is cleared only after prepareAsync has been
     * reached without an exception.
     */
    private class PrepareAudioTask extends AsyncTask<String, String, Void> {
        ImageView btnPlay, btnPause;
        String musicurl;
        ProgressView progressLoader;
        boolean failed = true;

        public PrepareAudioTask(ImageView btnPlay, ImageView btnPause, ProgressView progressLoader) {
            this.btnPlay = btnPlay;
            this.progressLoader = progressLoader;
            this.btnPause = btnPause;
        }

        /**
         * On the UI thread, both buttons are hidden and the spinner shown while the source is
         * prepared.
         */
        @Override
        protected void onPreExecute() {
            btnPlay.setVisibility(View.GONE);
            btnPause.setVisibility(View.GONE);
            progressLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... strings) {

            try {
                musicurl = strings[0];
                // Puts the player back to idle so setDataSource is allowed, whatever it was doing
                // before.
                mp.reset();
                mp.setDataSource(musicurl);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Playback starts only in this callback, once asynchronous preparation completes,
                // and it is here that the spinner gives way to the pause button.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {

                        progressLoader.setVisibility(View.GONE);
                        btnPause.setVisibility(View.VISIBLE);

                        if (mp != null) {
                            mp.start();
                        }
                    }
                });
                if (mp != null) {
                    mp.prepareAsync();
                }
                failed = false;
            } catch (IllegalArgumentException e) {
                // Errors are logged; onPostExecute hides the spinner and shows the play icon again.
                e.printStackTrace();

            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // failed is still true only when setup threw before prepareAsync.
            if (failed) {
                progressLoader.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
            }
            // Registered anew after each run so the page that last started audio gets its play
            // icon back when the track finishes.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {

                    btnPause.setVisibility(View.GONE);
                    btnPlay.setVisibility(View.VISIBLE);
                }
            });
        }

    }

}
