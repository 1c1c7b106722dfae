/*
 * Client-side binder proxy that sends a notification to a remote side-channel service. It writes
 * the interface token, name, id, a null string and the notification into a parcel, then makes one
 * transaction on the remote binder. remote must be set before any call.
 */
package notifications;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.IInterface;

import static android.support.v4.app.INotificationSideChannel.DESCRIPTOR;

public final class NotificationServiceProxy
  implements IInterface
{
  public IBinder remote;
  
  // One-way call; the third string slot is always sent as null
  public final void enqueueNotification(String name, int id, Notification notification) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeString(name);
      data.writeInt(id);
      data.writeString(null);
      // The 1 or 0 marker tells the receiver whether a flattened Notification follows in the
      // parcel.
      if (notification != null) {
        data.writeInt(1);
        notification.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      } 
      // Transaction code 1 with flag 1, which is the one-way flag, so the reply parcel is null and
      // the call does not wait.
      this.remote.transact(1, data, null, 1);
    } finally {
      // The finally block returns the parcel to the pool even when transact throws
      // RemoteException.
      data.recycle();
    } 
  }
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
  
}
