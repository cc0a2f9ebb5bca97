/*
 * On click, opens the web view screen with only the type given at construction as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrilix.rent.pro.ui.WebViewActivity;

public class WebViewClickListener implements View.OnClickListener {
    private int type;
    private Context context;
    public WebViewClickListener(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // No url or title extra is added here, unlike in the banner listener.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
