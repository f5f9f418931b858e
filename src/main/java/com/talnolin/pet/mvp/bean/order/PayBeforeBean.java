/*
 * Bundles one JSON response into a price, an AddrBean address and three nested types for pet,
 * kennel and freight details. The nested types are static so Jackson can build them directly. Each
 * nested object left out of the JSON stays null, so callers must check it before use.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayBeforeBean extends BaseBean {
    private String price;
    /**
     * Reuses AddrBean, which is Parcelable, so the parsed address can be written to a Parcel as
     * is.
     */
    private AddrBean addr;
    /**
     * This PetBean is the nested type below, not com.talnolin.pet.mvp.bean.pet.PetBean, because a
     * member class's simple name takes precedence inside this class.
     */
    private PetBean pet;
    /**
     * Likewise, the nested KennelBean shadows any other class of that name within this class.
     */
    private KennelBean kennel;
    private FreightBean freight;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

    public PetBean getPet() {
        return pet;
    }

    public void setPet(PetBean pet) {
        this.pet = pet;
    }

    public KennelBean getKennel() {
        return kennel;
    }

    public void setKennel(KennelBean kennel) {
        this.kennel = kennel;
    }

    public FreightBean getFreight() {
        return freight;
    }

    public void setFreight(FreightBean freight) {
        this.freight = freight;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PetBean {
        private String avatar;
        private String name;
        private String price;
        /**
         * An int that reads as 0 when the key is missing.
         */
        private int sex;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class KennelBean {
        private String kennel;
        private String addr;
        /**
         * surety is an int, unlike the string prices, and a missing key reads as 0.
         */
        private int surety;

        public String getKennel() {
            return kennel;
        }

        public void setKennel(String kennel) {
            this.kennel = kennel;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getSurety() {
            return surety;
        }

        public void setSurety(int surety) {
            this.surety = surety;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FreightBean {
        /**
         * mode and price are both strings, and nothing in this class adds the freight price to the
         * top-level price.
         */
        private String mode;
        private String price;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
