/*
 * Static wrappers over Glide's static members; the private constructor leaves only these methods.
 * get and getPhotoCacheDir return what Glide.a and Glide.d give, both init forms touch Glide.B
 * only while holding the Glide.class lock, and enableHardwareBitmaps sets HardwareBitmapState's
 * allowed flag after a thread check. The with overloads differ in what they hand to Glide: a null
 * Activity or FragmentActivity is rejected first, a fragment supplies its context or activity, and
 * a context or view goes straight through.
 */
package com.dornevia.mod.common.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import bitmap.HardwareBitmapState;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;
import java.util.Objects;

import util.ThreadChecks;

public final class GlideApp {

  private GlideApp() { }

  @SuppressWarnings("unchecked")
  public static Glide get(@NonNull Context context) {
    return Glide.a(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // The one-argument form passes the fixed name "image_manager_disk_cache"; the other passes the
    // caller's name unchanged.
    return Glide.d(context, "image_manager_disk_cache");
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.d(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @SuppressWarnings("deprecation")
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Glide.b runs before the lock is taken; only the check of Glide.B and the calls to g and f
    // are serialized with other code locking Glide.class.
    GeneratedAppGlideModule module = Glide.b(context);
    synchronized (Glide.class) {
      if (Glide.B != null) {
        Glide.g();
      }
      Glide.f(context, builder, module);
    }
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    synchronized (Glide.class) {
      if (Glide.B != null) {
        Glide.g();
      }
      Glide.B = glide;
    }
  }

  @SuppressLint("VisibleForTests")
  @SuppressWarnings("deprecation")
  public static void tearDown() {
    Glide.g();
  }

  @SuppressLint("VisibleForTests")
  @SuppressWarnings("deprecation")
  public static void enableHardwareBitmaps() {
    HardwareBitmapState state = HardwareBitmapState.getInstance();
    // If this check throws, the flag is never set, though the instance lookup above has already
    // run.
    ThreadChecks.assertMainThread();
    state.allowed.set(true);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // Each with overload casts Glide's result to GlideRequests, so a result of any other class
    // fails with ClassCastException.
    return (GlideRequests) Glide.i(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    Objects.requireNonNull(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) Glide.a(activity).y.e(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    Objects.requireNonNull(activity,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    return (GlideRequests) Glide.a(activity).y.i(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.e(fragment.getContext()).h(fragment);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.e(fragment.getActivity()).f(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.j(view);
  }
}
