/*
 * Handles touches on four HomeFragment toolbar buttons, chosen by tabIndex. Index 0 opens a news
 * feed in the calendar container, 1 starts the media widget activity, 2 toggles the camera
 * flashlight, and 3 or any other value starts the dialer. All buttons share the same press
 * feedback: on down the view scales to 1.2 and is dimmed, and on up or cancel it scales back to
 * 1.0 over 120 ms. A release counts only when it lands inside the view's bounds, and if an app
 * popup is showing, that release just dismisses the popup. Other event types return false.
 */
package zennotec.launcher.jarvis;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Camera;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import app.analytics.UiActionRunnable;
import app.apps.LauncherUtils;
import zennotec.launcher.jarvis.dialer.DialerActivity;
import zennotec.launcher.jarvis.media.MediaWidgetActivity;
import zennotec.launcher.jarvis.news.NewsHeaderFragment;

public final class ToolbarTouchListener implements View.OnTouchListener {
  public final int tabIndex;
  public final HomeFragment host;

  public ToolbarTouchListener(HomeFragment host, int tabIndex) {
    this.tabIndex = tabIndex;
    this.host = host;
  }


  public final boolean onTouch(View view, MotionEvent event) {
    HomeFragment host = this.host;
    switch (this.tabIndex) {
      case 0:
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.2F, 1.2F, 120L);
            JarvisUtils.applyDimFilter(host.context, view);
            break;
          case MotionEvent.ACTION_UP:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            // getX and getY are relative to the view, so the test covers the view's own area. On a
            // 100x60 view, a release at x=110 fails the test and only the scale reset happens.
            if (event.getX() >= 0.0F && event.getX() <= (float) view.getWidth() && event.getY() >= 0.0F && event.getY() <= (float) view.getHeight()) {
              // An open popup absorbs the tap: the popup is dismissed and the button's action is
              // skipped.
              if (AppPopupHelper.popupWindow != null && AppPopupHelper.popupWindow.isShowing()) {
                AppPopupHelper.popupWindow.dismiss();
                break;
              }

              // Zooms the swipe catcher toward the avatar at scale 2.8, then posts
              // UiActionRunnable with 7 to run 600 ms later on this thread's looper.
              HomeFragment.animateZoom(HomeFragment.swipeCatcher, HomeFragment.avatarImage, true, null, 2.8F);
              (new Handler()).postDelayed(new UiActionRunnable(7), 600L);
              NewsHeaderFragment newsFragment = new NewsHeaderFragment();
              // The transaction is attempted only while the fragment is ready and has a context.
              // Otherwise the zoom still runs but no feed is attached.
              if (host.isFragmentReady() && host.context != null) {
                HomeFragment.calendarContainer.removeAllViews();
                HomeFragment.calendarContainer.setVisibility(View.VISIBLE);
                androidx.fragment.app.FragmentManager manager = host.getChildFragmentManager();
                host.topTransaction = manager.beginTransaction();
                // replace removes whatever fragment sat in calendar_container and tags the new one
                // feed_wrapper.
                host.topTransaction.replace(R.id.calendar_container, newsFragment, "feed_wrapper");
                // commitAllowingStateLoss lets the commit go through even after the host's state
                // has been saved, at the risk that the change is lost on restore.
                host.topTransaction.commitAllowingStateLoss();
              }

              // The click sound plays even when the feed fragment was not attached.
              JarvisUtils.playClickSound(host.context);
              break;
            }
            break;
          case MotionEvent.ACTION_CANCEL:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            break;
          default:
            return false;
        }

        return true;
      case 1:
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.2F, 1.2F, 120L);
            JarvisUtils.applyDimFilter(host.context, view);
            break;
          case MotionEvent.ACTION_UP:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            if (event.getX() >= 0.0F && event.getX() <= (float) view.getWidth() && event.getY() >= 0.0F && event.getY() <= (float) view.getHeight()) {
              if (AppPopupHelper.popupWindow != null && AppPopupHelper.popupWindow.isShowing()) {
                AppPopupHelper.popupWindow.dismiss();
                break;
              }

              boolean ready = JarvisUtils.isReady;
              Intent i = new Intent(host.context, MediaWidgetActivity.class);
              host.startActivity(i);
              // The panel is marked open through HomeFragment.setPanelOpen immediately after the
              // media activity is requested.
              HomeFragment.setPanelOpen(host.context, true);
              break;
            }
            break;
          case MotionEvent.ACTION_CANCEL:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            break;
          default:
            return false;
        }

        return true;
      case 2:
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.2F, 1.2F, 120L);
            JarvisUtils.applyDimFilter(host.context, view);
            break;
          case MotionEvent.ACTION_UP:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            if (event.getX() >= 0.0F && event.getX() <= (float) view.getWidth() && event.getY() >= 0.0F && event.getY() <= (float) view.getHeight()) {
              if (AppPopupHelper.popupWindow != null && AppPopupHelper.popupWindow.isShowing()) {
                AppPopupHelper.popupWindow.dismiss();
                break;
              }

              Context context = host.context;
              boolean ready = JarvisUtils.isReady;
              // Gives a 40 ms one-shot vibration at default amplitude as feedback before the
              // toggle. If there is no vibrator service, this step is skipped.
              Object service = context.getSystemService("vibrator");
              Vibrator vibrator = (Vibrator) service;
              long millis = 40L;
              if (vibrator != null) {
                VibrationEffect effect = VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE);
                vibrator.vibrate(effect);
              }
              // Flashlight toggle; leaving this block early still runs the activity hook below.
              flashToggle:
              if (AppPopupHelper.popupWindow == null || !AppPopupHelper.popupWindow.isShowing()) {
                String message;
                Context cx;
                PackageManager pm = host.context.getPackageManager();
                // A device without the camera flash feature gets a long toast, and nothing else
                // changes.
                if (pm == null || !pm.hasSystemFeature("android.hardware.camera.flash")) {
                  cx = host.context;
                  message = cx.getString(R.string.no_flashlight);
                  Toast.makeText(cx, message, 1).show();
                } else {
                  // The camera manager and camera id are cached on the host, so these lookups run
                  // only on the first tap that reaches them.
                  if (host.cameraManager == null) {
                    cx = host.context;
                    service = cx.getSystemService("camera");
                    host.cameraManager = (CameraManager) service;
                  }

                  if (host.cameraManager == null) {
                    cx = host.context;
                    Toast.makeText(cx, cx.getString(R.string.camera_service_unavailable), /*LENGTH_SHORT*/0).show();
                  } else {
                    if (host.cameraId == null) {
                      try {
                        // The first id in the list is used for the torch. An empty list or an
                        // access error shows a toast and leaves through break flashToggle, which
                        // still reaches the activity hook below.
                        String[] cameraIdList = host.cameraManager.getCameraIdList();
                        if (cameraIdList != null && cameraIdList.length > 0) {
                          host.cameraId = cameraIdList[0];
                        } else {
                          cx = host.context;
                          Toast.makeText(cx, R.string.no_camera_found, /*LENGTH_SHORT*/0).show();
                          break flashToggle;
                        }
                      } catch (CameraAccessException | RuntimeException e) {
                        Log.e("FlashToggle", "Failed to get camera ID", e);
                        cx = host.context;
                        Toast.makeText(cx, R.string.camera_access_error, /*LENGTH_SHORT*/0).show();
                        break flashToggle;
                      }
                    }

                    // The calendar layout's background is tinted with color 2 on every toggle,
                    // before the state flips.
                    Drawable drawable = HomeFragment.calendarLayout.getBackground();
                    int color = JarvisUtils.getColor2(host.context);
                    drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                    // host.flag holds the torch state as this listener last set it. False means
                    // off, so this tap turns the torch on.
                    if (!host.flag) {
                      host.flag = true;
                      HomeFragment.calendarLayout.setVisibility(View.VISIBLE);
                      try {
                        host.cameraManager.setTorchMode(host.cameraId, true);
                        HomeFragment.showMessage(host.context, R.string.flashlight_on);
                      } catch (CameraAccessException | IllegalArgumentException | SecurityException e) {
                        Log.e("FlashToggle", "Failed to turn on flashlight", e);
                        Toast.makeText(host.context, R.string.flashlight_error, /*LENGTH_SHORT*/0).show();
                        // On failure the flag and the indicator layout are rolled back, so the
                        // next tap tries to turn the torch on again.
                        host.flag = false;
                        HomeFragment.calendarLayout.setVisibility(View.GONE);
                      }
                    } else {
                      host.flag = false;
                      // Turning off also swaps the settings icon to the flash_off drawable and
                      // re-tints it with color 2. The on path does neither.
                      host.settingsIcon.setImageResource(R.drawable.flash_off);
                      drawable = host.settingsIcon.getDrawable();
                      if (drawable != null) {
                        Context cm = host.context;
                        int iconColor = JarvisUtils.getColor2(cm);
                        drawable.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
                      }
                      // The flag is cleared before setTorchMode is called, so even when turning
                      // off fails, the flag stays false and the next tap tries to turn the torch
                      // on.
                      HomeFragment.calendarLayout.setVisibility(View.GONE);
                      try {
                        host.cameraManager.setTorchMode(host.cameraId, false);
                        HomeFragment.showMessage(host.context, R.string.flashlight_off);
                      } catch (CameraAccessException | IllegalArgumentException | SecurityException e) {
                        Log.e("FlashToggle", "Failed to turn off flashlight", e);
                        cx = host.context;
                        message = cx.getString(R.string.flashlight_error);
                        Toast.makeText(cx, message, /*LENGTH_SHORT*/0).show();
                      }
                    }
                  }
                }
              } else {
                AppPopupHelper.popupWindow.dismiss();
              }

              // LauncherUtils.countToastAndShowAd runs after every flashlight tap that passed the
              // bounds and popup checks, whatever the toggle's outcome, but only while the
              // fragment is attached to an activity.
              Activity activity = host.getActivity();
              if (activity != null) {
                Activity a = host.getActivity();
                LauncherUtils.countToastAndShowAd(a);
              }
              break;
            }
            break;
          case MotionEvent.ACTION_CANCEL:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            break;
          default:
            return false;
        }

        return true;
      case 3://Phone
      default:
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.2F, 1.2F, 120L);
            JarvisUtils.applyDimFilter(host.context, view);
            break;
          case MotionEvent.ACTION_UP:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            if (event.getX() >= 0.0F && event.getX() <= (float) view.getWidth() && event.getY() >= 0.0F && event.getY() <= (float) view.getHeight()) {
              if (AppPopupHelper.popupWindow != null && AppPopupHelper.popupWindow.isShowing()) {
                AppPopupHelper.popupWindow.dismiss();
                break;
              }

              JarvisUtils.playClickSound(host.context);
              // The apps panel is closed through toggleAppsPanel, with both flags false, before
              // the dialer opens.
              HomeFragment.toggleAppsPanel(false, false);
              // Spins the avatar a full turn around its vertical axis over 2 s, with ease-in-out
              // timing.
              ObjectAnimator animator = ObjectAnimator.ofFloat(HomeFragment.avatarImage, "rotationY", 0.0F, 360.0F);
              animator.setDuration(2000L);
              animator.setInterpolator(new AccelerateDecelerateInterpolator());
              animator.start();
              new Camera();
              animator.setInterpolator(new AccelerateDecelerateInterpolator());
              animator.setDuration(1000L);
              animator.setFloatValues(0.0F, 360.0F);
              animator.setEvaluator(new DefaultFloatEvaluator());
              Intent dialerIntent = new Intent(host.context, DialerActivity.class);
              host.context.startActivity(dialerIntent);
              Context hostContext = host.context;
              // overridePendingTransition applies only when the host context is an Activity. The
              // dialer then fades in while the home screen fades out.
              if (hostContext instanceof Activity) {
                hostContext = host.context;
                int enterAnim = android.R.anim.fade_in;
                ((Activity) hostContext).overridePendingTransition(enterAnim, android.R.anim.fade_out);
              }
              break;
            }
            break;
          case MotionEvent.ACTION_CANCEL:
            androidx.recyclerview.widget.AppHelpers.animateScale(view, 1.0F, 1.0F, 120L);
            break;
          default:
            return false;
        }

        return true;
    }
  }
}
