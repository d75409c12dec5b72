/*
 * Handles taps on the category page's menu buttons, with the action code fixed at construction
 * choosing what each tap does. Action 0 builds a full-screen dialog entirely in code. The dialog
 * lists every title in the host's titles list and marks the ones already saved in the host's
 * storage under MAIN_CAT_LIST. Every row gets its own CategoryItemClickListener, and all of them
 * share one list of saved keys. The dialog is stored on the host and shown, and a
 * CategoryLoadRunnable is posted one second later. Action 1 toggles the host's edit mode, and any
 * other code starts SettingsPage.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.settings.SettingsPage;

import java.util.ArrayList;

/**
 * One instance is bound to one button, so every click it receives uses the same host and action
 * code.
 */
public final class CategoryMenuClickListener implements View.OnClickListener {
    public final CategoryFragment host;
    /**
     * 0 opens the add-category dialog, 1 toggles edit mode, and any other value opens settings.
     */
    public final int action;

    public CategoryMenuClickListener(CategoryFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CategoryFragment host = this.host;
                // Shrinks the tapped button to 70% over 100 ms; the end of the animation is handed
                // to DialogDismissAction with code 2 and the same view.
                view.animate().scaleX(0.7f).scaleY(0.7f).withEndAction(new DialogDismissAction(2, view)).setDuration(100);

                // Create native full-screen dialog
                Dialog dialog = new Dialog(host.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // Window features must be requested before content is set, which is why this comes
                // before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                Typeface typeface = JarvisUtils.getFont(host.context);
                // All sizes below are fractions of these pixel dimensions, so the layout scales
                // with the screen: on 1080 x 2400 the top padding is 120 px, the header padding 43
                // px and the back button 86 px.
                int screenWidth = host.context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = host.context.getResources().getDisplayMetrics().heightPixels;

                // Main layout
                LinearLayout mainLayout = new LinearLayout(host.context);
                mainLayout.setOrientation(LinearLayout.VERTICAL);
                mainLayout.setBackgroundColor(Color.parseColor("#0A0A0A"));

                int topPadding = (int)(screenHeight * 0.05); // 5% of height
                mainLayout.setPadding(0, topPadding, 0, 0);
                mainLayout.setPadding(0, topPadding, 0, 0);

                dialog.setContentView(mainLayout);

                // Dismiss listener
                dialog.setOnDismissListener(new DialogDismissListener(host, dialog, 1));

                // Store dialog reference
                host.dialog = dialog;

                // Full-screen window
                if (dialog.getWindow() != null) {
                    // Fills the screen in both directions, and with the window background made
                    // transparent only the dark main layout shows.
                    dialog.getWindow().setLayout(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    );

                    // Transparent window background
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }

                // Header with back button
                LinearLayout header = new LinearLayout(host.context);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);
                int headerPadding = (int)(screenWidth * 0.04);
                header.setPadding(headerPadding, (int)(screenHeight * 0.02), headerPadding, (int)(screenHeight * 0.02));

                // Back button
                ImageView backButton = new ImageView(host.context);
                backButton.setImageResource(R.drawable.back);
                backButton.setColorFilter(Color.WHITE);
                int backSize = (int)(screenWidth * 0.08);
                backButton.setLayoutParams(new LinearLayout.LayoutParams(backSize, backSize));
                // Taps on the back arrow go to DialogDismissClickListener, given code 1 and this
                // dialog.
                backButton.setOnClickListener(new DialogDismissClickListener(1, dialog));
                header.addView(backButton);

                View headerSpacer = new View(host.context);
                // Fixed gap of 3% of the screen width between the arrow and the title.
                headerSpacer.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth * 0.03), 1));
                header.addView(headerSpacer);

                // Title
                TextView titleText2 = new TextView(host.context);
                titleText2.setText("Add Category");
                titleText2.setTextColor(Color.WHITE);
                titleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                titleText2.setTypeface(typeface, Typeface.BOLD);
                header.addView(titleText2);

                mainLayout.addView(header);

                // Scrollable content area
                ScrollView scrollView = new ScrollView(host.context);
                // Fills the space left in the main layout below the header.
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                ));

                LinearLayout contentLayout = new LinearLayout(host.context);
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                // The 10% bottom padding leaves room under the last row when scrolled to the end.
                contentLayout.setPadding(headerPadding, (int)(screenHeight * 0.02), headerPadding, (int)(screenHeight * 0.10));
                // A ScrollView accepts only one direct child, so every row is added to
                // contentLayout rather than to the scroll view itself.
                scrollView.addView(contentLayout);

                mainLayout.addView(scrollView);

// Add New Category option
                {
                    // This label comes from a string resource, while the header title and the
                    // section label are literal text.
                    String newCategoryText = host.getString(R.string.jv_add_category);
                    // Reads the same display height as screenHeight above.
                    int dialogScreenHeight = host.context.getResources().getDisplayMetrics().heightPixels;

                    // Create container
                    LinearLayout categoryContainer = new LinearLayout(host.context);
                    categoryContainer.setOrientation(LinearLayout.HORIZONTAL);
                    categoryContainer.setGravity(Gravity.CENTER_VERTICAL);
                    int containerPadding = (int)(screenWidth * 0.02);
                    categoryContainer.setPadding(containerPadding, (int)(dialogScreenHeight * 0.018),
                            containerPadding, (int)(dialogScreenHeight * 0.018));

                    // Background with rounded corners
                    GradientDrawable categoryBg = new GradientDrawable();
                    categoryBg.setColor(Color.parseColor("#1A1A1A"));
                    categoryBg.setCornerRadius((int)(screenWidth * 0.03));
                    categoryContainer.setBackground(categoryBg);

                    // Layout params with vertical margins
                    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    int containerMargin = (int)(dialogScreenHeight * 0.008);
                    containerParams.setMargins(0, containerMargin, 0, containerMargin);
                    categoryContainer.setLayoutParams(containerParams);

                    // Add icon
                    ImageView addIcon = new ImageView(host.context);
                    addIcon.setImageResource(R.drawable.add);
                    // Tinted with the theme's second colour, the same tint unselected category
                    // icons get further down.
                    addIcon.setColorFilter(JarvisUtils.getColor2(host.context));
                    int iconSize = (int)(screenWidth * 0.055);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                    addIcon.setLayoutParams(iconParams);
                    categoryContainer.addView(addIcon);

                    // Small spacer
                    View addSpacer = new View(host.context);
                    addSpacer.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth * 0.03), 1));
                    categoryContainer.addView(addSpacer);

                    // Add text
                    TextView addText = new TextView(host.context);
                    addText.setText(newCategoryText);
                    addText.setTextColor(Color.WHITE);
                    addText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    addText.setTypeface(typeface);
                    categoryContainer.addView(addText);

                    // Click listener
                    categoryContainer.setOnClickListener(new AppClickListener(host,1,dialog));

                    // Tapping this row is handled by AppClickListener with code 1 and the dialog.
                    contentLayout.addView(categoryContainer);
                }

// Divider
                {
                    View divider = new View(host.context);
                    divider.setBackgroundColor(Color.parseColor("#333333"));
                    int spacing = (int)(screenWidth * 0.03);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 2
                    );
                    dividerParams.setMargins(0, spacing, 0, spacing);
                    divider.setLayoutParams(dividerParams);
                    contentLayout.addView(divider);
                }

// Categories label
                {
                    TextView categoriesLabel = new TextView(host.context);
                    categoriesLabel.setText("Categories");
                    categoriesLabel.setTextColor(Color.GRAY);
                    categoriesLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    categoriesLabel.setTypeface(typeface);
                    categoriesLabel.setPadding(0, (int)(screenHeight * 0.025), 0, (int)(screenHeight * 0.01));
                    contentLayout.addView(categoriesLabel);
                }

// Keys of the categories that are already added
                ArrayList<String> addedCategoryKeys = new ArrayList<>();
                // Collects the keys of saved categories. Each stored entry that begins with
                // CAT_NAME is split at its first "//", and the remainder is lowercased with spaces
                // removed, so "CAT_NAME//Social Media" yields "socialmedia". Entries without "//"
                // are skipped.
                for (String item : (ArrayList<String>) host.storage.getList("MAIN_CAT_LIST")) {
                    if (item.startsWith("CAT_NAME")) {
                        // The limit of 2 keeps any later "//" inside the name part.
                        String[] parts = item.split("//", 2);
                        if (parts.length > 1) {
                            String catName = parts[1];
                            addedCategoryKeys.add(catName.toLowerCase().replace(" ", ""));
                        }
                    }
                }

// Categories list
                for (int i = 0; i < host.titles.size(); i++) {
                    {
                        String categoryName = host.titles.get(i);
                        // Normalised the same way as the stored names, so "Social media" and
                        // "SocialMedia" both match a saved "socialmedia".
                        String categoryKey = categoryName.toLowerCase().replace(" ", "");
                        // A linear search over the saved keys, done once per title.
                        boolean isSelected = addedCategoryKeys.contains(categoryKey);

                        int screenHeight2 = host.context.getResources().getDisplayMetrics().heightPixels;

                        // Create container with background in same color as "Add New Category"
                        LinearLayout categoryItem = new LinearLayout(host.context);
                        categoryItem.setOrientation(LinearLayout.HORIZONTAL);
                        categoryItem.setGravity(Gravity.CENTER_VERTICAL);

                        // Thin padding to hug icon/text
                        int horizontalPadding = (int)(screenWidth * 0.02); // Same as add new
                        int verticalPadding = (int)(screenHeight2 * 0.018);
                        categoryItem.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                        int themeColor1 = JarvisUtils.getColor1(host.context);

                        // Background: same as add new category, with accent border if selected
                        GradientDrawable categoryBg2 = new GradientDrawable();
                        // Selected rows get a translucent fill of the first theme colour plus a 2
                        // px border in full colour; other rows use the same dark fill as the add
                        // row.
                        if (isSelected) {
                            // For selected, add faded theme color in background!
                            categoryBg2.setColor(Color.argb(76, Color.red(themeColor1), Color.green(themeColor1), Color.blue(themeColor1))); // 0.3 alpha
                            categoryBg2.setStroke(2, themeColor1);
                        } else {
                            categoryBg2.setColor(Color.parseColor("#1A1A1A")); // Same default as add new
                        }
                        categoryBg2.setCornerRadius((int)(screenWidth * 0.03)); // Same as add new
                        categoryItem.setBackground(categoryBg2);

                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        int itemMargin = (int)(screenHeight2 * 0.008);
                        itemParams.setMargins(0, itemMargin, 0, itemMargin);
                        categoryItem.setLayoutParams(itemParams);

                        ImageView categoryIcon = new ImageView(host.context);
                        categoryIcon.setImageResource(R.drawable.category);
                        // Icon color: if selected, theme color; otherwise color2
                        categoryIcon.setColorFilter(isSelected ? themeColor1 : JarvisUtils.getColor2(host.context));
                        // Reuses the back button's size, 8% of the screen width.
                        LinearLayout.LayoutParams catIconParams = new LinearLayout.LayoutParams(backSize, backSize);
                        categoryIcon.setLayoutParams(catIconParams);
                        categoryItem.addView(categoryIcon);

                        View itemSpacer = new View(host.context);
                        itemSpacer.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth * 0.03), 1));
                        categoryItem.addView(itemSpacer);

                        TextView categoryText = new TextView(host.context);
                        categoryText.setText(categoryName);
                        // Text color: if selected, theme color; otherwise white
                        categoryText.setTextColor(isSelected ? themeColor1 : Color.WHITE);
                        categoryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        categoryText.setTypeface(typeface);
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1
                        );
                        // Zero width with weight 1 lets the name take all remaining space, which
                        // pushes the check icon, when present, to the right end of the row.
                        categoryText.setLayoutParams(textParams);
                        categoryItem.addView(categoryText);

                        // Check icon for selected categories
                        if (isSelected) {
                            ImageView checkIcon = new ImageView(host.context);
                            checkIcon.setImageResource(R.drawable.done);
                            checkIcon.setColorFilter(themeColor1);
                            int checkSize = (int)(screenWidth * 0.06);
                            LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(checkSize, checkSize);
                            checkIcon.setLayoutParams(checkParams);
                            categoryItem.addView(checkIcon);
                        }

                        // Every row's listener receives the same addedCategoryKeys list instance,
                        // plus this title's key, display name, index and the dialog. Any change
                        // one row makes to that list is therefore visible to the others.
                        categoryItem.setOnClickListener(new CategoryItemClickListener(
                                host,
                                addedCategoryKeys,
                                categoryKey,
                                categoryName,
                                screenWidth,
                                dialog,
                                i
                        ));

                        contentLayout.addView(categoryItem);
                    }
                }

                // Show dialog
                dialog.show();

                // Post delayed follow-up task
                host.handler.postDelayed(new CategoryLoadRunnable(host,1), 1000);

                break;
            case 1:
                CategoryFragment host2 = this.host;
                view.animate().scaleX(0.7f).scaleY(0.7f).withEndAction(new DialogDismissAction(2, view)).setDuration(100);
                // Flips edit mode based on the host's current state, so repeated taps alternate
                // between on and off.
                host2.setEditMode(!host2.isEditing());
                break;
            default:
                // settings
                CategoryFragment host3=this.host;

                Context context = host3.context;
                // Starts SettingsPage with the host's stored context; unlike the other two
                // actions, no press animation plays.
                host3.startActivity(new Intent(context, SettingsPage.class));
                break;
        }
    }
}
