/*
 * Holds a token string and a message string and carries them between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel all use the same order,
 * token then message, so a bean written by one is read back correctly by the others. The two token
 * checks compare the stored token with a decoded string.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationExtraBean implements Parcelable {
    String token;
    String message;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in readFromParcel and the Parcel constructor;
        // swapping the two writes would put the message into token on the receiving side.
        dest.writeString(this.token);
        dest.writeString(this.message);
    }

    public void readFromParcel(Parcel source) {
        this.token = source.readString();
        this.message = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.token = in.readString();
        this.message = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel, including when
     * the bean is nested inside NotificationHmsExtraBean.
     */
    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isValidToken() {
        // equals is called on the decoded string, not on token, so a null token gives false
        // instead of a NullPointerException.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }).equals(token);
    }

    public boolean matchesToken() {
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }).equals(token);
    }
}
