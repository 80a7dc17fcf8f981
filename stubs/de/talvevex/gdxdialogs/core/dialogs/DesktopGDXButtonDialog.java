// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.dialogs;

import com.badlogic.gdx.Gdx;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A Swing option dialog, shown off the render thread; the pressed button comes back on it.
 */
public class DesktopGDXButtonDialog extends BaseGDXButtonDialog
{
    private JDialog dialog;

    @Override
    public GDXButtonDialog show()
    {
        final Object[] options = buttons.toArray(Object.class);
        final JOptionPane pane = new JOptionPane(message.toString(), JOptionPane.INFORMATION_MESSAGE,
                JOptionPane.DEFAULT_OPTION, null, options, options.length > 0 ? options[0] : null);
        dialog = pane.createDialog(title.toString());
        final JDialog shown = dialog;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Blocks this thread until the dialog closes.
                shown.setVisible(true);
                final int button = indexOf(options, pane.getValue());
                if (button >= 0)
                {
                    Gdx.app.postRunnable(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            click(button);
                        }
                    });
                }
            }
        }).start();
        return this;
    }

    @Override
    public GDXButtonDialog dismiss()
    {
        if (dialog != null)
        {
            dialog.dispose();
        }
        return this;
    }

    private static int indexOf(Object[] options, Object value)
    {
        for (int i = 0; i < options.length; i++)
        {
            if (options[i] == value)
            {
                return i;
            }
        }
        return -1;
    }
}
