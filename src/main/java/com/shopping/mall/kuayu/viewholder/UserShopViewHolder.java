/*
 * Shows one goods entry in a list row and opens its detail screen on a tap. The constructor caches
 * the image, name, price and pay-button views. setData loads the image with Glide, fills the two
 * texts, then sets matching click listeners on the button and on the whole row. Both listeners
 * call data.get(position) at click time, so they see the list as it is then.
 */
package com.shopping.mall.kuayu.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.base.BaseViewHolder;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;

import java.util.List;

public class UserShopViewHolder extends BaseViewHolder<HomeTypeModelDataGoodsList> {

    private ImageView iv_image;
    private TextView tv_name;
    private TextView tv_price;
    private Button btn_pay;

    public UserShopViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        btn_pay = (Button) itemView.findViewById(R.id.btn_pay);
    }

    @Override
    public void setData(List<HomeTypeModelDataGoodsList> data, int position) {
        // The same image is used as the loading placeholder and for a failed load, so the slot
        // still shows a picture after an error.
        Glide.with(context).load(data.get(position).getOriginal_img())
                .placeholder(R.mipmap.image_shanagp).error(R.mipmap.image_shanagp)
                .into(iv_image);
        tv_name.setText(data.get(position).getGoods_name());
        tv_price.setText(data.get(position).getShop_price());
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // If a ProductDetailsActivity is already in the task, CLEAR_TOP finishes the
                // activities above it instead of stacking them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", data.get(position).getGoods_id());
                intent.putExtra("isUserShop", true);
                context.startActivity(intent);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", data.get(position).getGoods_id());
                intent.putExtra("isUserShop", true);
                context.startActivity(intent);
            }
        });
    }
}
