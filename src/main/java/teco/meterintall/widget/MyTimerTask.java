/*
 * Steps a LoopView's scroll toward targetIndex by one increment per timer tick. The first run sets
 * the distance from the index difference times the view's l and h fields and picks the direction.
 * Each later run moves totalScrollY by at most 10 px and sends 1000 to the handler. Once under 1
 * px remains, it cancels the timer and sends 2000.
 */
package teco.meterintall.widget;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {
    float remainingDistance;
    final int targetIndex;
    float scrollVelocity;
    final LoopView loopView;
    final Timer timer;

    MyTimerTask(LoopView loopView, int targetIndex, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = targetIndex;
        this.timer = timer;
        // Sentinel meaning the distance has not yet been computed.
        this.remainingDistance = 2.147484E+009F;
        this.scrollVelocity = 0.0F;
    }

    @Override
    public final void run() {
        if (this.remainingDistance == 2.147484E+009F) {
            this.remainingDistance = (this.targetIndex - LoopView.getSelectItem(this.loopView)) * this.loopView.l * this.loopView.h;

            if (this.targetIndex > LoopView.getSelectItem(this.loopView)) {
                this.scrollVelocity = -1000.0F;
            } else {
                this.scrollVelocity = 1000.0F;
            }

        }

        if (Math.abs(this.remainingDistance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // ±1000 * 10 / 1000 gives 10 px per tick, e.g. a 100 px distance takes ten ticks; the last
        // step is clamped to what remains.
        int offset = (int) (this.scrollVelocity * 10.0F / 1000.0F);
        if (Math.abs(this.remainingDistance) < Math.abs(offset)) {
            offset = (int) (-this.remainingDistance);
        }

        loopView.totalScrollY -= offset;
        this.remainingDistance += offset;
        loopView.handler.sendEmptyMessage(1000);
    }

}
