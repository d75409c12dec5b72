// Stand-in for the play-services-measurement runtime context (not served): gives the time recorder.
package app.analytics;

public class AnalyticsContext {
    public final Recorder recorder = new Recorder();

    public Recorder getRecorder() {
        return recorder;
    }

    /** Records the last reported time. */
    public static class Recorder {
        public long lastRecorded;

        public void record(long time) {
            this.lastRecorded = time;
        }
    }
}
