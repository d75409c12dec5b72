package zennotec.launcher.jarvis.category;

import androidx.recyclerview.widget.K_2;

/**
 * Shared base type for the category list item decorations.
 */
public abstract class CategoryBaseDecoration extends K_2 {
}
