/*
 * Shows the signed-in user's account page (profile, point balances, earnings, balance, membership
 * state and order shortcuts) and sends each tap to the screen that handles that item. Data comes
 * from two clients. A NoHttp queue carries the user info fetch (what 5) and the avatar upload
 * (what 15) through one shared listener, and five Retrofit calls each fill their own widget.
 * onCreate and onResume both start the fetches, and a successful avatar upload calls onResume
 * again to reload everything. The parsed user info is kept in get_userinfo, which the click
 * handlers and dialogs read, so most entries do nothing until a reply has arrived.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.activity.UserCertificationActivity;
import com.shopping.mall.kuayu.activity.home.HomeTypeActivity;
import com.shopping.mall.kuayu.activity.manufactor.ManufactorActivity;
import com.shopping.mall.kuayu.activity.newactivity.MyQiandaoDialog;
import com.shopping.mall.kuayu.activity.newactivity.SafeCenterActivity;
import com.shopping.mall.kuayu.activity.newactivity.ShoukuanMsgActivity;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.helper.PhotoHelper;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.model.bean.DataCodeBeen;
import com.shopping.mall.kuayu.model.bean.MybounsBeen;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.model.bean.TiduiBeen;
import com.shopping.mall.kuayu.model.bean.WuxiaoScore;
import com.shopping.mall.kuayu.utils.BitmapUtil;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.FileUtil;
import com.shopping.mall.kuayu.utils.IntentUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.PhotoUtil;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.icon.CircleImageView;
import com.umeng.socialize.utils.Log;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.BitmapBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;

/**
 * initEvents registers this activity as the click listener for every bound entry, so all those
 * taps arrive in onClick. requestQueue, json, context, toast, logError and mWaitDialog are used
 * here but not declared here, so they come from the superclass.
 */
public class UserCenterActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields only when ButterKnife.bind runs in onCreate, so any code that
     * reads them before that call gets null.
     */
    @BindView(R.id.image_circle)    CircleImageView image_circle;
    @BindView(R.id.tv_zhucescore)    TextView tv_zhucescore;
    @BindView(R.id.tv_zengzhiscore)    TextView tv_zengzhiscore;
    @BindView(R.id.tv_sumshouyi)    TextView tv_sumshouyi;
    @BindView(R.id.tv_sum_shouyi)    TextView tv_sum_shouyi;
    @BindView(R.id.tv_is_vip)        TextView tv_is_vip;
    @BindView(R.id.tv_myshouyi)        TextView tv_myshouyi;
    @BindView(R.id.text_user_name)        TextView text_user_name;
    @BindView(R.id.tv_tuijianId)        TextView tv_tuijianId;
    @BindView(R.id.tv_mybouns)        TextView tv_mybouns;
    @BindView(R.id.text_user_name_persional)        TextView text_user_name_persional;
    @BindView(R.id.ll_myaddress)        LinearLayout ll_myaddress;
    @BindView(R.id.iv_sex)        ImageView iv_sex;
    @BindView(R.id.ll_zengzhi_zhuzhuan)    LinearLayout ll_zengzhi_zhuzhuan;
    @BindView(R.id.tv_wu_zhucescore)        TextView tv_wu_zhucescore;
    @BindView(R.id.tv_wu_zengzhiscore)        TextView tv_wu_zengzhiscore;
    @BindView(R.id.tv_tidui)        TextView tv_tidui;
    @BindView(R.id.ll_zhucescore_huzhuan)   LinearLayout ll_zhucescore_huzhuan; //点击注册分而转入互助金
    @BindView(R.id.ll_myshare)   LinearLayout ll_myshare; //分享二维码
    @BindView(R.id.ll_myvodeo)   LinearLayout ll_myvodeo; //视频宣传
    @BindView(R.id.ll_aboutkefu)   LinearLayout ll_aboutkefu; //点击客服的
    @BindView(R.id.ll_usersafe)   LinearLayout ll_usersafe;//安全中心点击
    @BindView(R.id.ll_editUser)   LinearLayout ll_editUser;//打开对话框
    @BindView(R.id.rl_mybouns)   RelativeLayout rl_mybouns;
    @BindView(R.id.ll_shoukuan)   LinearLayout ll_shoukuan; //收款信息

    @BindView(R.id.grid_main)   SwipeMenuRecyclerView grid_main;
    /**
     * The field is named btn_setting but bound to R.id.tv_editmsg, so onClick handles its taps
     * under the tv_editmsg case.
     */
    @BindView(R.id.tv_editmsg)   TextView btn_setting;

    @BindView(R.id.ll_jihuo)   LinearLayout ll_jihuo; //复投激活账号
    @BindView(R.id.rl_myshouyi)   RelativeLayout rl_myshouyi; //我的收益
    @BindView(R.id.ll_kaidian)   LinearLayout ll_kaidian; //开店

    @BindView(R.id.rl_you_zhucescore)   RelativeLayout rl_you_zhucescore; //有效注册积分
    @BindView(R.id.rl_you_zengzhiscore)   RelativeLayout rl_you_zengzhiscore; //有效赠值积分
    @BindView(R.id.iv_become)  ImageView iv_become; //成为会员
    @BindView(R.id.rl_today_shouyi)  RelativeLayout rl_today_shouyi; //今日收益
    @BindView(R.id.rl_sum_shouyi)  RelativeLayout rl_sum_shouyi; //队队收益总额
    TextView tv_shouyi7;
    TextView tv_shouyi8;

    private ImageView iv_bg_personal1;
    /**
     * picChooseDialog is rebuilt on every call to getPopWindow, and each of its three buttons
     * dismisses it before acting.
     */
    private Dialog picChooseDialog;
    /**
     * picFile is where the camera writes its shot. It is set just before the camera starts, read
     * in onActivityResult, and carried through onSaveInstanceState.
     */
    private File picFile;


	private Dialog dialogBreak;
    private Dialog  dialogBreak2;
    private Dialog dialogBreak3;
	/**
	 * get_userinfo holds the last user info reply that arrived with HTTP 200, whatever its code.
	 * Click handlers and the expiry and activation dialogs read their values from it.
	 */
	GetUserinfo get_userinfo;
	/**
	 * These request codes tell camera results from gallery results in onActivityResult. The
	 * certification flow uses the literal 257 as a third code.
	 */
	private static final int PHOTO_CODE = 111;
	private static final int IMAG_CODE = 222;

    /**
     * userAuthDialog is created on first use and then reused. onActivityResult dismisses it when
     * certification returns RESULT_OK.
     */
    private android.support.v7.app.AlertDialog userAuthDialog;

    /**
     * comfirmDialog is created once, on the first forced-logout reply. Later replies of that kind
     * show the same instance again.
     */
    private AlertDialog comfirmDialog;


	private int guanggaoid;
    /**
     * number starts at 0, and showDialogBreak2 sets it to 1. That limits the expiry dialog to once
     * per activity instance, even though user info reloads on every resume.
     */
    int number=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera's file, when the activity was recreated while the camera was open.
            picFile = (File) savedInstanceState.getSerializable("picFile");
        }
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        // initViews and initEvents must run after bind because both use bound fields. initViews
        // starts the user info, balance and invalid points requests, and onResume starts them
        // again right after, so on first launch each request runs twice.
        initViews();
        initEvents();


        // The order row views are looked up directly instead of through ButterKnife. They are only
        // needed here to attach listeners.
        RelativeLayout rl_title1 = (RelativeLayout) findViewById(R.id.rl_title1);
        LinearLayout ll_order1 = (LinearLayout) findViewById(R.id.ll_order1);
        LinearLayout ll_order2 = (LinearLayout) findViewById(R.id.ll_order2);
        LinearLayout ll_order3 = (LinearLayout) findViewById(R.id.ll_order3);
        LinearLayout ll_order4 = (LinearLayout) findViewById(R.id.ll_order4);
        LinearLayout ll_order5 = (LinearLayout) findViewById(R.id.ll_order5);

        ll_order1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four status rows pass the type strings "1", "4", "3" and "5" to their list
                // screens. The two full-list entries below pass no type.
                Intent intent3=new Intent(UserCenterActivity.this,WaitMoneyActivity.class); //待付款
                intent3.putExtra("type","1");
                startActivity(intent3);
            }
        });
        ll_order2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent6=new Intent(UserCenterActivity.this,WaitSendShopActivity.class);
                intent6.putExtra("type","4");
                startActivity(intent6);
            }
        });
        ll_order3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4=new Intent(UserCenterActivity.this,WaitGoodsActivity.class); //待收货
                intent4.putExtra("type","3");
                startActivity(intent4);
            }
        });
        ll_order4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4=new Intent(UserCenterActivity.this,WaitGoodsEndActivity.class); //已完成
                intent4.putExtra("type","5");
                startActivity(intent4);
            }
        });

        // The title row and the fifth row both open the full order list with no extras.
        rl_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全部
                Intent intent1=new Intent(UserCenterActivity.this,UserCenterOrderActivity.class);
                startActivity(intent1);
            }
        });
        ll_order5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent(UserCenterActivity.this,UserCenterOrderActivity.class);
                startActivity(intent1);
            }
        });

    }
    /**
     * longexitTime holds the time of the last back press that showed the exit hint. Its starting
     * value of 0 makes the first press always show the hint.
     */
    private long longexitTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=10000 shows the hint and stores 10000. A press at 11500 is 1500 ms
        // later (at most 2000), so the app exits. A press at 12500 instead would be 2500 ms later,
        // so the hint shows again and the time is reset.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - longexitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次即将退出程序", Toast.LENGTH_SHORT).show();
                longexitTime = System.currentTimeMillis();
            } else {
                finish();
                // finish closes this screen, and System.exit(0) then ends the whole process, so no
                // other activity in the back stack survives.
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handling, which would close
            // only this activity, never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initViews() {

        // These three calls start network requests only. Their replies fill the views later, on
        // the callbacks.
        initdata();
        show_mybouns();//获取余额
        showwuxiaoScore();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume reloads every panel, so values changed on another screen show as soon as the
        // user comes back. The success branch of the avatar upload also calls it directly.
        initdata();
        show_tidui();//获取提对
        show_mybouns();//获取余额
        showwuxiaoScore();//获取无效积分
        show_isvip();//判断下是不是VIP
        // show_badaifenxiao can open the qualification dialog on every resume, for as long as the
        // server answers with code 0.
        show_badaifenxiao();//判断是不是微代积分代理分销资格换取
    }

    private void initdata() {
        // When offline, only a toast appears. No request is queued, and get_userinfo keeps its
        // previous value.
        if(!ConsUtils.isNetworkConnected(context)){
            toast(getString(R.string.str_no_network));
        } else {
            // 获取用户信息
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            // 把参数添加到请求对象中
            request.add(PostData.mobile, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // The sign is the MD5 of mobile, token, user id and PostData.key joined in that order.
            // Reordering the parts gives a different hash.
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "USER_MOBILE")
                    + SharePreferencesUtil.getStr(this, "TOKEN")
                    + SharePreferencesUtil.getStr(this, "USER_ID")
                    + PostData.key));
            // The connect and read timeouts are 6 * 1000 = 6000 ms each. A stalled request ends up
            // in onFailed.
            request.setConnectTimeout(6 * 1000);
            request.setReadTimeout(6 * 1000);
            // what 作为请求的标识，在请求成功的回调中会返回开发者传入的what。一般用来区分是请求。可以自定义。
            // request 请求对象
            // onResponseListener 请求成功或者失败的回调
            requestQueue.add(5, request, onResponseListener);
        }

    }

    @Override
    protected void initEvents() {
        // Every view registered here sends its taps to onClick, which picks the action by view id.
        btn_setting.setOnClickListener(this);
        image_circle.setOnClickListener(this);
        ll_myaddress.setOnClickListener(this);
        ll_myshare.setOnClickListener(this);
        ll_usersafe.setOnClickListener(this);
        ll_aboutkefu.setOnClickListener(this);
        ll_myvodeo.setOnClickListener(this);
        ll_editUser.setOnClickListener(this);
        ll_shoukuan.setOnClickListener(this);
        rl_mybouns.setOnClickListener(this);
        ll_jihuo.setOnClickListener(this);
        rl_myshouyi.setOnClickListener(this);
        ll_zhucescore_huzhuan.setOnClickListener(this);
        ll_zengzhi_zhuzhuan.setOnClickListener(this);
        ll_kaidian.setOnClickListener(this);
        rl_you_zhucescore.setOnClickListener(this);
        rl_you_zengzhiscore.setOnClickListener(this);
        iv_become.setOnClickListener(this);
        rl_today_shouyi.setOnClickListener(this);
        rl_sum_shouyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_editmsg:
                // Opens the editor only when the last user info reply had code "0" (before any
                // reply, nothing opens). The same check guards the payment info and valid points
                // entries.
                if(get_userinfo != null && "0".equals(get_userinfo.getCode())){
                    // All address fields, including the province, city and district names and
                    // their ids, come from the cached reply, so the editor opens prefilled.
                    Intent intent=new Intent(UserCenterActivity.this,UserSettingDetailsAactivty.class);
                    intent.putExtra("address",get_userinfo.getData().getAddress());
                    intent.putExtra("sex",get_userinfo. getData().getSex());
                    intent.putExtra("province", get_userinfo.getData().getProvince_name());
                    intent.putExtra("city",get_userinfo.getData().getCity_name());
                    intent.putExtra("district",get_userinfo.getData().getDistrict_name());
                    intent.putExtra("name",get_userinfo.getData().getName());
                    intent.putExtra("zipcode",get_userinfo.getData().getZipcode());
                    intent.putExtra("provinceID",get_userinfo.getData().getProvince());
                    intent.putExtra("cityID",get_userinfo.getData().getCity());
                    intent.putExtra("districtID",get_userinfo.getData().getDistrict());
                    startActivity(intent);
                }

                break;
            case R.id.ll_myaddress:
                // IntentUtils.startActivity receives only a class, so these screens get no extras
                // from here.
                IntentUtils.startActivity(GoodsReceiptActivity.class);
                break;
            case R.id.ll_aboutkefu:
                IntentUtils.startActivity(CenterServiceActivity.class);
                break;
            case R.id.ll_myshare:  //将邀请码放入到生成的分享的二维码里面
                // Reads get_userinfo without checking its code; until a reply with data has arrived
                // the tap does nothing. The same applies to the earnings, today and total entries
                // and to the 复投 button of the activation dialog.
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                // CreateCodeActivity receives the avatar URL, the name and the referral URL under
                // the keys "imaeurl", "name" and "url". The reader must use the same spellings.
                Intent intent=new Intent(this,CreateCodeActivity.class);
                intent.putExtra("imaeurl",get_userinfo.getData().getHead_pic());
                intent.putExtra("name",get_userinfo.getData().getName());
                intent.putExtra("url",get_userinfo.getData().getRe_url());
                // This Log is the umeng class named in the imports, not android.util.Log.
                Log.e("url",get_userinfo.getData().getRe_url());
                Log.e("zhixing","zhixing");
                startActivity(intent);
                break;
            case R.id.ll_zhucescore_huzhuan://将注册积分转换成互助盒
                // Both conversion entries open the same screen. Only the type extra, "1" here and
                // "2" below, tells it which conversion to run.
                Intent intent1=new Intent(this,UseeCentenOneActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.ll_zengzhi_zhuzhuan://将赠值积分转换成注册积分
                Intent intent2=new Intent(this,UseeCentenOneActivity.class);
                intent2.putExtra("type","2");
                startActivity(intent2);
                break;
            case R.id.image_circle:
                // Tapping the avatar only opens the picker. Compression and upload start later,
                // from onActivityResult.
                getPopWindow();
                break;
            case R.id.ll_myvodeo:
                IntentUtils.startActivity(VideoPropagandaActivity.class);
                break;
            case R.id.ll_usersafe:
                IntentUtils.startActivity(SafeCenterActivity.class);
                break;
            case R.id.ll_editUser:
               // The continue button of this dialog calls the superclass method logError after
               // closing the dialog.
               showDialogBreak(this);
                break;
            case R.id.ll_shoukuan:
                if(get_userinfo != null && "0".equals(get_userinfo.getCode())){
                    Intent intentbank =new Intent(this,UseeCentenFiveActivity.class);
                    intentbank.putExtra("bank_name",get_userinfo.getData().getBank_name());
                    intentbank.putExtra("bank_account",get_userinfo.getData().getBank_account());
                    intentbank.putExtra("bank_address",get_userinfo.getData().getBank_address());
                    // The "name" key here carries getBname, the payment account holder, not the
                    // profile name sent to the other screens.
                    intentbank.putExtra("name",get_userinfo.getData().getBname());
                    intentbank.putExtra("weixin_account",get_userinfo.getData().getWeixin_account());
                    intentbank.putExtra("alipay_account",get_userinfo.getData().getAlipay_account());
                    intentbank.putExtra("alipay_name",get_userinfo.getData().getAlipay_name());
                    startActivity(intentbank);
                }
                break;
            case R.id.rl_mybouns:
                Intent intentbouns =new Intent(this,ShoukuanMsgActivity.class);
                startActivity(intentbouns);
                break;
            case R.id.ll_jihuo:  //复投激活账户
                // The activation dialog offers two paths: reinvest, and activate through a
                // separate screen.
                showDialogBreak3(UserCenterActivity.this);
                break;
            case R.id.rl_myshouyi:
                // user info not loaded yet
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                Intent intentshouyi =new Intent(this,EarningsRecordActivity.class);
                // Prefixing "" turns both amounts into String extras, whatever type the getters
                // return.
                intentshouyi.putExtra("todayMoney",""+get_userinfo.getData().getToday_award());
                intentshouyi.putExtra("sumMoney",""+get_userinfo.getData().getTeam_award());
                startActivity(intentshouyi);
                break;
            case R.id.ll_kaidian://开店
                Intent intent3=new Intent(this,ManufactorActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_you_zhucescore:
                if(get_userinfo != null && "0".equals(get_userinfo.getCode())){
                    // The four UserCenterBottomActivity entries use type "1" to "4" and pass the
                    // getter value as "money" without conversion. The extra's type therefore
                    // follows the getter's return type.
                    Intent intent6_name =new Intent(this,UserCenterBottomActivity.class);
                    intent6_name.putExtra("type","1");
                    intent6_name.putExtra("money",get_userinfo.getData().getAmount_points());
                    startActivity(intent6_name);
                }
                break;
            case R.id.rl_you_zengzhiscore:
                if(get_userinfo != null && "0".equals(get_userinfo.getCode())){
                    Intent intent7 =new Intent(this,UserCenterBottomActivity.class);
                    intent7.putExtra("type","2");
                    intent7.putExtra("money",get_userinfo.getData().getPay_points());
                    startActivity(intent7);
                }
                break;
            case R.id.iv_become:
                Intent intent_vip = new Intent(this, HomeTypeActivity.class);
                // The category id "592" and the title are passed as strings for HomeTypeActivity
                // to use.
                intent_vip.putExtra("typi_id","592");
                intent_vip.putExtra("title","VIP专区");
                startActivity(intent_vip);
                break;
            case R.id.rl_today_shouyi://今日人气消费总额
                // user info not loaded yet
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                Intent intent8 =new Intent(this,UserCenterBottomActivity.class);
                intent8.putExtra("type","3");
                intent8.putExtra("money",get_userinfo.getData().getToday_award());
                startActivity(intent8);
                break;
            case R.id.rl_sum_shouyi://累计人气消费总额
                // user info not loaded yet
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                Intent intent9_name =new Intent(this,UserCenterBottomActivity.class);
                intent9_name.putExtra("type","4");
                intent9_name.putExtra("money",get_userinfo.getData().getTeam_award());
                startActivity(intent9_name);
                break;

            default:
                break;
        }
    }

    public void getPopWindow(){
        picChooseDialog = new Dialog(this, R.style.pic_choose_dialog);
        View dialog =LayoutInflater.from(this).inflate(R.layout.pic_choose_dialog, null);
        Button album = (Button) dialog.findViewById(R.id.choose_from_album);
        Button photo = (Button) dialog.findViewById(R.id.choose_by_photo);
        Button cancel = (Button) dialog.findViewById(R.id.choose_cancel);

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAG_CODE);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
                // The camera is offered only when external storage is mounted, because the file
                // goes into the public album folder "DDHD".
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dir = ConsUtils.getAlbumStorageDir("DDHD");
                    DateFormat format =new DateFormat();
                    // The file name is the current time in the pattern yyyyMMdd_hhmmss plus
                    // ".jpg". The file is recorded in picFile before launch because the camera
                    // writes to the given URI and returns no path.
                    String picFileName = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
                    picFile =  new File(dir, picFileName);
                    Uri u = Uri.fromFile(picFile);
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra("orientation", 0);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(camera, PHOTO_CODE);
                }else{
                    Toast.makeText(UserCenterActivity.this, "没有可用的存储设备", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
            }
        });
        // The picker is anchored to the bottom, spans the full width and is as tall as its
        // content.
        Window dialogWindow = picChooseDialog.getWindow();
        dialogWindow.setContentView(dialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);

        // Tapping outside the picker dismisses it without starting anything.
        picChooseDialog.setCanceledOnTouchOutside(true);
        picChooseDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so that a camera result reaching a recreated activity still finds its file.
        outState.putSerializable("picFile", picFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored, and
        // the avatar stays unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 257) { // 认证完成

                // Code 257 comes from the certification screen that showUserAuthDialog starts.
                if (userAuthDialog != null && userAuthDialog.isShowing()) {
                    userAuthDialog.dismiss();
                }

                if (get_userinfo != null && get_userinfo.getData() != null) {
                    // setMobile_validated(2) changes only the cached reply. The next initdata
                    // replaces it with server data.
                    get_userinfo.getData().setMobile_validated(2);
                }
            }
            else if (requestCode == PHOTO_CODE) { // 直接拍照
                // Each accepted camera shot adds its absolute path to netPath.
                netPath.add(picFile.getAbsolutePath());
                // The media scanner broadcast registers the new photo so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(picFile)));
                // The compressed copy always goes to "touxiang.jpg" in the internal cache, so each
                // new avatar overwrites the last one.
                String targepath = FileUtil.getInternalCacheDirectory(UserCenterActivity.this, "touxiang.jpg").getPath();
                ToastUtil.showText(UserCenterActivity.this,targepath);
                changeHeadImg(picFile.getAbsolutePath(),targepath);

                // The local photo appears at once, before the upload finishes. After a successful
                // upload, onResume reloads the avatar from the server.
                Glide.with(this).load(picFile.getAbsolutePath()).into(image_circle);

            } else if (requestCode == IMAG_CODE) { // 从相册选择
                // mPhotoPath stays null when no data came back, and that null is passed to both
                // Glide and changeHeadImg.
                String mPhotoPath = null;
                if (data != null) {
                    PhotoHelper helper = new PhotoHelper();
                    mPhotoPath = helper.getImagepath(data);
                }

                Glide.with(this).load(mPhotoPath).into(image_circle);

                String targePath=FileUtil.getInternalCacheDirectory(this,"touxiang.jpg").getPath();
                changeHeadImg(mPhotoPath,targePath);


            }
        }

    }
    private void changeHeadImg(String mPhotoPath,String targetPath) {
        // The connectivity check comes before compression, so nothing is written to the cache
        // while offline.
        if(!ConsUtils.isNetworkConnected(context)){
            toast(getString(R.string.str_no_network));
        } else {
            // PhotoUtil compresses the chosen image from mPhotoPath into targetPath, passing 30 as
            // its third argument.
            PhotoUtil.compressImage(mPhotoPath, targetPath, 30);//图片压缩
            File file = new File(targetPath);
            if (file.exists()) {
                // The size shown is whole kilobytes by integer division. For example, 45000 bytes
                // gives 45000 / 1024 = 43, shown as "图片大小43k".
                ToastUtil.makeText(UserCenterActivity.this, "图片大小" + file.length() / 1024 + "k");
            } else {
                ToastUtil.makeText(UserCenterActivity.this, "获取失败");
            }
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.EDIT_USER_INFO, RequestMethod.POST);
            // 把参数添加到请求对象中
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            // The request is built whether or not the compressed file exists; only the toast above
            // differs. The image part is named after the target file, "touxiang.jpg".
            request.add(PostData.head_pic, new BitmapBinary(BitmapUtil.getimage(targetPath),file.getName()));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            request.setConnectTimeout(6 * 1000);
            request.setReadTimeout(6 * 1000);
            // what 作为请求的标识，在请求成功的回调中会返回开发者传入的what。一般用来区分是请求。可以自定义。
            // request 请求对象
            // onResponseListener 请求成功或者失败的回调
            requestQueue.add(15, request, onResponseListener);
        }
    }

	/**
	 * The Retrofit callbacks use this gson instance to convert their untyped bodies. The NoHttp
	 * listener parses with the inherited json instead.
	 */
	Gson gson=new Gson();
	// 网络请求监听器
	private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
		@Override
		public void onStart(int what) {
			// Every request shows a loading dialog when it starts. onFinish closes it after
			// success or failure.
			DialogUtils.showDialog(UserCenterActivity.this,"加载中...");
		}
		@Override
		public void onSucceed(int what, Response<String> response) {
			if (what == 15) { // 修改用户信息
				// In both branches, a response with a status other than 200 is dropped without any
				// message.
				int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
				if (responseCode == 200) {// 处理响应逻辑
					ChanModel mData = json.fromJson(response.get().toString(),
							ChanModel.class);
					if ("0".equals(mData.getCode())) {
						toast(mData.getMsg());
						// Calling onResume directly reruns all five fetches, so the new avatar and
						// values appear. No lifecycle transition takes place.
						onResume();
					} else {
						toast(mData.getMsg());
					}
				}
			}else if (what == 5) { // 获取用户信息
				int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
				if (responseCode == 200) {// 处理响应逻辑
					// get_userinfo is overwritten even when the code is not "0". The entries that
					// require code "0" then stay inactive until a good reply arrives.
					get_userinfo =json.fromJson(response.get().toString(),
							GetUserinfo.class);
					if("0".equals(get_userinfo.getCode())){
                        // 会员即将到期或不是会员时弹出提示
                        if (number==0&&!TextUtils.isEmpty(get_userinfo.getData().getIs_expire())){
                            if(Integer.parseInt(get_userinfo.getData().getIs_expire())<4){
                                showDialogBreak2(UserCenterActivity.this);
                            }

                        }
                        // Glide keeps one request per view, so each later into() replaces the
                        // earlier one. The last call, which falls back to R.mipmap.icon on error,
                        // is the one that takes effect.
                        Glide.with(UserCenterActivity.this).load(get_userinfo.getData().getHead_pic()).into(image_circle);
                        Glide.with(UserCenterActivity.this).load(get_userinfo.getData().getHead_pic()).placeholder(R.mipmap.icon)
								.into(image_circle);
						Glide.with(UserCenterActivity.this).load(get_userinfo.getData().getHead_pic()).error(R.mipmap.icon)
								.into(image_circle);
						//昵称
						if(get_userinfo.getData().getName()!=null
								&&!get_userinfo.getData().getName().equals("")) {
							text_user_name.setText(""+get_userinfo.getData().getName());
						}else {
							text_user_name.setText("游客");
						}

						//管理编号
						if(!TextUtils.isEmpty(get_userinfo.getData().getLeader_re_code())){
							text_user_name_persional.setText(getString(R.string.str_user_vip_t_num)+get_userinfo.getData().getLeader_re_code());
						}else {
							text_user_name_persional.setText("跨宇平台");
						}

						tv_tuijianId.setText("推荐码:"+get_userinfo.getData().getRe_code());//专供推荐的编号

						// "1" and "1.0" both select the male icon, and every other value selects
						// the female icon. A null sex throws here.
						if(get_userinfo.getData().getSex().equals("1")||get_userinfo.getData().getSex().equals("1.0")){ //男
							iv_sex.setImageResource(R.drawable.kynew_ivnan);
						}else {
							iv_sex.setImageResource(R.drawable.kynew_ivnv);
						}
						// Prefixing "" turns whatever type the getters return into text for the
						// views.
						tv_zhucescore.setText(""+get_userinfo.getData().getAmount_points()); //注册积分
						tv_zengzhiscore.setText(""+get_userinfo.getData().getPay_points()); //赠值积分
						tv_sumshouyi.setText(""+get_userinfo.getData().getToday_award()); //今日的金额（查看分销明细）
						tv_sum_shouyi.setText(""+get_userinfo.getData().getTeam_award()); //累计的金额（查看团队详情）

                        // Example: rebate "12.5" plus distribution "3" gives 15.5, shown as
                        // "15.50". A sum of 0 or below, such as -2, shows "0.00". A null or
                        // non-numeric field throws NumberFormatException.
                        double shouyi_money1 =Double.parseDouble(get_userinfo.getData().getRebate_d_money())+
                                Double.parseDouble(get_userinfo.getData().getDistribut_money());
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                        String shouyi_money = df.format(shouyi_money1);//返回的是String类型的
						if(shouyi_money1>0.00){
							tv_myshouyi.setText(""+shouyi_money); //余额
						}else{
							tv_myshouyi.setText("0.00"); //余额
						}

					}else {
                        // Only the exact message "参数错误！" is treated as a login from another
                        // device. Any other non-zero reply changes nothing on screen.
                        if("参数错误！".equals(get_userinfo.getMsg())){      //异地登陆提醒
                            if (comfirmDialog == null) {
                                comfirmDialog = new AlertDialog.Builder(UserCenterActivity.this)
                                        .setTitle("温馨提示")
                                        .setIcon(R.drawable.ky_tuichu)
                                        .setMessage("你的账号在异地登陆了，已被迫下线，需要重新登陆！")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The login screen opens on top, and this activity
                                                // stays in the back stack.
                                                Intent intentlog = new Intent(UserCenterActivity.this, LogActivity.class);
                                                startActivity(intentlog);
                                            }
                                        }).create();
                            }
                            comfirmDialog.show();
                        }

					}
				}
			}
		}

		@Override
		public void onFailed(int what, Response<String> response) {
			// These five error types close the loading dialog here. onFinish closes it anyway for
			// every outcome.
			Exception exception = response.getException();
			if (exception instanceof NetworkError) {
				DialogUtils.dismiss();
			} else if (exception instanceof TimeoutError) {
				DialogUtils.dismiss();
			} else if (exception instanceof UnKnownHostError) {
				DialogUtils.dismiss();
			} else if (exception instanceof URLError) {
				DialogUtils.dismiss();
			} else if (exception instanceof NotFoundCacheError) {
				DialogUtils.dismiss();
			}
		}

		@Override
		public void onFinish(int what) {
			// onFinish runs after onSucceed or onFailed for each request, so the dialog from
			// onStart always closes.
			DialogUtils.dismiss();
		}
	};

    /**
     * netPath collects the absolute path of every camera photo accepted in onActivityResult.
     */
    private ArrayList<String> netPath = new ArrayList<>();//拍照得到的图片路径



    public  void  showDialogBreak(Activity activity){
        // Each call builds a new dialog and stores it in dialogBreak, which the button handlers
        // dismiss.
        dialogBreak = new Dialog(activity,R.style.pic_choose_dialog);
        dialogBreak.setContentView(R.layout.dialog_break_message);
        Button btn_break_close= (Button) dialogBreak.findViewById(R.id.btn_break_close);
        Button btn_jixu = (Button) dialogBreak.findViewById(R.id.btn_jixu);
        btn_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBreak.dismiss();
                logError(UserCenterActivity.this);


            }
        });
        btn_break_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogBreak.dismiss();
            }
        });
        Window dialogWindow = dialogBreak.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is the screen width minus four times dimen_16. For example, a 1080 px screen
        // with dimen_16 at 48 px gives 1080 - 192 = 888 px.
        p.width = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.dimen_16) * 4;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        // Tapping outside closes the dialog, the same as the close button.
        dialogBreak.setCanceledOnTouchOutside(true);
        dialogBreak.show();
    }

    private void showUserAuthDialog() {
        // The dialog is built only once. With setCancelable(false), back cannot dismiss it; only
        // the certify button leaves it, by starting certification with code 257.
        if (userAuthDialog == null) {
            userAuthDialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("您尚未进行实名认证")
                    .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(UserCenterActivity.this, UserCertificationActivity.class);
                            startActivityForResult(intent, 257);
                        }
                    }).setCancelable(false).create();
        }
        userAuthDialog.show();
    }



    public  void  showDialogBreak2(Activity activity){
         // number is set before anything else, so no later user info reply can open this dialog
         // again.
         number=1;
        dialogBreak2 = new Dialog(activity,R.style.pic_choose_dialog);
        dialogBreak2.setContentView(R.layout.dialog_break_message_two);
        TextView tiele_content = (TextView) dialogBreak2.findViewById(R.id.tiele_content);
        Button btn_break_close= (Button) dialogBreak2.findViewById(R.id.btn_break_close);
        Button btn_jixu = (Button) dialogBreak2.findViewById(R.id.btn_jixu);
        btn_break_close.setTextColor(Color.rgb(0,191,255));
        btn_jixu.setTextColor(Color.rgb(204,0,1));
        btn_break_close.setText("我知道了");

       // datyNum selects the wording. 0 shows the continue button with the layout's default text.
       // 1 to 3 shows "会员身份还有N天过期", for example 2 becomes "会员身份还有2天过期". Any other value, such as 5
       // or -1, offers membership with the buttons relabelled.
       int datyNum = Integer.parseInt(get_userinfo.getData().getIs_expire());
        if(datyNum==0){
            btn_jixu.setVisibility(View.VISIBLE);
        }else if(datyNum>0&&datyNum<=3){
            tiele_content.setText("会员身份还有"+get_userinfo.getData().getIs_expire()+"天过期");
        }else {
            btn_jixu.setVisibility(View.VISIBLE);
            tiele_content.setText("您还不是会员，是否立即成为？");
            btn_break_close.setText("暂时不了");
            btn_jixu.setText("成为会员");
        }


        // Continuing opens UseeCentenThreeActivity with the current registration points as
        // "amount_points".
        btn_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBreak2.dismiss();
                Intent intent=new Intent(UserCenterActivity.this,UseeCentenThreeActivity.class);
                intent.putExtra("amount_points",get_userinfo.getData().getAmount_points());
                startActivity(intent);
            }
        });
        btn_break_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogBreak2.dismiss();
            }
        });
        Window dialogWindow = dialogBreak2.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.dimen_16) * 4;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogBreak2.setCanceledOnTouchOutside(true);
        dialogBreak2.show();
    }

    public void showDialogBreak3(Activity activity) {
        // This dialog reuses the expiry layout with new texts. Its close button now acts as the
        // activate action.
        dialogBreak3 = new Dialog(activity,R.style.pic_choose_dialog);
        dialogBreak3.setContentView(R.layout.dialog_break_message_two);
        Button btn_break_close= (Button) dialogBreak3.findViewById(R.id.btn_break_close);
        Button btn_jixu = (Button) dialogBreak3.findViewById(R.id.btn_jixu);
        TextView tiele_content = (TextView) dialogBreak3.findViewById(R.id.tiele_content);
        btn_jixu.setVisibility(View.VISIBLE);
        btn_break_close.setText("激活");
        btn_jixu.setText("复投");
        btn_break_close.setTextColor(Color.rgb(17,179,233));
        btn_jixu.setTextColor(Color.rgb(17, 179, 233));
        tiele_content.setText("激活账号？还是进行复投，请选择");
        btn_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the null check, so a tap made before user info arrives
                // closes it without opening anything.
                dialogBreak3.dismiss();
                // user info not loaded yet
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    return;
                }
                Intent intent=new Intent(UserCenterActivity.this,UseeCentenThreeActivity.class);
                 intent.putExtra("amount_points",get_userinfo.getData().getAmount_points());
                startActivity(intent);
            }
        });
        btn_break_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogBreak3.dismiss();
                // The activate button opens UseeCentenThreeTwoActivity without extras.
                Intent intent=new Intent(UserCenterActivity.this,UseeCentenThreeTwoActivity.class);
                startActivity(intent);
            }
        });
        Window dialogWindow = dialogBreak3.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.dimen_16) * 4;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogBreak3.setCanceledOnTouchOutside(true);
        dialogBreak3.show();
    }


    private void rectRoundBitmap() {
        // The resource is wrapped in a RoundedBitmapDrawable with radius 0, so corners stay square
        // while antialiasing applies.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ky_guanggao);
        RoundedBitmapDrawable roundImg = RoundedBitmapDrawableFactory.create(getResources(), image);
        roundImg.setAntiAlias(true);// 抗锯齿
        roundImg.setCornerRadius(0);// 圆角角度
        iv_bg_personal1.setImageDrawable(roundImg);
    }

    private HashMap<String, Object> setjinBody() {
        // The balance request always asks for page "1"; no other page is ever requested from here.
        final HashMap<String, Object> body = new HashMap<>();
        body.put("user_id",SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token",SharePreferencesUtil.getStr(this, "TOKEN"));
        body.put("page","1");
        return body;
    }

    //--------余额----
    public void show_mybouns(){
        // Retrofit on Android runs these callbacks on the main thread, so they can update views
        // directly.
        RetrofitFactory.getInstance()
                .show_mybouns(setjinBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {

                        if(response.isSuccessful()){
                            // The API returns an untyped Object, so the body is serialized back to
                            // JSON and parsed into the typed bean.
                            MybounsBeen sc=gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<MybounsBeen>(){}.getType());
                            if (sc.getCode()==0){

                                // Code 0 shows the gold balance, and any other code shows "0.0".
                                // An unsuccessful HTTP status leaves the old text in place.
                                tv_mybouns.setText(""+sc.getData().getGold_money());
                            }else {
                                tv_mybouns.setText("0.0");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("网络暂时出问题了");
                    }
                });
    }

    /**
     * setBody sends the same user_id and token keys as settiduiBody.
     */
    private HashMap<String, Object> setBody() {
        final HashMap<String, Object> body = new HashMap<>();
        body.put("user_id",SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token",SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }
    public void showwuxiaoScore(){
        RetrofitFactory.getInstance()
                .post_showwuxiaoScore(setBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {

                        if(response.isSuccessful()){
                            WuxiaoScore ws=gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<WuxiaoScore>(){}.getType());
                            // A code of 0 shows the two invalid point amounts as returned. Any
                            // other code leaves the old amounts and only shows a toast.
                            if (ws.code==0){
                                    tv_wu_zhucescore.setText(ws.data.getUn_amount_points());
                                    tv_wu_zengzhiscore.setText(ws.data.getUn_pay_points());

                            }else {
                                toast("您有积分暂时无效");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("您的网络又出问题了");
                    }
                });
    }

    //--------提对请求参数----
    private HashMap<String, Object> settiduiBody() {
        final HashMap<String, Object> body = new HashMap<>();
        body.put("user_id",SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token",SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }
    public void show_tidui(){
        RetrofitFactory.getInstance()
                .show_tidui(settiduiBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {

                        if(response.isSuccessful()){
                            TiduiBeen ws=gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<TiduiBeen>(){}.getType());
                            if (ws.getCode()==0){
                               // An Eche of "无" (none) hides the label. Any other value, for
                               // example "3", shows "（3)".
                               if(ws.getData().getEche().equals("无")){
                                    tv_tidui.setVisibility(View.GONE);

                               }else {
                                   tv_tidui.setVisibility(View.VISIBLE);
                                   tv_tidui.setText("（"+ws.getData().getEche()+")");

                               }


                            }else {
                                tv_tidui.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("您的网络又出问题了");
                    }
                });
    }

    /*
    * 判断当前用户是不是VIP
    * */
    public void show_isvip(){
        RetrofitFactory.getInstance()
                .post_isvip(settiduiBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                        if (response.isSuccessful()){
                            DataCodeBeen data=gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<DataCodeBeen>(){}.getType());
                            // The VIP tag is visible only when the check returns code 0, and
                            // hidden for every other code.
                            if (data.getCode()==0){
                                tv_is_vip.setVisibility(View.VISIBLE);
                            }else {
                                tv_is_vip.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("您的网络又出问题了");
                    }
                });
    }

    /*
    * 判断当前用户是不是微代积分代理分销资格换取
   * */
    public void show_badaifenxiao(){
        RetrofitFactory.getInstance()
                .post_isbadai_zige(settiduiBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                        if (response.isSuccessful()){
                            SuccessBeen data=gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<SuccessBeen>(){}.getType());
                            // The qualification dialog opens only on code 0. An unsuccessful HTTP
                            // status shows a generic error toast.
                            if (data.getCode()==0){
                                sure_zige();
                            }
                        } else {
                            toast("数据请求异常...");
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("您的网络又出问题了");
                    }
                });
    }

    /*
    * 领取分销资格
    * */
    public void post_take_zige(){
        RetrofitFactory.getInstance()
                .post_take_zige(settiduiBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                        if (response.isSuccessful()){
                            SuccessBeen data=gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<SuccessBeen>(){}.getType());
                            // On success a fixed confirmation shows; otherwise the server's own
                            // message is shown.
                            if (data.getCode()==0){
                                toast("您已成功领取8代外的分销资格，查询收益请在收益待领取记录里查询！");
                            }else {
                                toast(data.getMsg());
                            }
                        } else {
                            toast("数据请求异常...");
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("您的网络又出问题了");
                    }
                });
    }


    /*
     * 确认领取分销资格的对话框
     * */
    private void sure_zige() {
        View view = getLayoutInflater().inflate(R.layout.layout_sure_click_head, null);
        // The view is passed to MyQiandaoDialog at construction, so the lookups and listeners
        // below work on the same view even though they run after show.
        final MyQiandaoDialog mMyDialog = new MyQiandaoDialog(context, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        TextView tv_jihuo = (TextView) view.findViewById(R.id.tv_jihuo);

        tv_jihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The claim request starts before the dialog closes. Its result toast arrives
                 // later, from the Retrofit callback.
                 post_take_zige();
                mMyDialog.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();

            }
        });
    }




}
