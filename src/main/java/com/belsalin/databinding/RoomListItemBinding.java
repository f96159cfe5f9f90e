/*
 * Declares typed references to the five views of room_list_item and two nullable properties, a
 * RoomData room and a Float pixel. Each getter reads back what the subclass's setter stored.
 * Static factories inflate room_list_item or bind an existing view, and the overloads without a
 * component argument supply DataBindingUtil's default component and defer to the deprecated ones.
 * The concrete subclass passes the found views into the protected constructor.
 */
package com.belsalin.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;
import com.belsalin.model.RoomData;

/**
 * Data Binding class for {@link RoomListItemBindingImpl} class
 */
public abstract class RoomListItemBinding extends ViewDataBinding {

    /**
     * Receives slot 0 of the subclass's bindings array, which is the layout's root.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout clTop;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout llMain;
    @NonNull
    public final android.widget.TextView tvCreatedBy;
    @NonNull
    public final android.widget.TextView tvTourName;
    @Bindable
    protected Float mPixel;
    @Bindable
    protected RoomData mRoom;

    /**
     * The two TextViews share a type, so passing them in swapped order would still compile but
     * would bind the creator text to tvTourName and the reverse.
     */
    protected RoomListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clTop
        , android.widget.ImageView ivArrow
        , android.widget.LinearLayout llMain
        , android.widget.TextView tvCreatedBy
        , android.widget.TextView tvTourName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.ivArrow = ivArrow;
        this.llMain = llMain;
        this.tvCreatedBy = tvCreatedBy;
        this.tvTourName = tvTourName;
    }
    @Nullable
    public RoomData getRoom() {
        // Null until setRoom is called with a value.
        return mRoom;
    }
    /**
     * Implemented by the subclass, which only stores the value in mRoom.
     */
    public abstract void setRoom(@Nullable RoomData Room);
    @Nullable
    public Float getPixel() {
        return mPixel;
    }
    public abstract void setPixel(@Nullable Float Pixel);
    @NonNull
    public static RoomListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component for callers that have none of their own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RoomListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returning fails if R.layout.room_list_item does not map to this binding type.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.room_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RoomListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RoomListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false matches the single-argument inflate.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.room_list_item, null, false, bindingComponent);
    }
    public static RoomListItemBinding bind(@NonNull View view) {
        // Creates no new views; it wraps a view already inflated from room_list_item.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RoomListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class, so the cast matches what bind creates for
        // room_list_item.
        return (RoomListItemBinding)bind(bindingComponent, view, R.layout.room_list_item);
    }
}
