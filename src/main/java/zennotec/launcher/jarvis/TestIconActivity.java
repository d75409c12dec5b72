/*
 * A test screen that picks up to ten random launcher apps and shows, per row, the app icon, an
 * arrow, a white-on-transparent Sobel edge map of that icon and the app label. onCreate builds the
 * whole view tree in code, stores packageManager and iconContainer, and then calls populateIcons.
 * populateIcons clears iconContainer and rebuilds every row from a freshly shuffled app query, so
 * each call shows a new random sample.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import listeners.ClickActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestIconActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate before populateIcons runs; populateIcons uses it for the app query, icons
     * and labels.
     */
    public PackageManager packageManager;
    /**
     * Holds one row plus one divider per app; populateIcons empties it before refilling.
     */
    public LinearLayout iconContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageManager = getPackageManager();

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setPadding(20, 20, 20, 20);
        mainLayout.setBackgroundColor(Color.BLACK);

        LinearLayout topBar = new LinearLayout(this);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(0, 0, 0, 20);

        TextView headerText = new TextView(this);
        headerText.setText("Sobel Edge Test (10 Items)");
        headerText.setTextColor(Color.WHITE);
        headerText.setTextSize(18);
        headerText.setPadding(0, 0, 20, 0);
        topBar.addView(headerText);

        Button refreshBtn = new Button(this);
        refreshBtn.setText("Shuffle / Refresh");
        refreshBtn.setOnClickListener(new ClickActionListener(7, this));
        topBar.addView(refreshBtn);

        mainLayout.addView(topBar);

        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);

        iconContainer = new LinearLayout(this);
        iconContainer.setOrientation(LinearLayout.VERTICAL);
        iconContainer.setPadding(0, 10, 0, 50);
        scrollView.addView(iconContainer);

        mainLayout.addView(scrollView);

        setContentView(mainLayout);
        // Runs after the layout is built because it fills iconContainer, which onCreate has just
        // created.
        populateIcons();
    }

    public final void populateIcons() {
        // Removing the old rows first keeps repeated calls from stacking samples.
        iconContainer.removeAllViews();

        // MAIN plus LAUNCHER matches every activity that has a launcher entry.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> packs = packageManager.queryIntentActivities(intent, 0);
        if (packs == null) {
            packs = new ArrayList<>();
        }

        if (packs.isEmpty()) {
            TextView noApps = new TextView(this);
            noApps.setText("No apps found!");
            noApps.setTextColor(Color.RED);
            iconContainer.addView(noApps);
            return;
        }

        // Shuffling the full list in place makes the first ten a random sample.
        Collections.shuffle(packs);

        // For example, 25 apps give 10 rows, while 4 apps give 4.
        int limit = Math.min(10, packs.size());

        for (int i = 0; i < limit; i++) {
            ResolveInfo ri = packs.get(i);
            Drawable iconDrawable = ri.loadIcon(packageManager);
            String label = ri.loadLabel(packageManager).toString();

            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setPadding(0, 15, 0, 15);

            ImageView originalView = new ImageView(this);
            Bitmap srcBitmap;

            // Bitmap-backed icons are used directly; others are drawn onto a new bitmap at their
            // intrinsic size, or 100 x 100 when a size is unknown (0 or negative).
            if (iconDrawable instanceof BitmapDrawable) {
                srcBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
            } else {
                int w = iconDrawable.getIntrinsicWidth() > 0 ? iconDrawable.getIntrinsicWidth() : 100;
                int h = iconDrawable.getIntrinsicHeight() > 0 ? iconDrawable.getIntrinsicHeight() : 100;
                srcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(srcBitmap);
                iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                iconDrawable.draw(canvas);
            }

            originalView.setImageBitmap(srcBitmap);
            // Both images share these 150 x 150 params, so the edge map is scaled into the same
            // box as the original.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(150, 150);
            originalView.setLayoutParams(iconParams);
            rowLayout.addView(originalView);

            TextView arrow = new TextView(this);
            arrow.setText(" -> ");
            arrow.setTextColor(Color.GRAY);
            arrow.setPadding(20, 0, 20, 0);
            rowLayout.addView(arrow);

            ImageView outlinedView = new ImageView(this);

            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            Bitmap edgesBimap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // getPixels fills a row-major array, so pixel (x, y) sits at index y * width + x, the
            // layout both loops rely on.
            int[] original = new int[width * height];
            srcBitmap.getPixels(original, 0, width, 0, 0, width, height);
            int[] gray = new int[width * height];

            // Grayscale luminance; fully transparent pixels count as black
            for (int idx = 0; idx < gray.length; idx++) {
                int pixel = original[idx];
                int alpha = (pixel >> 24) & 0xFF;
                if (alpha == 0) {
                    gray[idx] = 0;
                } else {
                    int r = (pixel >> 16) & 0xFF;
                    int g = (pixel >> 8) & 0xFF;
                    int b = pixel & 0xFF;
                    // Weighted luma sum: pure red 255 gives 0.299 * 255 = 76.2, stored as 76.
                    // Since transparent areas are 0, an opaque icon on a transparent background
                    // gives a strong gradient along its outline.
                    gray[idx] = (int)(0.299*r + 0.587*g + 0.114*b);
                }
            }

            // A pixel becomes an edge only when its gradient magnitude exceeds 120.
            int threshold = 120;

            // 3x3 Sobel operator; border pixels are left transparent
            for (int y = 1; y < height - 1; y++) {
                for (int x = 1; x < width - 1; x++) {
                    int p1 = gray[(y-1)*width + (x-1)];
                    int p2 = gray[(y-1)*width + x];
                    int p3 = gray[(y-1)*width + (x+1)];
                    int p4 = gray[y*width + (x-1)];
                    int p6 = gray[y*width + (x+1)];
                    int p7 = gray[(y+1)*width + (x-1)];
                    int p8 = gray[(y+1)*width + x];
                    int p9 = gray[(y+1)*width + (x+1)];

                    // The centre pixel has weight 0 in both kernels, so it is not read. Example: a
                    // left column of 0 with middle and right columns of 100 gives gx = 100 + 200 +
                    // 100 = 400 and gy = 0, so magnitude 400 marks an edge, while a flat area
                    // gives 0.
                    int gx = (-1 * p1) + (1 * p3) + (-2 * p4) + (2 * p6) + (-1 * p7) + (1 * p9);
                    int gy = (-1 * p1) + (-2 * p2) + (-1 * p3) + (1 * p7) + (2 * p8) + (1 * p9);

                    // Each gradient is at most 4 * 255 = 1020 in size, so gx*gx + gy*gy stays at
                    // or below 2,080,800 and fits an int; the cast truncates the root.
                    int magnitude = (int) Math.sqrt(gx*gx + gy*gy);

                    if (magnitude > threshold) {
                        // Edges are opaque white and everything else transparent, so the black
                        // screen background shows through.
                        edgesBimap.setPixel(x, y, Color.WHITE);
                    } else {
                        edgesBimap.setPixel(x, y, Color.TRANSPARENT);
                    }
                }
            }

            outlinedView.setImageBitmap(edgesBimap);
            outlinedView.setLayoutParams(iconParams);
            rowLayout.addView(outlinedView);

            TextView labelText = new TextView(this);
            labelText.setText(label);
            labelText.setTextColor(Color.LTGRAY);
            labelText.setPadding(30, 0, 0, 0);
            rowLayout.addView(labelText);
            iconContainer.addView(rowLayout);

            TextView divider = new TextView(this);
            divider.setBackgroundColor(Color.DKGRAY);
            // A one-pixel dark gray bar separates rows.
            divider.setHeight(1);
            iconContainer.addView(divider);
        }
    }
}
