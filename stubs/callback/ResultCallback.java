// Stand-in for ProfileInstaller.DiagnosticsCallback under the name BackgroundActionRunnable uses: the callback
// that receives the profile-install diagnostics and result codes.
package callback;

import androidx.profileinstaller.ProfileInstaller;

public interface ResultCallback extends ProfileInstaller.DiagnosticsCallback {
}
