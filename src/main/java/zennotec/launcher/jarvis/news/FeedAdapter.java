/*
 * Binds a list of Article objects to news rows in a NewsFragment's RecyclerView.
 * onCreateViewHolder inflates one news_single_list row into a holder that caches its views and
 * applies the fragment's typeface. onBindViewHolder then fills that holder with the article at the
 * given position: title, source name, a reformatted publication date and a Glide-loaded thumbnail.
 * OpenLinkListener instances handle clicks on the source text and on the whole row, and they call
 * back through this adapter's feeder.
 */
package zennotec.launcher.jarvis.news;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Article;

public final class FeedAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final NewsFragment feeder;
    /**
     * The list passed to the constructor is kept as is, not copied, and both getItemCount and
     * onBindViewHolder read it directly.
     */
    public final List newsFeedList;

    public FeedAdapter(NewsFragment newsFragment, Context context, ArrayList arrayList) {
        this.feeder = newsFragment;
        this.context = context;
        this.newsFeedList = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.newsFeedList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeederBig$FeedAdapter$MyViewHolder articleViewHolder = (FeederBig$FeedAdapter$MyViewHolder) viewHolder;
        Article article = (Article) this.newsFeedList.get(i);
        articleViewHolder.titleArticle.setText(article.title);
        articleViewHolder.titleArticle.setSingleLine(false);
        articleViewHolder.titleArticle.setEllipsize(TextUtils.TruncateAt.END);
        articleViewHolder.titleArticle.setMaxLines(3);
        articleViewHolder.source_text.setText(article.sourceName);
        TextView textView = articleViewHolder.pub_date;
        String str = article.pubDate;
        // A null or blank date becomes an empty string, so a recycled row never keeps the previous
        // article's date.
        if (str != null && !str.trim().isEmpty()) {
            // reformat the RFC 822 publication date; on failure the raw text is shown
            try {
                // The date is parsed with Locale.ENGLISH because the pattern expects English day
                // and month names, but it is formatted in the device locale.
                str = new SimpleDateFormat("MMM d, yyyy • h:mm a", Locale.getDefault()).format(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(str));
            } catch (Exception unused) {
            }
        } else {
            str = "";
        }
        textView.setText(str);
        // Case 0 opens the source URL, while the row listener below passes 1 to open the article
        // link.
        articleViewHolder.source_text.setOnClickListener(new OpenLinkListener(this, article, 0));
        NewsFragment newsFragment = this.feeder;
        Resources resources = newsFragment.getResources();
        // Glide shows this drawable in place of the thumbnail when loading article.image fails.
        Drawable drawable = resources.getDrawable(R.drawable.antenna, null);
        RequestManager requestManager = Glide.with(this.context);
        requestManager.getClass();
        // The thumbnail is sized to a third of the fragment's screen width by a sixth of its
        // height, then center-cropped. For example, a 1080 by 2340 screen gives 360 by 390 pixels.
        requestManager.asDrawable().load(article.image).apply(new RequestOptions().override(newsFragment.screenWidth / 3, newsFragment.screenHeight / 6).transform(new MultiTransformation<>(new CenterCrop(), new CenterInside()))).error(drawable).into(articleViewHolder.imgArticle);
        articleViewHolder.single_list.setOnClickListener(new OpenLinkListener(this, article, 1));
    }

    @Override // androidx.recyclerview.widget.K_2
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new FeederBig$FeedAdapter$MyViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.news_single_list, recyclerView, false));
    }
}
