// Stand-in for the gdx-dialogs library (no registry serves it): a small working replacement.
package de.talvevex.gdxdialogs.core.dialogs;

public interface GDXProgressDialog
{
    GDXProgressDialog setMessage(CharSequence message);

    GDXProgressDialog setTitle(CharSequence title);

    GDXProgressDialog show();

    GDXProgressDialog dismiss();

    GDXProgressDialog build();
}
