/*
 * Static one-line wrappers around platform calls for render nodes, saving styleable attributes,
 * notification delegation, media performance points and audio capture policy. Each one forwards
 * its arguments and keeps no state.
 */
package ui.blur;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BlurViewHostUtils {
    public static void doNothing() {
    }

    public static void setRenderNodePosition(RenderNode renderNode, int width, int height) {
        // The node's bounds start at the origin, so width and height become its right and bottom
        // edges.
        renderNode.setPosition(0, 0, width, height);
    }

    public static RenderNode createBlurRenderNode() {
        // The string is the node's debug name.
        return new RenderNode("BlurViewHost node");
    }

    public static void saveStyleableAttributes(
    	RecyclerView recyclerView, 
    	Context context, 
    	int[] attrs, 
    	AttributeSet set,
        TypedArray a, 
        int defStyleAttr) {
            // Passes 0 as the default style resource, so only defStyleAttr is recorded as a style
            // source.
            recyclerView.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, 0);
    }

    public static void enableGmsNotificationDelegate(NotificationManager notificationManager) {
        // Names the package that may post notifications for this app; clearNotificationDelegate
        // below removes it by passing null.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
    
	public final static PerformancePoint createPerformancePoint(
		int width,
		int height,
		int fps) {
			return new PerformancePoint(width, height, fps);
	}

	public final static PerformancePoint createDefaultPerformancePoint() {
			final int width = 1280;
			final int height = 720;
			final int fps = 60;
			// The default point is 1280 by 720 pixels at 60 frames per second.
			return createPerformancePoint(width, height, fps);
	}
	
	public final static void setCapturePolicy(final AudioAttributes.Builder builder0, final int capturePolicy) {
		builder0.setAllowedCapturePolicy(capturePolicy);
	}
}
