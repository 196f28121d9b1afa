/*
 * Binds flash-sale items to a RecyclerView and keeps each row's sale state in step with the device
 * clock. onBindViewHolder parses the begin and end time strings and picks one of three states: not
 * started, running or ended. In the running state it starts a once-per-second countdown on the
 * Handler owned by the holder. The holder keeps that Runnable so the next bind of the same holder
 * can cancel it first, and the countdown switches the row to the ended state by itself when it
 * reaches zero. Tapping the buy button opens ProductDetailsActivity for the item, and tapping the
 * row calls the optional listener.
 */
package com.shopping.mall.kuayu.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.model.entity.MiaoShaoTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MiaoshaTimeAdapter extends RecyclerView.Adapter<MiaoshaTimeAdapter.ViewHolder> {

    Gson gson = new Gson();
    Context context;
    List<MiaoShaoTimeEntity> gList;
    private OnItemListener onItemListener;

    public MiaoshaTimeAdapter(List<MiaoShaoTimeEntity> goodslist, Context context) {
        gList = goodslist;
        this.context = context;
    }

    public void setData(List<MiaoShaoTimeEntity> gList) {
        this.gList = gList;
    }

    @Override
    public MiaoshaTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_miaosha_time_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MiaoshaTimeAdapter.ViewHolder holder, int position) {
        final MiaoShaoTimeEntity data = gList.get(position);
        // A recycled holder's countdown belongs to its previous item, so it is stopped first.
        holder.handler.removeCallbacks(holder.countdown);
        // These lines reset the button and the text colours to the running look, because a
        // recycled holder still carries whatever state its previous item left.
        holder.tv_qianggou.setBackgroundResource(R.drawable.line_red);
        holder.tv_qianggou.setTextColor(Color.WHITE);
        holder.tv_qianggou.setEnabled(true);
        holder.tv_time.setTextColor(Color.rgb(171, 167, 167));
        holder.tv_score.setTextColor(Color.rgb(77, 77, 77));


        Glide.with(context).load(data.getProudImage()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context)).into(holder.iv_pImage);
        Glide.with(context).load(data.getProudImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context, 6)).into(holder.iv_pImage);
        Glide.with(context).load(data.getProudImage()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context, 6)).into(holder.iv_pImage);
        holder.tv_pName.setText(data.getProudName());
        holder.tv_count.setText("剩余" + data.getCount() + "件");
        // The session label is the isscore value followed by ":00场", so "10" shows as "10:00场".
        holder.tv_score.setText(data.getIsscore()+":00场");
        holder.tv_nowPrice.setText(data.getNowprice());
        holder.tv_oldPrice.setText(data.getOldprice());
        holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Times are parsed in the device's default time zone and then compared with the device
        // clock.
        final SimpleDateFormat dftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both values stay 0 if either string fails to parse, which leads to the ended branch
        // below.
        long afterTime=0;
        long behindTime=0;
        String beginTime=data.getMiashaoBeginTime();
        String endTime=data.getMiashaoendTime();
        Date beginServerDate = null;
        try {
            beginServerDate = dftime.parse(beginTime);
            long SumTimemost = dftime.parse(endTime).getTime()-beginServerDate.getTime();
            long today=new Date().getTime();
            behindTime=today-beginServerDate.getTime();
            // afterTime works out to end minus now. With begin 10:00, end 12:00 and now 11:30,
            // behindTime is 90 minutes and afterTime is 120 − 90 = 30 minutes, so the row is
            // running.
            afterTime=SumTimemost-behindTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("brhind",behindTime+"==="+afterTime);
        // Now is before the begin time, so the button is disabled and no countdown is started.
        if (behindTime<0){
            holder.tv_time.setText("暂未开始");
            holder.tv_time.setTextColor(Color.rgb(171, 167, 167));
            holder.tv_qianggou.setText("即将开始");
            holder.tv_qianggou.setBackgroundResource(R.drawable.person_whitebg);
            holder.tv_qianggou.setTextColor(Color.WHITE);
            holder.tv_qianggou.setEnabled(false);
        }else if (afterTime>0) {
            holder.tv_qianggou.setText("立即抢购");
            holder.tv_qianggou.setEnabled(true);
            holder.tv_qianggou.setTextColor(Color.WHITE);
            holder.tv_qianggou.setBackgroundResource(R.drawable.line_red);
            holder.tv_time.setTextColor(Color.rgb(237, 9, 9));
            holder.tv_score.setTextColor(Color.rgb(237, 9, 9));

            // A one-element array lets the anonymous Runnable change the remaining milliseconds,
            // since captured locals must be effectively final.
            final Long[] countdownTime2 = new Long[1];
            final Handler handler = holder.handler;
            final Runnable runnables = new Runnable() {

                @Override
                public void run() {
                    // Each tick subtracts a second before formatting, so the first text shown, one
                    // second after binding, is already one second below the computed remaining
                    // time.
                    countdownTime2[0] = (countdownTime2[0] - 1000);
                    // Hours, minutes and seconds of the remaining time are formatted in GMT, so that
                    // no time zone shifts them: 90 000 ms shows "00时01分30秒" and 1 h 5 min shows
                    // "01时05分00秒".
                    SimpleDateFormat hmsFormat = new SimpleDateFormat("HH时mm分ss秒");
                    hmsFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String hms = hmsFormat.format(countdownTime2[0]);
                    // At zero or below, the row shows the ended state and the Runnable is not
                    // posted again, which ends the loop without any removeCallbacks.
                    if (countdownTime2[0] <= 0) {
                        holder.tv_time.setText("活动已结束");
                        holder.tv_time.setTextColor(Color.rgb(171, 167, 167));
                        holder.tv_qianggou.setEnabled(false);
                        holder.tv_qianggou.setText("活动结束");
                        holder.tv_qianggou.setTextColor(Color.rgb(201, 196, 196));
                        holder.tv_qianggou.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        holder.tv_qianggou.setBackgroundResource(R.drawable.person_whitebg);
                    } else {
                        // Reposting itself keeps the loop running once a second on the holder's
                        // handler, until the value reaches zero or the holder is bound again.
                        handler.postDelayed(this, 1000);
                        holder.tv_time.setText("" + hms);
                    }
                }
            };
            // The Runnable is stored so that the next bind of this holder can remove it. Only this
            // branch replaces it; in the other branches the old one has already been removed.
            holder.countdown = runnables;

            //这里需要自己后台给一个时间--结束时间，减去此刻 获得剩余倒计时的毫秒数，然后循环runnalbe
            String timefromServer=data.getMiashaoBeginTime();//后台的时间
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endtimefromServer=data.getMiashaoendTime();//后台的时间
            final SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date serverDate1 = null;
            try {
                serverDate1 = df.parse(timefromServer);
                long today=new Date().getTime();
                long duringTime=today-serverDate1.getTime();
                // Recomputed with a fresh now, this is again end minus now, the same as afterTime,
                // so an end of 12:00 and a now of 11:30 give 1 800 000 ms. The first tick runs one
                // second later.
                countdownTime2[0] =df2.parse(endtimefromServer).getTime()-serverDate1.getTime()-duringTime;
                handler.postDelayed(runnables, 1000);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            holder.tv_time.setText("已结束");
            holder.tv_time.setTextColor(Color.rgb(171, 167, 167));
            holder.tv_qianggou.setEnabled(false);
            holder.tv_qianggou.setText("活动结束");
            holder.tv_qianggou.setTextColor(Color.rgb(201, 196, 196));
            holder.tv_qianggou.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            holder.tv_qianggou.setBackgroundResource(R.drawable.person_whitebg);
        }

        // The listener is set again on each bind so the click uses this item's data. A disabled
        // TextView does not fire its click listener, so only the running state opens the detail
        // page.
        holder.tv_qianggou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProductDetailsActivity.class);
                // The product id is passed as a string extra named id, so an id of 42 becomes
                // "42".
                intent.putExtra("id",""+ data.getProudId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gList.size();

    }

    /**
     * 第一步：定义接口
     */
    public interface OnItemListener {
        void onClick(TextView view, int position, MiaoShaoTimeEntity user);
    }

    /**
     * 第二步： 写一个公共的方法
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    /**
     * Each holder owns its own Handler, created when onCreateViewHolder builds the holder on the
     * main thread. The countdown callbacks therefore run on that thread and may update the views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View goodsview;
        ImageView iv_pImage;
        TextView tv_pName;
        TextView tv_score;
        TextView tv_count;
        TextView tv_time;
        TextView tv_nowPrice;
        TextView tv_oldPrice;
        TextView tv_qianggou;
        /** The countdown of the item this holder shows, and the handler that runs it. */
        Handler handler = new Handler();
        Runnable countdown;


        public ViewHolder(View v) {
            super(v);
            goodsview = v;
            iv_pImage = (ImageView) itemView.findViewById(R.id.iv_pImage);
            tv_pName = (TextView) itemView.findViewById(R.id.tv_pName);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_nowPrice = (TextView) itemView.findViewById(R.id.tv_nowPrice);
            tv_oldPrice = (TextView) itemView.findViewById(R.id.tv_oldPrice);
            tv_qianggou = (TextView) itemView.findViewById(R.id.tv_qianggou);

            // A row click passes the tv_score view along with the row's current position and
            // entity. With no listener set, the click does nothing.
            itemView.setOnClickListener(  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(tv_score,getLayoutPosition(),gList.get(getLayoutPosition()));
                    }
                }
            });

        }


    }
}
