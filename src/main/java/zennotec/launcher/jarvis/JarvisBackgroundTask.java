/*
 * Runs one of two background jobs, chosen by the constructor. Mode 0 reads a comma-separated asset
 * file of package names and turns the matching installed apps into folder entries. Any other mode
 * fetches an IP-based location as JSON and takes the city and country from it. doInBackground
 * builds the result off the main thread, and onPostExecute hands it on: to the folder's store, or
 * to the callback. The label and dialog fields are inputs in mode 0 and hold the fetched city and
 * country in the location mode.
 */
package zennotec.launcher.jarvis;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.apps.AppEntry;
import app.apps.PairCallback;
import zennotec.launcher.jarvis.utils.ServerUrl;

public final class JarvisBackgroundTask extends AsyncTask {
    /**
     * The constructors set this to 0 or 1 only. Each switch treats 0 as folder collection and
     * every other value as the location fetch.
     */
    public final int mode;
    public final Object target;
    /**
     * In mode 0 this holds the progress Dialog that onPostExecute dismisses. In the location mode
     * it starts null and receives the country string after a successful fetch, so its runtime type
     * depends on the mode.
     */
    public Object dialog;
    /**
     * In mode 0 this is the asset file base name. In the location mode it starts null and is
     * overwritten with the fetched city.
     */
    public String label;

    // Constructor 0: Folder collection task
    public JarvisBackgroundTask(FolderFragment folderFragment, Dialog dialog, String fileName) {
        this.mode = 0;
        this.target = folderFragment;
        this.dialog = dialog;
        this.label = fileName;
    }

    // Constructor 1: Location fetch task
    public JarvisBackgroundTask(PairCallback callback) {
        this.mode = 1;
        this.target = callback;
        this.label = null;
        this.dialog = null;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                // --- Folder Collection Task ----------------------------------------------------
                String fileName = label;
                ArrayList updatedList = new ArrayList();
                try {
                    // The asset name gets ".txt" appended, so a label of "games" opens
                    // "games.txt". If the file is missing, the IOException is caught below and an
                    // empty list is returned.
                    InputStream stream = ((FolderFragment) target).context.getAssets().open(fileName + ".txt");
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    stream.close();
                    String fileContent = new String(buffer);
                    if (!TextUtils.isEmpty(fileContent)) {
                        HashSet packageSet = new HashSet();
                        // Entries are split only on commas and then trimmed, so "a.b, c.d" yields
                        // "a.b" and "c.d". The set collapses repeated names and makes the lookup
                        // below constant-time.
                        String[] lines = fileContent.split(",");
                        for (String line : lines) {
                            packageSet.add(line.trim());
                        }

                        // Keep the apps whose package is listed in the file
                        for (AppEntry app : (ArrayList<AppEntry>) AllAppsFragment.apps) {
                            if (packageSet.contains(app.packageName)) {
                                boolean ready = JarvisUtils.isReady;
                                // For example "TAG_APP//com.x//com.x.Main". Entries follow the
                                // order of AllAppsFragment.apps, not the file order. Every listed
                                // app whose package matches gets its own entry.
                                String entry = "TAG_APP//" + app.packageName + "//" + app.activityName;
                                updatedList.add(entry);
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e("JarvisCollection", "File read error: " + fileName, e);
                }

                // Return the collected list
                return updatedList;
            }

            default: {
                // --- Location Fetch Task -------------------------------------------------------
                try {
                    // Create connection to IP info endpoint
                    HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.of("https://ipinfo.io/json")).openConnection();
                    connection.setRequestMethod("GET");
                    // Both the connect and the read timeout are 5000 ms. A timeout throws and is
                    // caught below, leaving city and country null.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);

                    // Check HTTP response
                    int responseCode = connection.getResponseCode();
                    Log.d("IpLocationFetcher", "Response Code: " + responseCode);

                    // On any non-200 response, label and dialog keep their constructor values of
                    // null, so the result is {null, null}.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // Successful response, read data
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder responseBuilder = new StringBuilder();
                        String inputLine;

                        while ((inputLine = reader.readLine()) != null) {
                            responseBuilder.append(inputLine);
                        }

                        reader.close();

                        // Parse JSON response
                        JSONObject jsonResponse = new JSONObject(responseBuilder.toString());

                        // The null fallback keeps a missing key as null instead of an empty
                        // string, which lets onPostExecute skip the callback when no city came
                        // back.
                        label = jsonResponse.optString("city", null);
                        dialog = jsonResponse.optString("country", null);
                    } else {
                        // Error response
                        Log.e("IpLocationFetcher", "Failed to fetch location. HTTP " + responseCode);
                    }
                } catch (Exception e) {
                    Log.e("IpLocationFetcher", "Error fetching location", e);
                }

                // Remove accents from city name
                String cityLabel = label;
                if (cityLabel != null) {
                    // NFD splits each accented letter into a base letter plus a combining mark,
                    // and the pattern then deletes those marks. For example "São Paulo" becomes
                    // "Sao Paulo".
                    cityLabel = Normalizer.normalize(cityLabel, Normalizer.Form.NFD);
                    Pattern diacriticRemover = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
                    cityLabel = diacriticRemover.matcher(cityLabel).replaceAll("");
                }

                // Return city and country in a String array
                return new String[]{cityLabel, (String) dialog};
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                // --- Folder Collection Completion ----------------------------------------------
                ArrayList collectedApps = (ArrayList) result;
                FolderFragment folderFragment = (FolderFragment) target;

                // Append the apps already in the folder
                if (folderFragment.folderApps != null) {
                    // The folder's existing apps are appended after the newly collected ones, so
                    // matches from the asset file come first in the saved list.
                    collectedApps.addAll(new ArrayList(folderFragment.folderApps));
                }

                // The list is saved only when the folder has a name. The refresh flag and
                // populateApps still run either way.
                if (!TextUtils.isEmpty(folderFragment.folderName)) {
                    folderFragment.folderStore.putList(folderFragment.folderName, collectedApps);
                }

                FolderFragment.needsRefresh = true;
                folderFragment.populateApps();

                // Dismiss progress dialog
                Dialog progressDialog = (Dialog) dialog;
                // The null check covers the location constructor's null dialog. The isShowing
                // check skips a dialog that has already been closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            }

            default: {
                // --- Location Fetch Completion -------------------------------------------------
                String[] locationData = (String[]) result;
                PairCallback callback = (PairCallback) target;

                // Send back only if city is available
                if (callback != null && locationData[0] != null) {
                    callback.onPair(locationData[0], locationData[1]);
                }
                break;
            }
        }
    }
}
