package velriVex;

/**
 * The animation thread. It moves nothing until the first message 2 (sent by setNuevo once the
 * atoms are placed), then moves them every 30 ms. It is a daemon, so it ends with the host.
 */
public class Hilo extends Thread {
  VelriVexApplet parent;
  int msg=0;

  public Hilo(VelriVexApplet applet) {
    parent=applet;
    setDaemon(true);
  }

  public synchronized void putMsg(int msg) {
    this.msg=msg;
    notify();
  }

  public void run() {
    try {
      synchronized(this) {
        while(msg!=2) wait();
      }
      while(true) {
        parent.canvas.mover();
        sleep(30);
      }
    }
    catch(InterruptedException e) {
    }
  }
}
