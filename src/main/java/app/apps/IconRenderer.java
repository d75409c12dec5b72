/*
 * Turns an installed package into a square, density-scaled, one-color icon bitmap, choosing in
 * createAppIcon among the Android 13+ monochrome layer tinted with SRC_IN, the tinted adaptive
 * foreground, or the app label laid out as centered text by renderLabel. For adaptive foregrounds
 * a pixel analysis at 224 px measures shape, color spread, texture, survival under a morphological
 * opening and ray crossings, and its yes/no verdict on drawing the label is memoized in labelCache
 * under the foreground's iconHash. Each finished bitmap goes into the static iconCache under a key
 * from iconKey or textKey, and each call returns a fresh BitmapDrawable around the cached bitmap.
 */
package app.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.LruCache;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.SizeLimitedCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds only static members; being abstract keeps it from being instantiated directly.
 */
public abstract class IconRenderer {

    /**
     * Edge length in dp of every generated icon; createAppIcon multiplies it by display density,
     * so at density 2.75 it becomes (int)(96 × 2.75) = 264 px.
     */
    private static final int TOP_ICON_PX = 96;

    /**
     * Shared store of rendered bitmaps keyed by the longs from iconKey and textKey; reads cast the
     * value back to Bitmap, and a hit whose bitmap has been recycled is treated as a miss and
     * rendered again.
     */
    public static final SizeLimitedCache iconCache = new SizeLimitedCache(8192, 1);
    // Per foreground hash: whether the label is drawn instead of the icon
    public static final LruCache<Long, Boolean> labelCache = new LruCache<Long, Boolean>(256);

    /**
     * Prepares a label for the text icon: null or whitespace-only input gives "?", runs of
     * whitespace collapse to one space, the first space becomes a line break, and the result is
     * cut to 15 code points with the newline counted. For example "  Google   Play Store " becomes
     * "Google\nPlay Store", 17 code points, which is cut to "Google\nPlay Sto".
     */
    public static String formatLabel(String s) {
        if (s == null) {
            s = "?";
        }
        s = s.trim().replaceAll("\\s+", " ");
        if (s.isEmpty()) {
            return "?";
        }
        int space = s.indexOf(' ');
        // Only the first space becomes a newline; later spaces stay and are left to the line
        // breaking of StaticLayout in renderLabel.
        if (space >= 0) s = s.substring(0, space) + "\n" + s.substring(space + 1);
        if (s.codePointCount(0, s.length()) > 15) {
            // offsetByCodePoints counts whole code points, so a surrogate pair is never split by
            // the cut.
            s = s.substring(0, s.offsetByCodePoints(0, 15));
            // If the cut lands just after the line break, as with a 14-character first word, the
            // dangling newline is dropped so no empty second line is drawn.
            if (!s.isEmpty() && s.charAt(s.length() - 1) == '\n') s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Returns the icon for packageName tinted with color: the monochrome route returns first when
     * it applies, adaptive icons then take the foreground or label route, and any other icon falls
     * through to the label. A package that PackageManager cannot find makes it throw
     * NameNotFoundException unchecked, although the signature declares no checked exception.
     */
    public static BitmapDrawable createAppIcon(Context context, int color, String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable system;
        CharSequence name;
        try {
            system = pm.getApplicationIcon(packageName);
            name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends,
            // so system and name count as assigned below.
            throw sneakyThrow(e);
        }
        // A null or empty application label is replaced by "?" before formatting.
        String label = (name == null || name.length() <= 0) ? "?" : name.toString();

        Resources res = context.getResources();
        int sizePx = (int) (TOP_ICON_PX * res.getDisplayMetrics().density);
        boolean mono = JarvisUtils.isReady;
        // SRC_IN keeps the drawable's alpha and replaces its color with the tint, so each drawn
        // route yields a one-color silhouette in color; the same mode also goes into iconKey.
        PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

        // getMonochrome exists only from API 33 (TIRAMISU), so older devices and non-adaptive
        // icons skip to the next checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && system instanceof AdaptiveIconDrawable) {
            Drawable mono_d = ((AdaptiveIconDrawable) system).getMonochrome();
            // A missing monochrome layer, or one without a positive intrinsic size, falls through
            // to the foreground route instead of rendering an empty bitmap.
            if (mono_d != null && mono_d.getIntrinsicWidth() > 0 && mono_d.getIntrinsicHeight() > 0) {
                // mono=true keeps this key apart from the foreground route's key even if both
                // layers hash alike.
                long key = iconKey(mono_d, sizePx, color, tintMode, true);
                Bitmap cached = (Bitmap) iconCache.get(key);
                if (cached != null && !cached.isRecycled()) {
                    return new BitmapDrawable(res, cached);
                }
                // Tinting a copy keeps the tint off the drawable obtained from PackageManager and
                // any others sharing its state.
                Drawable d = mutableCopy(mono_d);
                if (tintMode != null) {
                    d.setTint(color);
                    d.setTintMode(tintMode);
                }
                // Math.max(1, …) stops createBitmap from throwing on a zero size, which the (int)
                // truncation gives when density is below 1/96.
                Bitmap bm = Bitmap.createBitmap(Math.max(1, sizePx), Math.max(1, sizePx), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bm);
                // Bounds are reset to the full bitmap because mutableCopy left them at the
                // intrinsic size.
                d.setBounds(0, 0, sizePx, sizePx);
                d.draw(c);
                iconCache.put(key, bm);
                return new BitmapDrawable(res, bm);
            }
        }

        // Reached for every adaptive icon before API 33 and, from API 33, for adaptive icons whose
        // monochrome layer was unusable.
        if (system instanceof AdaptiveIconDrawable) {
            Drawable fg = ((AdaptiveIconDrawable) system).getForeground();
            if (fg != null && fg.getIntrinsicWidth() > 0 && fg.getIntrinsicHeight() > 0) {
                // Keying the verdict by pixel hash rather than package name lets apps with
                // identical-looking foregrounds share one analysis; a hash collision shares it
                // too.
                long fh = iconHash(fg);
                Boolean useLabel = labelCache.get(fh);
                // Only a labelCache miss runs the costly analysis below; its boolean is stored
                // afterwards, so each distinct foreground is analysed once while it stays among
                // the 256 cached entries.
                if (useLabel == null) {
                    // Heuristic: a foreground that is just a plain filled shape is replaced by the label
                    final int TEST_PX = 224;
                    // The analysis canvas has a fixed 224 px edge regardless of density, so the
                    // pixel thresholds below (1.8 px edge spread, 0.8 px ray step) mean the same
                    // on every device.
                    Bitmap test = Bitmap.createBitmap(TEST_PX, TEST_PX, Bitmap.Config.ARGB_8888);
                    Canvas cc = new Canvas(test);
                    Drawable fgTest = mutableCopy(fg);
                    fgTest.setBounds(0, 0, TEST_PX, TEST_PX);
                    fgTest.draw(cc);

                    int w = test.getWidth();
                    int h = test.getHeight();
                    int[] px = new int[w * h];
                    test.getPixels(px, 0, w, 0, 0, w, h);

                    boolean[] opaque = new boolean[w * h];
                    int fg_area = 0;
                    int minX = w;
                    int maxX = -1;
                    int minY = h;
                    int maxY = -1;
                    for (int i = 0; i < h; i++) {
                        int row = i * w;
                        for (int j = 0; j < w; j++) {
                            int idx = row + j;
                            int alpha = (px[idx] >>> 24) & 0xff;
                            // Alpha of 128 or more counts as part of the shape; opaque holds this
                            // mask for the later measures while px keeps the colors.
                            boolean hit = alpha >= 128;
                            opaque[idx] = hit;
                            if (hit) {
                                fg_area++;
                                if (j < minX) {
                                    minX = j;
                                }
                                if (j > maxX) {
                                    maxX = j;
                                }
                                if (i < minY) {
                                    minY = i;
                                }
                                if (i > maxY) {
                                    maxY = i;
                                }
                            }
                        }
                    }

                    boolean result;
                    // A foreground with no pixel at alpha 128 or above has nothing to show, so the
                    // label is drawn.
                    if (fg_area == 0) {
                        result = true;
                    } else {
                        // cw and ch are the bounding box of the mask; aspect is long side over
                        // short side, so a 150 × 140 box gives 150/140 ≈ 1.071.
                        int cw = (maxX - minX) + 1;
                        int ch = (maxY - minY) + 1;
                        float aspect = (float) Math.max(cw, ch) / Math.min(cw, ch);
                        // fillRatio is mask area over box area: a disc fills about π/4 ≈ 0.785 of
                        // its box and a full square 1.0, so the 0.70–0.88 window of the round
                        // check keeps discs and rejects squares.
                        float fillRatio = fg_area / (float) (cw * ch);
                        // A 20% inset on each side trims the curved ends of a shape; with ch =
                        // 150, dy = 30 and side edges are read only from rows minY+30 to maxY-30,
                        // and likewise for columns with dx.
                        int dy = (int) (ch * 0.20f);
                        int innerMinY = minY + dy;
                        int innerMaxY = maxY - dy;
                        int dx = (int) (cw * 0.20f);
                        int innerMinX = minX + dx;
                        int innerMaxX = maxX - dx;

                        ArrayList<Integer> leftEdges = new ArrayList<Integer>();
                        ArrayList<Integer> rightEdges = new ArrayList<Integer>();
                        // For each inner row the first and last opaque column are recorded; rows
                        // with no opaque pixel add nothing, so both lists always have the same
                        // length.
                        for (int y = Math.max(minY, innerMinY); y <= Math.min(maxY, innerMaxY); y++) {
                            int row = y * w;
                            int firstX = -1;
                            for (int x = minX; x <= maxX; x++) {
                                if (opaque[row + x]) {
                                    firstX = x;
                                    break;
                                }
                            }
                            int lastX = -1;
                            for (int x = maxX; x >= minX; x--) {
                                if (opaque[row + x]) {
                                    lastX = x;
                                    break;
                                }
                            }
                            if (firstX >= 0 && lastX >= 0) {
                                leftEdges.add(firstX);
                                rightEdges.add(lastX);
                            }
                        }

                        ArrayList<Integer> topEdges = new ArrayList<Integer>();
                        ArrayList<Integer> bottomEdges = new ArrayList<Integer>();
                        // The same scan per inner column gives the top and bottom opaque row.
                        for (int x = Math.max(minX, innerMinX); x <= Math.min(maxX, innerMaxX); x++) {
                            int firstY = -1;
                            for (int y = minY; y <= maxY; y++) {
                                if (opaque[y * w + x]) {
                                    firstY = y;
                                    break;
                                }
                            }
                            int lastY = -1;
                            for (int y = maxY; y >= minY; y--) {
                                if (opaque[y * w + x]) {
                                    lastY = y;
                                    break;
                                }
                            }
                            if (firstY >= 0 && lastY >= 0) {
                                topEdges.add(firstY);
                                bottomEdges.add(lastY);
                            }
                        }

                        // A straight side gives edge positions with near-zero spread; an empty
                        // list yields Float.MAX_VALUE, which fails the 1.8 px flatness test.
                        float flatLeft = stdDev(leftEdges);
                        float flatRight = stdDev(rightEdges);
                        float flatTop = stdDev(topEdges);
                        float flatBottom = stdDev(bottomEdges);

                        // meanSpanWidth and meanVerticalSpan are the average opaque width across
                        // inner rows and height across inner columns.
                        int spanCount = Math.min(leftEdges.size(), rightEdges.size());
                        float meanSpanWidth = 0f;
                        if (spanCount != 0) {
                            double spanSum = 0.0d;
                            for (int i = 0; i < spanCount; i++) {
                                spanSum += (rightEdges.get(i) - leftEdges.get(i)) + 1;
                            }
                            meanSpanWidth = (float) (spanSum / spanCount);
                        }

                        int verticalCount = Math.min(topEdges.size(), bottomEdges.size());
                        float meanVerticalSpan = 0f;
                        if (verticalCount != 0) {
                            double vertSum = 0.0d;
                            for (int i = 0; i < verticalCount; i++) {
                                vertSum += (bottomEdges.get(i) - topEdges.get(i)) + 1;
                            }
                            meanVerticalSpan = (float) (vertSum / verticalCount);
                        }

                        boolean edgesFlatH = flatLeft <= 1.8f && flatRight <= 1.8f;
                        boolean edgesFlatV = flatTop <= 1.8f && flatBottom <= 1.8f;
                        // Math.max(1f, …) keeps the divisor positive when both lists were empty
                        // and both means are 0.
                        float spanRatio = Math.max(meanSpanWidth, meanVerticalSpan) / Math.max(1f, Math.min(meanSpanWidth, meanVerticalSpan));
                        // Both the mean spans and the box must differ by at most 12%; with spans
                        // 150 and 140 the ratio is about 1.071 and passes.
                        boolean uniformSpanRatio = spanRatio <= 1.12f && aspect <= 1.12f;
                        boolean isRoundLike;
                        // The radial test runs only for boxes within 8% of square whose fill lies
                        // between 0.70 and 0.88; anything else counts as not round.
                        if (aspect > 1.08f || fillRatio < 0.70f || fillRatio > 0.88f) {
                            isRoundLike = false;
                        } else {
                            // Centroid of the opaque pixels, used as the origin of the rays below.
                            double centerX = 0.0d;
                            double centerY = 0.0d;
                            for (int y = minY; y <= maxY; y++) {
                                for (int x = minX; x <= maxX; x++) {
                                    if (opaque[y * w + x]) {
                                        centerX += x;
                                        centerY += y;
                                    }
                                }
                            }
                            double cx = centerX / fg_area;
                            double cy = centerY / fg_area;
                            double radialSum = 0.0d;
                            double radialSqSum = 0.0d;
                            // 48 rays, 7.5° apart, march from the centroid in 0.8 px steps and
                            // stop at the first transparent or out-of-image sample; r is that
                            // distance. A disc gives nearly the same r on every ray, so radialCV
                            // is near 0 and passes the 0.17 limit. If the centroid pixel is itself
                            // transparent, every ray stops at r = 0, mean and variance are 0, and
                            // radialCV is 0.
                            for (int k = 0; k < 48; k++) {
                                double angle = (k * 6.283185307179586d) / 48;
                                double dirX = Math.cos(angle);
                                double dirY = Math.sin(angle);
                                double r = 0.0d;
                                while (true) {
                                    int sx = (int) Math.round(cx + (dirX * r));
                                    int sy = (int) Math.round(cy + (dirY * r));
                                    if (sx < 0 || sy < 0 || sx >= w || sy >= h || !opaque[sy * w + sx]) {
                                        break;
                                    }
                                    r += 0.8d;
                                }
                                radialSum += r;
                                radialSqSum += r * r;
                            }
                            double meanRadius = radialSum / 48;
                            // Math.max(0, …) absorbs a slightly negative variance from
                            // floating-point rounding before the square root.
                            double radialVariance = Math.max(0.0d, (radialSqSum / 48) - (meanRadius * meanRadius));
                            // The 1e-6 term keeps the division defined when the mean radius is 0.
                            double radialCV = Math.sqrt(radialVariance) / (meanRadius + 1e-6d);
                            isRoundLike = radialCV < 0.17d;
                        }

                        // symmetricRound holds for a near-square shape whose four sides are
                        // straight over their inner 60%.
                        boolean symmetricRound = uniformSpanRatio && edgesFlatH && edgesFlatV;
                        // Colors are quantized to 4 bits per channel, 4096 buckets: 0xFF3A7FC2
                        // gives r = 3, g = 7, b = 12 and bucket (3 << 8) | (7 << 4) | 12 = 892;
                        // maxBucket tracks the largest count as counts grow.
                        HashMap<Integer, Integer> colorBuckets = new HashMap<Integer, Integer>();
                        int colorTotal = 0;
                        int maxBucket = 0;
                        for (int y = minY; y <= maxY; y++) {
                            int row = y * w;
                            for (int x = minX; x <= maxX; x++) {
                                int pv = px[row + x];
                                if (((pv >>> 24) & 0xff) < 128) {
                                    continue;
                                }
                                int r = ((pv >> 16) & 0xff) / 16;
                                int g = ((pv >> 8) & 0xff) / 16;
                                int b = (pv & 0xff) / 16;
                                int bucket = (r << 8) | (g << 4) | b;
                                int newCount = colorBuckets.getOrDefault(bucket, 0) + 1;
                                colorBuckets.put(bucket, newCount);
                                if (newCount > maxBucket) {
                                    maxBucket = newCount;
                                }
                                colorTotal++;
                            }
                        }
                        // dominantRatio is the share of opaque pixels in the most common bucket, 1
                        // when none are counted; 82% or more marks the surface as one color.
                        float dominantRatio = colorTotal > 0 ? (maxBucket / (float) colorTotal) : 1f;
                        boolean monolithicSurface = dominantRatio >= 0.82f;

                        int interiorCount = 0;
                        double gradientSum = 0.0d;
                        // Loops start one row and column inside the box so idx - 1 and idx - w
                        // stay within the array; a neighbour's RGB is used even when that
                        // neighbour is transparent.
                        for (int y = minY + 1; y < maxY; y++) {
                            int row = y * w;
                            for (int x = minX + 1; x < maxX; x++) {
                                int idx = row + x;
                                int pv = px[idx];
                                if (((pv >>> 24) & 0xff) < 128) {
                                    continue;
                                }
                                int left = px[idx - 1];
                                int up = px[idx - w];
                                // Luma uses the 0.299/0.587/0.114 weights scaled by 1000, giving 0
                                // to 255000; roughness is divided back by 1000 below.
                                int lumCenter = ((pv >> 16) & 0xff) * 299 + ((pv >> 8) & 0xff) * 587 + (pv & 0xff) * 114;
                                int lumLeft = ((left >> 16) & 0xff) * 299 + ((left >> 8) & 0xff) * 587 + (left & 0xff) * 114;
                                int lumUp = ((up >> 16) & 0xff) * 299 + ((up >> 8) & 0xff) * 587 + (up & 0xff) * 114;
                                double gx = lumCenter - lumLeft;
                                double gy = lumCenter - lumUp;
                                gradientSum += Math.sqrt((gx * gx) + (gy * gy));
                                interiorCount++;
                            }
                        }
                        // roughness is the mean gradient magnitude in luma units; 0.018 is tight,
                        // since one neighbour differing by a single green step adds 0.587, so
                        // about one such pixel in 33 already reaches the limit.
                        double roughness = interiorCount > 0 ? (gradientSum / interiorCount) : 0d;
                        roughness /= 1000d;
                        boolean diagonalPath = roughness <= 0.018d;

                        // Morphological opening (erode then dilate) with a 3x3 kernel
                        boolean[] shrunk = opaque.clone();
                        // Each of the 3 passes erodes shrunk into next and then dilates next back
                        // into shrunk; the one-pixel image border is never written and stays
                        // false.
                        boolean[] next = new boolean[w * h];
                        int round_iterations = 3;
                        for (int pass = 0; pass < round_iterations; pass++) {
                            Arrays.fill(next, false);
                            for (int y = 1; y < h - 1; y++) {
                                int row = y * w;
                                for (int x = 1; x < w - 1; x++) {
                                    boolean all = true;
                                    for (int oy = -1; oy <= 1 && all; oy++) {
                                        int nrow = (y + oy) * w;
                                        for (int ox = -1; ox <= 1; ox++) {
                                            if (!shrunk[nrow + (x + ox)]) {
                                                all = false;
                                                break;
                                            }
                                        }
                                    }
                                    next[row + x] = all;
                                }
                            }
                            Arrays.fill(shrunk, false);
                            for (int y = 1; y < h - 1; y++) {
                                int row = y * w;
                                for (int x = 1; x < w - 1; x++) {
                                    boolean any = false;
                                    for (int oy = -1; oy <= 1 && !any; oy++) {
                                        int nrow = (y + oy) * w;
                                        for (int ox = -1; ox <= 1; ox++) {
                                            if (next[nrow + (x + ox)]) {
                                                any = true;
                                                break;
                                            }
                                        }
                                    }
                                    shrunk[row + x] = any;
                                }
                            }
                        }
                        // Intersection over union of the original and the opened mask: shapes
                        // without thin strokes or sharp points lose few pixels, and 0.94 or more
                        // counts as resistant; an empty union gives 1.
                        int overlap = 0;
                        int union = 0;
                        for (int i = 0; i < w * h; i++) {
                            boolean fgPixel = opaque[i];
                            boolean masked = shrunk[i];
                            if (fgPixel && masked) {
                                overlap++;
                            }
                            if (fgPixel || masked) {
                                union++;
                            }
                        }
                        float maskIoU = union > 0 ? (overlap / (float) union) : 1f;
                        boolean resistantToRoundMask = maskIoU >= 0.94f;

                        // The centroid is computed again here because the first one exists only
                        // inside the round branch.
                        long seedX = 0L;
                        long seedY = 0L;
                        long sampleCount = 0L;
                        for (int y = minY; y <= maxY; y++) {
                            int row = y * w;
                            for (int x = minX; x <= maxX; x++) {
                                if (opaque[row + x]) {
                                    seedX += x;
                                    seedY += y;
                                    sampleCount++;
                                }
                            }
                        }
                        // Mean number of entries into the shape along rays cast from its centroid
                        double rayModality;
                        if (sampleCount == 0L) {
                            rayModality = 0.0d;
                        } else {
                            double pathOriginX = (double) seedX / sampleCount;
                            double pathOriginY = (double) seedY / sampleCount;
                            int angularSteps = 48;
                            double radialStep = 0.8d;
                            double crossingSum = 0.0d;
                            // Each ray counts entries from outside to inside, and a start inside
                            // counts as one at r = 0, so a convex shape with an opaque centroid
                            // scores about 1; rays stop at the image edge or after max(w, h) = 224
                            // px.
                            for (int k = 0; k < angularSteps; k++) {
                                double angle = (k * 6.283185307179586d) / angularSteps;
                                double dirX = Math.cos(angle);
                                double dirY = Math.sin(angle);
                                int crossings = 0;
                                double r = 0.0d;
                                boolean prevInside = false;
                                double scan_limit = Math.max(w, h);
                                while (true) {
                                    if (r >= scan_limit) {
                                        break;
                                    }
                                    int sx = (int) Math.round(pathOriginX + (dirX * r));
                                    int sy = (int) Math.round(pathOriginY + (dirY * r));
                                    if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
                                        break;
                                    }
                                    boolean inside = opaque[sy * w + sx];
                                    if (inside && !prevInside) {
                                        crossings++;
                                    }
                                    prevInside = inside;
                                    r += radialStep;
                                }
                                crossingSum += crossings;
                            }
                            rayModality = crossingSum / angularSteps;
                        }
                        // 1.25 allows 60 entries over 48 rays, about 12 rays that enter the shape
                        // twice.
                        boolean star_like_modality = rayModality <= 1.25d;
                        // The label is chosen only when the shape is near-square with straight
                        // sides or radially round, is one color or nearly textureless, and either
                        // survives the opening or has few ray entries.
                        result = ((symmetricRound || isRoundLike) && (monolithicSurface || diagonalPath))
                                && (resistantToRoundMask || star_like_modality);
                    }
                    useLabel = result;
                    // The verdict is cached before use so later calls with the same foreground
                    // hash skip the analysis.
                    labelCache.put(fh, useLabel);
                }

                if (!useLabel) {
                    // mono=false separates this key from the monochrome route's key for the same
                    // size and color.
                    long lkey = iconKey(fg, sizePx, color, tintMode, false);
                    Bitmap testBm = (Bitmap) iconCache.get(lkey);
                    // As in the monochrome route, the tinted foreground is drawn across the full
                    // bitmap and cached on a miss or a recycled hit.
                    if (testBm == null || testBm.isRecycled()) {
                        Drawable d = mutableCopy(fg);
                        if (tintMode != null) {
                            d.setTint(color);
                            d.setTintMode(tintMode);
                        }
                        testBm = Bitmap.createBitmap(Math.max(1, sizePx), Math.max(1, sizePx), Bitmap.Config.ARGB_8888);
                        Canvas c2 = new Canvas(testBm);
                        d.setBounds(0, 0, sizePx, sizePx);
                        d.draw(c2);
                        iconCache.put(lkey, testBm);
                    }
                    return new BitmapDrawable(res, testBm);
                }
                int textColor = tintMode != null ? color : 0xFFFFFFFF;
                String lbl = formatLabel(label);
                // The typeface enters only the cache key; renderLabel picks its own typeface by
                // the same rule.
                Typeface tf = MyApplication.appTypeface != null
                        ? MyApplication.appTypeface
                        : Typeface.createFromAsset(context.getAssets(), "sora_icon.ttf");
                // The key is built from the formatted text, so apps whose labels format to the
                // same string share one bitmap.
                long key = textKey(lbl, sizePx, textColor, tf);
                Bitmap txt = (Bitmap) iconCache.get(key);
                if (txt == null || txt.isRecycled()) {
                    txt = renderLabel(context, lbl, sizePx, textColor);
                    iconCache.put(key, txt);
                }
                return new BitmapDrawable(res, txt);
            }
        }

        // Non-adaptive icons, and adaptive ones whose foreground is null or has no positive
        // intrinsic size, reach this label route; the system icon image is not drawn.
        String lbl = formatLabel(label);
        int textColor = tintMode != null ? color : 0xFFFFFFFF;
        Typeface tf = MyApplication.appTypeface != null
                ? MyApplication.appTypeface
                : Typeface.createFromAsset(context.getAssets(), "sora_icon.ttf");
        long key = textKey(lbl, sizePx, textColor, tf);
        Bitmap txt = (Bitmap) iconCache.get(key);
        if (txt == null || txt.isRecycled()) {
            txt = renderLabel(context, lbl, sizePx, textColor);
            iconCache.put(key, txt);
        }
        return new BitmapDrawable(res, txt);
    }

    /**
     * Renders d untinted at 64 × 64 and folds every ARGB pixel into a 64-bit xor-then-multiply
     * hash, so drawables that look the same at that size hash alike whatever their class. p *
     * -1640531535 is an int product that wraps before being sign-extended to long for the xor.
     */
    public static long iconHash(Drawable d) {
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Drawable copy = mutableCopy(d);
        copy.setBounds(0, 0, 64, 64);
        copy.draw(c);
        int[] px = new int[64 * 64];
        bmp.getPixels(px, 0, 64, 0, 0, 64, 64);
        long h = -3750763034362895579L;
        for (int p : px) {
            h ^= p * -1640531535;
            h *= 0x100000001b3L;
        }
        return h;
    }

    /**
     * Combines the drawable's pixel hash with size, color, route flag and blend mode ordinal (-1
     * for no mode), so a change in any of them gives a different cache key; the tint enters only
     * through color, since iconHash draws untinted.
     */
    public static long iconKey(Drawable d, int sizePx, int color, PorterDuff.Mode mode, boolean mono) {
        long h = -3819410105351357762L;
        h = mixHash(h, iconHash(d));
        h = mixHash(h, sizePx);
        h = mixHash(h, color);
        h = mixHash(h, mono ? 1 : 0);
        h = mixHash(h, mode != null ? mode.ordinal() : -1);
        return h;
    }

    /**
     * Hashes the text code point by code point, widening each to long before multiplying, then
     * mixes in size, color and the typeface's hashCode; a null text hashes the same as "?".
     */
    public static long textKey(String text, int sizePx, int color, Typeface tf) {
        if (text == null) {
            text = "?";
        }
        long textHash = -3750763034362895579L;
        // The step uses Character.charCount so a surrogate pair is read once, as one code point.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int cp = text.codePointAt(i);
            textHash ^= cp * 0x9e3779b97f4a7c15L;
            textHash *= 0x100000001b3L;
        }
        long h = -4982089500409860083L;
        h = mixHash(h, textHash);
        h = mixHash(h, sizePx);
        h = mixHash(h, color);
        h = mixHash(h, tf != null ? tf.hashCode() : 0);
        return h;
    }

    /**
     * Folds x into h with a fixed constant and two shifted copies of h; the result depends on
     * order, so swapping two mixHash calls changes the key.
     */
    public static long mixHash(long h, long x) {
        h ^= x + 0x9e3779b97f4a7c15L + (h << 6) + (h >>> 2);
        return h;
    }

    /**
     * Returns a drawable whose bounds and tint can be changed: a fresh mutated instance from the
     * constant state when there is one, otherwise the argument itself mutated, in which case
     * changes also reach the caller's drawable. Bounds are set to the intrinsic size, which is -1
     * for drawables without one; each caller here sets new bounds before drawing.
     */
    public static Drawable mutableCopy(Drawable d) {
        Drawable y = d.getConstantState() != null
                ? d.getConstantState().newDrawable().mutate()
                : d.mutate();
        y.setBounds(0, 0, y.getIntrinsicWidth(), y.getIntrinsicHeight());
        return y;
    }

    /**
     * Draws lbl centered in a sizePx square: text starts at 18% of sizePx and shrinks by 8% per
     * try, at most 12 tries, while the layout is taller or wider than the square. At sizePx 264 it
     * starts at 47.52 px and can fall to about 47.52 × 0.92^12 ≈ 17.5 px; text that still does not
     * fit is drawn anyway and cut off at the bitmap edge.
     */
    public static Bitmap renderLabel(Context context, String lbl, int sizePx, int color) {
        int size = Math.max(1, sizePx);
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);

        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(color);
        tp.setTypeface(MyApplication.appTypeface != null
                ? MyApplication.appTypeface
                : Typeface.createFromAsset(context.getAssets(), "sora_icon.ttf"));

        float textPx = sizePx * 0.18f;
        tp.setTextSize(textPx);

        // The layout wraps at sizePx and centers each line; setIncludePad(false) drops the extra
        // font padding so getHeight reflects only the lines.
        StaticLayout layout = StaticLayout.Builder.obtain(lbl, 0, lbl.length(), tp, sizePx)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(false)
                .build();

        int fitAttempts = 0;
        while ((layout.getHeight() > sizePx || widthExceeds(layout, sizePx)) && fitAttempts < 12) {
            textPx *= 0.92f;
            tp.setTextSize(textPx);
            layout = StaticLayout.Builder.obtain(lbl, 0, lbl.length(), tp, sizePx)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .build();
            fitAttempts++;
        }

        // Centers vertically; a layout taller than the square gives a negative dy, clamped to 0 so
        // the first line stays at the top and the overflow is cut at the bottom.
        int dy = (sizePx - layout.getHeight()) / 2;
        canvas.save();
        canvas.translate(0, Math.max(0, dy));
        layout.draw(canvas);
        canvas.restore();

        return bm;
    }

    /**
     * Reports whether any line spans more than limit, measured from its left to its right extent.
     */
    private static boolean widthExceeds(StaticLayout layout, int limit) {
        float widest = 0f;
        for (int j = 0; j < layout.getLineCount(); j++) {
            float w = layout.getLineRight(j) - layout.getLineLeft(j);
            if (w > widest) {
                widest = w;
            }
        }
        return widest > limit;
    }

    /**
     * Population standard deviation (divides by n); for [10, 10, 12] the mean is 10.667, the
     * variance 0.889 and the result about 0.943, under the 1.8 px flatness limit. An empty list
     * returns Float.MAX_VALUE so an edge with no samples never counts as flat.
     */
    public static float stdDev(ArrayList<Integer> values) {
        if (values.isEmpty()) {
            return Float.MAX_VALUE;
        }
        double sum = 0.0d;
        for (Integer v : values) {
            sum += v;
        }
        double mean = sum / values.size();
        double sq = 0.0d;
        for (Integer v : values) {
            double diff = v - mean;
            sq += diff * diff;
        }
        return (float) Math.sqrt(sq / values.size());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so nothing checked has to be
        // declared; the cast is erased, the original exception is thrown unchanged, and the method
        // never returns.
        throw (T) thrown;
    }
}
