package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KennelHPTabTypes extends BaseBean {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemBean {
        private String name;
        private int value;
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
