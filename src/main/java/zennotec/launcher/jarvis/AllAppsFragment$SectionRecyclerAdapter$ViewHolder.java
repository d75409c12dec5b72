package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one section row of the all-apps list for SectionRecyclerAdapter: the section's letter
 * header and the nested list that shows the section's apps.
 */
public class AllAppsFragment$SectionRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final SectionRecyclerAdapter adapter;
    public TextView sectionName;
    public RecyclerView childRecylerview;

    public AllAppsFragment$SectionRecyclerAdapter$ViewHolder(SectionRecyclerAdapter sectionRecyclerAdapter, View view) {
        super(view);
        this.adapter = sectionRecyclerAdapter;
        this.sectionName = (TextView) view.findViewById(R.id.section_name);
        // A layout without section_name makes the next line throw; a missing child list only
        // leaves the field null.
        this.childRecylerview = (RecyclerView) view.findViewById(R.id.child_recycler_view);
        // The header uses the app font and the theme's text colour, like the app labels below it.
        this.sectionName.setTypeface(JarvisUtils.getFont(sectionRecyclerAdapter.context));
        // Font and colour are read once when the holder is made; existing rows keep them until new
        // holders are created.
        this.sectionName.setTextColor(JarvisUtils.getColor2(sectionRecyclerAdapter.context));
    }
}
