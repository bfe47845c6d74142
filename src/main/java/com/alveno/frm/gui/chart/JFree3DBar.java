/*
 * Turns a two-level Hashtable, mapping year to item name to BigDecimal, into a vertical 3D bar
 * chart wrapped in a ChartPanel. get3DBarPanel first flattens the table with setDataset: years
 * become categories along the horizontal axis and item names become series. createChart then
 * builds the chart and replaces its renderer, margins and colours. The caller's NumberFormat
 * drives the vertical axis labels. Each call builds a new dataset, chart and panel and shares no
 * state.
 */
package com.alveno.frm.gui.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class JFree3DBar
{
    /**
     * Axis names may be null, as the demo shows, which leaves the axes unlabelled. The 498 by 300
     * size is only a preferred size, so a layout manager may still resize the panel.
     */
    public static JPanel get3DBarPanel(String chartName, String horizontalAxisName,
                                   String verticalAxisName, Hashtable data,
                                   NumberFormat dataFormat)
    {
        JFreeChart chart = createChart(chartName, horizontalAxisName,
                                       verticalAxisName, setDataset(data),
                                       dataFormat);
        ChartPanel chartPanel = new ChartPanel(chart);
        //调整panel大小
        chartPanel.setPreferredSize(new Dimension(498, 300));
        return chartPanel;
    }


    /**
     * Outer keys must be Strings, or equal to their own toString, because each inner table is
     * fetched by years[i].toString(); otherwise get returns null and tmp.keySet() throws
     * NullPointerException. An empty outer table yields an empty dataset.
     */
    private static CategoryDataset setDataset(Hashtable data)
    {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        //外层年份
        Object[] years = data.keySet().toArray();
        // DefaultCategoryDataset keeps columns in the order they are first added, so this sort
        // fixes the left-to-right order; e.g. keys 2002, 2000, 2001 are plotted 2000, 2001, 2002.
        Arrays.sort(years);
        for (int i=0; i<years.length; i++)
        {
            Hashtable tmp = (Hashtable) data.get(years[i].toString());
            //内层项目
            Object[] itemName = tmp.keySet().toArray();
            // Series indexes follow the order in which item names first appear in this sorted
            // walk, and that index decides which setSeriesPaint colour each item gets in
            // createChart.
            Arrays.sort(itemName);
            for (int j=0; j<itemName.length; j++)
            {
                // Every inner value must be a BigDecimal, or the cast throws ClassCastException.
                BigDecimal value = (BigDecimal) tmp.get(itemName[j].toString());
                // The arguments are value, series (row) key and category (column) key; a year that
                // lacks an item simply has no bar for that series.
                dataset.addValue(value, itemName[j].toString(), years[i].toString());
            }
        }
        return dataset;
    }

    private static JFreeChart createChart(String chartName,
                                      String horizontalAxisName,
                                      String verticalAxisName,
                                      CategoryDataset dataset,
                                      NumberFormat dataFormat)
    {
        JFreeChart chart = ChartFactory.createBarChart3D(
            chartName,                // chart title
            horizontalAxisName,       // domain axis label
            verticalAxisName,         // range axis label
            dataset,                  // data
            PlotOrientation.VERTICAL, // orientation
            true,                     // include legend
            true,                     // tooltips
            true                      // urls
        );

        CategoryPlot plot = chart.getCategoryPlot();
        // A fresh BarRenderer3D replaces the one created by the factory, so all bar styling must
        // be applied to this object.
        BarRenderer3D renderer = new BarRenderer3D();

        // Ten percent of each category's width is spread as gaps between the bars inside that
        // category.
        renderer.setItemMargin(0.1);
        // The ratio caps a bar at 10% of the available plot width, so charts with few bars keep
        // them narrow instead of widening them.
        renderer.setMaximumBarWidth(0.1); //设置柱状图宽度
        renderer.setDrawBarOutline(false);//不显示外框线

        // 设置颜色
        renderer.setSeriesPaint(0, new Color(0,60,255));
        // Only series 0 to 4 get explicit colours; a sixth item name and beyond fall back to the
        // renderer's default paints.
        renderer.setSeriesPaint(1, new Color(123,255,255));
        renderer.setSeriesPaint(2, new Color(0,0,128));
        renderer.setSeriesPaint(3, new Color(113,184,255));
        renderer.setSeriesPaint(4, new Color(210,255,255));

        plot.setRenderer(renderer);

        // 设置纵轴边距
        ValueAxis rangeAxis = plot.getRangeAxis();
        // Adds 5% of the data range above the highest and below the lowest value so bars do not
        // touch the plot edges.
        rangeAxis.setUpperMargin(0.05);
        rangeAxis.setLowerMargin(0.05);
        plot.setRangeAxis(rangeAxis);

        // 设置横轴边距
        CategoryAxis domainAxis = plot.getDomainAxis();
        // Leaves 5% of the axis length empty before the first and after the last year category.
        domainAxis.setLowerMargin(0.05);
        domainAxis.setUpperMargin(0.05);
        plot.setDomainAxis(domainAxis);

        // 设置透明度
        plot.setForegroundAlpha(1.0f);
        plot.setBackgroundAlpha(0.8f);

        // 设置纵坐标格式
        NumberAxis numRangeAxis = (NumberAxis) plot.getRangeAxis();
        // The cast relies on createBarChart3D building a NumberAxis-based range axis; the override
        // makes ticks use the caller's format, e.g. "#.##%" shows 0.25 as 25%.
        numRangeAxis.setNumberFormatOverride(dataFormat);

        // 去除网格线条
        plot.setDomainGridlinesVisible(false);
        plot.setRangeGridlinesVisible(false);

        //设置标题字体
        chart.getTitle().setFont(new Font("宋体", Font.BOLD, 14));
        return chart;
    }

    /**
     * Demo: three years with five items each, so all five configured series colours are used,
     * shown as percentages.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setTitle("JFree3DBar Demo");

        Hashtable year0 = new Hashtable();
        // new BigDecimal(double) keeps the double's binary expansion, so the stored value is very
        // close to, not exactly, 0.2568; under "#.##%" it still shows as 25.68%.
        year0.put("指标一", new BigDecimal(0.2568));
        year0.put("指标二", new BigDecimal(0.1258));
        year0.put("指标三", new BigDecimal(0.1258));
        year0.put("指标四", new BigDecimal(0.1258));
        year0.put("指标五", new BigDecimal(0.1258));
        Hashtable year1 = new Hashtable();
        year1.put("指标一", new BigDecimal(0.3546));
        year1.put("指标二", new BigDecimal(0.7845));
        year1.put("指标三", new BigDecimal(0.7845));
        year1.put("指标四", new BigDecimal(0.7845));
        year1.put("指标五", new BigDecimal(0.7845));
        Hashtable year2 = new Hashtable();
        year2.put("指标一", new BigDecimal(0.0152));
        year2.put("指标二", new BigDecimal(0.4124));
        year2.put("指标三", new BigDecimal(0.4124));
        year2.put("指标四", new BigDecimal(0.4124));
        year2.put("指标五", new BigDecimal(0.4124));
        Hashtable data = new Hashtable();
        data.put("2000", year0);
        data.put("2001", year1);
        data.put("2002", year2);

        NumberFormat formatN = NumberFormat.getNumberInstance();
        NumberFormat formatP = NumberFormat.getPercentInstance();
        NumberFormat formatC = NumberFormat.getCurrencyInstance();
        NumberFormat formatD = new DecimalFormat("#.##%");
        // Null axis names give an unlabelled chart; the percent pattern formatD formats the
        // vertical axis.
        JPanel chartPanel = JFree3DBar.get3DBarPanel("五年财务状况表", null, null, data, formatD);
        frame.getContentPane().add(chartPanel);
        frame.pack();
        frame.setVisible(true);
    }
}
