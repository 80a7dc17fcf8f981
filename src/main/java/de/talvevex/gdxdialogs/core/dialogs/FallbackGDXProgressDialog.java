/*
 * A progress dialog whose methods do nothing: each one returns this so calls can still be chained,
 * and only show and dismiss leave a debug log message.
 */
package de.talvevex.gdxdialogs.core.dialogs;

import com.badlogic.gdx.Gdx;

public class FallbackGDXProgressDialog implements GDXProgressDialog
{
    @Override
    public GDXProgressDialog build()
    {
        return this;
    }

    @Override
    public GDXProgressDialog dismiss()
    {
        // Gdx.app.debug prints only when the application's log level is set to debug.
        Gdx.app.debug("gdx-dialogs", FallbackGDXProgressDialog.class.getSimpleName() + " dismiss ignored. (Fallback with empty methods)");

        return this;
    }

    @Override
    public GDXProgressDialog setMessage(CharSequence msg)
    {
        return this;
    }

    @Override
    public GDXProgressDialog setTitle(CharSequence title)
    {
        return this;
    }

    @Override
    public GDXProgressDialog show()
    {
        Gdx.app.debug("gdx-dialogs", FallbackGDXProgressDialog.class.getSimpleName() + " now shown ignored. (Fallback with empty methods)");

        return this;
    }

}
