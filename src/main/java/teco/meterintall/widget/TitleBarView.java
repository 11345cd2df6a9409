package teco.meterintall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Title bar view that TitleBarViewBlue.setPopWindow drops its popup under. The screens use
 * TitleBarViewBlue for their bars.
 */
public class TitleBarView extends RelativeLayout {

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
