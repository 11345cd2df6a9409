/*
 * Holds a three-level place hierarchy with a result code and message: the top list holds DataListP
 * entries, each with a name, an ID and a list of DataListC entries, and each DataListC holds a
 * name, an ID and a list of DataListD entries carrying a name and an ID. Each level is a
 * non-static inner class. An entry can only be created through an instance of the class around it,
 * and serializing a nested entry also serializes the object that encloses it.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;
import java.util.List;

public class AdressBean implements Serializable{

    private String res_msg;
    private int res_code;
    /**
     * Null until setDataListP is called; the getter hands out this same list rather than a copy,
     * so changes a caller makes to it show up here.
     */
    private List<DataListP> DataListP;

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setDataListP(List<DataListP> DataListP) {
        this.DataListP = DataListP;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public int getRes_code() {
        return res_code;
    }

    public List<DataListP> getDataListP() {
        return DataListP;
    }

    /**
     * Non-static, so a new DataListP needs an existing AdressBean, as in outer.new
     * DataListP(cities, name, id).
     */
    public class DataListP implements Serializable {

        private List<DataListC> DataListC;
        private String Name;
        private String ProvinceID;

        /**
         * Stores all three values as given with no null check; because it is the only declared
         * constructor, DataListP has no no-argument constructor.
         */
        public DataListP(List<DataListC> dataListC, String name, String provinceID) {
            DataListC = dataListC;
            Name = name;
            ProvinceID = provinceID;
        }

        public void setDataListC(List<DataListC> DataListC) {
            this.DataListC = DataListC;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setProvinceID(String ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public List<DataListC> getDataListC() {
            return DataListC;
        }

        public String getName() {
            return Name;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        /**
         * Unlike DataListP it declares no constructor, so it gets the default one and starts with
         * every field null until set.
         */
        public class DataListC implements Serializable {

            private String CityID;
            private List<DataListD> DataListD;
            private String Name;

            public void setCityID(String CityID) {
                this.CityID = CityID;
            }

            public void setDataListD(List<DataListD> DataListD) {
                this.DataListD = DataListD;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCityID() {
                return CityID;
            }

            public List<DataListD> getDataListD() {
                return DataListD;
            }

            public String getName() {
                return Name;
            }

            /**
             * Leaf of the hierarchy: holds only an ID and a name, with no further list below it.
             */
            public class DataListD implements Serializable {

                private String DistrictID;
                private String Name;

                public void setDistrictID(String DistrictID) {
                    this.DistrictID = DistrictID;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getDistrictID() {
                    return DistrictID;
                }

                public String getName() {
                    return Name;
                }
            }
        }
    }
}
