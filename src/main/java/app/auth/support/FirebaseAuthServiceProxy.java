/*
 * Client-side binder proxy for the remote interface named by the descriptor string given to the
 * base class. Each of its eight request methods follows one path. It takes a parcel from
 * obtainParcel, writes the request parcelable and then the callback as a strong binder, and hands
 * the parcel to transact with a fixed code. Only the code tells the remote side which operation to
 * run. The write order must match the order in which that side reads, so the request and callback
 * writes must not be swapped.
 */
package app.auth.support;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmi;
import com.google.android.gms.internal.firebase_auth_api.zzmk;
import com.google.android.gms.internal.firebase_auth_api.zzmm;
import com.google.android.gms.internal.firebase_auth_api.zzna;
import com.google.android.gms.internal.firebase_auth_api.zzne;
import com.google.android.gms.internal.firebase_auth_api.zzng;
import com.google.android.gms.internal.firebase_auth_api.zzni;

// SuperIface: AuthService
public final class FirebaseAuthServiceProxy extends ServiceProxyBase implements AuthService
{
  /**
   * A null callback is still written, as a null binder, so the slot the remote side reads after
   * the request is always present. A non-null callback must itself be an IBinder or the cast
   * throws ClassCastException.
   */
  @Override
  public final void transactWithMmRequest(zzmm request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    // Code 124 selects the operation on the remote side. The sibling methods use 123, 108, 112,
    // 129, 111, 101 and 103, so each code must stay distinct and match the remote interface.
    transact(124, parcel);
  }

  @Override
  public final void transactWithNiRequest(zzni request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(123, parcel);
  }

  @Override
  public final void transactWithNeRequest(zzne request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(108, parcel);
  }

  @Override
  public final void transactWithMkRequest(zzmk request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(112, parcel);
  }

  @Override
  public final void transactWithNgRequest(zzng request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(129, parcel);
  }

  @Override
  public final void transactWithMiRequest(zzmi request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(111, parcel);
  }

  @Override
  public final void transactWithMeRequest(zzme request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(101, parcel);
  }

  @Override
  public final void transactWithNaRequest(zzna request, ResultCallback callback) {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, request);
    if (callback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder) callback);
    }
    transact(103, parcel);
  }

  /**
   * The descriptor must name the interface implemented by the service behind binder.
   */
  public FirebaseAuthServiceProxy(IBinder binder)
  {
    super(binder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
  }
}
