/*
 * Serves as a demo screen combining several unrelated widget examples. onCreate fills a
 * NewChartView with three time-value points and matching axis labels, loads a remote image into
 * iv_pic with Picasso, then init sets up the title bar, three TextViews and a scroll listener, and
 * getData sends a login GET request whose result is only logged. The text setters show HTML markup
 * with a clickable link, Linkify for web addresses and phone numbers, and an ImageSpan inside
 * plain text. Remaining helpers convert dp to pixels, rescale a bitmap, and attach custom topic
 * and user links to a TextView.
 */
package teco.meterintall.view.mineFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.monians.xlibrary.log.XLog;
import com.monians.xlibrary.okhttp.OkHttpUtils;
import com.monians.xlibrary.okhttp.callback.FastjsonCallback;
import com.monians.xlibrary.okhttp.request.GetRequest;
import com.monians.xlibrary.utils.XToast;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.widget.NewChartView;
import teco.meterintall.widget.TitleBarViewBlue;

/**
 * Forward: 我的   测试界面 textView  的scroller
 */

public class MyTestActivity extends AutoActivity {

    private TitleBarViewBlue mTitleBarView;
    private NestedScrollView scrollView;
    private TextView tv_test, tv_test2, tv_test3;
    private Button btn_sao;
    /**
     * Tracks the last reported scroll direction so a toast appears once per direction change
     * instead of on every scroll event; it starts true, so the first move toward larger scrollY
     * shows a toast.
     */
    private boolean isBottomShow = true;
    private NewChartView chartView;
    List<NewChartView.Point> points = new ArrayList<>();
    private ImageView iv_pic;
    private TextView tv_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mess_center);
        chartView = (NewChartView) findViewById(R.id.chartView);
        iv_pic= (ImageView) findViewById(R.id.iv_pic);
        // Parsing only a time of day leaves the date at the epoch day in the default time zone, so
        // the points differ only by time: 16:42:10 to 16:43:34 is 84,000 ms apart, and 16:43:34 to
        // 16:45:31 is 117,000 ms.
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        // A ParseException stops the remaining adds, and any points added before it are still
        // passed to the chart.
        try {
            points.add(new NewChartView.Point(sf.parse("16:42:10").getTime(), 2.3));
            points.add(new NewChartView.Point(sf.parse("16:43:34").getTime(), 2.5));
            points.add(new NewChartView.Point(sf.parse("16:45:31").getTime(), 2.6));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        chartView.setDatas(points);
        // The axis labels repeat the first and last parsed times, so they match the data range
        // only while these strings stay in step with the points above.
        chartView.setCoordinateValue("16:42:10","16:45:31");
        btn_sao = (Button) findViewById(R.id.btn_scan);
        tv_card = (TextView) findViewById(R.id.tv_card_number);
        init();
        getData();

        //网络请求图片加载
        Picasso.with(getApplicationContext()).load("http://p0.qhimg.com/t015f3654b694ad2f8a.jpg")
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .fit()
                .tag(getApplicationContext())
                .into(iv_pic);

        btn_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }



    private void getData() {

        // Builds a GET to the login service under API.BaseURL, with user name, password and
        // registration ID as query parameters, and parses the reply into LoginBean.
        GetRequest request = OkHttpUtils.get(API.BaseURL + "WCFForBGOIFZ/BGOIFZSevice.svc/UserLogin?").params("UserName", "demo_user").params("Pwd", "YOUR_PASSWORD")
                .params("RegistrationID", "YOUR_REGISTRATION_ID");
        request.execute(new FastjsonCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onResponse(boolean isFromCache, LoginBean bean, Request request, Response response) {
                int res_code = bean.getRes_code();
                // res_code 0 and 1 are only logged; any other value, like onError, leaves the
                // screen unchanged.
                switch (res_code) {
                    case 0:
                        XLog.d("运维管理 登录  失败");
                        break;
                    case 1:
                        XLog.d("运维管理 登录成功");
                        break;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                XLog.d("运维管理  获取失败 222");
            }
        });

    }

    private void init() {
        mTitleBarView = (TitleBarViewBlue) findViewById(R.id.bar_message);
        mTitleBarView.setBtnLeftIcon(R.mipmap.back_neww);
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        mTitleBarView.setTitleText(R.string.mine_message);
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //颜色改变
        mTitleBarView.setBackColor(mContext.getResources().getColor(R.color.bg_content));
        mTitleBarView.setTitleColor(mContext.getResources().getColor(R.color.bg_48));
        scrollView = (NestedScrollView) findViewById(R.id.scr_test_view);
        tv_test = (TextView) findViewById(R.id.textView1);
        tv_test2 = (TextView) findViewById(R.id.textView2);
        tv_test3 = (TextView) findViewById(R.id.textView3);
        setTextView1(tv_test);
        setTextView2(tv_test2);
        setTextView3(tv_test3);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                //判断 滑动方向
                int offset = scrollY - oldScrollY;
                // offset is positive when scrollY grows: going from 100 to 120 gives 20, and with
                // isBottomShow true the flag flips to false and one toast shows; a later move from
                // 135 to 125 gives -10 and flips it back with the other toast.
                if (offset > 0 && isBottomShow == true) {
                    isBottomShow = false;
                    XToast.showShort(mContext, "向上 滑动");

                } else if (offset < 0 && isBottomShow == false) {
                    isBottomShow = true;
                    XToast.showShort(mContext, "向下 滑动");
                }

            }
        });
    }

    /**
     * 设置html格式文本
     */
    private void setTextView1(TextView textView) {
        // fromHtml turns the bold, anchor and font tags into spans; the setMovementMethod call
        // after it is what makes the anchor respond to taps.
        textView.setText(Html.fromHtml("TextView显示html文本："
                + "<p><strong>粗体</strong><a href=" + "\"http://www.baidu.com\"" + ">百度链接</a><font color=\"#ff0000\">红色</font>"));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置电话，网址，Email，地址
     */
    private void setTextView2(TextView textView) {
        String message = "电话: 020-5555555 网站：http://www.weibo.com "
                + "微博提到某用户: @示例用户   微博讨论的主题 : #Android面试宝典# #java宝典# 邮箱：user@mail.example";
        // The text must be set before Linkify runs, since addLinks scans the view's current text;
        // only web URLs and phone numbers are linked, so the email, @ and # parts stay plain text.
        textView.setText(message);

        // 文本字符串中的网址、电话号码将转换为超链接形式
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
    }

    /**
     * 设置图文混排信息
     */
    private void setTextView3(TextView textView) {
        String message = "高兴彩票中大奖[高兴]--TextView实现图文混排功能 ";
        SpannableString spannableString = new SpannableString(message);
        ImageSpan imageSpan = new ImageSpan(this, R.mipmap.ic_launcher);
        // The message is 30 characters long, so the span from 29 to 30 covers only the trailing
        // space and the icon is drawn in its place; the bracketed text earlier stays as text.
        spannableString.setSpan(imageSpan, 29, 30, 0);
        textView.setText(spannableString);
    }

    private int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, which becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Width and height are scaled separately to fixSize, so the aspect ratio is not kept: a
     * 200x100 bitmap with fixSize 50 gets factors 0.25 and 0.5 and comes out 50x50. The true
     * filter flag smooths the scaled pixels.
     */
    @SuppressWarnings("unused")
    private Bitmap createFixSizeBitmap(Context context, int bitmapID, int fixSize) {
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), bitmapID);
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        float scaleWidth = (float) fixSize / sourceWidth;
        float scaleHeight = (float) fixSize / sourceHeight;
        Matrix pMatrix = new Matrix();
        pMatrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, pMatrix, true);
        return resizeBitmap;
    }

    /**
     * Each match of #name# becomes a link whose target is the scheme followed by group 1, the name
     * without the hash marks; for example #java宝典# links to the scheme plus java宝典. The character
     * class allows ASCII letters, digits and the common CJK ideograph range.
     */
    public void addTopicLinks(TextView textView) {
        // 此处用于控制匹配规则，以及点击跳转实现
        // 可根据自己的需求做出更改
        String scheme = "weibo://topic?uid=";
        // #([A-Za-z0-9\\u4e00-\\u9fa5]+)# ,此处用于匹配#android#形式的微博话题
        Pattern TOPIC_PATTERN = Pattern.compile("#([A-Za-z0-9\\u4e00-\\u9fa5]+)#");
        Linkify.addLinks(textView, TOPIC_PATTERN, scheme, null, new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                String str = match.group(0);
                String str2 = match.group(1);
                System.out.println("----------str : " + str + "  str2 : " + str2);

                return str2;

            }
        });
    }


    public void addUserLink(TextView textView) {
        // 此处用于控制匹配规则，以及点击跳转实现
        // 可根据自己的需求做出更改
        String scheme = "weibo://user?uid=";
        // \\@,匹配昵称的开头为@符号
        // ([A-Za-z0-9\\u4e00-\\u9fa5]+),此处为昵称的规则，可增加自己所需的规则
        // \\.? 此处用于去除域名错误的匹配
        Pattern USER_PATTERN = Pattern.compile("\\@([A-Za-z0-9\\u4e00-\\u9fa5]+)\\.?");
        Linkify.addLinks(textView, USER_PATTERN, scheme, new Linkify.MatchFilter() {
            @Override
            public boolean acceptMatch(CharSequence s, int start, int end) {
                String beans = s.subSequence(start, end).toString();
                System.out.println("------------bean: " + beans);

                return !beans.endsWith(".");
            }
        }, new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                String str = match.group(0);
                String str2 = match.group(1);
                System.out.println("----------str : " + str + "  str2 : " + str2);

                return str2;
            }
        });
    }

}
