/*
 * Runs on the looper of the thread that created it, so the codes posted by LoopTimerTask from the
 * Timer thread reach the LoopView on that thread, where the redraw, scroll-stop and selection work
 * happens.
 */
package teco.meterintall.widget;

import android.os.Handler;
import android.os.Message;

final class MessageHandler
  extends Handler
{
  final LoopView loopView;

  MessageHandler(LoopView loopView) {
    this.loopView = loopView;
  }
  
  public final void handleMessage(Message message)
  {
    // 1000: redraw, 2000: scrolling stopped, 3000: selection message
    if (message.what == 1000) {
      this.loopView.invalidate();
    }
    if (message.what == 2000) {
      LoopView.onScrollStopped(this.loopView);
    } else if (message.what == 3000) {
      this.loopView.onSelectMessage();
    }
    super.handleMessage(message);
  }
}
