package changepassword;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import dorrinex.ErrorResponse2;

public final class PasswordChangerImpl implements PasswordChanger {
	public DorriNexService dorriNexService;
	
	public PasswordChangerImpl(DorriNexService dorriNexService){
		this.dorriNexService = dorriNexService;
	}
	
	@Override
	public final no.h_2<ErrorResponse2> changePassword(String newPassword, String oldPassword) {
		ChangePasswordBody body = new ChangePasswordBody(newPassword, oldPassword);
		return dorriNexService.changePassword(body);
	}
}
