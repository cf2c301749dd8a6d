/*
 * Shows personel records in a searchable table beside an edit form, and creates, saves and deletes
 * them through the controllers. init loads the table list and the Departman, Bolum, Grup and Gorev
 * lists into combo boxes, then shows the first record or opens a blank one. Selecting a row
 * fetches that record again by its sicil and copies it into the form. The personel field and
 * isNewPersonel together decide whether a save calls persist or merge. A credit staged with the
 * Yükle button is only applied during that save.
 */
package com.selvivel.yemekhane.gui;

import static javax.swing.GroupLayout.PREFERRED_SIZE;

import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import com.toedter.calendar.JDateChooser;
import com.selvivel.excell.Excell;
import com.selvivel.otobus.bean.Bolum;
import com.selvivel.otobus.bean.Departman;
import com.selvivel.otobus.bean.Gorev;
import com.selvivel.otobus.bean.Grup;
import com.selvivel.otobus.bean.Kredi;
import com.selvivel.otobus.bean.Personel;
import com.selvivel.otobus.controller.BolumController;
import com.selvivel.otobus.controller.DepartmanController;
import com.selvivel.otobus.controller.GorevController;
import com.selvivel.otobus.controller.GrupController;
import com.selvivel.otobus.controller.KrediController;
import com.selvivel.otobus.controller.PersonelController;
import com.selvivel.otobus.controller.YemekHareketController;
import com.selvivel.util.Setting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JToolBar.Separator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * Call init() after construction: the constructor only builds widgets, while the controllers and
 * lists the other methods read are created in init.
 */
public class PersonelPanel extends javax.swing.JPanel {
    Logger logger=Logger.getLogger(PersonelPanel.class);
    PersonelController pc;
    /**
     * Kept in the same order as the table rows. tabloSecildi indexes it with the selected row, and
     * both personelListele and findPersonels replace it.
     */
    List<Personel> personelList;
    /**
     * The record currently on the form. personeliKaydet writes the form into it, and a staged
     * Kredi is attached to it.
     */
    Personel personel;
    /**
     * True from yeniPersonel until the next save. It selects persist over merge and blocks
     * deleting a record that was never saved.
     */
    boolean isNewPersonel;
    DefaultTableModel model;
    /**
     * Shared by every fillCombo and grupListele call, and each call replaces it, so it only refers
     * to the combo filled last.
     */
    DefaultComboBoxModel comboModel;
    YemekHareketController hareketController;
    KrediController krediController;
    private JInternalFrame frame;
    DepartmanController dc;
    /**
     * Item i of depList sits at combo index i+1, behind the placeholder. bolumList, gorevList and
     * grupList keep the same offset.
     */
    List<Departman> depList;
    
    BolumController bc;
    List<Bolum> bolumList;
    
    GorevController gc;
    List<Gorev> gorevList;
    
    
    
    public PersonelPanel() {
        initComponents();
             
    }
    
    /**
     * Fills the table and all four combos before a record is shown, so setSelectedItem in
     * personeliGoster can find the combo items. With no records a blank new record opens.
     * Otherwise the first list entry is fetched again by its sicil, and that fetched object goes
     * to the form.
     */
    public void init(){
        pc=new PersonelController();
        hareketController=new YemekHareketController();
        krediController=new KrediController();
        personelListele();
        departmanListele();
        bolumListele();
        grupListele();
        gorevListele();
        if(personelList.isEmpty()){
           yeniPersonel();
        }else{
            personel=pc.getPersonelBySicil(personelList.get(0).getSicil());
            personeliGoster(personel);
        }
    }
    
    /**
     * Rebuilds the whole table from getPersonelList(), so any search filter is dropped; this runs
     * after every save and delete. Each call makes a fresh read-only model instead of clearing
     * rows from the old one.
     */
    public void personelListele(){
        personelList=pc.getPersonelList();
        model=new  DefaultTableModel(){
             @Override
            public  boolean isCellEditable(int r,int c){
                 return false;
             }
        };
        model.setColumnIdentifiers(Personel.getTableHeader());
        for (Personel p:personelList) {            
            model.addRow(p.getData());
        }
        personelTable.setModel(model);
        
    }
    
    /**
     * Items are laid out as the placeholder at index 0, list items at 1..n, and Yeni Ekle... at
     * n+1. For example, 3 departments give 5 items, and index 4 starts the add flow in
     * departmanComboItemStateChanged. DefaultComboBoxModel selects the first element it receives,
     * so the placeholder starts selected.
     */
    public void fillCombo(List  list,JComboBox combo){
        comboModel=new DefaultComboBoxModel();
        comboModel.addElement("Seçiniz...");
        for (Object o:list) {
            comboModel.addElement(o);            
        }
        comboModel.addElement("Yeni Ekle...");
        combo.setModel(comboModel);
    }
    
    
    /**
     * Builds the table like personelListele, but from a query string, and prints the query time
     * and the row-filling time to standard output. personelList is replaced by the result, so row
     * k of the filtered table still maps to personelList.get(k).
     */
    public void findPersonels(String sql){
        long b1=System.currentTimeMillis();
        personelList=pc.getPersonelList(sql);
        System.out.println("1.:"+(System.currentTimeMillis()-b1)+" ms sorgu sürdü");
        b1=System.currentTimeMillis();
        model=new  DefaultTableModel(){
             @Override
            public boolean isCellEditable(int r,int c){
                 return false;
             }
        };
        model.setColumnIdentifiers(Personel.getTableHeader());
        for (Personel p:personelList) {            
            model.addRow(p.getData());
        }
        System.out.println("1.:"+(System.currentTimeMillis()-b1)+" ms tabloya yazma sürdü");
        personelTable.setModel(model);
    }
    
   
   
    
    /**
     * Creates one internal frame around the panel on the first call and returns that same frame
     * afterwards; HIDE_ON_CLOSE keeps it for reuse. Its size is read from the personelFrame.w and
     * personelFrame.h settings, which formComponentResized writes.
     */
    public JInternalFrame getFrame() {
        if(frame==null){
            frame=new JInternalFrame("Personel");
            frame.setClosable(true);
            frame.setMaximizable(true);
            frame.setIconifiable(true);
            frame.setResizable(true);
            frame.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
            frame.setLayout(new BorderLayout());            
            frame.add(this,BorderLayout.CENTER);
            int w=500,h=500;
            // A missing or non-numeric setting throws, and the exception is swallowed, so the 500
            // default stays. If only the width parses, for example w=800 with h unset, the frame
            // becomes 800 by 500.
            try{
                w=Integer.parseInt(Setting.getSettings().getProperty("personelFrame.w"));
                h=Integer.parseInt(Setting.getSettings().getProperty("personelFrame.h"));
                
            }catch(Exception e){}
              frame.setSize(w, h);
        }
        return frame;
    }
    
    
    
    /**
     * Runs the panel alone in a 400 by 400 window. init is called after the panel is added and
     * before the window is shown. If Nimbus is refused, the default look and feel stays.
     */
    public static void main(String[] args){
        try{
            UIManager.setLookAndFeel(new NimbusLookAndFeel());
        }catch(UnsupportedLookAndFeelException e){}
        JFrame f=new JFrame("OKS");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().setLayout(new BorderLayout());
        PersonelPanel p=new PersonelPanel();
        f.getContentPane().add(p);
        f.setSize(400, 400);
        f.setLocationRelativeTo(null);
        p.init();
        f.setVisible(true);
    }

    /**
     * Copies a record into the form and leaves new-record mode, dropping any credit that was
     * staged but not saved. Setting the combo values fires their item listeners, which only act
     * when the last item is chosen. The credit label shows the record's stored total.
     */
    public void personeliGoster(Personel p){
        isNewPersonel=false;
        kredi=null;
        kartText.setBackground(null);
        kartText.setText(p.getKart());
        sicilText.setText(p.getSicil());
        adText.setText(p.getAd());
        soyadText.setText(p.getSoyad());
        cihazKodText.setText(p.getCihazKodu());
        departmanCombo.setSelectedItem(p.getDepartman());
        bolumCombo.setSelectedItem(p.getBolum());
        gorevCombo.setSelectedItem(p.getGorev());
        grupCombo.setSelectedItem(p.getGrup());
        iseGirisTarihi.setDate(p.getIseGirisTarihi());
        istenCikisTarihi.setDate(p.getIstenAyrilisTarihi());
        kartGecTar.setDate(p.getKartGecerlilikTarihi());
        jLabel11.setText(p.getKredi()+"");
    }
    
    /**
     * Does nothing when no row is selected (-1). Row k maps directly into personelList only while
     * the table shows rows in the order they were added. The record is then fetched again by its
     * sicil.
     */
    public void tabloSecildi(){
        int k=personelTable.getSelectedRow();
        if(k>-1){
            personel=pc.getPersonelBySicil(personelList.get(k).getSicil());
            personeliGoster(personel);            
        }
    }
    
    /**
     * Each call makes a new controller and replaces depList and the combo model together, so the
     * index offset stays aligned. bolumListele and gorevListele follow the same pattern.
     */
    public void departmanListele(){
        dc=new DepartmanController();
        depList=dc.getDepartmanList();
        fillCombo(depList, departmanCombo);
    }
    
     public void bolumListele(){
        bc=new BolumController();
        bolumList=bc.getBolumList();
        fillCombo(bolumList, bolumCombo);
    }
    
    public void gorevListele(){
        gc=new GorevController();
        gorevList=gc.getGorevList();
        fillCombo(gorevList, gorevCombo);
    }
    
    GrupController grupController=new GrupController();
    List<Grup> grupList;
    /**
     * fillCombo runs first, but its model is then replaced by one without the trailing Yeni
     * Ekle... entry. As a result grupCombo holds only the placeholder and the groups, and grupList
     * item i still sits at index i+1.
     */
    public void grupListele(){
        grupList=grupController.getGrupList();
        this.fillCombo(grupList, grupCombo);
        comboModel=new DefaultComboBoxModel();
        comboModel.addElement("Seçiniz...");
        for (Object o:grupList) {
            comboModel.addElement(o);            
        }
        grupCombo.setModel(comboModel);
    }
    
    
        
    /**
     * Writes every form field into personel, maps each combo back to its list, stores the record
     * and rebuilds the table. A record from yeniPersonel goes to persist; a record shown from the
     * table goes to merge.
     */
    public void personeliKaydet(){
        personel.setKart(kartText.getText());
        personel.setSicil(sicilText.getText());
        personel.setAd(adText.getText());
        personel.setSoyad(soyadText.getText());
        personel.setCihazKodu(cihazKodText.getText());
        personel.setIseGirisTarihi(iseGirisTarihi.getDate());
        personel.setIstenAyrilisTarihi(istenCikisTarihi.getDate());
        personel.setKartGecerlilikTarihi(kartGecTar.getDate());        
        // Index 0 (the placeholder) or -1 (no selection) stores null; for example, index 3 stores
        // depList.get(2). The next three lines follow the same rule.
        personel.setDepartman(departmanCombo.getSelectedIndex()>0?depList.get(departmanCombo.getSelectedIndex()-1):null);
        personel.setBolum(bolumCombo.getSelectedIndex()>0?bolumList.get(bolumCombo.getSelectedIndex()-1):null);
        personel.setGorev(gorevCombo.getSelectedIndex()>0?gorevList.get(gorevCombo.getSelectedIndex()-1):null);
        personel.setGrup(grupCombo.getSelectedIndex()>0?grupList.get(grupCombo.getSelectedIndex()-1):null);      
        // The credit's amount is added to the personel's running total before the personel is
        // saved, and the credit record is stored after it, so a new personel exists by then.
        // Example: a total of 10 with 5 loaded gives 15. kredi is cleared so a second save does
        // not add it again.
        if(kredi!=null)
            personel.setKredi(personel.getKredi()+kredi.getKredi());
        if(isNewPersonel)
            pc.persist(personel);
        else
            pc.merge(personel);
        if(kredi!=null){
            krediController.persist(kredi);
            kredi=null;
        }
        // Once saved, the record counts as existing, so a second save merges instead of persisting
        // again. The table is rebuilt in full, which drops any search filter.
        isNewPersonel=false;
        kartText.setBackground(null);
        personelListele();
        
    }
    
    /**
     * Switches the form to new-record mode with an empty Personel and no staged credit. It marks
     * the card field green until a save or a shown record clears it. The date choosers keep the
     * dates already on screen, so those dates are saved with the new record unless changed.
     */
    public void yeniPersonel(){
        isNewPersonel=true;
        kredi=null;
        personel=new Personel();
        kartText.setText("");
        sicilText.setText("");
        adText.setText("");
        soyadText.setText("");
        cihazKodText.setText("");
        // Index -1 leaves no item selected, and personeliKaydet turns that into null.
        departmanCombo.setSelectedIndex(-1);
        bolumCombo.setSelectedIndex(-1);
        gorevCombo.setSelectedIndex(-1);
        grupCombo.setSelectedIndex(-1);        
        jLabel11.setText("0");
        kartText.setBackground(Color.GREEN);
    }
    
    /**
     * Deletes the record's movements before the record itself, as the confirmation text warns,
     * then rebuilds the table. This overload asks nothing; the Sil button goes through the
     * confirming overload below.
     */
    public void personelSil(Personel thisPersonel){
        hareketController.deleteAllHareket(thisPersonel);
        pc.remove(thisPersonel);
        personelListele();
    }
    
    
    /**
     * Rejects an unsaved record and an empty selection with a message. A record is removed only on
     * YES_OPTION; No or closing the dialog leaves everything unchanged. Any exception is logged,
     * and its message is shown to the user.
     */
    public void personelSil(){
        try{
            if(!isNewPersonel){
                if(personel!=null){
                    if(JOptionPane.showConfirmDialog(null, "Personele bağlı hareketler de silinecek!\r\nPersoneli silmek istediğinizden emin misiniz?", "Dikkat.",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
                        personelSil(personel);
                        // The deleted record leaves the form, so it can be neither deleted nor
                        // saved again.
                        yeniPersonel();
                    }
                }else{
                    JOptionPane.showMessageDialog(null, "Herhangi bir personel seçmediniz.");
                }
            }else{
                JOptionPane.showMessageDialog(null, "Personeli kaydetmeden silemezsiniz!");}
        }catch(Exception ex){
            logger.error(ex);
            JOptionPane.showMessageDialog(null, "Hata :"+ex.getMessage());
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds the widgets and connects their listeners to the handler methods further down.
        jPanel6 = new JPanel();
        jLabel7 = new JLabel();
        jLabel19 = new JLabel();
        iseGirisTarihi = new JDateChooser();
        jLabel20 = new JLabel();
        istenCikisTarihi = new JDateChooser();
        krediDialog = new JDialog();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        personelTable = new JTable();
        jPanel3 = new JPanel();
        jTextField7 = new JTextField();
        jButton4 = new JButton();
        jPanel4 = new JPanel();
        jToolBar1 = new JToolBar();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jSeparator1 = new Separator();
        jButton1 = new JButton();
        filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jSeparator2 = new Separator();
        jButton5 = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        kartText = new JTextField();
        sicilText = new JTextField();
        adText = new JTextField();
        soyadText = new JTextField();
        jLabel13 = new JLabel();
        grupCombo = new JComboBox<>();
        jLabel5 = new JLabel();
        cihazKodText = new JTextField();
        jPanel5 = new JPanel();
        jLabel14 = new JLabel();
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jButton6 = new JButton();
        jLabel11 = new JLabel();
        jSpinner1 = new JSpinner();
        jLabel6 = new JLabel();
        kartGecTar = new JDateChooser();
        gorevCombo = new JComboBox<>();
        jLabel8 = new JLabel();
        jLabel21 = new JLabel();
        jLabel18 = new JLabel();
        bolumCombo = new JComboBox<>();
        departmanCombo = new JComboBox<>();

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Kart G. Tarihi");
        jLabel7.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel6.add(jLabel7);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("İşe Giriş Tarihi");
        jLabel19.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel6.add(jLabel19);

        // Both choosers start at the current date and display it as day.month.four-digit year.
        iseGirisTarihi.setDate(new Date());
        iseGirisTarihi.setDateFormatString("dd.MM.yyyy");
        jPanel6.add(iseGirisTarihi);

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("İ.Ç. Tarihi");
        jLabel20.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel6.add(jLabel20);

        istenCikisTarihi.setDate(new Date());
        istenCikisTarihi.setDateFormatString("dd.MM.yyyy");
        jPanel6.add(istenCikisTarihi);

        // Every resize of the panel passes the frame's current size to the settings through
        // formComponentResized.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        setLayout(new BorderLayout());

        jPanel2.setLayout(new BorderLayout());

        // This 4 by 4 placeholder model is replaced once init calls personelListele.
        personelTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Both press and click load the selected row, so one click runs tabloSecildi twice. The
        // press alone is enough to put the record on the form before the button is released.
        personelTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                personelTableMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                personelTableMousePressed(evt);
            }
        });
        // Key release reloads the form after arrow keys have moved the selection; the key-pressed
        // handler does nothing.
        personelTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                personelTableKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                personelTableKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(personelTable);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jPanel3.setLayout(new BorderLayout());

        // A search runs on every key release in the search field, so the table narrows as the user
        // types.
        jTextField7.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextField7KeyReleased(evt);
            }
        });
        jPanel3.add(jTextField7, BorderLayout.CENTER);

        jButton4.setText("Ara");
        // The Ara button reruns the same search that typing triggers.
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton4, BorderLayout.LINE_END);

        jPanel2.add(jPanel3, BorderLayout.PAGE_START);

        add(jPanel2, BorderLayout.CENTER);

        jPanel4.setLayout(new BorderLayout());

        jToolBar1.setFloatable(false);
        jToolBar1.setForeground(new Color(255, 255, 255));
        jToolBar1.setRollover(true);

        // Each toolbar icon is read from a classpath resource when the panel is built.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/com/selvivel/yemekhane/res/add2.png"))); 
        jButton2.setText("Yeni");
        jButton2.setToolTipText("Yeni Kayıt Aç");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/com/selvivel/yemekhane/res/dialog-apply2.png")));
        jButton3.setText("Kaydet");
        jButton3.setToolTipText("Kaydet");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);
        jToolBar1.add(jSeparator1);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/com/selvivel/yemekhane/res/application-exit2.png"))); 
        jButton1.setText("Sil");
        jButton1.setToolTipText("Sil");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);
        // The filler can stretch up to 32767 pixels wide, which pushes the separator and the
        // export button to the far end of the toolbar.
        jToolBar1.add(filler2);
        jToolBar1.add(jSeparator2);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/com/selvivel/yemekhane/res/document-export.png"))); 
        jButton5.setToolTipText("Tabloyu excele aktar.");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Export passes the table exactly as shown, filtered or not, to exceleAktar.
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jPanel4.add(jToolBar1, BorderLayout.NORTH);

        jLabel1.setFont(new Font("sansserif", 1, 12));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Kart No");

        jLabel2.setFont(new Font("sansserif", 1, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Sicil");

        jLabel3.setFont(new Font("sansserif", 1, 12));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Ad");

        jLabel4.setFont(new Font("sansserif", 1, 12));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Soyad");

        jLabel13.setFont(new Font("sansserif", 1, 12));
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Grup");

        jLabel5.setFont(new Font("sansserif", 1, 12));
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Cihaz Kodu");
        jLabel5.setHorizontalTextPosition(SwingConstants.RIGHT);

        cihazKodText.setBackground(new Color(255, 204, 204));

        jPanel5.setLayout(new BorderLayout());

        jLabel14.setFont(new Font("sansserif", 1, 12));
        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Kredi");

        jButton6.setText("Yükle");
        // Yükle switches between showing the spinner and staging a credit; see
        // jButton6ActionPerformed.
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jLabel11.setText("0");

        // Stays hidden until the first Yükle press.
        jSpinner1.setVisible(false);

        jLabel6.setFont(new Font("sansserif", 1, 12));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Son Kullanım");
        jLabel6.setHorizontalTextPosition(SwingConstants.RIGHT);

        // The Gorev, Bolum and Departman combo listeners start the add flow when their last item
        // is chosen.
        gorevCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                gorevComboItemStateChanged(evt);
            }
        });

        jLabel8.setFont(new Font("Tahoma", 1, 11));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Sınfı");

        jLabel21.setBackground(new Color(255, 255, 255));
        jLabel21.setFont(new Font("Tahoma", 1, 11));
        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("Görev");

        jLabel18.setFont(new Font("Tahoma", 1, 11));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Bolum");

        bolumCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                bolumComboItemStateChanged(evt);
            }
        });

        departmanCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                departmanComboItemStateChanged(evt);
            }
        });

        // Stacks right-aligned labels beside fixed-width fields, followed by the credit row and
        // the Departman, Bolum and Gorev combos.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(filler1, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE)
                            .addComponent(jPanel5, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel1, Alignment.TRAILING, PREFERRED_SIZE, 62, PREFERRED_SIZE)
                                    .addComponent(jLabel2, Alignment.TRAILING, PREFERRED_SIZE, 62, PREFERRED_SIZE)
                                    .addComponent(jLabel3, Alignment.TRAILING, PREFERRED_SIZE, 62, PREFERRED_SIZE)
                                    .addComponent(jLabel4, Alignment.TRAILING, PREFERRED_SIZE, 62, PREFERRED_SIZE)
                                    .addComponent(jLabel5, Alignment.TRAILING)
                                    .addComponent(jLabel13, Alignment.TRAILING, PREFERRED_SIZE, 62, PREFERRED_SIZE)
                                    .addComponent(jLabel6, Alignment.TRAILING))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(kartText, PREFERRED_SIZE, 160, PREFERRED_SIZE)
                                    .addComponent(sicilText, PREFERRED_SIZE, 160, PREFERRED_SIZE)
                                    .addComponent(adText, PREFERRED_SIZE, 160, PREFERRED_SIZE)
                                    .addComponent(soyadText, PREFERRED_SIZE, 160, PREFERRED_SIZE)
                                    .addComponent(cihazKodText, PREFERRED_SIZE, 162, PREFERRED_SIZE)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                                        .addComponent(kartGecTar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(grupCombo, Alignment.LEADING, 0, 160, Short.MAX_VALUE)))))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel14, PREFERRED_SIZE, 73, PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel11, PREFERRED_SIZE, 26, PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jSpinner1, PREFERRED_SIZE, 47, PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jButton6))
                            .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(departmanCombo, PREFERRED_SIZE, 164, PREFERRED_SIZE)
                                .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel8)
                                    .addGap(168, 168, 168)))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel21, PREFERRED_SIZE, 70, PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(gorevCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(jLabel18)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(bolumCombo, PREFERRED_SIZE, 164, PREFERRED_SIZE)))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel5, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE)
                    .addComponent(filler1, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                    .addComponent(kartText, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel2, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                    .addComponent(sicilText, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                    .addComponent(adText, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel4, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                    .addComponent(soyadText, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel5, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                    .addComponent(cihazKodText, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel6, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel13, PREFERRED_SIZE, 26, PREFERRED_SIZE)
                            .addComponent(grupCombo, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE)))
                    .addComponent(kartGecTar, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel8, PREFERRED_SIZE, 18, PREFERRED_SIZE)
                    .addComponent(departmanCombo, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel18)
                    .addComponent(bolumCombo, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel21)
                    .addComponent(gorevCombo, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel14, PREFERRED_SIZE, 28, PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(jButton6)
                    .addComponent(jSpinner1, PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, PREFERRED_SIZE))
                .addContainerGap(81, Short.MAX_VALUE))
        );

        jPanel4.add(jPanel1, BorderLayout.CENTER);

        // The form sits on the left, and the table with its search bar fills the centre.
        add(jPanel4, BorderLayout.WEST);
    }// </editor-fold>//GEN-END:initComponents

    private void jTextField7KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextField7KeyReleased
        // single quotes are doubled so the search text stays inside the string literals
        String aranan=jTextField7.getText().replace("'", "''");
        // Matches records whose kart, sicil, ad or soyad starts with the typed text. For example,
        // typing Ay puts Ay% into each of the four LIKE clauses, and an empty field gives % alone,
        // which matches every record.
        findPersonels("select p from Personel p where p.kart like '"+aranan+"%'  or p.sicil like '"+aranan+"%' or p.ad like '"+aranan+"%' or  p.soyad  like '"+aranan+"%'  ");
    }//GEN-LAST:event_jTextField7KeyReleased

    /**
     * Only records sizes once getFrame has created the frame, so nothing is stored while the panel
     * runs under main. getFrame reads the same two keys the next time it builds a frame.
     */
    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        if(frame!=null){
            Setting.getSettings().setProperty("personelFrame.w", ""+frame.getWidth());
            Setting.getSettings().setProperty("personelFrame.h", ""+frame.getHeight());
        }
    }//GEN-LAST:event_formComponentResized

    private void personelTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_personelTableMouseClicked
        tabloSecildi();       
}//GEN-LAST:event_personelTableMouseClicked

    private void personelTableMousePressed(MouseEvent evt) {//GEN-FIRST:event_personelTableMousePressed
        tabloSecildi();
    }//GEN-LAST:event_personelTableMousePressed

    private void personelTableKeyReleased(KeyEvent evt) {//GEN-FIRST:event_personelTableKeyReleased
       tabloSecildi();        
}//GEN-LAST:event_personelTableKeyReleased

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        personeliKaydet();
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
       yeniPersonel();        
}//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        personelSil();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * These three panels are created with PersonelPanel, before initComponents runs, and every
     * later add flow reuses them.
     */
    DepartmanPanel dp=new DepartmanPanel();
    BolumPanel bp=new BolumPanel();
    GorevPanel gp=new GorevPanel();
    
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
            new Excell().exceleAktar(personelTable);
    }//GEN-LAST:event_jButton5ActionPerformed

    private void personelTableKeyPressed(KeyEvent evt) {//GEN-FIRST:event_personelTableKeyPressed
    }//GEN-LAST:event_personelTableKeyPressed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // The handler never reads its event, so null is passed.
        jTextField7KeyReleased(null);
    }//GEN-LAST:event_jButton4ActionPerformed
  /**
   * Holds a credit staged by the second Yükle press until personeliKaydet stores it. Showing a
   * record, starting a new one or saving clears it.
   */
  Kredi kredi=null;
    
  
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField adText;
    private JComboBox bolumCombo;
    private JTextField cihazKodText;
    private JComboBox departmanCombo;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private JComboBox gorevCombo;
    private JComboBox grupCombo;
    private JDateChooser iseGirisTarihi;
    private JDateChooser istenCikisTarihi;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private Separator jSeparator1;
    private Separator jSeparator2;
    private JSpinner jSpinner1;
    private JTextField jTextField7;
    private JToolBar jToolBar1;
    private JDateChooser kartGecTar;
    private JTextField kartText;
    private JDialog krediDialog;
    private JTable personelTable;
    private JTextField sicilText;
    private JTextField soyadText;
    // End of variables declaration//GEN-END:variables

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The first press shows the spinner, drops any staged credit and relabels the button
        // Kaydet. The second press builds a Kredi from the spinner value for the record on the
        // form, shows the stored total plus the new amount, and hides the spinner again. For
        // example, 10 stored and 5 entered shows 15, and nothing is stored until a save.
        if(!jSpinner1.isVisible()){
            jSpinner1.setVisible(true);
            kredi=null;
            jButton6.setText("Kaydet");
        }else{
            kredi=new Kredi();
            kredi.setPersonel(personel);
            // The spinner value is read through its text form and parsed as an int.
            kredi.setKredi(Integer.parseInt(jSpinner1.getValue().toString()));
            kredi.setKullanici("DEMO01");
            jButton6.setText("Yükle");
             jLabel11.setText((personel.getKredi()+kredi.getKredi())+"");
             jSpinner1.setVisible(false);
        }
}//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Acts only on SELECTED events, and only when the chosen index is the last one, the Yeni
     * Ekle... entry. The list is reloaded so that the returned item is among the choices, and the
     * reload restarts the combo on the placeholder. Selecting a listed item then fires this
     * listener again with an index below the last, so the add flow does not repeat.
     */
    private void gorevComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_gorevComboItemStateChanged
        if(evt.getStateChange() == ItemEvent.SELECTED){
            int i=gorevCombo.getSelectedIndex();
            if(i==gorevCombo.getItemCount()-1){
                Gorev g=gp.selectItem();
                gorevListele();
                gorevCombo.setSelectedItem(g);
            }
        }
    }//GEN-LAST:event_gorevComboItemStateChanged

    /**
     * Same add flow as gorevComboItemStateChanged, applied to bolumCombo and bolumList.
     */
    private void bolumComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_bolumComboItemStateChanged
         if(evt.getStateChange() == ItemEvent.SELECTED){
            int i=bolumCombo.getSelectedIndex();
            if(i==bolumCombo.getItemCount()-1){
                Bolum b=bp.selectItem();
                bolumListele();
                bolumCombo.setSelectedItem(b);
            }
        }         
    }//GEN-LAST:event_bolumComboItemStateChanged

    /**
     * Same add flow as gorevComboItemStateChanged, applied to departmanCombo and depList.
     */
    private void departmanComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_departmanComboItemStateChanged
         if(evt.getStateChange() == ItemEvent.SELECTED){
            int i=departmanCombo.getSelectedIndex();
            if(i==departmanCombo.getItemCount()-1){
                Departman d=dp.selectItem();
                departmanListele();
                departmanCombo.setSelectedItem(d);
            }
        }
    }//GEN-LAST:event_departmanComboItemStateChanged
    
    
}
