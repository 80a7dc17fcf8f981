// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.dialogs;

import com.badlogic.gdx.Gdx;

import de.talvevex.gdxdialogs.core.GDXDialogsVars;

/**
 * For platforms with no dialogs: showing and dismissing only log.
 */
public class FallbackGDXButtonDialog extends BaseGDXButtonDialog
{
    @Override
    public GDXButtonDialog show()
    {
        Gdx.app.debug(GDXDialogsVars.LOG_TAG, getClass().getSimpleName() + " now shown ignored: " + title);
        return this;
    }

    @Override
    public GDXButtonDialog dismiss()
    {
        Gdx.app.debug(GDXDialogsVars.LOG_TAG, getClass().getSimpleName() + " dismiss ignored: " + title);
        return this;
    }
}
