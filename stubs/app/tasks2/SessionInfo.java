// Stand-in for the play-services-ads session an ad signal attaches to (not served).
package app.tasks2;

public class SessionInfo {
}
