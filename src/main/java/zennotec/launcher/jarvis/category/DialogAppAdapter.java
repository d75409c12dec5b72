/*
 * Backs the app grid inside a category dialog. items is the category's own apps list, so any
 * reordering of it changes the category too. Each bind rebuilds the cell from scratch inside the
 * holder's FrameLayout: an icon loaded through JarvisUtils for an optional user profile, a
 * one-line label, and click, touch and long-press listeners. touchHelper is attached after
 * construction, and touchX and touchY are read by AppLongClickListener when it places the popup.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Apps grid inside the category dialog with drag-to-move support. */
public final class DialogAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Category data;
    /**
     * The same list object as category.apps, not a copy; changes made through it show in the
     * category.
     */
    public final ArrayList<AppEntry> items;
    /**
     * Pixel width of one grid cell, as computed by showCategoryDialog.
     */
    public final int itemWidth;
    public final Dialog dialog;
    public final CategoryCardAdapter owner;
    /**
     * Null until showCategoryDialog assigns it after building the adapter.
     */
    public ItemTouchHelper touchHelper;
    /**
     * Read by AppLongClickListener to place the app popup.
     */
    public float touchX;
    public float touchY;
    /**
     * Shared with the dialog's dismiss listener.
     */
    public final AtomicBoolean dismissed;

    public DialogAppAdapter(CategoryCardAdapter owner, Category category, int itemWidth,
            Dialog dialog, AtomicBoolean dismissed) {
        this.owner = owner;
        this.data = category;
        this.items = category.apps;
        this.itemWidth = itemWidth;
        this.dialog = dialog;
        this.dismissed = dismissed;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(owner.context);
        container.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -2));
        return new CategoryCardAdapter$DialogAppAdapter$AppViewHolder(this, container);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryCardAdapter$DialogAppAdapter$AppViewHolder vh =
                (CategoryCardAdapter$DialogAppAdapter$AppViewHolder) holder;
        AppEntry item = items.get(position);
        // A recycled holder still holds the previous cell; clearing it first keeps cells from
        // stacking up.
        vh.container.removeAllViews();
        LinearLayout cell = new LinearLayout(owner.context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ShapeableImageView icon = new ShapeableImageView(owner.context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                itemWidth - owner.dp(16), itemWidth - owner.dp(16));
        icon.setLayoutParams(iconParams);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        JarvisUtils.applyAdaptiveShape(owner.context, icon);
        // A user handle is looked up only when the entry names a user; otherwise null is passed.
        android.os.UserHandle user = item.userString != null
                ? JarvisUtils.findUserHandle(owner.context, item.userString) : null;
        String iconPack = JarvisUtils.getIconPackString(owner.context);
        JarvisUtils.setAppIcon(
                owner.context, item.packageName, item.className, iconPack, icon, user);
        String currentIconPack = JarvisUtils.getIconPackString(owner.context);
        // With no icon pack or the "default_app" pack, the icon is dimmed to 0.85 alpha; any other
        // pack shows it fully opaque.
        if (currentIconPack.equalsIgnoreCase("")
                || currentIconPack.equalsIgnoreCase("default_app")) {
            icon.setAlpha(0.85f);
        } else {
            icon.setAlpha(1.0f);
        }
        cell.addView(icon);
        TextView label = new TextView(owner.context);
        label.setText(item.label);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTypeface(JarvisUtils.getFont(owner.context));
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        label.setEllipsize(android.text.TextUtils.TruncateAt.END);
        label.setPadding(0, owner.dp(4), 0, 0);
        cell.addView(label);
        cell.setOnClickListener(
                new CategoryClickListener(owner, dialog, item));
        FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(owner.dp(6), owner.dp(8), owner.dp(6), owner.dp(8));
        cell.setLayoutParams(cellParams);
        // The touch listener is given this adapter, and the long-press listener is given this
        // holder so that the pressed cell is the one dragged.
        cell.setOnTouchListener(
                new CategoryTouchListener(0, this));
        cell.setOnLongClickListener(
                new AppLongClickListener(
                        this, item, vh));
        vh.container.addView(cell);
    }
}
