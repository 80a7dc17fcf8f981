// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

/**
 * An Android alert dialog on the activity's UI thread. Its first button is the negative one, its
 * second the positive one and its third the neutral one.
 */
public class AndroidGDXButtonDialog extends BaseGDXButtonDialog
{
    private AlertDialog dialog;

    @Override
    public GDXButtonDialog show()
    {
        final Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title)
                        .setMessage(message).setCancelable(false);
                for (int i = 0; i < buttons.size && i < 3; i++)
                {
                    final int button = i;
                    DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface d, int which)
                        {
                            click(button);
                        }
                    };
                    if (i == 0)
                    {
                        builder.setNegativeButton(buttons.get(i), onClick);
                    }
                    else if (i == 1)
                    {
                        builder.setPositiveButton(buttons.get(i), onClick);
                    }
                    else
                    {
                        builder.setNeutralButton(buttons.get(i), onClick);
                    }
                }
                dialog = builder.show();
            }
        });
        return this;
    }

    @Override
    public GDXButtonDialog dismiss()
    {
        ((Activity) Gdx.app).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }
}
