package velriVex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class VelriVexApplet extends Applet {
  MiCanvas canvas;
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Panel bevelPanel1 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout8 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  Label labelControl1 = new Label();
  Label label1 = new Label();
  TextField tVelocidad = new TextField();
  Choice chMaterial = new Choice();
  Button btnNuevo = new Button();

  Hilo hilo;
  
  public void init() {
    try  {
      jbInit();
    }
    catch (Exception e)  {
      e.printStackTrace();
    }
  }
  public void jbInit() throws Exception{
    // WIDTH and HEIGHT must be numeric applet parameters. Otherwise parseInt throws, init only
    // prints the trace, and the controls are never built.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));

    // hilo is created before the canvas because setNuevo sends it messages.
    hilo=new Hilo(this);
    
    canvas=new MiCanvas(this);

    Panel2.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);

    Panel2.setLayout(borderLayout3);
    Panel1.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout3);
    Panel6.setLayout(flowLayout2);
    bevelPanel1.setLayout(flowLayout4);
    this.setLayout(borderLayout8);

    flowLayout2.setVgap(1);
    flowLayout4.setVgap(1);
    flowLayout3.setVgap(1);

    // This order must match masaAtomica in MiCanvas, since the selected index picks the mass.
    String[] materiales={"Plata (108)","Litio (7)","Sodio (23)","Potasio (39)"};
    for(int i=0; i<materiales.length;i++) chMaterial.addItem(materiales[i]);

    label1.setText("Atomo");
    labelControl1.setText("Velocidad del haz de átomos (100-1000 m/s)");
    tVelocidad.setText("500");
    tVelocidad.setColumns(5);
    ValidaDouble valDouble=new ValidaDouble();
    tVelocidad.addFocusListener(valDouble);

    btnNuevo.setFont(new Font("Dialog", Font.BOLD, 12));
    btnNuevo.setLabel("Nuevo");    
    btnNuevo.addActionListener(new VelriVexApplet_btnNuevo_actionAdapter(this));

    add(Panel1,BorderLayout.CENTER);
    Panel1.add(canvas, BorderLayout.CENTER);
    add(Panel2, BorderLayout.SOUTH);
    Panel2.add(Panel6, BorderLayout.CENTER);
    Panel6.add(labelControl1, null);
    Panel6.add(tVelocidad, null);
    Panel2.add(Panel7, BorderLayout.EAST);
    Panel7.add(btnNuevo, null);
    Panel2.add(bevelPanel1, BorderLayout.WEST);
    bevelPanel1.add(label1, null);
    bevelPanel1.add(chMaterial, null); 
    // hilo starts only after the whole layout is built.
    hilo.start();   
  }

  void btnNuevo_actionPerformed(ActionEvent e) {
    // Double.valueOf throws NumberFormatException on non-numeric text. A zero velocity gives
    // infinite values in the canvas, not an exception.
    double velocidad = Double.valueOf(tVelocidad.getText()).doubleValue();
    int indice=chMaterial.getSelectedIndex();
    canvas.setNuevo(velocidad,indice);
  }
  public String getAppletInfo()  {
    return "(C) Autor Ejemplo. Instituto Ejemplo";
  }
}
