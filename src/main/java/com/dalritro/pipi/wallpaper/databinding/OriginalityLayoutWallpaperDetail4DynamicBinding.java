/*
 * Inflates or wraps a layout holding fifteen child views and looks each one up by id a single
 * time, so callers get direct, non-null references instead of repeated findViewById calls. Both
 * inflate overloads end in bind(). bind() checks every view in a fixed order and passes them to
 * the private constructor. If any view is absent, bind() throws a NullPointerException naming the
 * first missing id, so a partial binding is never returned. Once constructed, the binding holds no
 * mutable state.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.noober.background.view.BLTextView;
import com.elvitor.cydtbz.R;
import com.dalritro.pipi.wallpaper.lock.LockView;

import unnamed.StringDecoder;

public final class OriginalityLayoutWallpaperDetail4DynamicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFloat;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCharge;

    @NonNull
    public final ImageView ivDetail;

    @NonNull
    public final ImageView ivMulticlass;

    @NonNull
    public final LinearLayout llCharges;

    @NonNull
    public final LinearLayout llMultiClass;

    @NonNull
    public final LockView lockView;

    @NonNull
    public final BLTextView setWallpaper;

    @NonNull
    public final StyledPlayerView surfaceView;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMulticlass;

    /**
     * Private, so the only way to build one is through bind(), which guarantees every argument is
     * non-null.
     */
    private OriginalityLayoutWallpaperDetail4DynamicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivCharge, @NonNull ImageView ivDetail, @NonNull ImageView ivMulticlass,
            @NonNull LinearLayout llCharges, @NonNull LinearLayout llMultiClass, @NonNull LockView lockView,
            @NonNull BLTextView setWallpaper, @NonNull StyledPlayerView surfaceView, @NonNull TextView tvAuthor,
            @NonNull TextView tvCharge, @NonNull TextView tvDesc, @NonNull TextView tvMulticlass) {
        this.rootView = rootView;
        this.clFloat = clFloat;
        this.flRoot = flRoot;
        this.ivAvatar = ivAvatar;
        this.ivCharge = ivCharge;
        this.ivDetail = ivDetail;
        this.ivMulticlass = ivMulticlass;
        this.llCharges = llCharges;
        this.llMultiClass = llMultiClass;
        this.lockView = lockView;
        this.setWallpaper = setWallpaper;
        this.surfaceView = surfaceView;
        this.tvAuthor = tvAuthor;
        this.tvCharge = tvCharge;
        this.tvDesc = tvDesc;
        this.tvMulticlass = tvMulticlass;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OriginalityLayoutWallpaperDetail4DynamicBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OriginalityLayoutWallpaperDetail4DynamicBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes LayoutInflater return the layout root itself
        // rather than the parent, which is the view bind() expects; parent is still used to
        // generate layout params.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.originality_layout_wallpaper_detail_4_dynamic,
                parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OriginalityLayoutWallpaperDetail4DynamicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each failed lookup breaks out of this block with id still holding the failing view's id,
        // so the error path below reports exactly that view and skips the rest.
        missingId: {
            id = R.id.clFloat;
            ConstraintLayout clFloat = (ConstraintLayout) rootView.findViewById(id);
            if (clFloat == null) {
                break missingId;
            }
            id = R.id.flRoot;
            FrameLayout flRoot = (FrameLayout) rootView.findViewById(id);
            if (flRoot == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivCharge;
            ImageView ivCharge = (ImageView) rootView.findViewById(id);
            if (ivCharge == null) {
                break missingId;
            }
            id = R.id.ivDetail;
            ImageView ivDetail = (ImageView) rootView.findViewById(id);
            if (ivDetail == null) {
                break missingId;
            }
            id = R.id.ivMulticlass;
            ImageView ivMulticlass = (ImageView) rootView.findViewById(id);
            if (ivMulticlass == null) {
                break missingId;
            }
            // The views ll_charges, ll_multi_class, tvCharge and tvMulticlass take their ids from
            // com.dalritro.pipi.wallpaper.R, the others from the imported com.elvitor.cydtbz.R;
            // the error path resolves names from either.
            id = com.dalritro.pipi.wallpaper.R.id.ll_charges;
            LinearLayout llCharges = (LinearLayout) rootView.findViewById(id);
            if (llCharges == null) {
                break missingId;
            }
            id = com.dalritro.pipi.wallpaper.R.id.ll_multi_class;
            LinearLayout llMultiClass = (LinearLayout) rootView.findViewById(id);
            if (llMultiClass == null) {
                break missingId;
            }
            id = R.id.lockView;
            LockView lockView = (LockView) rootView.findViewById(id);
            if (lockView == null) {
                break missingId;
            }
            id = R.id.setWallpaper;
            BLTextView setWallpaper = (BLTextView) rootView.findViewById(id);
            if (setWallpaper == null) {
                break missingId;
            }
            id = R.id.surfaceView;
            StyledPlayerView surfaceView = (StyledPlayerView) rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }
            id = R.id.tv_author;
            TextView tvAuthor = (TextView) rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }
            id = com.dalritro.pipi.wallpaper.R.id.tvCharge;
            TextView tvCharge = (TextView) rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }
            id = com.dalritro.pipi.wallpaper.R.id.tvMulticlass;
            TextView tvMulticlass = (TextView) rootView.findViewById(id);
            if (tvMulticlass == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new OriginalityLayoutWallpaperDetail4DynamicBinding((ConstraintLayout) rootView, clFloat,
                    flRoot, ivAvatar, ivCharge, ivDetail, ivMulticlass, llCharges, llMultiClass, lockView,
                    setWallpaper, surfaceView, tvAuthor, tvCharge, tvDesc, tvMulticlass);
        }
        // For example, if flRoot is absent, id equals R.id.flRoot here and getResourceName returns
        // its full name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a decoded fixed prefix followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
