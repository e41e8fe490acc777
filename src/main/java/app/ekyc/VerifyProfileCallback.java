/*
 * Operations the verification screens invoke on the object that drives verification: capture
 * fragments report results or missing data through it, and the host activity disposes it when
 * destroyed.
 */
package app.ekyc;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.call.EKYCInfo;

import app.base.Startable;

public interface VerifyProfileCallback extends Startable {

    Account getAccount();

    void getCurrentUser();

    void onEkycResultReady(EKYCInfo ekycInfo, String frontImage, String rearImage, String portraitImage);

    void onCaptureCancelled();

    void onVerifyDataMissing();

    void onVerifyFailed();

    void onVerifyStarted();

    void dispose();
}
