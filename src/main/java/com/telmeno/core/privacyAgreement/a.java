package com.telmeno.core.privacyAgreement;

/**
 * Hears the privacy agreement: {@link #a()} once the user has agreed (at once when an earlier start agreed), and
 * {@link #a(int)} for each button pressed on the dialog ({@link PrivacyAgreementDialog} numbers them).
 */
public interface a {

    void a();

    void a(int btnType);
}
