/*
 * Holds the icon and name views of one row in the folder add-apps list, looked up once when the
 * row is inflated.
 */
package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FolderFragment$AppListAdapter$AppViewHolder extends RecyclerView.ViewHolder {
    final FolderAppAdapter adapter;
    ImageView icon;
    TextView name;

    public FolderFragment$AppListAdapter$AppViewHolder(FolderAppAdapter folderAppAdapter, View view) {
        super(view);
        this.adapter = folderAppAdapter;
        this.icon = (ImageView) view.findViewById(R.id.app_icon);
        TextView textView = (TextView) view.findViewById(R.id.app_name);
        this.name = textView;
        // The custom typeface is applied once here, so rebinding a recycled row does not have to
        // set it again.
        textView.setTypeface(JarvisUtils.getTypeface(folderAppAdapter.context));
    }
}
