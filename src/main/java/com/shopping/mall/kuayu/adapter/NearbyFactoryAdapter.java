/*
 * ListView adapter for nearby factories (FactoryList) that shows each factory's name, address,
 * logo, description and distance, with a navigation button per row. Tapping navigation stores that
 * row in the shared pos field. If the address equals "商家地址完善中", that text is shown as a toast;
 * otherwise a bottom popup opens with two map choices and a cancel button. The adapter itself
 * handles clicks on those popup buttons, and that handler reads pos and popupWindow, so the popup
 * must have been opened from a row first. While the popup is up the current activity's window is
 * dimmed, and dismissing it restores full opacity.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.data.FactoryList;
import com.shopping.mall.kuayu.utils.ActivityManager;
import com.shopping.mall.kuayu.utils.IntentMapUtils;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.List;

public class NearbyFactoryAdapter extends BaseAdapter implements View.OnClickListener {

    private List<FactoryList> mDataList;
    private Context mContext;

    public NearbyFactoryAdapter(Context context, List<FactoryList> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public int getCount() {
        // Throws if the list passed to the constructor is null.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The ViewHolder constructor stores itself as the view's tag, so the bare new expression
        // is enough; getTag below then returns a holder for both fresh and recycled views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_nearby_factory, viewGroup, false);
            new ViewHolder(convertView);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        FactoryList bean = mDataList.get(position);
        holder.tvName.setText(bean.getName());
        holder.tv_address.setText(bean.getAddress());
        // Both while loading and when the load fails, the row shows image_shanagp.
        Glide.with(mContext).load(bean.getHead_pic())
                .placeholder(R.mipmap.image_shanagp)
                .error(R.mipmap.image_shanagp).into(holder.ivLogo);
        holder.tvDescription.setText(bean.getP_description());
        // TextUtils.isEmpty covers both null and "", and either one shows "0km"; a distance of
        // "1.5" shows as "1.5km".
        if (TextUtils.isEmpty(bean.getDistance())) {
            holder.tvDistance.setText("0" + "km");
        } else {
            holder.tvDistance.setText(bean.getDistance() + "km");
        }
        // A fresh listener on each bind captures this row's position. It copies the position into
        // pos because the popup buttons are handled later by the adapter-wide onClick.
        holder.tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                // equals is called on the address itself, so a null address throws
                // NullPointerException here.
                if (mDataList.get(pos).getAddress().equals("商家地址完善中")) {
                    ToastUtil.showText(mContext, "商家地址完善中");
                } else {
                    showPopupWindow(mContext);
                }

            }

        });

        return convertView;
    }

    /**
     * Index of the row whose navigation button was tapped last; it stays -1 until the first tap.
     */
    int pos=-1;
    /**
     * Replaced on every showPopupWindow call, so onClick only ever dismisses the most recently
     * opened popup.
     */
    PopupWindow popupWindow;

    private void showPopupWindow(Context context) {
        //加载popupWindow显示的布局
        View popup = LayoutInflater.from(context).inflate(R.layout.popup_map, null);
        // Every popup button is routed to this adapter's onClick, which tells them apart by view
        // id.
        TextView tv_BD_map = (TextView) popup.findViewById(R.id.tv_BD_map);
        TextView tv_GD_map = (TextView) popup.findViewById(R.id.tv_GD_map);
        TextView tv_cancel = (TextView) popup.findViewById(R.id.tv_cancel);
        tv_BD_map.setOnClickListener(this);
        tv_GD_map.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Full width and content height, so the popup spans the bottom edge of the screen.
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 弹出时让背景变暗
        WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
        // Window alpha 0.4 makes the whole activity window 40% opaque while the popup is open.
        lp.alpha = 0.4f;
        ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
        // Being focusable and having a background drawable are what make touches outside the popup
        // and the back key dismiss it.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //点击外部能否消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部能否消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Whether the popup is closed by a button, an outside touch or back, the window alpha goes
        // back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
            }
        });
        // Anchored to the bottom edge with zero offsets.
        popupWindow.showAtLocation(popup, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Both map buttons pass the address of row pos to IntentMapUtils and then close the popup;
        // cancel only closes it.
        switch (v.getId()) {
            case R.id.tv_BD_map:
                IntentMapUtils.invokingBD(mContext, mDataList.get(pos).getAddress());
                popupWindow.dismiss();
                break;
            case R.id.tv_GD_map:
                IntentMapUtils.invokingGD(mContext, mDataList.get(pos).getAddress());
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Created once per inflated row and stored as the view's tag, which getView reads on every
     * bind.
     */
    static class ViewHolder {
        public ImageView ivLogo;
        public TextView tvName;
        public TextView tvDescription;
        public TextView tvDistance, tv_navigation;
        private TextView tv_address;

        public ViewHolder(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.item_factory_logo);
            tvName = (TextView) view.findViewById(R.id.item_factory_name);
            tvDescription = (TextView) view.findViewById(R.id.item_factory_desc);
            tvDistance = (TextView) view.findViewById(R.id.item_factory_dist);
            tv_navigation = (TextView) view.findViewById(R.id.tv_navigation);
            tv_address = (TextView) view.findViewById(R.id.tv_address);

            view.setTag(this);
        }
    }
}
