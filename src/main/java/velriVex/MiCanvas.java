/*
 * Draws a two-pole magnet, a millimetre ruler and the two mirrored paths that atoms follow, and
 * animates Spin markers along them. paint recomputes the pixel origin and scales from the
 * component size and font. setParticulas, mover and the buffered update read orgX, orgY, orgXP and
 * the scales, so they place things correctly only after paint has run. setNuevo stores the beam
 * speed and the acceleration for the chosen mass, refills the particle list and asks for a
 * repaint. mover shifts each particle two pixels right and recycles those that pass the detector.
 */
package velriVex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.util.Random;
import java.util.Vector;

public class MiCanvas extends Canvas {
  VelriVexApplet parent;
  int wAncho;
  int wAlto;
  int cAlto;
  int cAncho;
  int orgX;
  int orgY;
  int orgXP;
  double escalaX;
  double escalaY; 

  Random rnd=new Random();
  /**
   * Indexed by the position in the applet's atom choice, so index 0 pairs with the 108 entry and
   * index 3 with 39.
   */
  final double masaAtomica[] = { 108, 7, 23, 39};
  final double cte=5580.54;
  final double gradiente=2000.0; 

  /**
   * cte*gradiente divided by the chosen mass, so lighter atoms bend more: mass 7 gives about 15
   * times the acceleration of mass 108.
   */
  double aceleracion;
  double Vx;

  Vector vector;
  
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(VelriVexApplet applet) {
    parent=applet;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto  = getSize().height;

    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");

    orgX=10*cAncho;
    orgY=wAlto/2;
    orgXP=wAncho-8*cAncho;

    // Horizontal model units run 0..20 from orgX to the detector at orgXP: the magnet spans 0..5
    // and free flight spans 5..20, matching the 5 cm and 15 cm labels. E.g. width 600 and a
    // 7-pixel digit give orgX 70, orgXP 544 and about 23.7 pixels per unit.
    escalaX=(double)(orgXP-orgX)/20; 
    // Twelve vertical units fill the height, so the ruler's -5..5 leaves one unit of margin at
    // each edge.
    escalaY=(double)wAlto/12;     
  }  

  void setNuevo(double velocidad,int indice) {
    Vx=velocidad;
    aceleracion=cte*gradiente/masaAtomica[indice];
    setParticulas();
    parent.hilo.putMsg(2);
    repaint();
  }

  void aparato(Graphics g) { 
    g.setColor(Color.black);
    g.drawLine(orgXP,wAlto-cAlto/2,orgXP,cAlto/2);
    for(int i=-5; i<=5; i++) {
      int y1=orgY-(int)(i*escalaY);

      g.drawLine(orgXP,y1,orgXP+cAncho,y1);
      g.drawString(String.valueOf(i),orgXP+cAncho+cAncho/2,y1+cAlto/2);
      // Leaves before the minor ticks, so none are drawn above the top major tick.
      if(i==5) break;
      for(int j=1; j<5; j++) {
        y1=orgY-(int)((i+(double)j/5)*escalaY);
        g.drawLine( orgXP,y1,orgXP+cAncho/2,y1 );
      }     
    } 
    g.drawString("mm",orgXP+cAncho,cAlto);

    int x1=orgX+(int)(5*escalaX);
    g.drawLine(x1,wAlto-2*cAlto,x1+(orgXP-x1)/2-4*cAncho,wAlto-2*cAlto);
    g.drawLine(orgXP,wAlto-2*cAlto,orgXP-(orgXP-x1)/2+4*cAncho,wAlto-2*cAlto);
    g.drawString("15 cm",x1+(orgXP-x1)/2-3*cAncho,wAlto-2*cAlto+cAlto/2);  

    // Polo superior del electroimán
    Polygon poloArriba=new Polygon();
    poloArriba.addPoint(orgX,0);    
    int y1=orgY-(int)(1.0*escalaY);
    poloArriba.addPoint(orgX,y1);
    x1=orgX+(int)(2*escalaX);
    poloArriba.addPoint(x1,y1);
    y1=orgY-(int)(1.5*escalaY);
    poloArriba.addPoint(x1,y1);
    x1=orgX+(int)(3*escalaX);
    poloArriba.addPoint(x1,y1);
    y1=orgY-(int)(1.0*escalaY);
    poloArriba.addPoint(x1,y1);
    x1=orgX+(int)(5*escalaX); 
    poloArriba.addPoint(x1,y1);
    poloArriba.addPoint(x1,0);
    poloArriba.addPoint(orgX,0);

    g.setColor(Color.gray);
    g.fillPolygon(poloArriba);
    g.setColor(Color.black);
    g.drawPolygon(poloArriba);
 
    // Polo inferior del electroimán
    Polygon poloAbajo=new Polygon();
    poloAbajo.addPoint(orgX,wAlto);    
    y1=orgY+(int)(2*escalaY);
    poloAbajo.addPoint(orgX,y1);
    x1=orgX+(int)(2.5*escalaX);
    y1=orgY+(int)(1.0*escalaY);
    poloAbajo.addPoint(x1,y1);
    x1=orgX+(int)(5*escalaX); y1=orgY+(int)(2*escalaY);
    poloAbajo.addPoint(x1,y1);
    poloAbajo.addPoint(x1,wAlto);
    poloAbajo.addPoint(orgX,wAlto);
    
    g.setColor(Color.gray);
    g.fillPolygon(poloAbajo);
    g.setColor(Color.black);
    g.drawPolygon(poloAbajo);

    x1=orgX+(int)(5*escalaX);
    g.setColor(this.getBackground());
    // Drawn in the background colour, so the span and its label show against the gray lower pole.
    g.drawLine(orgX,wAlto-2*cAlto,orgX+(x1-orgX)/2-3*cAncho,wAlto-2*cAlto);
    g.drawLine(x1,wAlto-2*cAlto,x1-(x1-orgX)/2+3*cAncho,wAlto-2*cAlto);
    g.drawString("5 cm",orgX+(x1-orgX)/2-2*cAncho,wAlto-2*cAlto+cAlto/2);  

    g.setColor(Color.black);
    // Box with a gap cut in its right edge at the axis; the 70 dots inside are redrawn at fresh
    // random spots on every paint.
    g.drawRect(0,orgY-2*cAlto,4*cAncho,4*cAlto);
    g.setColor(this.getBackground());
    g.fillRect(4*cAncho-2,orgY-cAncho/4,4,cAncho/2);
    g.setColor(Color.black);
    for(int i=0; i<70; i++) {
      x1=1+(int)(rnd.nextDouble()*(4*cAncho-2));
      y1=orgY-2*cAlto+1+(int)(rnd.nextDouble()*(4*cAlto-2));
      g.fillRect(x1,y1,1,1);
    }

    // Two slits, each a pair of double-width bars that leaves a gap of about one digit width
    // around the axis.
    g.drawLine(5*cAncho,orgY-cAncho/2,5*cAncho,orgY-3*cAncho);
    g.drawLine(5*cAncho+1,orgY-cAncho/2,5*cAncho+1,orgY-3*cAncho);
    g.drawLine(5*cAncho,orgY+cAncho/2,5*cAncho,orgY+3*cAncho);
    g.drawLine(5*cAncho+1,orgY+cAncho/2,5*cAncho+1,orgY+3*cAncho);

    g.drawLine(7*cAncho,orgY-cAncho/2,7*cAncho,orgY-3*cAncho);
    g.drawLine(7*cAncho+1,orgY-cAncho/2,7*cAncho+1,orgY-3*cAncho);
    g.drawLine(7*cAncho,orgY+cAncho/2,7*cAncho,orgY+3*cAncho);
    g.drawLine(7*cAncho+1,orgY+cAncho/2,7*cAncho+1,orgY+3*cAncho);

    x1=orgX+(int)(5*escalaX);
    y1=orgY-(int)(1.0*escalaY);
    dibujaFlecha(g,x1+2*cAncho,y1-cAlto,Math.PI/2,4*cAlto,Color.red);
    g.drawString("B",x1+3*cAncho,y1-5*cAlto);

    dibujaFlecha(g,x1+2*cAncho,y1-cAlto,Math.PI/2,2*cAlto,Color.blue);
    g.drawString("gradiente de B",x1+3*cAncho,y1-3*cAlto);
  }

  void trayectoria(Graphics g) {  
    g.setColor(Color.black);
    g.drawLine(4*cAncho,orgY,orgX,orgY);
    int x1=orgX;
    int y1=orgY;
    int y3=orgY;
    // Inside the magnet the offset grows as a parabola in x/Vx; the upper and lower paths mirror
    // each other about orgY.
    for(double x=0; x<5; x+=0.05) {
      double y=aceleracion*x/Vx*x/Vx*0.1/2;
      int x2=orgX+(int)(x*escalaX);
      int y2=orgY-(int)(y*escalaY);
      g.drawLine(x1,y1,x2,y2);
      int y4=orgY+(int)(y*escalaY);
      g.drawLine(x1,y3,x2,y4);
      x1=x2;
      y1=y2;
      y3=y4;
    }
    double y=aceleracion*5.0/Vx*5.0/Vx*0.1/2;
    x1=orgX+(int)(5.0*escalaX);
    y1=orgY-(int)(y*escalaY); 
    y3=orgY+(int)(y*escalaY);

    double Vy=aceleracion*0.05/Vx; 
    // Past the magnet the path is straight, rising by 150*Vy/Vx by the detector. E.g. mass 108 at
    // 500 gives acceleration about 103343, exit offset about 0.52, Vy about 10.3, and a detector
    // offset of about 3.62, labelled 3.6.
    y+=150*Vy/Vx;   

    int y2=orgY-(int)(y*escalaY), y4=orgY+(int)(y*escalaY);
    g.drawLine(x1,y1,orgXP,y2);
    g.drawLine(x1,y3,orgXP,y4);
    String texto=String.valueOf((double)Math.round(y*10)/10);
    g.drawString(texto,orgXP-3*cAncho,y2-2);
  }

  void setParticulas() {
    vector=new Vector(10,5);
    int y1=orgY;
    for(int i=0; i<10; i++) {
      // Ten particles spread evenly from two digit widths left of the magnet to the detector, each
      // shifted by up to one digit width either way; all start on the axis.
      int x1=orgX-2*cAncho+i*(orgXP-orgX+2*cAncho)/10 +
        (int)(cAncho-Math.random()*2*cAncho);
      if(Math.random()<0.5)
        vector.addElement(new Spin(x1,y1,true)); 
      else vector.addElement(new Spin(x1,y1,false)); 
    }
    repaint();
  }

  void dispositivo(Graphics g) {
    aparato(g);
    trayectoria(g);
    if(vector !=null) {
      for(int i=0; i<vector.size(); i++) {
        Spin espin=(Spin)vector.elementAt(i);
        espin.dibujaSpin(g);
      }
    }
  }   

  /**
   * Needs setParticulas to have run first, because vector is read without a null check.
   */
  void mover() {
   int xMagnetico=orgX+(int)(5.0*escalaX);
   for(int i=0; i<vector.size(); i++) {
      int y1=orgY;
      Spin espin=(Spin)vector.elementAt(i);
      int x1=espin.getX();
      // Past the magnet exit the particle lies on the same straight segment that trayectoria
      // draws, above or below the axis according to its spin flag.
      if(x1+2 >xMagnetico) {
        int signo=espin.getArriba() ? 1 : -1;
        double yIni=aceleracion*5.0/Vx*5.0/Vx*0.1/2;
        double Vy=aceleracion*0.05/Vx;
        double yFin=yIni+150*Vy/Vx;
        double x=(x1-orgX)/escalaX;
        
        // recta entre la salida del imán (x=5) y el detector (x=20)
        double y=yIni+(yFin-yIni)*(x-5)/(15);

        y1=orgY-signo*(int)(y*escalaY);
        espin.setXY(x1+2,y1);
      } else {
        // Inside the magnet it sits on the parabola at its current x.
        double x=(x1-orgX)/escalaX;
        double y=aceleracion*x/Vx*x/Vx*0.1/2;
        int signo=espin.getArriba() ? 1 : -1;
        y1=orgY-signo*(int)(y*escalaY);
        espin.setXY(x1+2,y1);
      }
      // A particle past the detector goes back to just left of the magnet, on the axis, with a
      // fresh random spin.
      if(x1+2>orgXP) {
        x1=orgX-2*cAncho+(int)(cAncho-Math.random()*2*cAncho);
        espin.setXY(x1, orgY);
        if(Math.random()<0.5) espin.setArriba(true);
        else espin.setArriba(false);
      }
    }
    repaint();
  }

  /**
   * fi is measured counterclockwise from +x, so subtracting sin points it upward on screen; the
   * head is two strokes one digit long at 30 degrees each side of the shaft. The local cAncho
   * hides the field.
   */
  void dibujaFlecha(Graphics g, int x1, int y1, double fi, int lon,Color c) { 
    int cAncho=g.getFontMetrics().stringWidth("0");
    int x2 = x1 + (int)(lon*Math.cos(fi)), y2 = y1 -(int)(lon*Math.sin(fi));
    g.setColor(c);
    g.drawLine(x1, y1, x2, y2);
    int x3 = x2-(int)(cAncho*Math.cos(fi-Math.PI/6));
    int y3 = y2+(int)(cAncho*Math.sin(fi-Math.PI/6));
    g.drawLine(x2, y2, x3, y3);    
    x3 = x2-(int)(cAncho*Math.sin(-fi+Math.PI/3));
    y3 = y2+(int)(cAncho*Math.cos(-fi+Math.PI/3));
    g.drawLine(x2, y2, x3, y3);
  }

  /**
   * Draws only the apparatus; paths and particles appear through update, which uses the scales
   * computed here.
   */
  public void paint(Graphics g) { 
    origenEscalas(g);
    aparato(g);
  }

  public void update(Graphics g) {
    Dimension d=getSize();
    // The null test comes first, so dim is not read before the first buffer exists; a size change
    // rebuilds the buffer.
    if( gBuffer==null || d.width!=dim.width || d.height!=dim.height ) {
      dim=d;
      imag=createImage(d.width, d.height);
      gBuffer=imag.getGraphics();
    }

    gBuffer.setColor(getBackground());
    // The buffer is reused across frames, so it must be cleared before each redraw.
    gBuffer.fillRect(0,0,d.width,d.height);

    dispositivo(gBuffer);

    g.drawImage(imag, 0, 0, null);
  } 
}
