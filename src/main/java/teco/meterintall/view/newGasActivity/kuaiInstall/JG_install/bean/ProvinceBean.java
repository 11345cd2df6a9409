package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

/**
 * One item of the first picker column: just its name, which is also the text the picker shows.
 */
public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }

    // The picker shows an item by its toString()
    @Override
    public String toString() {
        return name;
    }
}
