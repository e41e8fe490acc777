/*
 * Wraps both passwords in a ChangePasswordBody and returns the DorriNexService call's Observable
 * unchanged. Subscription and threading are left to the caller.
 */
package changepassword;

import io.reactivex.Observable;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import dorrinex.ErrorResponse2;

public final class PasswordChangerImpl implements PasswordChanger {
	public DorriNexService dorriNexService;
	
	public PasswordChangerImpl(DorriNexService dorriNexService){
		this.dorriNexService = dorriNexService;
	}
	
	@Override
	public final Observable<ErrorResponse2> changePassword(String newPassword, String oldPassword) {
		ChangePasswordBody body = new ChangePasswordBody(newPassword, oldPassword);
		return dorriNexService.changePassword(body);
	}
}
