/*
 * Holds a dialog list item for DialogAppAdapter, casting the item view to FrameLayout once so
 * binding code can use container directly.
 */
package zennotec.launcher.jarvis.category;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

 class CategoryCardAdapter$DialogAppAdapter$AppViewHolder extends RecyclerView.ViewHolder {
        final DialogAppAdapter adapter;
        FrameLayout container;

        public CategoryCardAdapter$DialogAppAdapter$AppViewHolder(DialogAppAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            container = (FrameLayout) v;
        }
    }
