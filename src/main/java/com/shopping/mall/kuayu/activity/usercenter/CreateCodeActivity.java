/*
 * Builds an invitation card from three extras. initViews stores url and name in fields, shows the
 * name and loads the avatar with Glide, then, if url is not empty, draws it as a QR code through
 * createQrCode. The same url field gates the share button in onClick. share opens a board of four
 * platforms and, on each pick, builds a web card and sends it with shareListener, which reports
 * the outcome in a toast.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.view.icon.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

/**
 * The invitation card: the user's avatar ("imaeurl"), name ("name") and a QR code of the
 * invitation link ("url"). tv_share shares the link through the share board.
 */
public class CreateCodeActivity extends BaseActivity {
    /** Side of the QR code bitmap in pixels. */
    static final int CODE_SIZE = 400;

    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_code;
    @BindView(R.id.image_user_title)
    CircleImageView image_user_title;
    @BindView(R.id.te_user_title)
    TextView te_user_title;
    /**
     * Read once in initViews; both the QR code and the shared web card use it, so an empty link
     * disables both.
     */
    String url;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_code);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // A null or empty name is shown as blank.
        te_user_title.setText(TextUtils.isEmpty(name) ? "" : name);
        // The touxiang image shows while loading and when the load fails; dontAnimate sets the
        // image without a transition.
        Glide.with(this).load(getIntent().getStringExtra("imaeurl"))
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .dontAnimate()
                .into(image_user_title);
        // The avatar and name are already set, so they show even when there is no link; only the
        // QR code is skipped.
        if (TextUtils.isEmpty(url)) {
            toast("暂无推广链接");
            return;
        }
        Bitmap code = createQrCode(url, CODE_SIZE);
        // A null bitmap from a failed encode leaves the image view as the layout set it.
        if (code != null) {
            iv_bar_code.setImageBitmap(code);
        }
    }

    /**
     * A black-on-white QR code of text, size by size pixels, or null if it cannot be encoded.
     */
    static Bitmap createQrCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets links with non-ASCII characters encode, and a margin of 1 keeps a one-module
        // quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // The size is read back from the matrix rather than assumed, since the writer can
            // return a matrix larger than asked for when the code needs more room.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: in a 400-wide matrix, x=3, y=2 lands at index 2*400+3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because pixels holds full rows with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only encoding failures are caught and logged; initViews never calls this with empty
            // text because it returns first.
            Log.e("CreateCodeActivity", "QR code not made: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_leftback:
                defaultFinish();
                break;
            case R.id.tv_share:
                // Checked again here because initViews returning early does not stop the share
                // button from being pressed.
                if (TextUtils.isEmpty(url)) {
                    toast("暂无推广链接");
                } else {
                    share();
                }
                break;
        }
    }

    /**
     * Opens the share board; the chosen platform gets the invitation link as a web card.
     */
    private void share() {
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The card is built anew on each pick, reading url and name at that
                        // moment.
                        UMWeb web = new UMWeb(url);
                        web.setTitle((TextUtils.isEmpty(name) ? "" : name) + "邀请您加入跨宇商城");
                        web.setThumb(new UMImage(CreateCodeActivity.this, R.drawable.newky_defaultimg));
                        web.setDescription("扫码或点击链接注册，一起来跨宇商城购物");
                        // This second ShareAction sends the card to the picked platform only; the
                        // first one served just to show the board.
                        new ShareAction(CreateCodeActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                }).open();
    }

    /**
     * onStart does nothing; the other three methods toast the platform name with the outcome.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CreateCodeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CreateCodeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CreateCodeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
