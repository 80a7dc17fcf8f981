// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core;

import com.badlogic.gdx.Gdx;

import de.talvevex.gdxdialogs.core.dialogs.AndroidGDXButtonDialog;
import de.talvevex.gdxdialogs.core.dialogs.DesktopGDXButtonDialog;
import de.talvevex.gdxdialogs.core.dialogs.FallbackGDXButtonDialog;
import de.talvevex.gdxdialogs.core.dialogs.FallbackGDXProgressDialog;
import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;
import de.talvevex.gdxdialogs.core.dialogs.GDXProgressDialog;

public class GDXDialogsSystem implements GDXDialogs
{
    /**
     * Button dialogs are Android alert dialogs, Swing option dialogs on the desktop, and dialogs
     * that only log anywhere else. Progress dialogs only log.
     */
    public static GDXDialogs install()
    {
        return new GDXDialogsSystem();
    }

    @Override
    public <T> T newDialog(Class<T> cls)
    {
        if (cls == GDXButtonDialog.class)
        {
            switch (Gdx.app.getType())
            {
                case Android:
                    return cls.cast(new AndroidGDXButtonDialog());
                case Desktop:
                    return cls.cast(new DesktopGDXButtonDialog());
                default:
                    return cls.cast(new FallbackGDXButtonDialog());
            }
        }
        if (cls == GDXProgressDialog.class)
        {
            return cls.cast(new FallbackGDXProgressDialog());
        }
        throw new IllegalArgumentException(cls.getName() + " is not a dialog type");
    }
}
