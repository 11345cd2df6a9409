package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

/**
 * One item of the first picker column, as the quick-install screens name it: the picker item of
 * utils.doilogcity.
 */
public class ProvinceBean extends teco.meterintall.utils.doilogcity.ProvinceBean {

    public ProvinceBean(String name) {
        super(name);
    }
}
