// Stand-in for com.stfalcon.imageviewer.StfalconImageViewer 1.0.x: a full-screen Dialog with a ViewPager
// of ImageViews filled by the caller's ImageLoader; back or a tap on an image closes it.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.stfalcon.imageviewer.loader.ImageLoader;
import java.util.List;

public class StfalconImageViewer<T> {
    private final Dialog dialog;

    private StfalconImageViewer(Builder<T> b) {
        dialog = new Dialog(b.context, b.hideStatusBar ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        ViewPager pager = new ViewPager(b.context);
        pager.setBackgroundColor(b.backgroundColor);
        pager.setPadding(b.padding[0], b.padding[1], b.padding[2], b.padding[3]);
        pager.setPageMargin(b.imageMargin);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return b.images.size(); }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                b.imageLoader.loadImage(image, b.images.get(position));
                return image;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(b.startPosition, b.images.size() - 1)));
        dialog.setContentView(pager);
    }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int backgroundColor = Color.BLACK, imageMargin, startPosition;
        private int[] padding = new int[4];
        private boolean hideStatusBar = true;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withBackgroundColor(int color) { backgroundColor = color; return this; }
        public Builder<T> withBackgroundColorResource(int color) { return withBackgroundColor(context.getColor(color)); }
        public Builder<T> withImagesMargin(int marginPixels) { imageMargin = marginPixels; return this; }
        public Builder<T> withImagesMargin(Context context, int dimen) {
            return withImagesMargin(Math.round(context.getResources().getDimension(dimen)));
        }
        public Builder<T> withContainerPadding(int padding) { return withContainerPadding(padding, padding, padding, padding); }
        public Builder<T> withContainerPadding(Context context, int dimen) {
            return withContainerPadding(Math.round(context.getResources().getDimension(dimen)));
        }
        public Builder<T> withContainerPadding(int start, int top, int end, int bottom) {
            padding = new int[]{start, top, end, bottom};
            return this;
        }
        public Builder<T> withStartPosition(int position) { startPosition = position; return this; }
        public Builder<T> withHiddenStatusBar(boolean value) { hideStatusBar = value; return this; }
        /**
         * The image view is ignored in this stub, so the viewer opens without the library's
         * transition animation from that view.
         */
        public Builder<T> withTransitionFrom(ImageView imageView) { return this; }
        /**
         * Ignored in this stub: pages are plain ImageViews with no zoom, while the library allows
         * pinch zoom when this is true.
         */
        public Builder<T> allowZooming(boolean value) { return this; }
        /**
         * Ignored in this stub: only back or a tap closes the viewer, while the library lets a
         * vertical swipe dismiss it when this is true.
         */
        public Builder<T> allowSwipeToDismiss(boolean value) { return this; }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            if (!images.isEmpty()) viewer.show();
            return viewer;
        }
    }
}
