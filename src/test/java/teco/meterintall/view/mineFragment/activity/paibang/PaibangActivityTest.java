/*
 * Checks the installer rankings against data the test itself creates. One meter is installed
 * through the task screens for the 阳光花园 address. The test then expects rank 1 with one meter on
 * the day list, and rank 2 with five meters on the overall list. A second test points the app's
 * OkHttp client at a local server that answers with HTML. It checks that JsonCallback then reports
 * an error instead of a success.
 */
package teco.meterintall.view.mineFragment.activity.paibang;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import backend.Backend;
import me.lanmezo.okhttp.OkHttp;
import me.lanmezo.okhttp.callback.JsonCallback;
import me.lanmezo.okhttp.exception.OkHttpException;
import okhttp3.Call;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.MineTestSupport;
import teco.meterintall.view.newGasActivity.newLouGasActivity.NewInstallActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallNewGasActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The company's installers ranked by meters installed today and in all, with my place; a
 * meter installed in the app counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PaibangActivityTest extends MineTestSupport {

    /**
     * Finds the RecyclerView inside the given container and waits until it has exactly count rows.
     */
    private static RecyclerView rows(PaibangActivity bang, int id, int count) {
        RecyclerView list = recycler(bang.findViewById(id));
        waitForRows(list, count);
        return list;
    }

    @Test
    public void dayAndOverallRankings() {
        // Install a meter in the 阳光花园 task today, then look at the rankings.
        NewInstallActivity tasks = openTile(R.id.rl_sub_install_new, NewInstallActivity.class);
        // Picks the task row whose address is the 阳光花园 one in the list of open tasks.
        row(tasks.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园", true).performClick();
        NewInstallDetailNoActivity task = next(tasks, NewInstallDetailNoActivity.class);
        // The task's install number arrives after a request, and the install button is used only
        // once it is filled.
        assertTrue(waitFor(() -> !text(task, R.id.tv_install_number).isEmpty()));
        task.findViewById(R.id.rl_to_install_nofinish).performClick();
        InstallNewGasActivity install = next(task, InstallNewGasActivity.class);
        // The serial number plus building, unit and door fields describe the meter being
        // installed.
        type(install, R.id.et_serialno, "202104567");
        type(install, R.id.et_louhao_newgas2, "2");
        type(install, R.id.et_danyua_newgas2, "1");
        type(install, R.id.et_menpai_newgas2, "201");
        install.findViewById(R.id.btn_install_newgas).performClick();
        assertTrue(waitFor(() -> "202104567".equals(Backend.store().section("newInstall")
                .getJSONObject("households").getJSONObject("300102").getString("SerialNo"))));

        MainActivity main = openMine();
        main.findViewById(R.id.mine_paihang).performClick();
        PaibangActivity bang = next(main, PaibangActivity.class);

        // My day rank is 1 and my count is 1, the meter just installed.
        waitForText(bang, R.id.index, "1");
        waitForText(bang, R.id.number, "1");
        assertEquals(View.VISIBLE, bang.findViewById(R.id.iv_bang_icon_all).getVisibility());
        // The day list has 3 installers, and the top row shows 1 meter, the count produced by this
        // test's install.
        RecyclerView day = rows(bang, R.id.recy_paibang_day, 3);
        assertEquals("王建国", text(row(day, 0), R.id.name_item));
        assertEquals("1", text(row(day, 0), R.id.number_item));

        bang.findViewById(R.id.bang_title_two).performClick();
        // Tapping the second title moves the pager to page 1, the overall ranking.
        assertEquals(1, ((ViewPager) bang.findViewById(R.id.vp_viewPager_bang)).getCurrentItem());
        waitForText(bang, R.id.index2, "2");
        waitForText(bang, R.id.number2, "5");
        RecyclerView all = rows(bang, R.id.recy_paibang_all, 3);
        assertEquals("张伟", text(row(all, 0), R.id.name_item));
        assertEquals("9", text(row(all, 0), R.id.number_item));
    }

    @Test
    public void anAnswerThatIsNoJsonEndsInOnError() throws Exception {
        // A gateway's page in place of the rankings: the screens' error branch must still run.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
            // Status 200 makes the HTTP exchange succeed, so any error can only come from the body
            // not being JSON.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // A one-element array gives the anonymous callback a slot it can write into and the test
        // thread can read.
        final OkHttpException[] error = new OkHttpException[1];
        OkHttp.getInstance().get("http://127.0.0.1:" + gateway.getAddress().getPort() + "/ReturnRankings")
                .enqueue(new JsonCallback<PaiBangBean>() {
                    @Override
                    public void onSuccess(PaiBangBean data) {
                    }

                    @Override
                    public void onError(Call call, OkHttpException e) {
                        // A success would leave the slot null, and the wait below would then fail.
                        error[0] = e;
                    }
                });
        try {
            assertTrue(waitFor(() -> error[0] != null));
        } finally {
            // The server is stopped in finally so its port is released even when the assertion
            // fails.
            gateway.stop(0);
        }
    }
}
