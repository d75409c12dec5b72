package zennotec.launcher.jarvis.news;

import K.l_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import zennotec.launcher.jarvis.R;

import com.bumptech.glide.i_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import z1.w_2;

/**
 * RecyclerView adapter binding each article of the list to a row holder.
 */
public final class FeedAdapter extends K_2 {
    public final Context context;
    public final NewsFragment feeder;
    /**
     * The list is kept by reference, so changes made by the fragment show on the next bind.
     */
    public final List newsFeedList;

    public FeedAdapter(NewsFragment newsFragment, Context context, ArrayList arrayList) {
        this.feeder = newsFragment;
        this.context = context;
        this.newsFeedList = arrayList;
    }

    @Override
    public final int a() {
        return this.newsFeedList.size();
    }

    @Override
    public final void f(l0_2 viewHolder, int i) {
        FeederBig$FeedAdapter$MyViewHolder articleViewHolder = (FeederBig$FeedAdapter$MyViewHolder) viewHolder;
        h4.b_2 article = (h4.b_2) this.newsFeedList.get(i);
        articleViewHolder.titleArticle.setText(article.r);
        // Titles may wrap up to three lines and end in an ellipsis after that.
        articleViewHolder.titleArticle.setSingleLine(false);
        articleViewHolder.titleArticle.setEllipsize(TextUtils.TruncateAt.END);
        articleViewHolder.titleArticle.setMaxLines(3);
        articleViewHolder.source_text.setText(article.A);
        TextView textView = articleViewHolder.pub_date;
        String str = article.u;
        // A null or blank date shows as empty text.
        if (str != null && !str.trim().isEmpty()) {
            // reformat the RFC 822 publication date; on failure the raw text is shown
            try {
                // Parses with an English locale because month and weekday names in feed dates are
                // English, then formats for the user's locale.
                str = new SimpleDateFormat("MMM d, yyyy • h:mm a", Locale.getDefault()).format(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(str));
            } catch (Exception unused) {
            }
        } else {
            str = "";
        }
        textView.setText(str);
        // Tapping the source name opens the source link; tapping the row opens the article.
        articleViewHolder.source_text.setOnClickListener(new OpenLinkListener(this, article, 0));
        NewsFragment newsFragment = this.feeder;
        Resources resources = newsFragment.m();
        ThreadLocal threadLocal = l_2.a;
        // Antenna drawable is the fallback image when the article image fails to load.
        Drawable drawable = resources.getDrawable(R.drawable.antenna, null);
        i_2 requestManager = com.bumptech.glide.b_2.e(this.context);
        requestManager.getClass();
        ((com.bumptech.glide.h) new com.bumptech.glide.h(requestManager.q, requestManager, Drawable.class, requestManager.r).z(article.x).a(((I1.e) new I1.e().g(newsFragment.screenWidth / 3, newsFragment.screenHeight / 6)).p(new q1.e(new q1.l_2[]{new z1.g_2(), new w_2()}), true)).i(drawable)).x(articleViewHolder.imgArticle);
        articleViewHolder.single_list.setOnClickListener(new OpenLinkListener(this, article, 1));
    }

    @Override // androidx.recyclerview.widget.K_2
    public final l0_2 g(RecyclerView recyclerView, int i) {
        return new FeederBig$FeedAdapter$MyViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.news_single_list, recyclerView, false));
    }
}
