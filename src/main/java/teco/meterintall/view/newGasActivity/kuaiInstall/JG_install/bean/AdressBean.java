/*
 * Holds a status code, a message and a three-level tree. Each DataListP carries a ProvinceID, a
 * name and a list of DataListC. Each DataListC carries a CityID, a name and a list of DataListD,
 * and each DataListD carries a DistrictID and a name. The whole bean is Serializable, but the
 * nested classes are non-static inner classes. Any level's list stays null until a setter or
 * constructor fills it.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

import java.io.Serializable;
import java.util.List;

public class AdressBean implements Serializable {

    private int res_code;
    private String res_msg;
    /**
     * The field shares its name with its element type, so inside this class DataListP refers to
     * the field only where a value is expected.
     */
    private List<DataListP> DataListP;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setDataListP(List<DataListP> DataListP) {
        this.DataListP = DataListP;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public List<DataListP> getDataListP() {
        return DataListP;
    }

    /**
     * An inner (non-static) class, so creating one from outside needs an AdressBean instance.
     * Because it declares a three-argument constructor, it has no no-argument constructor.
     */
    public class DataListP {

        private List<DataListC> DataListC;
        private String Name;
        private String ProvinceID;

        /**
         * Stores the given list as is, without copying it.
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
         * Nested one level deeper, so an instance needs an enclosing DataListP. It has only the
         * implicit no-argument constructor.
         */
        public class DataListC {

            private List<DataListD> DataListD;
            private String CityID;
            private String Name;

            public void setDataListD(List<DataListD> DataListD) {
                this.DataListD = DataListD;
            }

            public void setCityID(String CityID) {
                this.CityID = CityID;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<DataListD> getDataListD() {
                return DataListD;
            }

            public String getCityID() {
                return CityID;
            }

            public String getName() {
                return Name;
            }

            /**
             * The innermost level, with only an ID and a name and no further list.
             */
            public class DataListD {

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
