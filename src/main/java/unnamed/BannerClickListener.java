/*
 * Opens the in-app web view for a tapped banner, passing the banner's target URL, a fixed type of
 * 100 and, when it is non-empty, a title.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrilix.rent.pro.model.entity.Banner;
import com.telrilix.rent.pro.ui.WebViewActivity;

public class BannerClickListener implements View.OnClickListener {
    private Banner banner;
    private String title;
    private Context context;

    public BannerClickListener(String title, Banner banner, Context context) {
        this.banner = banner;
        this.title = title;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Only banner type 1 starts anything; for any other type the tap does nothing. title must
        // be non-null, because isEmpty is called on it.
        switch (banner.getType()) {
            case 1:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", banner.getToUrl());
                intent.putExtra("type", 100);
                if (!title.isEmpty()) {
                    intent.putExtra("title", title);
                }
                context.startActivity(intent);
                break;
        }
    }


}
