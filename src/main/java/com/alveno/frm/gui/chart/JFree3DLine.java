/*
 * Turns a two-level Hashtable, mapping year to item name to BigDecimal, into a vertical line chart
 * inside a ChartPanel, with one line per item name across the sorted years. get3DLinePanel builds
 * the dataset with setDataset and passes it to createChart. createChart swaps in a configured
 * LineAndShapeRenderer, sets a dark translucent plot background and applies the caller's
 * NumberFormat to both the axis ticks and the item labels. The chart comes from
 * ChartFactory.createLineChart, so it is drawn without a depth effect.
 */
package com.alveno.frm.gui.chart;

import java.awt.BasicStroke;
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
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class JFree3DLine
{

    /**
     * Null axis names leave the axes unlabelled; the 498 by 300 size is a preferred size only.
     */
    public static JPanel get3DLinePanel(String chartName, String horizontalAxisName,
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
     * Outer keys are looked up by their toString, so non-String keys make get return null and
     * throw. Values must be BigDecimal. Sorted years become x-axis categories and sorted item
     * names become series, one line each; a year lacking an item has no point on that line.
     */
    private static CategoryDataset setDataset(Hashtable data)
    {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        //外层年份
        Object[] years = data.keySet().toArray();
        // Fixes left-to-right order, e.g. keys 2004, 2000, 2002 become categories 2000, 2002,
        // 2004.
        Arrays.sort(years);
        for (int i=0; i<years.length; i++)
        {
            Hashtable tmp = (Hashtable) data.get(years[i].toString());
            //内层项目
            Object[] itemName = tmp.keySet().toArray();
            Arrays.sort(itemName);
            for (int j=0; j<itemName.length; j++)
            {
                // A non-BigDecimal value throws ClassCastException here.
                BigDecimal value = (BigDecimal) tmp.get(itemName[j].toString());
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
        JFreeChart chart = ChartFactory.createLineChart(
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

        // Replaces the factory's renderer, so the settings below apply only to this new object.
        // The label pattern {2} is the item's value formatted with dataFormat, e.g. 0.4124 under
        // "#.##%" reads 41.24%.
        LineAndShapeRenderer renderer = new LineAndShapeRenderer();
        //数值标签格式
        renderer.setItemLabelGenerator(
                new StandardCategoryItemLabelGenerator("{2}", dataFormat));
        renderer.setBaseItemLabelsVisible(true);
        //设置外框不可见
        renderer.setDrawOutlines(false);
        // 设置颜色
        renderer.setSeriesPaint(0, Color.RED);
        // Series 0 to 4 get fixed colours in the order item names first appear after sorting; any
        // further series use the renderer defaults.
        renderer.setSeriesPaint(1, Color.YELLOW);
        renderer.setSeriesPaint(2, new Color(113,184,255));
        renderer.setSeriesPaint(3, new Color(123,255,255));
        renderer.setSeriesPaint(4, new Color(210,255,255));
        //设置线型点型
        renderer.setBaseShapesVisible(false);
        // One 3-pixel stroke is used for every series; because point shapes are hidden just above,
        // these lines alone mark the data.
        renderer.setStroke(new BasicStroke(3.0f)); //线宽

        // After installing the renderer, the plot background is set to a dark blue drawn at 80%
        // opacity behind the coloured lines.
        plot.setRenderer(renderer);

        // 设置背景色
        plot.setBackgroundPaint(new Color(0,0,128));
        // 设置透明度
        plot.setBackgroundAlpha(0.8f);

        // 设置纵坐标格式
        NumberAxis numRangeAxis = (NumberAxis) plot.getRangeAxis();
        // The cast relies on createLineChart giving a NumberAxis range axis; ticks and item labels
        // then share one format, e.g. -0.3546 shows as -35.46%.
        numRangeAxis.setNumberFormatOverride(dataFormat);

        // 去除分类轴网格线条
        plot.setDomainGridlinesVisible(false);

        //设置标题字体
        chart.getTitle().setFont(new Font("宋体", Font.BOLD, 14));
        // Only category gridlines were switched off, so horizontal value gridlines remain in the
        // returned chart.
        return chart;
    }

    /**
     * Demo: five years with two items, several of them negative, so the lines cross below zero.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setTitle("JFree3DLine Demo");

        Hashtable year0 = new Hashtable();
        year0.put("收入", new BigDecimal(0.2568));
        year0.put("利润", new BigDecimal(0.1258));
        Hashtable year1 = new Hashtable();
        // Negative values plot below zero and the auto-ranged axis extends to include them; under
        // "#.##%" -0.7845 reads -78.45%.
        year1.put("收入", new BigDecimal(-0.3546));
        year1.put("利润", new BigDecimal(-0.7845));
        Hashtable year2 = new Hashtable();
        year2.put("收入", new BigDecimal(0.0152));
        year2.put("利润", new BigDecimal(0.4124));
        Hashtable year3 = new Hashtable();
        year3.put("收入", new BigDecimal(0.1152));
        year3.put("利润", new BigDecimal(0.5188));
        Hashtable year4 = new Hashtable();
        year4.put("收入", new BigDecimal(0.3345));
        year4.put("利润", new BigDecimal(-0.2222));
        Hashtable data = new Hashtable();
        data.put("2000", year0);
        data.put("2001", year1);
        data.put("2002", year2);
        data.put("2003", year3);
        data.put("2004", year4);

        NumberFormat formatN = NumberFormat.getNumberInstance();
        NumberFormat formatP = NumberFormat.getPercentInstance();
        NumberFormat formatC = NumberFormat.getCurrencyInstance();
        NumberFormat formatD = new DecimalFormat("#.##%");
        JPanel chartPanel = JFree3DLine.get3DLinePanel("五年财务状况表", null, null, data, formatD);
        frame.getContentPane().add(chartPanel);
        frame.pack();
        frame.setVisible(true);
    }

}
