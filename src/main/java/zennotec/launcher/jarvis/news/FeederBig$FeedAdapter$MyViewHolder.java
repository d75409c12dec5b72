/*
 * RecyclerView holder for one news row. The constructor looks up the title, source, date, image
 * and container views once and applies shared styling: the fragment's typeface, text colors and
 * sizes. As a result, onBindViewHolder only needs to set the content.
 */
package zennotec.launcher.jarvis.news;

import zennotec.launcher.jarvis.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

class FeederBig$FeedAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    final FeedAdapter adapter;
    RoundedImageView imgArticle;
    ConstraintLayout single_list;
    TextView pub_date;
    TextView source_text;
    TextView titleArticle;

    public FeederBig$FeedAdapter$MyViewHolder(FeedAdapter feedAdapter, View view) {
        super(view);
        this.adapter = feedAdapter;
        this.titleArticle = (TextView) view.findViewById(R.id.title_article);
        this.source_text = (TextView) view.findViewById(R.id.source_text);
        this.pub_date = (TextView) view.findViewById(R.id.pub_date);
        this.imgArticle = (RoundedImageView) view.findViewById(R.id.img_article);
        this.single_list = (ConstraintLayout) view.findViewById(R.id.single_list);
        this.titleArticle.setTypeface(feedAdapter.feeder.typeface);
        this.source_text.setTypeface(feedAdapter.feeder.typeface);
        this.pub_date.setTypeface(feedAdapter.feeder.typeface);
        // -1 is opaque white and -3355444 is 0xFFCCCCCC, the platform's light gray, so the date is
        // dimmer than the title and source.
        this.titleArticle.setTextColor(-1);
        this.source_text.setTextColor(-1);
        this.pub_date.setTextColor(-3355444);
        // Unit 2 is scaled pixels, so these sizes follow the user's font scale setting.
        this.titleArticle.setTextSize(2, 14.0f);
        this.source_text.setTextSize(2, 12.0f);
        this.pub_date.setTextSize(2, 12.0f);
    }
}
