/*
 * Parcelable user attribute holding a name, timestamp and origin, plus a value kept in one of
 * three typed slots: long, double or string. The value-based constructor routes an Object into the
 * matching slot and sets type 2. The field-wise constructor takes all slots, filling the double
 * slot from a Float when type is 1. writeToParcel writes the slots under field ids, and getValue
 * reads them back in long, double, string priority.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import zennotec.launcher.jarvis.news.ResultContract;
import com.google.android.gms.common.internal.Preconditions;
import creators.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new ParcelCreator(27);
   public final int type;
   public final String name;
   public final long timestamp;
   public final Long longValue;
   public final Double doubleValue;
   public final String stringValue;
   public final String origin;

   public UserAttributeParcel(int n, String s, long j, Long l, Float f, String s2, String s3, Double d) {
      this.type = n;
      this.name = s;
      this.timestamp = j;
      this.longValue = l;
      // With type 1, the double slot comes from the Float and d is ignored; for example, Float
      // 1.5f becomes Double 1.5. For any other type, d is used as given.
      if (n == 1) {
         this.doubleValue = f != null ? Double.valueOf(f.doubleValue()) : null;
      } else {
         this.doubleValue = d;
      }

      this.stringValue = s2;
      this.origin = s3;
   }

   public UserAttributeParcel(long j, Object object, String s, String s2) {
      // name must be non-empty. A value of an unsupported type such as Integer throws
      // IllegalArgumentException below, and a null value leaves all three slots null.
      Preconditions.checkNotEmpty(s);
      this.type = 2;
      this.name = s;
      this.timestamp = j;
      this.origin = s2;
      if (object == null) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = null;
      } else if (object instanceof Long) {
         this.longValue = (Long)object;
         this.doubleValue = null;
         this.stringValue = null;
      } else if (object instanceof String) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = (String)object;
      } else {
         if (!(object instanceof Double)) {
            throw new IllegalArgumentException("User attribute given of un-supported type");
         }

         this.longValue = null;
         this.doubleValue = (Double)object;
         this.stringValue = null;
      }

   }

   public UserAttributeParcel(RawUserAttribute attribute) {
      this(attribute.timestamp, attribute.value, attribute.name, attribute.origin);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int n) {
      int l = ResultContract.beginHeader(parcel, 20293);
      ResultContract.writeShortPair(parcel, 1, 4);
      parcel.writeInt(this.type);
      ResultContract.writeString(parcel, 2, this.name);
      ResultContract.writeShortPair(parcel, 3, 8);
      parcel.writeLong(this.timestamp);
      Long longValue = this.longValue;
      // Null numeric slots are left out entirely, so ids 4 and 8 appear only when set, and id 5 is
      // never written.
      if (longValue != null) {
         ResultContract.writeShortPair(parcel, 4, 8);
         parcel.writeLong(longValue);
      }
      ResultContract.writeString(parcel, 6, this.stringValue);
      ResultContract.writeString(parcel, 7, this.origin);
      Double doubleValue = this.doubleValue;
      if (doubleValue != null) {
         ResultContract.writeShortPair(parcel, 8, 8);
         parcel.writeDouble(doubleValue);
      }

      ResultContract.finishHeader(parcel, l);
   }

   /**
    * If more than one slot were set, the long wins over the double and the double over the string;
    * when all are null it returns null.
    */
   public final Object getValue() {
      Long l = this.longValue;
      if (l != null) {
         return l;
      } else {
         Double d = this.doubleValue;
         if (d != null) {
            return d;
         } else {
            String s = this.stringValue;
            return s != null ? s : null;
         }
      }
   }
}
