/*
 * Serializable holder for two strings, PressTime and PressValue. The constructor sets both and the
 * setters can replace them, with no checks on their content.
 */
package teco.meterintall.view.taskFragment.task_jian;

import java.io.Serializable;

public class TestBean implements Serializable {
    private String PressTime;
    private String PressValue;

    public TestBean(String PressTime, String PressValue) {
        this.PressTime = PressTime;
        this.PressValue = PressValue;
    }

    public void setPressTime(String PressTime) {
        this.PressTime = PressTime;
    }

    public String getPressTime() {
        return PressTime;
    }

    public void setPressValue(String PressValue) {
        this.PressValue = PressValue;
    }

    public String getPressValue() {
        return PressValue;
    }
}
