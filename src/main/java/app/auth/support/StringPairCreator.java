/*
 * Parcelable.Creator that rebuilds a zzls from safe-parcel data. It reads fields until the
 * object's end position, keeping fields 1 and 2 as strings and skipping any other field. It then
 * checks that the end was reached exactly. A field that never appears stays null.
 */
package app.auth.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzls;

// SuperIface: Parcelable$Creator
public final class StringPairCreator implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size)
  {
    return new zzls[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String firstValue = null;
    String secondValue = null;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // Casting to char keeps the low 16 bits of header, which hold the field id.
      switch ((char)header)
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        firstValue = SafeParcelReader.createString(parcel, header);
        break;
      case 2:
        secondValue = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzls(firstValue, secondValue);
  }
}
