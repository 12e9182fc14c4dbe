/*
 * Tests the applet the way a host would run it. A stub supplies WIDTH and HEIGHT, init builds the
 * controls and the thread, and a null-layout frame lays it out so its canvas can be painted into
 * an image. The tests then check the controls, the thread's wait for message 2, field validation,
 * and the drawn trajectory's pixels.
 */
package velriVex;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.Test;

public class VelriVexAppletTest {

  /** The applet as the host starts it, with WIDTH and HEIGHT as parameters. */
  static VelriVexApplet arranca(final String ancho, final String alto) {
    VelriVexApplet applet=new VelriVexApplet();
    // The stub answers only WIDTH and HEIGHT. Every other parameter, and both bases, come back
    // null.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        return nombre.equals("WIDTH") ? ancho : nombre.equals("HEIGHT") ? alto : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int w, int h) { }
    });
    // The stub must be set before init, because the applet's parameters are read through it.
    applet.init();
    return applet;
  }

  /** An applet laid out in a window, as the host places it, with its canvas painted once. */
  static VelriVexApplet pintada(BufferedImage imagen) {
    VelriVexApplet applet=arranca("600","400");
    Frame marco=new Frame();
    marco.setLayout(null);
    marco.add(applet);
    // The frame is given its native resources here so that validate can lay out the applet before
    // the canvas is painted.
    marco.addNotify();
    applet.validate();
    Graphics g=imagen.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0,0,imagen.getWidth(),imagen.getHeight());
    // The image was filled white first, so any non-white pixel afterwards comes from the canvas.
    applet.canvas.paint(g);
    return applet;
  }

  static int[] posiciones(MiCanvas canvas) {
    int[] x=new int[canvas.vector.size()];
    // Returns the x of every Spin, in vector order, so two snapshots can be compared element by
    // element.
    for(int i=0; i<x.length; i++) x[i]=((Spin)canvas.vector.elementAt(i)).getX();
    return x;
  }

  @Test
  public void initConstruyeLosControlesYArrancaElHilo() {
    VelriVexApplet applet=arranca("600","400");
    assertEquals(4,applet.chMaterial.getItemCount());
    assertEquals("Plata (108)",applet.chMaterial.getItem(0));
    assertEquals("Potasio (39)",applet.chMaterial.getItem(3));
    assertEquals("500",applet.tVelocidad.getText());
    assertTrue(applet.hilo.isAlive());
  }

  @Test
  public void anchoNoNumericoDejaLosControlesSinConstruir() {
    // A width that is not a number leaves the choice empty and hilo null. So init stops before it
    // builds the controls or starts the thread.
    VelriVexApplet applet=arranca("ancho","400");
    assertEquals(0,applet.chMaterial.getItemCount());
    assertNull(applet.hilo);
  }

  @Test
  public void elHiloMueveLosAtomosSoloTrasNuevo() throws Exception {
    VelriVexApplet applet=pintada(new BufferedImage(600,400,BufferedImage.TYPE_INT_RGB));
    MiCanvas canvas=applet.canvas;
    canvas.setParticulas();
    int[] antes=posiciones(canvas);
    // setParticulas alone sends no message 2, so after 200 ms every x must still match.
    Thread.sleep(200);
    assertArrayEquals(antes,posiciones(canvas));

    // An atom carried past the detector comes back near the oven.
    Spin espin=(Spin)canvas.vector.elementAt(0);
    espin.setXY(canvas.orgXP-1,canvas.orgY);
    canvas.mover();
    assertTrue(Math.abs(espin.getX()-(canvas.orgX-2*canvas.cAncho))<=canvas.cAncho);

    // Nuevo releases the thread. The loop then polls atom 9 for up to 5 s until its x grows.
    applet.btnNuevo_actionPerformed(null);
    antes=posiciones(canvas);
    long limite=System.currentTimeMillis()+5000;
    while(posiciones(canvas)[9]==antes[9] && System.currentTimeMillis()<limite) Thread.sleep(20);
    assertTrue(posiciones(canvas)[9]>antes[9]);
  }

  @Test
  public void validaDoubleDevuelveElUltimoNumero() {
    TextField campo=arranca("600","400").tVelocidad;
    FocusListener[] oyentes=campo.getFocusListeners();
    // The listeners are called directly, since no real focus changes happen here. On gain,
    // ValidaDouble records "500".
    for(FocusListener l : oyentes) l.focusGained(new FocusEvent(campo,FocusEvent.FOCUS_GAINED));
    campo.setText("abc");
    for(FocusListener l : oyentes) l.focusLost(new FocusEvent(campo,FocusEvent.FOCUS_LOST));
    assertEquals("500",campo.getText());
    campo.setText("750");
    // "750" parses as a double, so it stays, even though the saved text is still "500".
    for(FocusListener l : oyentes) l.focusLost(new FocusEvent(campo,FocusEvent.FOCUS_LOST));
    assertEquals("750",campo.getText());
  }

  @Test
  public void laRamaInferiorEnElImanNoTieneHuecos() {
    BufferedImage imagen=new BufferedImage(600,400,BufferedImage.TYPE_INT_RGB);
    MiCanvas canvas=pintada(imagen).canvas;
    canvas.setNuevo(500,0);
    Graphics g=imagen.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0,0,imagen.getWidth(),imagen.getHeight());
    canvas.trayectoria(g);
    // Checks every column from orgX to 5 units of escalaX to the right.
    int salida=canvas.orgX+(int)(5*canvas.escalaX);
    for(int x=canvas.orgX; x<=salida; x++) {
      boolean arriba=false, abajo=false;
      for(int y=0; y<imagen.getHeight(); y++) {
        if(imagen.getRGB(x,y)!=Color.black.getRGB()) continue;
        // A black pixel on row orgY counts for both branches, so a curve that touches the axis
        // passes on its own.
        if(y<=canvas.orgY) arriba=true;
        if(y>=canvas.orgY) abajo=true;
      }
      assertTrue("columna "+x,arriba && abajo);
    }
  }
}
