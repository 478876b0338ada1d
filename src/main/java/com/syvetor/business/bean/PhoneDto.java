/*
 * Plain mutable bean holding a name and a phone number; both fields start null until set.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {
    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, because string concatenation converts null
        // references that way.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + telPhone + '\'' + '}';
    }
}
