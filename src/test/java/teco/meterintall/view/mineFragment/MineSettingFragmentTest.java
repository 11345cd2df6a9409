package teco.meterintall.view.mineFragment;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.login.activity.LoginActivity;
import teco.meterintall.view.login.activity.SecurityActivity;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.activity.PayRecordActivity;
import teco.meterintall.view.mineFragment.activity.help.MyHelpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile and payout-account status, the message-centre page and the pages the
 * login screen's privacy link and the "mine" tab's payment and help buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingFragmentTest extends MineTestSupport {

    @Test
    public void profileAndBoundAccountShown() {
        MainActivity main = openMine();
        // The bind status arrives after a request, so the test waits for it first. The other
        // fields are read only after that.
        waitForText(main, R.id.tv_isBind, "已绑定");
        assertEquals(installer().getString("UserName"), ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("滨江燃气有限公司", ((TextView) main.findViewById(R.id.mine_company)).getText().toString());
        // The "no account bound" image is hidden once an account is bound.
        assertEquals(View.GONE, main.findViewById(R.id.iv_bindnulll).getVisibility());
    }

    @Test
    public void messageCentreLogsInOnStandIn() {
        MainActivity main = openMine();
        main.findViewById(R.id.mine_message).performClick();
        next(main, MyTestActivity.class);
        // The page's test login reaches the stand-in, which keeps the device's RegistrationID.
        assertTrue(waitFor(() -> "YOUR_REGISTRATION_ID".equals(
                Backend.store().section("ops").getJSONObject("demo_user").getString("RegistrationID"))));
    }

    @Test
    public void privacyPaymentAndHelpPagesOpen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The privacy link is a ClickableSpan inside the title text. performClick on the TextView
        // would not reach the span, so the test calls the first span's onClick directly.
        TextView link = (TextView) login.findViewById(R.id.tv_login_title);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        SecurityActivity security = next(login, SecurityActivity.class);
        // The back arrow must finish the privacy page.
        security.findViewById(R.id.iv_back_security).performClick();
        assertTrue(security.isFinishing());

        MainActivity main = openMine();
        // main stays open after each click, so the payment page and then the help page are each
        // taken from the next started intent, in order.
        main.findViewById(R.id.mine_pay).performClick();
        next(main, PayRecordActivity.class);
        main.findViewById(R.id.mine_help).performClick();
        next(main, MyHelpActivity.class);
    }
}
