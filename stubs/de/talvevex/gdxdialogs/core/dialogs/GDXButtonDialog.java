// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.dialogs;

import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

public interface GDXButtonDialog
{
    GDXButtonDialog setClickListener(ButtonClickListener listener);

    GDXButtonDialog addButton(CharSequence label);

    GDXButtonDialog setMessage(CharSequence message);

    GDXButtonDialog setTitle(CharSequence title);

    GDXButtonDialog show();

    GDXButtonDialog dismiss();

    GDXButtonDialog build();
}
