/*
 * Holds certificate permissions in one shared instance: setValue stores a trimmed value for each
 * function name, and each isXxx query passes its fixed name to isAllowed. A function counts as
 * allowed only when its stored value is exactly "true", so any name never set stays false. getOper
 * copies the eleven names into a fresh Vector. The HASP key value is kept apart through its getter
 * and setter.
 */
package com.alveno.frm.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 证书授权信息（单例）：证书中各功能的许可与 HASP 密钥值
 * 未读入证书时所有功能均不许可
 */
public class Authen {

	private static Authen instance = new Authen();

	// 证书中的功能名称
	private static final String[] OPERATIONS = { "setUser", "import", "export",
			"inquire", "delete", "newCompanyBaseInfo", "modifyCompanyBaseInfo",
			"openCompanyBussInfo", "openCompanyCashFlow",
			"openCompanyYearReport", "openAnalysisResult" };

	private Hashtable values = new Hashtable(); // 功能名称 -> 证书中的值

	private long keyVaule; // HASP 密钥值

	private Authen() {
	}

	public static Authen getInstance() {
		return instance;
	}

	// 证书中的功能名称列表
	public Vector getOper() {
		Vector oper = new Vector();
		for (int i = 0; i < OPERATIONS.length; i++) {
			oper.add(OPERATIONS[i]);
		}
		return oper;
	}

	// 设定某功能在证书中的值
	public void setValue(String operation, String value) {
		// Trimming lets " true " grant the function, but case still matters, so "TRUE" does not; a
		// null operation or value throws NullPointerException.
		values.put(operation, value.trim());
	}

	private boolean isAllowed(String operation) {
		// Putting the literal first keeps a missing entry (get returns null) false without a null
		// check.
		return "true".equals(values.get(operation));
	}

	public long getKeyVaule() {
		return keyVaule;
	}

	public void setKeyVaule(long keyVaule) {
		this.keyVaule = keyVaule;
	}

	public boolean isSetUser() {
		return isAllowed("setUser");
	}

	public boolean isImport() {
		return isAllowed("import");
	}

	public boolean isExport() {
		return isAllowed("export");
	}

	public boolean isInquire() {
		return isAllowed("inquire");
	}

	public boolean isDelete() {
		return isAllowed("delete");
	}

	public boolean isNewCompanyBaseInfo() {
		return isAllowed("newCompanyBaseInfo");
	}

	public boolean isModifyCompanyBaseInfo() {
		return isAllowed("modifyCompanyBaseInfo");
	}

	public boolean isOpenCompanyBussInfo() {
		return isAllowed("openCompanyBussInfo");
	}

	public boolean isOpenCompanyCashFlow() {
		return isAllowed("openCompanyCashFlow");
	}

	public boolean isOpenCompanyYearReport() {
		return isAllowed("openCompanyYearReport");
	}

	public boolean isOpenAnalysisResult() {
		return isAllowed("openAnalysisResult");
	}
}
