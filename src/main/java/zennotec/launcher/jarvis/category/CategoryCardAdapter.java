/*
 * Turns a list of categories into cards. Each card is a 2x2 grid of icon slots whose fourth slot
 * holds either one big icon or a hidden nested 2x2 grid of small icons, plus a hidden remove
 * button and a name label. Filling the card is handed to the card view holder. showCategoryDialog
 * opens a full-screen translucent dialog with a 4-column app grid backed by DialogAppAdapter. It
 * wires an ItemTouchHelper for reordering, registers a local "reload_cat" receiver and fades out
 * the card list. It records the dialog in openDialogs before showing it. context must be set
 * before any view is built, because dp and every layout read its resources.
 */
package zennotec.launcher.jarvis.category;

import zennotec.launcher.jarvis.R;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.ViewClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the category cards.
 */
public final class CategoryCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentRef clickCallback;
    public FragmentRef dragCallback;
    /**
     * Source of resources, display metrics and preferences for every view built here.
     */
    public Context context;
    public List<Category> categories;
    /**
     * Pixel width of each card; the slot sizes in onCreateViewHolder are derived from it.
     */
    public int cardWidth;
    public FragmentRef listener;
    /**
     * Every dialog opened by showCategoryDialog is added here just before it is shown.
     */
    public ArrayList<Dialog> openDialogs;
    /**
     * The card list; it is faded to transparent while a category dialog opens.
     */
    public RecyclerView recycler;
    public boolean reordering;
    /**
     * Basis for the dialog width, independent of the display metrics used for the height.
     */
    public int screenWidth;
    /**
     * Applied to the category name label on each card.
     */
    public Typeface typeface;

    /**
     * Opens the dialog listing a category's apps.
     */
    public static void showCategoryDialog(CategoryCardAdapter owner, Category cat) {
        // The theme leaves the window fullscreen and translucent; the dim comes from the root's
        // own argb(120, 0, 0, 0) scrim.
        Dialog dialog = new Dialog(owner.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        int accentColor = JarvisUtils.getColor1(owner.context);

        android.widget.FrameLayout root = new android.widget.FrameLayout(owner.context);
        root.setBackgroundColor(android.graphics.Color.argb(120, 0, 0, 0));

        LinearLayout container = new LinearLayout(owner.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(android.graphics.Color.argb(102, 0, 0, 0));
        // The border reuses only the accent's RGB with a fixed alpha of 150, so it stays
        // semi-transparent whatever alpha getColor1 returns.
        bg.setStroke(owner.dp(1), android.graphics.Color.argb(150,
                android.graphics.Color.red(accentColor),
                android.graphics.Color.green(accentColor),
                android.graphics.Color.blue(accentColor)));
        bg.setCornerRadius(owner.dp(20));
        container.setBackground(bg);
        container.setPadding(owner.dp(16), owner.dp(20), owner.dp(16), owner.dp(24));

        // The panel is 95% of screenWidth wide and half the display height tall; on a 1080 px wide
        // screen that is 1026 px.
        int dialogWidth = (int) (owner.screenWidth * 0.95);
        int dialogHeight = (int) (owner.context.getResources().getDisplayMetrics().heightPixels * 0.5);
        android.widget.FrameLayout.LayoutParams containerParams =
                new android.widget.FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);

        android.widget.FrameLayout titleContainer = new android.widget.FrameLayout(owner.context);
        LinearLayout.LayoutParams catNameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        catNameParams.bottomMargin = owner.dp(16);
        titleContainer.setLayoutParams(catNameParams);

        TextView catTitle = new TextView(owner.context);
        catTitle.setText(capitalize(cat.title));
        catTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        catTitle.setTextColor(Color.parseColor("#BBBBBB"));
        catTitle.setTypeface(JarvisUtils.getFont(owner.context), Typeface.BOLD);
        catTitle.setGravity(Gravity.CENTER);
        android.widget.FrameLayout.LayoutParams titleTextParams = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        titleTextParams.gravity = Gravity.CENTER;
        catTitle.setLayoutParams(titleTextParams);
        titleContainer.addView(catTitle);

        ImageView menuBtn = new ImageView(owner.context);
        try {
            // The drawable is looked up by name at runtime. A result of 0 means it was not found
            // and a light grey square is shown instead; any exception is swallowed and leaves the
            // button without an image.
            int three_dots = owner.context.getResources().getIdentifier("three_dots_options", "drawable", owner.context.getPackageName());
            if (three_dots != 0) {
                menuBtn.setImageResource(three_dots);
            } else {
                menuBtn.setBackgroundColor(Color.LTGRAY);
            }
        } catch (Exception ignored) {
        }
        menuBtn.setColorFilter(Color.parseColor("#BBBBBB"));
        int menuSize = owner.dp(24);
        android.widget.FrameLayout.LayoutParams menuParams = new android.widget.FrameLayout.LayoutParams(menuSize, menuSize);
        menuParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        menuParams.rightMargin = owner.dp(8);
        menuBtn.setLayoutParams(menuParams);
        // The same listener class serves the root below with a different mode value (1 there, 0
        // here) and different arguments.
        menuBtn.setOnClickListener(new CategoryClickListener(owner, cat, dialog, 0));
        titleContainer.addView(menuBtn);
        container.addView(titleContainer);

        RecyclerView list = new RecyclerView(owner.context);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        listParams.weight = 1;
        list.setLayoutParams(listParams);
        // With clipToPadding off, items scroll through the 16 dp bottom padding, yet the last row
        // can still rest 16 dp above the panel edge.
        list.setClipToPadding(false);
        list.setPadding(0, 0, 0, owner.dp(16));
        list.setLayoutManager(new GridLayoutManager(owner.context, 4));

        // One flag object shared by the app adapter and the dismiss listener, so both see the same
        // dismissed state.
        final java.util.concurrent.atomic.AtomicBoolean dismissed = new java.util.concurrent.atomic.AtomicBoolean(false);
        // Panel width minus 32 dp of horizontal padding and 4 x 12 dp of spacing, split over 4
        // columns. At density 1 and a width of 1026: (1026 - 32 - 48) / 4 = 236 px.
        int itemWidth = (dialogWidth - owner.dp(32) - (owner.dp(12) * 4)) / 4;
        final DialogAppAdapter appAdapter = new DialogAppAdapter(owner, cat, itemWidth, dialog, dismissed);
        list.setAdapter(appAdapter);
        ReorderCallback2 callback = new ReorderCallback2(appAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(list);
        // Set after construction; AppLongClickListener reads this field to start drags.
        appAdapter.touchHelper = helper;

        ImageView emptyIcon = new ImageView(owner.context);
        emptyIcon.setImageResource(R.drawable.empty_category_icon);
        emptyIcon.setColorFilter(Color.WHITE);
        emptyIcon.setAlpha(0.2f);
        LinearLayout.LayoutParams emptyIconParams = new LinearLayout.LayoutParams(owner.dp(60), owner.dp(60));
        emptyIconParams.gravity = Gravity.CENTER;
        // With weight 1 the icon is centred in the free space; only one of it and the grid is made
        // visible below.
        emptyIconParams.weight = 1;
        emptyIcon.setLayoutParams(emptyIconParams);
        container.addView(emptyIcon);

        container.addView(list);
        // Visibility is chosen once here from whether the category has any apps at open time.
        if (cat.apps.isEmpty()) {
            list.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
        }

        root.addView(container);
        root.setOnClickListener(new CategoryClickListener(container, root, dialog, 1));
        // Giving the panel a click listener makes it clickable, so taps inside it are consumed and
        // do not reach the root's listener.
        container.setOnClickListener(new ViewClickListener(1));
        dialog.setContentView(root);

        if (owner.recycler != null) {
            owner.recycler.animate().alpha(0f).setDuration(200).start();
        }
        // The receiver gets the adapter, grid and empty icon; the dismiss listener later receives
        // this same receiver together with the dismissed flag.
        CategoryReloadReceiver receiver = new CategoryReloadReceiver(cat, dialog, appAdapter, list, emptyIcon);
        LocalBroadcastManager.getInstance(owner.context).registerReceiver(receiver, new IntentFilter("reload_cat"));
        dialog.setOnDismissListener(new DialogDismissListener2(owner, dialog, receiver, dismissed, cat));

        // The panel starts transparent at 90% scale and grows to full size and opacity over 300 ms
        // after show.
        container.setAlpha(0f);
        container.setScaleX(0.9f);
        container.setScaleY(0.9f);
        owner.openDialogs.add(dialog);
        dialog.show();
        container.animate()
                .scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(300)
                .setInterpolator(new android.view.animation.DecelerateInterpolator(1.5f))
                .start();
    }

    /**
     * Upper-cases only the first character using the default locale, so "music" becomes "Music";
     * null or empty input is returned as is.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        // No references to the built views are kept; each one gets a string tag as its only handle
        // once this method returns.
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(this.cardWidth, -2);
        int margin = dp(8);
        itemParams.setMargins(margin, margin, margin, margin);
        itemLayout.setLayoutParams(itemParams);
        LinearLayout cardContainer = new LinearLayout(context);
        cardContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        cardContainer.setPadding(padding, padding, padding, padding);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(dp(24));
        int color1 = JarvisUtils.getColor1(context);
        gradientDrawable.setColor(Color.argb(102, 0, 0, 0));
        gradientDrawable.setStroke(dp(1), Color.argb(150, Color.red(color1), Color.green(color1), Color.blue(color1)));
        cardContainer.setBackground(gradientDrawable);
        cardContainer.setTag("CARD_CONTAINER");
        GridLayout gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(2);
        gridLayout.setTag("ICON_GRID");
        // Card width minus 24 dp of padding (12 per side) and 8 dp of slot margins (2 dp around
        // each of two slots), halved. With a 300 px card at density 1: (300 - 24 - 8) / 2 = 134
        // px.
        int i = ((this.cardWidth - dp(24)) - dp(8)) / 2;
        int slotSize = i;
        for (int slot = 0; slot < 4; slot++) {
            View slotView;
            if (slot == 3) {
                // The last slot holds either one big icon or a 2x2 grid of small icons.
                LinearLayout bigSlot = new LinearLayout(context);
                bigSlot.setOrientation(LinearLayout.VERTICAL);
                bigSlot.setGravity(17);
                bigSlot.setTag("SLOT_" + slot);
                ShapeableImageView bigIcon = new ShapeableImageView(context);
                bigIcon.setTag("ICON_BIG");
                bigIcon.setLayoutParams(new LinearLayout.LayoutParams(slotSize, slotSize));
                bigIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Scaling to 0.85 shrinks the drawn icon inside its layout box, which leaves a
                // visual gap without changing the layout.
                bigIcon.setScaleX(0.85f);
                bigIcon.setScaleY(0.85f);
                JarvisUtils.applyAdaptiveShape(context, bigIcon);
                bigSlot.addView(bigIcon);
                GridLayout smallGrid = new GridLayout(context);
                smallGrid.setTag("SMALL_GRID");
                smallGrid.setColumnCount(2);
                smallGrid.setRowCount(2);
                // The small grid starts hidden, so a fresh card shows the big icon in the fourth
                // slot.
                smallGrid.setVisibility(View.GONE);
                // Leaves room for the 1 dp margin on each side of two icons; a 134 px slot gives
                // (134 - 4) / 2 = 65 px.
                int smallSize = (slotSize - dp(4)) / 2;
                for (int smallIndex = 0; smallIndex < 4; smallIndex++) {
                    ShapeableImageView smallIcon = new ShapeableImageView(context);
                    smallIcon.setTag("SMALL_ICON_" + smallIndex);
                    GridLayout.LayoutParams smallParams = new GridLayout.LayoutParams();
                    smallParams.width = smallSize;
                    smallParams.height = smallSize;
                    smallParams.setMargins(dp(1), dp(1), dp(1), dp(1));
                    // Index to cell: 0 is row 0 col 0, 1 is row 0 col 1, 2 is row 1 col 0, and 3
                    // is row 1 col 1.
                    smallParams.rowSpec = GridLayout.spec(smallIndex / 2);
                    smallParams.columnSpec = GridLayout.spec(smallIndex % 2);
                    smallIcon.setLayoutParams(smallParams);
                    smallIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    smallIcon.setScaleX(0.85f);
                    smallIcon.setScaleY(0.85f);
                    JarvisUtils.applyAdaptiveShape(context, smallIcon);
                    smallGrid.addView(smallIcon);
                }
                bigSlot.addView(smallGrid);
                slotView = bigSlot;
            } else {
                ShapeableImageView slotIcon = new ShapeableImageView(context);
                slotIcon.setTag("SLOT_" + slot);
                slotIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                slotIcon.setScaleX(0.85f);
                slotIcon.setScaleY(0.85f);
                JarvisUtils.applyAdaptiveShape(context, slotIcon);
                slotView = slotIcon;
            }
            GridLayout.LayoutParams slotParams = new GridLayout.LayoutParams();
            slotParams.width = slotSize;
            slotParams.height = slotSize;
            slotParams.setMargins(dp(2), dp(2), dp(2), dp(2));
            // Same row and column mapping as the small grid, applied to the four outer slots.
            slotParams.rowSpec = GridLayout.spec(slot / 2);
            slotParams.columnSpec = GridLayout.spec(slot % 2);
            slotView.setLayoutParams(slotParams);
            gridLayout.addView(slotView);
        }
        cardContainer.addView(gridLayout);
        android.widget.FrameLayout frameLayout = new android.widget.FrameLayout(context);
        frameLayout.setTag("CARD_FRAME");
        frameLayout.addView(cardContainer);
        ImageView imageView = new ImageView(context);
        imageView.setTag("REMOVE_BTN");
        imageView.setImageResource(R.drawable.remove_card_icon);
        imageView.setColorFilter(-1);
        imageView.setBackgroundResource(R.drawable.remove_button_bg);
        int btnSize = dp(32);
        int btnPadding = dp(6);
        imageView.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
        android.widget.FrameLayout.LayoutParams btnParams = new android.widget.FrameLayout.LayoutParams(btnSize, btnSize);
        btnParams.gravity = 8388661;
        btnParams.setMargins(0, dp(4), dp(4), 0);
        imageView.setLayoutParams(btnParams);
        // The remove button starts hidden and fully transparent.
        imageView.setVisibility(8);
        imageView.setAlpha(0.0f);
        frameLayout.addView(imageView);
        itemLayout.addView(frameLayout);
        TextView textView = new TextView(context);
        textView.setTag("CAT_NAME");
        textView.setGravity(17);
        textView.setTextColor(Color.parseColor("#BBBBBB"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(this.typeface);
        textView.setPadding(0, dp(6), 0, 0);
        itemLayout.addView(textView);
        return new CategoryCardAdapter$CardViewHolder(this, itemLayout);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryCardAdapter$CardViewHolder) holder).bind(this.categories.get(position));
    }

    /**
     * Scales by screen density and truncates toward zero; 8 dp at density 2.75 is 22 px.
     */
    public final int dp(int i) {
        return (int) (((float) i) * this.context.getResources().getDisplayMetrics().density);
    }
}
