/*
 * Loads one app icon and hands it to an ImageView. run() picks the user handle, asks
 * JarvisUtils.loadIconFromSources for the drawable, and rounds it when useSystemUser is set.
 * Successful results are cached under cacheKey. The result is posted to the view as
 * ImageDrawableRunnable mode 0, which skips views that have left their window.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;
import android.widget.ImageView;

public final class AppIconLoader implements Runnable {
   public final String resourceName;
   public final boolean useSystemUser;
   public final String cacheKey;
   public final Context context;
   public final ImageView imageView;
   public final UserHandle userHandle;
   public final String packageName;
	public final String activityName;

	public AppIconLoader(Context context, String packageName, String activityName, String resourceName, boolean useSystemUser, UserHandle userHandle, String cacheKey, ImageView imageView) {
      this.context = context;
      this.packageName = packageName;
		this.activityName = activityName;
      this.resourceName = resourceName;
      this.useSystemUser = useSystemUser;
      this.userHandle = userHandle;
      this.cacheKey = cacheKey;
      this.imageView = imageView;
	}

   @Override
   public final void run() {
      Drawable drawable = null;
      // When useSystemUser is true, the supplied userHandle is ignored and the process's own user
      // is used.
      UserHandle handle = this.useSystemUser ? Process.myUserHandle() : this.userHandle;
      drawable = JarvisUtils.loadIconFromSources(this.context, this.packageName, this.activityName, this.resourceName, handle);
      if (this.useSystemUser && drawable != null) {
         drawable = JarvisUtils.makeRoundIcon(this.context, drawable);
      }

      // On failure the platform default app icon is shown but not cached, so a later load for the
      // same key tries again.
      if (drawable == null)
      {
         drawable = this.context.getDrawable(android.R.drawable.sym_def_app_icon);
      }
      else
      {
         JarvisUtils.iconCache.put(this.cacheKey, drawable);
      }

      ImageView target = this.imageView;
      target.post(new ImageDrawableRunnable(target, drawable, 0));
   }
}
