package com.telmeno.core.privacyAgreement;

/**
 * Hears the privacy agreement: {@link #onAgreed()} once the user has agreed (at once when an earlier start agreed),
 * then {@link #onButtonClick(int)} for the button pressed on the dialog ({@link PrivacyAgreementDialog} numbers them).
 */
public interface PrivacyAgreementListener {

    void onAgreed();

    void onButtonClick(int btnType);
}
