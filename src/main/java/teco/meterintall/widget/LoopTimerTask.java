/*
 * Animates a fling on a LoopView. Each timer run moves the view's totalScrollY by a step taken
 * from a velocity that decays toward zero, then posts a redraw message to the view's handler. When
 * the speed falls to 20 or less, the task cancels its own Timer and posts the scroll-stopped
 * message, so each fling needs its own Timer.
 */
package teco.meterintall.widget;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask
  extends TimerTask
{
  final LoopView loopView;
  final float initialVelocity;
  final Timer timer;
  float velocity;
  
  LoopTimerTask(LoopView loopView, float initialVelocity, Timer timer)
  {
    this.loopView = loopView;
    this.initialVelocity = initialVelocity;
    this.timer = timer;
    // sentinel: velocity not yet taken from the initial fling
    this.velocity = 2.147484E+009F;
  }
  
  public final void run()
  {
    // The first run caps the fling at 2000 either way; for example, -3500 becomes -2000, while
    // 1500 is kept as it is.
    if (this.velocity == 2.147484E+009F) {
      if (Math.abs(this.initialVelocity) > 2000.0F)
      {
        if (this.initialVelocity > 0.0F) {
          this.velocity = 2000.0F;
        } else {
          this.velocity = -2000.0F;
        }
      }
      else {
        this.velocity = this.initialVelocity;
      }
    }
    if ((Math.abs(this.velocity) >= 0.0F) && (Math.abs(this.velocity) <= 20.0F))
    {
      this.timer.cancel();
      this.loopView.handler.sendEmptyMessage(2000);
      return;
    }
    // The step is truncated to int: 2000 gives 20 px and 1500 gives 15. Any speed under 100 gives
    // 0, so the last runs move nothing but still count down. Starting from 1500, the task makes 74
    // runs before it stops.
    int i = (int)(this.velocity * 10.0F / 1000.0F);
    // A positive velocity lowers totalScrollY, and a negative one raises it.
    this.loopView.totalScrollY -= i;
    if (!this.loopView.isLoop)
    {
      // On a non-looping list the scroll is clamped at the first item. Velocity is set to 40,
      // which the decrement below turns into 20, so the next run stops.
      if (this.loopView.totalScrollY <= (int)(-this.loopView.positon * (this.loopView.lineSpacing * this.loopView.textHeight)))
      {
        this.velocity = 40.0F;
        this.loopView.totalScrollY = ((int)(-this.loopView.positon * (this.loopView.lineSpacing * this.loopView.textHeight)));
      }
      else if (this.loopView.totalScrollY >= (int)((this.loopView.arrayList.size() - 1 - this.loopView.positon) * (this.loopView.lineSpacing * this.loopView.textHeight)))
      {
        this.loopView.totalScrollY = ((int)((this.loopView.arrayList.size() - 1 - this.loopView.positon) * (this.loopView.lineSpacing * this.loopView.textHeight)));
        // The same clamp applies at the last item, with -40 becoming -20 and the fling ending on
        // the next run.
        this.velocity = -40.0F;
      }
    }
    if (this.velocity < 0.0F) {
      this.velocity += 20.0F;
    } else {
      this.velocity -= 20.0F;
    }
    this.loopView.handler.sendEmptyMessage(1000);
  }
}
