/*
 * Builds image-load option objects typed as GlideOptions. Static factories start a new object,
 * apply one setting and return it; the six no-argument ones cache their object in a static field
 * on the first call and return that same object afterwards, each passed through autoClone() before
 * it is stored. Every instance method overrides a LoadOptions method, calls super and casts the
 * result back to GlideOptions, so a chain begun from any factory keeps the GlideOptions type
 * through each step. @CheckResult on these methods makes lint flag a call whose returned object is
 * ignored.
 */
package com.dornevia.mod.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.DiskCachePolicy;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import load.CacheKey;
import load.ImageTransformation;

import request.BaseOptions;
import request.LoadOptions;

public final class GlideOptions extends LoadOptions {
  /**
   * Each of these fields is filled by exactly one no-argument factory below and stays null until
   * that factory is first called.
   */
  private static GlideOptions centerCropTransform2;
  private static GlideOptions centerInsideTransform1;
  private static GlideOptions circleCropTransform3;
  private static GlideOptions fitCenterTransform0;
  private static GlideOptions noAnimation5;
  private static GlideOptions noTransformation4;

  @CheckResult
  @NonNull
  public static GlideOptions bitmapTransform(@NonNull ImageTransformation<Bitmap> transformation) {
    // Argument-taking factories like this one never cache: each call builds a fresh GlideOptions,
    // since the result depends on the argument.
    return new GlideOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerCropTransform() {
    if (centerCropTransform2 == null) {
      // The assignment compiles without a cast only because centerCrop() and autoClone() are
      // overridden below to return GlideOptions.
      centerCropTransform2 =
          new GlideOptions().centerCrop().autoClone();
    }
    // Later calls skip the body of the null check and return the same object, so all callers share
    // it.
    return centerCropTransform2;
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      centerInsideTransform1 =
          new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  @CheckResult
  @NonNull
  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      circleCropTransform3 =
          new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  @CheckResult
  @NonNull
  public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
    // The Class<?> parameter lets any class through; nothing is checked at this level.
    return new GlideOptions().decode(resourceClass);
  }

  @CheckResult
  @NonNull
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCachePolicy diskCacheStrategy) {
    return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static GlideOptions encodeQualityOf(int quality) {
    // The quality value is passed on unchecked; no range is enforced in this class.
    return new GlideOptions().encodeQuality(quality);
  }

  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@DrawableRes int resourceId) {
    // errorOf(null) resolves to the Drawable overload below, because an int parameter cannot take
    // null.
    return new GlideOptions().error(resourceId);
  }

  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@Nullable Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      // fitCenterTransform follows the same lazy pattern; its field stays null until the first
      // call.
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  @CheckResult
  @NonNull
  public static GlideOptions formatOf(@NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  @CheckResult
  @NonNull
  public static GlideOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
    // @IntRange(from = 0) is a lint hint only; a negative frame time still reaches frame() at
    // runtime.
    return new GlideOptions().frame(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  @CheckResult
  @NonNull
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      noTransformation4 =
          new GlideOptions()
              .dontTransform()
              .autoClone();
    }
    return noTransformation4;
  }

  @CheckResult
  @NonNull
  public static <T> GlideOptions option(@NonNull load.LoadOption<T> option, @NonNull T value) {
    // The type parameter T ties the value to the option, so passing a value of another type fails
    // to compile.
    return new GlideOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(int size) {
    // The single size goes to override(int), a separate overload from the width and height form.
    return new GlideOptions().override(size);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(int width, int height) {
    return new GlideOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    // As with errorOf, placeholderOf(null) picks the Drawable overload, since null cannot convert
    // to int.
    return new GlideOptions().placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }

  @CheckResult
  @NonNull
  public static GlideOptions signatureOf(@NonNull CacheKey signature) {
    return new GlideOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // With 0.5f, for example, the value is forwarded as is; the 0 to 1 range is a lint annotation,
    // not a runtime check.
    return new GlideOptions().sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    return new GlideOptions().skipMemoryCache(skip);
  }

  @CheckResult
  @NonNull
  public static GlideOptions timeoutOf(int timeout) {
    // The timeout is forwarded without conversion; its unit is whatever timeout() in LoadOptions
    // takes.
    return new GlideOptions().timeout(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // Overriding with a narrower return type is legal Java; the cast succeeds as long as super
    // returns a GlideOptions, otherwise ClassCastException is thrown.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // No static factory exists for this setting, nor for the pool flags, fallback or theme; reach
    // them by chaining from new GlideOptions() or another factory.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCachePolicy strategy) {
    // diskCacheStrategyOf above starts from this override, so both paths apply the strategy
    // through super.diskCacheStrategy.
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@Nullable Drawable drawable) {
    // The Drawable and resource-id fallback overloads follow the same null rule as error and
    // placeholder: fallback(null) selects this one.
    return (GlideOptions) super.fallback(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions signature(@NonNull CacheKey signature) {
    return (GlideOptions) super.signature(signature);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions timeout(int timeout) {
    return (GlideOptions) super.timeout(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterCrop() {
    // The optional and plain transform variants each forward to their own super method; this class
    // adds no logic to either.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions transform(@NonNull ImageTransformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @SafeVarargs
  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  public final GlideOptions transform(@NonNull ImageTransformation<Bitmap>... transformations) {
    // Java allows @SafeVarargs only on final, static or private methods, so this override must be
    // final for the annotation to compile.
    return (GlideOptions) super.transform(transformations);
  }

  @NonNull
  @CheckResult
  @SafeVarargs
  @Override
  @Deprecated
  @SuppressWarnings({"unchecked", "varargs"})
  public final GlideOptions transforms(@NonNull ImageTransformation<Bitmap>... transformations) {
    // Marked deprecated here; it forwards the array to super.transforms, not to the transform
    // overload above.
    return (GlideOptions) super.transforms(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalTransform(@NonNull ImageTransformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
      @NonNull ImageTransformation<T> transformation) {
    // The Class argument pairs the transformation with a resource type T, checked at compile time
    // against the transformation's type.
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <T> GlideOptions transform(@NonNull Class<T> resourceClass,
      @NonNull ImageTransformation<T> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions dontTransform() {
    // noTransformation() caches the result of this call after autoClone(), so its shared object
    // carries this setting; noAnimation() does the same with dontAnimate().
    return (GlideOptions) super.dontTransform();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @NonNull
  @CheckResult
  @Override
  public <T> GlideOptions set(@NonNull load.LoadOption<T> option, @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions encodeQuality(int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @NonNull
  @Override
  public GlideOptions apply(@NonNull BaseOptions<?> options) {
    // Unlike the other overrides, apply carries no @CheckResult, so lint does not flag a call
    // whose result is dropped.
    return (GlideOptions) super.apply(options);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions lock() {
    // Both lock() and autoClone() forward to LoadOptions unchanged; their effect is defined there,
    // not in this class.
    return (GlideOptions) super.lock();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @SuppressWarnings("CheckResult")
  @NonNull
  @CheckResult
  @Override
  public GlideOptions clone() {
    // The cast relies on super.clone() returning an object of this class; otherwise
    // ClassCastException is thrown.
    return (GlideOptions) super.clone();
  }
}
