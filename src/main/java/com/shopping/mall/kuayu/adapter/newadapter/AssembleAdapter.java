/*
 * Shows group-buy entries with an image, name, current price, struck-through old price, date range
 * and two counts. Each row's button is set by comparing the current time with the entry's dates.
 * Before the start it is disabled and shows not started; between start and end it shows join now;
 * after the end it is disabled and greyed. Tapping the enabled button opens ProductDetailsActivity
 * with the entry's pid as the id extra.
 */
package com.shopping.mall.kuayu.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.model.entity.AssembleEntity;
import com.shopping.mall.kuayu.model.entity.MiaoShaoTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AssembleAdapter extends RecyclerView.Adapter<AssembleAdapter.ViewHolder>
{


    List<AssembleEntity> gList;

    Gson gson = new Gson();

    Context context;

    public AssembleAdapter(List<AssembleEntity> goodslist, Context context)
    {
        this.gList = goodslist;
        this.context = context;

    }

    /**
     * Only replaces the list reference; a notifyDataSetChanged call must follow for the rows to
     * show the new list.
     */
    public void setData(List<AssembleEntity> gList)
    {
        this.gList = gList;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_assemble_item, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }


    /**
     * Inner holder that caches the row views once, so binding only assigns values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        View goodsview;

        ImageView iv_pImage;
        TextView tv_pName,rv_assembleSum,rv_assembleNum;
        Button btn_joinAssemble;
        TextView tv_nowPrice,tv_oldprice;//现价，原价
        TextView tv_begintime,tv_endtime;


        public ViewHolder(View view)
        {
            super(view);

            goodsview = view;
            iv_pImage = itemView.findViewById(R.id.iv_pImage);
            tv_pName = itemView.findViewById(R.id.tv_pName);
            rv_assembleSum = itemView.findViewById(R.id.rv_assembleSum);
            rv_assembleNum = itemView.findViewById(R.id.rv_assembleNum);
            tv_begintime = itemView.findViewById(R.id.tv_begintime);
            tv_endtime = itemView.findViewById(R.id.tv_endtime);
            tv_nowPrice = itemView.findViewById(R.id.tv_nowPrice);
            tv_oldprice = itemView.findViewById(R.id.tv_oldprice);
            btn_joinAssemble = itemView.findViewById(R.id.btn_joinAssemble);

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final AssembleEntity data = gList.get(position);

        // Resets the button to an enabled default first, because holders are recycled and the date
        // check below may have disabled it for an earlier item.
        holder.btn_joinAssemble.setText("进行中");
        holder.btn_joinAssemble.setEnabled(true);
        holder.btn_joinAssemble.setTextColor(Color.WHITE);
        holder.btn_joinAssemble.setBackgroundResource(R.drawable.bg_join_assemble);

        // All three requests target the same ImageView, and each new request cancels the previous
        // one on that target, so the last one, with the error image, is what finally shows.
        Glide.with(context).load(data.getpImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context)).into(holder.iv_pImage);
        Glide.with(context).load(data.getpImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context, 2))
                .into(holder.iv_pImage);
        Glide.with(context).load(data.getpImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context, 2))
                .into(holder.iv_pImage);

        holder.tv_pName.setText(data.getpName());
        holder.tv_nowPrice.setText("￥" +data.getNowPrice());
        holder.tv_oldprice.setText("原价:￥" +data.getOldPrice());
        // setFlags replaces the paint's whole flag set with the strike-through flag.
        holder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_begintime.setText(data.getBeginTime());
        holder.tv_endtime.setText(" 至 " +data.getEndTime());
        holder.rv_assembleSum.setText(data.getAssembleNumberSum()+"");
        holder.rv_assembleNum.setText(data.getAssembleNumber()+"");

        // Both values start at 0, so a parse failure, which is caught and printed below, falls
        // into the not-started branch.
        long behindTime = 0;
        long afterTime = 0;
        SimpleDateFormat dftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The entry dates carry only a day, so a time is appended. The start counts from midnight.
        // The end uses 24:00:00, which the default lenient SimpleDateFormat rolls to midnight of
        // the next day, so the whole end day is included.
        String beginTime = data.getBeginTime()+" 00:00:00";
        String endTime = data.getEndTime() + " 24:00:00";
        try {
            Date beginServerDate = dftime.parse(beginTime);
            Date endServerDate = dftime.parse(endTime);
            long sumTime = endServerDate.getTime() - beginServerDate.getTime();
            behindTime = (new Date()).getTime() - beginServerDate.getTime();
            // afterTime comes out as end minus now. Example: with the same start and end date,
            // sumTime is 86400000 ms; 10 hours in, behindTime is 36000000 and afterTime is
            // 50400000, so the join button shows.
            afterTime = sumTime - behindTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("timesss",(new Date()).getTime()+"");
        Log.e("behindTime",behindTime+"");
        // At the exact start instant behindTime is 0 and the row still shows not started. Once the
        // end is reached, afterTime is 0 or less and the last branch disables the button.
        if(behindTime<=0)
        {
            holder.btn_joinAssemble.setText("暂未开始");
            holder.btn_joinAssemble.setBackgroundResource(R.drawable.person_whitebg);
            holder.btn_joinAssemble.setTextColor(Color.WHITE);

            holder.btn_joinAssemble.setEnabled(false);
        }else if(afterTime>0)
        {
            holder.btn_joinAssemble.setText("立即参团");
            holder.btn_joinAssemble.setEnabled(true);
          holder.btn_joinAssemble.setTextColor(Color.WHITE);
            holder.btn_joinAssemble.setBackgroundResource(R.drawable.bg_join_assemble);
        }else{
            holder.btn_joinAssemble.setEnabled(false);
            holder.btn_joinAssemble.setText("活动结束");
            holder.btn_joinAssemble.setTextColor(Color.rgb(201, 196, 196));
            holder.btn_joinAssemble.setBackgroundResource(R.drawable.person_whitebg);
        }




        // The listener is attached in every state, but a disabled button delivers no clicks, so
        // only the join-now state opens the product page.
        holder.btn_joinAssemble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ProductDetailsActivity.class);
                // The pid is passed as a string extra under the key id.
                intent.putExtra("id", "" + data.getPid());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return gList.size();
    }


    private OnItemListener onItemListener;

    /**
     * Callback shape that takes the tapped text view, its position and a MiaoShaoTimeEntity.
     */
    public interface OnItemListener{
        void onClick(TextView textview, int position, MiaoShaoTimeEntity miaoShaoTimeEntity);

    }




}
