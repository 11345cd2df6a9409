/*
 * Same countdown as CountDown but driving a TimeDialogNew, with the seconds label suffixed by the
 * Chinese character for seconds instead of s; the dialog closes when the timer finishes.
 */
package teco.meterintall.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import teco.meterintall.widget.TimeDialogNew;

public class CountDownNew extends CountDownTimer{

    private TextView textView;
    private TimeDialogNew timeDialog;
    /**
     * @param millisInFuture    倒计时长度
     * @param countDownInterval 计时间隔
     */
    public CountDownNew(long millisInFuture, long countDownInterval, TextView textView, TimeDialogNew timeDialog) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.timeDialog=timeDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates to whole seconds, so 999 ms left shows 0.
        long second = millisUntilFinished/1000;
        textView.setText(second+"秒");
    }

    @Override
    public void onFinish() {
        timeDialog.dismiss();
    }

}
