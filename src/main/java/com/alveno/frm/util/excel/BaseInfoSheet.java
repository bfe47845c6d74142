/*
 * Fills a prepared jxl worksheet with one company's profile, its main-business breakdown for one
 * year, and a footer of report details. Every value is written by overwriting the text of a Label
 * cell that already exists in the template, so every cell touched here must already be a Label.
 * outputSheet reads the company record and the business-structure rows through the shared static
 * ObjectOperation. It scales every amount by a divisor built from the currency unit code and
 * exchange rate. It then computes each row's share of income, cost and profit, sorts the rows by
 * income share and writes at most 13 of them from sheet row 21. getCompanyName and getIndustryName
 * are stand-alone lookups; outputSheet also uses getIndustryName, and CommentSheet calls both.
 */
package com.alveno.frm.util.excel;

import com.alveno.frm.dao.hibernate.ObjectOperation;
import com.alveno.frm.dao.model.CompanyBaseInfo;
import com.alveno.frm.dao.model.CompanyBusinessstruc;
import com.alveno.frm.dao.model.IndustryType;
import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import org.apache.log4j.Logger;

public class BaseInfoSheet {
    /**
     * Assigned in the static block below, after Log.config has run, so the logger is obtained only
     * once logging is configured.
     */
    private static Logger logger = null;
    static {
        Log.config();
        // objectOperation is declared further down. Java allows this static block to assign it,
        // and because that declaration has no initializer, the instance created here is the one
        // every method uses.
        objectOperation = new ObjectOperation();
        logger = Logger.getLogger(BaseInfoSheet.class);
    }

    private static ObjectOperation objectOperation;

    /**
     * Rewrites the profile cells, the business table in rows 21 to 33 and the footer cells, in
     * that order. companyId must parse as a long and lastYear as an int. currencyUnit and
     * yearReportType must not be null. currencyRate must be non-zero, because every amount is
     * divided by the divisor built from it.
     */
    public static void outputSheet(WritableSheet sheet,String companyId,String yearReportType,String industryCode,String lastYear,String currencyUnit,String currencyName,BigDecimal currencyRate) {
        WritableCell cell = null;
        Label label = null;
        // "###,###" prints whole numbers with grouping, so 20.4 becomes "20". "#.##%" multiplies
        // by 100 and keeps up to two decimals, so 0.123456 becomes "12.35%".
        DecimalFormat dfCurrency = new DecimalFormat("###,###");
        DecimalFormat dfPercent = new DecimalFormat("#.##%"); 

        //根据币种单位和汇率计算换算基数
        BigDecimal unit;
        // Worked example: unit code "2" with rate 6.5 gives a divisor of 65000, so a stored income
        // of 1,300,000 is shown as 20. Any code other than "1", "2" or "3" divides by the rate
        // alone. The unit label written at the end of the method uses the same codes, so the two
        // branches must be kept in step.
        if(currencyUnit.equals("1"))
            unit = new BigDecimal(1000).multiply(currencyRate);
        else if(currencyUnit.equals("2"))
            unit = new BigDecimal(10000).multiply(currencyRate);
        else if(currencyUnit.equals("3"))
            unit = new BigDecimal(1000000).multiply(currencyRate);
        else
            unit = new BigDecimal(1).multiply(currencyRate);


        //从企业数据库获得公司基本信息及行业分类
        String hql="from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id";
        // The same query runs twice: first to test whether a row exists, then to fetch it. Only
        // the first match is used. With no match, every profile cell gets "--" instead.
        if(objectOperation.HQLQuery(hql).setLong("id", Long.parseLong(companyId)).list().size()!=0)
        {
            CompanyBaseInfo cbi = (CompanyBaseInfo)objectOperation.HQLQuery(hql).setLong("id", Long.parseLong(companyId)).list().get(0);	

            // getWritableCell takes column then row, both counted from zero. Every field read in
            // this branch except the build date must be non-null, since toString is called on it
            // directly.
            cell = sheet.getWritableCell(2,4);
            label = (Label)cell;    //企业类型代码
            label.setString(cbi.getCompanyType().getCtCompanyTypeCode().toString());

            cell = sheet.getWritableCell(6,4);
            label = (Label)cell;    //企业类型
            label.setString(cbi.getCompanyType().getCtCompanyTypeName().toString());

            cell = sheet.getWritableCell(2,5);
            label = (Label)cell;    //企业代码
            label.setString(cbi.getCompSerialNo().toString());

            cell = sheet.getWritableCell(2,6);
            label = (Label)cell;    //企业名称
            label.setString(cbi.getCompNameCn().toString());

            cell = sheet.getWritableCell(2,7);
            label = (Label)cell;    //英文名称
            label.setString(cbi.getCompNameEn().toString());

            cell = sheet.getWritableCell(2,8);
            label = (Label)cell;    //通信地址
            label.setString(cbi.getCompAddress().toString());

            cell = sheet.getWritableCell(2,9);
            label = (Label)cell;    //注册地址
            label.setString(cbi.getRegisterAddress().toString());

            cell = sheet.getWritableCell(2,10);
            label = (Label)cell;   //电话
            label.setString(cbi.getCompTel().toString());

            cell = sheet.getWritableCell(2,11);
            label = (Label)cell;   //网址
            label.setString(cbi.getCompWebsite().toString());

            cell = sheet.getWritableCell(2,12);
            label = (Label)cell;   //成立日期
            // Keeps only the text before the first space of the date's string form, which drops a
            // time part if it has one. A null date gives an empty cell.
            label.setString(cbi.getCompBuildDate() == null ? "" : cbi.getCompBuildDate().toString().split(" ")[0]);

            cell = sheet.getWritableCell(6,8);
            label = (Label)cell;   //邮编
            label.setString(cbi.getCompZip().toString());

            cell = sheet.getWritableCell(6,9);
            label = (Label)cell;   //传真
            label.setString(cbi.getCompFax().toString());

            cell = sheet.getWritableCell(6,10);
            label = (Label)cell;   //电子邮箱
            label.setString(cbi.getCompEmail().toString());

            cell = sheet.getWritableCell(6,11);
            label = (Label)cell;   //法定代表人
            label.setString(cbi.getCompBoss().toString());

            cell = sheet.getWritableCell(6,12);
            label = (Label)cell;   //币种名称
            // The currency name comes from the caller's argument, not from the company record.
            label.setString(currencyName);   

            cell = sheet.getWritableCell(2,13);
            label = (Label)cell;   //所属行业
            // Looks up the industry separately through the company's industry code, not through
            // the record fetched above.
            label.setString(getIndustryName(companyId));

            cell = sheet.getWritableCell(2,14);
            label = (Label)cell;   //业务范围
            label.setString(cbi.getCompBussArea().toString());

            cell = sheet.getWritableCell(2,15);
            label = (Label)cell;   //其他
            label.setString(cbi.getCompCommon().toString());
        }
        else
        {
            // Fallback for an unknown company id: the same cells as in the branch above, each set
            // to "--", including the currency name.
            cell = sheet.getWritableCell(2,4);
            label = (Label)cell;    //企业类型代码
            label.setString("--");

            cell = sheet.getWritableCell(6,4);
            label = (Label)cell;    //企业类型
            label.setString("--");

            cell = sheet.getWritableCell(2,5);
            label = (Label)cell;    //企业代码
            label.setString("--");

            cell = sheet.getWritableCell(2,6);
            label = (Label)cell;    //企业名称
            label.setString("--");

            cell = sheet.getWritableCell(2,7);
            label = (Label)cell;    //英文名称
            label.setString("--");

            cell = sheet.getWritableCell(2,8);
            label = (Label)cell;    //通信地址
            label.setString("--");

            cell = sheet.getWritableCell(2,9);
            label = (Label)cell;    //注册地址
            label.setString("--");

            cell = sheet.getWritableCell(2,10);
            label = (Label)cell;   //电话
            label.setString("--");

            cell = sheet.getWritableCell(2,11);
            label = (Label)cell;   //网址
            label.setString("--");

            cell = sheet.getWritableCell(2,12);
            label = (Label)cell;   //成立日期
            label.setString("--");

            cell = sheet.getWritableCell(6,8);
            label = (Label)cell;   //邮编
            label.setString("--");

            cell = sheet.getWritableCell(6,9);
            label = (Label)cell;   //传真
            label.setString("--");

            cell = sheet.getWritableCell(6,10);
            label = (Label)cell;   //电子邮箱
            label.setString("--");

            cell = sheet.getWritableCell(6,11);
            label = (Label)cell;   //法定代表人
            label.setString("--");

            cell = sheet.getWritableCell(6,12);
            label = (Label)cell;   //币种名称
            label.setString("--");   

            cell = sheet.getWritableCell(2,13);
            label = (Label)cell;   //所属行业
            label.setString("--");

            cell = sheet.getWritableCell(2,14);
            label = (Label)cell;   //业务范围
            label.setString("--");

            cell = sheet.getWritableCell(2,15);
            label = (Label)cell;   //其他
            label.setString("--");

        }

        //根据公司代码，合并/非合并和最近一年,取出公司主营业务构成信息
        String hqlBuss=" from com.alveno.frm.dao.model.CompanyBusinessstruc cbs " +
                "where cbs.companyBaseInfo.id = :id" +
                " and cbs.cbReportTypes = :type" +
                " and year(cbs.cbAnnual) = :year";

        // Selects the business rows for this company whose report type matches yearReportType and
        // whose annual date falls in the year lastYear.
        ArrayList bussList = (ArrayList)objectOperation.HQLQuery(hqlBuss).setLong("id", Long.parseLong(companyId))
                .setString("type", yearReportType).setInteger("year", Integer.parseInt(lastYear)).list();
        if(bussList.size()!=0)
        {
            //使用二维字符串数组保存主营业务，其中第二维：业务总称，营业收入，收入占比，成本，成本占比，利润，利润占比
            String bussData[][] = new String[bussList.size()][7];
            //收入、成本、利润的合计，计算占比用
            BigDecimal incomeCount = new BigDecimal("0");
            // Totals are built from the already scaled values, so the shares computed below
            // compare amounts on the same scale as the displayed ones.
            BigDecimal costCount = new BigDecimal("0");
            // A running sum of each row's income minus cost, so this total is the total income
            // minus the total cost.
            BigDecimal profitCount = new BigDecimal("0");
            //创建循环体，提取每条主营业务信息
            for(int i=0;i<bussList.size();i++)
            {
                // Each amount is divided by the unit and kept to 9 decimal places, rounding half
                // up. The profit is the scaled income minus the scaled cost, so column 5 always
                // equals column 1 minus column 3.
                CompanyBusinessstruc cbs = (CompanyBusinessstruc)bussList.get(i);
                //主营业务总称
                bussData[i][0]=cbs.getCbPrimaryBusinessName();
                //主营业务营业收入 按币种单位除
                bussData[i][1]= cbs.getCbMainOperatingIncome().divide(unit,9,BigDecimal.ROUND_HALF_UP).toString();
                //营业收入求和
                incomeCount = cbs.getCbMainOperatingIncome().divide(unit,9,BigDecimal.ROUND_HALF_UP).add(incomeCount);
                //主营业务成本
                bussData[i][3]= cbs.getCbMainOperationalCosts().divide(unit,9,BigDecimal.ROUND_HALF_UP).toString();
                //业务成本求和
                costCount = cbs.getCbMainOperationalCosts().divide(unit,9,BigDecimal.ROUND_HALF_UP).add(costCount);
                //主营业务利润
                bussData[i][5]= (cbs.getCbMainOperatingIncome().divide(unit,9,BigDecimal.ROUND_HALF_UP).subtract(cbs.getCbMainOperationalCosts().divide(unit,9,BigDecimal.ROUND_HALF_UP))).toString();
                //利润求和 按币种单位除之后再减
                profitCount = (cbs.getCbMainOperatingIncome().divide(unit,9,BigDecimal.ROUND_HALF_UP) .subtract(cbs.getCbMainOperationalCosts().divide(unit,9,BigDecimal.ROUND_HALF_UP))).add(profitCount);
            }
            //开始按总营业收入计算占比，总营收为0时，占比为100%
            for(int i=0;i<bussList.size();i++)
            {
                // Worked example: scaled incomes of 60 and 40 make a total of 100, giving shares
                // of 0.600000000 and 0.400000000. When the total is zero, every row gets 1, so the
                // shares then add up to the number of rows.
                if(incomeCount.compareTo(new BigDecimal(0))==0)
                    bussData[i][2] = (new BigDecimal(1)).toString();
                else
                    bussData[i][2] = ((new BigDecimal(bussData[i][1])).divide(incomeCount,9,BigDecimal.ROUND_HALF_UP)).toString();

                //按总成本计算占比，总成本为0时，则占比为100%
                if(costCount.compareTo(new BigDecimal(0)) == 0)
                    bussData[i][4] = new BigDecimal(1).toString();
                else
                    bussData[i][4] = (new BigDecimal(bussData[i][3])).divide(costCount,9,BigDecimal.ROUND_HALF_UP).toString();

                //按总利润计算占比，总利润为0时，占比为100%
                if(profitCount.compareTo(new BigDecimal(0))==0)
                    bussData[i][6] = new BigDecimal(1).toString();
                else
                {
                    //利润占比不大于0时不显示，即赋值为0
                    BigDecimal profitRate = (new BigDecimal(bussData[i][5])).divide(profitCount,9,BigDecimal.ROUND_HALF_UP);
                    // compareTo returns 1 only for a strictly positive share. Worked example: row
                    // profits of 30 and -10 make a total of 20, giving shares of 1.5 and -0.5. The
                    // first row shows as 150% and the second is stored as "0".
                    if(profitRate.compareTo(new BigDecimal(0))==1)
                        bussData[i][6] = profitRate.toString();
                    else
                        bussData[i][6] = "0";
                }	
            }
            //将数据填入base info表
            //各项目依照营业收入占比降序排序，bussDataChange 用作交换时的临时行
            String bussDataChange[][] = new String[1][7];
            // Exchange sort in descending order of income share, parsed back from the stored
            // strings. A pair is swapped only when the later row's share is strictly greater, so
            // equal shares are not swapped. When total income is zero, every share is 1 and the
            // rows keep their query order.
            if(bussList.size()>1)
            {
                for(int i=0;i<bussList.size();i++)
                    for(int j=i+1;j<bussList.size();j++)
                    {
                        // All seven columns move together through the one-row buffer, so each
                        // row's name, amounts and shares stay matched.
                        if((new BigDecimal(bussData[j][2])).compareTo(new BigDecimal(bussData[i][2]))==1)
                        {
                            bussDataChange[0][0] = bussData[j][0];
                            bussDataChange[0][1] = bussData[j][1];
                            bussDataChange[0][2] = bussData[j][2];
                            bussDataChange[0][3] = bussData[j][3];
                            bussDataChange[0][4] = bussData[j][4];
                            bussDataChange[0][5] = bussData[j][5];
                            bussDataChange[0][6] = bussData[j][6];

                            bussData[j][0]=bussData[i][0];
                            bussData[j][1]=bussData[i][1];
                            bussData[j][2]=bussData[i][2];
                            bussData[j][3]=bussData[i][3];
                            bussData[j][4]=bussData[i][4];
                            bussData[j][5]=bussData[i][5];
                            bussData[j][6]=bussData[i][6];

                            bussData[i][0]=bussDataChange[0][0];
                            bussData[i][1]=bussDataChange[0][1];
                            bussData[i][2]=bussDataChange[0][2];
                            bussData[i][3]=bussDataChange[0][3];
                            bussData[i][4]=bussDataChange[0][4];
                            bussData[i][5]=bussDataChange[0][5];
                            bussData[i][6]=bussDataChange[0][6];
                        }
                    }
            }

            // Only the 13 rows with the largest income share are written. The totals and shares
            // above still include the rows that are dropped, so the shown shares can add up to
            // less than 100%.
            if(bussList.size()>13)
            {
                //多于13条时只输出前13条
                for(int i=0;i<13;i++)
                {
                    // Table row i is written to sheet row i+21, with a sequence number counted
                    // from 1. Columns 1 to 7 and 9 are written; column 8 is not touched.
                    cell = sheet.getWritableCell(1,i+21);
                    label = (Label)cell;    //序号
                    label.setString(String.valueOf(i+1));

                    cell = sheet.getWritableCell(2,i+21);
                    label = (Label)cell;    //主营业务
                    label.setString(bussData[i][0]);

                    cell = sheet.getWritableCell(3,i+21);
                    label = (Label)cell;    //营业收入
                    // The amounts are rounded to whole numbers for display only; the stored
                    // strings keep 9 decimals.
                    label.setString(dfCurrency.format(new BigDecimal(bussData[i][1])));

                    cell = sheet.getWritableCell(4,i+21);
                    label = (Label)cell;    //占比
                    label.setString(dfPercent.format(new BigDecimal(bussData[i][2])));

                    cell = sheet.getWritableCell(5,i+21);
                    label = (Label)cell;    //主营业务成本
                    label.setString(dfCurrency.format(new BigDecimal(bussData[i][3])));

                    cell = sheet.getWritableCell(6,i+21);
                    label = (Label)cell;    //占比
                    label.setString(dfPercent.format(new BigDecimal(bussData[i][4])));

                    cell = sheet.getWritableCell(7,i+21);
                    label = (Label)cell;   //利润
                    label.setString(dfCurrency.format(new BigDecimal(bussData[i][5])));

                    cell = sheet.getWritableCell(9,i+21);
                    label = (Label)cell;   //占比
                    label.setString(dfPercent.format(new BigDecimal(bussData[i][6])));
                }
            }
            else
            {
                //如果主营业务小于等于13条，直接将数据填入表格，其余行清空
                for(int i=0;i<bussList.size();i++)
                {
                    // Same cell layout as the branch for more than 13 rows, but every row is
                    // written.
                    cell = sheet.getWritableCell(1,i+21);
                    label = (Label)cell;    //序号
                    label.setString(String.valueOf(i+1));

                    cell = sheet.getWritableCell(2,i+21);
                    label = (Label)cell;    //主营业务
                    label.setString(bussData[i][0]);

                    cell = sheet.getWritableCell(3,i+21);
                    label = (Label)cell;    //营业收入
                    label.setString(dfCurrency.format(new BigDecimal(bussData[i][1])));

                    cell = sheet.getWritableCell(4,i+21);
                    label = (Label)cell;    //占比
                    label.setString(dfPercent.format(new BigDecimal(bussData[i][2])));

                    cell = sheet.getWritableCell(5,i+21);
                    label = (Label)cell;    //主营业务成本
                    label.setString(dfCurrency.format(new BigDecimal(bussData[i][3])));

                    cell = sheet.getWritableCell(6,i+21);
                    label = (Label)cell;    //占比
                    label.setString(dfPercent.format(new BigDecimal(bussData[i][4])));

                    cell = sheet.getWritableCell(7,i+21);
                    label = (Label)cell;   //利润
                    label.setString(dfCurrency.format(new BigDecimal(bussData[i][5])));

                    cell = sheet.getWritableCell(9,i+21);
                    label = (Label)cell;   //占比
                    label.setString(dfPercent.format(new BigDecimal(bussData[i][6])));
                }

                // Blanks the rest of the 13-row block, up to sheet row 33, so no template text is
                // left under the data.
                for(int j=bussList.size();j<13;j++)
                {
                    cell = sheet.getWritableCell(1,j+21);
                    label = (Label)cell;    //序号
                    label.setString("");

                    cell = sheet.getWritableCell(2,j+21);
                    label = (Label)cell;    //主营业务
                    label.setString("");

                    cell = sheet.getWritableCell(3,j+21);
                    label = (Label)cell;    //营业收入
                    label.setString("");

                    cell = sheet.getWritableCell(4,j+21);
                    label = (Label)cell;    //占比
                    label.setString("");

                    cell = sheet.getWritableCell(5,j+21);
                    label = (Label)cell;    //主营业务成本
                    label.setString("");

                    cell = sheet.getWritableCell(6,j+21);
                    label = (Label)cell;    //占比
                    label.setString("");

                    cell = sheet.getWritableCell(7,j+21);
                    label = (Label)cell;   //利润
                    label.setString("");

                    cell = sheet.getWritableCell(9,j+21);
                    label = (Label)cell;   //占比
                    label.setString("");
                }
            }
        }
        else
        {
            // With no business rows, all 13 rows of the block are blanked.
            for(int j=0;j<13;j++)
            {
                cell = sheet.getWritableCell(1,j+21);
                label = (Label)cell;    //序号
                label.setString("");

                cell = sheet.getWritableCell(2,j+21);
                label = (Label)cell;    //主营业务
                label.setString("");

                cell = sheet.getWritableCell(3,j+21);
                label = (Label)cell;    //营业收入
                label.setString("");

                cell = sheet.getWritableCell(4,j+21);
                label = (Label)cell;    //占比
                label.setString("");

                cell = sheet.getWritableCell(5,j+21);
                label = (Label)cell;    //主营业务成本
                label.setString("");

                cell = sheet.getWritableCell(6,j+21);
                label = (Label)cell;    //占比
                label.setString("");

                cell = sheet.getWritableCell(7,j+21);
                label = (Label)cell;   //利润
                label.setString("");

                cell = sheet.getWritableCell(9,j+21);
                label = (Label)cell;   //占比
                label.setString("");
            }
        }
	
        //填写下角报表日期、合并/非合并、报表期间、单位和币种
        cell = sheet.getWritableCell(9,2);
        // Report date cell in the top-right area of the sheet.
        label = (Label)cell;   //报表日期
        //取系统时间,并按照XX-XX-XX的格式输出
        Date date = new Date();
        // The deprecated Date getters count years from 1900 and months from 0, hence the
        // adjustments. Nothing is zero-padded, so month 7 prints as "7", not "07".
        int year = date.getYear()+1900;
        int month = date.getMonth()+1;
        int day = date.getDate();
        label.setString(String.valueOf(year)+"-"+String.valueOf(month)+"-"+String.valueOf(day));

        cell = sheet.getWritableCell(9,3);
        label = (Label)cell;   //合并非合并
        // "0" selects the parent-company label; any other value selects the consolidated label.
        if(yearReportType.equals("0"))
            label.setString("母公司");
        else
            label.setString("合并公司");

        cell = sheet.getWritableCell(9,18);
        label = (Label)cell;   //报表期间
        // The report period is the raw year text passed in, which is the same year used to filter
        // the business rows.
        label.setString(lastYear);

        cell = sheet.getWritableCell(6,19);
        label = (Label)cell;   //币种
        label.setString(currencyName);

        cell = sheet.getWritableCell(9,19);
        label = (Label)cell;   //单位
        // Mirrors the divisor codes at the top of the method, so the unit shown matches the
        // scaling applied to the amounts.
        if(currencyUnit.equals("1"))
            label.setString("千元");
        else if(currencyUnit.equals("2"))
            label.setString("万元");
        else if(currencyUnit.equals("3"))
            label.setString("百万元");
        else
            label.setString("元");		

    }

    /**
     * 获取公司中文名称
     *
     * @param companyId String
     * @return String
     */
    public static String getCompanyName(String companyId){
        // Runs the same company query as outputSheet, twice. Returns the Chinese name of the first
        // match, or null when no record has this id.
        String hql="from com.alveno.frm.dao.model.CompanyBaseInfo cbi where cbi.id = :id";
        if(objectOperation.HQLQuery(hql).setLong("id", Long.parseLong(companyId)).list().size()!=0)
        {
            CompanyBaseInfo cbi = (CompanyBaseInfo)objectOperation.HQLQuery(hql).setLong("id", Long.parseLong(companyId)).list().get(0);	
            return cbi.getCompNameCn().toString();
        }
        else 
            return null;
    }

    /**
     * 获取公司的所属行业名称
     *
     * @param companyId String
     * @return String
     */
    public static String getIndustryName(String companyId){
        // The industry code comes from AppContext, not from the database. Returns null when there
        // is no code or when no IndustryType row has that code; otherwise returns the name of the
        // first match.
        String industrycode= AppContext.getInstance().getCompanyIndustryCode(companyId);
        if(industrycode!=null)
        {
            String hql="from com.alveno.frm.dao.model.IndustryType it where it.itIndustryCode = :code";
            if(objectOperation.HQLQuery(hql).setString("code", industrycode).list().size()!=0)
            {
                IndustryType it = (IndustryType)objectOperation.HQLQuery(hql).setString("code", industrycode).list().get(0);	
                return it.getItIndustryName().toString();
            }
            else 
                return null;
        }
        else
            return null;
    }
}
