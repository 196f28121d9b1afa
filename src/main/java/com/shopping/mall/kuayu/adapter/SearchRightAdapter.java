/*
 * Shows sub-categories as image and name cells and opens the goods list of the tapped one.
 * onBindViewHolder fills each cell from the entry at its position. The click handler in the
 * ViewHolder looks the entry up again at click time, so a refilled list opens the entry that is
 * shown now.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.HomeTypeActivity;
import com.shopping.mall.kuayu.model.data.GetCateListDataMenu;

import java.util.List;

/**
 * Right pane of the category screens: the sub-categories of the chosen category, each with its
 * picture and name. A tap opens the goods list of that sub-category (HomeTypeActivity with
 * "typi_id" = its id and "title" = its name). The list is kept by reference; the screen refills
 * it and calls notifyDataSetChanged.
 */
public class SearchRightAdapter extends RecyclerView.Adapter<SearchRightAdapter.ViewHolder> {

    private List<GetCateListDataMenu> menus;
    private Context mcontext;

    public SearchRightAdapter(List<GetCateListDataMenu> menus, Context context) {
        this.menus = menus;
        this.mcontext = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_right, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetCateListDataMenu menu = menus.get(position);
        holder.tv_name.setText(menu.getName());
        // The same image is the placeholder while the picture loads and the fallback when the load
        // fails.
        Glide.with(mcontext).load(menu.getImage()).placeholder(R.mipmap.image_shanagp)
                .error(R.mipmap.image_shanagp).into(holder.iv_image);
    }

    /**
     * The class is not static, so it can read the adapter's menus and mcontext when clicked.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_image;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind. NO_POSITION (-1),
            // which is returned while an update is pending, would otherwise index out of range.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            GetCateListDataMenu menu = menus.get(position);
            Intent intent = new Intent(mcontext, HomeTypeActivity.class);
            intent.putExtra("typi_id", menu.getId());
            intent.putExtra("title", menu.getName());
            mcontext.startActivity(intent);
        }
    }
}
