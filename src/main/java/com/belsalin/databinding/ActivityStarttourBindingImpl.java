/*
 * Turns an inflated activity_starttour tree into a binding and applies the one bound property in
 * the layout. The id table maps view ids to slots 2 to 29 of a 30-slot array; the root fills slot
 * 0 and txtlblBrowseButton fills slot 1. The public constructor has the base class fill that
 * array, and the private constructor casts each slot into the parent's typed fields. A dirty-flag
 * long, guarded by the object's monitor, links the calls: invalidateAll sets bit 0x1 and requests
 * a rebind. executeBindings then clears the flags and, when that bit was set, gives
 * txtlblBrowseButton the colorPrimary background.
 */
package com.belsalin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

 public class ActivityStarttourBindingImpl extends ActivityStarttourBinding  {

    @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            // No included layouts, so null is the include table handed to mapBindings.
            sIncludes = null;
                // Slots start at 2 because slot 0 is the root and slot 1 is txtlblBrowseButton.
                // That view has no entry here, so it is located through the tag the layout gives
                // it for its bound background.
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.linear_substartTour, 2);
        sViewsWithIds.put(R.id.imgTourExtra, 3);
        sViewsWithIds.put(R.id.viewPagerIndicator, 4);
        sViewsWithIds.put(R.id.viewPagerCountDots, 5);
        sViewsWithIds.put(R.id.viewpagerToursDetails, 6);
        sViewsWithIds.put(R.id.txtlblMediaDesc, 7);
        sViewsWithIds.put(R.id.linear_noMediaAvailable, 8);
        sViewsWithIds.put(R.id.txtlblNomediaAvailable, 9);
        sViewsWithIds.put(R.id.relative_map, 10);
        sViewsWithIds.put(R.id.clAudioImage, 11);
        sViewsWithIds.put(R.id.vpImages, 12);
        sViewsWithIds.put(R.id.ivClose, 13);
        sViewsWithIds.put(R.id.viewPagerCountDotsAudio, 14);
        sViewsWithIds.put(R.id.relative_music_player, 15);
        sViewsWithIds.put(R.id.imgDrawer, 16);
        sViewsWithIds.put(R.id.linear_musicplayer, 17);
        sViewsWithIds.put(R.id.timerDisplay, 18);
        sViewsWithIds.put(R.id.songCurrentDurationLabel, 19);
        sViewsWithIds.put(R.id.songProgressBar, 20);
        sViewsWithIds.put(R.id.songTotalDurationLabel, 21);
        sViewsWithIds.put(R.id.player_footer_bg, 22);
        sViewsWithIds.put(R.id.btnPrevious, 23);
        sViewsWithIds.put(R.id.btnBackward, 24);
        sViewsWithIds.put(R.id.audio_player_play, 25);
        sViewsWithIds.put(R.id.audio_player_pause, 26);
        sViewsWithIds.put(R.id.btnForward, 27);
        sViewsWithIds.put(R.id.btnNext, 28);
        // Example: R.id.btnNext maps to 28, and the private constructor passes bindings[28] as the
        // btnNext argument. Renumbering an entry means changing that cast index too.
        sViewsWithIds.put(R.id.ProgressView, 29);
    }
    // views
        @NonNull
        private final android.widget.LinearLayout mboundView0;

        public ActivityStarttourBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 30 slots: root at 0, the tagged view at 1, and the 28 ids in slots 2 to 29.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
        }
        private ActivityStarttourBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Each cast must match the widget type in the layout, or ClassCastException is thrown
            // here. bindings[1] becomes txtlblBrowseButton. The 0 means no observable fields are
            // watched.
            super(bindingComponent, root, 0
                , (com.rey.material.widget.ProgressView) bindings[29]
                , (android.widget.ImageButton) bindings[26]
                , (android.widget.ImageButton) bindings[25]
                , (android.widget.ImageButton) bindings[24]
                , (android.widget.ImageButton) bindings[27]
                , (android.widget.ImageButton) bindings[28]
                , (android.widget.ImageButton) bindings[23]
                , (android.support.constraint.ConstraintLayout) bindings[11]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[3]
                , (android.support.v7.widget.AppCompatImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[19]
                , (android.widget.SeekBar) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.support.v4.view.ViewPager) bindings[6]
                , (android.support.v4.view.ViewPager) bindings[12]
                );
                // The root is kept privately, since the parent declares no field for slot 0.
                this.mboundView0 = (android.widget.LinearLayout) bindings[0];
                this.mboundView0.setTag(null);
                // Clears the tag that was used to find this view now that its slot is filled.
                this.txtlblBrowseButton.setTag(null);
            // Stores this binding on the root view so a later lookup on that root returns this
            // instance.
            setRootTag(root);
            // The field initializer's all-ones value is applied after the super call; this narrows
            // the flags to 0x1 and schedules the first pass, which sets the background.
            invalidateAll();
        }

        /**
         * 0x1 is the only flag bit in use, so assigning it marks everything dirty. requestRebind
         * runs after the lock is released.
         */
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            // Example: after construction the flags are 0x1, so this returns true until
            // executeBindings runs.
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }



        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
                // Example: on the first pass the copy is 0x1, 0x1 & 0x1 is nonzero, and the
                // background is set. A later pass with no new invalidateAll sees 0 and leaves the
                // view alone.
                if ((dirtyFlags & 0x1L) != 0) {

                    // Resolves R.color.colorPrimary through the view's resources, wraps it in a
                    // ColorDrawable and sets it as the background. This replaces whatever
                    // background the view had before.
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.txtlblBrowseButton, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(txtlblBrowseButton, R.color.colorPrimary)));
                }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
    }
