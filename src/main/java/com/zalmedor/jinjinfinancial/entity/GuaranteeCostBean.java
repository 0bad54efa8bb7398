/*
 * Carries the deposit state between screens: whether it was paid, whether a refund was asked, how
 * a refund goes, and the payment record. It and its nested PayBean are Parcelable. Each writes its
 * fields in a fixed order that its Parcel constructor reads back in the same order.
 */
package com.zalmedor.jinjinfinancial.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the deposit request. Parcelable, as it is handed to the refund screen.
 */
public class GuaranteeCostBean implements Parcelable {

    /**
     * 1 paid and no refund asked, 2 refund asked.
     */
    private int bond;
    /**
     * 1 refund directly, 2 refund through the bank form.
     */
    private int timeType;
    /**
     * Null when the deposit was never paid.
     */
    private PayBean pay;

    public GuaranteeCostBean() {
    }

    protected GuaranteeCostBean(Parcel in) {
        // The read order must match writeToParcel: bond, timeType, then pay. A change to one side
        // needs the same change to the other.
        bond = in.readInt();
        timeType = in.readInt();
        // PayBean's class loader is passed so the nested Parcelable can be rebuilt; a null pay
        // written by writeParcelable comes back as null.
        pay = in.readParcelable(PayBean.class.getClassLoader());
    }

    public int getBond() {
        return bond;
    }

    public int getTimeType() {
        return timeType;
    }

    public PayBean getPay() {
        return pay;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bond);
        dest.writeInt(timeType);
        // writeParcelable accepts null, which keeps the unpaid case intact across the parcel.
        dest.writeParcelable(pay, flags);
    }

    public static final Creator<GuaranteeCostBean> CREATOR = new Creator<GuaranteeCostBean>() {
        @Override
        public GuaranteeCostBean createFromParcel(Parcel in) {
            return new GuaranteeCostBean(in);
        }

        @Override
        public GuaranteeCostBean[] newArray(int size) {
            return new GuaranteeCostBean[size];
        }
    };

    public static class PayBean implements Parcelable {

        private int id;
        private int totalFee;
        private String transactionId;

        public PayBean() {
        }

        protected PayBean(Parcel in) {
            // Same order as PayBean.writeToParcel: id, totalFee, transactionId.
            id = in.readInt();
            totalFee = in.readInt();
            transactionId = in.readString();
        }

        public int getId() {
            return id;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public String getTransactionId() {
            return transactionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(totalFee);
            // writeString handles null, so a missing transaction id survives the round trip.
            dest.writeString(transactionId);
        }

        public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
            @Override
            public PayBean createFromParcel(Parcel in) {
                return new PayBean(in);
            }

            @Override
            public PayBean[] newArray(int size) {
                return new PayBean[size];
            }
        };
    }
}
