/*
 * Binds one category card in a RecyclerView grid and routes its touches. bind styles the card and
 * sets the name, then fills up to four app slots; the fourth slot becomes a small grid of up to
 * four icons when the category has more than four apps. bind also swaps every listener according
 * to adapter.reordering: in normal mode most taps open the category dialog through
 * CategoryCardAdapter.showCategoryDialog and full-size app icons shrink and launch their app,
 * while in reorder mode clicks are cleared and long presses start an ItemTouchHelper drag. A
 * bobbing ObjectAnimator kept in the root view's stitched_offset_tag carries the reorder animation
 * across rebinds.
 */
package zennotec.launcher.jarvis.category;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AppHelpers;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.apps.AppLauncher;

class CategoryCardAdapter$CardViewHolder extends RecyclerView.ViewHolder {
        final CategoryCardAdapter adapter;
        View rootView;
        FrameLayout cardFrame;
        LinearLayout cardContainer;
        GridLayout iconGrid;
        TextView catName;
        ImageView removeBtn;

        public CategoryCardAdapter$CardViewHolder(CategoryCardAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            rootView = itemView;
            // Views are found by string tag; findViewWithTag returns null when a tag is absent.
            // bind checks most fields before use, but its icon section requires cardFrame,
            // iconGrid and cardContainer to be present.
            cardFrame = itemView.findViewWithTag("CARD_FRAME");
            cardContainer = itemView.findViewWithTag("CARD_CONTAINER");
            iconGrid = itemView.findViewWithTag("ICON_GRID");
            catName = itemView.findViewWithTag("CAT_NAME");
            removeBtn = itemView.findViewWithTag("REMOVE_BTN");
        }

        // Entry points used by the card's listener classes
        public static void onRemoveFadeEnd(CategoryCardAdapter$CardViewHolder holder) {
            holder.hideRemoveButton();
        }

        public static boolean onEmptySlotLongClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            return holder.handleEmptySlotLongClick(category, view);
        }

        public static void onRemoveClick(CategoryCardAdapter$CardViewHolder holder, int position, Category category, View view) {
            holder.handleRemoveClick(position, category, view);
        }

        public static boolean onSlotLongClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            return holder.handleSlotLongClick(category, view);
        }

        public static void onGridClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleGridClick(category, view);
        }

        public static void onSmallGridClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleSmallGridClick(category, view);
        }

        public static void onOverflowClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleOverflowClick(category, view);
        }

        public static void onAppClick(CategoryCardAdapter$CardViewHolder holder, AppEntry app, View view) {
            holder.animateAndLaunch(view, app);
        }

        public static void onIconClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleIconClick(category, view);
        }

        public static void onFrameClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleFrameClick(category, view);
        }

        public static boolean onIconLongClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            return holder.handleIconLongClick(category, view);
        }

        public static void onEmptySlotClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleEmptySlotClick(category, view);
        }

        public static boolean onSmallGridLongClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            return holder.handleSmallGridLongClick(category, view);
        }

        public static void onNameClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleNameClick(category, view);
        }

        public static void onContainerClick(CategoryCardAdapter$CardViewHolder holder, Category category, View view) {
            holder.handleContainerClick(category, view);
        }

        /**
         * Name, frame, container, grid, icon, empty-slot, small-grid and overflow taps all open
         * the same category dialog. The long-press variants add haptic feedback, and the icon and
         * slot variants also show a toast.
         */
        private void handleNameClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        /**
         * Removal goes through the fragment held by adapter.listener, which deletes the category
         * by name and then refreshes its categories. With no listener the tap does nothing.
         */
        private void handleRemoveClick(int position, Category category, View view) {
            FragmentRef callback = adapter.listener;
            if (callback != null) {
                CategoryFragment host = callback.host;
                host.removeCategory(category.name);
                host.refreshCategories();
            }
        }

        private void hideRemoveButton() {
            // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
            removeBtn.setVisibility(View.GONE);
        }

        private void handleFrameClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        private void handleContainerClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        private void handleGridClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        private boolean handleIconLongClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
            Context context = adapter.context;
            Toast.makeText(context, context.getString(R.string.app_info), Toast.LENGTH_SHORT).show();
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // Returning true consumes the long press, so the view does not also fire its click.
            return true;
        }

        private void handleIconClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        private boolean handleEmptySlotLongClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

        private void handleEmptySlotClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        private boolean handleSmallGridLongClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

        private void handleSmallGridClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        private boolean handleSlotLongClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
            Context context = adapter.context;
            Toast.makeText(context, context.getString(R.string.app_info), Toast.LENGTH_SHORT).show();
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

        private void handleOverflowClick(Category category, View view) {
            CategoryCardAdapter.showCategoryDialog(adapter, category);
        }

        public void bind(Category category) {
            // Read once at bind time and captured by the remove listener, so a removal tap carries
            // the position the card had when it was last bound.
            int position = getAdapterPosition();
            // Read once here and passed to every setAppIcon call below.
            String iconPack = JarvisUtils.getIconPackString(adapter.context);

            // Update card background and border
            if (cardContainer != null) {
                int color1 = JarvisUtils.getColor1(adapter.context);
                // The container's background must already be a GradientDrawable. Its fill becomes
                // black at alpha 102 (40%), and its stroke becomes the accent colour at alpha 150
                // with a 1dp width.
                GradientDrawable containerBg = (GradientDrawable) cardContainer.getBackground();
                if (containerBg != null) {
                    containerBg.setColor(Color.argb(102, 0, 0, 0));
                    containerBg.setStroke(adapter.dp(1), Color.argb(150, Color.red(color1), Color.green(color1), Color.blue(color1)));
                }
            }

            // Update category name
            if (catName != null) {
                catName.setText(CategoryCardAdapter.capitalize(category.name));
                catName.setTextColor(Color.parseColor("#BBBBBB"));
                catName.setTypeface(JarvisUtils.getFont(adapter.context));
                
                // The name opens the dialog only outside reorder mode.
                if (!adapter.reordering) {
                    catName.setOnClickListener(new CardClickListener(4, this, category));
                } else {
                    catName.setOnClickListener(null);
                }
            }

            if (removeBtn != null) {
                // In reorder mode the button is shown and faded in over 200ms. Otherwise it fades
                // to transparent over 200ms, and the end action runs once that fade completes.
                if (adapter.reordering) {
                    removeBtn.setVisibility(View.VISIBLE);
                    removeBtn.animate().alpha(1f).setDuration(200).start();
                    removeBtn.setOnClickListener(new RemoveClickListener(position, this, category));
                } else {
                    removeBtn.animate().alpha(0f).setDuration(200)
                        .withEndAction(new DialogDismissAction(0, this)).start();
                    removeBtn.setOnClickListener(null);
                }
            }

            if (adapter.reordering) {
                // The animator is stored on the root view, so rebinding while still reordering
                // finds it and does not stack a second one.
                Object tag2 = rootView.getTag(R.id.stitched_offset_tag);

                if (tag2 == null) {
                    // Bobs the card 8px up and back over 1500ms, repeating forever. The random
                    // start delay of 0 to 500ms keeps neighbouring cards out of step.
                    ObjectAnimator hop = ObjectAnimator.ofFloat(
                        rootView, "translationY", 0f, -8f, 0f
                    );
                    hop.setDuration(1500);
                    hop.setStartDelay((long)(Math.random() * 500));
                    hop.setRepeatCount(ObjectAnimator.INFINITE);
                    hop.setRepeatMode(ObjectAnimator.REVERSE);
                    hop.setInterpolator(new AccelerateDecelerateInterpolator());
                    hop.start();
                    rootView.setTag(R.id.stitched_offset_tag, hop);
                }

                AppHelpers.animateScale(rootView, 0.95f, 0.95f, 200);

            } else {
                // Leaving reorder mode cancels the stored animator and clears the tag, so the next
                // reorder starts a fresh one. The card then eases back to rest over 200ms.
                ObjectAnimator hop2 = (ObjectAnimator) rootView.getTag(R.id.stitched_offset_tag);
                if (hop2 != null) {
                    hop2.cancel();
                    rootView.setTag(R.id.stitched_offset_tag, null);
                    rootView.animate().translationY(0f).setDuration(200).start();
                }

                AppHelpers.animateScale(rootView, 1.0f, 1.0f, 200);
            }

            // One listener instance is shared by the card, its containers and every slot, so a
            // long press anywhere on the card starts the same drag. Outside reorder mode, or
            // without clickCallback, it returns false and leaves the long press unconsumed.
            View.OnLongClickListener dragListener = v -> {

                // Only in reorder mode does a long press start a drag
                if (adapter.reordering && adapter.clickCallback != null) {
                    // Pause the hop animation
                    ObjectAnimator tag = (ObjectAnimator) rootView.getTag(R.id.stitched_offset_tag);
                    if (tag != null) {
                        // pause rather than cancel leaves the animator in the tag; the next bind
                        // outside reorder mode cancels it.
                        tag.pause();
                    }
                    rootView.setTranslationY(0f); // Reset the offset before dragging

                    // Start dragging this card
                    ItemTouchHelper touchHelper = adapter.clickCallback.host.touchHelper;
                    // With no touch helper on the host nothing is dragged, but the press is still
                    // consumed with haptic feedback.
                    if (touchHelper != null) {
                        touchHelper.startDrag(CategoryCardAdapter$CardViewHolder.this);
                    }

                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    return true;
                }
                return false;
            };

            if (cardFrame != null) {
                if (!adapter.reordering) {
                    cardFrame.setOnClickListener(new CardClickListener(0, this, category));
                } else {
                    cardFrame.setOnClickListener(null);
                }
                // Long-click stays enabled in both modes because dragListener itself decides
                // whether to act.
                cardFrame.setClickable(true);
                cardFrame.setLongClickable(true);
                cardFrame.setOnLongClickListener(dragListener);
            }

            if (cardContainer != null) {
                if (!adapter.reordering) {
                    cardContainer.setOnClickListener(new CardClickListener(1, this, category));
                } else {
                    cardContainer.setOnClickListener(null);
                }
                cardContainer.setLongClickable(true);
                cardContainer.setOnLongClickListener(dragListener);
            }

            if (iconGrid != null) {
                if (!adapter.reordering) {
                    iconGrid.setOnClickListener(new CardClickListener(2, this, category));
                } else {
                    iconGrid.setOnClickListener(null);
                }
                iconGrid.setLongClickable(true);
                iconGrid.setOnLongClickListener(dragListener);
            }

            rootView.setLongClickable(true);
            rootView.setOnLongClickListener(dragListener);

            // Populate icons
            ArrayList<AppEntry> catApps = category.apps;
            // category.apps must be non-null; its size drives every branch below.
            int appCount = catApps.size();

            // A plus icon left from an earlier bind of this recycled view is removed before
            // deciding whether to add one again.
            View existingEmpty = cardFrame.findViewWithTag("EMPTY_ICON");
            if (existingEmpty != null) cardFrame.removeView(existingEmpty);

            // Every slot is reset first, so listeners and visibility from a previous category do
            // not carry over to this one.
            for (int i = 0; i < 4; i++) {
                View slot = iconGrid.findViewWithTag("SLOT_" + i);
                if (slot != null) {
                    slot.setOnClickListener(null);
                    slot.setOnLongClickListener(null);
                    slot.setClickable(false);
                    slot.setLongClickable(false);
                    slot.setVisibility(View.VISIBLE);
                }
            }

            // An empty category hides all four slots with INVISIBLE, which keeps the grid's size,
            // and shows a centred plus icon at 35% of cardWidth; a 200px card gives a 70px icon.
            // The early return skips the final container-click update, so the container keeps the
            // listener set earlier in bind.
            if (appCount == 0) {
                for (int i = 0; i < 4; i++) {
                    View slot = iconGrid.findViewWithTag("SLOT_" + i);
                    if (slot != null) {
                        slot.setVisibility(View.INVISIBLE);
                    }
                }
                if (cardFrame != null) {
                    View old = cardFrame.findViewWithTag("EMPTY_ICON");
                    if (old != null) cardFrame.removeView(old);
                    ImageView emptyIcon = new ImageView(adapter.context);
                    emptyIcon.setTag("EMPTY_ICON");
                    emptyIcon.setImageResource(R.drawable.outline_add_24);
                    emptyIcon.setColorFilter(Color.WHITE);
                    emptyIcon.setAlpha(0.20f);
                    int emptyPlusSize = (int) (adapter.cardWidth * 0.35);
                    FrameLayout.LayoutParams elp = new FrameLayout.LayoutParams(emptyPlusSize, emptyPlusSize);
                    elp.gravity = Gravity.CENTER;
                    emptyIcon.setLayoutParams(elp);
                    cardFrame.addView(emptyIcon);
                }
                return;
            }

            // Holds for five or more apps. With exactly four, slot 3 shows the fourth app as a
            // single big icon.
            boolean overflow = appCount > 4;

            for (int i = 0; i < 4; i++) {
                View slot = iconGrid.findViewWithTag("SLOT_" + i);
                if (slot == null) continue;

                // Only slot 3 of an overflowing category becomes the small grid. That slot must be
                // a LinearLayout holding ICON_BIG and SMALL_GRID children.
                boolean isSmallGridSlot = (i == 3) && overflow;

                if (isSmallGridSlot) {
                    if (slot instanceof LinearLayout) {
                        LinearLayout slotLayout = (LinearLayout) slot;
                        View bigIcon = slotLayout.findViewWithTag("ICON_BIG");
                        GridLayout smallGrid = slotLayout.findViewWithTag("SMALL_GRID");

                        if (adapter.reordering) {
                            slotLayout.setLongClickable(true);
                            slotLayout.setOnLongClickListener(dragListener);
                        }

                        if (bigIcon != null) bigIcon.setVisibility(View.GONE);

                        if (smallGrid != null) {
                            smallGrid.setVisibility(View.VISIBLE);
                            for (int j = 0; j < 4; j++) {
                                ShapeableImageView smallIcon = smallGrid.findViewWithTag("SMALL_ICON_" + j);
                                if (smallIcon != null) {
                                    // Small icon j shows app j+3, so the grid covers indices 3 to
                                    // 6. With six apps, small icons 0 to 2 show apps 3, 4 and 5
                                    // and icon 3 is hidden; apps from index 7 on get no icon on
                                    // the card.
                                    int appIdx = j + 3;
                                    if (appIdx < appCount) {
                                        AppEntry app = catApps.get(appIdx);

                                        android.os.UserHandle userHandle = null;
                                        if (app.user != null) {
                                            userHandle = JarvisUtils.findUserHandle(adapter.context, app.user);
                                        }

                                        JarvisUtils.applyAdaptiveShape(adapter.context, smallIcon);
                                        JarvisUtils.setAppIcon(adapter.context, app.packageName, app.className, iconPack, smallIcon, userHandle);

                                        String currentPack = JarvisUtils.getIconPackString(adapter.context);
                                        // Full opacity applies only when the stored icon-pack
                                        // string matches neither an empty string nor default_app,
                                        // ignoring case; otherwise the icon is drawn at 0.85.
                                        if (!currentPack.equalsIgnoreCase("") &&
                                            !currentPack.equalsIgnoreCase("default_app")) {
                                            smallIcon.setAlpha(1.0f);
                                        } else {
                                            smallIcon.setAlpha(0.85f);
                                        }

                                        smallIcon.setVisibility(View.VISIBLE);

                                        if (adapter.reordering) {
                                            smallIcon.setOnClickListener(null);
                                            smallIcon.setLongClickable(true);
                                            smallIcon.setOnLongClickListener(dragListener);
                                        } else {
                                            // Unlike full-size slots, filled small icons are wired
                                            // to the card listeners, not AppClickListener.
                                            smallIcon.setOnClickListener(new CardClickListener(3, this, category));
                                            smallIcon.setOnLongClickListener(new CardLongClickListener(1, this, category));
                                        }
                                    } else {
                                        // INVISIBLE keeps the unused cell's layout space, so the
                                        // remaining small icons stay in place.
                                        smallIcon.setVisibility(View.INVISIBLE);

                                        if (adapter.reordering) {
                                            smallIcon.setOnClickListener(null);
                                            smallIcon.setLongClickable(true);
                                            smallIcon.setOnLongClickListener(dragListener);
                                        } else {
                                            smallIcon.setOnClickListener(new CardClickListener(5, this, category));
                                            smallIcon.setOnLongClickListener(new CardLongClickListener(2, this, category));
                                        }
                                    }
                                }
                            }

                            // Outside reorder mode the whole small grid is tappable and
                            // long-pressable; in reorder mode its click is removed and only the
                            // drag listener remains.
                            if (!adapter.reordering) {
                                smallGrid.setOnClickListener(new CardClickListener(6, this, category));
                                smallGrid.setClickable(true);
                                smallGrid.setOnLongClickListener(new CardLongClickListener(3, this, category));
                            } else {
                                smallGrid.setOnClickListener(null);
                                smallGrid.setClickable(false);
                                smallGrid.setLongClickable(true);
                                smallGrid.setOnLongClickListener(dragListener);
                            }
                        }
                    }
                } else {
                    ShapeableImageView targetIcon = null;

                    // Without overflow, slot 3 shows its big icon and hides the small grid that a
                    // previous bind may have left visible. ICON_BIG must be a ShapeableImageView
                    // for the cast.
                    if (i == 3 && slot instanceof LinearLayout) {
                        LinearLayout slotLayout = (LinearLayout) slot;
                        View bigIcon = slotLayout.findViewWithTag("ICON_BIG");
                        GridLayout smallGrid = slotLayout.findViewWithTag("SMALL_GRID");
                        if (bigIcon != null) bigIcon.setVisibility(View.VISIBLE);
                        if (smallGrid != null) smallGrid.setVisibility(View.GONE);
                        targetIcon = (ShapeableImageView) bigIcon;
                        
                        if (adapter.reordering) {
                            slotLayout.setLongClickable(true);
                            slotLayout.setOnLongClickListener(dragListener);
                        }
                    } else if (slot instanceof ShapeableImageView) {
                        targetIcon = (ShapeableImageView) slot;
                    }

                    // Slots at or past appCount are blanked. With two apps, slots 0 and 1 are
                    // filled and slots 2 and 3 become INVISIBLE.
                    if (i < appCount && targetIcon != null) {
                        AppEntry entry = catApps.get(i);

                        android.os.UserHandle userHandle = null;
                        if (entry.user != null) {
                            userHandle = JarvisUtils.findUserHandle(adapter.context, entry.user);
                        }

                        JarvisUtils.applyAdaptiveShape(adapter.context, targetIcon);
                        JarvisUtils.setAppIcon(adapter.context, entry.packageName, entry.className, iconPack, targetIcon, userHandle);

                        String currentPack = JarvisUtils.getIconPackString(adapter.context);
                        if (!currentPack.equalsIgnoreCase("") &&
                            !currentPack.equalsIgnoreCase("default_app")) {
                            targetIcon.setAlpha(1.0f);
                        } else {
                            targetIcon.setAlpha(0.85f);
                        }

                        if (!adapter.reordering) {
                            // A tap goes to AppClickListener for this entry, while a long press
                            // goes to the card's long-click listener.
                            targetIcon.setOnClickListener(new AppClickListener(this, 0, entry));
                            targetIcon.setClickable(true);
                            targetIcon.setOnLongClickListener(new CardLongClickListener(0, this, category));
                        } else {
                            targetIcon.setOnClickListener(null);
                            targetIcon.setClickable(false);
                            targetIcon.setLongClickable(true);
                            targetIcon.setOnLongClickListener(dragListener);
                        }

                        targetIcon.setVisibility(View.VISIBLE);
                    } else if (targetIcon != null) {
                        targetIcon.setVisibility(View.INVISIBLE);
                        targetIcon.setOnClickListener(null);
                        if (adapter.reordering) {
                            targetIcon.setLongClickable(true);
                            targetIcon.setOnLongClickListener(dragListener);
                        }
                    }
                }
            }

            // Only overflowing cards keep a container tap outside reorder mode. For one to four
            // apps, this clears the listener set on the container earlier in bind.
            if (appCount > 4 && !adapter.reordering) {
                cardContainer.setOnClickListener(new CardClickListener(7, this, category));
                cardContainer.setClickable(true);
            } else {
                cardContainer.setOnClickListener(null);
                cardContainer.setClickable(false);
            }
        }

        private void animateAndLaunch(View v, AppEntry app) {
            // Shrinks the view to 85% of its current scale over 80ms. Only when that finishes does
            // it restore the captured scale and launch, so the launch waits for the press
            // feedback. A user handle is looked up only when the entry names a user; otherwise
            // null is passed.
            final float sx = v.getScaleX(), sy = v.getScaleY();
            v.animate().scaleX(sx * 0.85f).scaleY(sy * 0.85f).setDuration(80)
                    .withEndAction(() -> {
                        AppHelpers.animateScale(v, sx, sy, 80);

                        Context context = adapter.context;
                        android.os.UserHandle u = null;
                        if (app.user != null) {
                            u = JarvisUtils.findUserHandle(context, app.user);
                        }

                        AppLauncher.launchApp(context, app.packageName, app.className, u, v);
                    }).start();
        }
    }
