/*
 * Shows the company master-data form, either blank to register a new company or filled from the
 * database to edit one, and writes it back as an insert or an update. Both public entry points
 * fill the industry combo, load the fields through showCompany, wire a button through
 * setButtonAction and then swap the form into the main panel. The wired CompanyAction calls
 * addCompany or saveCompany depending on whether it holds a company id. Both validate with
 * checkInput, reject a clashing company code and copy the fields onto the entity through
 * copyToCompany. The same form panel is reused across calls, so earlier listeners are removed
 * before new ones are attached.
 */
package com.alveno.frm.workflow;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyType;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.gui.CompanyBasicInfoPanel;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Properties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * 公司基本信息流程：新建公司，读入并修改公司基本信息
 * 公司与公司类型的保存方式与导入(FileCtrl.saveCompanyBaseInfo)相同
 */
public class CompanyBasicInfoFlow {

	/** 成立日期的输入格式 */
	private static final String DATE_FORMAT = "yyyyMMdd";

	/**
	 * Shared by every query, insert and update in this class.
	 */
	private ObjectOperation oo = new ObjectOperation();

	/**
	 * 在 mainPanel 中显示空白的公司基本信息画面，新增按钮登录新公司
	 */
	public void newInfo(JPanel mainPanel, JPanel form) {
		CompanyBasicInfoPanel panel = (CompanyBasicInfoPanel) form;
		fillIndustry(panel.getIndustryComboBox());
		// Passing null clears every field and the industry selection, so nothing from a company
		// shown earlier on the reused panel remains.
		showCompany(panel, null);
		// A null company id leaves only the Add button enabled and listening.
		setButtonAction(panel, null);
		show(mainPanel, panel);
	}

	/**
	 * 从数据库读入公司基本信息并显示在 mainPanel 中，保存按钮更新该公司
	 */
	public void getCompInfoFromDB(String companyId, JPanel mainPanel,
			JPanel form) {
		CompanyBasicInfoPanel panel = (CompanyBasicInfoPanel) form;
		// companyId must be a decimal number string, because findCompany parses it with
		// Long.parseLong, which throws NumberFormatException otherwise.
		CompanyBaseInfo cbi = findCompany(companyId);
		// When no row has that id, a warning is shown and the main panel keeps its current
		// content.
		if (cbi == null) {
			warn(mainPanel, "cbi.notice");
			return;
		}
		// The industry list is refilled before showCompany because showCompany selects the
		// company's industry among the combo's current items.
		fillIndustry(panel.getIndustryComboBox());
		showCompany(panel, cbi);
		setButtonAction(panel, companyId);
		show(mainPanel, panel);
	}

	/**
	 * 新增或保存按钮的动作；companyId 为 null 时新增公司，否则更新该公司
	 */
	private class CompanyAction implements ActionListener {
		private CompanyBasicInfoPanel panel;
		private String companyId;

		CompanyAction(CompanyBasicInfoPanel panel, String companyId) {
			this.panel = panel;
			this.companyId = companyId;
		}

		public void actionPerformed(ActionEvent e) {
			// Fixed at construction: setButtonAction gives the Add button an action holding null
			// and the Save button one holding the real id.
			if (companyId == null) {
				addCompany(panel);
			} else {
				saveCompany(panel, companyId);
			}
		}
	}

	/**
	 * 设置按钮动作：先去掉以前设置的动作（同一画面会被反复使用），
	 * companyId 为 null 时新增按钮可用，否则保存按钮可用
	 */
	private void setButtonAction(CompanyBasicInfoPanel panel, String companyId) {
		// Both buttons are cleared first, so after switching from add to edit mode a single
		// CompanyAction remains and one click never both inserts and updates.
		removeCompanyActions(panel.getAddcompButton());
		removeCompanyActions(panel.getSaveButton());
		if (companyId == null) {
			panel.getAddcompButton().addActionListener(
					new CompanyAction(panel, null));
		} else {
			panel.getSaveButton().addActionListener(
					new CompanyAction(panel, companyId));
		}
		panel.getAddcompButton().setEnabled(companyId == null);
		panel.getSaveButton().setEnabled(companyId != null);
	}

	private void removeCompanyActions(AbstractButton button) {
		// Loops over the listener array taken before any removal, and removes only CompanyAction
		// instances, so other listeners on the button stay attached.
		ActionListener[] listeners = button.getActionListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof CompanyAction) {
				button.removeActionListener(listeners[i]);
			}
		}
	}

	/**
	 * 新增公司：输入有误或公司代码已存在时提示，不保存
	 */
	private void addCompany(CompanyBasicInfoPanel panel) {
		if (!checkInput(panel)) {
			return;
		}
		// Any stored company with the same trimmed code blocks the insert.
		if (!findCompanies(text(panel.getCompSerialNoField())).isEmpty()) {
			warn(panel, "cbip.codeExists");
			return;
		}
		CompanyBaseInfo cbi = new CompanyBaseInfo();
		copyToCompany(panel, cbi);
		// The id that cbi carries after this insert is what the new Save action receives, so
		// further clicks update this company instead of inserting another one with the same code.
		oo.insert(cbi);
		// 新增后画面转为修改该公司
		setButtonAction(panel, String.valueOf(cbi.getId()));
		AppContext.getInstance().popUpMessage(panel,
				Properties.getValue("companyData.tip"),
				Properties.getValue("cbip.added"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * 更新公司：输入有误或公司代码已被其他公司使用时提示，不保存
	 */
	private void saveCompany(CompanyBasicInfoPanel panel, String companyId) {
		if (!checkInput(panel)) {
			return;
		}
		List same = findCompanies(text(panel.getCompSerialNoField()));
		// Rejects only when a company other than the one being edited uses the code. Example:
		// editing id 5 with code A01 passes if the query returns only id 5, but warns if it
		// returns ids 5 and 8.
		for (Iterator it = same.iterator(); it.hasNext();) {
			if (!String.valueOf(((CompanyBaseInfo) it.next()).getId()).equals(
					companyId)) {
				warn(panel, "cbip.codeExists");
				return;
			}
		}
		// The company is read again so the update goes to the stored row; if the row has been
		// deleted meanwhile, a warning is shown and nothing is written.
		CompanyBaseInfo cbi = findCompany(companyId);
		if (cbi == null) {
			warn(panel, "cbi.notice");
			return;
		}
		copyToCompany(panel, cbi);
		oo.updates(cbi);
		AppContext.getInstance().popUpMessage(panel,
				Properties.getValue("companyData.tip"),
				Properties.getValue("cbip.saved"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * 校验输入：公司代码、中文名称必须输入，成立日期为空或 yyyyMMdd
	 */
	private boolean checkInput(CompanyBasicInfoPanel panel) {
		// Values are trimmed first, so a code made only of spaces counts as empty.
		if (text(panel.getCompSerialNoField()).length() == 0
				|| text(panel.getCompNameCnField()).length() == 0) {
			warn(panel, "cbip.required");
			return false;
		}
		String date = text(panel.getCompBuildDateField());
		// An empty date passes here and is stored as null by copyToCompany.
		if (date.length() != 0 && parseDate(date) == null) {
			warn(panel, "cbip.badDate");
			return false;
		}
		return true;
	}

	// 按 yyyyMMdd 解析日期，格式不对时返回 null
	private Date parseDate(String text) {
		// The eight-digit check runs first because SimpleDateFormat.parse also accepts shorter
		// input such as 2020011 and ignores trailing text; non-lenient parsing then rejects
		// impossible dates such as 20200230.
		if (!text.matches("\\d{8}")) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 把画面输入项写入公司对象；公司类型代码未输入则为0，未登录则新增（名称即代码）
	 */
	private void copyToCompany(CompanyBasicInfoPanel panel, CompanyBaseInfo cbi) {
		String typeCode = text(panel.getCompanyTypeField());
		// A blank type code falls back to "0".
		if (typeCode.length() == 0) {
			typeCode = "0";
		}
		// findCompanyType may insert a new CompanyType row as a side effect, before the company
		// itself is inserted or updated.
		cbi.setCompanyType(findCompanyType(typeCode));
		cbi.setCompSerialNo(text(panel.getCompSerialNoField()));
		cbi.setCompNameCn(text(panel.getCompNameCnField()));
		cbi.setCompNameEn(text(panel.getCompNameEnField()));
		cbi.setCompAddress(text(panel.getCompAddressField()));
		cbi.setRegisterAddress(text(panel.getRegisterAddressField()));
		cbi.setCompZip(text(panel.getCompZipField()));
		cbi.setCompTel(text(panel.getCompTelField()));
		cbi.setCompFax(text(panel.getCompFaxField()));
		cbi.setCompWebsite(text(panel.getCompWebsiteField()));
		cbi.setCompEmail(text(panel.getCompEmailField()));
		String date = text(panel.getCompBuildDateField());
		// checkInput has already accepted a non-empty date, so parseDate returns a Date here.
		cbi.setCompBuildDate(date.length() == 0 ? null : parseDate(date));
		cbi.setEntType(text(panel.getEntTypeField()));
		cbi.setCompBoss(text(panel.getCompBossField()));
		cbi.setCompType(text(panel.getCompTypeField()));
		cbi.setCompBussArea(text(panel.getCompBussAreaField()));
		// 未选择行业时保留原来的行业代码
		Object industry = panel.getIndustryComboBox().getSelectedItem();
		// With no selection getSelectedItem gives null, so an edited company keeps its stored
		// industry code and a new company gets no code set here.
		if (industry instanceof IndustryType) {
			cbi.setCompIndustryCode(((IndustryType) industry)
					.getItIndustryCode());
		}
		cbi.setCompCommon(text(panel.getCompCommonArea()));
	}

	/**
	 * 把公司显示在画面上；cbi 为 null 时清空画面
	 */
	private void showCompany(CompanyBasicInfoPanel panel, CompanyBaseInfo cbi) {
		boolean empty = cbi == null;
		panel.getCompSerialNoField().setText(empty ? "" : cbi.getCompSerialNo());
		panel.getCompNameCnField().setText(empty ? "" : cbi.getCompNameCn());
		panel.getCompNameEnField().setText(empty ? "" : cbi.getCompNameEn());
		panel.getCompAddressField().setText(empty ? "" : cbi.getCompAddress());
		panel.getRegisterAddressField().setText(
				empty ? "" : cbi.getRegisterAddress());
		panel.getCompZipField().setText(empty ? "" : cbi.getCompZip());
		panel.getCompTelField().setText(empty ? "" : cbi.getCompTel());
		panel.getCompFaxField().setText(empty ? "" : cbi.getCompFax());
		panel.getCompWebsiteField().setText(empty ? "" : cbi.getCompWebsite());
		panel.getCompEmailField().setText(empty ? "" : cbi.getCompEmail());
		// Formatted with the same yyyyMMdd pattern, so a loaded date passes checkInput unchanged
		// when the form is saved again.
		panel.getCompBuildDateField().setText(
				empty || cbi.getCompBuildDate() == null ? ""
						: new SimpleDateFormat(DATE_FORMAT).format(cbi
								.getCompBuildDate()));
		panel.getEntTypeField().setText(empty ? "" : cbi.getEntType());
		panel.getCompBossField().setText(empty ? "" : cbi.getCompBoss());
		panel.getCompTypeField().setText(empty ? "" : cbi.getCompType());
		panel.getCompBussAreaField().setText(empty ? "" : cbi.getCompBussArea());
		// Shows the type code, not its name, because copyToCompany looks the type up again by that
		// code on save.
		panel.getCompanyTypeField().setText(
				empty || cbi.getCompanyType() == null ? "" : cbi
						.getCompanyType().getCtCompanyTypeCode());
		panel.getCompCommonArea().setText(empty ? "" : cbi.getCompCommon());
		JComboBox industry = panel.getIndustryComboBox();
		// Cleared first, so a company whose industry code matches no item shows no selection
		// instead of the previous company's industry.
		industry.setSelectedIndex(-1);
		// The loop does not break, so if several items share the code the last one stays selected;
		// for a blank form it does not run at all.
		for (int i = 0; !empty && i < industry.getItemCount(); i++) {
			// The cast holds because fillIndustry fills the combo with the IndustryType entities
			// returned by its query.
			if (((IndustryType) industry.getItemAt(i)).getItIndustryCode()
					.equals(cbi.getCompIndustryCode())) {
				industry.setSelectedIndex(i);
			}
		}
		panel.getCompSerialNoField().setCaretPosition(0);
	}

	// 行业下拉框：IndustryType 表中的全部行业
	private void fillIndustry(JComboBox combo) {
		// Rebuilt on each display so that the combo lists the current contents of the industry
		// table, ordered by id.
		List list = oo.HQLQuery(
				"from com.alveno.frm.dao.model.IndustryType it order by it.id")
				.list();
		combo.setModel(new DefaultComboBoxModel(list.toArray()));
	}

	private CompanyBaseInfo findCompany(String companyId) {
		List list = oo.HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id")
				.setLong("id", Long.parseLong(companyId)).list();
		return list.isEmpty() ? null : (CompanyBaseInfo) list.get(0);
	}

	/**
	 * Exact match on the trimmed code; more than one company can come back, which saveCompany
	 * relies on to find clashes.
	 */
	private List findCompanies(String code) {
		return oo.HQLQuery(
				"from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.compSerialNo = :code")
				.setString("code", code).list();
	}

	// 取得公司类型，未登录则新增
	private CompanyType findCompanyType(String typeCode) {
		String hql = "from com.alveno.frm.dao.model.CompanyType ct where ct.ctCompanyTypeCode = :code";
		List list = oo.HQLQuery(hql).setString("code", typeCode).list();
		// When no type has the code, one is inserted with the code also used as its name, then
		// queried again so the returned instance is the one read from the database.
		if (list.isEmpty()) {
			CompanyType ct = new CompanyType();
			ct.setCtCompanyTypeCode(typeCode);
			ct.setCtCompanyTypeName(typeCode);
			oo.insert(ct);
			list = oo.HQLQuery(hql).setString("code", typeCode).list();
		}
		return (CompanyType) list.get(0);
	}

	/**
	 * Every form value passes through here, so leading and trailing spaces are never stored.
	 */
	private static String text(JTextComponent field) {
		return field.getText().trim();
	}

	private void show(JPanel mainPanel, JPanel panel) {
		// Without revalidate and repaint the replaced child is not laid out or drawn, and the old
		// content may stay on screen.
		mainPanel.removeAll();
		mainPanel.add(panel, BorderLayout.CENTER);
		mainPanel.revalidate();
		mainPanel.repaint();
	}

	private void warn(Component parent, String key) {
		AppContext.getInstance().popUpMessage(parent,
				Properties.getValue("icon.warning"), Properties.getValue(key),
				JOptionPane.WARNING_MESSAGE);
	}
}
