/*
 * Deferred task that sets an app icon on the given ImageView through JarvisUtils.setAppIcon, using
 * the host fragment's current shape name. The ready and context checks happen when it runs, not
 * when it is built, and it does nothing if either fails.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.os.UserHandle;
import android.widget.ImageView;

public final class ContactPhotoLoader implements Runnable {
  public final HomeFragment host;

  public final String name;

  public final String label;

  public final ImageView photo;

  public final UserHandle user;

  public ContactPhotoLoader(HomeFragment host, String name, String label, ImageView photo, UserHandle user) {
    this.host = host;
    this.name = name;
    this.label = label;
    this.photo = photo;
    this.user = user;
  }

  public final void run() {
    HomeFragment host = this.host;
    if (host.isFragmentReady()) {
      Context context = host.context;
      if (context != null) {
        // The shape is read at run time, so a shape changed after the task was created is the one
        // applied.
        String shape = host.shapeName;
        JarvisUtils.setAppIcon(context, name, label, shape, photo, user);
      }
    }

  }
}
