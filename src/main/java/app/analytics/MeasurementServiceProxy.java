/*
 * Client side of MeasurementService that turns each call into a binder transaction. Every method
 * obtains a request parcel, writes its arguments in a fixed order, and then either passes it to
 * transactNoResult or calls transactForReply, reads the result and recycles the reply. Parcelable
 * arguments are written through H_2.c, and each method uses its own transaction code.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import binder.BinderProxy;
import com.google.android.gms.internal.measurement.H_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {
   public MeasurementServiceProxy(IBinder binder) {
      // The interface descriptor string is passed to BinderProxy together with the value 3.
      super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
   }

   @Override
   public final List getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadataParcel metadata) {
      // Wire order is origin, prefix, includeInternal as an int 1 or 0, then the metadata. Binder
      // parcels are read positionally, so reordering these writes changes what the other side
      // decodes.
      Parcel data = this.obtainRequest();
      data.writeString(origin);
      data.writeString(prefix);
      ClassLoader classLoader = H_2.a;
      data.writeInt(includeInternal ? 1 : 0);
      H_2.c(data, metadata);
      Parcel reply = this.transactForReply(data, 14);
      // The reply is decoded into a new list of UserAttributeParcel through its CREATOR, so the
      // reply can be recycled right after.
      ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final String getAppInstanceId(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      Parcel reply = this.transactForReply(data, 11);
      String result = reply.readString();
      reply.recycle();
      return result;
   }

   @Override
   public final void logEvent(EventParcel event, AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      // The event is written before the metadata. setDefaultEventParameters writes params before
      // metadata, so argument order is specific to each transaction code.
      H_2.c(data, event);
      H_2.c(data, metadata);
      this.transactNoResult(data, 1);
   }

   @Override
   public final byte[] getEventBytes(EventParcel event, String appId) {
      Parcel data = this.obtainRequest();
      H_2.c(data, event);
      data.writeString(appId);
      Parcel reply = this.transactForReply(data, 9);
      byte[] bytes = reply.createByteArray();
      reply.recycle();
      return bytes;
   }

   @Override
   public final List getUserPropertiesFiltered(String appId, boolean includeInternal, String origin, String prefix) {
      Parcel data = this.obtainRequest();
      data.writeString(appId);
      data.writeString(origin);
      data.writeString(prefix);
      ClassLoader classLoader = H_2.a;
      data.writeInt(includeInternal ? 1 : 0);
      Parcel reply = this.transactForReply(data, 15);
      ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void clearAppData(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      this.transactNoResult(data, 25);
   }

   @Override
   public final List getEventsForApp(AppMetadataParcel metadata, Bundle params) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      H_2.c(data, params);
      Parcel reply = this.transactForReply(data, 24);
      // Results of code 24 are decoded as ScreenEvent items rather than as user properties.
      ArrayList list = reply.createTypedArrayList(ScreenEvent.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void setDefaultEventParameters(AppMetadataParcel metadata, Bundle params) {
      Parcel data = this.obtainRequest();
      H_2.c(data, params);
      H_2.c(data, metadata);
      this.transactNoResult(data, 19);
   }

   @Override
   public final void logUserEvent(long timestamp, String name, String value, String appId) {
      Parcel data = this.obtainRequest();
      // All four values go out as raw primitives and strings, with no parcelable involved.
      data.writeLong(timestamp);
      data.writeString(name);
      data.writeString(value);
      data.writeString(appId);
      this.transactNoResult(data, 10);
   }

   @Override
   public final void setConditionalUserProperty(ConditionalUserProperty property, AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, property);
      H_2.c(data, metadata);
      this.transactNoResult(data, 12);
   }

   @Override
   public final List getConditionalUserProperties(String appId, String origin, String prefix) {
      Parcel data = this.obtainRequest();
      data.writeString(appId);
      data.writeString(origin);
      data.writeString(prefix);
      Parcel reply = this.transactForReply(data, 17);
      ArrayList list = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void removeAppData(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      this.transactNoResult(data, 18);
   }

   @Override
   public final void setUserAttribute(UserAttributeParcel attribute, AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, attribute);
      H_2.c(data, metadata);
      this.transactNoResult(data, 2);
   }

   @Override
   public final void registerApp(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      this.transactNoResult(data, 20);
   }

   @Override
   public final void initialize(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      this.transactNoResult(data, 26);
   }

   @Override
   public final void unregisterApp(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      this.transactNoResult(data, 6);
   }

   @Override
   public final SessionInfo getSessionInfo(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      Parcel reply = this.transactForReply(data, 21);
      // A single SessionInfo is read through H_2.a with its CREATOR rather than as a list.
      SessionInfo sessionInfo = (SessionInfo) H_2.a(reply, SessionInfo.CREATOR);
      reply.recycle();
      return sessionInfo;
   }

   @Override
   public final void startSession(AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      H_2.c(data, metadata);
      this.transactNoResult(data, 4);
   }

   @Override
   public final List getUserEvents(String origin, String prefix, AppMetadataParcel metadata) {
      Parcel data = this.obtainRequest();
      data.writeString(origin);
      data.writeString(prefix);
      H_2.c(data, metadata);
      Parcel reply = this.transactForReply(data, 16);
      // Decoded like getConditionalUserProperties, but sent with code 16 and with the metadata
      // written after origin and prefix.
      ArrayList list = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
      reply.recycle();
      return list;
   }
}
