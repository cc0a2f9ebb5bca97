/*
 * Shows a bottom-anchored popup with a blurred background that slides in over 500 ms and holds an
 * image carousel. The constructor connects the close icon to dismiss. A caller then passes store
 * images to setImages, whose adapter URL-decodes each entry's source URL as UTF-8 and has Glide
 * load it into that slide's image view.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.model.entity.StoreImagesInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class CarRealScenePopup extends BasePopupWindow {

    private BGABanner banner;

    public CarRealScenePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setBlurBackgroundEnable(true);

        // The banner is looked up once and kept, so every later setImages call fills the same
        // view.
        banner = findViewById(R.id.banner_guide);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarRealScenePopup.this.dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_car_real_scene);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1f, 500);
    }

    /**
     * Each call installs a new adapter and new data, replacing the earlier set. Slides follow the
     * list order, and each slide is inflated from the banner's image item layout and then filled
     * with its StoreImagesInfo.
     */
    public void setImages(List<StoreImagesInfo> images) {
        //设置Adapter
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, @Nullable Object model, int position) {
                loadImage(banner, (ImageView) view, (StoreImagesInfo) model, position);
            }

            public void loadImage(BGABanner banner, ImageView itemView, @Nullable StoreImagesInfo model, int position) {
                try {
                    // Decoding turns percent-escapes such as %2F back into / before Glide requests
                    // the URL. A decoding failure is only logged, and that slide is left without
                    // an image.
                    String url = URLDecoder.decode(model.getSourceUrl(), "utf-8");
                    Glide.with(itemView.getContext()).load(url).into(itemView);
                } catch (UnsupportedEncodingException e) {
                    Logger.logException(e);
                }
            }
        });

        // The null third argument passes no tip texts, so the slides show images only.
        banner.setData(R.layout.bga_banner_item_image, images, null);
    }
}
