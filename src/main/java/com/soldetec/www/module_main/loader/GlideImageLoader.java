/*
 * Banner image loader that treats each banner item as a BannerData and loads its banner_img
 * through GlideManager into an ImageView created plainly for each page, passing the list_qst
 * drawable and true as well.
 */
package com.soldetec.www.module_main.loader;

import android.content.Context;
import android.widget.ImageView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.BannerData;
import com.wb.baselib.image.GlideManager;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner's image list must hold only BannerData objects; any other type fails this
        // cast.
        BannerData data = (BannerData) path;
        GlideManager.getInstance().setCommonPhoto(imageView, R.drawable.list_qst, context, data.getBanner_img(), true);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }

}
