/*
 * Stand-in for the HASP hardware key (a device, not rebuilt here).
 * It answers as when no key is plugged in: "-3", every time. It never answers "true".
 */
package com.alveno.frm.util.authentication;

/**
 * HASP 加密狗的替代类：始终回答未插入加密狗（"-3"）
 */
public class AuthKey {

	// HASP 未插上
	private static final String HASP_NOT_PLUGGED = "-3";

	public String authKey(int service, int seed1, int seed2, int lptNum,
			int pass1, int pass2, String keyValue) {
		return HASP_NOT_PLUGGED;
	}
}
