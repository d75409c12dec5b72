/*
 * Abstract RecyclerView adapter base that declares no members of its own.
 */
package zennotec.launcher.jarvis.category;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoryBaseDecoration extends RecyclerView.Adapter {
}
