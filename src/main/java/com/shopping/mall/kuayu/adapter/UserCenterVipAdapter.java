/*
 * Lists member records in a swipe-menu RecyclerView. Each row shows an avatar, name, registration
 * time, referral code, sub-member count, a coloured status and a phone number. The adapter keeps
 * one item click listener, and onBindViewHolder copies it into each holder; the holder's own row
 * click then forwards the adapter position to it. A private helper builds a dialog of call, copy
 * and add-to-contacts actions for a phone number, with a second dialog for the two contact
 * choices.
 */
package com.shopping.mall.kuayu.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.data.ChildListDataChildList;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class UserCenterVipAdapter extends SwipeMenuAdapter<UserCenterVipAdapter.DefaultViewHolder> {

    /**
     * Every bind reads this list by position. It may be null, and getItemCount then reports zero
     * rows.
     */
    private List<ChildListDataChildList> titles;
    Context mcontext;


    private OnItemClickListener mOnItemClickListener;

    /**
     * Stored only on the adapter. A holder gets it when that holder is next bound, so setting it
     * after rows are shown reaches them only as they rebind.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;

    }

    public UserCenterVipAdapter(List<ChildListDataChildList> titles, Context context) {
        this.titles = titles;
        mcontext = context;

    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    /**
     * Each holder keeps its own copy of the listener, set during binding, and registers itself as
     * the click handler for the whole row view.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView te_vip_name, te_vip_tuijian, te_vip_time, te_vip_xiaji_num, te_vip_jihuo, te_vip_mobile;
        ImageView image_shop_image;
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image_shop_image = (ImageView) itemView.findViewById(R.id.image_vip);
            te_vip_name = (TextView) itemView.findViewById(R.id.te_vip_name);
            te_vip_tuijian = (TextView) itemView.findViewById(R.id.te_vip_tuijian);
            te_vip_time = (TextView) itemView.findViewById(R.id.te_vip_time);
            te_vip_xiaji_num = (TextView) itemView.findViewById(R.id.te_vip_xiaji_num);
            te_vip_jihuo = (TextView) itemView.findViewById(R.id.te_vip_jihuo);
            te_vip_mobile = (TextView) itemView.findViewById(R.id.te_vip_mobile);

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter. It is
                // RecyclerView.NO_POSITION (-1) when the item has been removed but its view is
                // still on screen.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflates only the row content, with attachToRoot false so that RecyclerView attaches the
        // view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_vip, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {

        // The holder wraps the content view it is given, so its findViewById lookups resolve
        // inside the item_user_center_vip layout.
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // The same image serves as both placeholder and error image, so a missing or failing
        // head_pic URL leaves the default picture in place.
        Glide.with(mcontext).load(titles.get(position).getHead_pic()).placeholder(R.mipmap.image_shanagp).error(R.mipmap.image_shanagp).into(holder.image_shop_image);
        holder.te_vip_name.setText("姓名:" + titles.get(position).getName());
        holder.te_vip_time.setText("关注时间:" + titles.get(position).getReg_time());
        holder.te_vip_tuijian.setText("推荐ID:" + titles.get(position).getRe_code());
        holder.te_vip_xiaji_num.setText("下级会员" + titles.get(position).getFirst_count() + "人");

        // Status colours: -1 is grey for not activated, 0 is green for the not-re-invested label,
        // and 1 is red for activated. Any other value sets neither text nor colour here, so the
        // view keeps what it showed for its previous item.
        if (titles.get(position).limit_status == -1) {
            holder.te_vip_jihuo.setText("状态:未激活");
            holder.te_vip_jihuo.setTextColor(Color.rgb(170, 171, 171));
        } else if (titles.get(position).limit_status == 0) {
            holder.te_vip_jihuo.setText("状态:未复投");
            holder.te_vip_jihuo.setTextColor(Color.rgb(45, 233, 58));
        } else if (titles.get(position).limit_status == 1) {
            holder.te_vip_jihuo.setText("状态:已激活");
            holder.te_vip_jihuo.setTextColor(Color.rgb(231, 8, 45));
        }
        holder.te_vip_mobile.setText("手机号:" + titles.get(position).getMobile());
        // Copying the adapter listener on every bind is how a replaced or cleared listener reaches
        // recycled holders.
        holder.setOnItemClickListener(mOnItemClickListener);

    }

    /**
     * Shows call, copy and add-to-contacts actions for one number; phone is used as given, and
     * null becomes the text "null" in the URIs.
     */
    private void initService(final String phone) {
        // The order of these items fixes the switch cases below: 0 dials, 1 copies, 2 opens the
        // contacts choice.
        String[] info = {"呼叫", "复制", "添加到通讯录"};
        // The order matches the inner switch: 0 creates a new contact, 1 adds the number to an
        // existing one.
        String[] addInfo = {"新建联系人", "添加到已有联系人"};

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setItems(info, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                Intent intent;
                switch (position) {
                    case 0:

                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dial screen start even when mcontext is not an
                        // Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(intent);
                        break;
                    case 1:

                        ClipboardManager copy = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(phone);
                        // Reads the clipboard back, so the toast shows the trimmed text that was
                        // actually stored.
                        String text = copy.getText().toString().trim();
                        ToastUtil.makeText(mcontext, "已复制" + text);
                        break;
                    case 2:

                        AlertDialog.Builder add = new AlertDialog.Builder(mcontext);
                        add.setItems(addInfo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent;
                                switch (i) {
                                    case 0:
                                        //新建联系人
                                        intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                                        // With ACTION_INSERT on the contacts URI, the dir/person
                                        // type asks the contacts app for its new-contact screen.
                                        intent.setType("vnd.android.cursor.dir/person");
                                        // The number fills the second phone field.
                                        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phone);
                                        mcontext.startActivity(intent);
                                        break;
                                    case 1:
                                        //添加到已有联系人
                                        intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                                        // ACTION_INSERT_OR_EDIT with the contact item type lets
                                        // the user pick an existing contact or create one,
                                        // pre-filled from the extras below.
                                        intent.setType("vnd.android.cursor.item/contact");
                                        // The number is typed as a work phone.
                                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                                        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                                        mcontext.startActivity(intent);
                                }
                            }
                        });
                        // Choosing an item in a setItems dialog dismisses that dialog, so only
                        // this second list of contact choices stays on screen.
                        AlertDialog alertDialog = add.create();
                        alertDialog.show();
                        break;
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
