package velriVex;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the field loses focus, text that does not read as a double is replaced by the text the
 * field held when it gained focus.
 */
public class ValidaDouble extends FocusAdapter {
  String anterior;

  public void focusGained(FocusEvent e) {
    anterior=((TextField)e.getSource()).getText();
  }

  public void focusLost(FocusEvent e) {
    TextField campo=(TextField)e.getSource();
    try {
      Double.valueOf(campo.getText());
    }
    catch(NumberFormatException ex) {
      campo.setText(anterior);
    }
  }
}
