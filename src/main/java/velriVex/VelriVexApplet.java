/*
 * Builds the applet's layout: the canvas fills the centre, and a strip below holds an atom choice,
 * a speed field and a Nuevo button. Pressing the button reads the speed and the selected index and
 * passes them to the canvas's setNuevo. The Hilo instance is created before the canvas and started
 * only after every component has been added.
 */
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
  Panel panelCanvas = new Panel();
  Panel panelControles = new Panel();
  Panel panelVelocidad = new Panel();
  Panel panelBoton = new Panel();
  Panel panelAtomo = new Panel();
  BorderLayout layoutCanvas = new BorderLayout();
  BorderLayout layoutApplet = new BorderLayout();
  BorderLayout layoutControles = new BorderLayout();
  FlowLayout layoutVelocidad = new FlowLayout();
  FlowLayout layoutBoton = new FlowLayout();
  FlowLayout layoutAtomo = new FlowLayout();
  Label labelVelocidad = new Label();
  Label labelAtomo = new Label();
  TextField tVelocidad = new TextField();
  Choice chMaterial = new Choice();
  Button btnNuevo = new Button();

  Hilo hilo;
  
  public void init() {
    try  {
      jbInit();
    }
    catch (Exception e)  {
      // Any failure, such as a missing or non-numeric WIDTH or HEIGHT parameter, is printed and
      // leaves the layout unfinished.
      e.printStackTrace();
    }
  }
  public void jbInit() throws Exception{
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));

    // Created before the canvas, since the canvas's setNuevo reaches it through parent.hilo.
    hilo=new Hilo(this);
    
    canvas=new MiCanvas(this);

    panelControles.setBackground(Color.lightGray);
    panelBoton.setBackground(Color.gray);

    panelControles.setLayout(layoutControles);
    panelCanvas.setLayout(layoutCanvas);
    panelBoton.setLayout(layoutBoton);
    panelVelocidad.setLayout(layoutVelocidad);
    panelAtomo.setLayout(layoutAtomo);
    this.setLayout(layoutApplet);

    layoutVelocidad.setVgap(1);
    layoutAtomo.setVgap(1);
    layoutBoton.setVgap(1);

    // The order must match masaAtomica in MiCanvas, because the selected index is passed through
    // unchanged as the mass index.
    String[] materiales={"Plata (108)","Litio (7)","Sodio (23)","Potasio (39)"};
    for(int i=0; i<materiales.length;i++) chMaterial.addItem(materiales[i]);

    labelAtomo.setText("Atomo");
    labelVelocidad.setText("Velocidad del haz de átomos (100-1000 m/s)");
    tVelocidad.setText("500");
    tVelocidad.setColumns(5);
    tVelocidad.addFocusListener(new ValidaDouble());

    btnNuevo.setFont(new Font("Dialog", Font.BOLD, 12));
    btnNuevo.setLabel("Nuevo");    
    btnNuevo.addActionListener(new VelriVexApplet_btnNuevo_actionAdapter(this));

    add(panelCanvas,BorderLayout.CENTER);
    panelCanvas.add(canvas, BorderLayout.CENTER);
    add(panelControles, BorderLayout.SOUTH);
    panelControles.add(panelVelocidad, BorderLayout.CENTER);
    panelVelocidad.add(labelVelocidad, null);
    panelVelocidad.add(tVelocidad, null);
    panelControles.add(panelBoton, BorderLayout.EAST);
    panelBoton.add(btnNuevo, null);
    panelControles.add(panelAtomo, BorderLayout.WEST);
    panelAtomo.add(labelAtomo, null);
    panelAtomo.add(chMaterial, null); 
    hilo.start();   
  }

  void btnNuevo_actionPerformed(ActionEvent e) {
    // Text that is not a number makes Double.valueOf throw NumberFormatException before setNuevo
    // runs, so the canvas stays unchanged.
    double velocidad = Double.valueOf(tVelocidad.getText()).doubleValue();
    int indice=chMaterial.getSelectedIndex();
    canvas.setNuevo(velocidad,indice);
  }
  public String getAppletInfo()  {
    return "(C) Autor Ejemplo. Instituto Ejemplo";
  }
}
