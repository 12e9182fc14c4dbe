/*
 * Holds one particle's pixel position and spin flag, and draws it as a small black dot with a blue
 * up arrow when the flag is set or a red down arrow otherwise. The canvas moves it with setXY and
 * setArriba and reads getX and getArriba to choose its next path.
 */
package velriVex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class Spin {
  int x1, y1;
  boolean arriba=true;
  /**
   * Fixed pixel sizes that do not depend on the font; the dot comes out 6 by 6 pixels.
   */
  final int cAlto=20;
  final int cAncho=8;

  public Spin(int x1, int y1, boolean arriba) {
    this.x1=x1;
    this.y1=y1;
    this.arriba=arriba;
  }

  public void setXY(int x1, int y1) {
    this.x1=x1;
    this.y1=y1;
  }

  public void setArriba(boolean arriba) {
    this.arriba=arriba;
  }

  public int getX() {
    return x1;
  }

  public boolean getArriba() {
    return arriba;
  }

  public void dibujaSpin(Graphics g) {
    g.setColor(Color.black);
    g.fillOval(x1-3,y1-4,cAncho*3/4,cAlto*3/10);
    if(arriba) flechaArriba(g,x1,y1);
    else flechaAbajo(g,x1,y1);
  }

  private void flechaArriba(Graphics g,int x1, int y1) { 
    // Moving left by cAncho and adding it back in every point centres the arrow on x1; the up
    // arrow spans from y1-9 to y1+7.
    x1 = x1-cAncho; y1 = y1-cAlto/2;
    Polygon flecha = new Polygon();
    flecha.addPoint(x1+cAncho, y1+cAlto/10-1);
    flecha.addPoint(x1+cAncho+cAncho/2+2, y1+cAlto*7/20);
    flecha.addPoint(x1+cAncho+cAncho/8, y1+cAlto*7/20);
    flecha.addPoint(x1+cAncho+cAncho/8, y1+cAlto*17/20);
    flecha.addPoint(x1+cAncho-cAncho/8, y1+cAlto*17/20);
    flecha.addPoint(x1+cAncho-cAncho/8, y1+cAlto*7/20);
    flecha.addPoint(x1+cAncho-cAncho/2-2, y1+cAlto*7/20);
    flecha.addPoint(x1+cAncho, y1+cAlto/10-1);
    g.setColor(Color.blue);
    g.fillPolygon(flecha);    
  }

  private void flechaAbajo(Graphics g,int x1, int y1) {
    x1 = x1-cAncho; y1 = y1-cAlto/2;
    Polygon flecha = new Polygon();
    flecha.addPoint(x1+cAncho, y1+cAlto*17/20);
    flecha.addPoint(x1+cAncho+cAncho/2+1, y1+cAlto*3/5);
    flecha.addPoint(x1+cAncho+cAncho/8, y1+cAlto*3/5);
    flecha.addPoint(x1+cAncho+cAncho/8, y1+cAlto/10);
    flecha.addPoint(x1+cAncho-cAncho/8, y1+cAlto/10);
    flecha.addPoint(x1+cAncho-cAncho/8, y1+cAlto*3/5);
    flecha.addPoint(x1+cAncho-cAncho/2-1, y1+cAlto*3/5);
    flecha.addPoint(x1+cAncho, y1+cAlto*17/20);
    g.setColor(Color.red);
    g.fillPolygon(flecha);    
  }  
}
