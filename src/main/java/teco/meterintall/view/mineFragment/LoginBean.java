package teco.meterintall.view.mineFragment;

import teco.meterintall.base.BaseBean;

/**
 * The answer of the test login in MyTestActivity: only res_code is read.
 */
public class LoginBean extends BaseBean {
}
