package com.telmeno.core.privacyAgreement;

/**
 * Hears the privacy agreement: {@link #a()} once the user has agreed (at once when an earlier start agreed), then
 * {@link #a(int)} for the button pressed on the dialog ({@link PrivacyAgreementDialog} numbers them).
 */
public interface a {

    void a();

    void a(int btnType);
}
