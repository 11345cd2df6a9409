package teco.meterintall.bean;

/**
 * One gas appliance row: install date, appliance type id (a value of the EquipCont list) and
 * useful life. All read null until set.
 */
public class StoveBean {

    private String installTime;
    private String id;
    private String usefulLife;

    public StoveBean() {
    }

    // Same order as one VDL entry: installTime, id, usefulLife
    public StoveBean(String installTime, String id, String usefulLife) {
        this.installTime = installTime;
        this.id = id;
        this.usefulLife = usefulLife;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsefulLife() {
        return usefulLife;
    }

    public void setUsefulLife(String usefulLife) {
        this.usefulLife = usefulLife;
    }
}
