/*
 * Holds a tab option model in which ItemBean pairs a display name with an int value and a mutable
 * check flag.
 */
package com.talnolin.pet.mvp.bean.kennel;

public class KennelHPTabTypes {

    public static class ItemBean {
        private String name;
        private int value;
        /**
         * Not annotated for Jackson; check starts false and changes only through setCheck.
         */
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
