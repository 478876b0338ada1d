package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/** The loading dialog a page or the game asks for: its picture (a GIF or image URL), a spinner without one. */
public class LoadingV2Dialog extends InflatedDialog {

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        setCancelable(false);
    }

    public void setImageUrl(String imageUrl) {
        ImageView image = contentView.findViewById(R.id.iv_loading);
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        if (hasImage) {
            Glide.with(getContext()).load(imageUrl).into(image);
        }
        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.pb_loading).setVisibility(hasImage ? View.GONE : View.VISIBLE);
    }
}
