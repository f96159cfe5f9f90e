/*
 * Turns an inflated activity_start_museum_tour tree into a binding and tracks whether a rebind is
 * pending. The static id table maps each view id to a slot number. The public constructor has the
 * base class fill a 30-slot array from the root, and the private constructor casts each slot into
 * the parent's typed fields, with slot 0 as the root ConstraintLayout. A single long of dirty
 * flags, guarded by the object's monitor, carries state between calls: invalidateAll sets it and
 * requests a rebind, and executeBindings reads and clears it. No variables or observable fields
 * are bound here.
 */
package com.belsalin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

 public class ActivityStartMuseumTourBindingImpl extends ActivityStartMuseumTourBinding  {

    /**
     * The layout has no included layouts, so null is handed to mapBindings as the include table.
     */
    @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
                // Keys are R.id values and values are slots in the bindings array. Slot 0 is
                // absent because it holds the root, which is taken from the root view itself.
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.llExo, 1);
        sViewsWithIds.put(R.id.exoplayer, 2);
        sViewsWithIds.put(R.id.tvPointName, 3);
        sViewsWithIds.put(R.id.clMain, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.imgTourExtra, 7);
        sViewsWithIds.put(R.id.viewpagerToursDetails, 8);
        sViewsWithIds.put(R.id.viewPagerIndicator, 9);
        sViewsWithIds.put(R.id.viewPagerCountDots, 10);
        sViewsWithIds.put(R.id.tvLblDescription, 11);
        sViewsWithIds.put(R.id.txtlblMediaDesc, 12);
        sViewsWithIds.put(R.id.relative_music_player, 13);
        sViewsWithIds.put(R.id.imgDrawer, 14);
        sViewsWithIds.put(R.id.linear_musicplayer, 15);
        sViewsWithIds.put(R.id.timerDisplay, 16);
        sViewsWithIds.put(R.id.songCurrentDurationLabel, 17);
        sViewsWithIds.put(R.id.songProgressBar, 18);
        sViewsWithIds.put(R.id.songTotalDurationLabel, 19);
        sViewsWithIds.put(R.id.player_footer_bg, 20);
        sViewsWithIds.put(R.id.btnPrevious, 21);
        sViewsWithIds.put(R.id.btnBackward, 22);
        sViewsWithIds.put(R.id.audio_player_play, 23);
        sViewsWithIds.put(R.id.audio_player_pause, 24);
        sViewsWithIds.put(R.id.btnForward, 25);
        sViewsWithIds.put(R.id.btnNext, 26);
        sViewsWithIds.put(R.id.floatingPointNumber, 27);
        // Example: R.id.ProgressView maps to 28, and the private constructor casts bindings[28] to
        // ProgressView as its first view argument. Renumbering an entry here needs the same change
        // in that cast index.
        sViewsWithIds.put(R.id.ProgressView, 28);
        sViewsWithIds.put(R.id.view, 29);
    }
    // views
        @NonNull
        private final android.support.constraint.ConstraintLayout mboundView0;

        /**
         * 30 is the slot count: the root in slot 0 plus the 29 ids in the table, numbered 1 to 29.
         */
        public ActivityStartMuseumTourBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
        }
        /**
         * A cast that does not match the widget type declared in the layout throws
         * ClassCastException here. The 0 means no observable fields are watched.
         */
        private ActivityStartMuseumTourBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.rey.material.widget.ProgressView) bindings[28]
                , (android.support.design.widget.AppBarLayout) bindings[5]
                , (android.widget.ImageButton) bindings[24]
                , (android.widget.ImageButton) bindings[23]
                , (android.widget.ImageButton) bindings[22]
                , (android.widget.ImageButton) bindings[25]
                , (android.widget.ImageButton) bindings[26]
                , (android.widget.ImageButton) bindings[21]
                , (android.support.design.widget.CoordinatorLayout) bindings[4]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[6]
                , (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[2]
                , (android.support.design.widget.FloatingActionButton) bindings[27]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[17]
                , (android.widget.SeekBar) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[29]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.support.v4.view.ViewPager) bindings[8]
                );
                // The root is held privately, apart from the public fields, since the parent
                // declares no field for slot 0.
                this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
                this.mboundView0.setTag(null);
            // Stores this binding on the root view so a later lookup on the same root returns this
            // instance.
            setRootTag(root);
            // The field initializer sets all 64 flag bits, but it runs only after the super call.
            // This call then narrows the word to 0x1 and schedules the first pass.
            invalidateAll();
        }

        /**
         * Assigning 0x1 rather than OR-ing is enough because it is the only flag bit in use.
         * requestRebind is called after the lock is released, so the monitor is not held while the
         * base class schedules the pass.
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

        /**
         * With zero local fields nothing is observed, so there is no field change to report.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }



        /**
         * Copies and zeroes the flags under the lock. An invalidateAll from another thread after
         * the copy therefore leaves its bit set for the next pass instead of being lost. No view
         * property depends on the flags in this layout.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
    }
