/*
 * A blue title bar that inflates its layout into itself: a left image button, a centre title, a
 * right button, and a middle group that holds two more text buttons. Both constructors call
 * initView, which looks up every child view that the setters and getters use, so those methods
 * only work after construction. Callers choose which parts show through setCommonTitle, set icons
 * that are scaled to a fixed height while keeping the image's aspect ratio, and attach their own
 * click listeners. setPopWindow also changes the right button's icon, so it shares that button's
 * state with setBtnRight.
 */
package teco.meterintall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teco.meterintall.R;
import teco.meterintall.utils.SystemMethod;

public class TitleBarViewBlue extends RelativeLayout{
    private TextView tv_center;// 标题
    private ImageView btnLeft;  //按钮
    private Button btnRight;
    private LinearLayout common_constact;
    private Button btn_titleLeft;  //按钮
    private Button btn_titleRight;
    private RelativeLayout rl_title;
    private Context mContext;
    private static final String TAG="TitleBarView";
    public TitleBarViewBlue(Context context) {
        super(context);
        mContext=context;
        initView();
    }
    public TitleBarViewBlue(Context context,AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    /*
       *设置背景色
       */
    public void setBackColor(int color){
        rl_title.setBackgroundColor(color);
    }
    public void setTitleColor(int color){
        tv_center.setTextColor(color);
    }

    /**
     * The layout must be inflated into this view before any findViewById call, or the lookups
     * would return null.
     */
    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_blue_title_bar, this);
        btnLeft=(ImageView)findViewById(R.id.title_btn_left_blue);
        btnRight=(Button)findViewById(R.id.title_btn_right_blue);
        btn_titleLeft=(Button)findViewById(R.id.constact_group_blue);
        btn_titleRight=(Button)findViewById(R.id.constact_all_blue);
        tv_center=(TextView)findViewById(R.id.title_txt_blue);
        common_constact=(LinearLayout)findViewById(R.id.common_constact_blue);
        rl_title=(RelativeLayout)findViewById(R.id.title_bar_blue);
    }

    /**
     *  根据内容设置titlebar 的显示与隐藏
     *  titlebar 只有一个 左边的按钮，一个内容显示文字，一个右边的按钮
     *  左边按钮 btn_title_left 是View.VISIBLE or View.GONE or View.INVISIBLE
     *  内容显示文字 为View.VISIBLE or View.GONE or View.INVISIBLE
     *  联系人的两个按钮
     *  右边按钮，为View.VISIBLE or View.GONE or View.INVISIBLE
     *  */
    public void setCommonTitle(int btn_title_left, int tv_content,int common_contact,int btn_title_right){
        // Each argument is passed straight to setVisibility, so it must be View.VISIBLE,
        // View.INVISIBLE or View.GONE. The two middle buttons only change through the visibility
        // of their group.
        btnLeft.setVisibility(btn_title_left);
        btnRight.setVisibility(btn_title_right);
        tv_center.setVisibility(tv_content);
        common_constact.setVisibility(common_contact);
    }

    /**
     *  设置左边按钮显示的图片
     *  source 图片资源id
     *  imagewidth 未使用
     *  按比例显示左边图片的大小
     *  */
    public void setBtnLeft(int source,int imagewidth) {
        Drawable left = mContext.getResources().getDrawable(source);
//		左边的widithNm = leftheightNm * 图片的宽/图片的高
        int leftheightNm = SystemMethod.dip2px(mContext,20);
        // The width is found from the target height and the image's aspect ratio. For example, if
        // leftheightNm is 60 px and the image is 48 wide by 24 high, the width is 48*60/24 = 120.
        // Multiplying before dividing keeps the integer result from being truncated early.
        int leftwidthNm = (left.getIntrinsicWidth() * leftheightNm) / left.getIntrinsicHeight();
        left.setBounds(0, 0, leftwidthNm, leftheightNm);
        btnLeft.setImageDrawable(left);
    }
	/*
	 *设置titlebar左边显示的图片
	*/
    public void setBtnLeftIcon(int source){
        Drawable left=mContext.getResources().getDrawable(source);
//		左边的widithNm  = leftheightNm * 图片的宽/图片的高
        int   leftheightNm = SystemMethod.dip2px(mContext,30);
        // This uses the same ratio as setBtnLeft, but with a 30 dp height instead of 20 dp.
        int leftwidthNm = (left.getIntrinsicWidth() * leftheightNm) / left.getIntrinsicHeight();
        left.setBounds(0, 0,leftwidthNm, leftheightNm);
        btnLeft.setImageDrawable(left);
    }

	/*
	 *设置titlebar右边按钮显示的图片
	*/
    public void setBtnRight(int source){
        Drawable right=mContext.getResources().getDrawable(source);
        int right_size= SystemMethod.dip2px(mContext,30);
        int rightWithNm = (right.getIntrinsicWidth() * right_size) / right.getIntrinsicHeight();
        right.setBounds(0, 0,rightWithNm, right_size);
        // setCompoundDrawables draws using the bounds set just above, so the icon appears at the
        // scaled size, to the left of the button's text.
        btnRight.setCompoundDrawables(right, null, null, null);
    }
    public void setBtnRightBackground(){
        // Removes every compound drawable from the right button, so any icon set by setBtnRight or
        // setPopWindow is cleared and only its text remains.
        btnRight.setCompoundDrawables(null,null,null,null);
    }
    public void setBtnRightText(String source,int color){
        btnRight.setText(source);
        btnRight.setTextColor(color);
    }

	/*
	 *设置titlebar中间左右按钮显示的文字
	*/
    public void setTitleLeft(int source){
        btn_titleLeft.setText(source);
    }

    public void setTitleRight(int source){
        btn_titleRight.setText(source);
    }

    public void setPopWindow(PopupWindow mPopWindow,TitleBarView view) {
        // The background is set before showAsDropDown, so the popup opens with the grey
        // background.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        // The popup opens below the given view, shifted 15 px upward so that it overlaps the bar
        // slightly.
        mPopWindow.showAsDropDown(view, 0, -15);
        mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // The animation, focus and outside-touch settings are changed after the popup is already
        // showing, so update() is needed to apply them to the open window.
        mPopWindow.update();
        // After the popup opens, the right button's icon is replaced through setBtnRight, which
        // scales it to the 30 dp height.
        setBtnRight(R.mipmap.right);
    }

	/*
	 *设置titlebar文本显示
	*/
    public void setTitleText(int source){
        tv_center.setText(source);
    }
    public void setTitleTextTwo(String source){
        tv_center.setText(source);
    }

    public String getTitleText(){
        // This returns the current title text as a String, or an empty string when the title is
        // empty.
        String sourString=tv_center.getText().toString();
        if(!sourString.equals("")&&sourString!=null){
            return sourString;
        }else{
            return "";
        }
    }

    /**
     *  左边 右边按钮的 点击事件
     *  */
    public void setBtnLeftOnclickListener(android.view.View.OnClickListener listener){
        btnLeft.setOnClickListener(listener);
    }
    public void setBtnRightOnclickListener(android.view.View.OnClickListener listener){
        btnRight.setOnClickListener(listener);
    }
    public Button getTitleLeft(){
        return btn_titleLeft;
    }
    public Button getTitleRight(){
        return btn_titleRight;
    }

    /**
     *  清空右边按钮和标题的文字
     *  */
    public void destoryView() {
        // Only the right button's text and the title are cleared; the icons, listeners and
        // visibility stay as they were.
        btnRight.setText(null);
        tv_center.setText(null);
    }

}
