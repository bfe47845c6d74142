/*
 * Lets a user pick a licence file, shows its decoded text, and loads its settings. Open runs
 * fileChooser on a worker thread: it reads the raw lines, calls loadLice to parse the decoded
 * key=value lines into lieInfo and the Authen singleton, and on success copies the raw lines to
 * config/frm.licence under the ALVENO_Home system property (default "."). It then cuts the chosen
 * file down to its header. Import calls updateLice, which rewrites config/frm.licence from lieInfo
 * with a new usage count and validity flag, so Open must succeed before Import. On success, Import
 * exits the JVM.
 */
package com.alveno.frm.util.authentication;

import com.alveno.frm.util.AppContext;
import com.alveno.frm.util.Authen;
import com.alveno.frm.util.ExampleFileFilter;
import com.alveno.frm.util.StringUtil;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * 这是一个对License文件控制类，负责对 License文件的读取与更新
 * class : LoadLicence.java
 *
 */
public class LoadLicence extends javax.swing.JFrame {

    /**
     * Creates new form LoadLicence
     */
    public LoadLicence(int DefaultCloseOperationNo) {
        // Only builds and lays out the frame; nothing is shown until a caller calls
        // setVisible(true), as loadLice does for its retry windows.
        initComponents(DefaultCloseOperationNo);
    }
    
      private javax.swing.JButton jButtonExit;
    private javax.swing.JButton jButtonImport;
    private javax.swing.JButton jButtonOpen;
    private javax.swing.JLabel jLabelScrib;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelMain;
    private javax.swing.JPanel jPanelNorth;
    private javax.swing.JPanel jPanelSouth;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;
   /**
    * Null until loadLice first runs. Each decoded data line is stored under the text before its
    * first '=', with the text between the first and second '=' as its value.
    */
   private  Hashtable lieInfo;//用于储存证书信息
    
 // 初始化面板布局，为面板静态控件
    private void initComponents(int DefaultCloseOperationNo) {
        jPanelMain = new javax.swing.JPanel();
        jPanelNorth = new javax.swing.JPanel();
        jButtonOpen = new javax.swing.JButton();
        jLabelScrib = new javax.swing.JLabel();
        jPanelSouth = new javax.swing.JPanel();
        jButtonImport = new javax.swing.JButton();
        jButtonExit = new javax.swing.JButton();
        jPanelCenter = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();

        // The same close operation also decides what the Exit button does in
        // jButtonExitActionPerformed.
        setDefaultCloseOperation(DefaultCloseOperationNo);
        jPanelMain.setLayout(new java.awt.BorderLayout());

        jPanelNorth.setLayout(new java.awt.BorderLayout());

        jButtonOpen.setText("Open");
        jButtonOpen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOpenActionPerformed(evt);
            }
        });

        jPanelNorth.add(jButtonOpen, java.awt.BorderLayout.EAST);

        jLabelScrib.setText("You must open and import licence first");
        jPanelNorth.add(jLabelScrib, java.awt.BorderLayout.NORTH);

        jPanelMain.add(jPanelNorth, java.awt.BorderLayout.NORTH);

        // Fixed preferred height of 25 keeps the button strip one row high under
        // BorderLayout.SOUTH.
        jPanelSouth.setPreferredSize(new java.awt.Dimension(100, 25));

        jButtonImport.setText("Import");
        jButtonImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonImportActionPerformed(evt);
            }
        });

        jButtonExit.setText("Exit");
        jButtonExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExitActionPerformed(evt);
            }
        });

        // GroupLayout here comes from the org.jdesktop layout library; the leading container gap
        // of at least 268 pushes Import and Exit to the right edge.
        GroupLayout jPanelSouthLayout = new GroupLayout(jPanelSouth);
        jPanelSouth.setLayout(jPanelSouthLayout);
        jPanelSouthLayout.setHorizontalGroup(
            jPanelSouthLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanelSouthLayout.createSequentialGroup()
                .addContainerGap(268, Short.MAX_VALUE)
                .add(jButtonImport)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButtonExit))
        );
        jPanelSouthLayout.setVerticalGroup(
            jPanelSouthLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelSouthLayout.createSequentialGroup()
                .add(jPanelSouthLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButtonImport)
                    .add(jButtonExit))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelMain.add(jPanelSouth, java.awt.BorderLayout.SOUTH);

        jPanelCenter.setLayout(new java.awt.BorderLayout());

        jTextArea1.setColumns(40);
        // Read-only view; fileChooser fills it with the decoded text of the chosen file, one line
        // per source line.
        jTextArea1.setEditable(false);
        jTextArea1.setRows(15);
        jScrollPane1.setViewportView(jTextArea1);

        jPanelCenter.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanelMain.add(jPanelCenter, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanelMain, java.awt.BorderLayout.CENTER);

        // Packing first sets the size from the preferred sizes; centering with a null parent then
        // places the sized frame in the middle of the screen.
        pack();
		setLocationRelativeTo(null);
    }

    /**关闭认证对话框
    * 
    * @param evt 按钮事件
    * 
    */
    private void jButtonExitActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides the frame first; EXIT_ON_CLOSE then ends the JVM and DISPOSE_ON_CLOSE releases the
        // frame, while any other close operation leaves it only hidden.
        setVisible(false);
        if(getDefaultCloseOperation()==javax.swing.JFrame.EXIT_ON_CLOSE ) {
            System.exit(0);
        }
        else if(getDefaultCloseOperation()==javax.swing.JFrame.DISPOSE_ON_CLOSE) {
            dispose();
        }
    }

    /**将证书更新至系统内部
    * 调用本类的updateLice()将证书更新至系统内部
    * @param evt 按钮事件
    * 
    */
    private void jButtonImportActionPerformed(java.awt.event.ActionEvent evt) {
        // updateLice returns false only after showing its own warning, so nothing more is needed
        // here on failure.
        boolean updated = this.updateLice();
        if (updated) {
           // The message says the licence was updated and the system must be restarted; the JVM is
           // then ended at once.
           JOptionPane.showMessageDialog(null, "认证许可更新成功，请重新启动系统！");
           System.exit(0);
        }
    }

    /**
     * 当打开证书时，调用此函数。
     * 调用fileChooser()数选择证书文件；
     * @param evt 按钮事件
     * 
     */
    private void jButtonOpenActionPerformed(java.awt.event.ActionEvent evt) {
        fileChooser();
    }

    /**
     * 通过文件对话框选择证书
     * 调用filter类指定过滤格式。
     * 选定证书文件后，将装入程序内部。若装入成功才将证书复制至运行目录。
     * 还将在认证主页显示证书信息。
     * 
     */
    public void fileChooser() {
        final JFileChooser chooser = new JFileChooser();
        final ExampleFileFilter filter = new ExampleFileFilter();
        // Only files ending in .licence are listed, described as "Licence File"; the dialog has no
        // parent, so it is centred on the screen.
        filter.addExtension("licence");
        filter.setDescription("Licence File");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(null);
        // Holds each raw, still-encoded line with "\n" re-added, so copyFile can write the file
        // out byte-for-byte as lines.
        final Vector lines = new Vector();
        if (returnVal == JFileChooser.APPROVE_OPTION) {

            // File reading and parsing run on a new thread, so the dialog's button handler returns
            // right after the chooser closes.
            Thread t = new Thread(new Runnable() {
                        public void run() {
                            File file = chooser.getSelectedFile().getAbsoluteFile();
                            if (file != null) {
                                try {
                                    BufferedReader in = new BufferedReader(new FileReader(chooser.getSelectedFile().getAbsoluteFile()));
                                    String str;
                                    String licence="";
                                    String ALVENO_Home = System.getProperty("ALVENO_Home", ".");
                                    // The first line is read on its own and the loop reads the
                                    // rest; both do the same thing, so together every line is
                                    // decoded for display and kept raw in lines.
                                    if((str=in.readLine())!=null){
                                        licence=licence+StringUtil.decodeString(str) +"\n";
                                        lines.add(str + "\n");
                                    }
                                    while ((str=in.readLine())!=null){
                                        licence=licence+StringUtil.decodeString(str) +"\n";
                                        lines.add(str + "\n");
                                    };
                                    jTextArea1.setText(licence);
                                   
                                    // loadLice opens the same path again and parses it; the copy
                                    // to config and the header rewrite happen only if it returns
                                    // true.
                                    boolean isOK = loadLice(chooser.getSelectedFile().getAbsolutePath());
                                    if (isOK) {
                                        System.out.println("##########################################"+chooser.getSelectedFile().getAbsolutePath());
                                        copyFile(lines);
                                        in.close();
                                        // After this the chosen file holds only the five header
                                        // lines, which loadLice skips, so opening it again finds
                                        // no keyValue and is reported as illegal.
                                        updateFirst(chooser.getSelectedFile().getAbsolutePath());
                                    }

                                } catch (IOException e) {}
                            }
                        }
                    });
            t.start();
        }
    }

    /**装入证书文件
    * 跳过文件开头的五行说明。
    * 逐行读取证书，并用分隔符分开，匹配功能中得到结果，作进一步整理。
    * 并储存到lieInfo中
    * 如果证书出现异常，将通过面板事件提示。异常情况有如下：
    * 证书已过期；证书内容非法；证书文件不存在。
    * @path 证书所在目录
    * @return 成功读取：true，失败：false。
    *
    */
    public boolean loadLice(String path) {
        String str;
        // Counts lines read; lines with index 0 to 4, the five header lines written by updateFirst
        // and updateLice, are skipped.
        int index = 0;
        boolean isOK = false;
        String ALVENO_Home = System.getProperty("ALVENO_Home", ".");

        try {
            BufferedReader in = new BufferedReader(new FileReader(path));
            // A new table replaces any earlier one, so after a failed load lieInfo is non-null but
            // may be partly filled.
            lieInfo = new Hashtable();
            while ((str = in.readLine()) != null) {
                if (index > 4) {
                    // Every data line must decode to text containing '='; one bad line stops the
                    // load at once with a warning.
                    if (!StringUtils.contains(StringUtil.decodeString(str), "=")) {
                    	AppContext.getInstance().popUpMessage(this, "Warning", "The licence file is illegally!", JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                    // Keys other than isUseful are matched against the operation names from
                    // Authen, and each match passes its value to Authen.setValue; unmatched keys
                    // only reach lieInfo.
                    if (!StringUtil.decodeString(str).split("=")[0].equals("isUseful")) {
                        Vector operations = Authen.getInstance().getOper();
                        for (int i = 0; i < operations.size(); i++) {
                            if (StringUtil.decodeString(str).split("=")[0].equals(operations.get(i).toString())) {
                                Authen.getInstance().setValue(operations.get(i).toString(), StringUtil.decodeString(str).split("=")[1]);
                            }
                        }
                    }else if(StringUtil.decodeString(str).split("=")[1].equals("false")){
                    	// isUseful=false marks an expired licence: after the warning a fresh
                    	// licence window that exits on close is opened and the load fails. Any
                    	// other isUseful value falls through.
                    	AppContext.getInstance().popUpMessage(this, "Warning", "Your Licence expired!", JOptionPane.WARNING_MESSAGE); 
                        LoadLicence licedio = new LoadLicence(javax.swing.JFrame.EXIT_ON_CLOSE);
                        licedio.setVisible(true);
                        return false;
                    } 

                    // Set once any data line passes the checks; a file with only header lines
                    // leaves it false, but the keyValue check below ends that case first.
                    isOK = true;
                    // The split is done again on the trimmed line; keys with nothing after '=' are
                    // left out, e.g. "count=" splits to just ["count"].
                    if (StringUtil.decodeString(str.trim()).split("=").length > 1) {
                        lieInfo.put(StringUtil.decodeString((str.trim())).split("=")[0], StringUtil.decodeString((str.trim())).split("=")[1]);
                    }

                }
                index++;
            }
            // keyValue is required; without it the file counts as illegal even if every line was
            // well-formed.
            if (lieInfo.get("keyValue") == null) {
            	AppContext.getInstance().popUpMessage(this, "Warning", "The licence file is illegally!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // keyValue is read as a decimal long and handed to Authen through setKeyVaule.
            Authen.getInstance().setKeyVaule(Long.parseLong(lieInfo.get("keyValue").toString()));
            in.close();
        } catch (IOException e) {
        	// A read failure, such as a missing file, shows the warning, then queues a new licence
        	// window that exits on close onto the AWT event thread.
        	AppContext.getInstance().popUpMessage(this, "Warning", 
                    "System can not find licence file, please import licence first!", JOptionPane.WARNING_MESSAGE);
        	EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                	LoadLicence licedio = new LoadLicence(javax.swing.JFrame.EXIT_ON_CLOSE);
                    licedio.setVisible(true);
                }
            });
        }
        return isOK;
    }

    /**将证书文件复制至运行目录下的config目录
    * 以流的形式复制该文件
    * 
    */
    private void copyFile(Vector lines) {
        // FileWriter replaces any existing config/frm.licence; the raw lines are written, so the
        // copy stays encoded just like the source.
        String ALVENO_Home = System.getProperty("ALVENO_Home", ".");
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(ALVENO_Home + File.separator + "config/frm.licence"));
            for (int i = 0; i < lines.size(); i++) {
                out.write(lines.get(i).toString());
                System.out.println(lines.get(i));
            }
            out.flush();
            out.close();
        } catch (IOException e) {
        }

    }

    
    /**将首次启动时license文件中的密钥
     *去掉
     *@path 文件所在目录
     *
     */
    private void updateFirst(String path) {

        try {
            // Truncates the file at path and writes only the header: four comment lines and a
            // blank line, exactly the five lines loadLice skips.
            BufferedWriter out = new BufferedWriter(new FileWriter(path));
            out.write("#  (c)Copyright Sample Vendor Inc. 2003,2006. All rights reserved.\n#   Visit http://www.vendor.example\n#   This product includes software developed by the\n#   Sample Vendor Inc.\n\n");
            System.out.println("#  (c)Copyright Sample Vendor Inc. 2003,2006. All rights reserved.\n#   Visit http://www.vendor.example\n#   This product includes software developed by the\n#   Sample Vendor Inc.\n\n");
            out.flush();
            out.close();
        } catch (IOException e) {
        }
    }

    /**
     * 更新证书
     * 根据已装入的证书信息重新计算使用次数与是否有效，
     * 并更新到配置文件中。
     * @return 更新成功：true。失败:false。
     * 
     */
    public boolean updateLice() {
        String ALVENO_Home = System.getProperty("ALVENO_Home", ".");

        try {
            // lieInfo is null only if no load has run; a failed load leaves it non-null, so the
            // count check below also catches that case.
            if (lieInfo == null) {
            	AppContext.getInstance().popUpMessage(this, "Warning", "Please open licence first!", JOptionPane.WARNING_MESSAGE);
                return false;
            } else {
                // Past this check the code also reads countDate, keyValue, currentDate and one
                // entry for each Authen operation name from lieInfo.
                if (lieInfo.containsKey("count")) {
                    System.out.println("lieInfo.get(\"count2yyyyyyyyyyyyyyyy\")=" + lieInfo.containsKey("count") + "\n");
                    // The header is written first so that on the next load the five skipped lines
                    // are the header and the data starts on the sixth line.
                    BufferedWriter out = new BufferedWriter(new FileWriter(ALVENO_Home + File.separator + "config/frm.licence"));
                    out.write("#  (c)Copyright Sample Vendor Inc. 2003,2006. All rights reserved.\n#   Visit http://www.vendor.example\n#   This product includes software developed by the\n#   Sample Vendor Inc.\n\n");
                    // 当前毫秒时间的前6位
                    String timeNow = String.valueOf(Calendar.getInstance().getTime().getTime()).substring(0, 6);
                 
                    Vector operations = Authen.getInstance().getOper();
                    String currentDate = null;
                    int count = Integer.parseInt(lieInfo.get("count").toString());
                    int countDate = Integer.parseInt(lieInfo.get("countDate").toString());
                    long keyValue = Long.parseLong(lieInfo.get("keyValue").toString());
                    for (int j = 0; j < operations.size(); j++) {
                        // Each operation is written encoded as name=value, one per line, in the
                        // order Authen.getOper returns them.
                        out.write(StringUtil.encodeString(operations.get(j).toString() + "=" + lieInfo.get(operations.get(j).toString()).toString()) + "\n");
                        System.out.println(operations.get(j).toString() + "=" + lieInfo.get(operations.get(j).toString()).toString() + "\n");
                    }
                    // The stored currentDate becomes now, while the old value read on the next
                    // line is what the count check compares against.
                    out.write(StringUtil.encodeString("currentDate=" + timeNow) + "\n");
                    currentDate = lieInfo.get("currentDate").toString();
                    System.out.println("currentDate=" + lieInfo.get("currentDate") + "\n");
                    System.out.println("currentDatexxxx=" + lieInfo.get("currentDate").toString().substring(0, 5) + "\n");
                    System.out.println("timeNowdddd=" + timeNow.substring(0, 5) + "\n");
                    // Only the first five digits are compared, one step being 10^8 ms, about 27.8
                    // hours. E.g. stored "170000" and now "170012" give 17000 vs 17001, so count
                    // goes up by one; a matching prefix leaves it unchanged.
                    if (Integer.parseInt(currentDate.substring(0, 5)) != Integer.parseInt(timeNow.substring(0, 5))) {
                        count++;
                        System.out.println("count2=" + count + "\n");
                        out.write(StringUtil.encodeString("count=" + String.valueOf(count)) + "\n");
                    } else {
                        System.out.println("count2=" + count + "\n");
                        out.write(StringUtil.encodeString("count=" + String.valueOf(count)) + "\n");
                    }
                    out.write(StringUtil.encodeString("countDate=" + String.valueOf(countDate)) + "\n");
                    System.out.println("countDate=" + countDate + "\n");
                    out.write(StringUtil.encodeString("keyValue=" + String.valueOf(keyValue)) + "\n");
                    System.out.println("keyValue=" + keyValue + "\n");
                    // The licence turns invalid once count passes countDate, e.g. countDate 30 and
                    // count 31 write isUseful=false, which loadLice rejects at the next load.
                    if (count > countDate) {
                        out.write(StringUtil.encodeString("isUseful=false") + "\n");
                        System.out.println("isUseful=false" + "\n");
                    } else {
                        out.write(StringUtil.encodeString("isUseful=true") + "\n");
                        System.out.println("isUseful=true" + "\n");
                    }

                    // lastUseDate takes the same six-digit value as currentDate.
                    out.write(StringUtil.encodeString("lastUseDate=" + timeNow) + "\n");
                    System.out.println("lastUseDate=" + timeNow + "\n");
                    out.flush();
                    out.close();
                } else {
                	AppContext.getInstance().popUpMessage(this, "Warning", "The licence file is illegally!", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        } catch (IOException e) {
            return true;
        }
        return true;
    }

    /**
    * 创建该对话框，关闭时退出程序。
    * 
    */
    public static void main(String args[]) {
        // Builds the frame with EXIT_ON_CLOSE, so closing it or pressing Exit ends the JVM.
        LoadLicence dio = new LoadLicence(javax.swing.JFrame.EXIT_ON_CLOSE);
    }
    
}
