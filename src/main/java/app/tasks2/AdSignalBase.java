/*
 * Abstract base whose subclasses implement attach, initialize and process; release and reset do
 * nothing by default. One feature key is exposed alone and in a one-element array.
 */
package app.tasks2;

import features.FeatureKey;

public abstract class AdSignalBase {
    public static final FeatureKey ADDITIONAL_VIDEO_CSI = new FeatureKey("additional_video_csi");
    public static final FeatureKey[] KEYS = new FeatureKey[]{ADDITIONAL_VIDEO_CSI};

    public void release() {
    }

    public void reset() {
    }

    public abstract void attach(SessionInfo sessionInfo);

    public abstract void initialize();

    public abstract void process(Object finishTrackingLimit);
}
