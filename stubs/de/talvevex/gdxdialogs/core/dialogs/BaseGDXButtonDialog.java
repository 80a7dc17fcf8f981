// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.dialogs;

import com.badlogic.gdx.utils.Array;

import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

/**
 * Keeps what the builder calls set; each platform shows and dismisses it its own way.
 */
abstract class BaseGDXButtonDialog implements GDXButtonDialog
{
    CharSequence title = "";
    CharSequence message = "";
    final Array<CharSequence> buttons = new Array<CharSequence>();
    ButtonClickListener listener;

    @Override
    public GDXButtonDialog setClickListener(ButtonClickListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public GDXButtonDialog addButton(CharSequence label)
    {
        buttons.add(label);
        return this;
    }

    @Override
    public GDXButtonDialog setMessage(CharSequence message)
    {
        this.message = message;
        return this;
    }

    @Override
    public GDXButtonDialog setTitle(CharSequence title)
    {
        this.title = title;
        return this;
    }

    @Override
    public GDXButtonDialog build()
    {
        return this;
    }

    void click(int button)
    {
        if (listener != null)
        {
            listener.click(button);
        }
    }
}
