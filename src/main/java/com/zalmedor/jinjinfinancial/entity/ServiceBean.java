/*
 * Models the service catalog. Each group has a name and a list of ChildBean services, and each
 * service carries an index, a name and a selected flag that screens toggle. Only ChildBean is
 * Parcelable, so selections pass between screens as single services, not as whole groups.
 */
package com.zalmedor.jinjinfinancial.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A group of services in the service catalog, with its services.
 */
public class ServiceBean {

    private String name;
    /**
     * Stays null unless it is filled elsewhere; this class has no setter or constructor for it.
     */
    private List<ChildBean> childBeanList;

    public String getName() {
        return name;
    }

    public List<ChildBean> getChildBeanList() {
        return childBeanList;
    }

    /**
     * One service. Parcelable, as selections are handed between screens.
     */
    public static class ChildBean implements Parcelable {

        private int index;
        private String serviceName;
        private boolean select;

        /**
         * select starts false; only setSelect or a parcel marks a service as chosen.
         */
        public ChildBean(int index, String serviceName) {
            this.index = index;
            this.serviceName = serviceName;
        }

        protected ChildBean(Parcel in) {
            index = in.readInt();
            serviceName = in.readString();
            // Read in the order writeToParcel writes: index, serviceName, select.
            select = in.readByte() != 0;
        }

        public int getIndex() {
            return index;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
            dest.writeString(serviceName);
            // The flag travels as one byte, 1 or 0, and reads back true for any non-zero value.
            dest.writeByte((byte) (select ? 1 : 0));
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };
    }
}
