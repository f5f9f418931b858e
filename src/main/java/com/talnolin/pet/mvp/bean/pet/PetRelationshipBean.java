/*
 * Models a pet's parents as a father and mother pair of BaseRelationItem entries, read from JSON
 * by Jackson and carried between Android components as a Parcelable. Each parent is parcelled as a
 * nested Parcelable, so in both classes writeToParcel and the Parcel constructor must agree on
 * field order. BaseRelationItem also serves as a list row: getItemType hands the adapter the sex
 * value, so that number picks the row's view type.
 */
package com.talnolin.pet.mvp.bean.pet;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PetRelationshipBean extends BaseBean implements Parcelable{
    private BaseRelationItem father;
    private BaseRelationItem mother;

    public static final Creator<PetRelationshipBean> CREATOR = new Creator<PetRelationshipBean>() {
        @Override
        public PetRelationshipBean createFromParcel(Parcel in) {
            return new PetRelationshipBean(in);
        }

        @Override
        public PetRelationshipBean[] newArray(int size) {
            return new PetRelationshipBean[size];
        }
    };

    /**
     * Jackson needs this no-arg constructor, because declaring the Parcel constructor removes
     * Java's implicit one.
     */
    public PetRelationshipBean() {
    }

    /**
     * Father is read before mother, matching writeToParcel. Either one may be null, because
     * writeParcelable writes a null marker and readParcelable returns null for it.
     */
    protected PetRelationshipBean(Parcel in) {
        father = in.readParcelable(BaseRelationItem.class.getClassLoader());
        mother = in.readParcelable(BaseRelationItem.class.getClassLoader());
    }

    public BaseRelationItem getFather() {
        return father;
    }

    public void setFather(BaseRelationItem father) {
        this.father = father;
    }

    public BaseRelationItem getMother() {
        return mother;
    }

    public void setMother(BaseRelationItem mother) {
        this.mother = mother;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(father, flags);
        dest.writeParcelable(mother, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Data for one parent entry. Unknown JSON keys are skipped, and sex and petId default to 0
     * when their keys are missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BaseRelationItem implements Parcelable, MultiItemEntity {
        private String avatar;
        private String name;
        private String birthday;
        private String union;
        private int sex;
        private int petId;
        private String generation;

        public static final Creator<BaseRelationItem> CREATOR = new Creator<BaseRelationItem>() {
            @Override
            public BaseRelationItem createFromParcel(Parcel in) {
                return new BaseRelationItem(in);
            }

            @Override
            public BaseRelationItem[] newArray(int size) {
                return new BaseRelationItem[size];
            }
        };

        public BaseRelationItem() {
        }

        /**
         * Reads petId first although it is declared sixth; this order must stay identical to
         * writeToParcel, which also starts with petId and ends with generation.
         */
        protected BaseRelationItem(Parcel in) {
            petId = in.readInt();
            avatar = in.readString();
            name = in.readString();
            birthday = in.readString();
            union = in.readString();
            sex = in.readInt();
            generation = in.readString();
        }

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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getUnion() {
            return union;
        }

        public void setUnion(String union) {
            this.union = union;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getPetId() {
            return petId;
        }

        public void setPetId(int petId) {
            this.petId = petId;
        }

        public String getGeneration() {
            return generation;
        }

        public void setGeneration(String generation) {
            this.generation = generation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(petId);
            dest.writeString(avatar);
            dest.writeString(name);
            dest.writeString(birthday);
            dest.writeString(union);
            dest.writeInt(sex);
            dest.writeString(generation);
        }

        // the item type is the pet's sex
        @Override
        public int getItemType() {
            // Any int passes straight through, including 0 when the JSON had no sex, so each value
            // that can arrive becomes its own view type.
            return sex;
        }
    }
}
