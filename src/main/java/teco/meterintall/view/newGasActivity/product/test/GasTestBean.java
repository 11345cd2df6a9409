/*
 * Holds one gas meter row for the test screen: a gas number and a xuhao string, both null until
 * set, with plain getters and setters; it is Serializable.
 */
package teco.meterintall.view.newGasActivity.product.test;

import java.io.Serializable;

public class GasTestBean implements Serializable{

    private String gasNumber;
    private String xuhao;

    public String getGasNumber() {
        return gasNumber;
    }

    public void setGasNumber(String gasNumber) {
        this.gasNumber = gasNumber;
    }

    public String getXuhao() {
        return xuhao;
    }

    public void setXuhao(String xuhao) {
        this.xuhao = xuhao;
    }
}
