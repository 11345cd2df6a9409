package teco.meterintall.view.taskFragment.jiankong.adapter;

import android.content.Context;

import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGGDoTwoActivity;

/**
 * Picture grid of JingGGDoTwoActivity's second step (处理结果): the first step's grid, marking the second
 * step as the one picking.
 */
public class GGImageAdapterTwo extends GGImageAdapterOne {

    public GGImageAdapterTwo(Context context, JingGGDoTwoActivity activity) {
        super(context, activity, "two");
    }
}
