/*
 * Forwards Nuevo button action events unchanged to the applet's btnNuevo_actionPerformed.
 */
package velriVex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VelriVexApplet_btnNuevo_actionAdapter implements ActionListener {
  VelriVexApplet adaptee;

  VelriVexApplet_btnNuevo_actionAdapter(VelriVexApplet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnNuevo_actionPerformed(e);
  }
}
