/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent, opening at
 * a given page. initViews reads the "page" string and the "imgslist" array into a static field,
 * then builds SamplePagerAdapter, which captures that array when it is constructed, so the
 * assignment has to come first. The field num holds the 1-based number of the page shown: it
 * starts from the requested page, the page-change listener updates it, and both the page label and
 * the long-press save dialog read it. Tapping the overlay image closes the screen, and
 * long-pressing it offers to save the current image.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meiqia.meiqiasdk.third.photoview.PhotoView;
import com.meiqia.meiqiasdk.third.photoview.PhotoViewAttacher;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.utils.SavePicByUrlUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class FanyeActivity extends BaseActivity {
    private Context context;
    Intent intent;
    private ViewPager mViewPager;
    @BindView(R.id.iv_touming)
    ImageView iv_touming;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * 1-based number of the page on screen, so the label reads num/total and the saved image is
     * imgslist[num - 1].
     */
    int num = 1;
    int page;
    int newnum;
    int newnum2;
    /**
     * Static, so it is shared across instances and replaced each time initViews runs.
     */
    private static String[] imgslist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanye);
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // "page" is a 1-based number sent as a string; a missing or non-numeric extra makes
        // parseInt throw. For example, "3" selects item 2 and labels it "3/N".
        page = Integer.parseInt(intent.getStringExtra("page"));
        imgslist = intent.getStringArrayExtra("imgslist");
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setCurrentItem(page -1);
        // A page of 0 still labels the first image as page 1.
        if (page == 0){
            newnum2 = 1;
        }else {
            newnum2 = page;
        }
        num = newnum2;
        tv_num.setText(newnum2 +"/" + imgslist.length);
        // The page number and the image that a long-press saves follow the page shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so selecting position 2 sets num to 3 and shows "3/N".
                num = position + 1;
                tv_num.setText(num + "/" + imgslist.length);
            }
        });
        // The overlay image takes both gestures. Returning true from the long-press consumes it,
        // so the tap listener below does not also close the screen.
        iv_touming.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final String[] items3 = {"保存图片", "取消"};
                AlertDialog alertDialog3 = new AlertDialog.Builder(context)
                        .setTitle("长按操作")
                        .setItems(items3, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (items3[i].equals("保存图片")) {
                                    Log.e("num",""+num);
                                    if (num ==0){
                                        newnum = 0;
                                    }else if (num == 6){
                                        newnum = 5;
                                    }else {
                                        // Turns the 1-based page back into an array index, e.g.
                                        // num 3 saves imgslist[2].
                                        newnum = num -1;
                                    }
                                    // Passes the URL of the chosen image and this activity to
                                    // SavePicByUrlUtils.getBitmap.
                                    SavePicByUrlUtils spp = new SavePicByUrlUtils();
                                    spp.getBitmap(context,imgslist[newnum],FanyeActivity.this);

                                }
                            }
                        }).create();
                alertDialog3.show();
                return true;
            }
        });
        iv_touming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initEvents() {
        // Routes taps on the label to onClick, which has an empty body.
        tv_num.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds one zoomable PhotoView per page and loads its URL asynchronously. instantiateItem
     * returns the view itself as the page key, which is why isViewFromObject compares by identity
     * and destroyItem can cast the key back to a View.
     */
    public class SamplePagerAdapter extends PagerAdapter {
        private final String[] url;

        public SamplePagerAdapter() {
            url = imgslist;
        }

        @Override
        public int getCount() {
            return url.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The attacher adds zoom and pan to the view. onSuccess calls update() because the
            // image only arrives after loading, and the attacher must recompute its bounds for it.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            Log.e("posion",""+position);

            // The label is rewritten with the shown page (num, kept by onPageSelected) on both
            // success and error.
            Picasso.with(container.getContext()).load(url[position]).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    attacher.update();
                    tv_num.setText(num+"/"+imgslist.length);
                }

                @Override
                public void onError() {
                    tv_num.setText(num+"/"+imgslist.length);
                }
            });


            // A PagerAdapter has to add the page view to the container before returning it, or the
            // pager shows nothing for that position.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
