package teco.meterintall.view.taskFragment.jiankong.adapter;

/**
 * One tag row of SubBiaoQianAdapter: its title, its id and whether it is the checked one.
 */
public class SubBiaoBean {

    private String title;
    private String id;
    // Read directly by the adapter
    public boolean isCheck;

    public SubBiaoBean(String title, String id, boolean check) {
        this.title = title;
        this.id = id;
        this.isCheck = check;
    }

    public String getTitle() {
        return title;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
