/*
 * Bundles a notification's title, content, url, timestamp, priority and channel with a nested
 * NotificationExtraBean, so the whole set can travel as one Parcelable. The Parcel constructor and
 * readFromParcel read the seven values in exactly the order writeToParcel writes them, nested bean
 * first. A new field therefore has to be added at the same position in all three. toString joins
 * the fields with decoded separator strings.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationHmsExtraBean implements Parcelable {
    /**
     * May be null; writeParcelable and readParcelable accept a null value and give it back as
     * null.
     */
    private NotificationExtraBean extraBean;
    private String title;
    private String content;

    private long timestamp;
    private int priority;
    private int channel;
    private String url;

    public NotificationExtraBean getExtraBean() {
        return extraBean;
    }

    public void setExtraBean(NotificationExtraBean extraBean) {
        this.extraBean = extraBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested bean's class name ahead of its fields, which is why
        // the reading side has to pass a class loader to find that class again.
        dest.writeParcelable(this.extraBean, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // Primitives are written with fixed-width calls, so reading them back in any other order
        // misaligns every later field, and url would then come out wrong.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.priority);
        dest.writeInt(this.channel);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        // The loader of NotificationExtraBean is what lets the class name stored in the Parcel
        // resolve to the app's class; with a null loader the framework default would be used
        // instead.
        this.extraBean = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.priority = source.readInt();
        this.channel = source.readInt();
        this.url = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Mirrors readFromParcel step for step. CREATOR uses this constructor to make a new instance,
     * while readFromParcel refills an existing one.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extraBean = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.priority = in.readInt();
        this.channel = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // A closing single quote is placed after title, content and url, and the text ends with a
        // brace. extraBean is appended through its own toString, which NotificationExtraBean does
        // not override, or as "null".
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + extraBean + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + title + '\'' + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + content + '\'' + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + timestamp + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + priority + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + channel + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + url + '\'' + '}';
    }
}
