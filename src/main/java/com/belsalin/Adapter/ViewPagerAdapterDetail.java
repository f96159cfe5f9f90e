/*
 * Shows a point's media list as swipeable pages, one inflated gallery item per POIMedia, and plays
 * its audio or opens its video. Each page uses a local file from the downloaded tour folder when
 * Utils finds one, and otherwise a remote URL; Picasso loads the preview image. One MediaPlayer is
 * shared by all pages: the play icon starts a PrepareAudioTask that resets and prepares it, the
 * pause button toggles it, and pauseAudio stops it and rebuilds every page. The url field is also
 * shared, and each instantiateItem call and each click rewrites it.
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
import android.widget.TextView;

import com.belsalin.R;
import com.belsalin.customclasses.pausePlayer;
import com.belsalin.model.POIMedia;
import com.belsalin.ui.FullscreenVideoPlayer;
import com.belsalin.utils.Utils;
import com.rey.material.widget.ProgressView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerAdapterDetail extends PagerAdapter
{
    /**
     * Backing list. Its size is the page count and each position indexes it directly, so it must
     * not shrink while pages are shown.
     */
    ArrayList<POIMedia> arrPoiMedias;
    private Context mContext;

    String pointName, tourID, zipFileName;
    String url = "";
    /**
     * True only when url holds a local file path, which makes Picasso load it as a File instead of
     * a URL string.
     */
    boolean isFromlocal = false;
    /**
     * Callback whose player is stopped before this adapter prepares new audio.
     */
    pausePlayer pauseAudio;
    /**
     * Single player reused by every audio page; preparing audio on one page resets it and drops
     * whatever another page was playing.
     */
    MediaPlayer mp;

    /**
     * The MediaPlayer is created once here and lives as long as the adapter. A null zipFileName
     * makes every page use remote URLs.
     */
    public ViewPagerAdapterDetail(Context context, ArrayList<POIMedia> arrPoiMedias, String pointName, String tourID, String zipFileName, pausePlayer pause)
    {
        mContext = context;
        this.arrPoiMedias = arrPoiMedias;
        this.pointName = pointName;

        this.pauseAudio = pause;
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
        // Relies on the root of activity_gallery_item being a LinearLayout, because that inflated
        // root is what instantiateItem returns; destroyItem casts it the same way.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        View itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_gallery_item, container, false);
        final ImageView imageView = itemView.findViewById(R.id.id_index_gallery_item_image);
        final ImageView imgIsVideo = itemView.findViewById(R.id.iconIsVideo);
        final ImageView btnPause = itemView.findViewById(R.id.btnPause);
        final ProgressView progressLoader = itemView.findViewById(R.id.ProgressView);
        final TextView tvIntro = itemView.findViewById(R.id.tv_intro);
        String media_type = arrPoiMedias.get(position).getMedia_type();
        // Only images hide the play icon; video and every other type, audio included, show it as
        // the tap target.
        if (media_type.equalsIgnoreCase("image")) {
            imgIsVideo.setVisibility(View.GONE);
        } else if (media_type.equalsIgnoreCase("video")) {
            imgIsVideo.setVisibility(View.VISIBLE);
        } else {
            imgIsVideo.setVisibility(View.VISIBLE);
        }



        // Reset for each page because url and isFromlocal are fields shared with the other pages.
        // Example: tourID "12" is looked up in zipFolder/12/zipFileName; an empty result from
        // Utils means not found, and the page falls back to media_url for an image or thumb_url
        // for anything else.
        url = "";
        isFromlocal = false;
        File tourFolder = new File(Utils.zipFolder, tourID);
        if (tourFolder.exists() && zipFileName != null) {
            url = Utils.getoffLinePathFromMediaName(new File(tourFolder, zipFileName), arrPoiMedias.get(position).getMedia_name());
            // Only a page whose file was found loads it as a local file.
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
        Log.d("TAG", "@@onClick: url path==>" + url);
        // Audio pages show fixed artwork and the intro text instead of loading the URL; the pause
        // button stays hidden until playback begins.
        if (media_type.equalsIgnoreCase("audio")) {
            imageView.setImageResource(R.mipmap.img_audio_image);
            btnPause.setVisibility(View.GONE);
            imgIsVideo.setVisibility(View.VISIBLE);
            tvIntro.setVisibility(View.VISIBLE);
        } else {
            tvIntro.setVisibility(View.GONE);
            if (isFromlocal) {
                Picasso.with(mContext).load(new File(url)).placeholder(R.mipmap.img_loading).error(R.mipmap.img_loading).into(imageView);
            } else {
                Picasso.with(mContext).load(url).placeholder(R.mipmap.img_loading).error(R.mipmap.img_loading).into(imageView);

            }
        }


        // The URL is computed again rather than read from the field, because another page's
        // instantiateItem may have overwritten url since this page was built.
        imgIsVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Asks the pausePlayer to stop its player before anything here starts.
                pauseAudio.stopPlayer();
                url = "";
                String mediaType = arrPoiMedias.get(position).getMedia_type();

                File tourFolder = new File(Utils.zipFolder, tourID);
                if (tourFolder.exists() && zipFileName != null) {

                    url = Utils.getoffLinePathFromMediaName(new File(tourFolder, zipFileName), arrPoiMedias.get(position).getMedia_name());
                }
                // Here audio and video fall back to media_url, while the page preview used
                // thumb_url. For an image the tap computes thumb_url, but neither branch below
                // acts on it.
                if (url.length() == 0) {
                    if (mediaType.equalsIgnoreCase("image")) {
                        url = arrPoiMedias.get(position).getThumb_url();
                    } else {
                        url = arrPoiMedias.get(position).getMedia_url();
                    }
                }
                if (mediaType.equalsIgnoreCase("audio")) {

                    arrPoiMedias.get(position).isPlaying = true;
                    // From Honeycomb on, executeOnExecutor with the thread pool runs the task
                    // alongside other AsyncTasks instead of queueing it behind them on the default
                    // serial executor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        new PrepareAudioTask(imgIsVideo, btnPause, progressLoader).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                    } else {
                        new PrepareAudioTask(imgIsVideo, btnPause, progressLoader).execute(url);

                    }
                } else if (mediaType.equalsIgnoreCase("video")) {
                    // FullscreenVideoPlayer receives the chosen URL or local path and the point
                    // name as extras.
                    Intent i = new Intent(mContext, FullscreenVideoPlayer.class);
                    i.putExtra("video_url", url);
                    i.putExtra("point_name", pointName);
                    mContext.startActivity(i);
                }
            }
        });
        // Toggles the shared player. If it is playing, it pauses and the play icon comes back;
        // otherwise start resumes from the paused position and the pause icon shows. It acts on
        // whatever page last loaded mp.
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
     * Stops the shared player, then calls notifyDataSetChanged. Because getItemPosition returns
     * POSITION_NONE, the ViewPager rebuilds every page with its initial play icon. After stop, the
     * player needs the reset in PrepareAudioTask before it can play again.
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
     * Reports every page as gone, so each notifyDataSetChanged recreates the views instead of
     * keeping stale controls.
     */
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

    /**
     * Sets up the shared MediaPlayer off the UI thread for one page's controls. failed stays true
     * unless every setup call up to and including prepareAsync returns without an exception.
     */
    private class PrepareAudioTask extends AsyncTask<String, String, Void> {
        ImageView btnPlay, btnPause;
        String musicurl;
        ProgressView progressLoader;
        boolean failed = true;

        /**
         * Runs on the UI thread before doInBackground. It hides both buttons and shows the spinner
         * until preparation ends or fails.
         */
        @Override
        protected void onPreExecute() {
            btnPlay.setVisibility(View.GONE);
            btnPause.setVisibility(View.GONE);
            progressLoader.setVisibility(View.VISIBLE);
        }

        public PrepareAudioTask(ImageView btnPlay, ImageView btnPause, ProgressView progressLoader) {
            this.btnPlay = btnPlay;
            this.progressLoader = progressLoader;
            this.btnPause = btnPause;
        }

        @Override
        protected Void doInBackground(String... strings) {

            try {
                musicurl = strings[0];
                // reset returns the shared player to the idle state, so a new data source can be
                // set whatever state it was in before.
                mp.reset();
                mp.setDataSource(musicurl);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation finishes asynchronously. This listener, not onPostExecute, swaps the
                // spinner for the pause button and starts playback.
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
                // On a setup failure onPrepared never fires; onPostExecute brings the play icon back.
                e.printStackTrace();

            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();

            }
            return null;
        }

        /**
         * On failure it restores the play icon, since onPrepared will not run. The completion
         * listener is registered again on each run and brings back the play icon of this task's
         * page when the track ends.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (failed) {
                progressLoader.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
            }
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
