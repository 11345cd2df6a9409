/*
 * A CountDownTimer that writes the whole seconds left into a TextView on each tick and dismisses a
 * TimeDialog when time runs out; both must be non-null when the callbacks fire.
 */
package teco.meterintall.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import teco.meterintall.widget.TimeDialog;

public class CountDown extends CountDownTimer{

    private TextView textView;
    private TimeDialog timeDialog;
    /**
     * @param millisInFuture    倒计时长度
     * @param countDownInterval 计时间隔
     */
    public CountDown(long millisInFuture, long countDownInterval,TextView textView,TimeDialog timeDialog) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.timeDialog=timeDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 4500 ms shows 4s.
        long second = millisUntilFinished/1000;
        textView.setText(second+"s");
    }

    @Override
    public void onFinish() {
        timeDialog.dismiss();
    }

}
