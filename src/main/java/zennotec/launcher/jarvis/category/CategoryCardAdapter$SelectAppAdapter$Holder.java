/*
 * Builds and binds one row of an app-selection list. The constructor appends an icon, a weighted
 * label and a check mark to a LinearLayout row, and bind attaches a SelectableApp. A row tap flips
 * that app's selected flag and restyles a TextView held by the adapter's selection listener in the
 * accent colour.
 */
package zennotec.launcher.jarvis.category;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;

class CategoryCardAdapter$SelectAppAdapter$Holder extends RecyclerView.ViewHolder {
        final SelectAppAdapter adapter;
        ImageView icon;
        TextView name;
        ImageView check;
        SelectableApp currentApp;

        public CategoryCardAdapter$SelectAppAdapter$Holder(SelectAppAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            // The item view must be a LinearLayout; the icon, label and check are appended after
            // any children it already has.
            LinearLayout row = (LinearLayout) v;
            CategoryCardAdapter owner = adapter.owner;

            // Icon
            icon = new ImageView(owner.context);
            LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(
                    owner.dp(40), owner.dp(40)
            );
            row.addView(icon, ip);

            // Label
            name = new TextView(owner.context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTypeface(JarvisUtils.getFont(owner.context));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Zero width with weight 1 lets the label take the space left between the 40dp icon
            // and the 24dp check.
            lp.weight = 1;
            lp.leftMargin = owner.dp(16);
            row.addView(name, lp);

            // Check
            check = new ImageView(owner.context);
            try {
                // The check drawable is looked up by name at runtime. getIdentifier returns 0 when
                // no such resource exists, which selects the platform checkbox drawable instead,
                // and any exception leaves the view with no image.
                int resId = owner.context.getResources().getIdentifier(
                        "baseline_check_24", 
                        "drawable", 
                        owner.context.getPackageName()
                );
                if (resId == 0) {
                    resId = android.R.drawable.checkbox_on_background;
                }
                check.setImageResource(resId);
            } catch (Exception ignored) {
            }

            check.setColorFilter(Color.WHITE);
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                    owner.dp(24), owner.dp(24)
            );
            row.addView(check, cp);

            v.setOnClickListener(new DialogDismissClickListener(2, this));
        }

        // Entry point used by the row's click listener
        public static void onRowClick(CategoryCardAdapter$SelectAppAdapter$Holder holder, View view) {
            holder.toggleCheck(view);
        }

        private void toggleCheck(View v) {
            // Taps that arrive before bind has set currentApp are ignored. INVISIBLE keeps the
            // check's 24dp space, so the label does not shift.
            if (currentApp == null) return;
            currentApp.selected = !currentApp.selected;
            check.setVisibility(currentApp.selected ? View.VISIBLE : View.INVISIBLE);

            // Restyle the selection button
            SelectionTarget listener = adapter.selectionListener;
            // The button style is reapplied on every toggle, whether it selected or deselected,
            // using a new drawable: accent fill, 20dp corners, 16dp by 6dp padding and black text.
            // listener.target must be a CategoryCardAdapter and listener.recyclerView a TextView.
            if (listener != null) {
                CategoryCardAdapter owner = (CategoryCardAdapter) listener.target;
                GradientDrawable background = new GradientDrawable();
                background.setColor(JarvisUtils.getColor1(owner.context));
                background.setCornerRadius(owner.dp(20));
                TextView button = (TextView) listener.recyclerView;
                button.setBackground(background);
                button.setPadding(owner.dp(16), owner.dp(6), owner.dp(16), owner.dp(6));
                button.setTextColor(Color.BLACK);
            }
        }

        public void bind(SelectableApp app) {
            // Storing the app first lets a later tap toggle it. The check is reset from the app's
            // flag, so a recycled row does not show the previous app's state.
            currentApp = app;
            icon.setImageDrawable(app.icon);
            name.setText(app.label);
            check.setVisibility(app.selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
