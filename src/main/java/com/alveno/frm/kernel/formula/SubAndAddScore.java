/*
 * Computes financial ratios from values held by a FroDataSubAndAddScore object, each as a quotient
 * rounded half-up to 9 decimal places. Each ratio method checks its inputs in order and returns
 * null, after logging a warning, at the first null input. It then tests the denominator: a zero of
 * scale 0 gives null, while a zero of another scale, such as 0.00, passes to the compareTo test
 * and yields 0. Values are read from the data object at call time. The remaining BaseFormula
 * methods return null.
 */
package com.alveno.frm.kernel.formula;

import com.alveno.frm.kernel.frontdata.FroDataSubAndAddScore;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class SubAndAddScore implements BaseFormula {
	/**
	 * Obtained once per instance; every ratio method reads its inputs from this object.
	 */
	private FroDataSubAndAddScore fdsaas = FroDataSubAndAddScore.getInstance();
	private static Logger logger;
	static {
		Log.config();
		logger = Logger.getLogger(SubAndAddScore.class);
	}
	@Override
	public BigDecimal result() {
		return null;
	}

	@Override
	public BigDecimal shortTermLoanRate() {
		BigDecimal shortTermLoanRate;
		logger.info("--->Start compute shortTermLoanRate<---");
		if (fdsaas.getShortTermBorrowing() == null) {
			logger.warn("--->ShortTermBorrowing is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getOneYearLongtermObligations() == null) {
			logger.warn("--->OneYearLongtermObligations is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getCurrYearIncome() == null) {
			logger.warn("--->CurrYearIncome is null please check the" +
					"program<---");
			return null;
		}
		// BigDecimal.equals compares scale too: a zero of scale 0 matches and returns null, but
		// 0.00 does not match and goes on to the next test.
		if (fdsaas.getCurrYearIncome().equals(new BigDecimal("0"))) {
			logger.warn("--->CurrYearIncome value is illegal please check the" +
					"program<---");
			return null;
		}
		// compareTo ignores scale, so a zero such as 0.00 lands here and gives 0 instead of a
		// division error. Example: borrowing 100 plus one-year obligations 50 over income 300
		// gives 150/300 = 0.500000000.
		if (fdsaas.getCurrYearIncome().compareTo(new BigDecimal(0)) == 0) {
			shortTermLoanRate = new BigDecimal(0);
		} else {
			shortTermLoanRate = fdsaas.getShortTermBorrowing().add(
				fdsaas.getOneYearLongtermObligations()).divide(fdsaas.getCurrYearIncome(),9,RoundingMode.HALF_UP);
		}
		return shortTermLoanRate;
	}
	public BigDecimal debtMultiple(){
		BigDecimal debtMultiple;
		if (fdsaas.getIndebtedAmount() == null) {
			logger.warn("--->IndebtedAmount is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getCurrYearIncome() == null) {
			logger.warn("--->CurrYearIncome is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getCurrYearIncome().equals(new BigDecimal("0"))) {
			logger.warn("--->CurrYearIncome value is illegal please check the" +
					"program<---");
			return null;
		}
		// Same two-step zero handling as shortTermLoanRate: a zero of scale 0 has already returned
		// null, and any other zero gives 0.
		if (fdsaas.getCurrYearIncome().compareTo(new BigDecimal(0)) == 0) {
			debtMultiple = new BigDecimal(0);
		} else {
			// Example: indebted amount 250 over income 1000 gives 0.250000000.
			debtMultiple = fdsaas.getIndebtedAmount().divide(fdsaas.getCurrYearIncome(),9,RoundingMode.HALF_UP);
		}
		return debtMultiple;
	}
	
	public BigDecimal accountsDueOwnRateOthe(){
		BigDecimal accountsDueOwnRateOthe;
		if (fdsaas.getAccountsReceivableOthe() == null) {
			logger.warn("--->AccountsReceivableOthe is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets() == null) {
			logger.warn("--->GeneralAssets is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets().equals(new BigDecimal("0"))) {
			logger.warn("--->GeneralAssets value is illegal please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets().compareTo(new BigDecimal(0)) == 0) {
			accountsDueOwnRateOthe = new BigDecimal(0);
		} else {			
			// Example: other receivables 30 over general assets 400 gives 0.075000000.
			accountsDueOwnRateOthe = fdsaas.getAccountsReceivableOthe().divide(fdsaas.getGeneralAssets(),9,RoundingMode.HALF_UP);
		}
		return accountsDueOwnRateOthe;
	}
	public BigDecimal addScoreThree(){
		BigDecimal addScoreThree;
		if (fdsaas.getCurrencyFunds() == null) {
			logger.warn("--->CurrencyFunds is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getCurrentInvestment() == null) {
			logger.warn("--->CurrentInvestment is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets() == null) {
			logger.warn("--->GeneralAssets is null please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets().equals(new BigDecimal("0"))) {
			logger.warn("--->GeneralAssets value is illegal please check the" +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets().compareTo(new BigDecimal(0)) == 0) {
			addScoreThree = new BigDecimal(0);
		} else {
			// Funds and current investment are summed before the division. Example: (40 + 60) /
			// 300 = 0.333333333 after half-up rounding at 9 places.
			addScoreThree = (fdsaas.getCurrencyFunds().add(fdsaas.getCurrentInvestment())).divide(fdsaas.getGeneralAssets(),9,RoundingMode.HALF_UP);
		}
		return addScoreThree;
	}
	public BigDecimal addScoreFour(){
		BigDecimal addScoreFour;
		if (fdsaas.getShortTermBorrowing() == null) {
			logger.warn("--->ShortTermBorrowing is null please check the " +
					"program<---");
			return null;
		}
		if (fdsaas.getOneYearLongtermObligations() == null) {
			logger.warn("--->OneYearLongtermObligations is null please check the " +
					"program<---");
			return null;
		}
		if (fdsaas.getBorrowedLongTerm() == null) {
			logger.warn("--->BorrowedLongTerm is null please check the " +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets() == null) {
			logger.warn("--->GeneralAssets is null please check the " +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets().equals(new BigDecimal("0"))) {
			logger.warn("--->GeneralAssets value is illegal please check the " +
					"program<---");
			return null;
		}
		if (fdsaas.getGeneralAssets().compareTo(new BigDecimal(0)) == 0) {
			addScoreFour = new BigDecimal(0);
		} else {			
			// All three borrowing items are summed before dividing by general assets. Example: (10
			// + 20 + 30) / 200 = 0.300000000.
			addScoreFour = (fdsaas.getShortTermBorrowing().add(fdsaas.getOneYearLongtermObligations()).add(fdsaas.getBorrowedLongTerm()))
					        .divide(fdsaas.getGeneralAssets(),9,RoundingMode.HALF_UP);
		}
		return addScoreFour;
	}
	/**
	 * This method and the two below it return null without reading the data object.
	 */
	@Override
	public BigDecimal industryModulation() {
		return null;
	}

	@Override
	public BigDecimal dualityModulation() {
		return null;
	}
	
	@Override
	public BigDecimal add() {
		return null;
	}

	@Override
	public BigDecimal sub() {
		return null;
	}

}
